/*
 * Checks one network's adapters through AdBridge under Robolectric: interstitial, full-screen,
 * rewarded, banner, native-express, splash and native placements each load, show and report. row
 * builds a network row whose trackingIdField value chooses the ad type. start initialises the
 * host, builds the game activity and runs pending work, so the splash has already come and gone
 * when it returns. One test drives a GdtBannerAdapter directly and reaches its SDK listener
 * through field to report a failed render.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.torranor.AdHost.idle;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest extends AdNetworkHost {

    /**
     * The value under trackingIdField is the ad type the adapter loads for the unit, as the tests
     * pass "interstitial", "full_screen", "splash", an empty type and the native-express type.
     */
    private static JSONObject row(String unit, String type) throws Exception {
        return AdHost.row("gdt", unit, 0).put(AdConfig.trackingIdField.getDecryptedText(), type);
    }

    /**
     * Once start returns, preloads and the splash have already run;
     * bannersAndTheSplashGoIntoTheirContainers checks the splash with no further call.
     */
    private UnityPlayerActivity start(AdHost host) throws Exception {
        init(host);
        // GDT loads need an Activity: the game's.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(0);
        return activity;
    }

    @Test
    public void interstitialsAndTheRewardedVideoShowThroughAdBridge() throws Exception {
        // The interstitial placement's first row has an empty unit id and fails, so the show falls
        // through to unit 1001. The full-screen row also carries the reward-on-close locale.
        start(new AdHost()
                .placement("interstitial", "interstitial", 0, 0, row("", "interstitial"), row("1001", "interstitial"))
                .placement("fullscreen", "interstitial", 0, 0, row("1002", "full_screen")
                        .put(AdConfig.localeField.getDecryptedText(), StringConstants.LOCALE_REWARD_ON_CLOSE))
                .placement("rewarded", "rewarded", 0, 0, AdHost.row("gdt", "1003", 0)));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnDismissed"), show("interstitial"));
        // The assertion message prints debugInfo's whole per-row outcome text when the check
        // fails.
        String info = debugInfo("interstitial");
        assertTrue(info, info.contains("gdt : failed 5004") && info.contains("gdt 1001: loaded"));
        // The reward-on-close locale makes the closing interstitial reward.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                show("fullscreen"));
        // A rewarded row needs no type field.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                show("rewarded"));
    }

    @Test
    public void bannersAndTheSplashGoIntoTheirContainers() throws Exception {
        UnityPlayerActivity activity = start(new AdHost()
                .placement("banner", "banner", 0, 0, row("1004", ""))
                .placement("express", "banner", 0, 0, row("1005", StringConstants.TYPE_NATIVE_EXPRESS)
                        .put(AdConfig.widthField.getDecryptedText(), 320).put(AdConfig.heightField.getDecryptedText(), 50))
                .placement("splash", "interstitial", 0, 0, row("1006", "splash")));
        // The splash showed in its container, was exposed, and its dismissal took the container.
        assertTrue(reported("ad_splash_splash_impression") && reported("ad_splash_splash_dismissed"));
        // The splash's dismissal removed its container, so the lookup finds nothing.
        assertNull(activity.findViewById(R.id.unity_ad_splash_container));
        AdBridge.showBanner("banner", "");
        // The express banner ends up in the top container and the plain banner in the bottom one,
        // as the two lookups below expect.
        AdBridge.showBannerAt("express", "", 0, 0, 320, 50);
        idle(0);
        // Each banner container holds a wrapper view whose first child is the SDK's own banner
        // view.
        ViewGroup bottom = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_banner_container_bottom)).getChildAt(0);
        ViewGroup top = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_banner_container_top)).getChildAt(0);
        assertTrue(bottom.getChildAt(0) instanceof UnifiedBannerView);
        assertTrue(top.getChildAt(0) instanceof NativeExpressADView);
        assertTrue(reported("ad_banner_banner_impression") && reported("ad_express_express_impression"));
    }

    @Test
    public void anExpressBannerWhoseRenderFailsFailsItsLoad() throws Exception {
        UnityPlayerActivity activity = start(new AdHost());
        List<String> events = new ArrayList<>();
        // The adapter is loaded directly, outside any placement, with events collecting the load
        // results as text.
        GdtBannerAdapter ad = new GdtBannerAdapter();
        load(activity, ad, row("1005", StringConstants.TYPE_NATIVE_EXPRESS), events);
        // The ad arrives and its render starts; the SDK then reports the render failed.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // field reads a named field: first the adapter's adView, then that view's listener, so the
        // test can call the SDK's callback itself.
        NativeExpressADView view = field(ad, "adView");
        NativeExpressAD.NativeExpressADListener sdk = field(view, "listener");
        // The render failure becomes a load failure with code -1, the only event recorded.
        sdk.onRenderFail(view);
        assertEquals(Arrays.asList("failed -1"), events);
    }

    @Test
    public void theNativeAdRendersIntoTheRecommendContainer() throws Exception {
        UnityPlayerActivity activity = start(new AdHost().placement("native", "native", 0, 0, AdHost.row("gdt", "1007", 0)));
        AdBridge.showRecommend("native", 100, 100);
        idle(0);
        // The recommend container's wrapper holds a NativeAdContainer whose title is "Ad " plus
        // the unit id and whose call-to-action text is the library's ad_cta_go string.
        ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_recommend_container)).getChildAt(0);
        NativeAdContainer ad = (NativeAdContainer) parent.getChildAt(0);
        assertEquals("Ad 1007", ((TextView) ad.findViewById(R.id.unity_ad_native_title)).getText().toString());
        assertEquals(activity.getString(com.sadads.R.string.ad_cta_go),
                ((TextView) ad.findViewById(R.id.unity_ad_native_cta)).getText().toString());
    }
}
