/*
 * Turns a word-to-value map into a list of its words, sorted by KeyedComparator(1), plus a table
 * mapping each word length to the first index in that list. The map itself is kept by reference.
 */
package passgen;

import textmatch.KeyedComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class WordList {
    public final HashMap words;
    public final ArrayList sortedWords;
    public final HashMap firstIndexByLength;
    public final int maxLength;

    public WordList(String name, HashMap words) {
        this.words = words;
        this.sortedWords = new ArrayList(words.keySet());
        Collections.sort(this.sortedWords, new KeyedComparator(1));
        this.firstIndexByLength = new HashMap();
        for (int i = 0; i < this.sortedWords.size(); i++) {
            String word = (String) this.sortedWords.get(i);
            // Only the first word of each length is recorded, so each value is where that length
            // first appears in the sorted order.
            if (!this.firstIndexByLength.containsKey(word.length())) {
                this.firstIndexByLength.put(word.length(), i);
            }
        }
        int maxLength = 0;
        // Lengths without words point at the first index of the next longer length.
        for (int i = 0; i < this.firstIndexByLength.size(); i++) {
            if (!this.firstIndexByLength.containsKey(i)) {
                int nextIndex = i;
                while (!this.firstIndexByLength.containsKey(nextIndex)) {
                    nextIndex++;
                }
                this.firstIndexByLength.put(i, this.firstIndexByLength.get(nextIndex));
            }
            maxLength = i;
        }
        this.maxLength = maxLength;
    }
}
