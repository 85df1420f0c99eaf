/*
 * Checks the launcher through Driver. Both grids lay out three children and imageUrls equals the
 * resource array. Tapping an item starts the matching viewer with the tapped position as the "id"
 * extra.
 */
package com.zennevan.saxygirlwallpapersnew;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.zennevan.saxygirlwallpapersnew.Activity.Main2Activity;
import com.zennevan.saxygirlwallpapersnew.Activity.OfflineRomanticImagesFullImage;
import com.zennevan.saxygirlwallpapersnew.Activity.OnlineDollFullImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void showsTheBundledAndTheWebGrid() {
        Main2Activity launcher = Driver.launcher();
        assertEquals(3, ((GridView) launcher.findViewById(R.id.offline_grid)).getChildCount());
        // Three matches the bundled drawable count and, as asserted here, the number of configured
        // addresses. Only child views are counted, so no image server is started.
        assertEquals(3, ((GridView) launcher.findViewById(R.id.online_grid)).getChildCount());
        assertEquals(Arrays.asList(launcher.getResources().getStringArray(R.array.image_urls)), Main2Activity.imageUrls);
    }

    @Test
    public void tappingAnItemOpensItsViewerOnIt() {
        Main2Activity launcher = Driver.launcher();
        Intent offline = Driver.tap(launcher, R.id.offline_grid, 2);
        assertEquals(OfflineRomanticImagesFullImage.class.getName(), offline.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of reading as position zero.
        assertEquals(2, offline.getIntExtra("id", -1));
        Intent online = Driver.tap(launcher, R.id.online_grid, 1);
        assertEquals(OnlineDollFullImages.class.getName(), online.getComponent().getClassName());
        assertEquals(1, online.getIntExtra("id", -1));
    }
}
