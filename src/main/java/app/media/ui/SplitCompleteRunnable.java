/*
 * Finishes a split. It closes the progress dialog and posts a high-priority notification that
 * opens MainTabActivity when tapped. It then reloads the splitter's result list so the new parts
 * appear.
 */
package app.media.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.whats.studio.R;
import com.whats.studio.activity.MainTabActivity;
import androidx.core.app.NotificationCompat;

public class SplitCompleteRunnable implements Runnable {
    public final SplitterFragment splitter;

    public SplitCompleteRunnable(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

    @Override
    public void run() {
        this.splitter.progressDialog.dismiss();

        Intent launchIntent = new Intent(this.splitter.context, MainTabActivity.class);
        // An existing MainTabActivity is reused instead of stacked.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Repeated notifications replace the extras of earlier intents.
        PendingIntent pIntent = PendingIntent.getActivity(this.splitter.context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The builder and the channel created below use the same id; on Android O and newer, a
        // notification posted to an unregistered channel is not shown, so the two must match.
        String channelId = "Channel103";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.splitter.context, channelId);
        notificationBuilder.setSmallIcon(R.drawable.logo_transparent);
        notificationBuilder.setContentTitle("Video Splitted");
        notificationBuilder.setContentText("Tap here to view");
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(alarmSound);
        // The same PendingIntent serves as the full-screen intent and the tap target; auto-cancel
        // removes the notification once it is tapped.
        notificationBuilder.setFullScreenIntent(pIntent, true);
        notificationBuilder.setContentIntent(pIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setChannelId(channelId);
        NotificationManager notificationManager = (NotificationManager) this.splitter.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; registering the same id again does not create a
        // duplicate channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, "MyApp", NotificationManager.IMPORTANCE_HIGH));
        }
        // Because the id is fixed at 103, each completed split replaces the previous notification
        // instead of adding another.
        notificationManager.notify(103, notificationBuilder.build());
        // Reloads after notifying so the list picks up the files now in splitterDir.
        this.splitter.loadVideos();
    }
}
