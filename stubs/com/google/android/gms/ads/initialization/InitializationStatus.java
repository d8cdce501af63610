package com.google.android.gms.ads.initialization;

/** Stand-in for the mobile-ads SDK's initialization status (not served here). */
public class InitializationStatus {
}
