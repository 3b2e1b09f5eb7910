/*
 * A lazy value factory for MainActivity that builds one of two objects, chosen by selector.
 * Selector 0 gives a WallpaperAdapter whose click callback is an ActivityCallback bound to the
 * activity. Any other value inflates the main layout and wraps its views in an
 * ActivityMainBinding. If a required child view is absent, it fails at once.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WallpaperAdapter;
import callbacks.ActivityCallback;
import common.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenvarex.brokenscreenprankwallpaper.MainActivity;
import com.fenvarex.brokenscreenprankwallpaper.R;
import com.fenvarex.brokenscreenprankwallpaper.databinding.ActivityMainBinding;

public final class MainBindingProvider extends Lambda implements Function0 {
    public final MainActivity activity;
    /**
     * 0 picks the adapter. Every other value, negative ones included, picks the view binding.
     */
    public final int selector;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Each invoke builds a new adapter. Any caching is left to whoever holds this
                // factory.
                return new WallpaperAdapter(new ActivityCallback(1, this.activity));
            default:
                // Views are looked up in a fixed order. missingId tracks the id being checked, so
                // the error names the first missing one.
                View view = this.activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
                int missingId = R.id.brokenscreen;
                ImageView brokenscreen = ViewUtils.findChildViewById(view, R.id.brokenscreen);
                if (brokenscreen != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = ViewUtils.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.settings;
                        ImageView settings = ViewUtils.findChildViewById(view, R.id.settings);
                        if (settings != null) {
                            missingId = R.id.topbar;
                            ConstraintLayout topbar = ViewUtils.findChildViewById(view, R.id.topbar);
                            if (topbar != null) {
                                // The root itself is cast to ConstraintLayout, so the layout's top
                                // element must be one, or this throws ClassCastException.
                                return new ActivityMainBinding((ConstraintLayout) view, brokenscreen, recyclerView, settings, topbar);
                            }
                        }
                    }
                }
                // For example, if brokenscreen and recyclerView are found but settings is not,
                // missingId was last set to R.id.settings. The message then names that resource,
                // and topbar is never looked up.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }

    public MainBindingProvider(MainActivity mainActivity, int i) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.selector = i;
        this.activity = mainActivity;
    }
}
