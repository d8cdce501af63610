/*
 * Receives the Mobile Ads initialization result and ignores it; StatusImageFragment passes it to
 * MobileAds.initialize, and the constructor keeps nothing.
 */
package app.media.ui;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class EmptyAdListener implements OnInitializationCompleteListener {
    public EmptyAdListener(StatusImageFragment statusImageFragment) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
