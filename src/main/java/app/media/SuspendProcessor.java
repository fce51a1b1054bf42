/*
 * A Processor2 that holds a response body and a config. On process, it runs a block built from
 * this instance through Builders.withContext on the DEFAULT coroutine context and returns what
 * withContext returns.
 */
package app.media;

import app.concurrent.Builders;
import app.concurrent.WithContextBlock;
import app.config.Config;
import app.coroutines.Continuation;
import app.coroutines.CoroutineContexts;
import app.coroutines.ContinuationImpl;

public final class SuspendProcessor implements Processor2 {
    public final ResponseBodyBase responseBody;
    public final Config config;

    public SuspendProcessor(ResponseBodyBase responseBodyBase, Config config) {
        this.responseBody = responseBodyBase;
        this.config = config;
    }

    @Override
    public final Object process(Continuation continuation) {
        androidx.work.impl.c block = new androidx.work.impl.c(this, 4);
        // The caller's continuation must be a ContinuationImpl, or this cast throws
        // ClassCastException.
        ContinuationImpl continuationImpl = (ContinuationImpl) continuation;
        return Builders.withContext(CoroutineContexts.DEFAULT, new WithContextBlock(block, null), continuationImpl);
    }
}
