/*
 * Drives TopOn placements through AdBridge under Robolectric. Interstitial and rewarded shows are
 * checked by the callback names they emit. Banner and native placements are checked by the views
 * they add to the activity's containers, their text and colours, and the impression events they
 * report.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.torranor.AdHost.idle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToponAdsTest extends AdNetworkHost {

    @Test
    public void interstitialAndRewardedVideoShowThroughAdBridge() throws Exception {
        // debugInfo below expects row b-1 to have failed and b1 to have loaded, so the first
        // interstitial is served by the second row.
        init(new AdHost()
                .placement("interstitial", "interstitial", 0, 0, AdHost.row("topon", "b-1", 0), AdHost.row("topon", "b1", 0))
                .placement("closing", "interstitial", 0, 0, AdHost.row("topon", "b2", 0)
                        .put(AdConfig.localeField.getDecryptedText(), StringConstants.LOCALE_REWARD_ON_CLOSE))
                .placement("rewarded", "rewarded", 0, 0, AdHost.row("topon", "b3", 0)));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnDismissed"), show("interstitial"));
        String info = debugInfo("interstitial");
        // info is the assertion message, so a failure prints the whole debug text.
        assertTrue(info, info.contains("topon b-1: failed 0") && info.contains("topon b1: loaded"));
        // The reward-on-close locale makes the closing interstitial reward; the video rewards at its end.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                show("closing"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                show("rewarded"));
    }

    @Test
    public void bannerAndNativeAdsGoIntoTheirContainersInTheirTheme() throws Exception {
        init(new AdHost()
                .placement("banner", "banner", 0, 0, AdHost.row("topon", "b4", 0))
                .placement("native", "native", 0, 0, AdHost.row("topon", "b5", 0)));
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(0);
        // idle(0) after these calls lets any work they post run before the views are looked up.
        AdBridge.showBanner("banner", "");
        AdBridge.showRecommend("native", 100, 100);
        idle(0);
        // The banner container's first child wraps the BannerView, hence the two getChildAt(0)
        // steps.
        View banner = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_banner_container_bottom)).getChildAt(0)).getChildAt(0);
        assertTrue(banner instanceof BannerView);
        assertTrue(reported("ad_banner_banner_impression"));
        ViewGroup recommend = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_recommend_container)).getChildAt(0);
        ATNativeAdView ad = (ATNativeAdView) recommend.getChildAt(0);
        TextView title = ad.findViewById(R.id.unity_ad_native_title);
        assertEquals("TopOn b5", title.getText().toString());
        // The call-to-action text comes from the com.sadads string resources, not the unity ad R.
        assertEquals(activity.getString(com.sadads.R.string.ad_cta_download),
                ((TextView) ad.findViewById(R.id.unity_ad_native_cta)).getText().toString());
        assertEquals(activity.getColor(R.color.unity_ad_native_text), title.getCurrentTextColor());
        // The banner call's dark theme renders the native ad in the dark layout.
        AdBridge.showBanner("native", "dark");
        idle(0);
        ViewGroup bottom = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_banner_container_bottom)).getChildAt(0);
        TextView darkTitle = bottom.getChildAt(0).findViewById(R.id.unity_ad_native_title);
        assertEquals(activity.getColor(R.color.unity_ad_native_text_dark), darkTitle.getCurrentTextColor());
        assertTrue(reported("ad_native_native_impression"));
    }
}
