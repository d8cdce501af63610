package app.media.ui;

import android.widget.Toast;

import app.status.util.StatusSaver;

import java.util.List;

/**
 * Storage permission result for the splitter: on grant, directories are created before the video
 * picker opens; on denial only a toast is shown.
 */
public class PermissionCallback implements c.g.b.b_2 {
    public final SplitterFragment splitter;

    public PermissionCallback(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

    @Override
    public void a() {
        StatusSaver.ensureDirectories(this.splitter.context);
        SplitterFragment.openVideoPicker(this.splitter);
    }

    @Override
    public void b(List<String> list) {
        Toast.makeText(this.splitter.context, "Need permission", Toast.LENGTH_SHORT).show();
    }
}
