package app.viewer.listeners;

import android.util.Log;
import android.widget.Toast;

import com.whats.studio.activity.PreviewActivity;

import java.util.List;

/**
 * Runs the save once storage permissions are granted.
 */
public class PreviewPermissionCallback implements c.g.b.b_2 {
    public final PreviewActivity activity;

    public PreviewPermissionCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The save goes ahead whether or not the ad was ready.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.d(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        activity.speedDial.d();
        activity.statusHelper.saveStatus(activity.status, activity);
    }

    @Override
    public void b(List<String> deniedPermissions) {
        // A denial only shows a toast; nothing is saved.
        Toast.makeText(activity, "Need permission", Toast.LENGTH_SHORT).show();
    }
}
