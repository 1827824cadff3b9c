// Stand-in for the ad SDK's native ad: title and description from its slot, no pictures; it
// reports its show and the clicks on the views registered for it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    /** An ad that opens a page, not a download. */
    public static final int INTERACTION_TYPE_PAGE = 3;
    private final AdSlot slot;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(AdSlot slot) {
        this.slot = slot;
    }

    public String getTitle() {
        return "Ad " + slot.codeId;
    }

    public String getDescription() {
        return "Native ad of slot " + slot.codeId;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public TTImage getIcon() {
        return null;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_PAGE;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final List<View> creativeViews,
            View dislikeView, final AdInteractionListener listener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creativeViews.contains(v)) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                } else {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            }
        };
        for (View v : clickViews) {
            v.setOnClickListener(click);
        }
        for (View v : creativeViews) {
            v.setOnClickListener(click);
        }
        // This stub reports the show at once on registration, while the real SDK reports it when
        // the ad view is shown on screen.
        listener.onAdShow(this);
    }
}
