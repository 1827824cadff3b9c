package com.cydatro.tool;

/**
 * The share calls the game makes; FTShare answers them.
 */
public interface Share {
	void setText(String title, String text);
	void toShare();
}
