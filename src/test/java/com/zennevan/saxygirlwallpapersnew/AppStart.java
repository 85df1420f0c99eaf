/*
 * Runs the app's launcher under Robolectric while ImageHost serves images on the port of the first
 * image address. It then prints the launcher's class name, the child counts of its two grids and
 * every address in imageUrls, and stops the server.
 */
package com.zennevan.saxygirlwallpapersnew;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;
import com.zennevan.saxygirlwallpapersnew.Activity.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imagehost.ImageHost;

/**
 * Starts the app under Robolectric, its host here, and prints what the launcher shows:
 * mvn -q test -Dtest=AppStart (its name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer host = ImageHost.start(app.getResources().getStringArray(R.array.image_urls)[0]);
        // Finds the launcher from the package's launch intent instead of naming Main2Activity, so
        // the printed class is whichever activity the package declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(launcher.getClass().getSimpleName() + " shows "
                + ((GridView) launcher.findViewById(R.id.offline_grid)).getChildCount() + " bundled wallpapers and "
                + ((GridView) launcher.findViewById(R.id.online_grid)).getChildCount() + " web images:");
        for (String address : Main2Activity.imageUrls) {
            System.out.println("  " + address);
        }
        // A zero delay stops the server at once and releases its port.
        host.stop(0);
    }
}
