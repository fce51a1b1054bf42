package app.di;

/**
 * Every get() returns a new D5.j_2, so callers never share an instance through this factory.
 */
public final class ViewModelProviderFactory implements H5.b {
    @Override
    public final Object get() {
        return new D5.j_2();
    }
}
