package kotlin.s;

/**
 * Each method forwards its arguments unchanged to the static method of i with the same name, so
 * results and any exceptions come from i.
 */
public final class g_2 extends i {
    public static int b(int first, int second) {
        return i.b(first, second);
    }

    public static long c(long first, long second) {
        return i.c(first, second);
    }

    public static int d(int first, int second) {
        return i.d(first, second);
    }

    public static long e(long first, long second) {
        return i.e(first, second);
    }

    public static int f(int first, int second, int third) {
        return i.f(first, second, third);
    }

    public static a g(int first, int second) {
        return i.g(first, second);
    }

    public static a h(a source, int value) {
        return i.h(source, value);
    }

    public static d_2 i(d_2 source, long value) {
        return i.i(source, value);
    }
}
