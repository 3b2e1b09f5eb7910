/*
 * Shows the languages as rows with an icon, title and radio image, tracking which row is selected.
 * Rows are inflated from a layout and wrapped in an ItemBinding; creation throws if any required
 * child view is missing. Binding makes the first pre-selected language both the initial and
 * current selection, draws the selected row's radio as checked, and gives each row a
 * LanguageRowClickListener holding the adapter and view holder.
 */
package app.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;

import com.fenvarex.brokenscreenprankwallpaper.R;

import common.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LanguageSelectionListener listener;
    public final List<Language> languages;
    /**
     * Both positions start at -1, meaning no row has been chosen yet.
     */
    public int selectedPosition = -1;
    public int initialPosition = -1;

    public LanguageAdapter(ArrayList<Language> languages, Context context, LanguageSelectionListener listener) {
        this.languages = languages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder h = (LanguageViewHolder) holder;

        // Every lookup in this method uses getAdapterPosition rather than the position argument.
        h.binding.icon.setImageResource(this.languages.get(h.getAdapterPosition()).iconRes);
        h.binding.title.setText(this.languages.get(h.getAdapterPosition()).displayName);

        // The first pre-selected language becomes the initial selection
        if(this.languages.get(h.getAdapterPosition()).selected) {
            // Only the first bound row with selected set fills each -1 slot; later pre-selected
            // rows leave them unchanged.
            if (initialPosition == -1) {
                initialPosition = h.getAdapterPosition();
            }
            if (selectedPosition == -1) {
                selectedPosition = h.getAdapterPosition();
            }
        }

        if(selectedPosition == h.getAdapterPosition()) {
            h.binding.radio.setImageResource(R.drawable.rb_select);
            // Re-assigning here keeps initialPosition equal to the row currently drawn as
            // selected.
            initialPosition = h.getAdapterPosition();
            selectedPosition = h.getAdapterPosition();
        }
        else {
            h.binding.radio.setImageResource(R.drawable.rb_unselect);
        }

        // A new listener is attached on every bind, so each recycled row refers to its current
        // holder.
        h.itemView.setOnClickListener(new LanguageRowClickListener(this, 2, h));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_language_lyt, parent, false);
        // missingId is advanced just before each lookup, so on failure it names the first view not
        // found; a layout lacking textTitle, for example, reports textTitle.
        int missingId = R.id.icon;
        ImageView icon = ViewUtils.findChildViewById(view, R.id.icon);
        if (icon != null) {
            missingId = R.id.languageHolder;
            ConstraintLayout container = ViewUtils.findChildViewById(view, R.id.languageHolder);
            if (container != null) {
                missingId = R.id.rightarrow;
                ImageView radio = ViewUtils.findChildViewById(view, R.id.rightarrow);
                if (radio != null) {
                    missingId = R.id.textTitle;
                    TextView title = ViewUtils.findChildViewById(view, R.id.textTitle);
                    if (title != null) {
                        // The layout's root view must itself be a ConstraintLayout for this cast
                        // to succeed.
                        ConstraintLayout root = (ConstraintLayout) view;
                        ItemBinding binding = new ItemBinding(root, icon, container, radio, title);
                        return new LanguageViewHolder(this, binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
