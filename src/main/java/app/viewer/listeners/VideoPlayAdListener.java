/*
 * Mobile Ads initialization completion callback for VideoPlayActivity; the activity is not kept,
 * and completion leads to no further work here.
 */
package app.viewer.listeners;

import com.whats.studio.activity.VideoPlayActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class VideoPlayAdListener implements OnInitializationCompleteListener {
    public VideoPlayAdListener(VideoPlayActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
