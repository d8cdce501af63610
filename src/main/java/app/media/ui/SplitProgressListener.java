/*
 * Receives progress callbacks from the video cutter and logs each value. It then posts to the main
 * handler, which sets the dialog to the fragment's progressValue; the reported float itself is
 * only logged.
 */
package app.media.ui;

import android.util.Log;
import com.video.cutter.listener.ProgressListener;

public class SplitProgressListener implements ProgressListener {
    public final SplitterFragment splitter;

    public SplitProgressListener(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

    @Override
    public void onProgress(float progress) {
        Log.d("Progresss ", "" + progress);
        this.splitter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SplitProgressListener.this.splitter.progressDialog.setProgress(SplitProgressListener.this.splitter.progressValue);
            }
        });
    }
}
