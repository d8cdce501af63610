/*
 * Mobile Ads initialization completion callback created with a PreviewActivity; the activity is
 * not kept, and completion leads to no further work here.
 */
package app.viewer.listeners;

import com.whats.studio.activity.PreviewActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class PreviewAdListener implements OnInitializationCompleteListener {
    public PreviewAdListener(PreviewActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
