package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, String broadcastPermission, Handler scheduler, int flags) {
        // Not-exported receivers without a permission are guarded by the app's own permission
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && broadcastPermission == null) {
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // Without the permission, registration throws instead of going ahead.
            if (ResourcesCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException("Permission " + permission + " is required by your application to receive broadcasts, please add it to your manifest");
            }
            // This overload takes no flags; the app-owned permission takes their place.
            return context.registerReceiver(receiver, intentFilter, permission, scheduler);
        }
        // Only RECEIVER_VISIBLE_TO_INSTANT_APPS is passed on here; RECEIVER_NOT_EXPORTED is handled by
        // the branch above.
        return context.registerReceiver(receiver, intentFilter, broadcastPermission, scheduler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }
}
