/*
 * A full-screen ad callback that plays one of two roles, chosen by its constructor. In mode 1,
 * built from MainActivity and a WallpaperItem, it handles an interstitial shown before a wallpaper
 * opens. When that ad closes or fails to show, it clears MyApplication.adShowing, preloads the
 * next interstitial, and opens WallpaperPreviewScreen with the item's wallpaper and thumb URLs. In
 * mode 2, built for a mediation adapter, it forwards open and close events to the remote mediation
 * listener on the main thread.
 */
package app.ui;

import android.content.Intent;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.MediationListenerAdapter;
import com.fenvarex.brokenscreenprankwallpaper.MainActivity;
import com.fenvarex.brokenscreenprankwallpaper.MyApplication;
import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;

import adlogging.AdLog;
import models.WallpaperItem;

public final class WallpaperAdListener extends FullScreenContentCallback {
    /**
     * 1 for the wallpaper flow, 2 for mediation. Each switch treats any value other than 1 as
     * mediation.
     */
    public final int mode;
    /**
     * MainActivity in mode 1, the mediation adapter in mode 2.
     */
    public final Object target;
    /**
     * A WallpaperItem in mode 1, the mediation listener in mode 2. Each branch casts it back to
     * the type it expects, so a mode that does not match its payload throws ClassCastException.
     */
    public final Object payload;

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 1:
                MyApplication.adShowing = false;
                // Only a dismissal counts toward adsClosed. A failed show skips this step but
                // otherwise follows the same path.
                AdHelper.adsClosed += 1L;
                MainActivity mainActivity = (MainActivity) this.target;
                // Loading of the next interstitial starts before the preview screen opens.
                AdHelper.loadInterstitial(mainActivity);
                Intent intent = new Intent(mainActivity, WallpaperPreviewScreen.class);
                WallpaperItem item = (WallpaperItem) payload;
                // The preview screen receives the item's URLs under the extras "wallpaper" and
                // "thumb".
                mainActivity.startActivity(intent.putExtra("wallpaper", item.wallpaper).putExtra("thumb", item.thumb));
                return;
            default:
                // The constructor's MediationInterstitialListener is cast to
                // MediationListenerAdapter here, so in mode 2 it must be that class.
                MediationListenerAdapter mediationListener = (MediationListenerAdapter) payload;
                mediationListener.getClass();
                // Throws if called off the main thread, before anything is logged or forwarded.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.info("Adapter called onAdClosed.");
                try {
                    // A RemoteException from the remote call is logged and swallowed, and the
                    // callback returns normally.
                    mediationListener.remoteListener.onAdClosed();
                    return;
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 1:
                MyApplication.adShowing = false;
                MainActivity mainActivity = (MainActivity) this.target;
                AdHelper.loadInterstitial(mainActivity);
                Intent intent = new Intent(mainActivity, WallpaperPreviewScreen.class);
                WallpaperItem item = (WallpaperItem) payload;
                mainActivity.startActivity(intent.putExtra("wallpaper", item.wallpaper).putExtra("thumb", item.thumb));
                return;
            default:
                // Mode 2 does not forward show failures to the mediation listener.
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 1:
                // Mode 1 takes no action when the ad appears.
                return;
            default:
                MediationListenerAdapter mediationListener = (MediationListenerAdapter) payload;
                mediationListener.getClass();
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.info("Adapter called onAdOpened.");
                try {
                    // Forwarded the same way as close events, with the same logging if the remote
                    // call fails.
                    mediationListener.remoteListener.onAdOpened();
                    return;
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    public WallpaperAdListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        super();
        this.mode = 2;
        this.target = abstractAdViewAdapter;
        this.payload = mediationInterstitialListener;
    }

    public WallpaperAdListener(MainActivity mainActivity, WallpaperItem item) {
        super();
        this.mode = 1;
        this.target = mainActivity;
        this.payload = item;
    }

}
