/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which the registry does not serve.
 * A small working replacement of the members the dashboard-cards screen calls: a tap on an item
 * whose details say it is in the selection hotspot toggles its key, and the item is rebound.
 */
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.LinkedHashSet;
import java.util.Set;

public class SelectionTracker<K> {
    private final RecyclerView recyclerView;
    private final Set<K> selection = new LinkedHashSet<>();

    SelectionTracker(RecyclerView recyclerView, ItemDetailsLookup<K> detailsLookup) {
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return false;
                }
                ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                if (details == null || details.getSelectionKey() == null || !details.inSelectionHotspot(e)) {
                    return false;
                }
                K key = details.getSelectionKey();
                if (isSelected(key)) {
                    deselect(key);
                } else {
                    select(key);
                }
                return true;
            }
        });
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public boolean select(K key) {
        boolean changed = selection.add(key);
        refresh();
        return changed;
    }

    public boolean deselect(K key) {
        boolean changed = selection.remove(key);
        refresh();
        return changed;
    }

    /** The selected keys, in the order they were selected. */
    public Set<K> getSelection() {
        return new LinkedHashSet<>(selection);
    }

    /**
     * Every item is rebound through notifyDataSetChanged, where the library notifies only the
     * changed item's position with a selection payload.
     */
    private void refresh() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemDetailsLookup<K> detailsLookup;

        /**
         * The selection id, key provider and storage are ignored, so the selection lives only in
         * this object and is not saved with instance state as the library allows.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.detailsLookup = detailsLookup;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, detailsLookup);
        }
    }
}
