package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Every get() returns a new RetainedLifecycleImpl, so callers never share an instance through this factory.
 */
public final class ViewModelProviderFactory implements Provider<RetainedLifecycleImpl> {
    @Override
    public final RetainedLifecycleImpl get() {
        return new RetainedLifecycleImpl();
    }
}
