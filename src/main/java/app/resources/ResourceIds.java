/*
 * Holds fixed integer tables: numbered int arrays, each an ordered set of identifiers, plus int
 * constants that each pick one position inside one of those arrays. Nothing is computed and there
 * are no methods; every member is a static final field set from a literal, so no call order
 * applies beyond the class being loaded. A constant named ATTRS_n_INDEX_k holds k and selects
 * ATTRS_n[k], so the order of entries in each array is what keeps the two in step. Several arrays
 * share values, but each array numbers its positions on its own, and many arrays have no position
 * constants or have gaps in them.
 */
package app.resources;

/**
 * Attribute sets (ATTRS_n) and the index of each attribute within its set (ATTRS_n_INDEX_k).
 */
public final class ResourceIds {

    /**
     * Declared without position constants, so nothing in this class names a slot in it. Its first
     * two entries, 2130968641 and 2130968648, also open ATTRS_5, at the same positions 0 and 1.
     */
    public static final int[] ATTRS_1 = {2130968641, 2130968648, 2130968649, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968863, 2130968884, 2130968885, 2130968912, 2130968999, 2130969005, 2130969011, 2130969012, 2130969015, 2130969038, 2130969052, 2130969168, 2130969252, 2130969304, 2130969311, 2130969312, 2130969430, 2130969433, 2130969534, 2130969544};

    /**
     * Single-entry set. The same value is entry 0 of ATTRS_32 and ATTRS_46 as well, and each array
     * is a separate object, so changing one array does not change the others.
     */
    public static final int[] ATTRS_2 = {16842931};

    /**
     * Single entry, also found at position 0 of ATTRS_24, where it is followed by more values.
     */
    public static final int[] ATTRS_3 = {16843071};

    /**
     * Empty set with length 0: a loop over it runs no times, and reading any index from it, 0
     * included, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_4 = {};

    /**
     * Six entries, ascending like the other sets here, with no constants naming their positions.
     */
    public static final int[] ATTRS_5 = {2130968641, 2130968648, 2130968783, 2130968999, 2130969433, 2130969544};

    public static final int[] ATTRS_6 = {2130968934, 2130969039};

    /**
     * The one smaller value comes first and is followed by larger ones. This smaller-then-larger
     * order holds for each mixed set checked in this class.
     */
    public static final int[] ATTRS_7 = {16842994, 2130968709, 2130968710, 2130969157, 2130969158, 2130969248, 2130969365, 2130969367};

    /**
     * Same six values in the same order as ATTRS_79. The two initializers still create two
     * distinct arrays, so a reference-equality check between them is false.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ATTRS_9 = {16842960, 16843161};

    /**
     * Begins with 16843161, which is entry 1 of ATTRS_9 and the only entry of ATTRS_80.
     */
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};

    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130968912, 2130968935, 2130969148, 2130969149, 2130969424};

    public static final int[] ATTRS_12 = {2130969418, 2130969419, 2130969421, 2130969422};

    /**
     * Two-entry set with a constant for each slot: INDEX_0 reads 2130969145 and INDEX_1 reads
     * 2130969146.
     */
    public static final int[] ATTRS_13 = {2130969145, 2130969146};

    /**
     * Holds 0 as a compile-time constant, so Java copies the value into any class that uses it at
     * compile time. Changing it here means those classes must be recompiled.
     */
    public static final int ATTRS_13_INDEX_0 = 0;

    /**
     * If an entry were inserted at the front of ATTRS_13, this constant would read 2130969145
     * instead of 2130969146, so each edit to the array must be matched here.
     */
    public static final int ATTRS_13_INDEX_1 = 1;

    public static final int[] ATTRS_14 = {16843033, 2130969408, 2130969532, 2130969533};

    public static final int[] ATTRS_15 = {16843074, 2130969529, 2130969530, 2130969531};

    public static final int[] ATTRS_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    public static final int[] ATTRS_17 = {16842804, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968893, 2130968894, 2130968895, 2130968896, 2130968898, 2130968899, 2130968900, 2130968901, 2130968957, 2130968979, 2130968987, 2130969074, 2130969151, 2130969473, 2130969507};

    /**
     * Largest set in the class and declared without any position constants. Its entries run
     * ascending from two small values into a long run of large ones.
     */
    public static final int[] ATTRS_18 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968634, 2130968684, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968712, 2130968713, 2130968736, 2130968743, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968802, 2130968803, 2130968811, 2130968835, 2130968881, 2130968882, 2130968883, 2130968886, 2130968888, 2130968906, 2130968907, 2130968909, 2130968910, 2130968911, 2130969011, 2130969028, 2130969153, 2130969154, 2130969155, 2130969156, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969276, 2130969277, 2130969278, 2130969303, 2130969305, 2130969318, 2130969321, 2130969322, 2130969323, 2130969347, 2130969348, 2130969349, 2130969350, 2130969400, 2130969401, 2130969440, 2130969484, 2130969486, 2130969487, 2130969488, 2130969490, 2130969491, 2130969492, 2130969493, 2130969501, 2130969502, 2130969546, 2130969547, 2130969548, 2130969549, 2130969578, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601};

    /**
     * Seven entries with one constant for each of positions 0 to 6, so the constants cover the
     * whole array with no gaps.
     */
    public static final int[] ATTRS_19 = {2130968642, 2130968661, 2130968663, 2130969013, 2130969193, 2130969258, 2130969577};

    /**
     * Picks 2130968642, the first entry of ATTRS_19.
     */
    public static final int ATTRS_19_INDEX_0 = 0;

    public static final int ATTRS_19_INDEX_1 = 1;

    public static final int ATTRS_19_INDEX_2 = 2;

    public static final int ATTRS_19_INDEX_3 = 3;

    public static final int ATTRS_19_INDEX_4 = 4;

    public static final int ATTRS_19_INDEX_5 = 5;

    /**
     * Last slot of ATTRS_19: index 6 reads 2130969577. The array has length 7, so this is the
     * upper bound.
     */
    public static final int ATTRS_19_INDEX_6 = 6;

    /**
     * Its last three entries (positions 8, 9 and 10) are the whole of ATTRS_44 at positions 0, 1
     * and 2. The same value therefore sits at a different index in each set.
     */
    public static final int[] ATTRS_20 = {2130968650, 2130968912, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130969006, 2130969270, 2130969272, 2130969273};

    /**
     * Twelve entries with constants for positions 0 to 11, covering the whole array. Its first two
     * values, 2130968650 and 2130968912, are also the first two of ATTRS_20.
     */
    public static final int[] ATTRS_21 = {2130968650, 2130968912, 2130969044, 2130969047, 2130969049, 2130969050, 2130969053, 2130969065, 2130969066, 2130969067, 2130969073, 2130969219};

    public static final int ATTRS_21_INDEX_0 = 0;

    public static final int ATTRS_21_INDEX_1 = 1;

    public static final int ATTRS_21_INDEX_2 = 2;

    public static final int ATTRS_21_INDEX_3 = 3;

    public static final int ATTRS_21_INDEX_4 = 4;

    public static final int ATTRS_21_INDEX_5 = 5;

    public static final int ATTRS_21_INDEX_6 = 6;

    public static final int ATTRS_21_INDEX_7 = 7;

    public static final int ATTRS_21_INDEX_8 = 8;

    public static final int ATTRS_21_INDEX_9 = 9;

    public static final int ATTRS_21_INDEX_10 = 10;

    /**
     * Reads 2130969219, the last entry, since the array length is 12.
     */
    public static final int ATTRS_21_INDEX_11 = 11;

    /**
     * Thirteen entries, but constants stop at INDEX_11, so position 12 (2130969356) has no name in
     * this class.
     */
    public static final int[] ATTRS_22 = {16843840, 2130968650, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968676, 2130968677, 2130968678, 2130968992, 2130969353, 2130969356};

    /**
     * Reads 16843840, the one small value, which sits in front of the large ones.
     */
    public static final int ATTRS_22_INDEX_0 = 0;

    public static final int ATTRS_22_INDEX_1 = 1;

    public static final int ATTRS_22_INDEX_2 = 2;

    public static final int ATTRS_22_INDEX_3 = 3;

    public static final int ATTRS_22_INDEX_4 = 4;

    public static final int ATTRS_22_INDEX_5 = 5;

    public static final int ATTRS_22_INDEX_6 = 6;

    public static final int ATTRS_22_INDEX_7 = 7;

    public static final int ATTRS_22_INDEX_8 = 8;

    public static final int ATTRS_22_INDEX_9 = 9;

    public static final int ATTRS_22_INDEX_10 = 10;

    public static final int ATTRS_22_INDEX_11 = 11;

    /**
     * Single-entry set with no position constant.
     */
    public static final int[] ATTRS_23 = {2130968619};

    public static final int[] ATTRS_24 = {16843071, 16843072, 2130968717, 2130968718, 2130968719, 2130968721, 2130968722, 2130968723, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832};

    /**
     * Forty-one entries (indices 0 to 40). Constants are declared for every position except 1
     * (16842904) and 37 (2130969353).
     */
    public static final int[] ATTRS_25 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968739, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968759, 2130968760, 2130968761, 2130968763, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968924, 2130969004, 2130969016, 2130969020, 2130969334, 2130969353, 2130969356, 2130969361, 2130969503, 2130969512};

    /**
     * Reads 16842804, which is also position 0 of ATTRS_16, ATTRS_17, ATTRS_60 and ATTRS_88.
     */
    public static final int ATTRS_25_INDEX_0 = 0;

    /**
     * The numbering jumps from 0 to 2 here because position 1 has no constant. Position 2 reads
     * 16842923.
     */
    public static final int ATTRS_25_INDEX_2 = 2;

    public static final int ATTRS_25_INDEX_3 = 3;

    public static final int ATTRS_25_INDEX_4 = 4;

    public static final int ATTRS_25_INDEX_5 = 5;

    public static final int ATTRS_25_INDEX_6 = 6;

    public static final int ATTRS_25_INDEX_7 = 7;

    public static final int ATTRS_25_INDEX_8 = 8;

    public static final int ATTRS_25_INDEX_9 = 9;

    public static final int ATTRS_25_INDEX_10 = 10;

    public static final int ATTRS_25_INDEX_11 = 11;

    public static final int ATTRS_25_INDEX_12 = 12;

    public static final int ATTRS_25_INDEX_13 = 13;

    public static final int ATTRS_25_INDEX_14 = 14;

    public static final int ATTRS_25_INDEX_15 = 15;

    public static final int ATTRS_25_INDEX_16 = 16;

    public static final int ATTRS_25_INDEX_17 = 17;

    public static final int ATTRS_25_INDEX_18 = 18;

    public static final int ATTRS_25_INDEX_19 = 19;

    public static final int ATTRS_25_INDEX_20 = 20;

    public static final int ATTRS_25_INDEX_21 = 21;

    public static final int ATTRS_25_INDEX_22 = 22;

    public static final int ATTRS_25_INDEX_23 = 23;

    public static final int ATTRS_25_INDEX_24 = 24;

    public static final int ATTRS_25_INDEX_25 = 25;

    public static final int ATTRS_25_INDEX_26 = 26;

    public static final int ATTRS_25_INDEX_27 = 27;

    public static final int ATTRS_25_INDEX_28 = 28;

    public static final int ATTRS_25_INDEX_29 = 29;

    public static final int ATTRS_25_INDEX_30 = 30;

    public static final int ATTRS_25_INDEX_31 = 31;

    public static final int ATTRS_25_INDEX_32 = 32;

    public static final int ATTRS_25_INDEX_33 = 33;

    public static final int ATTRS_25_INDEX_34 = 34;

    public static final int ATTRS_25_INDEX_35 = 35;

    public static final int ATTRS_25_INDEX_36 = 36;

    /**
     * The numbering jumps from 36 to 38. Position 38 reads 2130969356, and position 37 before it
     * has no constant.
     */
    public static final int ATTRS_25_INDEX_38 = 38;

    public static final int ATTRS_25_INDEX_39 = 39;

    /**
     * Final slot of ATTRS_25: index 40 reads 2130969512.
     */
    public static final int ATTRS_25_INDEX_40 = 40;

    /**
     * Seven entries, each with a constant. Positions 4 and 6 (2130969351 and 2130969369) also
     * appear in ATTRS_52 at positions 1 and 2.
     */
    public static final int[] ATTRS_26 = {2130968738, 2130968755, 2130968756, 2130968757, 2130969351, 2130969368, 2130969369};

    public static final int ATTRS_26_INDEX_0 = 0;

    public static final int ATTRS_26_INDEX_1 = 1;

    public static final int ATTRS_26_INDEX_2 = 2;

    public static final int ATTRS_26_INDEX_3 = 3;

    public static final int ATTRS_26_INDEX_4 = 4;

    public static final int ATTRS_26_INDEX_5 = 5;

    public static final int ATTRS_26_INDEX_6 = 6;

    /**
     * Seventeen entries and no position constants.
     */
    public static final int[] ATTRS_27 = {2130968786, 2130968787, 2130968833, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130969196, 2130969341, 2130969343, 2130969425, 2130969534, 2130969535, 2130969545};

    public static final int[] ATTRS_28 = {2130969083, 2130969084};

    public static final int[] ATTRS_29 = {16843173, 16843551, 2130968620};

    public static final int[] ATTRS_30 = {16843015, 2130968707, 2130968714, 2130968715};

    public static final int[] ATTRS_31 = {2130969069, 2130969423};

    /**
     * Opens with 16842931, the lone entry of ATTRS_2, then continues with larger values.
     */
    public static final int[] ATTRS_32 = {16842931, 2130969080, 2130969081, 2130969082, 2130969131, 2130969141, 2130969142};

    public static final int[] ATTRS_33 = {2130968630, 2130968631, 2130968664, 2130968788, 2130968897, 2130968991, 2130969399, 2130969519};

    public static final int[] ATTRS_34 = {2130968912, 2130968943, 2130969004, 2130969361, 2130969366};

    /**
     * Two entries, both with constants. The first value, 2130968668, is also the only entry of
     * ATTRS_37.
     */
    public static final int[] ATTRS_35 = {2130968668, 2130968669};

    public static final int ATTRS_35_INDEX_0 = 0;

    public static final int ATTRS_35_INDEX_1 = 1;

    public static final int[] ATTRS_36 = {16842766, 2130968650, 2130968651, 2130968683, 2130968912, 2130968924, 2130968950, 2130968951, 2130969004, 2130969014, 2130969195, 2130969310, 2130969334, 2130969353, 2130969356, 2130969361, 2130969574};

    /**
     * Holds just the first value of ATTRS_35, and both sets name it with an index of 0.
     */
    public static final int[] ATTRS_37 = {2130968668};

    public static final int ATTRS_37_INDEX_0 = 0;

    /**
     * Two entries, and each has its own constant.
     */
    public static final int[] ATTRS_38 = {2130969061, 2130969152};

    public static final int ATTRS_38_INDEX_0 = 0;

    public static final int ATTRS_38_INDEX_1 = 1;

    public static final int[] ATTRS_39 = {2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985};

    /**
     * Ten entries: five small values, then five large ones.
     */
    public static final int[] ATTRS_40 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968978, 2130968986, 2130968987, 2130968988, 2130969571};

    /**
     * Three entries with constants 0, 1 and 2. The last one, 2130968989, is the only large value.
     */
    public static final int[] ATTRS_41 = {16843017, 16843264, 2130968989};

    public static final int ATTRS_41_INDEX_0 = 0;

    public static final int ATTRS_41_INDEX_1 = 1;

    public static final int ATTRS_41_INDEX_2 = 2;

    public static final int[] ATTRS_42 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * Begins with 16843173, which is also the first entry of ATTRS_29.
     */
    public static final int[] ATTRS_43 = {16843173, 16844052};

    /**
     * Same three values as the tail of ATTRS_20. Here they are at 0, 1 and 2; there they are at 8,
     * 9 and 10.
     */
    public static final int[] ATTRS_44 = {2130969270, 2130969272, 2130969273};

    public static final int[] ATTRS_45 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968885, 2130968887, 2130969218, 2130969359};

    public static final int[] ATTRS_46 = {16842931, 16842996, 16842997, 16843137};

    public static final int[] ATTRS_47 = {16843436, 16843437};

    public static final int[] ATTRS_48 = {2130968643, 2130968644, 2130968645, 2130968646};

    public static final int[] ATTRS_49 = {2130969170, 2130969171, 2130969172, 2130969173, 2130969174};

    /**
     * Single entry with a constant. The same value is position 2 of ATTRS_72, so ATTRS_50_INDEX_0
     * cannot be used to read it from that array.
     */
    public static final int[] ATTRS_50 = {16843296};

    public static final int ATTRS_50_INDEX_0 = 0;

    /**
     * Twenty-one entries (0 to 20). Constants skip positions 17 and 18, which hold 2130969353 and
     * 2130969356, the two values of ATTRS_58.
     */
    public static final int[] ATTRS_51 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968650, 2130968651, 2130968842, 2130968912, 2130969015, 2130969017, 2130969018, 2130969019, 2130969021, 2130969022, 2130969334, 2130969353, 2130969356, 2130969426, 2130969427};

    public static final int ATTRS_51_INDEX_0 = 0;

    public static final int ATTRS_51_INDEX_1 = 1;

    public static final int ATTRS_51_INDEX_2 = 2;

    public static final int ATTRS_51_INDEX_3 = 3;

    public static final int ATTRS_51_INDEX_4 = 4;

    public static final int ATTRS_51_INDEX_5 = 5;

    public static final int ATTRS_51_INDEX_6 = 6;

    public static final int ATTRS_51_INDEX_7 = 7;

    public static final int ATTRS_51_INDEX_8 = 8;

    public static final int ATTRS_51_INDEX_9 = 9;

    public static final int ATTRS_51_INDEX_10 = 10;

    public static final int ATTRS_51_INDEX_11 = 11;

    public static final int ATTRS_51_INDEX_12 = 12;

    public static final int ATTRS_51_INDEX_13 = 13;

    public static final int ATTRS_51_INDEX_14 = 14;

    public static final int ATTRS_51_INDEX_15 = 15;

    public static final int ATTRS_51_INDEX_16 = 16;

    /**
     * The numbering jumps from 16 to 19. Position 19 reads 2130969426, and the last slot, 20,
     * reads 2130969427.
     */
    public static final int ATTRS_51_INDEX_19 = 19;

    public static final int ATTRS_51_INDEX_20 = 20;

    public static final int[] ATTRS_52 = {2130968737, 2130969351, 2130969369};

    /**
     * Nine entries, with constants for 1 to 8 only. Position 0 (16843277) has no name here.
     */
    public static final int[] ATTRS_53 = {16843277, 2130968869, 2130968870, 2130968871, 2130968872, 2130969320, 2130969615, 2130969616, 2130969617};

    /**
     * Reads 2130968869, the first large value after the single small one.
     */
    public static final int ATTRS_53_INDEX_1 = 1;

    public static final int ATTRS_53_INDEX_2 = 2;

    public static final int ATTRS_53_INDEX_3 = 3;

    public static final int ATTRS_53_INDEX_4 = 4;

    public static final int ATTRS_53_INDEX_5 = 5;

    public static final int ATTRS_53_INDEX_6 = 6;

    public static final int ATTRS_53_INDEX_7 = 7;

    public static final int ATTRS_53_INDEX_8 = 8;

    /**
     * Ten entries, each with a constant from 0 to 9. Its last entry, 2130969067, also ends
     * ATTRS_64.
     */
    public static final int[] ATTRS_54 = {16843191, 16843192, 16843193, 16843194, 2130969045, 2130969054, 2130969055, 2130969062, 2130969063, 2130969067};

    public static final int ATTRS_54_INDEX_0 = 0;

    public static final int ATTRS_54_INDEX_1 = 1;

    public static final int ATTRS_54_INDEX_2 = 2;

    public static final int ATTRS_54_INDEX_3 = 3;

    public static final int ATTRS_54_INDEX_4 = 4;

    public static final int ATTRS_54_INDEX_5 = 5;

    public static final int ATTRS_54_INDEX_6 = 6;

    public static final int ATTRS_54_INDEX_7 = 7;

    public static final int ATTRS_54_INDEX_8 = 8;

    public static final int ATTRS_54_INDEX_9 = 9;

    /**
     * Ten entries and no position constants. Several of its values, such as 16843237 and
     * 2130969334, also appear in ATTRS_25 and ATTRS_51.
     */
    public static final int[] ATTRS_55 = {16843237, 2130968720, 2130968739, 2130968741, 2130969334, 2130969353, 2130969356, 2130969420, 2130969426, 2130969427};

    /**
     * Same two values as ATTRS_57, with matching constants. Position 1 holds 2130969575, which is
     * position 0 in ATTRS_82.
     */
    public static final int[] ATTRS_56 = {2130968714, 2130969575};

    public static final int ATTRS_56_INDEX_0 = 0;

    public static final int ATTRS_56_INDEX_1 = 1;

    /**
     * Holds the same contents as ATTRS_56 but is a separate array object, so editing one leaves
     * the other unchanged.
     */
    public static final int[] ATTRS_57 = {2130968714, 2130969575};

    public static final int ATTRS_57_INDEX_0 = 0;

    public static final int ATTRS_57_INDEX_1 = 1;

    /**
     * Both values (2130969353 and 2130969356) are also the first two entries of ATTRS_74. In
     * ATTRS_87 they sit at positions 52 and 53, which have no constants there.
     */
    public static final int[] ATTRS_58 = {2130969353, 2130969356};

    public static final int ATTRS_58_INDEX_0 = 0;

    public static final int ATTRS_58_INDEX_1 = 1;

    /**
     * Two entries. 16844159 is at index 0 here but at index 1 in ATTRS_60, so the two sets'
     * constants are not interchangeable.
     */
    public static final int[] ATTRS_59 = {16844159, 2130969151};

    public static final int ATTRS_59_INDEX_0 = 0;

    public static final int ATTRS_59_INDEX_1 = 1;

    /**
     * Same as ATTRS_59 with 16842804 in front. Every shared value therefore shifts up one slot
     * compared with ATTRS_59.
     */
    public static final int[] ATTRS_60 = {16842804, 16844159, 2130969151};

    public static final int ATTRS_60_INDEX_0 = 0;

    public static final int ATTRS_60_INDEX_1 = 1;

    public static final int ATTRS_60_INDEX_2 = 2;

    /**
     * Six small values and no position constants.
     */
    public static final int[] ATTRS_61 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * Twenty-three entries without constants. Its first value, 16842754, is also position 0 of
     * ATTRS_83.
     */
    public static final int[] ATTRS_62 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968611, 2130968613, 2130968621, 2130968821, 2130969021, 2130969022, 2130969259, 2130969358, 2130969551};

    public static final int[] ATTRS_63 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969309, 2130969428};

    public static final int[] ATTRS_64 = {16842964, 16842973, 16843039, 2130968912, 2130968998, 2130969044, 2130969046, 2130969048, 2130969049, 2130969050, 2130969051, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969064, 2130969067, 2130969219};

    public static final int[] ATTRS_65 = {16843126, 16843465, 2130969267};

    public static final int[] ATTRS_66 = {2130969417};

    public static final int[] ATTRS_67 = {2130969576};

    public static final int[] ATTRS_68 = {2130969269, 2130969275};

    public static final int[] ATTRS_69 = {16842948, 16842987, 16842993, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130969079, 2130969333, 2130969375, 2130969409};

    public static final int[] ATTRS_70 = {2130969041};

    public static final int[] ATTRS_71 = {2130968675};

    public static final int ATTRS_71_INDEX_0 = 0;

    public static final int[] ATTRS_72 = {16842970, 16843039, 16843296, 16843364, 2130968776, 2130968812, 2130968875, 2130968993, 2130969023, 2130969076, 2130969316, 2130969317, 2130969345, 2130969346, 2130969429, 2130969437, 2130969584};

    public static final int[] ATTRS_73 = {2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847};

    public static final int ATTRS_73_INDEX_0 = 0;

    public static final int ATTRS_73_INDEX_1 = 1;

    public static final int ATTRS_73_INDEX_2 = 2;

    public static final int ATTRS_73_INDEX_3 = 3;

    public static final int ATTRS_73_INDEX_4 = 4;

    public static final int ATTRS_73_INDEX_5 = 5;

    public static final int ATTRS_73_INDEX_6 = 6;

    public static final int ATTRS_73_INDEX_7 = 7;

    public static final int ATTRS_73_INDEX_8 = 8;

    public static final int ATTRS_73_INDEX_9 = 9;

    /**
     * Matches the last four entries of ATTRS_51 (positions 17 to 20) but indexes them from 0.
     */
    public static final int[] ATTRS_74 = {2130969353, 2130969356, 2130969426, 2130969427};

    public static final int[] ATTRS_75 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130968996, 2130968997, 2130969071, 2130969072, 2130969520, 2130969521, 2130969522, 2130969526, 2130969527, 2130969528, 2130969556, 2130969557, 2130969558, 2130969559};

    public static final int[] ATTRS_76 = {2130969372, 2130969373, 2130969374};

    /**
     * Eight entries with a constant for each slot, from 0 to 7.
     */
    public static final int[] ATTRS_77 = {16843039, 2130968612, 2130968625, 2130968647, 2130968650, 2130968651, 2130968912, 2130969191};

    public static final int ATTRS_77_INDEX_0 = 0;

    public static final int ATTRS_77_INDEX_1 = 1;

    public static final int ATTRS_77_INDEX_2 = 2;

    public static final int ATTRS_77_INDEX_3 = 3;

    public static final int ATTRS_77_INDEX_4 = 4;

    public static final int ATTRS_77_INDEX_5 = 5;

    public static final int ATTRS_77_INDEX_6 = 6;

    public static final int ATTRS_77_INDEX_7 = 7;

    public static final int[] ATTRS_78 = {16842930, 16843126, 16843131, 16843362, 2130969304};

    /**
     * Repeats ATTRS_8 value for value and has no position constants.
     */
    public static final int[] ATTRS_79 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * Single entry, shared with ATTRS_9 at position 1 and ATTRS_10 at position 0.
     */
    public static final int[] ATTRS_80 = {16843161};

    public static final int[] ATTRS_81 = {16843044, 16843045, 16843074, 2130969364, 2130969402, 2130969438, 2130969439, 2130969441, 2130969523, 2130969524, 2130969525, 2130969555, 2130969560, 2130969561};

    /**
     * Single entry with a constant of 0. The same value is at index 1 in both ATTRS_56 and
     * ATTRS_57.
     */
    public static final int[] ATTRS_82 = {2130969575};

    public static final int ATTRS_82_INDEX_0 = 0;

    /**
     * Three small values, each named by a constant.
     */
    public static final int[] ATTRS_83 = {16842754, 16842994, 16843087};

    public static final int ATTRS_83_INDEX_0 = 0;

    public static final int ATTRS_83_INDEX_1 = 1;

    public static final int ATTRS_83_INDEX_2 = 2;

    /**
     * Twenty-five entries with constants for every position from 0 to 24.
     */
    public static final int[] ATTRS_84 = {2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969465, 2130969466, 2130969467};

    public static final int ATTRS_84_INDEX_0 = 0;

    public static final int ATTRS_84_INDEX_1 = 1;

    public static final int ATTRS_84_INDEX_2 = 2;

    public static final int ATTRS_84_INDEX_3 = 3;

    public static final int ATTRS_84_INDEX_4 = 4;

    public static final int ATTRS_84_INDEX_5 = 5;

    public static final int ATTRS_84_INDEX_6 = 6;

    public static final int ATTRS_84_INDEX_7 = 7;

    public static final int ATTRS_84_INDEX_8 = 8;

    public static final int ATTRS_84_INDEX_9 = 9;

    public static final int ATTRS_84_INDEX_10 = 10;

    public static final int ATTRS_84_INDEX_11 = 11;

    public static final int ATTRS_84_INDEX_12 = 12;

    public static final int ATTRS_84_INDEX_13 = 13;

    public static final int ATTRS_84_INDEX_14 = 14;

    public static final int ATTRS_84_INDEX_15 = 15;

    public static final int ATTRS_84_INDEX_16 = 16;

    public static final int ATTRS_84_INDEX_17 = 17;

    public static final int ATTRS_84_INDEX_18 = 18;

    public static final int ATTRS_84_INDEX_19 = 19;

    public static final int ATTRS_84_INDEX_20 = 20;

    public static final int ATTRS_84_INDEX_21 = 21;

    public static final int ATTRS_84_INDEX_22 = 22;

    public static final int ATTRS_84_INDEX_23 = 23;

    public static final int ATTRS_84_INDEX_24 = 24;

    /**
     * Sixteen entries (0 to 15). Constants cover 0 to 10, 12 and 14 only. Positions 11, 13 and 15
     * (16844165, 2130968987 and 2130969507) have none.
     */
    public static final int[] ATTRS_85 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968979, 2130968987, 2130969473, 2130969507};

    public static final int ATTRS_85_INDEX_0 = 0;

    public static final int ATTRS_85_INDEX_1 = 1;

    public static final int ATTRS_85_INDEX_2 = 2;

    public static final int ATTRS_85_INDEX_3 = 3;

    public static final int ATTRS_85_INDEX_4 = 4;

    public static final int ATTRS_85_INDEX_5 = 5;

    public static final int ATTRS_85_INDEX_6 = 6;

    public static final int ATTRS_85_INDEX_7 = 7;

    public static final int ATTRS_85_INDEX_8 = 8;

    public static final int ATTRS_85_INDEX_9 = 9;

    public static final int ATTRS_85_INDEX_10 = 10;

    /**
     * The numbering jumps from 10 to 12. Index 12 reads 2130968979, the first large value.
     */
    public static final int ATTRS_85_INDEX_12 = 12;

    public static final int ATTRS_85_INDEX_14 = 14;

    public static final int[] ATTRS_86 = {2130969505};

    public static final int ATTRS_86_INDEX_0 = 0;

    /**
     * Sixty-two entries (0 to 61). Constants cover each position except 52 and 53, which hold
     * 2130969353 and 2130969356.
     */
    public static final int[] ATTRS_87 = {16842766, 16842906, 16843088, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130969000, 2130969001, 2130969002, 2130969003, 2130969007, 2130969008, 2130969009, 2130969010, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969293, 2130969294, 2130969295, 2130969306, 2130969307, 2130969308, 2130969353, 2130969356, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969434, 2130969435, 2130969436};

    public static final int ATTRS_87_INDEX_0 = 0;

    public static final int ATTRS_87_INDEX_1 = 1;

    public static final int ATTRS_87_INDEX_2 = 2;

    public static final int ATTRS_87_INDEX_3 = 3;

    public static final int ATTRS_87_INDEX_4 = 4;

    public static final int ATTRS_87_INDEX_5 = 5;

    public static final int ATTRS_87_INDEX_6 = 6;

    public static final int ATTRS_87_INDEX_7 = 7;

    public static final int ATTRS_87_INDEX_8 = 8;

    public static final int ATTRS_87_INDEX_9 = 9;

    public static final int ATTRS_87_INDEX_10 = 10;

    public static final int ATTRS_87_INDEX_11 = 11;

    public static final int ATTRS_87_INDEX_12 = 12;

    public static final int ATTRS_87_INDEX_13 = 13;

    public static final int ATTRS_87_INDEX_14 = 14;

    public static final int ATTRS_87_INDEX_15 = 15;

    public static final int ATTRS_87_INDEX_16 = 16;

    public static final int ATTRS_87_INDEX_17 = 17;

    public static final int ATTRS_87_INDEX_18 = 18;

    public static final int ATTRS_87_INDEX_19 = 19;

    public static final int ATTRS_87_INDEX_20 = 20;

    public static final int ATTRS_87_INDEX_21 = 21;

    public static final int ATTRS_87_INDEX_22 = 22;

    public static final int ATTRS_87_INDEX_23 = 23;

    public static final int ATTRS_87_INDEX_24 = 24;

    public static final int ATTRS_87_INDEX_25 = 25;

    public static final int ATTRS_87_INDEX_26 = 26;

    public static final int ATTRS_87_INDEX_27 = 27;

    public static final int ATTRS_87_INDEX_28 = 28;

    public static final int ATTRS_87_INDEX_29 = 29;

    public static final int ATTRS_87_INDEX_30 = 30;

    public static final int ATTRS_87_INDEX_31 = 31;

    public static final int ATTRS_87_INDEX_32 = 32;

    public static final int ATTRS_87_INDEX_33 = 33;

    public static final int ATTRS_87_INDEX_34 = 34;

    public static final int ATTRS_87_INDEX_35 = 35;

    public static final int ATTRS_87_INDEX_36 = 36;

    public static final int ATTRS_87_INDEX_37 = 37;

    public static final int ATTRS_87_INDEX_38 = 38;

    public static final int ATTRS_87_INDEX_39 = 39;

    public static final int ATTRS_87_INDEX_40 = 40;

    public static final int ATTRS_87_INDEX_41 = 41;

    public static final int ATTRS_87_INDEX_42 = 42;

    public static final int ATTRS_87_INDEX_43 = 43;

    public static final int ATTRS_87_INDEX_44 = 44;

    public static final int ATTRS_87_INDEX_45 = 45;

    public static final int ATTRS_87_INDEX_46 = 46;

    public static final int ATTRS_87_INDEX_47 = 47;

    public static final int ATTRS_87_INDEX_48 = 48;

    public static final int ATTRS_87_INDEX_49 = 49;

    public static final int ATTRS_87_INDEX_50 = 50;

    public static final int ATTRS_87_INDEX_51 = 51;

    /**
     * The numbering jumps from 51 to 54. Index 54 reads 2130969412 because the two slots before it
     * have no constant.
     */
    public static final int ATTRS_87_INDEX_54 = 54;

    public static final int ATTRS_87_INDEX_55 = 55;

    public static final int ATTRS_87_INDEX_56 = 56;

    public static final int ATTRS_87_INDEX_57 = 57;

    public static final int ATTRS_87_INDEX_58 = 58;

    public static final int ATTRS_87_INDEX_59 = 59;

    public static final int ATTRS_87_INDEX_60 = 60;

    /**
     * Last slot: index 61 reads 2130969436.
     */
    public static final int ATTRS_87_INDEX_61 = 61;

    /**
     * Three entries, each named. Index 0 reads 16842804, the same value that opens ATTRS_25 and
     * ATTRS_60.
     */
    public static final int[] ATTRS_88 = {16842804, 2130968922, 2130968923};

    public static final int ATTRS_88_INDEX_0 = 0;

    public static final int ATTRS_88_INDEX_1 = 1;

    public static final int ATTRS_88_INDEX_2 = 2;

    /**
     * Thirty entries and no position constants. It shares a run of values (2130968822 to
     * 2130968827) with ATTRS_1.
     */
    public static final int[] ATTRS_89 = {16842927, 16843072, 2130968708, 2130968784, 2130968785, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130969168, 2130969169, 2130969192, 2130969219, 2130969250, 2130969251, 2130969304, 2130969430, 2130969431, 2130969432, 2130969534, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543};

    /**
     * Seven entries. Its first value, 16842804, is shared with several other sets, and its fourth,
     * 16843071, is the lone entry of ATTRS_3.
     */
    public static final int[] ATTRS_90 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968650};

    public static final int[] ATTRS_91 = {16842752, 16842970, 2130969271, 2130969274, 2130969517};

    /**
     * Three entries. All three also appear in ATTRS_51, at positions 0, 6 and 7.
     */
    public static final int[] ATTRS_92 = {16842964, 2130968650, 2130968651};

    /**
     * Single entry, which is also position 1 of ATTRS_45 and position 0 of ATTRS_69.
     */
    public static final int[] ATTRS_93 = {16842948};

    /**
     * Last set in the class: three small values with no constants. Its first value, 16842960, is
     * also position 0 of ATTRS_9.
     */
    public static final int[] ATTRS_94 = {16842960, 16842994, 16842995};

}
