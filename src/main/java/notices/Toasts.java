package notices;

import android.content.Context;
import android.widget.Toast;

public final class Toasts {
    public static Toast create(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
