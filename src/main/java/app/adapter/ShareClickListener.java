/*
 * Click handler tied to one file: on click it passes the adapter's context and that file's path to
 * StatusSaver.shareVideo.
 */
package app.adapter;

import android.view.View;

import app.status.util.StatusSaver;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    public final File file;

    public ShareClickListener(ResultAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        StatusSaver.shareVideo(adapter.context, file.getPath());
    }
}
