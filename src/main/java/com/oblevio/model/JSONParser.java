package com.oblevio.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a URL through Utils.getHttp and parses the body as a JSON object.
 */
public class JSONParser {
	/**
	 * Returns null when the body is not a JSON object, an empty body from a failed request
	 * included.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try {
			return new JSONObject(Utils.getHttp(url));
		} catch (JSONException e) {
			return null;
		}
	}
}
