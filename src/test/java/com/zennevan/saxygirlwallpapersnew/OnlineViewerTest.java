/*
 * Tests the web-image viewer against ImageHost, which each test starts on the port of the first
 * image address and stops afterwards. openOn taps the launcher's online grid and waits until the
 * page shows a bitmap of the expected width. Parallel arrays give each page's expected size and
 * centre colour. Save, set-as, share and direct send first download the shown image, so each test
 * runs the main looper until a toast or a started activity appears.
 */
package com.zennevan.saxygirlwallpapersnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.zennevan.saxygirlwallpapersnew.Activity.OnlineDollFullImages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import imagehost.ImageHost;

@RunWith(RobolectricTestRunner.class)
public class OnlineViewerTest {
    private static final int[] WIDTHS = {30, 36, 42};
    private static final int[] HEIGHTS = {50, 54, 58};
    private static final int[] COLOURS = {0xFB8C00, 0x00897B, 0xD81B60};

    private HttpServer host;

    @Before
    public void startHost() throws Exception {
        // Binds the port of the first address only.
        host = ImageHost.start(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.image_urls)[0]);
    }

    @After
    public void stopHost() {
        // Stopping after each test frees the port for the next test's startHost.
        host.stop(0);
    }

    private static OnlineDollFullImages openOn(int page) throws Exception {
        return Driver.open(OnlineDollFullImages.class, R.id.online_grid, page, WIDTHS[page]);
    }

    /** Presses the button and waits for the chooser that its download ends in. */
    private static Intent chooserAfter(OnlineDollFullImages viewer, String button) throws Exception {
        Driver.press(viewer, button);
        // Peeks rather than takes, so the intent stays queued for the caller and for
        // getNextStartedActivityForResult in the set-as test.
        Driver.idleUntil(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        return shadowOf(viewer).peekNextStartedActivity();
    }

    @Test
    public void opensOnTheTappedImageAndCloses() throws Exception {
        OnlineDollFullImages viewer = openOn(1);
        Driver.assertOnPageAndCloses(viewer, 1);
    }

    @Test
    public void saveDownloadsTheServedFileAndScansIt() throws Exception {
        OnlineDollFullImages viewer = openOn(2);
        Driver.press(viewer, "Save");
        // The download has not finished within the click, so the progress layout is still visible.
        assertEquals(View.VISIBLE, viewer.progressLayout.getVisibility());
        Driver.idleUntil(() -> "Image Saved to Downloads Folder.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, viewer.progressLayout.getVisibility());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Couples Images");
        // Page 2 is served from 3.jpg, so the saved file must match the served bytes exactly, not
        // just in size and colour.
        assertArrayEquals(Files.readAllBytes(ImageHost.IMAGES.resolve("3.jpg")), Files.readAllBytes(folder.listFiles()[0].toPath()));
        // The scan is checked against the folder's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(folder.getAbsolutePath()));
    }

    @Test
    public void saveReportsAFailedDownload() throws Exception {
        OnlineDollFullImages viewer = openOn(0);
        // Stopping the server after the page has loaded makes only the save's download fail, which
        // must end with the progress layout hidden and a failure toast.
        host.stop(0);
        Driver.press(viewer, "Save");
        Driver.idleUntil(() -> viewer.progressLayout.getVisibility() == View.GONE);
        assertEquals("Download Failed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperDownloadsThenOffersSetAs() throws Exception {
        OnlineDollFullImages viewer = openOn(0);
        assertEquals("Set As", chooserAfter(viewer, "Wallpaper").getStringExtra(Intent.EXTRA_TITLE));
        ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        Intent attach = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Page 0 is served as 30 by 50 with centre colour 0xFB8C00, checked within JPEG's error
        // rather than byte for byte.
        Driver.assertImage(attach.getData(), WIDTHS[0], HEIGHTS[0], COLOURS[0]);
    }

    @Test
    public void shareDownloadsThenOffersTheFile() throws Exception {
        OnlineDollFullImages viewer = openOn(1);
        Intent chooser = chooserAfter(viewer, "Share");
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Driver.assertImage((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM), WIDTHS[1], HEIGHTS[1], COLOURS[1]);
    }

    @Test
    public void whatsAppGetsTheShownImageOrIsReportedMissing() throws Exception {
        OnlineDollFullImages viewer = openOn(2);
        Driver.assertImage(Driver.sendToWhatsApp(viewer), WIDTHS[2], HEIGHTS[2], COLOURS[2]);
    }

    @Test
    public void moreAppsOpensTheStore() throws Exception {
        OnlineDollFullImages viewer = openOn(0);
        Driver.press(viewer, "More Apps");
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the start of the view address is checked, not the app id after it.
        assertTrue(view.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }
}
