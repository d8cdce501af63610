/*
 * Plays a result part by starting VideoPlayActivity with the file's absolute path in the
 * "VideoPath" extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.whats.studio.activity.VideoPlayActivity;

import java.io.File;

public class VideoPlayClickListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    public final File file;

    public VideoPlayClickListener(ResultAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // The intent is started from the adapter's context with no extra flags, so that context
        // must be able to start activities.
        adapter.context.startActivity(
            new Intent(
                    adapter.context,
                    VideoPlayActivity.class
            ).putExtra(
                    "VideoPath",
                    file.getAbsolutePath()
            )
        );
    }
}
