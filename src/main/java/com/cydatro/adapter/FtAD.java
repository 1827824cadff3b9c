/*
 * Connects the game to the TTAdSdk ad SDK for a rewarded video and a native banner. init stores
 * the activity, creates the native loader and starts the first video load, so it must run before
 * any other method. Video callbacks write string states into adCurState and static Manager fields;
 * callers read them through getFullAdState and hasFull. showFull plays the loaded video on the UI
 * thread. showBan loads a banner whose view is inflated once and then refilled by setAdData.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cydatro.metalsoldier.yyb.R;
import com.cydatro.tool.AD;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one rewarded video preloaded in destAd and requests the next one after each close, or
 * RELOAD_MS after a failed load.
 * adCurState and the Manager fields report "0" when loaded, "1" on a load or playback error, and
 * "2" when closed while isEnd is false.
 */
public class FtAD implements AD{
	private TTAdNative mttAdNative;       // 穿山甲广告类
	/**
	 * Indexed by fullAdIndex; showFull takes a 1-based number, so with three entries its parameter
	 * must be 1 to 3.
	 */
	private static String[] fullAdCodeId = {"YOUR_FULL_AD_CODE_ID_1","YOUR_FULL_AD_CODE_ID_2","YOUR_FULL_AD_CODE_ID_3"};
	private static String[] bannerCodeId = {"YOUR_BANNER_CODE_ID_1","YOUR_BANNER_CODE_ID_2",""};
	/**
	 * Both indexes are static, so every FtAD shares them and they keep their values across init
	 * calls.
	 */
	private static int bannerIndex = 0;
	private static int fullAdIndex = 0;
	private Activity activity;
	private View bannerView;
	/**
	 * Replaced on each successful load; onAdClose does not clear it, so hasFull, not a null check,
	 * tells whether a fresh video is ready.
	 */
	private TTRewardVideoAd destAd;
	/**
	 * True from onRewardVideoAdLoad until onAdClose; stays false while a reload is pending.
	 */
	private boolean isLoad = false;
    private FrameLayout mBannerContainer;
    /**
     * Set by onVideoComplete; onAdClose reads it to tell a full viewing from an early close, and
     * each load resets it.
     */
    private boolean isEnd = false;
    private String adCurState = "";
	/** How long a failed rewarded video load waits before it is tried again. */
	static final long RELOAD_MS = 30000;
	/**
	 * Built without a Looper argument, so it runs on the Looper of the thread that constructs this
	 * FtAD; onError also posts the delayed reload through it.
	 */
	public Handler handlerPay=new Handler(){
		@Override
		public void handleMessage(Message msg){
			// 横幅消息目前不做处理
		}
	};
	// 初始化
	public void init(Activity act){
		activity = act;
		// Relies on TTAdSdk.init having run, which FtApplication.onCreate does.
		TTAdManager ttAdManager = TTAdSdk.getAdManager();
		mttAdNative = ttAdManager.createAdNative(activity);
		loadRewardedVideoAd();
		// The load answers through callbacks, which replace this empty state with "0" or "1".
		adCurState = "";
	}
	public String showBanner(String param){
		// 1-based parameter: "2" gives bannerIndex 1; a non-numeric string throws
		// NumberFormatException. The method always returns "nil".
		bannerIndex = Integer.parseInt(param)-1;
        Log.d("banner index",bannerIndex +"");
		handlerPay.sendEmptyMessage(0);
		return "nil";
	}
	private  static int dip2px(Context context, float dpValue) {
	    // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, cast to 15.
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}
	private void loadBannerAd(){
        // Requests a single native ad with a 600 by 300 image from the code id at bannerIndex.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerCodeId[bannerIndex])
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 300)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        mttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("aaaaaaaaaaaaa","banner error"+code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is used, since the slot asks for one.
                if (ads.get(0) == null) {
                    return;
                }
                // An existing banner is shown again and refilled, so repeated loads reuse one view
                // rather than stacking new ones.
                if(bannerView!=null) {
                    bannerView.setVisibility(View.VISIBLE);
                    setAdData(bannerView, ads.get(0));
                }
				else{
                    // mBannerContainer is never assigned in this class, so inflate gets a null
                    // root; the size comes from these 800 by 300 top-left params passed to
                    // addContentView.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(800, 300);
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    bannerView = LayoutInflater.from(activity).inflate(R.layout.native_ad, mBannerContainer, false);
                    if (bannerView != null) {
                        activity.addContentView(bannerView, layoutParams);
                        setAdData(bannerView, ads.get(0));
                        Log.d("aaaaaaa","setAdData");
                    }
                }
            }
        });
    }
	/**
	 * Fills the title and description, wires the dislike button and registers nativeView with the
	 * SDK for click and show callbacks, which here only log.
	 */
	private void setAdData(View nativeView, TTNativeAd ad) {
		TextView tvTitle = nativeView.findViewById(R.id.tv_native_ad_title);
		tvTitle.setText(ad.getTitle());
		TextView tvDesc = nativeView.findViewById(R.id.tv_native_ad_desc);
        tvDesc.setText(ad.getDescription());
        ImageView imgDislike = nativeView.findViewById(R.id.img_native_dislike);
        //设置dislike弹窗
        bindDislikeAction(ad, imgDislike);

		if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
			TTImage image = ad.getImageList().get(0);
			if (image != null && image.isValid()) {
				ImageView img =  nativeView.findViewById(R.id.iv_native_image);
			}
		}

		TTImage icon = ad.getIcon();
		if (icon != null && icon.isValid()) {
			ImageView img =  nativeView.findViewById(R.id.iv_native_icon);
		}

		//广告类型
		switch (ad.getInteractionType()) {
			case 4: // 下载类广告
				ad.setActivityForDownloadApp(activity);
				break;
			default:
				break;
		}

		//可以被点击的view, 也可以把nativeView放进来意味整个广告区域可被点击
		List<View> clickViewList = new ArrayList<>();
		clickViewList.add(nativeView);
		//触发创意广告的view（点击下载或拨打电话）
		List<View> creativeViewList = new ArrayList<>();
		// Putting nativeView in this list as well means any tap on the banner also counts as a
		// creative click.
		creativeViewList.add(nativeView);
		//convertView必须使用ViewGroup。
		ad.registerViewForInteraction((ViewGroup) nativeView, clickViewList, creativeViewList,imgDislike ,
				new TTNativeAd.AdInteractionListener() {

					@Override
					public void onAdClicked(View view, TTNativeAd ad) {
						if (ad != null) {
							Log.d("aaaaaaaaaaaaaaa", "广告" + ad.getTitle()+"被点击");
						}
					}

					@Override
					public void onAdCreativeClick(View view, TTNativeAd ad) {
						if (ad != null) {
							Log.d("aaaaaaaaaaaaaaa", "广告" + ad.getTitle()+"被创意按钮被点击");
						}
					}

					@Override
					public void onAdShow(TTNativeAd ad) {
						if (ad != null) {
							Log.d("aaaaaaaaaaaaaaa", "广告" + ad.getTitle()+"展示");
						}
					}
				}
		);
	}
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        // If the SDK gives no dislike dialog, the click listener below does nothing; the dialog's
        // callbacks are left empty.
        TTAdDislike ttAdDislike = ad.getDislikeDialog(activity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {

                }
            });
        }
        dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ttAdDislike != null)
                        ttAdDislike.showDislikeDialog();
                }
            });
    }


    // 以下两个函数未用到
	public void showBan(){
		// Each call requests a new banner and reuses bannerView once it exists.
		loadBannerAd();
	}
	public void hideBan(){
		// Hides without detaching, so the next successful load makes the same view visible again.
		if(bannerView!=null)
			bannerView.setVisibility(View.GONE);
	}
	public String hideBanner(){
		handlerPay.sendEmptyMessage(1);
		return "nil";
	}
	
	public String requestFull(){
			return "";
	}
	
	public String getFullAdState(){
		return adCurState;
	}
	
	// 展示全屏广告
	public String showFull(String param){
		// Only the next load uses the new index; the video shown now is the one already in destAd.
		// Example: showFull("3") plays the current video, and the load after it closes uses
		// fullAdCodeId[2].
		fullAdIndex = Integer.parseInt(param)-1;
		// Off the main thread the show is posted with runOnUiThread, so "1" is returned before the
		// video starts, and also when no video is loaded.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					doShowInterstitial();
				}
			});
		} else {
			doShowInterstitial();
		}
		return "1";
	}
	private void doShowInterstitial() {
		// Null until the first successful load, in which case nothing is shown.
		if (destAd != null) {
			destAd.showRewardVideoAd(activity);
		}
	}	
	
	public boolean hasFull(){
		return isLoad;
	}
	public String openAd(){
		return "0";
	}
	
	/**
	 * Called from init, from every onAdClose and after a failed load, so at most one request is in
	 * flight at a time.
	 */
	private void loadRewardedVideoAd() {
		// Resetting here keeps a completed flag from a previous video out of the next close.
		isEnd = false;
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(fullAdCodeId[fullAdIndex])
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setImageAcceptedSize(1136, 640)
				.setRewardName("钻石") //奖励的名称
				.setRewardAmount(10)  //奖励的数量
				.setUserID("user123")//用户id,必传参数
				.setOrientation(2) //必填参数，期望视频的播放方向
				.build();
		//请求广告
		mttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@MainThread
			@Override
			public void onError(int code, String message) {
				Log.d("aaaaaaaaaaaaaa","onError"+code+"||"+message);
				// After an error, states read "1" until the retry RELOAD_MS (30 seconds) later,
				// which uses whatever fullAdIndex is at that time.
				adCurState = "1";
				Manager.isShowfullAdSte = "1";
				Manager.isUnionStateAdSte = "1";
				// No ad will close to request the next one, so the load is tried again later.
				handlerPay.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadRewardedVideoAd();
					}
				}, RELOAD_MS);
			}

			//视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
			@Override
			public void onRewardVideoCached() {
				Log.d("aaaaaaaaaaaaaa","onRewardVideoCached");
			}

			//视频广告素材加载到，如title,视频url等，不包括视频文件
			@MainThread
			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				//视频广告加载回调
				Log.v("aaaaaaaaaaaaaaaa","onRewardVideoAdLoad");
				// A successful load sets all three states to "0" and attaches fresh listeners to
				// the new ad.
				adCurState = "0";
				Manager.isShowfullAdSte = "0";
				Manager.isUnionStateAdSte = "0";
				isLoad = true;
				destAd = ad;
				destAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

					@Override
					public void onAdShow() {
						Log.v("aaaaaaaaaaaaaaaa","onAdShow");
						//视频广告的展示回调
					}

					@Override
					public void onAdVideoBarClick() {
						Log.v("aaaaaaaaaaaaaaaa","onAdVideoBarClick");
						//视频广告的点击回调
					}

					@Override
					public void onAdClose() {
						Log.v("aaaaaaaaaaaaaaaa","onAdClose");
						//视频广告关闭回调，在此回调前，可以根据onVideoComplete()是否被调用，判断用户是否看完了广告
						if(!isEnd){
							Manager.fullAdSte = "-1";
							Manager.unionAdEndSte = "0";
							adCurState = "2";
							Manager.isShowfullAdSte = "2";
						}
						// hasFull stays false from here until the next load returns.
						isEnd = false;
						isLoad = false;
						loadRewardedVideoAd();
					}

					@Override
					public void onVideoComplete() {
						Log.v("aaaaaaaaaaaaaaaa","onVideoComplete");
						//视频播放完成回调，该回调触发后，可认为视频广告播放完成，可以给予奖励了。
						Manager.fullAdSte = "1";
						Manager.unionAdEndSte = "1";
						isEnd = true;
					}

					@Override
					public void onVideoError() {
						// Records the error without starting a reload; a new load comes only from
						// onAdClose or a failed load.
						adCurState = "1";
						Manager.isShowfullAdSte = "1";
						Manager.isUnionStateAdSte = "1";
						Log.v("aaaaaaaaaaaaaaaa","onVideoError");
						//视频播放失败回调
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
						// Manager fields are set from onVideoComplete and onAdClose, not from this
						// verification.
						Log.v("aaaaaaaaaaaaaaaa","verify:" + rewardVerify + " amount:" + rewardAmount +
								" name:" + rewardName);
						//视频广告奖励回调
					}

					@Override
					public void onSkippedVideo() {
						Log.v("aaaaaaaaaaaaaaaa","onSkippedVideo");
						//视频播放跳过回调
					}

				});
				// Every download callback only logs.
				destAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {
						Log.v("aaaaaaaaaaaaaaaa","onIdle");
					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						Log.v("aaaaaaaaaaaaaaaa","onDownloadActive");
					}

					@Override
					public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
						Log.v("aaaaaaaaaaaaaaaa","onDownloadPaused");
					}

					@Override
					public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
						Log.v("aaaaaaaaaaaaaaaa","onDownloadFailed");
					}

					@Override
					public void onDownloadFinished(long totalBytes, String fileName, String appName) {
						Log.v("aaaaaaaaaaaaaaaa","onDownloadFinished");
					}

					@Override
					public void onInstalled(String fileName, String appName) {
						Log.v("aaaaaaaaaaaaaaaa","onInstalled");
					}
				});
			};
		});
	}
}
