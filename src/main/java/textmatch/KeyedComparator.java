/*
 * Comparator whose comparison is chosen by the mode given to the constructor. Each mode casts both
 * arguments to one type and compares one property of it, so callers must pass objects of the type
 * their mode expects or get a ClassCastException.
 */
package textmatch;

import android.view.View;

import app.reflect.Annotatable;
import app.reflect.ContextUtils;

import comparison.ComparableItem;
import comparison.ComparableUtils;

import io.sentry.android.replay.j_2;

import java.lang.reflect.Method;
import java.util.Comparator;

import kotlin.reflect.jvm.internal.Y_2;

import labels.LabelledItem;

import matching.ScoredMatch;

import ranking.RankedItem;

public final class KeyedComparator implements Comparator {
    // Selects which of the comparisons below this instance performs
    public final int mode;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        switch (this.mode) {
            // Earlier start first, then shorter text: start 3 with ab comes before start 3 with
            // abc, and start 5 comes after start 3.
            case 0:
                ScoredMatch match = (ScoredMatch) obj;
                ScoredMatch match2 = (ScoredMatch) obj2;
                int i2 = match.startIndex;
                int i3 = match2.startIndex;
                if (i2 >= i3) {
                    if (i2 > i3) {
                        return 1;
                    }
                    if (i2 == i3) {
                        if (match.text.length() < match2.text.length()) {
                            return -1;
                        }
                        return match.text.length() > match2.text.length() ? 1 : 0;
                    }
                    return 0;
                }
                return -1;
            case 1:
                // Shorter strings first, then alphabetical: b before aa, ab before ac.
                String str = (String) obj;
                String str2 = (String) obj2;
                int compare = Integer.compare(str.length(), str2.length());
                return compare != 0 ? compare : str.compareTo(str2);
            case 2:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 3:
                // Views with a smaller top, higher on screen, sort first.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 4:
                // Ascending by rank, as the difference of the two ranks.
                return ((RankedItem) obj).rank - ((RankedItem) obj2).rank;
            case 5:
                // Cases 5 to 9 each hand one property of the two arguments to
                // ContextUtils.compareValues.
                return ContextUtils.compareValues(((LabelledItem) obj).label, ((LabelledItem) obj2).label);
            case 6:
                return ContextUtils.compareValues(((j_2) obj).b, ((j_2) obj2).b);
            case 7:
                return ContextUtils.compareValues(((io.sentry.rrweb.b) obj).f, ((io.sentry.rrweb.b) obj2).f);
            case 8:
                return ContextUtils.compareValues(((Method) obj).getName(), ((Method) obj2).getName());
            case 9:
                return ContextUtils.compareValues(((Y_2) ((Annotatable) obj)).getName(), ((Y_2) ((Annotatable) obj2)).getName());
            default:
                // A null result from compareItems counts as equal, since i stays 0.
                Integer compareItems = ComparableUtils.compareItems((ComparableItem) obj, (ComparableItem) obj2);
                if (compareItems != null) {
                    i = compareItems.intValue();
                }
                return i;
        }
    }

    public KeyedComparator(int i) {
        this.mode = i;
    }
}
