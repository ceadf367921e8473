package kotlin.v;

/**
 * Every method forwards all its arguments unchanged, including the trailing mask and marker.
 * Nothing is checked or defaulted here, so results and exceptions come from the target class.
 */
public final class e_2 extends q {
    public static String A(String s, String first, String second, int mask, Object marker) {
        return o.A(s, first, second, mask, marker);
    }

    public static String C(String s, char c, String other, int mask, Object marker) {
        return o.C(s, c, other, mask, marker);
    }

    public static String F(String s, char c, String other, int mask, Object marker) {
        return o.F(s, c, other, mask, marker);
    }

    public static String G(String s, String first, String second, int mask, Object marker) {
        return o.G(s, first, second, mask, marker);
    }

    public static CharSequence H(CharSequence sequence) {
        return o.H(sequence);
    }

    /**
     * a forwards to l, b and d to m, g and i to n, and the rest to o.
     */
    public static Float a(String s) {
        return l.a(s);
    }

    public static Integer b(String s) {
        return m.b(s);
    }

    public static Long d(String s) {
        return m.d(s);
    }

    public static String g(CharSequence sequence, int i) {
        return n.g(sequence, i);
    }

    public static boolean i(String s, String other, boolean flag, int mask, Object marker) {
        return n.i(s, other, flag, mask, marker);
    }

    public static boolean k(CharSequence sequence, CharSequence other, boolean flag, int mask, Object marker) {
        return o.k(sequence, other, flag, mask, marker);
    }

    public static int q(CharSequence sequence, char c, int i, boolean flag, int mask, Object marker) {
        return o.q(sequence, c, i, flag, mask, marker);
    }

    public static int r(CharSequence sequence, String s, int i, boolean flag, int mask, Object marker) {
        return o.r(sequence, s, i, flag, mask, marker);
    }

    public static int w(CharSequence sequence, String s, int i, boolean flag, int mask, Object marker) {
        return o.w(sequence, s, i, flag, mask, marker);
    }
}
