package kotlinx.coroutines;

/**
 * a and b forward to i, and b also passes mask and marker through unchanged. c returns whatever
 * i.c yields, typed as Object.
 */
public final class h_2 {
    public static final g1 a(h0 receiver, kotlin.n.g_2 options, j0 mode,
            kotlin.p.b.p<? super h0, ? super kotlin.n.d_2<? super kotlin.k>, ? extends Object> action) {
        return i.a(receiver, options, mode, action);
    }

    public static g1 b(h0 receiver, kotlin.n.g_2 options, j0 mode, kotlin.p.b.p action, int mask, Object marker) {
        return i.b(receiver, options, mode, action, mask, marker);
    }

    public static final <T> Object c(kotlin.n.g_2 options,
            kotlin.p.b.p<? super h0, ? super kotlin.n.d_2<? super T>, ? extends Object> action,
            kotlin.n.d_2<? super T> callback) {
        return i.c(options, action, callback);
    }
}
