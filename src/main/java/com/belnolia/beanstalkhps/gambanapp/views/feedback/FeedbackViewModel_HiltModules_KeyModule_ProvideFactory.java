/*
 * A Dagger Factory whose get supplies a key for the view model: the fully qualified class name
 * string of FeedbackViewModel.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback;

import dagger.internal.Factory;

public final class FeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Object> {

    public static final class InstanceHolder {

        static {
            // Runs once, when InstanceHolder is first initialized.
            new FeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
        }

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return "com.belnolia.beanstalkhps.gambanapp.views.feedback.FeedbackViewModel";
    }
}
