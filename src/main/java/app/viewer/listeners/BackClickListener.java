/*
 * Click listener that passes a view click to the held FullViewActivity's back-press handling, as
 * if the system back key had been pressed.
 */
package app.viewer.listeners;

import android.view.View;

import com.whats.studio.activity.FullViewActivity;

public class BackClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public BackClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
