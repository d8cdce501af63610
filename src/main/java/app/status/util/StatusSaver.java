/*
 * Saves, shares and scans status media. Static fields hold the output folders and flags shared
 * with the UI. The folders start in the public Downloads directory, and ensureDirectories switches
 * them to app-specific Downloads folders from API 30. From API 29, saveStatus reads the status
 * through its URI on a background DownloadTask under a timestamped name. Below API 29 it copies
 * the file directly, renames the copy and asks the media scanner to index it. The share helpers
 * build ACTION_SEND intents and use FileProvider URIs on newer releases.
 */
package app.status.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.whats.studio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.model.StatusModel;
import org.apache.commons.io.FileUtils;

public class StatusSaver {

    /**
     * These values are used as they stand below API 30. ensureDirectories replaces both with
     * app-specific paths from API 30 on, so their value depends on whether it has run yet.
     */
    public static File statusDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WhatsStudio/Status");
    public static File splitterDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WhatsStudio/Splitter");

    /**
     * Set by StatusPageChangeListener and cleared by StatusImageFragment.onResume.
     */
    public static boolean pageChanged;
    public static boolean refreshPending;

    /**
     * DownloadTask reads this context for its content resolver, its toasts and the media scan.
     */
    public Context context;
    /**
     * Set by saveStatus for the DownloadTask it starts next, which keeps its own copy.
     */
    public String fileName = "";

    public StatusSaver(Context context) {
        this.context = context;

    }

    public static void ensureDirectories(Context context) {
        // R is API 30, where both folders move under this app's own external files directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            statusDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/WhatsStudio/Status");
            splitterDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/WhatsStudio/Splitter");
        }
        // Folders that already exist are left alone; mkdirs also creates missing parents such as
        // WhatsStudio.
        if (!statusDir.exists()) {
            statusDir.mkdirs();
        }
        if (!splitterDir.exists()) {
            splitterDir.mkdirs();
        }
    }

    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // The toast is centred on screen instead of using the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Inserts the file into MediaStore first and shares the returned content URI string; any
     * failure, including a null result, is only logged.
     * From API 29 the file itself is shared through this app's FileProvider instead.
     */
    public static void shareImage(Context context, String path) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // insertImage runs on every API level and adds a gallery entry, even though from API
            // 29 the URI it returns is not shared.
            String nSavePath = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "", null);
            // The authority is the package name plus .provider; getUriForFile throws unless a
            // FileProvider with that authority covers the path, and the catch below then logs it.
            share.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".provider", new File(path)) :Uri.parse(nSavePath));
            share.setType("image/*");
            context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_image_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file straight to the com.whatsapp package; any exception from startActivity shows
     * the not-installed toast.
     */
    public static void shareToWhatsApp(Context context, String path, boolean isVideo) {
        Uri uri = null;
        // From API 24, where a file uri may not leave the app, the file is shared through this
        // app's FileProvider with the ".provider" authority suffix, plus the read-grant flag below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".provider",
                    new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        Intent waIntent = new Intent();
        waIntent.setAction(Intent.ACTION_SEND);
        // Setting the package targets that one app, so no chooser is shown.
        waIntent.setPackage("com.whatsapp");
        waIntent.putExtra(Intent.EXTRA_TEXT, "");
        waIntent.putExtra(Intent.EXTRA_STREAM, uri);
        Log.d("Share:", uri.getPath() + "");
        // isVideo alone picks the MIME type; the file itself is not inspected.
        waIntent.setType(isVideo ? "video/*" : "image/*");
        waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(waIntent);
        } catch (Exception e) {
            showToast(context, context.getResources().getString(R.string.whatsapp_not_installed));
        }
    }

    /**
     * Uses the same URI choice as shareToWhatsApp but goes through a chooser with the type
     * video/mp4. Only ActivityNotFoundException is caught, and it is shown as a long toast.
     */
    public static void shareVideo(Context context, String path) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".provider",
                    new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share Video using"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getResources().getString(R.string.no_app_installed), Toast.LENGTH_LONG).show();
        }
    }

    public void saveStatus(StatusModel statusModel, Context context) {
        ensureDirectories(context);
        String status_location = statusDir + File.separator;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // The URI ending in .mp4 means video. Anything else is saved under a .png name,
                // including .jpg sources, so a save at 123 ms is named status_123.png.
                if (statusModel.uri.toString().endsWith(".mp4")) {
                    fileName = "status_" + System.currentTimeMillis() + ".mp4";
                    // The field is set before the task is constructed, because DownloadTask copies
                    // it then. Setting it after execute would not reach this task.
                    new DownloadTask().execute(statusModel.uri.toString());
                } else {
                    fileName = "status_" + System.currentTimeMillis() + ".png";
                    new DownloadTask().execute(statusModel.uri.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String newPath = statusModel.filePath;
            // This local fileName shadows the field and holds the source name after the last
            // slash, which is also the name copyFileToDirectory gives the copy.
            String fileName = newPath.substring(newPath.lastIndexOf("/")+1);
            File statusFile = new File(newPath);
            File saveLocation=new File(status_location);
            try {
                // Commons IO copies the file into saveLocation under its source name. An
                // IOException shows the save-failed toast and ends the save.
                FileUtils.copyFileToDirectory(statusFile,saveLocation);
            } catch (IOException e) {
                e.printStackTrace();
                showToast(context, context.getResources().getString(R.string.save_failed));
                return;
            }
            // The first 12 characters are dropped, so a 20-character name keeps its last 8.
            String savedName = fileName.substring(12);
            File new_file=new File(status_location + savedName);
            if(statusModel.uri.toString().endsWith(".mp4")) {
                MediaScannerConnection.scanFile(context,
                        new String[]{ new_file.getAbsolutePath() }, new String[] { "video/*" },
                        new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {

                            }
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
            } else {
                MediaScannerConnection.scanFile(context,
                        new String[]{ new_file.getAbsolutePath() }, new String[] { "image/*" },
                        new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {

                            }
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
            }

            // Renames the copy within statusDir from its source name to the shortened name.
            new File(status_location, fileName).renameTo(new File(status_location, savedName));
            Toast.makeText(context, "Successfully Downloaded", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Copies the content at strArr[0] into statusDir under the fileName the outer StatusSaver held
     * when the task was made.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        public static final int DEFAULT_MODE = 0;
        /**
         * Because each task holds its own copy, two saves in quick succession keep separate names
         * even though they share the outer field.
         */
        public final String fileName = StatusSaver.this.fileName;

        @Override
        public String doInBackground(String... strArr) {
            OutputStream myOutput;
            try {
                // openInputStream throws FileNotFoundException, which is an IOException, when the
                // source cannot be opened, so that case also returns its error text.
                InputStream myInput = StatusSaver.this.context.getContentResolver().openInputStream(Uri.parse(strArr[0]));
                File file = new File(statusDir + File.separator + this.fileName);
                file.setWritable(true, false);
                myOutput = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at end of stream. A 2500-byte
                // file takes reads of 1024, 1024 and 452 bytes.
                while (true) {
                    int read = myInput.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    myOutput.write(buffer, 0, read);
                }
                myOutput.close();
                myInput.close();
            } catch (IOException e) {
                System.out.println("error in creating a file");
                e.printStackTrace();
                return e.toString();
            }
            // The result is null when the copy worked, and the error otherwise.
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // Runs on the main thread with doInBackground's result. Non-null shows the failure
            // toast; null shows the success toast and then scans the new file.
            if (str != null) {
                showToast(StatusSaver.this.context, StatusSaver.this.context.getResources().getString(R.string.save_failed));
                return;
            }
            showToast(StatusSaver.this.context, "Download Completed");

            try {
                // With a null MIME type array, the scanner infers each type from the file
                // extension.
                MediaScannerConnection.scanFile(context,//call this method is for in gallery status is show
                        new String[] {new File(statusDir + File.separator + this.fileName).getAbsolutePath()}, null,
                        MediaScanCallback.INSTANCE);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }


        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onProgressUpdate(String... strArr) {
        }
    }
}
