package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the mobile-ads SDK's entry point (not served here): it serves no ad. */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back synchronously, unlike the SDK, which calls back once set up.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
