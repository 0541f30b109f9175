// Stand-in for the Amazon Mobile Ads SDK: a banner view that shows no ad of its own.
package com.amazon.device.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private AdListener listener;

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdRegistration.load(this, listener);
    }

    public void destroy() {
        listener = null;
    }
}
