/*
 * Holds the settings for password generation in final fields. The constructor copies its arguments
 * unchanged, except the locale, which is not stored. It is used only to look up the "main" and
 * "feedback" bundles.
 */
package passgen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

public final class GeneratorSettings {
    public final ArrayList firstList;
    public final ArrayList secondList;
    public final ArrayList thirdList;
    public final HashMap lookup;
    public final Pattern pattern;
    public final Integer count;
    public final boolean flag;
    public final long seed;

    public GeneratorSettings(ArrayList firstList, ArrayList secondList, ArrayList thirdList,
            HashMap lookup, Pattern pattern, Integer count, Locale locale, boolean flag,
            long seed) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.lookup = lookup;
        this.pattern = pattern;
        this.count = count;
        this.flag = flag;
        // Ensures the message bundles can be loaded for the locale.
        ResourceBundle.getBundle("main", locale);
        // The returned bundles are discarded; a bundle that cannot be found throws
        // MissingResourceException, so construction fails.
        ResourceBundle.getBundle("feedback", locale);
        this.seed = seed;
    }
}
