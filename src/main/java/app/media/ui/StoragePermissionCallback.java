/*
 * Handles the storage permission answer for a StatusImageFragment. A grant reloads its status
 * list, and a denial shows a short toast using the fragment's context.
 */
package app.media.ui;

import android.widget.Toast;

import java.util.List;
import com.gun0912.tedpermission.PermissionListener;

public class StoragePermissionCallback implements PermissionListener {
    public final StatusImageFragment fragment;

    public StoragePermissionCallback(StatusImageFragment statusImageFragment) {
        this.fragment = statusImageFragment;
    }

    @Override
    public void onPermissionDenied(List<String> list) {
        Toast.makeText(this.fragment.context, "Need permission", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionGranted() {
        this.fragment.loadStatuses();
    }
}
