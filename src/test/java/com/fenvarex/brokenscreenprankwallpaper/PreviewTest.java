/*
 * Runs WallpaperPreviewScreen on an image served by LoopbackServer; the image bytes are a drawable
 * read from the source tree and are compared with what the screen saves. open starts the screen
 * with the image URL and taps apply to show the choice dialog. saved checks the file under
 * filesDir/image and the path stored in the VPN_APP preferences. run takes the service the screen
 * started and runs it, so the wallpaper or overlay it sets can be checked. Downloads are
 * asynchronous, so tests wait with await before checking.
 */
package com.fenvarex.brokenscreenprankwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fenvarex.brokenscreenprankwallpaper.services.MyOverlayService;
import com.fenvarex.brokenscreenprankwallpaper.services.MyWallpaperService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoopbackServer server;
    private byte[] image;

    @Before
    public void setUp() throws Exception {
        // A path relative to the working directory, so the tests must run from the module folder.
        image = Files.readAllBytes(new File("src/main/res/drawable/ic_back.png").toPath());
        server = new LoopbackServer();
        server.files.put("/w.png", image);
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER");
        // Moves the main-looper clock two seconds on, past the window of about a second in which
        // backAndApplyDialog shows a repeated click is ignored, so that each test's first click
        // counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        server.close();
    }

    // Opens the preview of the served image and taps apply.
    private WallpaperPreviewScreen open() {
        Intent intent = new Intent(app, WallpaperPreviewScreen.class).putExtra("wallpaper", server.url("/w.png"));
        WallpaperPreviewScreen screen = Robolectric.buildActivity(WallpaperPreviewScreen.class, intent).setup().get();
        screen.binding.apply.performClick();
        return screen;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms give about 5 s; unlike MainScreenTest's version, a timeout fails
        // here.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private String saved(String name, String key) throws Exception {
        File file = new File(app.getFilesDir(), "image/" + name);
        assertArrayEquals(image, Files.readAllBytes(file.toPath()));
        assertEquals(file.getPath(), app.getSharedPreferences("VPN_APP", 0).getString(key, null));
        return file.getPath();
    }

    // Checks the screen started the service, then runs it.
    private <T extends Service> T run(Class<T> type) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Creates the service with the started intent and calls onStartCommand with flags 0 and
        // start id 1.
        return Robolectric.buildService(type, started).create().startCommand(0, 1).get();
    }

    @Test
    public void backAndApplyDialog() {
        WallpaperPreviewScreen screen = open();
        Dialog first = screen.getDialog();
        assertTrue(first.isShowing());
        assertNotNull(first.findViewById(R.id.setWallpaper));
        screen.binding.apply.performClick();
        // A second tap at once keeps the same dialog; after a one-second idle, a tap builds a new
        // one.
        assertSame(first, screen.getDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.binding.apply.performClick();
        assertNotSame(first, screen.getDialog());
        screen.binding.back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void setWallpaper() throws Exception {
        WallpaperPreviewScreen screen = open();
        screen.getDialog().findViewById(R.id.setWallpaper).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.wallpapersetsuccess), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.getDialog().isShowing());
        // Saved as Img.jpg although the served bytes are a PNG; only the bytes and the stored path
        // are compared.
        String path = saved("Img.jpg", "imagepath");
        run(MyWallpaperService.class);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The shadow bitmap records the file it was decoded from, which must be the saved copy.
        assertEquals(path, shadowOf(wallpaper).getCreatedFromPath());
    }

    @Test
    public void overlayWithoutPermission() {
        // ShadowSettings keeps this as static state, so each overlay test sets it first.
        ShadowSettings.setCanDrawOverlays(false);
        WallpaperPreviewScreen screen = open();
        screen.getDialog().findViewById(R.id.overlayScreen).performClick();
        assertFalse(screen.getDialog().isShowing());
        assertTrue(screen.getSecondDialog().isShowing());
        screen.getSecondDialog().findViewById(R.id.apply).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(screen.getSecondDialog().isShowing());
        assertTrue(screen.getDialog().isShowing());
    }

    @Test
    public void overlayWithPermission() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        WallpaperPreviewScreen screen = open();
        screen.getDialog().findViewById(R.id.overlayScreen).performClick();
        // With permission, the screen saves the image and then finishes itself, which marks the
        // download as done.
        await(screen::isFinishing);
        String path = saved("OverlayImg.png", "overlayimage");
        Service service = run(MyOverlayService.class);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The window-manager shadow lists the views the service added; the last one added is the
        // image view showing the overlay.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Service.WINDOW_SERVICE))).getViews();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) views.get(views.size() - 1)).getDrawable();
        assertEquals(path, shadowOf(shown.getBitmap()).getCreatedFromPath());
    }

    @Test
    public void downloadFileAnswers() throws Exception {
        // /none is not in files, so the server answers 404 and downloadFile returns this message
        // instead of a path.
        String answer = WallpaperPreviewScreen.downloadFile(app, server.url("/none"), app.getFilesDir().getPath(), "x");
        assertEquals("Please Enter Valid Name", answer);
        // Chunked means no Content-Length, so the download must read to the end of the stream to
        // get all the bytes.
        server.chunked = true;
        String path = WallpaperPreviewScreen.downloadFile(app, server.url("/w.png"), app.getFilesDir().getPath(), "y");
        assertArrayEquals(image, Files.readAllBytes(new File(path).toPath()));
    }
}
