/*
 * Static int arrays of fixed identifiers with no behaviour of their own, each listing its values
 * in ascending numeric order.
 */
package app.ui.styles;

/**
 * Abstract with only static members, so it cannot be instantiated directly.
 */
public abstract class AttrIds {

    /**
     * final fixes only the array references. Elements stay writable, and any write is seen by
     * every reader of that array.
     */
    public static final int[] ATTRS_A =
            { 0x010101ef, 0x010101f0, 0x010101f1, 0x7f040204,
              0x7f0405be, 0x7f0405bf };
    public static final int[] ATTRS_B =
            { 0x010101f2, 0x010101f3, 0x010101f4, 0x010101f5,
              0x010101f6, 0x010101f7, 0x7f0401e6, 0x7f0401e7,
              0x7f0401e8, 0x7f0401ec, 0x7f04047f, 0x7f0404cc };
    public static final int[] ATTRS_C =
            { 0x7f04069f };
    /**
     * ATTRS_E repeats the first four values of ATTRS_D, and ATTRS_C holds ATTRS_D's last value.
     */
    public static final int[] ATTRS_D =
            { 0x010100b2, 0x010101f8, 0x7f040252, 0x7f040253,
              0x7f04069f };

    public static final int[] ATTRS_E =
            { 0x010100b2, 0x010101f8, 0x7f040252, 0x7f040253 };

    public static final int[] ATTRS_F =
            { 0x01010002, 0x0101000d, 0x0101000e, 0x010100f2,
              0x010101e1, 0x010101e6, 0x010101e8, 0x010101e9,
              0x010101ea, 0x010101eb, 0x010101ec, 0x010101ed,
              0x010101ee, 0x010102e3, 0x0101055c, 0x01010561,
              0x7f040043, 0x7f040045, 0x7f0401dd, 0x7f0401e1,
              0x7f040243, 0x7f040245, 0x7f0402bd, 0x7f0402f7,
              0x7f0402fc, 0x7f040324, 0x7f040349, 0x7f040357,
              0x7f040491, 0x7f0404b0, 0x7f04052e, 0x7f040545,
              0x7f040566, 0x7f0405bd, 0x7f040660, 0x7f0406b8 };
    public static final int[] ATTRS_G =
            { 0x010101e7, 0x7f04031e, 0x7f040492 };
    public static final int[] ATTRS_H =
            { 0x0101011f, 0x01010120, 0x7f040425, 0x7f04042b };
    public static final int[] ATTRS_I =
            { 0x010100f2, 0x01010136, 0x7f040031, 0x7f040438,
              0x7f04052b, 0x7f04054e, 0x7f04069a };
    /**
     * ATTRS_J holds every value of ATTRS_A plus four more. ATTRS_K has the same ten values in the
     * same order but is a separate array, so a write to one leaves the other unchanged.
     */
    public static final int[] ATTRS_J =
            { 0x010101ef, 0x010101f0, 0x010101f1, 0x0101036b,
              0x0101036c, 0x7f040204, 0x7f0405be, 0x7f0405bf,
              0x7f0405c7, 0x7f0405c8 };
    public static final int[] ATTRS_K =
            { 0x010101ef, 0x010101f0, 0x010101f1, 0x0101036b,
              0x0101036c, 0x7f040204, 0x7f0405be, 0x7f0405bf,
              0x7f0405c7, 0x7f0405c8 };
}
