/*
 * Wraps an InputStream and passes reads, skips and close straight through to it. available()
 * reports a fixed count until a read returns -1.
 */
package app.media;

import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends InputStream {

    public final InputStream delegate;

    // Reports a large estimate until the end of the stream has been reached.
    public int availableBytes = 1073741824;

    public CountingInputStream(InputStream inputStream) {
        this.delegate = inputStream;
    }

    @Override
    public final int available() {
        // The count is not tied to the bytes actually buffered. It stays at 1073741824 (2^30)
        // through every read that does not hit the end of the stream, and then drops to 0.
        return this.availableBytes;
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final int read() throws IOException {
        int read = this.delegate.read();
        if (read == -1) {
            this.availableBytes = 0;
        }
        return read;
    }

    @Override
    public final long skip(long j) throws IOException {
        // skip never runs the end-of-stream check, so skipping to the end leaves available() at
        // its large value.
        return this.delegate.skip(j);
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        int read = this.delegate.read(bArr);
        if (read == -1) {
            this.availableBytes = 0;
        }
        return read;
    }

    @Override
    public final int read(byte[] bArr, int i, int length) throws IOException {
        int read = this.delegate.read(bArr, i, length);
        if (read == -1) {
            this.availableBytes = 0;
        }
        return read;
    }
}
