/*
 * Shows the bundled PrivacyPolicy.htm asset full screen in a WebView with zoom controls and
 * JavaScript turned on; PolicyMain opens it from its policy link.
 */
package com.brivevo.game.metrotrainsimulator;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class PolicyActivity extends Activity {
	
	WebView WebViewWithImages ;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // requestWindowFeature must come before setContentView, which throws if the order is
		 // reversed.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(
	             WindowManager.LayoutParams.FLAG_FULLSCREEN,
	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.policy_main);
		
		WebViewWithImages = findViewById(R.id.webView1);
		
		WebSettings webSettings = WebViewWithImages.getSettings();
		
		webSettings.setBuiltInZoomControls(true);
		
		webSettings.setJavaScriptEnabled(true);
		
		 // Having a WebViewClient that defers to the default makes tapped links load inside this
		 // WebView instead of an external browser.
		 WebViewWithImages.setWebViewClient(new WebViewClient());
		 
		 WebViewWithImages.loadUrl("file:///android_asset/PrivacyPolicy.htm");
		
	}
	
	
	
	private class WebViewClient extends android.webkit.WebViewClient {

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        return super.shouldOverrideUrlLoading(view, url);
	    }

	}
	 
}
