/*
 * A shared callback for media scans that does nothing; DownloadTask passes it to
 * MediaScannerConnection.scanFile.
 */
package app.status.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanCallback INSTANCE = new MediaScanCallback();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
