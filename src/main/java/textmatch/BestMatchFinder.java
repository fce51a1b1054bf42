/*
 * Picks a chain of non-overlapping scored matches over a string. findBestCombination links each
 * match to the matches that may come straight after it, then runs a depth-first search from every
 * match that follows no other. It keeps the best complete chain in a WordCursor, whose index is
 * that chain's total text length and whose items are the chain. Each new best chain is padded by
 * addUnmatchedParts, and the whole search runs under the time budget in config.seed.
 */
package textmatch;

import matching.BruteForceMatch;
import matching.Match;
import matching.ScoredMatch;

import passgen.GeneratorSettings;
import passgen.WordCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class BestMatchFinder {
    /**
     * Orders matches by start index, shorter text first on ties; it sorts successor lists, roots
     * and the result.
     */
    public static final KeyedComparator segmentOrder = new KeyedComparator(0);
    /**
     * Its seed is read as a time limit in milliseconds; zero or less disables the search.
     */
    public GeneratorSettings config;

    /**
     * Adds, once each, the segment that indexToSegmentMap gives for every position of str that no
     * listed match covers, with both start and end index counted as covered. For a str of length 4
     * and one match covering 0 to 1, positions 2 and 3 are uncovered; if both map to one segment,
     * it is added once. Additions wait until the scan ends, so they never count as coverage.
     */
    public static void addUnmatchedParts(String str, ArrayList arrayList, HashMap indexToSegmentMap) {
        HashSet hashSet = new HashSet();
        int i = 0;
        while (i < str.length()) {
            Iterator it = arrayList.iterator();
            boolean z = false;
            while (it.hasNext()) {
                Match match = (Match) it.next();
                if ((i >= ((ScoredMatch) match).startIndex && i <= ((ScoredMatch) match).endIndex) ? true : z) {
                    z = true;
                }
            }
            if (!z) {
                hashSet.add(indexToSegmentMap.get(i));
            }
            i++;
        }
        arrayList.addAll(hashSet);
    }

    /**
     * Sums the scores, counting negative ones as 0 and skipping BruteForceMatch entries; scores 2,
     * -1 and 3 give 5.
     */
    public static double totalScore(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        double d = 0.0d;
        while (it.hasNext()) {
            Match match = (Match) it.next();
            if (!(match instanceof BruteForceMatch)) {
                d += Math.max(0.0d, ((ScoredMatch) match).score);
            }
        }
        return d;
    }

    public final List findBestCombination(String str, ArrayList segments, HashMap indexToSegmentMap) throws TimeoutException {
        long j = this.config.seed;
        if (j <= 0) {
            throw new TimeoutException("findBestCombination algorithm disabled.");
        }
        long currentTimeMillis = System.currentTimeMillis();
        // For each match, the later matches that may directly follow it
        HashMap hashMap = new HashMap();
        for (int i = 0; i < segments.size(); i++) {
            ScoredMatch scoredMatch = (ScoredMatch) segments.get(i);
            ArrayList arrayList = new ArrayList();
            for (int i2 = i + 1; i2 < segments.size(); i2++) {
                Match match = (Match) segments.get(i2);
                int i3 = ((ScoredMatch) match).startIndex;
                int i4 = scoredMatch.endIndex;
                if (i3 > i4 && (i3 >= i4 || scoredMatch.startIndex >= ((ScoredMatch) match).endIndex)) {
                    // A candidate must start after this match ends, and it is kept only if it
                    // starts no later than the end of every successor kept so far. If the match
                    // ends at 2 and the candidates come as A 3 to 4, B 5 to 6 and C 4 to 7, then A
                    // and C are kept, while B is dropped because it starts after A ends.
                    Iterator it = arrayList.iterator();
                    boolean overlapsAll;
                    while (true) {
                        if (!it.hasNext()) {
                            overlapsAll = true;
                            break;
                        } else {
                            if (i3 > ((ScoredMatch) it.next()).endIndex) {
                                overlapsAll = false;
                                break;
                            }
                        }
                    }
                    if (overlapsAll) {
                        arrayList.add(match);
                    }
                }
            }
            Collections.sort(arrayList, segmentOrder);
            hashMap.put(scoredMatch, arrayList);
        }
        // Matches that follow no other match start the combinations
        ArrayList rootPatterns = new ArrayList();
        // A match found in no successor list has nothing before it, so it starts a chain.
        Iterator it2 = segments.iterator();
        while (it2.hasNext()) {
            Match match2 = (Match) it2.next();
            Iterator it3 = hashMap.values().iterator();
            boolean isRoot = true;
            while (it3.hasNext()) {
                Iterator it4 = ((List) it3.next()).iterator();
                while (it4.hasNext()) {
                    if (((Match) it4.next()).equals(match2)) {
                        isRoot = false;
                    }
                }
            }
            if (isRoot) {
                rootPatterns.add(match2);
            }
        }
        Collections.sort(rootPatterns, segmentOrder);
        // The cursor starts empty, so the first complete chain always becomes the best; an empty
        // segment list gives an empty result.
        WordCursor cursor = new WordCursor();
        cursor.index = 0;
        cursor.items = new ArrayList();
        Iterator it5 = rootPatterns.iterator();
        while (it5.hasNext()) {
            Match next = (Match) it5.next();
            searchCombinations(currentTimeMillis, str, next, hashMap, indexToSegmentMap, new ArrayList(), 0, cursor);
        }
        Collections.sort(cursor.items, segmentOrder);
        return cursor.items;
    }

    public final void searchCombinations(long startTime, String str, Match match, HashMap hashMap, HashMap indexToSegmentMap, ArrayList arrayList, int i, WordCursor cursor) throws TimeoutException {
        if (System.currentTimeMillis() - startTime > this.config.seed) {
            throw new TimeoutException("Took too long to get best matches");
        }
        int size = arrayList.size();
        arrayList.add(match);
        int length = ((ScoredMatch) match).text.length() + i;
        int i2 = 0;
        for (Match match2 : (List<Match>) hashMap.get(match)) {
            // A successor that overlaps the match two places back in the shared path is skipped
            // and does not count as a continuation.
            if (arrayList.size() > 1) {
                int size2 = arrayList.size() - 2;
                if (((ScoredMatch) match2).startIndex < ((ScoredMatch) arrayList.get(size2)).endIndex && ((ScoredMatch) arrayList.get(size2)).startIndex < ((ScoredMatch) match2).endIndex) {
                    continue;
                }
            }
            searchCombinations(startTime, str, (Match) match2, hashMap, indexToSegmentMap, arrayList, length, cursor);
            i2 = 1;
        }
        // With no successor taken, the path is complete. It replaces the best when the best is
        // empty, or when it is at least as long and its score per character is lower. For example,
        // a best of 10 characters scoring 5 gives 0.5; a path of 12 scoring 3 gives 0.25 and wins,
        // while any path under 10 characters never replaces it.
        if (i2 == 0) {
            ArrayList arrayList2 = cursor.items;
            if (arrayList2.isEmpty() || length >= cursor.index && (totalScore(arrayList) / ((double) length)) < (totalScore(arrayList2) / ((double) cursor.index))) {
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                cursor.index = length;
                addUnmatchedParts(str, arrayList2, indexToSegmentMap);
                cursor.items = arrayList2;
            }
        }
        // Removes by index the match added above, restoring the shared path for the caller's next
        // successor.
        arrayList.remove(size);
    }

}
