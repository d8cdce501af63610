/*
 * Handles the answer to the add button's storage permission request. On grant it prepares the app
 * folders and opens the video picker; on denial it only shows a short toast.
 */
package app.media.ui;

import android.widget.Toast;

import app.status.util.StatusSaver;

import java.util.List;
import com.gun0912.tedpermission.PermissionListener;

public class PermissionCallback implements PermissionListener {
    public final SplitterFragment splitter;

    public PermissionCallback(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

    @Override
    public void onPermissionGranted() {
        StatusSaver.ensureDirectories(this.splitter.context);
        SplitterFragment.openVideoPicker(this.splitter);
    }

    @Override
    public void onPermissionDenied(List<String> list) {
        Toast.makeText(this.splitter.context, "Need permission", Toast.LENGTH_SHORT).show();
    }
}
