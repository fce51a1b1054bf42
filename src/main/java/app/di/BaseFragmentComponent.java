package app.di;

import component.ComponentMarker;
import entry.BuilderEntryPoint;
import entry.ProviderEntryPoint;

/**
 * Declares no members and only ties both entry points to ComponentMarker.
 */
public abstract class BaseFragmentComponent implements ProviderEntryPoint, BuilderEntryPoint, ComponentMarker {
}
