/*
 * Creates a Processor2 for a request under the given configuration.
 */
package app.media;

import app.config.Config;
import app.request.Request;

public interface Factory {
    Processor2 create(Request request, Config config);
}
