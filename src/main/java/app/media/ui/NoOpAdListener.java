/*
 * Receives the Mobile Ads initialization callback for VideoStatusFragment and ignores it; the
 * fragment argument is not stored.
 */
package app.media.ui;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class NoOpAdListener implements OnInitializationCompleteListener {
   public NoOpAdListener(VideoStatusFragment fragment) {
   }

   @Override
   public void onInitializationComplete(InitializationStatus status) {
   }
}
