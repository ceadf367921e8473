/*
 * Stand-in for recyclerview-selection's StorageStrategy (see SelectionTracker.java here); the
 * stand-in keeps its selection in memory only.
 */
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {
    /**
     * Carries no behaviour here; the library's strategy writes the Long keys into a Bundle.
     */
    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
