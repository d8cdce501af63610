/*
 * Saves a split video part into the status directory. It copies the file there, requests a media
 * scan of the renamed path, and renames the copy so a fixed-length prefix is dropped. A toast then
 * shows the saved location. If the copy fails, a failure toast is shown and nothing else happens.
 */
package app.adapter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.status.util.StatusSaver;

import com.whats.studio.R;

import java.io.File;
import java.io.IOException;
import org.apache.commons.io.FileUtils;

public class SaveFileClickListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    public final File file;

    public SaveFileClickListener(ResultAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        // The status directories are ensured before the destination path is built, so the copy has
        // a folder to land in.
        StatusSaver.ensureDirectories(context);
        String dir = StatusSaver.statusDir + File.separator;
        String oldFileName;
        String newFileName;
        File statusFolder = new File(dir);
        oldFileName = file.getPath();
        // Keeps only the name after the last "/", e.g. "/a/b/clip.mp4" gives "clip.mp4".
        oldFileName = oldFileName.substring(oldFileName.lastIndexOf("/") + 1);
        try {
            // A failed copy is logged and told, and nothing is scanned or renamed.
            FileUtils.copyFileToDirectory(file, statusFolder);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
            return;
        }
        // strips the fixed-length prefix from the split file's name
        newFileName = oldFileName.substring(12);
        // The new name keeps characters from index 12 on, e.g. a 20-character name keeps its last
        // 8; a name shorter than 12 characters makes the substring call throw.
        File savedFile = new File(dir + newFileName);
        // The scan is requested for the stripped name before the rename below runs, and both
        // scanner callbacks do nothing.
        MediaScannerConnection.scanFile(context, new String[]{savedFile.getAbsolutePath()}, new String[]{"video/*"}, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() { }

            @Override
            public void onScanCompleted(String path, Uri uri) { }
        });
        // The copy still carries the old name inside dir, so this renames that copy; the source
        // file stays where it was.
        new File(dir, oldFileName).renameTo(new File(dir, newFileName));
        Toast.makeText(
                context,
                context.getResources().getString(R.string.saved_to) + dir + newFileName,
                Toast.LENGTH_LONG
        ).show();
    }
}
