/*
 * Runs both adapters the way MoPub would, in one Robolectric test: it loads a banner, then loads
 * and shows an interstitial, all with the same context, listener and serverExtras. The listener
 * prints each MoPub callback as it happens instead of recording it. The interstitial's dismissal
 * is only posted to the main looper, so it runs at the end.
 */
package gs.gram.mopub.mediation.amazonconnector;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays MoPub's part: loads a banner, then loads and shows an interstitial, printing each MoPub
 * listener call and the adapters' log lines.
 * mvn -q test -Dtest=AmazonAdaptersExample -DappId=<key> [-Dcontext=application]
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonAdaptersExample {
    @Test
    public void run() {
        // Uses the application context when -Dcontext=application is given, which the tests expect
        // to fail both loads with ADAPTER_CONFIGURATION_ERROR. Otherwise it uses an Activity built
        // and taken through setup().
        Context context = "application".equals(System.getProperty("context"))
                ? RuntimeEnvironment.getApplication()
                : Robolectric.buildActivity(Activity.class).setup().get();
        // Sends Robolectric's captured android.util.Log output to the console, so the adapters'
        // log lines print alongside the callbacks.
        ShadowLog.stream = System.out;
        Map<String, String> serverExtras = MoPubListener.serverExtras(System.getProperty("appId"));
        // Overrides call so that each callback line is printed rather than added to calls.
        MoPubListener listener = new MoPubListener() {
            @Override
            void call(String line) {
                System.out.println(line);
            }
        };

        new AmazonBannerAdapter().loadBanner(context, listener, new HashMap<>(), serverExtras);
        AmazonInterstitialAdapter interstitial = new AmazonInterstitialAdapter();
        interstitial.loadInterstitial(context, listener, new HashMap<>(), serverExtras);
        interstitial.showInterstitial();
        // Runs the dismissal that the shown interstitial posted, so onInterstitialDismissed prints
        // before the test returns.
        ShadowLooper.idleMainLooper();
    }
}
