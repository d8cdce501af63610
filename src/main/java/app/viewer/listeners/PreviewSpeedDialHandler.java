/*
 * Handles the three speed-dial actions on PreviewActivity for the current StatusModel: repost
 * straight to WhatsApp, share through a system chooser, or save once storage permission is
 * granted. Repost and share both close the dial and build the Uri the same way, from status.uri on
 * Android 10 and up or from a FileProvider Uri for status.filePath below that. They then start an
 * ACTION_SEND intent through the StatusSaver's context. Saving is handed to TedPermission, whose
 * PreviewPermissionCallback does the save. Each known action returns true to mark it consumed.
 */
package app.viewer.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.leinardi.android.speeddial.SpeedDialView;
import app.status.util.StatusSaver;
import app.model.StatusModel;
import com.whats.studio.R;
import com.whats.studio.activity.PreviewActivity;
import com.gun0912.tedpermission.normal.TedPermission;
import com.leinardi.android.speeddial.SpeedDialActionItem;

import java.io.File;

public class PreviewSpeedDialHandler implements SpeedDialView.OnActionSelectedListener {
    public final PreviewActivity activity;

    public PreviewSpeedDialHandler(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onActionSelected(SpeedDialActionItem actionItem) {
        switch (actionItem.getId()) {
            case R.id.fab_repost: {
                activity.speedDial.close();
                StatusSaver statusHelper = activity.statusHelper;
                StatusModel status = activity.status;
                // Android 10+ uses the stored content Uri, older versions the file path.
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = status.uri;
                } else {
                    // Below Android 10 the file is shared through this app's FileProvider, as a
                    // content Uri the receiving app can open.
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(status.filePath));
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // setPackage restricts the intent to the WhatsApp package, so when that package is
                // absent, startActivity throws and the catch shows the not-installed toast.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType(uri.toString().endsWith(".mp4") ? "video/*" : "image/*");
                // This grants the receiving app read access to the content Uri, which it needs in
                // order to open a FileProvider Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // The catch takes any exception, not only a missing activity, and reports
                    // every failure as WhatsApp not being installed.
                    statusHelper.context.startActivity(intent);
                } catch (Exception e) {
                    StatusSaver.showToast(statusHelper.context,
                            statusHelper.context.getResources().getString(R.string.whatsapp_not_installed));
                }
                return true;
            }
            case R.id.fab_share: {
                activity.speedDial.close();
                StatusSaver statusHelper = activity.statusHelper;
                StatusModel status = activity.status;
                Uri uri;
                // The Uri is chosen the same way as for repost.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = status.uri;
                } else {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(status.filePath));
                }
                Log.d("Share :", "" + uri.getPath());
                // Video goes out as video/mp4 with a read grant, through a chooser titled Share
                // Video using; if no app can take it, ActivityNotFoundException leads to a long
                // toast.
                if (uri.toString().endsWith(".mp4")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/mp4");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        statusHelper.context.startActivity(Intent.createChooser(intent, "Share Video using"));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(statusHelper.context,
                                statusHelper.context.getResources().getString(R.string.no_app_installed),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Image shares go through a chooser titled with share_image_via, and any
                    // failure is only printed as a stack trace, with no message to the user.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/*");
                        statusHelper.context.startActivity(Intent.createChooser(intent,
                                statusHelper.context.getResources().getString(R.string.share_image_via)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            case R.id.fab_save:
                // Both storage permissions are requested together, and TedPermission reports the
                // result to PreviewPermissionCallback, where the actual save happens.
                String[] PERMISSIONS = {
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                TedPermission.Builder permissionRequest = TedPermission.create();
                permissionRequest.setPermissionListener(new PreviewPermissionCallback(activity));
                permissionRequest.setPermissions(PERMISSIONS);
                permissionRequest.check();
                return true;
            // Returning false leaves an unrecognised action unconsumed, so the speed dial handles
            // it in its own default way.
            default:
                return false;
        }
    }
}
