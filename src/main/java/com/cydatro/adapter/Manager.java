package com.cydatro.adapter;

/**
 * The states the game reads, written by FtAD and FTShare, and the source id the game hands in.
 */
public class Manager {
	public static String fullAdSte = "";
	public static String unionAdEndSte = "";
	public static String isShowfullAdSte = "";
	public static String isUnionStateAdSte = "";
	public static String shareSte = "";
	public static String sourceId = "";
	public static String getSourceId(){
		return sourceId;
	}
	public static void notifyShare(int state){
		shareSte = state + "";
	}
}
