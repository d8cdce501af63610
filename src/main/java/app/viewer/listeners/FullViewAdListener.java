/*
 * Mobile Ads initialization completion callback for FullViewActivity; the activity is not kept,
 * and completion leads to no further work here.
 */
package app.viewer.listeners;

import com.whats.studio.activity.FullViewActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class FullViewAdListener implements OnInitializationCompleteListener {
    public FullViewAdListener(FullViewActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
