package app.di;

import component.ComponentMarker;
import factory.FactoryEntryPoint;

/**
 * Declares no members and only ties FactoryEntryPoint to ComponentMarker.
 */
public abstract class CoreComponent implements FactoryEntryPoint, ComponentMarker {
}
