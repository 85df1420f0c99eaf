/*
 * Shows a swipeable full-screen gallery of remote images whose URLs come from the static list
 * Main2Activity.imageUrls, starting at the index in the "id" extra, with Picasso loading each
 * page. Save, set-as and share each take the current page's URL, keep its last path segment in
 * imagePath, raise their own int flag and start a DownloadTask. The task fetches the URL to a
 * timestamped file in Downloads off the main thread. Its onPostExecute reads the flags to choose
 * what to do with the file and clears each flag it handles, or all three on failure. The task
 * writes saveDir, imageFile and imageName as activity fields, and each new download overwrites
 * them.
 */
package com.zennevan.saxygirlwallpapersnew.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.zennevan.saxygirlwallpapersnew.R;

import base.BaseActivity;

import adapters.OnlineImageAdapter;
import pager.ImagePagerAdapter;
import media.MediaScanHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

public class OnlineDollFullImages extends BaseActivity {
    public int startPosition;
    public ImageView cancelButton;
   public OnlineImageAdapter imageAdapter;
    public ImagePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public List<ImageView> imageViews = new ArrayList<ImageView>();
    public Bitmap mBitmap;
    public RelativeLayout progressLayout;
    public String imagePath;
    public File saveDir;
    public int wallpaperFlag;
    public File imageFile;
    public int saveFlag;
    public int shareFlag;
    public String imageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes first, even ahead
        // of super.onCreate; with FLAG_FULLSCREEN it removes both the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // An empty VM policy lets file:// URIs be passed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setTitle("Romantic Wallpapers");
        setContentView(R.layout.onlineviewpager);
        progressLayout = findViewById(R.id.Progress1);
       cancelButton = findViewById(R.id.img_dialog_cancel);
       cancelButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               onBackPressed();
           }
       });
               Animation anim= AnimationUtils.loadAnimation(this ,R.anim.anim_alpha);
               Bundle extra = getIntent().getExtras();
        // getExtras is dereferenced directly, so the launching intent must carry extras; an absent
        // "id" yields 0 and the first page.
        startPosition = extra.getInt("id");
        imageAdapter = new OnlineImageAdapter(this);

        // The loop bound is the adapter's count but the URL comes from Main2Activity.imageUrls, so
        // that list must hold at least that many entries. Picasso loads asynchronously, so a page
        // can still be empty when whatsapps reads its drawable.
        for (int i = 0; i < imageAdapter.getCount(); i++) {
           ImageView imageView = new ImageView(this);
            Picasso.with(OnlineDollFullImages.this).load(Main2Activity.imageUrls.get(i).toString()).into(imageView);
            imageViews.add(imageView);
        }
                // Only OutOfMemoryError from creating and attaching the adapter is caught; the
                // message is read and dropped, and the activity carries on.
                try {
                    pagerAdapter = new ImagePagerAdapter(imageViews);
                    viewPager = findViewById(R.id.pager);
                    viewPager.setAdapter(pagerAdapter);

                    viewPager.setCurrentItem(startPosition);

                }
                catch (OutOfMemoryError e){
                e.getMessage();
                }
    }


    /**
     * Hands a fixed web URL to whichever app handles ACTION_VIEW for it.
     */
    public void openNewApp(View v){
        String url = "https://play.google.com/store/apps/details?id=com.example.quotesapp&hl=en";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }



    public void save1(View v) {
        // The overlay stays visible until onPostExecute hides it, on both the success and the
        // failure path.
        progressLayout.setVisibility(View.VISIBLE);
        int pos=viewPager.getCurrentItem();
        imagePath =Main2Activity.imageUrls.get(pos).toString();
        String temp=imagePath;
        imagePath=temp.substring(temp.lastIndexOf("/",temp.length()));
        // onPostExecute tests this flag for the "saved" toast and resets it to 0.
        saveFlag=1;
                // execute hands the URL to doInBackground as urls[0] and runs that on a background
                // thread; the result arrives later in onPostExecute on the main thread.
                new DownloadTask().execute(Main2Activity.imageUrls.get(pos).toString());
    }



    /**
     * Same preparation as save1, without the overlay; wallpaperFlag makes onPostExecute open the
     * "Set As" chooser on the downloaded file.
     */
    public void setWallPaper(View v) {
        int pos=viewPager.getCurrentItem();
        imagePath =Main2Activity.imageUrls.get(pos).toString();
        String temp=imagePath;
        imagePath=temp.substring(temp.lastIndexOf("/",temp.length()));
        wallpaperFlag=1;
               new DownloadTask().execute(Main2Activity.imageUrls.get(pos).toString());
    }

    /**
     * Same preparation again; shareFlag makes onPostExecute send the downloaded file through a
     * "Share via" chooser.
     */
    public void share1(View v) {
        int pos=viewPager.getCurrentItem();
        imagePath =Main2Activity.imageUrls.get(pos).toString();
        String temp=imagePath;
        imagePath=temp.substring(temp.lastIndexOf("/",temp.length()));
        shareFlag=1;
            new DownloadTask().execute(Main2Activity.imageUrls.get(pos).toString());
    }

    // Downloads the image, then saves, sets or shares it depending on the flags set by the caller
    public class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... urls) {
            try {
                URLConnection urlConnection = new URL(urls[0]).openConnection();
                urlConnection.connect();
                // getContentLength returns -1 when the server sends no length, making the
                // percentage negative; if it is 0, the division throws and the download fails.
                int fileLength = urlConnection.getContentLength();
                InputStream input = urlConnection.getInputStream();
                // The file name comes from the current time, not from imagePath, so downloading
                // the same URL twice gives two files. imageFile is kept in a field because
                // onPostExecute reads it.
                saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Couples Images");
                imageFile = new File(saveDir, "share_image_" + System.currentTimeMillis() + ".jpg");
                imageFile.getParentFile().mkdirs();
                new MediaScanHelper(getApplicationContext(), saveDir);
                saveDir.mkdirs();
                new MediaScanHelper(getApplicationContext(), saveDir);
                String fullPath = saveDir.toString() + imagePath;
                imageName = imagePath;
                Log.e("TAG", imageName);
                FileOutputStream output = new FileOutputStream(imageFile);
                // Copies in chunks of up to 1024 bytes, while total counts the bytes so far for
                // the percentage. For a 2048-byte body read as two full chunks, the progress
                // values are 50 and then 100. total is a long, so total * 100 stays in range for
                // large files.
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return null;
            } catch (Exception e) {
            }
            return "Download Failed.";

        }

        /** Runs on the main thread after the download; s is null on success, else the message to show. */
        @SuppressLint("WrongThread")
        @Override
        public void onPostExecute(String s) {
            // Failure path: it hides the overlay, shows the message and clears all three flags so
            // the next tap starts clean.
            if (s != null) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                saveFlag = wallpaperFlag = shareFlag = 0;
                return;
            }
            if (saveFlag == 1) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Image Saved to Downloads Folder.", Toast.LENGTH_SHORT).show();
                saveFlag = 0;
            }
            // Reached only after a successful download, whichever flags are set, including after a
            // plain save.
            new MediaScanHelper(getApplicationContext(), saveDir);
            // The downloaded file is decoded into a bitmap; the set-as and share branches
            // re-encode it at quality 100 into the same file before sending its URI.
            Bitmap b = BitmapFactory.decodeFile(imageFile.toString());
            if (wallpaperFlag == 1) {
                Uri picUri = Uri.fromFile(imageFile);
                Intent setWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
                try {
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (Exception localException) {
                }
                setWallpaper.setDataAndType(picUri, "image/jpg");
                setWallpaper.putExtra("mimeType", "image/jpg");
                startActivityForResult(Intent.createChooser(setWallpaper, "Set As"), 200);
                wallpaperFlag = 0;
            }
            // Checked separately from wallpaperFlag, so if both flags are set when a download
            // finishes, both the set-as chooser and the share chooser are started.
            if (shareFlag == 1) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try {
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (Exception localException) {
                }
                i.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                startActivity(Intent.createChooser(i, "Share via"));
                shareFlag = 0;
            }
        }
    }
    /**
     * Compresses the page's bitmap at quality 100 into Pictures and sends it to one fixed package
     * with no chooser. An ActivityNotFoundException from startActivity, raised when that package
     * is absent, is caught and shown as a toast.
     */
    public void whatsapps(View v) {
        // Shares the bitmap already in the view rather than downloading; the cast requires
        // Picasso to have finished with a BitmapDrawable.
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
            Toast.makeText(OnlineDollFullImages.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
        Uri sharedFileUri = Uri.fromFile(mSavedImageFile);
        i.putExtra(android.content.Intent.EXTRA_STREAM, sharedFileUri);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException error) {
            Toast.makeText(OnlineDollFullImages.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

}
