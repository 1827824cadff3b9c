// Stand-in for the ad SDK's loader: answers LOAD_MS later on the main looper, like a network load.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    /** The error a load gets when its slot has no code id. */
    public static final int ERROR_NO_CODE_ID = 1;
    /** The error a load gets when the device has no network. */
    public static final int ERROR_NETWORK = 2;
    public static final long LOAD_MS = 500;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConnectivityManager connectivity;

    TTAdNative(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** What both load listeners have in common. */
    public interface LoadListener {
        void onError(int code, String message);
    }

    public interface NativeAdListener extends LoadListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener extends LoadListener {
        void onRewardVideoCached();
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot)));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    /** After LOAD_MS: an error without network or for a slot without code id, else the loaded ad. */
    private void answer(final AdSlot slot, final LoadListener listener, final Runnable loaded) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onError(ERROR_NETWORK, "no network");
                } else if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(ERROR_NO_CODE_ID, "no code id");
                } else {
                    loaded.run();
                }
            }
        }, LOAD_MS);
    }
}
