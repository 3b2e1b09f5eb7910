/*
 * Wraps one language row's binding and sizes its parts when the holder is created.
 * ViewUtils.initScreen runs first with the adapter's context, then the container, radio and icon
 * each get fixed sizes through ViewUtils.setSize.
 */
package app.language;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;

import common.ViewUtils;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public LanguageViewHolder(LanguageAdapter adapter, ItemBinding binding) {
        super(binding.root);
        ViewUtils.initScreen(adapter.context);
        this.binding = binding;

        ConstraintLayout container = binding.container;
        ViewUtils.setSize(container, 1014, 166);
        ImageView radio = binding.radio;
        ViewUtils.setSize(radio, 54, 55);
        ImageView icon = binding.icon;
        ViewUtils.setSize(icon, 149, 119);
    }
}
