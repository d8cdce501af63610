package app.media.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.whats.studio.R;
import com.whats.studio.activity.MainTabActivity;
import androidx.core.app.NotificationCompat;

/**
 * Runs when a split finishes: closes the dialog, posts a notification that reopens
 * MainTabActivity, and reloads the part list.
 */
public class SplitCompleteRunnable implements Runnable {
    public final SplitterFragment splitter;

    public SplitCompleteRunnable(SplitterFragment splitterFragment) {
        this.splitter = splitterFragment;
    }

    @Override
    public void run() {
        this.splitter.progressDialog.dismiss();
        SplitterFragment splitterFragment = this.splitter;

        Intent launchIntent = new Intent(splitterFragment.context, MainTabActivity.class);
        // The two flags are CLEAR_TOP and SINGLE_TOP, so an existing MainTabActivity is reused
        // instead of stacked.
        launchIntent.addFlags(67108864);
        launchIntent.addFlags(536870912);

        // Flag 134217728 is FLAG_UPDATE_CURRENT, so repeated notifications replace the extras of
        // earlier intents.
        PendingIntent pIntent = PendingIntent.getActivity(splitterFragment.context, 0, launchIntent, 134217728);
        String channelId = "Channel103";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(splitterFragment.context, channelId);
        notificationBuilder.setSmallIcon(R.drawable.logo_transparent);
        notificationBuilder.setContentTitle("Video Splitted");
        notificationBuilder.setContentText("Tap here to view");
        notificationBuilder.setPriority(1);
        Uri alarmSound = RingtoneManager.getDefaultUri(2);
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setFullScreenIntent(pIntent, true);
        notificationBuilder.setContentIntent(pIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setChannelId(channelId);
        NotificationManager notificationManager = (NotificationManager) splitterFragment.context.getSystemService("notification");
        // Channels exist only from API 26; creating one again with the same id has no effect.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, "MyApp", 4));
        }
        // A fixed id of 103 means each completion replaces the previous notification.
        notificationManager.notify(103, notificationBuilder.build());
        this.splitter.loadVideos();
    }
}
