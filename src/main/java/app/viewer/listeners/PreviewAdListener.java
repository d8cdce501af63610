package app.viewer.listeners;

import com.whats.studio.activity.PreviewActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad form listener whose error callback ignores the error.
 */
public class PreviewAdListener implements OnInitializationCompleteListener {
    public PreviewAdListener(PreviewActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus formError) {
    }
}
