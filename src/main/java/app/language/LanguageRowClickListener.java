/*
 * Runs when a row of the language list is tapped. It reads the row's current position from the
 * holder, marks that position in the adapter and redraws all rows so each rebinds against the new
 * selection. It then passes the chosen Language to the adapter's listener.
 */
package app.language;

import android.view.View;

/**
 * Row click of the language list (selector 2): the holder's row becomes the selected one.
 */
public final class LanguageRowClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int selector;
    public final LanguageViewHolder holder;

    public LanguageRowClickListener(LanguageAdapter adapter, int selector, LanguageViewHolder holder) {
        this.adapter = adapter;
        this.selector = selector;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        this.adapter.selectedPosition = position;
        this.adapter.notifyDataSetChanged();
        this.adapter.listener.onLanguageSelected(this.adapter.languages.get(position));
    }
}
