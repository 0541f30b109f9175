/*
 * Connects Amazon's interstitial ads to MoPub's custom-event interstitial mediation.
 * loadInterstitial stores MoPub's listener, registers the app key from the "appId" server extra,
 * creates an InterstitialAd on the host Activity and starts an asynchronous load whose Amazon
 * callbacks are translated into MoPub interstitial events. showInterstitial depends on a prior
 * load: it uses the stored listener and the created ad, and reports a failure if no ad exists or
 * showAd returns false. A non-Activity context fails the load right away with a configuration
 * error.
 */
package gs.gram.mopub.mediation.amazonconnector;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AmazonInterstitialAdapter extends CustomEventInterstitial {
    /**
     * Created only when loadInterstitial gets an Activity; it stays null otherwise, which
     * showInterstitial checks before showing.
     */
    private InterstitialAd interstitialInstance;
    /**
     * Kept because showInterstitial receives no listener argument of its own.
     */
    private CustomEventInterstitialListener interstitialListener;

    @Override
    protected void loadInterstitial(Context context,
                                    CustomEventInterstitial.CustomEventInterstitialListener customEventInterstitialListener,
                                    Map<String, Object> localExtras,
                                    Map<String, String> serverExtras) {
        // Assigned before the Activity check, so the field is set on every load path, including
        // the early failure below.
        interstitialListener = customEventInterstitialListener;
        // Registering the app to the Amazon SDK
        AdRegistration.setAppKey(serverExtras.get("appId"));
        // Check for an activity in order to instantiate the ad
        if (context instanceof Activity) {
            interstitialInstance = new InterstitialAd((Activity) context);
            // Setting the listener
            interstitialInstance.setListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    customEventInterstitialListener.onInterstitialLoaded();
                    Log.d("MoPubAmazonAdapter", "[INTERSTITIAL] Interstitial load success!");
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError adError) {
                    Log.d("MoPubAmazonAdapter", "[INTERSTITIAL] Could not load interstitial! Error code: " + adError.getCode().toString() + ", " + adError.getMessage());
                    // Same mapping as for banners: NETWORK_ERROR becomes SERVER_ERROR,
                    // REQUEST_ERROR becomes ADAPTER_CONFIGURATION_ERROR, and any unlisted code
                    // becomes UNSPECIFIED.
                    switch (adError.getCode()) {
                        case INTERNAL_ERROR:
                            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
                            break;
                        case NETWORK_ERROR:
                            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.SERVER_ERROR);
                            break;
                        case NETWORK_TIMEOUT:
                            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_TIMEOUT);
                            break;
                        case REQUEST_ERROR:
                            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                            break;
                        default:
                            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
                    }
                }

                @Override
                public void onAdExpanded(Ad ad) {
                    // Amazon's expansion event is forwarded to MoPub as a click, not as an expand
                    // event.
                    customEventInterstitialListener.onInterstitialClicked();
                    Log.d("MoPubAmazonAdapter", "[INTERSTITIAL] Interstitial expanded.");
                }

                @Override
                public void onAdCollapsed(Ad ad) {
                    // A collapse and a dismissal both end the interstitial from MoPub's side, so
                    // each reports a dismissal.
                    customEventInterstitialListener.onInterstitialDismissed();
                    Log.d("MoPubAmazonAdapter", "[INTERSTITIAL] Interstitial collapsed.");
                }

                @Override
                public void onAdDismissed(Ad ad) { // Reported to MoPub as a dismissal
                    customEventInterstitialListener.onInterstitialDismissed();
                    Log.d("MoPubAmazonAdapter", "[INTERSTITIAL] Interstitial dismissed.");
                }
            });

            // Loading the ad
            interstitialInstance.loadAd();
        } else {
            Log.e("MoPubAmazonAdapter", "[INTERSTITIAL] Could not cast context to Activity, and, as a result, could not instantiate Interstitial!");
            // InterstitialAd is built from an Activity, so any other context is reported as a
            // configuration error without creating an ad.
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void showInterstitial() {
        // Still null when loadInterstitial never received an Activity; a show that did not happen is
        // reported to MoPub as a failure.
        if(interstitialInstance!=null && interstitialInstance.showAd()){
            // Reached only when showAd returns true; relies on interstitialListener having been
            // set by an earlier loadInterstitial.
            interstitialListener.onInterstitialShown();
        } else {
            interstitialListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
        }

        // Logged on both branches, so it also appears after a show that failed.
        Log.d("MoPubAmazonAdapter", "[INTERSTITIAL] Showing interstitial.");
    }

    @Override
    protected void onInvalidate() {

    }
}
