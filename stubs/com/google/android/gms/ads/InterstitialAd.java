/*
 * Stand-in for AdMob's InterstitialAd (play-services-ads is not served here):
 * no ad ever loads, so isLoaded() is false and callers take their no-ad branch.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
