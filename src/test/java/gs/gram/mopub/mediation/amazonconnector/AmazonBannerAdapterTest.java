/*
 * Checks the banner adapter against the MoPubListener recorder in a Robolectric test. Each test
 * loads through load() and then compares the ordered list of recorded callback lines. Private
 * state, such as the Amazon app key and the adapter's AdLayout, is read by reflection. The Amazon
 * listener is also fetched by reflection and driven directly to fake SDK events.
 */
package gs.gram.mopub.mediation.amazonconnector;

import static gs.gram.mopub.mediation.amazonconnector.MoPubListener.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AmazonBannerAdapterTest {
    private final AmazonBannerAdapter adapter = new AmazonBannerAdapter();
    private final MoPubListener mopub = new MoPubListener();
    /**
     * The activity is built but never set up, which is enough for the adapter to create an
     * AdLayout from it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private void load(Context context, String appId) {
        adapter.loadBanner(context, mopub, new HashMap<>(), serverExtras(appId));
    }

    @Test
    public void loadHandsMoPubTheLoadedAdLayout() throws ReflectiveOperationException {
        load(activity, "key");
        // The target is null because appKey is a static field of AdRegistration.
        assertEquals("key", field(AdRegistration.class, null, "appKey"));
        assertEquals(asList("onBannerLoaded AdLayout"), mopub.calls);
        // The view handed to MoPub must be the very AdLayout that the adapter keeps, not a copy or
        // a wrapper.
        assertSame(field(AmazonBannerAdapter.class, adapter, "bannerInstance"), mopub.bannerView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mopub.bannerView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, mopub.bannerView.getLayoutParams().height);
    }

    @Test
    public void amazonErrorCodesMapToMoPubCodes() throws ReflectiveOperationException {
        load(activity, "key");
        // AdError.ErrorCode values come in declaration order: INTERNAL_ERROR, NETWORK_ERROR,
        // NETWORK_TIMEOUT, REQUEST_ERROR, NO_FILL. The expected results are INTERNAL_ERROR,
        // SERVER_ERROR, NETWORK_TIMEOUT, ADAPTER_CONFIGURATION_ERROR, UNSPECIFIED.
        failWithEachCode(amazonListener(adapter, "bannerInstance"));
        // Without "appId", the load is expected to end in one more ADAPTER_CONFIGURATION_ERROR,
        // the last entry below.
        load(activity, null);
        assertEquals(asList("onBannerLoaded AdLayout", "onBannerFailed INTERNAL_ERROR",
                "onBannerFailed SERVER_ERROR", "onBannerFailed NETWORK_TIMEOUT",
                "onBannerFailed ADAPTER_CONFIGURATION_ERROR", "onBannerFailed UNSPECIFIED",
                "onBannerFailed ADAPTER_CONFIGURATION_ERROR"), mopub.calls);
    }

    @Test
    public void expandCollapseAndDismissReachMoPub() throws ReflectiveOperationException {
        load(activity, "key");
        AdListener amazon = amazonListener(adapter, "bannerInstance");
        amazon.onAdExpanded(null);
        amazon.onAdCollapsed(null);
        // Both a collapse and a dismissal are expected to come out as onBannerCollapsed.
        amazon.onAdDismissed(null);
        assertEquals(asList("onBannerLoaded AdLayout", "onBannerExpanded", "onBannerCollapsed",
                "onBannerCollapsed"), mopub.calls);
    }

    @Test
    public void contextThatIsNoActivityFailsTheLoad() {
        // An Application context can't build an AdLayout, which needs an Activity, so the load
        // must fail without ever calling onBannerLoaded.
        load(RuntimeEnvironment.getApplication(), "key");
        assertEquals(asList("onBannerFailed ADAPTER_CONFIGURATION_ERROR"), mopub.calls);
    }
}
