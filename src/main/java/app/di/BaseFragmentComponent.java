package app.di;

import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members and only ties both entry points to GeneratedComponent.
 */
public abstract class BaseFragmentComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityComponentBuilderEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityRetainedComponent {
}
