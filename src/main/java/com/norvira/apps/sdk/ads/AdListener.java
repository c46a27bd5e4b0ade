package com.norvira.apps.sdk.ads;

/**
 * Every callback is empty by default, so subclasses override only the ones they need.
 */
public abstract class AdListener {

    /**
     * Called when an ad is loaded.
     */
    public void onAdLoaded() {}

    /**
     * Called when an ad request failed.
     */
    public void onAdFailedToLoad() {}

    /**
     * Called when an ad is clicked.
     */
    public void onAdClick() {}

}
