/*
 * Builds an int array once, at class load, sized to the number of KVariance values, in which slots
 * 0, 1 and 2 hold 1, 2 and 3. Each write has its own try, so a NoSuchFieldError leaves just that
 * slot zero. Any slot not written stays zero as well.
 */
package app.reflect;

import kotlin.reflect.KVariance;

// Maps Variance ordinals to the case indices of a switch.
public abstract class VarianceSwitchMap {

    public static final int[] $SwitchMap$app$reflect$Variance;

    static {
        int[] mapping = new int[KVariance.values().length];
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$reflect$Variance = mapping;
    }
}
