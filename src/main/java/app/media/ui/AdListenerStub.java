/*
 * Receives the Mobile Ads initialization callback for GalleryFragment and ignores it; the fragment
 * argument is not stored.
 */
package app.media.ui;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdListenerStub implements OnInitializationCompleteListener {
   public AdListenerStub(GalleryFragment fragment) {
   }

   @Override
   public void onInitializationComplete(InitializationStatus status) {
   }
}
