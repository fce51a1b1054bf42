/*
 * An index into a list; hasNext holds while index is below its size.
 */
package passgen;

import java.util.ArrayList;

public final class WordCursor {
    public ArrayList items;
    public int index;

    public boolean hasNext() {
        return index < items.size();
    }
}
