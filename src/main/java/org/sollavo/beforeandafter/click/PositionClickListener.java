/*
 * Forwards a view click to a callback along with a list position bound at construction, passing
 * the clicked view through unchanged.
 */
package org.sollavo.beforeandafter.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final OnItemClickCallback listener;
    /**
     * Final, so every click reports the index given when this listener was built.
     */
    final int position;

    public PositionClickListener(OnItemClickCallback listener, int recyclerViewPosition) {
        this.listener = listener;
        this.position = recyclerViewPosition;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }

    public interface OnItemClickCallback {
        void onItemClick(int i, View view);
    }
}
