package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

/**
 * Each method forwards to the method of k1 with the same name; b and d pass mask and marker
 * through unchanged.
 */
public final class j1 {
    public static final t a(g1 source) {
        return k1.a(source);
    }

    public static t b(g1 source, int mask, Object marker) {
        return k1.b(source, mask, marker);
    }

    public static final void c(kotlin.n.g_2 options, CancellationException e) {
        k1.c(options, e);
    }

    public static void d(kotlin.n.g_2 options, CancellationException e, int mask, Object marker) {
        k1.d(options, e, mask, marker);
    }

    public static final void e(kotlin.n.g_2 options) {
        k1.e(options);
    }

    public static final void f(g1 source) {
        k1.f(source);
    }
}
