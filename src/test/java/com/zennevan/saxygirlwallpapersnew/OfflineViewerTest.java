/*
 * Tests the bundled-wallpaper viewer, opened through the launcher's offline grid by Driver.open,
 * which waits until the tapped page shows a bitmap of that page's width. Parallel arrays hold each
 * page's expected width, height and centre colour, and assertWallpaper checks a written JPEG file
 * against them. The tests cover closing, saving into the Downloads folder "Couples Images", the
 * failure toast, the set-as and share choosers, and direct sending with the app present and
 * absent.
 */
package com.zennevan.saxygirlwallpapersnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.zennevan.saxygirlwallpapersnew.Activity.OfflineRomanticImagesFullImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OfflineViewerTest {
    /**
     * Indexed by page: page 1 is expected to be 48 wide and 64 high with centre colour 0x43A047.
     */
    private static final int[] WIDTHS = {40, 48, 56};
    private static final int[] HEIGHTS = {60, 64, 72};
    private static final int[] COLOURS = {0x1E88E5, 0x43A047, 0x8E24AA};

    private static OfflineRomanticImagesFullImage openOn(int page) throws Exception {
        return Driver.open(OfflineRomanticImagesFullImage.class, R.id.offline_grid, page, WIDTHS[page]);
    }

    private static void assertWallpaper(Uri file, int page) {
        // The path doubles as the failure message, so a wrong extension shows the actual file.
        assertTrue(file.getPath(), file.getPath().endsWith(".jpg"));
        Driver.assertImage(file, WIDTHS[page], HEIGHTS[page], COLOURS[page]);
    }

    @Test
    public void opensOnTheTappedWallpaperAndCloses() throws Exception {
        OfflineRomanticImagesFullImage viewer = openOn(1);
        Driver.assertOnPageAndCloses(viewer, 1);
    }

    @Test
    public void saveWritesTheShownWallpaperToDownloads() throws Exception {
        OfflineRomanticImagesFullImage viewer = openOn(2);
        Driver.press(viewer, "Save");
        // Only saved[0] is read, so the folder is expected to hold just the one file this test
        // saved.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Couples Images").listFiles();
        assertWallpaper(Uri.fromFile(saved[0]), 2);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // The progress layout must be hidden once the save ends.
        assertEquals(View.GONE, viewer.progressLayout.getVisibility());
    }

    @Test
    public void saveReportsAnUnwritableFolder() throws Exception {
        OfflineRomanticImagesFullImage viewer = openOn(0);
        // A folder that refuses new files, even to root
        Files.createSymbolicLink(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Couples Images").toPath(), new File("/proc").toPath());
        // With the folder name linked to /proc, creating the save file fails, so the viewer must
        // show the failure toast and still hide its progress layout.
        Driver.press(viewer, "Save");
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, viewer.progressLayout.getVisibility());
    }

    @Test
    public void wallpaperOffersSetAsOnTheSavedFile() throws Exception {
        OfflineRomanticImagesFullImage viewer = openOn(0);
        Driver.press(viewer, "Wallpaper");
        ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        // The wrapped ATTACH_DATA intent must carry the file just written for page 0, checked as
        // 40 by 60 with centre colour 0x1E88E5.
        assertEquals(200, started.requestCode);
        assertEquals("Set As", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertWallpaper(attach.getData(), 0);
    }

    @Test
    public void shareOffersTheWallpaperWithTheAppsLine() throws Exception {
        OfflineRomanticImagesFullImage viewer = openOn(1);
        Driver.press(viewer, "Share");
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the start of the share text is fixed; the rest of the line is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sexy Girl Wallpaper"));
        assertWallpaper((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM), 1);
    }

    @Test
    public void whatsAppGetsTheWallpaperOrIsReportedMissing() throws Exception {
        OfflineRomanticImagesFullImage viewer = openOn(2);
        assertWallpaper(Driver.sendToWhatsApp(viewer), 2);
    }
}
