/*
 * A Factory that builds a Decoder for each request body. Every Decoder it creates shares the same
 * semaphore, with the given permit count, and the same resource pool.
 */
package app.media;

import app.config.Config;
import app.request.Request;
import app.semaphore.Semaphore;
import app.semaphore.SemaphoreDefaults;

public final class DefaultFactory implements Factory {

    public final ResourcePool resourcePool;

    public final Semaphore semaphore;

    public DefaultFactory(int permits, ResourcePool resourcePool) {
        this.resourcePool = resourcePool;
        int defaultValue = SemaphoreDefaults.DEFAULT;
        this.semaphore = new Semaphore(permits);
    }

    @Override
    public final Processor2 create(Request request, Config config) {
        return new Decoder(request.body, config, this.semaphore, this.resourcePool);
    }

    /**
     * All DefaultFactory instances compare equal and share one hash, whatever their permits or
     * pool.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DefaultFactory;
    }

    @Override
    public final int hashCode() {
        return DefaultFactory.class.hashCode();
    }
}
