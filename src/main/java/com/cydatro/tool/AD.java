package com.cydatro.tool;

import android.app.Activity;

/**
 * The ad calls the game makes; FtAD answers them.
 */
public interface AD {
	void init(Activity act);
	String showBanner(String param);
	String hideBanner();
	String requestFull();
	String getFullAdState();
	String showFull(String param);
	boolean hasFull();
	String openAd();
}
