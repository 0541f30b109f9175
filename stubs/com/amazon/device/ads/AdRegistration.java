// Stand-in for the Amazon Mobile Ads SDK: it keeps the app key and, serving no ads, answers each
// load from that key alone: a REQUEST_ERROR without a key, else a load.
package com.amazon.device.ads;

public final class AdRegistration {
    private static String appKey;

    public static void setAppKey(String appKey) {
        AdRegistration.appKey = appKey;
    }

    static boolean load(Ad ad, AdListener listener) {
        if (appKey == null || appKey.trim().isEmpty()) {
            listener.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.REQUEST_ERROR, "No app key was set."));
            return false;
        }
        listener.onAdLoaded(ad, new AdProperties());
        return true;
    }
}
