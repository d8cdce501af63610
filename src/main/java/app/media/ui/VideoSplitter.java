package app.media.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.status.util.StatusSaver;

import java.io.File;
import com.video.cutter.UriSource;
import com.video.cutter.VideoCutter;

/**
 * Cuts a video into consecutive 30 second parts until progressValue passes partCount or
 * hasSplitVideo is cleared.
 */
public final class VideoSplitter implements Runnable {
   public final SplitterFragment splitter;
   public final Uri uri;

   public VideoSplitter(SplitterFragment splitter, Uri uri) {
      this.splitter = splitter;
      this.uri = uri;
   }

   @Override
   public final void run() {
      Log.d("Splitter", "Splitting");
      splitter.hasSplitVideo = true;
      // cuts the video into consecutive 30 second parts
      for(; splitter.hasSplitVideo; splitter.progressValue++) {
         Log.d("Splitter", "Splitting");
         // The loop stops once progressValue exceeds partCount, so partCount parts are
         // attempted, counting from a progressValue of 1.
         if (splitter.progressValue > splitter.partCount) {
            ((Activity)splitter.context).runOnUiThread(new SplitCompleteRunnable(splitter));
            break;
         }

         // The millisecond timestamp names each part; two parts started within the same
         // millisecond would share a file name.
         File output = new File(StatusSaver.splitterDir, "video_" + System.currentTimeMillis() + ".mp4");
         Context context = splitter.context;
         VideoCutter trimmer = new VideoCutter(context);

         try {
            trimmer.source = new UriSource(context, uri);
            // Offsets are kept in seconds and passed on in milliseconds, for example 30 becomes
            // 30000.
            trimmer.startMs = splitter.startOffset * 1000;
            trimmer.endMs = splitter.segmentEnd * 1000;
            trimmer.outputPath = output.getAbsolutePath();
            trimmer.progressListener = new SplitProgressListener(splitter);
            trimmer.cut();
         } catch (Exception e) {
            e.printStackTrace();
         }

         // Both bounds move by 30 even when trimming failed, so a failed part is skipped rather
         // than retried.
         splitter.startOffset += 30;
         splitter.segmentEnd += 30;
      }

   }
}
