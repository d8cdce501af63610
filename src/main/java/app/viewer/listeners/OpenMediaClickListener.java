/*
 * Click listener that shares the FullViewActivity's current file through StatusSaver, using
 * shareVideo for names containing .mp4 and shareImage for all others.
 */
package app.viewer.listeners;

import android.util.Log;
import android.view.View;

import app.status.util.StatusSaver;
import com.whats.studio.activity.FullViewActivity;

public class OpenMediaClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public OpenMediaClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The file is looked up at activity.position when the click happens, and its getPath value
        // is passed rather than the absolute path.
        if (activity.imageFiles.get(activity.position).getName().contains(".mp4")) {
            Log.d("SSSSS", "onClick: " + activity.imageFiles.get(activity.position) + "");
            StatusSaver.shareVideo(activity.activity, activity.imageFiles.get(activity.position).getPath());
        } else {
            StatusSaver.shareImage(activity.activity, activity.imageFiles.get(activity.position).getPath());
        }
    }
}
