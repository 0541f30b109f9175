/*
 * Bridges Amazon's ad SDK into MoPub's custom-event banner mediation. loadBanner registers the app
 * key from the "appId" server extra, builds an auto-sized AdLayout on the host Activity, and
 * attaches a listener that turns each Amazon callback into the matching MoPub banner callback.
 * Results arrive asynchronously through that listener after loadAd, while a non-Activity context
 * fails at once with a configuration error. The AdLayout is kept in a field so onInvalidate can
 * destroy it when MoPub discards the adapter.
 */
package gs.gram.mopub.mediation.amazonconnector;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AmazonBannerAdapter extends CustomEventBanner {
    /**
     * Set only when loadBanner receives an Activity; it stays null otherwise, which onInvalidate
     * checks before destroying.
     */
    private AdLayout bannerInstance;

    @Override
    protected void loadBanner(Context context,
                              CustomEventBanner.CustomEventBannerListener customEventBannerListener,
                              Map<String, Object> localExtras,
                              Map<String, String> serverExtras) {
        // Registering the app to the Amazon SDK
        AdRegistration.setAppKey(serverExtras.get("appId"));
        // Check for an activity in order to instantiate the ad
        if (context instanceof Activity) {
            // AdLayout is built from an Activity, hence the cast, guarded by the instanceof check
            // above.
            bannerInstance = new AdLayout((Activity) context, AdSize.SIZE_AUTO_NO_SCALE); // Automatic ad size, without scaling
            // Setting the listener
            bannerInstance.setListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    // The AdLayout itself is handed to MoPub as the view to display, so it must be
                    // the same instance the listener was attached to.
                    customEventBannerListener.onBannerLoaded(bannerInstance);
                    Log.d("MoPubAmazonAdapter", "[BANNER] Banner load success!");
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError adError) {
                    Log.d("MoPubAmazonAdapter", "[BANNER] Could not load banner! Error code: " + adError.getCode().toString() + ", " + adError.getMessage());
                    // Amazon codes map onto MoPub codes: NETWORK_ERROR becomes SERVER_ERROR and
                    // REQUEST_ERROR becomes ADAPTER_CONFIGURATION_ERROR; any code not listed falls
                    // to UNSPECIFIED.
                    switch (adError.getCode()) {
                        case INTERNAL_ERROR:
                            customEventBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
                            break;
                        case NETWORK_ERROR:
                            customEventBannerListener.onBannerFailed(MoPubErrorCode.SERVER_ERROR);
                            break;
                        case NETWORK_TIMEOUT:
                            customEventBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_TIMEOUT);
                            break;
                        case REQUEST_ERROR:
                            customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                            break;
                        default:
                            customEventBannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
                    }
                }

                @Override
                public void onAdExpanded(Ad ad) {
                    Log.d("MoPubAmazonAdapter", "[BANNER] Banner expanded.");
                    customEventBannerListener.onBannerExpanded();
                }

                @Override
                public void onAdCollapsed(Ad ad) {
                    Log.d("MoPubAmazonAdapter", "[BANNER] Banner collapsed.");
                    customEventBannerListener.onBannerCollapsed();
                }

                @Override
                public void onAdDismissed(Ad ad) { // Reported to MoPub as a collapse
                    Log.d("MoPubAmazonAdapter", "[BANNER] Banner dismissed.");
                    customEventBannerListener.onBannerCollapsed();
                }
            });

            // Defining a banner layout
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Sets the layout params and loads the ad
            bannerInstance.setLayoutParams(params);
            // The outcome reaches MoPub only through the listener set above, so the listener has
            // to be attached before this call.
            bannerInstance.loadAd();
        } else {
            Log.e("MoPubAmazonAdapter", "[BANNER] Could not cast context to Activity, and, as a result, could not instantiate Banner Ad!");
            // A context that is not an Activity cannot host the AdLayout, so the load is reported
            // as a configuration error and no ad object is created.
            customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        // Null when loadBanner was never called or never received an Activity.
        if (bannerInstance != null) {
            bannerInstance.destroy();
        }
    }
}
