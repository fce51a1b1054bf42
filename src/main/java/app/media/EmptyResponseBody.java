/*
 * A ResponseBody subclass that adds no fields or methods of its own.
 */
package app.media;

import app.response.ResponseBody;

public final class EmptyResponseBody extends ResponseBody {
}
