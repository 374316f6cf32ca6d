package com.oblevio.model;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a playlist feed from url and appends one String array per entry to item.
 */
public class YoutubeData {
	public String url = "";
	JSONObject data;
	JSONArray items;
	String code = "";
	String message = "";
	/**
	 * Not cleared by parse, so calling parse twice adds duplicate rows.
	 */
	public Vector<String[]> item = new Vector<String[]>();
	// JSON keys of the old feed format
	private static final String TAG_data = "data";
	private static final String TAG_items = "items";
	private static final String TAG_mobile = "mobile";
	private static final String TAG_video = "video";
	private static final String TAG_title = "title";
	private static final String TAG_category = "category";
	private static final String TAG_player = "player";
	private static final String TAG_id = "id";
	private static final String TAG_position = "position";
	private static final String TAG_thumbnail = "thumbnail";
	private static final String TAG_default = "default";
	private static final String TAG_sqDefault = "sqDefault";
	private static final String TAG_hqDefault = "hqDefault";
	private static final String TAG_message = "message";
	private static final String TAG_apiVersion = "apiVersion";

	public void parse() {
		JSONParser jParser = new JSONParser();

		// If this returns null, the next line throws a NullPointerException, which the
		// JSONException handler does not catch.
		JSONObject json = jParser.getJSONFromUrl(url);

		try {
			// Getting Array of playlist items
		    JSONArray items_arrs = json.getJSONArray("items");

			// looping through all items
			for (int i = 0; i < items_arrs.length(); i++) {
				// Any missing key throws and ends the loop, so entries after a bad one are dropped
				// while earlier ones stay in item.
				JSONObject itemObj = items_arrs.getJSONObject(i);
				
				// Storing each json item in variable
				String id = itemObj.getString("id");
								
				// Getting Snippet object
				JSONObject snippet = itemObj.getJSONObject("snippet");
				
				//Getting Position String
				String position = snippet.getString("position");
				// Getting Title string
				String title = snippet.getString("title");
				
				// Category, default and mobile are not part of this format
				String category = "";
				String defaultstring = "";
				String mobilestring = "";
				// Getting Thumbnail object
				JSONObject thumbnailObj = snippet.getJSONObject("thumbnails");
				
				// Getting sqDefault string
				String sqDefault = thumbnailObj.getJSONObject("default")
						.getString("url");
				// Getting hdDefault string
				String hdDefault = thumbnailObj.getJSONObject("high")
						.getString("url");
				//Getting VideoID String
				String videoID = snippet.getJSONObject("resourceId").getString("videoId");

				// Row layout: id, position, category, title, small thumbnail, high thumbnail,
				// default, mobile, video id. Nine columns here.
				String tmpitem[] = { id, position,category, title, sqDefault, hdDefault,
						defaultstring, mobilestring,videoID };
				item.add(tmpitem);
			}
		} catch (JSONException e) {
			// Errors are only logged; item keeps whatever was parsed before the failure.
			e.printStackTrace();
		}
	}
	// OLD PARSE VERSION
	public void Old_parse() {
		JSONParser jParser = new JSONParser();

		JSONObject json = jParser.getJSONFromUrl(url);

		try {
			// Getting Array of items
			data = json.getJSONObject(TAG_data);
			items = data.getJSONArray(TAG_items);

			// looping through all items
			for (int i = 0; i < items.length(); i++) {
				JSONObject c = items.getJSONObject(i);

				// Storing each json item in variable
				String id = c.getString(TAG_id);
				String position = c.getString(TAG_position);
				// Getting Video object
				JSONObject c2 = c.getJSONObject(TAG_video);

				// Getting Thumbnail object
				JSONObject thumbnail = c2.getJSONObject(TAG_thumbnail);

				// Getting Title string
				String title = c2.getString(TAG_title);

				// Getting Category string
				String category = c2.getString(TAG_category);

				// Getting sqDefault string
				String sqDefault = thumbnail.getString(TAG_sqDefault);

				// Getting hdDefault string
				String hdDefault = thumbnail.getString(TAG_hqDefault);

				// Getting Player object
				JSONObject player = c2.getJSONObject(TAG_player);

				// Getting Default string
				String defaultstring = player.getString(TAG_default);

				// Getting Mobile string
				String mobilestring = player.getString(TAG_mobile);

				// Same order as parse but without the ninth column, so code reading index 8 must
				// know which parser ran.
				String tmpitem[] = { id, position, category, title, sqDefault,
						hdDefault, defaultstring, mobilestring };
				item.add(tmpitem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
