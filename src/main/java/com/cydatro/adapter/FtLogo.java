/*
 * Shows a launch splash over an activity. initLogo adds a logo image at once and, after 2000 ms,
 * if deleteLaunchImage has not run, swaps it to a loading background and adds a centered
 * logo_activity layout. deleteLaunchImage posts message 1 to managerHandler, which hides both
 * views, detaches the layout and clears the static references. All state is static and shared by
 * every caller.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cydatro.metalsoldier.yyb.R;

public class FtLogo {
    private static boolean isDelete = false;
    private static ImageView mWelcome = null;
    private static View view;
    /**
     * Built when the class is first loaded, so cleanup runs on that thread's Looper; messages
     * other than 1 are ignored.
     */
    private static Handler managerHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mWelcome != null) {
                    mWelcome.setVisibility(View.GONE);
                    // The image view stays attached but hidden, with its drawable and reference
                    // dropped.
                    mWelcome.setImageDrawable(null);
                    mWelcome = null;
                }
                if(view!=null){
                    // The layout view is also removed from its parent; when the delayed step never
                    // added it, view is null and this is skipped.
                    view.setVisibility(View.GONE);
                    ((ViewGroup)(view.getParent())).removeView(view);
                    view = null;
                }

            }
        }
    };
    public static void initLogo(final Activity activity){
        // The logo is added at once, 1024 by 1024 pixels, and its reference kept in mWelcome.
        activity.addContentView(createLaunchImage(activity), new WindowManager.LayoutParams(1024,1024));
        isDelete = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If deleteLaunchImage ran within the 2000 ms, isDelete is true and mWelcome is
                // null, so nothing new is added.
                if (!isDelete && mWelcome != null) {
                    mWelcome.setImageDrawable(activity.getResources().getDrawable(R.drawable.loadingbg));
                    //动态设置布局
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(800, 300);
                    layoutParams.gravity = Gravity.CENTER;
                    view = LayoutInflater.from(activity).inflate(R.layout.logo_activity, null, false);
                    if (view != null) {
                        activity.addContentView(view, layoutParams);
                    }
                }
            }
        }, 2000);
    }
    private static ImageView createLaunchImage(Activity activity) {
        mWelcome = new ImageView(activity);
        mWelcome.setImageResource(R.drawable.logo);
        mWelcome.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mWelcome;
    }
    public static void deleteLaunchImage() {
        // Only the first call after initLogo posts the cleanup; later calls do nothing until
        // initLogo resets isDelete.
        if (!isDelete) {
            isDelete = true;
            managerHandler.sendEmptyMessage(1);
        }
    }
}
