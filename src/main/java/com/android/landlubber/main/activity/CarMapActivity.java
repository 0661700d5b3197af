/*
 * Shows a web page map of parking spots for the AreaInfo passed in as the "list" extra. A progress
 * dialog stays up until the page finishes loading, and then the bottom layout is made visible. The
 * page's script calls the "android" object's clickOnAndroid with the picked spot. That text goes
 * to CarWashActivity, and the area screen and this screen close.
 */
package com.android.landlubber.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.component.bean.AreaInfo;

public class CarMapActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView topText;
	private WebView webView;
	private AreaInfo areaInfo;
	private View bottom_layout;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		 case R.id.base_top_layout_back:
			 finish();
			 break;
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.car_map;
	}
	@Override
	public void initViews() {
		backLayout = (LinearLayout) this.findViewById(R.id.base_top_layout_back);
		topText = (TextView) this.findViewById(R.id.base_top_layout_text);
		webView = (WebView) this.findViewById(R.id.webview);
		bottom_layout = (View) this.findViewById(R.id.bottom_layout);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
	}
	ProgressDialog dialog=null;
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public void initData() {
		topText.setText("车位信息");
		// The extra must be present, since its name and id are used without a null check.
		areaInfo = (AreaInfo) getIntent().getSerializableExtra("list");
        dialog=new ProgressDialog(this);
		dialog.setMessage("正在加载"+areaInfo.getName()+"的地图");
		dialog.show();
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕的大小  
        webView.getSettings().setSupportZoom(true); //支持缩放  
        webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件  
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局 
        // The page reaches this object as "android"; only its @JavascriptInterface methods can be
        // called from script.
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "android");
        webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
				bottom_layout.setVisibility(View.VISIBLE);
				super.onPageFinished(view, url);
			}});
        // Loads CHOOSE_AREA with the area id as query, e.g. id 7 gives CHOOSE_AREA + "?area_id=7";
        // the page is not cached.
        webView.loadUrl(HttpConstants.CHOOSE_AREA+"?area_id="+areaInfo.getArea_id());
	}
	
	 final class DemoJavaScriptInterface {
	        @JavascriptInterface
	        public void clickOnAndroid(final String area_name) {
	        	// The spot is passed on as "areaName:spot" with type 2, e.g. area "A" and spot
	        	// "12" give "A:12". The area list screen and this one are then closed, on the UI
	        	// thread, since the page calls in on the WebView's own thread.
	        	runOnUiThread(new Runnable() { public void run() {
	        	// Each activity is checked by type before use, so a stack holding other screens at
	        	// these positions only skips that step; this screen still finishes.
	        	Activity activity = ActivityStack.getInstance().getNextActivity(1);
	    		if(activity instanceof CarWashActivity){
	    			CarWashActivity carWashActivity = (CarWashActivity)activity;
	    			carWashActivity.setChooseCarPositionText(areaInfo.getName()+":"+area_name, 2);
	    		}
	    		activity = ActivityStack.getInstance().getNextActivity(2);
	    		if(activity instanceof MyCarAreaActivity){
	    			MyCarAreaActivity myCarAreaActivity = (MyCarAreaActivity)activity;
	    			myCarAreaActivity.finish();
	    		}
				finish();
	        	}});
	        }
	    }
	
}
