// Stand-in for the Amazon Mobile Ads SDK: an interstitial that shows no screen, so a shown ad is
// dismissed on the main thread's next turn, as if the user closed it.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = AdRegistration.load(this, listener);
    }

    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdDismissed(this));
        return true;
    }
}
