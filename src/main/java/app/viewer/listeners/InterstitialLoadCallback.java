/*
 * Load callback that stores a loaded interstitial ad on PreviewActivity, or clears it on failure,
 * so that later code can check the field for null before showing an ad.
 */
package app.viewer.listeners;

import androidx.annotation.NonNull;

import com.whats.studio.activity.PreviewActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final PreviewActivity activity;


    public InterstitialLoadCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing the field on failure makes PreviewPermissionCallback skip showing an ad and only
     * log that it was not ready.
     */
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the error.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
