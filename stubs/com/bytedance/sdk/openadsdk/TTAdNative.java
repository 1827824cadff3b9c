// Stand-in for the ad SDK's loader: answers LOAD_MS later on the main looper, like a network load.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    /** The error a load gets when its slot has no code id. */
    public static final int ERROR_NO_CODE_ID = 1;
    public static final long LOAD_MS = 500;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface NativeAdListener {
        void onError(int code, String message);
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoCached();
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(ERROR_NO_CODE_ID, "no code id");
                } else {
                    listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot)));
                }
            }
        }, LOAD_MS);
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(ERROR_NO_CODE_ID, "no code id");
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                    listener.onRewardVideoCached();
                }
            }
        }, LOAD_MS);
    }
}
