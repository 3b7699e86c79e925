/*
 * Publishes a fixed table of numbers: 253 named int constants whose values run from 0 to 64, and
 * 32 int arrays that are filled once in a static initializer. Nothing is computed here. Other code
 * reads the fields directly, so the class's only behaviour is the set of values it exposes. The
 * int fields are compile-time constants, which javac copies into every class that reads them. The
 * arrays are ordinary static fields, read at run time after the JVM has run the static block. The
 * two groups share no state, and no call order is needed beyond class initialization finishing
 * before the first array read.
 */
package app.res.ids;

/**
 * Every member is static, so instances would hold no state. Because no constructor is declared,
 * the compiler supplies a public no-argument one, and `final` only blocks subclassing, not
 * instantiation.
 */
public final class ResourceIds {
    /**
     * Values repeat freely among these constants. The value 0 alone is held by resId1, resId6,
     * resId13, resId15 and many others, so a value cannot be traced back to the field it came
     * from. A switch using two equal constants as case labels, such as resId1 and resId6, fails to
     * compile with a duplicate-label error.
     */
    public static final int resId1 = 0;
    /**
     * Each field here has a literal initializer, which makes it a constant variable. Callers get
     * the number copied in at compile time, so editing a value here leaves old copies in any class
     * that is not recompiled. Reading one of these fields from elsewhere also does not trigger
     * this class's initialization.
     */
    public static final int resId2 = 1;
    public static final int resId3 = 13;
    public static final int resId4 = 3;
    public static final int resId5 = 18;
    public static final int resId6 = 0;
    /**
     * The value 48 here is also one of the larger ones. When used as an array index it fits only
     * styleable31, the one array with more than 49 elements. Reading styleable5[48] would throw
     * ArrayIndexOutOfBoundsException, because that array stops at index 41.
     */
    public static final int resId7 = 48;
    public static final int resId8 = 41;
    public static final int resId9 = 16;
    public static final int resId10 = 2;
    public static final int resId11 = 3;
    public static final int resId12 = 7;
    public static final int resId13 = 0;
    public static final int resId14 = 11;
    public static final int resId15 = 0;
    public static final int resId16 = 40;
    public static final int resId17 = 12;
    public static final int resId18 = 6;
    public static final int resId19 = 2;
    public static final int resId20 = 33;
    public static final int resId21 = 1;
    public static final int resId22 = 39;
    public static final int resId23 = 19;
    public static final int resId24 = 1;
    public static final int resId25 = 14;
    public static final int resId26 = 12;
    public static final int resId27 = 32;
    public static final int resId28 = 9;
    public static final int resId29 = 1;
    public static final int resId30 = 10;
    public static final int resId31 = 0;
    public static final int resId32 = 21;
    public static final int resId33 = 7;
    public static final int resId34 = 41;
    public static final int resId35 = 7;
    public static final int resId36 = 16;
    public static final int resId37 = 34;
    public static final int resId38 = 45;
    public static final int resId39 = 7;
    public static final int resId40 = 3;
    public static final int resId41 = 46;
    public static final int resId42 = 1;
    public static final int resId43 = 7;
    public static final int resId44 = 19;
    public static final int resId45 = 8;
    public static final int resId46 = 36;
    public static final int resId47 = 9;
    public static final int resId48 = 1;
    public static final int resId49 = 8;
    public static final int resId50 = 2;
    /**
     * At 64, resId51 is the largest value in the list, and the smallest is 0; none is negative. As
     * an index, 64 is in range only for styleable31, which has 65 elements. For example,
     * styleable14[64] throws because styleable14 holds 21 elements (indices 0 to 20).
     */
    public static final int resId51 = 64;
    public static final int resId52 = 8;
    public static final int resId53 = 15;
    public static final int resId54 = 2;
    public static final int resId55 = 26;
    public static final int resId56 = 15;
    public static final int resId57 = 7;
    public static final int resId58 = 35;
    public static final int resId59 = 19;
    public static final int resId60 = 60;
    public static final int resId61 = 13;
    public static final int resId62 = 1;
    public static final int resId63 = 6;
    public static final int resId64 = 5;
    public static final int resId65 = 11;
    public static final int resId66 = 3;
    public static final int resId67 = 0;
    public static final int resId68 = 10;
    public static final int resId69 = 2;
    public static final int resId70 = 2;
    public static final int resId71 = 59;
    public static final int resId72 = 20;
    public static final int resId73 = 0;
    public static final int resId74 = 52;
    public static final int resId75 = 1;
    public static final int resId76 = 20;
    public static final int resId77 = 16;
    public static final int resId78 = 4;
    public static final int resId79 = 44;
    public static final int resId80 = 25;
    public static final int resId81 = 2;
    public static final int resId82 = 2;
    public static final int resId83 = 0;
    public static final int resId84 = 1;
    public static final int resId85 = 14;
    public static final int resId86 = 4;
    public static final int resId87 = 3;
    public static final int resId88 = 17;
    public static final int resId89 = 10;
    public static final int resId90 = 6;
    public static final int resId91 = 7;
    /**
     * The value 36 shows how range depends on the array. styleable5[36] is valid because that
     * array's indices run 0 to 41, but styleable29[36] throws because styleable29 has 16 elements.
     */
    public static final int resId92 = 36;
    public static final int resId93 = 1;
    public static final int resId94 = 0;
    public static final int resId95 = 17;
    public static final int resId96 = 15;
    public static final int resId97 = 1;
    public static final int resId98 = 4;
    public static final int resId99 = 20;
    public static final int resId100 = 3;
    public static final int resId101 = 10;
    public static final int resId102 = 1;
    public static final int resId103 = 4;
    public static final int resId104 = 0;
    public static final int resId105 = 5;
    public static final int resId106 = 1;
    public static final int resId107 = 5;
    public static final int resId108 = 14;
    public static final int resId109 = 25;
    public static final int resId110 = 4;
    public static final int resId111 = 33;
    public static final int resId112 = 12;
    public static final int resId113 = 14;
    public static final int resId114 = 9;
    public static final int resId115 = 5;
    public static final int resId116 = 1;
    public static final int resId117 = 15;
    public static final int resId118 = 13;
    public static final int resId119 = 27;
    public static final int resId120 = 50;
    public static final int resId121 = 4;
    public static final int resId122 = 9;
    public static final int resId123 = 14;
    public static final int resId124 = 23;
    public static final int resId125 = 6;
    public static final int resId126 = 29;
    public static final int resId127 = 51;
    public static final int resId128 = 0;
    public static final int resId129 = 1;
    public static final int resId130 = 7;
    public static final int resId131 = 0;
    public static final int resId132 = 5;
    public static final int resId133 = 2;
    public static final int resId134 = 2;
    public static final int resId135 = 27;
    public static final int resId136 = 0;
    public static final int resId137 = 0;
    public static final int resId138 = 53;
    public static final int resId139 = 26;
    public static final int resId140 = 4;
    public static final int resId141 = 10;
    public static final int resId142 = 9;
    public static final int resId143 = 2;
    public static final int resId144 = 42;
    public static final int resId145 = 11;
    public static final int resId146 = 0;
    public static final int resId147 = 8;
    public static final int resId148 = 49;
    public static final int resId149 = 3;
    public static final int resId150 = 47;
    public static final int resId151 = 1;
    public static final int resId152 = 0;
    public static final int resId153 = 11;
    public static final int resId154 = 0;
    public static final int resId155 = 57;
    public static final int resId156 = 58;
    public static final int resId157 = 22;
    public static final int resId158 = 18;
    public static final int resId159 = 1;
    public static final int resId160 = 5;
    public static final int resId161 = 5;
    public static final int resId162 = 8;
    public static final int resId163 = 6;
    public static final int resId164 = 7;
    public static final int resId165 = 3;
    public static final int resId166 = 1;
    public static final int resId167 = 0;
    public static final int resId168 = 12;
    public static final int resId169 = 12;
    public static final int resId170 = 2;
    public static final int resId171 = 6;
    public static final int resId172 = 0;
    public static final int resId173 = 8;
    public static final int resId174 = 0;
    public static final int resId175 = 9;
    public static final int resId176 = 30;
    public static final int resId177 = 5;
    public static final int resId178 = 4;
    public static final int resId179 = 38;
    public static final int resId180 = 29;
    public static final int resId181 = 22;
    public static final int resId182 = 1;
    public static final int resId183 = 0;
    public static final int resId184 = 16;
    public static final int resId185 = 0;
    public static final int resId186 = 1;
    public static final int resId187 = 0;
    public static final int resId188 = 34;
    public static final int resId189 = 2;
    public static final int resId190 = 0;
    public static final int resId191 = 6;
    public static final int resId192 = 39;
    public static final int resId193 = 31;
    public static final int resId194 = 8;
    public static final int resId195 = 2;
    public static final int resId196 = 4;
    public static final int resId197 = 1;
    public static final int resId198 = 2;
    public static final int resId199 = 0;
    public static final int resId200 = 23;
    public static final int resId201 = 7;
    public static final int resId202 = 63;
    public static final int resId203 = 37;
    public static final int resId204 = 6;
    public static final int resId205 = 2;
    public static final int resId206 = 13;
    public static final int resId207 = 3;
    public static final int resId208 = 6;
    public static final int resId209 = 54;
    public static final int resId210 = 0;
    public static final int resId211 = 1;
    public static final int resId212 = 3;
    public static final int resId213 = 2;
    public static final int resId214 = 0;
    public static final int resId215 = 61;
    public static final int resId216 = 5;
    public static final int resId217 = 4;
    public static final int resId218 = 3;
    public static final int resId219 = 30;
    public static final int resId220 = 37;
    public static final int resId221 = 32;
    public static final int resId222 = 6;
    public static final int resId223 = 28;
    public static final int resId224 = 0;
    public static final int resId225 = 3;
    public static final int resId226 = 6;
    public static final int resId227 = 21;
    public static final int resId228 = 8;
    public static final int resId229 = 1;
    public static final int resId230 = 31;
    public static final int resId231 = 0;
    public static final int resId232 = 1;
    public static final int resId233 = 1;
    public static final int resId234 = 4;
    public static final int resId235 = 35;
    public static final int resId236 = 40;
    public static final int resId237 = 9;
    public static final int resId238 = 0;
    public static final int resId239 = 2;
    public static final int resId240 = 62;
    public static final int resId241 = 24;
    public static final int resId242 = 5;
    public static final int resId243 = 24;
    public static final int resId244 = 4;
    public static final int resId245 = 1;
    public static final int resId246 = 9;
    public static final int resId247 = 2;
    public static final int resId248 = 1;
    public static final int resId249 = 6;
    public static final int resId250 = 28;
    public static final int resId251 = 43;
    public static final int resId252 = 0;
    /**
     * This is the last int constant. Any field added below it as a `static final int` with a
     * literal initializer also becomes a compile-time constant and is inlined into callers the
     * same way.
     */
    public static final int resId253 = 5;
    /**
     * These array fields are blank finals. The compiler requires each to be assigned exactly once,
     * in the static block below, and rejects both a second assignment and a missing one. `final`
     * fixes only the reference. Every reader gets the same array instance, so a write to an
     * element is visible to all other readers. The first read of any of these fields triggers the
     * static initializer, unlike reads of the int constants above.
     */
    public static final int[] styleable1;
    public static final int[] styleable2;
    public static final int[] styleable3;
    public static final int[] styleable4;
    public static final int[] styleable5;
    public static final int[] styleable6;
    public static final int[] styleable7;
    public static final int[] styleable8;
    public static final int[] styleable9;
    public static final int[] styleable10;
    public static final int[] styleable11;
    public static final int[] styleable12;
    public static final int[] styleable13;
    public static final int[] styleable14;
    public static final int[] styleable15;
    public static final int[] styleable16;
    public static final int[] styleable17;
    public static final int[] styleable18;
    public static final int[] styleable19;
    public static final int[] styleable20;
    public static final int[] styleable21;
    public static final int[] styleable22;
    public static final int[] styleable23;
    public static final int[] styleable24;
    public static final int[] styleable25;
    public static final int[] styleable26;
    public static final int[] styleable27;
    public static final int[] styleable28;
    public static final int[] styleable29;
    public static final int[] styleable30;
    public static final int[] styleable31;
    public static final int[] styleable32;

    static {
        // Within each of the 32 arrays the values rise strictly from the first to the last, with
        // no repeats inside one array. Where both kinds are present, the values below 17000000
        // come before those above 2130000000. styleable1 has 8 elements, indices 0 to 7.
        styleable1 = new int[]{16842964, 16843919, 16844096, 2130968927, 2130968948, 2130969164, 2130969165, 2130969493};
        styleable2 = new int[]{2130969161, 2130969162};
        styleable3 = new int[]{2130968644, 2130968654, 2130968656, 2130969038, 2130969238, 2130969290, 2130969681};
        // styleable4 holds 18 elements, so valid indices run 0 to 17. Any index from 18 to 64
        // taken from the constants above throws here.
        styleable4 = new int[]{16843039, 16843840, 2130968652, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968693, 2130968694, 2130968695, 2130969011, 2130969303, 2130969305, 2130969306, 2130969309, 2130969433, 2130969436};
        // styleable5 holds 42 elements, indices 0 to 41. It is the second-longest array after
        // styleable31.
        styleable5 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968743, 2130968744, 2130968747, 2130968748, 2130968750, 2130968751, 2130968752, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968765, 2130968766, 2130968767, 2130968769, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968939, 2130969022, 2130969042, 2130969046, 2130969411, 2130969433, 2130969436, 2130969445, 2130969575, 2130969579};
        styleable6 = new int[]{2130968742, 2130968761, 2130968762, 2130968763, 2130969431, 2130969463, 2130969464};
        styleable7 = new int[]{2130968773, 2130968776};
        styleable8 = new int[]{2130968774, 2130969230, 2130969432};
        styleable9 = new int[]{2130968685, 2130968686};
        // styleable10's single value equals the first element of styleable9, but the two arrays
        // are built by separate `new` expressions. They are distinct objects, so a write to one is
        // not seen through the other.
        styleable10 = new int[]{2130968685};
        styleable11 = new int[]{2130969080, 2130969168};
        styleable12 = new int[]{16843017, 16843264, 2130969008};
        // With one element, only index 0 is valid here. Indexing with any constant above whose
        // value is not 0 throws ArrayIndexOutOfBoundsException.
        styleable13 = new int[]{16843296};
        // styleable14 holds 21 elements, indices 0 to 20. Several of its values also appear in
        // styleable5 and styleable31, each as its own literal.
        styleable14 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968844, 2130968927, 2130969041, 2130969043, 2130969044, 2130969045, 2130969047, 2130969048, 2130969411, 2130969433, 2130969436, 2130969501, 2130969502};
        styleable15 = new int[]{2130968741, 2130969431, 2130969464};
        styleable16 = new int[]{16843277, 2130968868, 2130968869, 2130968870, 2130968871, 2130969288, 2130969399, 2130969706, 2130969707, 2130969708};
        styleable17 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969064, 2130969073, 2130969074, 2130969081, 2130969082, 2130969086};
        // styleable18 and styleable19 have identical contents but are separate instances.
        // `styleable18 == styleable19` is false, while `java.util.Arrays.equals(styleable18,
        // styleable19)` is true.
        styleable18 = new int[]{2130968726, 2130969677};
        styleable19 = new int[]{2130968726, 2130969677};
        // Both values here also appear in styleable4, styleable5, styleable14 and styleable31.
        // Each occurrence is a separate literal, so changing one of them leaves the same number
        // unchanged in the other arrays.
        styleable20 = new int[]{2130969433, 2130969436};
        styleable21 = new int[]{16843958, 16844159, 2130969167};
        styleable22 = new int[]{16842804, 16844159, 2130969167};
        styleable23 = new int[]{2130968775, 2130969089};
        styleable24 = new int[]{2130969282, 2130969506, 2130969603};
        // styleable25's single value is also the second element of styleable8. As elsewhere, the
        // two copies are independent.
        styleable25 = new int[]{2130969230};
        styleable26 = new int[]{2130968692};
        styleable27 = new int[]{2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849};
        styleable28 = new int[]{16843039, 2130968608, 2130968624, 2130968649, 2130968652, 2130968653, 2130968927, 2130969236};
        // styleable29 holds 16 elements, indices 0 to 15. Six values below 17000000 come first,
        // then four more in the same low range, with the larger values last.
        styleable29 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968996, 2130969005, 2130969550, 2130969578};
        styleable30 = new int[]{2130969576};
        // styleable31 is the longest array, with 65 elements and indices 0 to 64. It is the only
        // array into which every int constant above, including the maximum 64, is an in-range
        // index.
        styleable31 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968949, 2130969017, 2130969018, 2130969019, 2130969020, 2130969027, 2130969028, 2130969029, 2130969030, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969358, 2130969359, 2130969360, 2130969376, 2130969377, 2130969378, 2130969433, 2130969436, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969510, 2130969511, 2130969512};
        // This is the last assignment in the block, so once initialization completes all 32 array
        // fields are non-null. If the block ever threw, class initialization would fail with
        // ExceptionInInitializerError, and later uses of the class would get NoClassDefFoundError.
        styleable32 = new int[]{16842804, 2130968937, 2130968938};
    }
}
