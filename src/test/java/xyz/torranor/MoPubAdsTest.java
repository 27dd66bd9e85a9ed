/*
 * Tests one network's adapters and two view helpers under Robolectric: interstitial and rewarded
 * shows through AdBridge, a banner and a rendered native ad in their containers,
 * NativeViewRenderer on an install ad with no media view, and ImageLoader on a real image file, an
 * empty address and a missing file. start initialises the host, builds the game activity and runs
 * pending work, so preloads are done when it returns.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static xyz.torranor.AdHost.idle;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoPubAdsTest extends AdNetworkHost {

    private UnityPlayerActivity start(AdHost host) throws Exception {
        init(host);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(0);
        return activity;
    }

    @Test
    public void interstitialAndRewardedVideoShowThroughAdBridge() throws Exception {
        // Unit m-1 fails and m1 serves the interstitial show; debugInfo records both outcomes.
        start(new AdHost()
                .placement("interstitial", "interstitial", 0, 0, AdHost.row("mopub", "m-1", 0), AdHost.row("mopub", "m1", 0))
                .placement("rewarded", "rewarded", 0, 0, AdHost.row("mopub", "m2", 0)));
        assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnDismissed"), show("interstitial"));
        String info = debugInfo("interstitial");
        assertTrue(info, info.contains("mopub m-1: failed 3") && info.contains("mopub m1: loaded"));
        // The unit's one shared rewarded adapter loads and shows again.
        for (int i = 0; i < 2; i++) {
            // The same expected sequence must come back on both rounds, so the second load and
            // show behave like the first.
            assertEquals(Arrays.asList("OnLoad", "OnLoaded", "OnShown", "OnImpression", "OnRewarded", "OnDismissed"),
                    show("rewarded"));
        }
    }

    @Test
    public void theDfpBannerAndTheRenderedNativeAdGoIntoTheirContainers() throws Exception {
        UnityPlayerActivity activity = start(new AdHost()
                .placement("banner", "banner", 0, 0, AdHost.row("mopub", "m3", 0))
                .placement("native", "native", 0, 0, AdHost.row("mopub", "m4", 0)
                        .put(AdConfig.campaignField.getDecryptedText(), StringConstants.ASSET_HEADLINE)));
        AdBridge.showBanner("banner", "");
        AdBridge.showRecommend("native", 100, 100);
        idle(0);
        // The bottom container's wrapper holds just the one banner view.
        ViewGroup bottom = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_banner_container_bottom)).getChildAt(0);
        assertEquals(1, bottom.getChildCount());
        assertTrue(reported("ad_banner_banner_impression"));
        ViewGroup recommend = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.unity_ad_recommend_container)).getChildAt(0);
        // The native ad is rendered into a NativeAdLayout in the recommend container; its title is
        // built from the unit id and its icon view gets an image.
        NativeAdLayout ad = (NativeAdLayout) recommend.getChildAt(0);
        TextView title = ad.findViewById(R.id.unity_ad_native_title);
        assertEquals("MoPub m4", title.getText().toString());
        assertNotNull(((ImageView) ad.findViewById(R.id.unity_ad_native_icon)).getDrawable());
        // The campaign names the clickable assets: the headline, and not the default call to action.
        assertTrue(title.hasOnClickListeners());
        assertFalse(ad.findViewById(R.id.unity_ad_native_cta).hasOnClickListeners());
    }

    @Test
    public void anInstallAdWithoutAMediaViewRendersIntoTheNativeLayout() throws Exception {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The mapper gets only a headline, so there is no media view, and rendering must still
        // fill the title.
        NativeAppInstallAdMapper mapper = new NativeAppInstallAdMapper();
        mapper.setHeadline("MoPub m5");
        // renderAd gets a fresh native layout from unity_ad_layout_native_game and a plain
        // FrameLayout as its second view.
        View ad = new NativeViewRenderer("").renderAd(AdRequest.createNativeLayout(activity, R.layout.unity_ad_layout_native_game),
                new FrameLayout(activity), mapper);
        assertEquals("MoPub m5", ((TextView) ad.findViewById(R.id.unity_ad_native_title)).getText().toString());
    }

    @Test
    public void imageLoaderReadsAnImageAddressAndLeavesTheViewWithoutOne() throws Exception {
        // folder is inherited from AdNetworkHost; the 4×4 PNG written into it is a real image for
        // the loader to decode.
        File file = folder.newFile("icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        View plain = new View(image.getContext());
        // The empty address and the address of a file that does not exist are loaded first, so
        // they must leave their views unchanged.
        ImageLoader.load("", image);
        ImageLoader.load(new File(folder.getRoot(), "none.png").toURI().toString(), plain);
        ImageLoader.load(file.toURI().toString(), image);
        // The load completes asynchronously, so the loop waits up to 500 rounds of 2 ms, idling
        // the main looper each time to deliver the result, and stops as soon as a drawable
        // appears.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(2);
            idle(0);
        }
        assertNotNull(image.getDrawable());
        // The missing file leaves plain with no background, so a failed load sets nothing on the
        // view.
        assertNull(plain.getBackground());
    }
}
