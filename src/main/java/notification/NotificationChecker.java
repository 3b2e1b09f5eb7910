package notification;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationChecker {
    public final Context context;

    public NotificationChecker(Context context) {
        this.context = context;
    }

    public boolean areNotificationsEnabled() {
        return ((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }
}
