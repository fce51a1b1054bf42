/*
 * Hilt retained-scope component that holds the app-wide AppComponent, serves one retained
 * lifecycle, and builds the activity component. Its builder returns a ViewModelComponent made from
 * the app component and this instance.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponent extends BaseFragmentComponent {
    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final AppComponent component;
    public final Provider<RetainedLifecycleImpl> retainedProvider;

    public ActivityRetainedComponent(AppComponent component) {
        this.component = component;
        // DoubleCheck caches the first get(). ViewModelProviderFactory makes a new lifecycle on
        // each call, but every getActivityRetainedLifecycle call on this component returns that
        // first one.
        retainedProvider = DoubleCheck.provider(new ViewModelProviderFactory());
    }

    // Hilt's ActivityRetainedComponentManager clears this lifecycle when the activity finishes.
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedProvider.get();
    }

    // Hilt's ActivityComponentManager builds each activity's component through this builder.
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is dropped, so the component built below does not depend on which
                // activity asked for it.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ViewModelComponent(component, ActivityRetainedComponent.this);
            }
        };
    }
}
