/*
 * Receives the Mobile Ads initialization result and does nothing with it; the ImageStatusFragment
 * given to the constructor is not kept.
 */
package app.media.ui;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class EmptyAdListenerAlt implements OnInitializationCompleteListener {
    public EmptyAdListenerAlt(ImageStatusFragment imageStatusFragment) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
