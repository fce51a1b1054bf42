/*
 * Two stateless singletons, WELCOME and DONE, compared by identity alone.
 */
package app.account;

public final class OnboardingStep implements OnboardingStepType {
    public static final OnboardingStep WELCOME = new OnboardingStep();
    public static final OnboardingStep DONE = new OnboardingStep();
}
