/*
 * Fetches a URL's body as text with a blocking Apache HttpClient GET, with connect and read waits
 * each bounded by Common.TIMEOUT. Failures while executing or reading are swallowed and give an
 * empty string, so callers cannot tell them from an empty body.
 */
package com.oblevio.model;

import com.oblevio.data.Common;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class Utils {
	public static String getHttp(String url) {
		String ret = null;
		HttpParams myParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(myParams, Common.TIMEOUT);
		HttpConnectionParams.setSoTimeout(myParams, Common.TIMEOUT);

		DefaultHttpClient httpClient = new DefaultHttpClient(myParams);
		BasicHttpContext localContext = new BasicHttpContext();
		HttpGet httpGet = new HttpGet(url);
		
        // The same fixed User-Agent is sent on every call.
        httpGet.setHeader("User-Agent", "Android");

		try {

			// Status codes are not checked, so an error page's body is returned like a normal one.
			HttpResponse response = httpClient.execute(httpGet, localContext);

			if (response != null) {
				ret = EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
		} finally {
			// Each call has its own client, so its connections close with the call.
			httpClient.getConnectionManager().shutdown();
		}
		// Turns null into "" so callers never receive null.
		return (ret == null) ? "" : ret;
	}
}
