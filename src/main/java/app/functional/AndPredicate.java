/*
 * Combines a list of Predicate objects into one that holds only when every member holds. apply
 * tests the members in list order and stops at the first false; an empty list yields true.
 * Equality and hashing follow the wrapped list, and toString joins the members with commas.
 */
package app.functional;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {

    public final List predicates;

    public AndPredicate(List list) {
        this.predicates = list;
    }

    @Override
    public final boolean apply(Object obj) {
        for (int i = 0; i < this.predicates.size(); i++) {
            // Each element is cast to Predicate, so a non-Predicate entry throws
            // ClassCastException when it is reached.
            if (!((Predicate) this.predicates.get(i)).apply(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Predicates.and(");
        boolean first = true;
        for (Object obj : this.predicates) {
            if (!first) {
                sb.append(',');
            }
            sb.append(obj);
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
