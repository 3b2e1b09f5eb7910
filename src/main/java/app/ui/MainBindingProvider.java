package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WallpaperAdapter;
import callbacks.ActivityCallback;
import common.ViewUtils;
import databinding.ActivityMainBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenvarex.brokenscreenprankwallpaper.MainActivity;
import com.fenvarex.brokenscreenprankwallpaper.R;

/**
 * Lazy provider for MainActivity. Selector 0 yields the wallpaper adapter, and any other value
 * inflates and binds the main layout.
 */
public final class MainBindingProvider extends Lambda implements Function0 {
    public final MainActivity activity;
    public final int selector;

    @Override
    public final Object invoke() {
        int i = this.selector;
        switch (i) {
            case 0:
                return new WallpaperAdapter(new ActivityCallback(1, this.activity));
            default:
                // Views are looked up in a fixed order. i2 tracks the id being checked, so the
                // error names the first missing one.
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
                int i2 = R.id.brokenscreen;
                ImageView imageView = (ImageView) ViewUtils.findChildViewById(inflate, R.id.brokenscreen);
                if (imageView != null) {
                    i2 = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(inflate, R.id.recyclerView);
                    if (recyclerView != null) {
                        i2 = R.id.settings;
                        ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(inflate, R.id.settings);
                        if (imageView2 != null) {
                            i2 = R.id.topbar;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findChildViewById(inflate, R.id.topbar);
                            if (constraintLayout != null) {
                                return new ActivityMainBinding((ConstraintLayout) inflate, imageView, recyclerView, imageView2, constraintLayout);
                            }
                        }
                    }
                }
                // Reached only when a required view is absent, for example when activity_main has
                // no recyclerView.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
    }

    public MainBindingProvider(MainActivity mainActivity, int i) {
        super(0);
        this.selector = i;
        this.activity = mainActivity;
    }
}
