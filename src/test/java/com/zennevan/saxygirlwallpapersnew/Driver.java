package com.zennevan.saxygirlwallpapersnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zennevan.saxygirlwallpapersnew.Activity.Main2Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import pager.ImagePagerAdapter;

/** Drives the app as a user does: from the launcher, through the layouts' buttons. */
final class Driver {

    static Main2Activity launcher() {
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    /** Taps an item of a launcher grid; returns the intent that it starts. */
    static Intent tap(Main2Activity launcher, int gridId, int position) {
        GridView grid = launcher.findViewById(gridId);
        // The position is also passed as the id, because getItemId returns the position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Robolectric records started intents instead of launching them; this takes the next one
        // and removes it from the queue.
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Opens a viewer from its launcher grid and waits until the page shows an image of that width. */
    static <T extends Activity> T open(Class<T> viewer, int gridId, int page, int width) throws Exception {
        // The viewer is built with the exact intent the tap produced, so it receives the same "id"
        // extra.
        T activity = Robolectric.buildActivity(viewer, tap(launcher(), gridId, page)).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        ImageView shown = ((ImagePagerAdapter) pager.getAdapter()).getImageView(page);
        // Width tells which image has arrived: the pages' images differ in width, so an empty view
        // or the wrong page's image never passes.
        idleUntil(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == width);
        return activity;
    }

    static void press(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches case-insensitively by substring. The exact-text check below
        // picks only the button whose label equals text.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
                view.performClick();
                return;
            }
        }
        fail("no button " + text);
    }

    /** Asserts that the viewer is on that page and that its close button finishes it. */
    static void assertOnPageAndCloses(Activity viewer, int page) {
        assertEquals(page, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        viewer.findViewById(R.id.img_dialog_cancel).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** Sends the shown image to WhatsApp, then again with WhatsApp absent; returns the file sent. */
    static Uri sendToWhatsApp(Activity viewer) {
        press(viewer, "WhatsApp");
        Intent send = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        // From here on, startActivity throws ActivityNotFoundException for intents that no app
        // resolves, so the second press finds no WhatsApp.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        press(viewer, "WhatsApp");
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 500 rounds with a 20 ms sleep give the ten seconds. The sleep lets background downloads
        // progress between idles.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition met during the last idle still passes.
        if (!condition.call()) {
            fail("timed out");
        }
    }

    /** Asserts that the image file is of that size and, within JPEG's error, of that colour. */
    static void assertImage(Uri file, int width, int height, int colour) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
        // Only the centre pixel is compared.
        int pixel = bitmap.getPixel(width / 2, height / 2);
        // Compares the blue, green and red bytes (shifts 0, 8, 16) and ignores alpha. Each may be
        // off by 16: an expected 0x1E accepts 0x0E to 0x2E.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(colour >> shift & 0xFF, pixel >> shift & 0xFF, 16);
        }
    }
}
