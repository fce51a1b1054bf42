/*
 * Holds one lookup table, stored by reference as given.
 */
package passgen;

import java.util.HashMap;

public final class WordMap {
    public final HashMap map;

    public WordMap(HashMap map) {
        this.map = map;
    }
}
