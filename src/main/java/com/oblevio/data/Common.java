/*
 * App-wide settings held as public static fields that any class can read or reassign at run time;
 * Utils reads TIMEOUT for its connection limits.
 */
package com.oblevio.data;

public class Common {
	/**
	 * Milliseconds, as given to HttpConnectionParams; 10000 bounds both connecting and each socket
	 * read at ten seconds.
	 */
	public static int TIMEOUT = 10000;
	public static String VERSION = "1.2";
	public static String SUPPORTEMAIL = "support@studio.example";
	public static String LINK_URL = "http://studio.example/services/?channel=CHANNEL_ID_PLACEHOLDER&deviceuid=DEVICE_UID_PLACEHOLDER&platform=Tablet-HD&launch=Yes&load_view=Yes&version=1.2";
	/**
	 * The YouTube Data API's playlistItems address; YoutubeListActivity adds its query.
	 */
	public static String PLAYLIST_URL = "https://www.googleapis.com/youtube/v3/playlistItems";
	public static String GETAPPFBPAGE = "https://www.facebook.com/ExampleStudioPage";
	public static String APPLINK = "market://details?id=com.di.travelchannel";
	public static String PREF_STRING = "getapp_data";
	public static String GETAPP_HD = "getapp_hd";
	public static int PLAYER = 0;
}
