package kotlin.u;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.p.b.l;

/**
 * Every method forwards unchanged to i, except a, which forwards to g_2; results and exceptions
 * are those of the target.
 */
public final class d_2 extends i {
    public static <T> c_2<T> a(Iterator<? extends T> iterator) {
        return g_2.a(iterator);
    }

    public static <T> c_2<T> c(c_2<? extends T> source, l<? super T, Boolean> predicate) {
        return i.c(source, predicate);
    }

    public static <T, R> c_2<R> d(c_2<? extends T> source, l<? super T, ? extends R> transform) {
        return i.d(source, transform);
    }

    public static <T> c_2<T> e(c_2<? extends T> source, Comparator<? super T> comparator) {
        return i.e(source, comparator);
    }

    public static <T> List<T> g(c_2<? extends T> source) {
        return i.g(source);
    }
}
