/*
 * Initializes the TTAdSdk ad SDK in onCreate, before any activity of the process is created. It
 * uses the app id and display name from the two public static fields. FtAD.init later asks TTAdSdk
 * for its ad manager, so it depends on this setup.
 */
package com.cydatro.adapter;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class FtApplication extends Application {
    public static String CSJ_APPID = "YOUR_CSJ_APP_ID";
    public static String CSJ_APPNAME = "合金机兵";
    @Override
    public void onCreate() {
        super.onCreate();
        TTAdSdk.init(
                this,
                new TTAdConfig.Builder()
                        .appId(CSJ_APPID)
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName(CSJ_APPNAME)
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .build());
    }
}
