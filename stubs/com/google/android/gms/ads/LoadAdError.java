package com.google.android.gms.ads;

/** Stand-in for the mobile-ads SDK's load error (not served here). */
public class LoadAdError {
}
