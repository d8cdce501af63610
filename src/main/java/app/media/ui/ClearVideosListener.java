/*
 * Resets the splitter screen after the user confirms the clear dialog. It puts the split counters
 * back, empties the cached video list and deletes every file in the splitter folder, then the
 * folder itself. It then dismisses the progress dialog on the UI thread and switches the buttons
 * back to the empty state.
 */
package app.media.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import app.status.util.StatusSaver;

import java.io.File;

public class ClearVideosListener implements DialogInterface.OnClickListener {
    public final SplitterFragment splitter;

    public ClearVideosListener(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.splitter.hasSplitVideo = false;
        this.splitter.startOffset = 0;
        this.splitter.segmentEnd = 30;
        this.splitter.partCount = 1;
        this.splitter.progressValue = 1;
        this.splitter.videoList.clear();
        // The files are deleted first because File.delete removes a directory only when it is
        // empty.
        if (StatusSaver.splitterDir.isDirectory()) {
            File[] listFiles = StatusSaver.splitterDir.listFiles();
            for (File file : listFiles) {
                file.delete();
            }
            StatusSaver.splitterDir.delete();
        }
        ((Activity) this.splitter.context).runOnUiThread(new DismissDialogRunnable(this.splitter));
        this.splitter.addButton.setVisibility(View.VISIBLE);
        this.splitter.shareAllButton.setVisibility(View.GONE);
        this.splitter.emptyLayout.setVisibility(View.VISIBLE);
        this.splitter.addVideoButton.setVisibility(View.GONE);
        // loadVideos installs an adapter only after it finds result files, so the adapter can
        // still be null here.
        if (this.splitter.splitRecyclerView.getAdapter() != null) {
            this.splitter.splitRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
