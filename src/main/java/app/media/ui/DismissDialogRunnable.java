/*
 * Closes the splitter's progress dialog; ClearVideosListener runs it through runOnUiThread.
 */
package app.media.ui;

public class DismissDialogRunnable implements Runnable {
    public final SplitterFragment splitter;

    public DismissDialogRunnable(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

    @Override
    public void run() {
        this.splitter.progressDialog.dismiss();
    }
}
