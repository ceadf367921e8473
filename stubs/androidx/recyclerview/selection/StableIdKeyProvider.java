/*
 * Stand-in for recyclerview-selection's StableIdKeyProvider (see SelectionTracker.java here): the
 * keys are the adapter's stable ids, which the item details hand over themselves.
 */
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

public final class StableIdKeyProvider extends ItemKeyProvider<Long> {
    /**
     * The RecyclerView is ignored; the library's provider maps stable ids to positions from the
     * attached views.
     */
    public StableIdKeyProvider(RecyclerView recyclerView) {
    }
}
