package app.media.ui;

import android.util.Log;

/**
 * Receives splitter progress on a worker thread and forwards it to the dialog on the main thread.
 */
public class SplitProgressListener implements c.h.a.g.h_2 {
    public final SplitterFragment splitter;

    public SplitProgressListener(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

    @Override
    public void a(float progress) {
        Log.d("Progresss ", "" + progress);
        this.splitter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog shows progressValue, not the float reported to this callback.
                SplitProgressListener.this.splitter.progressDialog.setProgress(SplitProgressListener.this.splitter.progressValue);
            }
        });
    }
}
