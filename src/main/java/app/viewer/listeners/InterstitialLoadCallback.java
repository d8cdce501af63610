package app.viewer.listeners;

import androidx.annotation.NonNull;

import com.whats.studio.activity.PreviewActivity;

/**
 * Stores the loaded interstitial on the activity, or clears it on failure.
 */
public class InterstitialLoadCallback extends c.f.b.b.a.x.b_2 {
    public final PreviewActivity activity;


    public InterstitialLoadCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull c.f.b.b.a.j_2 loadAdError) {
        // Handle the error.
        activity.interstitialAd = null;
    }

    @Override
    public void b(@NonNull Object ad) {
        // The cast fails with ClassCastException if the loaded object is of any other type.
        activity.interstitialAd = (c.f.b.b.a.x.a_2) ad;
    }
}
