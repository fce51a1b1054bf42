/*
 * Closeable base whose subclasses must supply a BufferedSource and a ResponseBody.
 */
package app.media;

import app.io.BufferedSource;
import app.response.ResponseBody;

import java.io.Closeable;

public abstract class ResponseBodyBase implements Closeable {
    public abstract ResponseBody responseBody();

    public abstract BufferedSource source();
}
