/*
 * Creates 47 ScreenProvider objects in the constructor and hands them to Hilt's view-model factory
 * as a map keyed by class. Every provider is built from the shared AppComponent and this
 * component. getHiltViewModelMap pairs the names from ViewModelComponent.viewModelKeys() with the
 * providers in array order, so that key list's order must match the provider indices.
 * createFactory reads AppComponent's header store and feature repository afresh on each call, and
 * the assisted map is always empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import app.feature.VanillaVersionChecker;
import dagger.internal.LazyClassKeyMap;
import messaging.notification.FeatureRepository;

public final class ActivityComponent extends CoreComponent {

    /**
     * Shared application-level graph. Every provider receives it, and createFactory reads its
     * header store and feature repository from it.
     */
    public final AppComponent component;

    /**
     * These are provider0 through provider46. The numeric suffix equals the index each provider
     * was built with and its position in the array built by getHiltViewModelMap. Adding a provider
     * needs a field, a constructor line and an array entry, all kept in that same order.
     */
    public final ScreenProvider provider0;
    public final ScreenProvider provider1;
    public final ScreenProvider provider2;
    public final ScreenProvider provider3;
    public final ScreenProvider provider4;
    public final ScreenProvider provider5;
    public final ScreenProvider provider6;
    public final ScreenProvider provider7;
    public final ScreenProvider provider8;
    public final ScreenProvider provider9;
    public final ScreenProvider provider10;
    public final ScreenProvider provider11;
    public final ScreenProvider provider12;
    public final ScreenProvider provider13;
    public final ScreenProvider provider14;
    public final ScreenProvider provider15;
    public final ScreenProvider provider16;
    public final ScreenProvider provider17;
    public final ScreenProvider provider18;
    public final ScreenProvider provider19;
    public final ScreenProvider provider20;
    public final ScreenProvider provider21;
    public final ScreenProvider provider22;
    public final ScreenProvider provider23;
    public final ScreenProvider provider24;
    public final ScreenProvider provider25;
    public final ScreenProvider provider26;
    public final ScreenProvider provider27;
    public final ScreenProvider provider28;
    public final ScreenProvider provider29;
    public final ScreenProvider provider30;
    public final ScreenProvider provider31;
    public final ScreenProvider provider32;
    public final ScreenProvider provider33;
    public final ScreenProvider provider34;
    public final ScreenProvider provider35;
    public final ScreenProvider provider36;
    public final ScreenProvider provider37;
    public final ScreenProvider provider38;
    public final ScreenProvider provider39;
    public final ScreenProvider provider40;
    public final ScreenProvider provider41;
    public final ScreenProvider provider42;
    public final ScreenProvider provider43;
    public final ScreenProvider provider44;
    public final ScreenProvider provider45;
    public final ScreenProvider provider46;

    /**
     * Each provider gets a reference to this component before the constructor finishes. Provider
     * fields assigned later in the constructor are still null at that moment.
     */
    public ActivityComponent(final AppComponent component, final ActivityRetainedComponent parent) {
        this.component = component;

        // The third argument is the provider's index (0 here, 46 on the last line), and the fourth
        // is 1 for every provider.
        this.provider0 = new ScreenProvider(component, this, 0, 1);
        this.provider1 = new ScreenProvider(component, this, 1, 1);
        this.provider2 = new ScreenProvider(component, this, 2, 1);
        this.provider3 = new ScreenProvider(component, this, 3, 1);
        this.provider4 = new ScreenProvider(component, this, 4, 1);
        this.provider5 = new ScreenProvider(component, this, 5, 1);
        this.provider6 = new ScreenProvider(component, this, 6, 1);
        this.provider7 = new ScreenProvider(component, this, 7, 1);
        this.provider8 = new ScreenProvider(component, this, 8, 1);
        this.provider9 = new ScreenProvider(component, this, 9, 1);
        this.provider10 = new ScreenProvider(component, this, 10, 1);
        this.provider11 = new ScreenProvider(component, this, 11, 1);
        this.provider12 = new ScreenProvider(component, this, 12, 1);
        this.provider13 = new ScreenProvider(component, this, 13, 1);
        this.provider14 = new ScreenProvider(component, this, 14, 1);
        this.provider15 = new ScreenProvider(component, this, 15, 1);
        this.provider16 = new ScreenProvider(component, this, 16, 1);
        this.provider17 = new ScreenProvider(component, this, 17, 1);
        this.provider18 = new ScreenProvider(component, this, 18, 1);
        this.provider19 = new ScreenProvider(component, this, 19, 1);
        this.provider20 = new ScreenProvider(component, this, 20, 1);
        this.provider21 = new ScreenProvider(component, this, 21, 1);
        this.provider22 = new ScreenProvider(component, this, 22, 1);
        this.provider23 = new ScreenProvider(component, this, 23, 1);
        this.provider24 = new ScreenProvider(component, this, 24, 1);
        this.provider25 = new ScreenProvider(component, this, 25, 1);
        this.provider26 = new ScreenProvider(component, this, 26, 1);
        this.provider27 = new ScreenProvider(component, this, 27, 1);
        this.provider28 = new ScreenProvider(component, this, 28, 1);
        this.provider29 = new ScreenProvider(component, this, 29, 1);
        this.provider30 = new ScreenProvider(component, this, 30, 1);
        this.provider31 = new ScreenProvider(component, this, 31, 1);
        this.provider32 = new ScreenProvider(component, this, 32, 1);
        this.provider33 = new ScreenProvider(component, this, 33, 1);
        this.provider34 = new ScreenProvider(component, this, 34, 1);
        this.provider35 = new ScreenProvider(component, this, 35, 1);
        this.provider36 = new ScreenProvider(component, this, 36, 1);
        this.provider37 = new ScreenProvider(component, this, 37, 1);
        this.provider38 = new ScreenProvider(component, this, 38, 1);
        this.provider39 = new ScreenProvider(component, this, 39, 1);
        this.provider40 = new ScreenProvider(component, this, 40, 1);
        this.provider41 = new ScreenProvider(component, this, 41, 1);
        this.provider42 = new ScreenProvider(component, this, 42, 1);
        this.provider43 = new ScreenProvider(component, this, 43, 1);
        this.provider44 = new ScreenProvider(component, this, 44, 1);
        this.provider45 = new ScreenProvider(component, this, 45, 1);
        this.provider46 = new ScreenProvider(component, this, 46, 1);
    }

    /**
     * Builds a new VanillaVersionChecker on every call. The header store is created afresh each
     * time, and the repository is whatever featureRepository.get() returns.
     */
    public final VanillaVersionChecker createFactory() {
        final AppComponent component = this.component;
        // The cast throws ClassCastException if featureRepository yields anything other than a
        // FeatureRepository.
        return new VanillaVersionChecker(component.createHeaderStore(), (FeatureRepository) component.featureRepository.get());
    }

    /**
     * Hilt's view-model factory looks each view model up here by class. The keys are the activity
     * component's key list, whose order is the providers' ids.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Array position must equal the provider's index, because the loop below assigns the n-th
        // key to providers[n]. The first key goes to provider0, and the fifth (n = 4) goes to
        // provider4.
        ScreenProvider[] providers = {provider0, provider1, provider2, provider3, provider4, provider5, provider6,
                provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14,
                provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22,
                provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30,
                provider31, provider32, provider33, provider34, provider35, provider36, provider37, provider38,
                provider39, provider40, provider41, provider42, provider43, provider44, provider45, provider46};
        // Guava's builder keeps insertion order, and build() throws IllegalArgumentException if
        // viewModelKeys() repeats a name. Duplicate keys therefore fail here instead of
        // overwriting each other.
        ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> map = ImmutableMap.builder();
        int id = 0;
        // With more than 47 keys, providers[id++] throws ArrayIndexOutOfBoundsException at the
        // 48th key. With fewer, the remaining providers are left out of the map, and an empty key
        // list gives an empty map.
        for (String key : ViewModelComponent.viewModelKeys()) {
            // The cast to Provider<ViewModel> is unchecked, so nothing here verifies what type
            // each provider yields.
            map.put(key, (javax.inject.Provider<ViewModel>) providers[id++]);
        }
        // LazyClassKeyMap.of turns the name-keyed map into the Map<Class<?>, ...> the signature
        // requires, so callers look entries up by class instead of by key string.
        return LazyClassKeyMap.of(map.build());
    }

    // No view model here takes assisted arguments.
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Both map methods go through LazyClassKeyMap.of, so they expose the same map shape.
        return LazyClassKeyMap.of(ImmutableMap.<String, Object>of());
    }

}
