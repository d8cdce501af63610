package app.viewer.listeners;

import com.whats.studio.activity.FullViewActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad form listener whose error callback ignores the error.
 */
public class FullViewAdListener implements OnInitializationCompleteListener {
    public FullViewAdListener(FullViewActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus formError) {
    }
}
