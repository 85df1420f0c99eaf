/*
 * Shows a swipeable full-screen gallery of images bundled as drawable resources, opening at the
 * index given by the launching intent's "id" extra. onCreate builds one ImageView per resource
 * through the Universal Image Loader and hands the list to the pager adapter. Each action method
 * then reads the bitmap back out of the current page's view and compresses it to a timestamped
 * JPEG in public storage. Set-as and both share actions then pass that file's URI to another app.
 * The action methods rely on onCreate having run and on the current page's image having loaded
 * into a BitmapDrawable.
 */
package com.zennevan.saxygirlwallpapersnew.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.zennevan.saxygirlwallpapersnew.R;

import base.BaseActivity;

import adapters.OfflineImageAdapter;
import pager.ImagePagerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class OfflineRomanticImagesFullImage extends BaseActivity {
    /**
     * Page index taken from the "id" extra; the pager opens on it once the adapter is attached.
     */
    public int startPosition;
    public ImageView cancelButton;
    public RelativeLayout progressLayout;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    public OfflineImageAdapter imageAdapter;
    public ImagePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * One view per bundled image, in the order of OfflineImageAdapter.imageIds; the pager adapter
     * is built from this list, so pager page i shows resource i.
     */
    public List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Bitmap of the page last acted on; each action method overwrites it before compressing, so
     * nothing carries over between actions.
     */
    public Bitmap mBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty VM policy lets file:// URIs be passed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.view_pager);
        progressLayout = findViewById(R.id.Progress);

        cancelButton = findViewById(R.id.img_dialog_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // getExtras is dereferenced directly, so the launching intent must carry extras; if the
        // "id" key is absent, getInt returns 0 and the first page opens.
        Bundle extra = getIntent().getExtras();
        startPosition = extra.getInt("id");
        imageAdapter = new OfflineImageAdapter(this);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Options: a placeholder while loading, separate images for an empty URI and for failure,
        // memory and disk caching, EXIF orientation honoured, and RGB_565 decoding, which uses 2
        // bytes per pixel instead of 4 and drops alpha.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.place_holder);
        optionsBuilder.showImageForEmptyUri(R.drawable.hand);
        optionsBuilder.showImageOnFail(R.drawable.big_problem);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = optionsBuilder.build();

        ImageView imageView;
        for (int i = 0; i < imageAdapter.getCount(); i++) {
            imageView = new ImageView(this);
            imageLoader.displayImage("drawable://" + OfflineImageAdapter.imageIds[i], imageView, displayOptions);
            imageViews.add(imageView);
        }

        pagerAdapter = new ImagePagerAdapter(imageViews);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        // Called after setAdapter so the pager has pages to move to; ViewPager clamps an index
        // past the last page to the last one.
        viewPager.setCurrentItem(startPosition);
    }


    public void save1(View v) {
        // The overlay is shown before any work, and both the success path and the catch hide it
        // again.
        progressLayout.setVisibility(View.VISIBLE);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // Takes the bitmap currently held by the page's view, not the raw resource, so what gets
        // saved is whatever was decoded for display.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) pagerAdapter.getImageView(viewPager.getCurrentItem()).getDrawable();
        mBitmap = bitmapDrawable.getBitmap();
        // The timestamp keeps each save from overwriting the last.
        File mSavedImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Couples Images"), "share_image_" + System.currentTimeMillis() + ".jpg");
        // Creates "Download/Couples Images" if absent; the boolean result is ignored, so a failure
        // here only surfaces when the stream opens and the catch runs.
        mSavedImageFile.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(mSavedImageFile);
            // Quality 60 of 100 trades detail for a smaller file.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.close();
            Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
            progressLayout.setVisibility(View.GONE);
        } catch (Exception localException) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
        }
    }

    public void setWallPaper(View v) {
        // Same save as save1 but without the progress overlay; the saved file is then offered to
        // any app that accepts ACTION_ATTACH_DATA, the intent behind "Set as" choices.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) pagerAdapter.getImageView(viewPager.getCurrentItem()).getDrawable();
        mBitmap = bitmapDrawable.getBitmap();
        // The file is written before the URI is built.
        File mSavedImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Couples Images"), "share_image_" + System.currentTimeMillis() + ".jpg");
        mSavedImageFile.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(mSavedImageFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.close();
        } catch (Exception localException) {
            Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
            // Returning keeps the chooser from opening on a file that may be missing or partly
            // written.
            return;
        }
        Uri picUri = Uri.fromFile(mSavedImageFile);
        Intent setWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
        setWallpaper.setDataAndType(picUri, "image/jpg");
        setWallpaper.putExtra("mimeType", "image/jpg");
        startActivityForResult(Intent.createChooser(setWallpaper, "Set As"), 200);
    }

    public void share1(View v) {
        // Writes to Pictures rather than Downloads, then sends the file URI as EXTRA_STREAM
        // together with a text line through a chooser.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) pagerAdapter.getImageView(viewPager.getCurrentItem()).getDrawable();
        mBitmap = bitmapDrawable.getBitmap();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");
        String appName = "Sexy Girl Wallpaper";
        String appLink = "https://play.google.com/store/apps/details?id=com.example.wallpaperapp&hl=en";
        String shareMessage = appName + " Create By : " + appLink;
        i.putExtra(Intent.EXTRA_TEXT, shareMessage);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        File mSavedImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Couples Images"), "share_image_" + System.currentTimeMillis() + ".jpg");
        mSavedImageFile.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(mSavedImageFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.close();
        } catch (Exception localException) {
            Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
            return;
        }
        Uri sharedFileUri = Uri.fromFile(mSavedImageFile);
        i.putExtra(android.content.Intent.EXTRA_STREAM, sharedFileUri);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    /**
     * Same save-and-send as share1 but at quality 100 and with setPackage, so the intent goes
     * straight to one package with no chooser. If that package is absent, startActivity throws
     * ActivityNotFoundException, which the last catch turns into a toast.
     */
    public void whatsapps(View v) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) pagerAdapter.getImageView(viewPager.getCurrentItem()).getDrawable();
        mBitmap = bitmapDrawable.getBitmap();
        Intent i = new Intent(Intent.ACTION_SEND);
        String message = "Sexy Girl Wallpaper";
        String text = " Created By : ";
        String appLink = "https://play.google.com/store/apps/details?id=com.example.wallpaperapp&hl=en";
        String shareMessage = message + text + appLink;
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_TEXT, shareMessage);
        i.setPackage("com.whatsapp");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        File mSavedImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Couples Images"), "share_image_" + System.currentTimeMillis() + ".jpg");
        mSavedImageFile.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(mSavedImageFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception error) {
            Toast.makeText(OfflineRomanticImagesFullImage.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
        Uri sharedFileUri = Uri.fromFile(mSavedImageFile);
        i.putExtra(android.content.Intent.EXTRA_STREAM, sharedFileUri);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException error) {
            Toast.makeText(OfflineRomanticImagesFullImage.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }
}
