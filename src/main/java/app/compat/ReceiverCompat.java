package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, String broadcastPermission, Handler scheduler, int flags) {
        // Not-exported receivers without a permission are guarded by the app's own permission
        if ((flags & 4) != 0 && broadcastPermission == null) {
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // A non-zero result means the permission is not granted, so registration throws
            // instead of going ahead.
            if (ResourcesCompat.checkSelfPermission(context, permission) != 0) {
                throw new RuntimeException("Permission " + permission + " is required by your application to receive broadcasts, please add it to your manifest");
            }
            // This overload takes no flags; the app-owned permission takes their place.
            return context.registerReceiver(receiver, intentFilter, permission, scheduler);
        }
        // Only bit 1 of flags is passed on here; bit 4 is handled by the branch above.
        return context.registerReceiver(receiver, intentFilter, broadcastPermission, scheduler, flags & 1);
    }
}
