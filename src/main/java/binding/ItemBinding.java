/*
 * Holds the views of a row that has an icon, a radio image and a title inside a container, as
 * given to the constructor; it only stores references and looks nothing up.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ConstraintLayout container;
    public final ImageView radio;
    public final TextView title;

    public ItemBinding(ConstraintLayout root, ImageView icon, ConstraintLayout container, ImageView radio, TextView title) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.radio = radio;
        this.title = title;
    }
}
