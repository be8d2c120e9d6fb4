/*
 * Downloads a banner image on a background thread, saves it to a private file, and eight seconds
 * later opens InstallApplicationActivity with the saved file name and the other values passed in.
 * The constructor only stores its thirteen arguments. doInBackground fetches and decodes the
 * banner URL off the main thread, and onPostExecute schedules the launch on the main thread. When
 * the launch runs, createImageFromBitmap writes the bitmap and supplies the file name sent as the
 * "banner" extra.
 */
package space.effect.photo.editor.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import space.effect.photo.editor.activities.InstallApplicationActivity;

public class DownloadImage extends AsyncTask<Void, Void, Bitmap> {
    String application_id, app_name, logo, banner,app_key,playstore_link, appstore_link,package_name,
            close_btn_background_clr, close_text_clr, install_btn_background_clr, install_text_clr;
    /**
     * Used for the file write and the activity start, so it is kept until the delayed launch runs
     * eight seconds after the download ends.
     */
    Context context ;
    public DownloadImage(String application_id, String app_name, String logo, String banner, String app_key,
                         String playstore_link,String  appstore_link,String package_name, String close_btn_background_clr, String close_text_clr,
                         String install_btn_background_clr, String install_text_clr, Context context) {
        this.application_id = application_id;
        this.app_name = app_name;
        this.logo = logo;
        this.banner = banner;
        this.app_key = app_key;
        this.playstore_link=playstore_link;
        this.appstore_link=appstore_link;
        this.package_name=package_name;
        this.close_btn_background_clr = close_btn_background_clr;
        this.close_text_clr = close_text_clr;
        this.install_btn_background_clr = install_btn_background_clr;
        this.install_text_clr = install_text_clr;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            // A malformed banner URL throws MalformedURLException, a subclass of IOException, so
            // it also reaches the catch below and yields a null result.
            URL url = new URL(banner);
            URLConnection connection = url.openConnection();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;

        } catch (IOException e) {
            System.out.println(e);
            // A null result still goes to onPostExecute, and the activity is still launched.
            return null;
        }
    }

    /**
     * Runs on the main thread, so the no-argument Handler binds to the main looper and the delayed
     * run() also executes there.
     */
    @Override
    protected void onPostExecute(final Bitmap result) {
        // Opens the install screen after a fixed delay
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // FLAG_ACTIVITY_NEW_TASK lets this start succeed even when context is not an
                // Activity, which Android otherwise rejects; the "banner" extra is a file name or
                // null.
                context.startActivity(new Intent(context, InstallApplicationActivity.class)
                        .putExtra("application_id", application_id)
                        .putExtra("app_name", app_name)
                        .putExtra("logo", logo)
                        .putExtra("banner", createImageFromBitmap(result))
                        .putExtra("app_key", app_key)
                        .putExtra("playstore_link", playstore_link)
                        .putExtra("appstore_link", appstore_link)
                        .putExtra("package_name", package_name)
                        .putExtra("close_btn_background_clr", close_btn_background_clr)
                        .putExtra("close_text_clr", close_text_clr)
                        .putExtra("install_btn_background_clr", install_btn_background_clr)
                        .putExtra("install_text_clr", install_text_clr)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, 8000);
    }

    /**
     * Returns "banner.jpg" after writing the bitmap to that app-private file as a quality-100
     * JPEG, replacing any earlier copy. A null bitmap makes compress throw NullPointerException,
     * which the catch turns into a null return.
     */
    public String createImageFromBitmap(Bitmap bitmap) {
        String fileName = "banner.jpg";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole JPEG is built in memory first, then written to the file in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // try-with-resources closes the file even when the write throws.
            try (FileOutputStream fo = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                fo.write(bytes.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileName = null;
        }
        return fileName;
    }

}
