/*
 * A response body whose bytes come from a file at a path on a FileSystem. The first source() call
 * opens the file as a buffered source, and later calls reuse it. close marks the body closed and
 * quietly closes the source, if one was opened, and the cache entry, if one is present. After
 * that, source() throws IllegalStateException. Both methods synchronize on the instance, so the
 * source is opened at most once and never after close. responseBody always returns null.
 */
package app.media;

import app.buffer.SingletonListKt;
import app.cache.CacheEntry;
import app.io.BufferedSource;
import app.io.FileSystem;
import app.io.Path;
import app.io.RealBufferedSource;
import app.response.ResponseBody;
import app.util.ResourceLoader;

public final class CachedResponseBody extends ResponseBodyBase {

    public final Path path;

    public final FileSystem fileSystem;
    public final String key;
    public final CacheEntry cacheEntry;

    public boolean closed;
    public RealBufferedSource bufferedSource;

    public CachedResponseBody(Path path, FileSystem fileSystem, String str, CacheEntry cacheEntry) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.key = str;
        this.cacheEntry = cacheEntry;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        RealBufferedSource source = this.bufferedSource;
        if (source != null) {
            ResourceLoader.closeQuietly(source);
        }
        CacheEntry cacheEntry = this.cacheEntry;
        // cacheEntry may be null, and then only the source is released.
        if (cacheEntry != null) {
            ResourceLoader.closeQuietly(cacheEntry);
        }
    }

    @Override
    public final BufferedSource source() {
        RealBufferedSource realBufferedSource;
        synchronized (this) {
            if (!this.closed) {
                RealBufferedSource realBufferedSource2 = this.bufferedSource;
                if (realBufferedSource2 == null) {
                    realBufferedSource2 = SingletonListKt.buffer(this.fileSystem.source(this.path));
                    this.bufferedSource = realBufferedSource2;
                }
                realBufferedSource = realBufferedSource2;
            } else {
                throw new IllegalStateException("closed");
            }
        }
        return realBufferedSource;
    }

    @Override
    public final ResponseBody responseBody() {
        return null;
    }
}
