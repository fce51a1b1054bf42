package app.di;

public final class ActivityRetainedComponent extends BaseFragmentComponent {
    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final AppComponent component;
    public final H5.b retainedProvider;

    public ActivityRetainedComponent(AppComponent component) {
        this.component = component;
        // The factory is wrapped once, at construction. The final field keeps the same provider
        // for this component's whole lifetime.
        retainedProvider = H5.a_2.a(new ViewModelProviderFactory());
    }
}
