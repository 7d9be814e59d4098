/*
 * Stand-in for AdMob's AdListener (play-services-ads is not served here).
 * No ad is ever shown, so no callback is ever made.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
