/*
 * Checks the interstitial adapter in the same way as the banner test: load through load(), then
 * compare the ordered calls recorded by MoPubListener. The InterstitialAd used here reports a
 * shown ad as dismissed only when the main looper next runs. So a test that shows an ad has to
 * idle the looper before the dismissal is recorded. The Amazon listener is fetched by reflection
 * to drive events directly.
 */
package gs.gram.mopub.mediation.amazonconnector;

import static gs.gram.mopub.mediation.amazonconnector.MoPubListener.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import com.amazon.device.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AmazonInterstitialAdapterTest {
    private final AmazonInterstitialAdapter adapter = new AmazonInterstitialAdapter();
    private final MoPubListener mopub = new MoPubListener();
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private void load(Context context, String appId) {
        adapter.loadInterstitial(context, mopub, new HashMap<>(), serverExtras(appId));
    }

    @Test
    public void loadThenShowDisplaysTheLoadedAd() {
        load(activity, "key");
        // A successful load is reported at once, with no other callback.
        assertEquals(asList("onInterstitialLoaded"), mopub.calls);
        adapter.showInterstitial();
        // Runs the posted onAdDismissed. Without it, the expected list would end after
        // onInterstitialShown.
        ShadowLooper.idleMainLooper();
        // showAd cleared the loaded flag, so a second show returns false and must be reported as
        // onInterstitialFailed INTERNAL_ERROR.
        adapter.showInterstitial();
        assertEquals(asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialDismissed",
                "onInterstitialFailed INTERNAL_ERROR"), mopub.calls);
    }

    @Test
    public void amazonErrorCodesMapToMoPubCodes() throws ReflectiveOperationException {
        load(activity, "key");
        // Each Amazon code is mapped in turn. For example, REQUEST_ERROR is fourth in ErrorCode's
        // order and so lines up with ADAPTER_CONFIGURATION_ERROR, and NO_FILL comes out as
        // UNSPECIFIED.
        failWithEachCode(amazonListener(adapter, "interstitialInstance"));
        load(activity, null);
        assertEquals(asList("onInterstitialLoaded", "onInterstitialFailed INTERNAL_ERROR",
                "onInterstitialFailed SERVER_ERROR", "onInterstitialFailed NETWORK_TIMEOUT",
                "onInterstitialFailed ADAPTER_CONFIGURATION_ERROR", "onInterstitialFailed UNSPECIFIED",
                "onInterstitialFailed ADAPTER_CONFIGURATION_ERROR"), mopub.calls);
    }

    @Test
    public void expandIsAClickAndCollapseOrDismissIsADismissal() throws ReflectiveOperationException {
        load(activity, "key");
        AdListener amazon = amazonListener(adapter, "interstitialInstance");
        // MoPub's interstitial listener has no expand event, so an expand is expected to be
        // reported as a click.
        amazon.onAdExpanded(null);
        amazon.onAdCollapsed(null);
        amazon.onAdDismissed(null);
        assertEquals(asList("onInterstitialLoaded", "onInterstitialClicked", "onInterstitialDismissed",
                "onInterstitialDismissed"), mopub.calls);
    }

    @Test
    public void contextThatIsNoActivityFailsTheLoadAndTheShow() {
        load(RuntimeEnvironment.getApplication(), "key");
        // With the load already failed, showing must not throw and is expected to report
        // INTERNAL_ERROR.
        adapter.showInterstitial();
        assertEquals(asList("onInterstitialFailed ADAPTER_CONFIGURATION_ERROR",
                "onInterstitialFailed INTERNAL_ERROR"), mopub.calls);
    }
}
