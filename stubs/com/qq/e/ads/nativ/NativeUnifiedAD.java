// Stand-in for Tencent GDT's native ad loader: a position id made of digits gives the asked
// number of image ads (pattern 1, no pictures) on the main looper (after GDTADManager.initWith);
// else no fill. A bound ad is exposed once its container is attached, clicked by a tap on a bound
// view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        GDTADManager.getInstance().request(posId, () -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new ImageAd(posId));
            }
            listener.onADLoaded(ads);
        }, () -> listener.onNoAD(AdError.noFill(posId)));
    }

    private static class ImageAd implements NativeUnifiedADData {
        private final String posId;
        private NativeADEventListener listener;

        ImageAd(String posId) {
            this.posId = posId;
        }

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public String getImgUrl() {
            return null;
        }

        @Override
        public List<String> getImgList() {
            return Collections.emptyList();
        }

        @Override
        public String getTitle() {
            return "Ad " + posId;
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getCTAText() {
            return "";
        }

        @Override
        public boolean isAppAd() {
            return false;
        }

        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
            bindCTAViews(clickViews);
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onADExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public void bindCTAViews(List<View> views) {
            for (View view : views) {
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onADClicked();
                });
            }
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
            // An image ad has no video to play.
        }

        @Override
        public void preloadVideo(VideoPreloadListener listener) {
            // An image ad has no video to fetch.
            listener.onVideoCached();
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            listener = null;
        }
    }
}
