/*
 * An ArrayList that answers contains, indexOf, lastIndexOf and remove(Object) only for
 * TypedElement arguments. Any other argument is reported absent before the superclass is
 * consulted, giving false or -1. The capacity constructor passes its size straight to ArrayList.
 */
package app.collections;

import app.types.TypedElement;

import java.util.ArrayList;

public final class TypedArrayList extends ArrayList implements TypedList {
    public TypedArrayList(int i) {
        super(i);
    }

    @Override
    public final boolean contains(Object obj) {
        // instanceof is false for null, so a null element that was added is still reported absent.
        if (!(obj instanceof TypedElement)) {
            return false;
        }
        return super.contains((TypedElement) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return -1;
        }
        return super.indexOf((TypedElement) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return -1;
        }
        return super.lastIndexOf((TypedElement) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return false;
        }
        return super.remove((TypedElement) obj);
    }
}
