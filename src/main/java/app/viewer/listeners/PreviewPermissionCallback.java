/*
 * Storage-permission result handler for PreviewActivity. When permission is granted it shows the
 * interstitial if one has loaded, closes the speed dial and saves the current status; when it is
 * denied it shows a short toast.
 */
package app.viewer.listeners;

import android.util.Log;
import android.widget.Toast;

import com.whats.studio.activity.PreviewActivity;

import java.util.List;
import com.gun0912.tedpermission.PermissionListener;

public class PreviewPermissionCallback implements PermissionListener {
    public final PreviewActivity activity;

    public PreviewPermissionCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // InterstitialLoadCallback sets or clears this field, so null means no ad has loaded yet
        // or the load failed; the save goes ahead in either case.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        activity.speedDial.close();
        activity.statusHelper.saveStatus(activity.status, activity);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        Toast.makeText(activity, "Need permission", Toast.LENGTH_SHORT).show();
    }
}
