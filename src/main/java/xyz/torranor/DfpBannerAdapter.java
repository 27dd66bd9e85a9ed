/*
 * DfpBannerAdapter exposes a MoPubAdapter, driven through the Google Mobile Ads
 * MediationBannerAdapter interface, as a BannerAdapter. load reads the ad configuration and media
 * record from the ad map, requests a banner and relays the mediation listener's events to a
 * CallbackList. show then attaches the banner view to the request's container. The loaded and
 * shouldRefresh fields are set during load and read by isReady and show, so show expects load to
 * have run first.
 */
package xyz.torranor;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import java.util.Map;

public class DfpBannerAdapter implements BannerAdapter {
	@Override
	public void destroy() {
		// Tears down the wrapped adapter, then resets loaded so isReady reports false, and clears
		// the callback list.
		this.adapter.onDestroy();
		this.loaded = false;
		this.listeners.clear();
	}
	@Override
	public java.lang.Object getExtra(java.lang.String key) {
		Object obj;
		if (StringConstants.KEY_AD_CONFIG.equals(key)) {
			obj = this.config;
		} else {
			if (StringConstants.KEY_PLACEMENT_ID.equals(key)) {
				obj = this.locale;
			} else {
				obj = null;
			}
		}
		return obj;
	}
	@Override
	public void load(Context context, AdRequest request, Map<String, Object> adMap, AdCallback<AdEvent> callback) {
		// The ad unit id goes into the server-parameter bundle under "adUnitId". Medium rectangle
		// is handed to toAdSize together with the map's size spec, and the result replaces it.
		MediaRecord media = AdUtils.getMediaRecord(adMap);
		this.config = AdUtils.getAdConfig(adMap);
		AdSize adSize = AdSize.MEDIUM_RECTANGLE;
		Bundle extras = new Bundle();
		extras.putString("adUnitId", this.config.getAdUnitId());
		adSize = AdUtils.toAdSize(AdUtils.getSizeSpec(adMap), adSize);
		// The media record's visibility becomes the auto-refresh choice that show falls back on
		// when the request gives none.
		this.shouldRefresh = media.isVisible();
		this.locale = this.config.getLocale();
		// The callback and extras are registered before the request starts, so an event that
		// arrives during requestBannerAd already finds them.
		this.listeners.addCallback(callback);
		this.listeners.setExtras(adMap);
		this.listeners.notifyLoadStarted(this);
		// elapsedRealtime is monotonic, so reported durations are unaffected by wall-clock
		// changes. A start of 5000 and a load at 5750 reports 750.
		final long startTimestamp = SystemClock.elapsedRealtime();
		this.adapter.requestBannerAd(context, new MediationBannerListener() {
			@Override
			public void onAdFailedToLoad(com.google.android.gms.ads.mediation.MediationBannerAdapter adapter, int errorCode) {
				DfpBannerAdapter.this.listeners.onLoadFailed(DfpBannerAdapter.this, errorCode, SystemClock.elapsedRealtime() - startTimestamp);
			}
			@Override
			public void onAdLeftApplication(com.google.android.gms.ads.mediation.MediationBannerAdapter adapter) {
				DfpBannerAdapter.this.listeners.onLeftApplication(DfpBannerAdapter.this);
			}
			@Override
			public void onAdOpened(com.google.android.gms.ads.mediation.MediationBannerAdapter adapter) {
			}
			@Override
			public void zza(com.google.android.gms.ads.mediation.MediationBannerAdapter adapter, String s0, String s1) {
			}
			@Override
			public void onAdLoaded(com.google.android.gms.ads.mediation.MediationBannerAdapter adapter) {
				// loaded is set before notifyLoaded, so a callback that checks isReady already
				// sees true.
				DfpBannerAdapter.this.loaded = true;
				DfpBannerAdapter.this.listeners.notifyLoaded(DfpBannerAdapter.this, SystemClock.elapsedRealtime() - startTimestamp);
			}
			@Override
			public void onAdClicked(com.google.android.gms.ads.mediation.MediationBannerAdapter adapter) {
				DfpBannerAdapter.this.listeners.onClicked(DfpBannerAdapter.this);
			}
			@Override
			public void onAdClosed(com.google.android.gms.ads.mediation.MediationBannerAdapter adapter) {
				DfpBannerAdapter.this.listeners.notifyClosed(DfpBannerAdapter.this);
			}
		}, extras, adSize, AdUtils.createExtras(AdUtils.getTargeting(adMap)), new Bundle());
	}
	@Override
	public void show(AdRequest request, final AdCallback<AdEvent> callback) {
		// Returns without effect when the request has no container.
		ViewGroup container = request.getContainer();
		if (container == null) {
			return;
		}
		this.listeners.setPlacement(request != null ? request.getPlacement() : null);
		this.listeners.setShowCallback(callback);
		View adView = this.adapter.getBannerView();
		if (request.shouldShowContainer()) {
			container.setVisibility(View.VISIBLE);
		}
		if (request.shouldClearContainer()) {
			ViewUtils.clearContainer(container, adView);
		}
		// If the view already sits in this container, show stops here, so repeated calls neither
		// re-run view tracking nor re-add the view. The visibility and clearing steps above still
		// run on those calls.
		if (adView.getParent() == container) {
			return;
		}
		// A non-null auto-refresh setting on the request overrides the visibility recorded by
		// load.
		boolean refresh = request.getAutoRefresh() != null ? request.getAutoRefresh() : this.shouldRefresh;
		AdUtils.trackView(logger, 0, adView, this, this.listeners, refresh, null);
		// Android refuses to add a view that still has a parent, so the view must be detached
		// before addView.
		ViewUtils.removeFromParent(adView);
		container.addView(adView);
	}
	@Override
	public boolean isReady() {
		return this.loaded;
	}
	@Override
	public void resume() {
		this.adapter.onResume();
	}
	@Override
	public void pause() {
		this.adapter.onPause();
	}
	private static final Logger logger = LoggerFactory.getLogger(StringConstants.BANNER_LOGGER_NAME);
	private String locale;
	private boolean loaded = false;
	private final CallbackList<AdEvent> listeners = new CallbackList<AdEvent>();
	private boolean shouldRefresh = false;
	private AdConfig config;
	/**
	 * Each DfpBannerAdapter owns one MoPubAdapter, and every lifecycle call is forwarded to it.
	 */
	private final MediationBannerAdapter adapter = new MoPubAdapter();

	public DfpBannerAdapter() {
		super();
	}
}
