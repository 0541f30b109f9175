package gs.gram.mopub.mediation.amazonconnector;

import android.view.View;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays MoPub's part for the example and the tests: records each listener call, in order, as its
 * method's name and argument.
 */
class MoPubListener implements CustomEventBanner.CustomEventBannerListener,
        CustomEventInterstitial.CustomEventInterstitialListener {
    final List<String> calls = new ArrayList<>();
    View bannerView;

    void call(String line) {
        calls.add(line);
    }

    // The serverExtras that MoPub hands an adapter: "appId" when one is given.
    static Map<String, String> serverExtras(String appId) {
        Map<String, String> serverExtras = new HashMap<>();
        if (appId != null) {
            serverExtras.put("appId", appId);
        }
        return serverExtras;
    }

    static Object field(Class<?> owner, Object target, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    // The AdListener that an adapter registered on the Amazon ad in its field adField.
    static AdListener amazonListener(Object adapter, String adField) throws ReflectiveOperationException {
        Object ad = field(adapter.getClass(), adapter, adField);
        return (AdListener) field(ad.getClass(), ad, "listener");
    }

    // Fails the load with each Amazon code, in ErrorCode's order.
    static void failWithEachCode(AdListener amazon) {
        for (AdError.ErrorCode code : AdError.ErrorCode.values()) {
            amazon.onAdFailedToLoad(null, new AdError(code, "test"));
        }
    }

    @Override
    public void onBannerLoaded(View bannerView) {
        this.bannerView = bannerView;
        call("onBannerLoaded " + bannerView.getClass().getSimpleName());
    }

    @Override
    public void onBannerFailed(MoPubErrorCode errorCode) {
        call("onBannerFailed " + errorCode);
    }

    @Override
    public void onBannerExpanded() {
        call("onBannerExpanded");
    }

    @Override
    public void onBannerCollapsed() {
        call("onBannerCollapsed");
    }

    @Override
    public void onInterstitialLoaded() {
        call("onInterstitialLoaded");
    }

    @Override
    public void onInterstitialFailed(MoPubErrorCode errorCode) {
        call("onInterstitialFailed " + errorCode);
    }

    @Override
    public void onInterstitialShown() {
        call("onInterstitialShown");
    }

    @Override
    public void onInterstitialClicked() {
        call("onInterstitialClicked");
    }

    @Override
    public void onInterstitialDismissed() {
        call("onInterstitialDismissed");
    }
}
