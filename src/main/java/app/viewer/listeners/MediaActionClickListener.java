/*
 * Click listener that shares the FullViewActivity's file at the current position to WhatsApp
 * through StatusSaver, marking it as video when the file name contains .mp4.
 */
package app.viewer.listeners;

import android.view.View;

import app.status.util.StatusSaver;
import com.whats.studio.activity.FullViewActivity;

public class MediaActionClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public MediaActionClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is a substring test on the name, so a name such as clip.mp4.jpg also counts as
        // video; the two branches differ only in the boolean argument.
        if (activity.imageFiles.get(activity.position).getName().contains(".mp4")) {
            StatusSaver.shareToWhatsApp(activity.activity, activity.imageFiles.get(activity.position).getAbsolutePath(), true);
        } else {
            StatusSaver.shareToWhatsApp(activity.activity, activity.imageFiles.get(activity.position).getAbsolutePath(), false);
        }
    }
}
