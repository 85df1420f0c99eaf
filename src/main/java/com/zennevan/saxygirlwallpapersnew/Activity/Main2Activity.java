/*
 * Builds the launcher screen. It loads the image addresses from resources into the static
 * imageUrls list, then fills two grids, one of bundled wallpapers and one of web images. Each grid
 * gets a click listener that starts that grid's full-screen viewer with the tapped position as the
 * int extra "id".
 */
package com.zennevan.saxygirlwallpapersnew.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zennevan.saxygirlwallpapersnew.R;

import base.BaseActivity;

import adapters.OfflineImageAdapter;
import adapters.OnlineImageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: a grid of the bundled wallpapers and a grid of the web images; tapping one opens
 * its full-screen pager on that image.
 */
public class Main2Activity extends BaseActivity {
    public static List<String> imageUrls = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Must come before the online adapter is set, because that adapter reads imageUrls for its
        // count and views.
        imageUrls = Arrays.asList(getResources().getStringArray(R.array.image_urls));

        GridView offlineGrid = findViewById(R.id.offline_grid);
        offlineGrid.setAdapter(new OfflineImageAdapter(this));
        offlineGrid.setOnItemClickListener(opener(OfflineRomanticImagesFullImage.class));

        GridView onlineGrid = findViewById(R.id.online_grid);
        onlineGrid.setAdapter(new OnlineImageAdapter(this));
        onlineGrid.setOnItemClickListener(opener(OnlineDollFullImages.class));
    }

    /**
     * Shared by both grids; only the viewer class differs, and the listener captures it.
     */
    private AdapterView.OnItemClickListener opener(final Class<?> viewer) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Main2Activity.this, viewer);
                intent.putExtra("id", position);
                startActivity(intent);
            }
        };
    }
}
