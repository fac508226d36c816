/* Stand-in for the maker's account library: shows the URL extra in a WebView. */
package com.le.accountoauth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class LeWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
