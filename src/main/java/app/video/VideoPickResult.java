/*
 * Handles the picker's activity result. On RESULT_OK, with a selected uri and a trimmer holder on
 * the builder, it prepares the holder's splitter fragment and shows its interstitial ad if one is
 * stored. It then tries to resolve a file path from the uri, reads the video duration and counts
 * 30-second parts. Finally it shows a progress dialog sized to that count and starts a
 * VideoSplitter on a new thread. A null uri or holder ends the method with no effect.
 */
package app.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gun0912.tedonactivityresult.model.ActivityResult;

import app.files.PathUtils;

import app.media.ui.ClearVideosListener;
import app.media.ui.MediaSelectedListener;
import app.media.ui.SplitterFragment;
import app.media.ui.VideoSplitter;

import app.status.util.StatusSaver;

import app.video.listener.TrimmerHolder;

import java.io.File;
import io.reactivex.functions.Consumer;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class VideoPickResult implements Consumer<Object> {
   public final PickerBuilder builder;

   public VideoPickResult(PickerBuilder builder) {
      this.builder = builder;
   }

   @Override
   public final void accept(Object value) {
      ActivityResult result = (ActivityResult)value;
      // Any result code other than RESULT_OK does nothing.
      if (result.getResultCode() == Activity.RESULT_OK) {
         Intent data = result.getData();
         // Only the single selected uri drives the rest; when it is null nothing further happens.
         Uri uri = data.getParcelableExtra("EXTRA_SELECTED_URI");
         data.getParcelableArrayListExtra("EXTRA_SELECTED_URI_LIST");
         if (uri != null) {
            TrimmerHolder holder = this.builder.trimmerHolder;
            if (holder != null) {
               // The holder is cast to MediaSelectedListener, so any other TrimmerHolder type
               // throws ClassCastException here.
               SplitterFragment splitter = ((MediaSelectedListener)holder).splitter;
               StatusSaver.ensureDirectories(splitter.context);
               splitter.loadInterstitialAd();
               // The field is read right after the load call, so show runs only if an ad is
               // already stored there; otherwise a debug line is logged and the flow carries on.
               InterstitialAd interstitialAd = splitter.interstitialAd;
               if (interstitialAd != null) {
                  interstitialAd.show(splitter.getActivity());
               } else {
                  Log.d("TAG", "The interstitial ad wasn't ready yet.");
               }

               // These values are reset for each pick; partCount stays 1 if reading the duration
               // fails.
               splitter.partCount = 1;
               splitter.progressValue = 1;
               splitter.startOffset = 0;
               // A segmentEnd of 30 equals the 30-second part length used for partCount below.
               splitter.segmentEnd = 30;
               Context context = splitter.context;
               String path = null;
               Uri contentUri = null;
               String text;
               // The uri kind picks the branch: document uris by provider authority, then file
               // uris, then Google Photos content uris, then any other content uri through a data
               // column query. A uri matching none of these leaves path null.
               if (DocumentsContract.isDocumentUri(context, uri)) {
                  if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                     // An id such as primary:Movies/a.mp4 splits into a volume and a relative
                     // path, and only the primary volume yields a path under external storage.
                     String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                     if ("primary".equalsIgnoreCase(parts[0])) {
                        path = Environment.getExternalStorageDirectory() + "/" + parts[1];
                     }
                  } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                     text = DocumentsContract.getDocumentId(uri);
                     Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                     // Newer systems give ids such as "msf:12" or "raw:/path", which leave path null.
                     if (TextUtils.isDigitsOnly(text)) path = PathUtils.getDataColumn(context, ContentUris.withAppendedId(downloadsUri, Long.valueOf(text)), null, null);
                  } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                     String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                     // The id prefix picks the MediaStore table, and any other prefix leaves
                     // contentUri null.
                     String type = parts[0];
                     if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                     } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                     } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                     }

                     // The part after the colon is the row id matched against _id.
                     path = PathUtils.getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
                  }
               } else if (!"content".equalsIgnoreCase(uri.getScheme())) {
                  // A non-content uri yields a path only for the file scheme; other schemes leave
                  // it null.
                  if ("file".equalsIgnoreCase(uri.getScheme())) {
                     path = uri.getPath();
                  }
               } else if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                  // For this authority the last path segment is taken as the path itself.
                  path = uri.getLastPathSegment();
               } else {
                  path = PathUtils.getDataColumn(context, uri, null, null);
               }

               // The video is read through the uri, so an unresolved path only leaves the name empty.
               File file = new File(path == null ? "" : path);
               MediaMetadataRetriever retriever = new MediaMetadataRetriever();

               try {
                  retriever.setDataSource(splitter.context, uri);
                  // Duration in milliseconds, turned into seconds.
                  long seconds = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000L;
                  retriever.release();
                  // Seconds are rounded up to whole 30-second parts: 95 s gives 3 with a remainder
                  // of 5, so 4 parts; 60 s gives exactly 2; 20 s gives 0 plus 1; 0 s gives 0.
                  splitter.partCount = (int)(seconds / 30L);
                  if (seconds % 30L != 0L) {
                     ++splitter.partCount;
                  }

                  file.getName().replace(".mp4", "");
                  splitter.progressDialog = new ProgressDialog(splitter.context);
                  // The dialog cannot be dismissed by back or outside touches, only by the Cancel
                  // button.
                  splitter.progressDialog.setCancelable(false);
                  // The bar's maximum is the part count computed above.
                  splitter.progressDialog.setMax(splitter.partCount);
                  // For a 95-second video the title reads "Video will be split into 4 Parts".
                  text = "Video will be split into " + splitter.partCount + " Parts";
                  splitter.progressDialog.setTitle(text);
                  splitter.progressDialog.setMessage("Splitting..");
                  splitter.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                  // The Cancel button passes the splitter to ClearVideosListener.
                  splitter.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new ClearVideosListener(splitter));
                  splitter.progressDialog.show();
                  // The dialog is already showing when the splitting task starts on its own
                  // thread, so the work runs off the thread that called accept.
                  VideoSplitter task = new VideoSplitter(splitter, uri);
                  new Thread(task).start();
               } catch (Exception e) {
                  // Any failure in the block, such as a missing duration, ends here with a short
                  // toast and no dialog.
                  Toast.makeText(splitter.context, "Selected an invalid file", Toast.LENGTH_SHORT).show();
               }
            }
         }
      }
   }
}
