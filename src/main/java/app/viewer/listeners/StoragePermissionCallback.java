/*
 * Storage-permission handler for MainTabActivity. When permission is granted it sets StatusSaver's
 * shared status directory: on Android 11 and up to the app's own Downloads folder under external
 * files, and on older versions through StatusSaver.ensureDirectories.
 */
package app.viewer.listeners;

import android.os.Build;
import android.os.Environment;

import app.status.util.StatusSaver;
import com.whats.studio.activity.MainTabActivity;

import java.util.List;
import com.gun0912.tedpermission.PermissionListener;

public class StoragePermissionCallback implements PermissionListener {
    public final MainTabActivity activity;

    public StoragePermissionCallback(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StatusSaver.statusDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            StatusSaver.ensureDirectories(activity);
        }
    }

    /**
     * A denial changes nothing, so the status directory keeps whatever value it had before.
     */
    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }
}
