/*
 * Tests the BaiduInterstitial/rewarded/banner ads as AdBridge drives them. AdHost builds
 * placements from rows of network and unit id, and AdNetworkHost supplies the init, show, load,
 * debugInfo, field and reported helpers.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.torranor.AdHost.idle;

import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest extends AdNetworkHost {

    @Test
    public void interstitialAndRewardedVideoShowThroughAdBridge() throws Exception {
        init(new AdHost()
                .placement("interstitial", "interstitial", 0, 0, AdHost.row("baidu", "", 0), AdHost.row("baidu", "801", 0))
                .placement("rewarded", "rewarded", 0, 0, AdHost.row("baidu", "802", 0)));
        // The first row has an empty unit id. That row fails and the waterfall moves on to unit
        // 801, which shows.
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnDismissed"), show("interstitial"));
        String info = debugInfo("interstitial");
        assertTrue(info, info.contains("baidu : failed -1") && info.contains("baidu 801: loaded"));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"), show("rewarded"));
    }

    @Test
    public void aRewardedVideoWhoseDownloadFailsFailsItsLoad() throws Exception {
        init(new AdHost());
        List<String> events = new ArrayList<>();
        BaiduRewardedVideoAd ad = new BaiduRewardedVideoAd();
        load(RuntimeEnvironment.getApplication(), ad, AdHost.row("baidu", "802", 0), events);
        // Reflection reaches the listener the ad handed to its SDK object, so the test can raise
        // the SDK's own callback.
        RewardVideoAd.RewardVideoAdListener sdk = field(field(ad, "rewardVideoAd"), "listener");
        sdk.onVideoDownloadFailed();
        // A failed video download ends the load as "failed -1" and never reports it as loaded.
        assertEquals(Arrays.asList("failed -1"), events);
    }

    @Test
    public void theBannerIsReadyOnceTheSdkIsAndGoesIntoItsContainer() throws Exception {
        init(new AdHost().placement("banner", "banner", 0, 0, AdHost.row("baidu", "803", 0)
                .put(AdConfig.widthField.getDecryptedText(), 320).put(AdConfig.heightField.getDecryptedText(), 50)));
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AdBridge.showBanner("banner", "");
        idle(0);
        // The banner sits inside a wrapper view that is the first child of the bottom container,
        // hence the two getChildAt(0) steps.
        ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_banner_container_bottom)).getChildAt(0);
        assertTrue(parent.getChildAt(0) instanceof AdView);
        assertTrue(reported("ad_banner_banner_impression"));
    }
}
