/*
 * Shares a link to the game through the OnekeyShare panel. setText stores the title and body, and
 * toShare builds a link whose q parameter is Manager.getSourceId(), uses it as title link, page
 * URL and text suffix, and shows the panel on the stored activity. Any exception raised along the
 * way is logged, not thrown.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cydatro.tool.Share;

import java.util.HashMap;

public class FTShare implements Share{
	private Activity activity;
	public String shareTitle="";
	public String shareText="";
	public FTShare(Activity act){
		this.activity = act;
	}
	@Override
	public void setText(String title, String text) {
		this.shareText = text;
		this.shareTitle = title;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void toShare() {
		try{
			 OnekeyShare oks = new OnekeyShare();
			 oks.disableSSOWhenAuthorize();
			 String url = "http://cdn.sharehost.example/share/game/index.html?q="+Manager.getSourceId();
			 
			oks.setTitle(shareTitle);
			oks.setTitleUrl(url);
			// The link is joined to the text with no separator between them.
			oks.setText(shareText+url);
			oks.setUrl(url);
			oks.setImageUrl("http://cdn.sharehost.example/share/game/icon.png");
			oks.setCallback(new PlatformActionListener() {
				public void onError(Platform arg0, int arg1, Throwable arg2) {
				}

				public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

				}

				public void onCancel(Platform arg0, int arg1) {
					
				}
			});
			// notifyShare(0) runs before the panel appears, so it is called whatever the user then
			// does; the three callbacks above ignore the outcome.
			Manager.notifyShare(0);
			oks.show(activity);
		}catch(Exception e){
			Log.e("FTShare","share failed",e);
		}
	}

}
