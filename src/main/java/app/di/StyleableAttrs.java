/*
 * Holds static int arrays of one to eleven values each and nothing else. The class is abstract and
 * has no instance members, so it serves only as a place to reach these constants.
 */
package app.di;

public abstract class StyleableAttrs {

    public static final int[] attrIds0 = new int[]{2130969197};
    public static final int[] attrIds1 = new int[]{2130969156};
    public static final int[] attrIds2 = new int[]{16842965};
    public static final int[] attrIds3 = new int[]{16843087};
    /**
     * In every multi-value array the values are in ascending order. Inserting or reordering values
     * changes the position of every later value.
     */
    public static final int[] attrIds4 = new int[]{
            2130969099,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969595,
            2130969712,
            2130969713,
            2130969714,
            2130969716,
            2130969717
    };
    public static final int[] attrIds5 = new int[]{2130969231};
    public static final int[] attrIds6 = new int[]{2130969468, 2130969528};
    public static final int[] attrIds7 = new int[]{2130969226};
    public static final int[] attrIds8 = new int[]{2130969635};
    public static final int[] attrIds9 = new int[]{
            2130968853,
            2130968854,
            2130969830,
            2130969831,
            2130969887
    };
    public static final int[] attrIds10 = new int[]{2130968680, 2130968681};
    public static final int[] attrIds11 = new int[]{2130969874, 2130969882};
    /**
     * Holds the same single value as attrIds2, but in a separate array object.
     */
    public static final int[] attrIds12 = new int[]{16842965};
}
