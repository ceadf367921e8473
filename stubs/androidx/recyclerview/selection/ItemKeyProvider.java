/* Stand-in for recyclerview-selection's ItemKeyProvider (see SelectionTracker.java here). */
package androidx.recyclerview.selection;

/**
 * Empty here, unlike the library's class, which maps each key to an adapter position and back.
 */
public abstract class ItemKeyProvider<K> {
}
