/*
 * Holder that cannot be instantiated, with nested BindsModule and KeyModule classes that each have
 * a private constructor and no members.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback;

public final class FeedbackViewModel_HiltModules {
    private FeedbackViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }
}
