package com.di.travelchannel;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the "WEBURL" extra in a WebView that keeps links inside it. With the "type" extra "pdf"
 * the document goes through an online viewer, since a WebView cannot render a PDF itself.
 */
public class WebViewActivity extends Activity {
	static final String PDF_VIEWER = "https://docs.google.com/viewer?embedded=true&url=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("WEBURL");
		if ("pdf".equals(getIntent().getStringExtra("type"))) {
			url = PDF_VIEWER + Uri.encode(url);
		}
		webView.loadUrl(url);
	}
}
