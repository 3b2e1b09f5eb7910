/*
 * One click handler type serves every button on WallpaperPreviewScreen and its two dialogs, with
 * action choosing the behaviour. The screen's main button opens a full-screen dialog offering
 * wallpaper or overlay, and its buttons get new listeners of this type with their own actions.
 * Both save actions make sure the app's "image" folder exists, then launch a write coroutine on
 * the IO dispatcher. If drawing over other apps is not allowed, the overlay action swaps the first
 * dialog for a permission dialog. Both buttons on that dialog close it and reopen the first one.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import app.compat.ResourcesCompat;

import common.ViewUtils;

import com.fenvarex.brokenscreenprankwallpaper.R;
import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class WallpaperClickListener implements View.OnClickListener {
    /**
     * 0 finishes the screen, 1 opens the choice dialog, 2 closes it, 3 saves as wallpaper, and 4
     * saves as overlay. 5 closes the permission dialog, and any other value also sends the user to
     * the overlay settings.
     */
    public final int action;
    public final WallpaperPreviewScreen screen;

    public WallpaperClickListener(WallpaperPreviewScreen wallpaperPreviewScreen, int i) {
        this.action = i;
        this.screen = wallpaperPreviewScreen;
    }

    @Override
    public final void onClick(View view) {
        // Id of the first required view found missing in an inflated dialog layout
        int missingId = R.id.mainLayHolder;
        WallpaperPreviewScreen wallpaperPreviewScreen = this.screen;
        switch (this.action) {
            case 0: {
                // Every case starts with this null check, which throws NullPointerException if the
                // screen is null.
                Intrinsics.checkNotNullParameter(wallpaperPreviewScreen, "this$0");
                wallpaperPreviewScreen.finish();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(wallpaperPreviewScreen, "this$0");
                // Ignores clicks that follow the previous one within a second
                if (SystemClock.elapsedRealtime() - wallpaperPreviewScreen.lastClickTime < 1000L) {
                    return;
                }
                // lastClickTime holds the time of the last accepted click. For example, if the last
                // click was at 5000 ms, a click at 5600 is ignored and one at 6000 is accepted,
                // since 1000 is not below 1000.
                wallpaperPreviewScreen.lastClickTime = SystemClock.elapsedRealtime();
                // From API 33 it checks READ_MEDIA_IMAGES and asks only if that one is missing,
                // but the request also lists the storage and notification permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ResourcesCompat.checkSelfPermission(wallpaperPreviewScreen, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        // requestPermissions returns at once. The dialog below is built and shown
                        // without waiting for the user's answer, which arrives under request code
                        // 1003 in the screen's result callback.
                        ActivityCompat.requestPermissions(wallpaperPreviewScreen, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.POST_NOTIFICATIONS"}, 1003);
                    }
                } else if (ResourcesCompat.checkSelfPermission(wallpaperPreviewScreen, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // Below API 33 only write access to external storage is checked.
                    ActivityCompat.requestPermissions(wallpaperPreviewScreen, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1003);
                }
                // Each accepted click replaces the screen's dialog with a new instance. Actions 2
                // to 6 reach it later through getDialog().
                wallpaperPreviewScreen.dialog = new FullScreenDialog(wallpaperPreviewScreen);
                // requestWindowFeature has to come before setContentView, otherwise Android
                // throws.
                wallpaperPreviewScreen.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = wallpaperPreviewScreen.getDialog().getWindow();
                if (window != null) {
                    // A fully transparent background, so only the inflated layout draws the
                    // dialog's shape.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // The back key can close it, and the same dialog object stays on the screen for
                // later reuse.
                wallpaperPreviewScreen.getDialog().setCancelable(true);
                // Required views are checked in this order: applyon, cancel, mainLayHolder,
                // overlayScreen, overlayScreenTv, setWallpaper, setWallpaperTv. missingId names the
                // one to report when a check fails.
                View dialogView = wallpaperPreviewScreen.getLayoutInflater().inflate(R.layout.dialog_set_wallpaper_lyt, null, false);
                // The first three lookups set missingId only in their else branches. A missing
                // mainLayHolder therefore leaves missingId at its initial value, which is why it
                // starts as mainLayHolder.
                TextView applyon = ViewUtils.findChildViewById(dialogView, R.id.applyon);
                if (applyon != null) {
                    ImageView cancel = ViewUtils.findChildViewById(dialogView, R.id.cancel);
                    if (cancel != null) {
                        ConstraintLayout mainLayHolder = ViewUtils.findChildViewById(dialogView, R.id.mainLayHolder);
                        if (mainLayHolder != null) {
                            missingId = R.id.overlayScreen;
                            ConstraintLayout overlayScreen = ViewUtils.findChildViewById(dialogView, R.id.overlayScreen);
                            if (overlayScreen != null) {
                                missingId = R.id.overlayScreenTv;
                                // The two text views are only checked for presence, not kept.
                                if (((TextView) ViewUtils.findChildViewById(dialogView, R.id.overlayScreenTv)) != null) {
                                    missingId = R.id.setWallpaper;
                                    ConstraintLayout setWallpaper = ViewUtils.findChildViewById(dialogView, R.id.setWallpaper);
                                    if (setWallpaper != null) {
                                        missingId = R.id.setWallpaperTv;
                                        if (((TextView) ViewUtils.findChildViewById(dialogView, R.id.setWallpaperTv)) != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top element must be one.
                                            wallpaperPreviewScreen.getDialog().setContentView((ConstraintLayout) dialogView);
                                            // Each child button gets its own listener carrying the
                                            // action it triggers.
                                            cancel.setOnClickListener(new WallpaperClickListener(wallpaperPreviewScreen, 2));
                                            setWallpaper.setOnClickListener(new WallpaperClickListener(wallpaperPreviewScreen, 3));
                                            overlayScreen.setOnClickListener(new WallpaperClickListener(wallpaperPreviewScreen, 4));
                                            // The screen size is loaded before any setSize call
                                            // below.
                                            ViewUtils.loadScreenSize(wallpaperPreviewScreen);
                                            ViewUtils.setSize(cancel, 42, 42);
                                            ViewUtils.setSize(mainLayHolder, 840, 560);
                                            ViewUtils.setSize(setWallpaper, 750, 170);
                                            ViewUtils.setSize(overlayScreen, 750, 170);
                                            // FullScreenDialog.show applies the immersive flags
                                            // after the layout and sizes are set.
                                            wallpaperPreviewScreen.getDialog().show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        missingId = R.id.cancel;
                    }
                } else {
                    missingId = R.id.applyon;
                }
                // For example, if applyon is found but cancel is not, missingId becomes
                // R.id.cancel, and the message names that resource.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
            }
            case 2: {
                Intrinsics.checkNotNullParameter(wallpaperPreviewScreen, "this$0");
                // dismiss hides the dialog but keeps the object, so actions 5 and 6 can show it
                // again.
                wallpaperPreviewScreen.getDialog().dismiss();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(wallpaperPreviewScreen, "this$0");
                // Both save actions use the same folder, "image" under the app's private files
                // directory. mkdirs' result is not checked, so a failure to create it shows up
                // only in the write.
                File filesDir = wallpaperPreviewScreen.getFilesDir();
                File file = new File(filesDir, "image");
                if (!file.exists()) {
                    file.mkdirs();
                }
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                // A new scope on Dispatchers.IO is created on each click and is not tied to the
                // screen. The write carries on after this method returns, using the folder and the
                // name Img.jpg.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WriteWallpaperImageCoroutine(wallpaperPreviewScreen, absolutePath, "Img.jpg", null));
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(wallpaperPreviewScreen, "this$0");
                // Asks for the overlay permission first when it is missing
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? false : !Settings.canDrawOverlays(wallpaperPreviewScreen)) {
                    // The first dialog is hidden, not discarded. Actions 5 and 6 show it again.
                    wallpaperPreviewScreen.getDialog().dismiss();
                    // secondDialog is a plain Dialog, so unlike the first it is not forced
                    // full-screen or immersive.
                    wallpaperPreviewScreen.secondDialog = new Dialog(wallpaperPreviewScreen);
                    wallpaperPreviewScreen.getSecondDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Window window = wallpaperPreviewScreen.getSecondDialog().getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    wallpaperPreviewScreen.getSecondDialog().setCancelable(true);
                    // Lookups follow the first dialog's pattern in the order apply, applyTv,
                    // cancel, mainLayHolder, permissiondialog, popuptext1.
                    View dialogView = wallpaperPreviewScreen.getLayoutInflater().inflate(R.layout.dialog_permission_request_lyt, null, false);
                    ConstraintLayout apply = ViewUtils.findChildViewById(dialogView, R.id.apply);
                    if (apply != null) {
                        TextView applyTv = ViewUtils.findChildViewById(dialogView, R.id.applyTv);
                        if (applyTv != null) {
                            ImageView cancel = ViewUtils.findChildViewById(dialogView, R.id.cancel);
                            if (cancel != null) {
                                ConstraintLayout mainLayHolder = ViewUtils.findChildViewById(dialogView, R.id.mainLayHolder);
                                if (mainLayHolder != null) {
                                    missingId = R.id.permissiondialog;
                                    ImageView permissionDialog = ViewUtils.findChildViewById(dialogView, R.id.permissiondialog);
                                    if (permissionDialog != null) {
                                        missingId = R.id.popuptext1;
                                        if (((TextView) ViewUtils.findChildViewById(dialogView, R.id.popuptext1)) != null) {
                                            wallpaperPreviewScreen.getSecondDialog().setContentView((ConstraintLayout) dialogView);
                                            // Cancel maps to action 5, and apply to action 6,
                                            // which also opens the overlay settings.
                                            cancel.setOnClickListener(new WallpaperClickListener(wallpaperPreviewScreen, 5));
                                            apply.setOnClickListener(new WallpaperClickListener(wallpaperPreviewScreen, 6));
                                            ViewUtils.loadScreenSize(wallpaperPreviewScreen);
                                            ViewUtils.setSize(mainLayHolder, 840, 1140);
                                            ViewUtils.setSize(cancel, 42, 42);
                                            ViewUtils.setSize(permissionDialog, 762, 674);
                                            ViewUtils.setSize(apply, 490, 124);
                                            wallpaperPreviewScreen.getSecondDialog().show();
                                            return;
                                        }
                                    }
                                }
                            } else {
                                missingId = R.id.cancel;
                            }
                        } else {
                            missingId = R.id.applyTv;
                        }
                    } else {
                        missingId = R.id.apply;
                    }
                    // For example, a missing applyTv sets missingId to R.id.applyTv before this
                    // throw. A missing mainLayHolder keeps the initial value.
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
                }
                // The path and the name go in mutable Ref holders rather than plain strings, so
                // whatever holds them can read or replace the values later.
                Ref.ObjectRef pathHolder = new Ref.ObjectRef();
                File filesDir = wallpaperPreviewScreen.getFilesDir();
                File file = new File(filesDir, "image");
                if (!file.exists()) {
                    file.mkdirs();
                }
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                pathHolder.element = absolutePath;
                Ref.ObjectRef nameHolder = new Ref.ObjectRef();
                // The overlay file gets its own name, so it and the wallpaper's Img.jpg can sit
                // side by side in the same folder.
                nameHolder.element = "OverlayImg.png";
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WriteOverlayImageCoroutine(wallpaperPreviewScreen, pathHolder, nameHolder, null));
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(wallpaperPreviewScreen, "this$0");
                wallpaperPreviewScreen.getSecondDialog().dismiss();
                // Closing the permission dialog brings the user back to the choice dialog without
                // saving anything.
                wallpaperPreviewScreen.getDialog().show();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(wallpaperPreviewScreen, "this$0");
                int sdkInt = Build.VERSION.SDK_INT;
                // The second test repeats the API check. The whole condition holds only from API
                // 23, when overlay drawing is still not allowed.
                if ((sdkInt >= Build.VERSION_CODES.M ? !Settings.canDrawOverlays(wallpaperPreviewScreen) : false) && sdkInt >= Build.VERSION_CODES.M) {
                    try {
                        String packageUri = "package:" + wallpaperPreviewScreen.getPackageName();
                        // The package URI points the system overlay settings page at this app.
                        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(packageUri));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        wallpaperPreviewScreen.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This runs whether or not settings opened, so the choice dialog is back when the
                // user returns, and the overlay button has to be tapped again to save.
                wallpaperPreviewScreen.getSecondDialog().dismiss();
                wallpaperPreviewScreen.getDialog().show();
                return;
            }
        }
    }
}
