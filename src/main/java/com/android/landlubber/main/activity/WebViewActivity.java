/*
 * Shows a web page whose address comes from the launching intent's "url" extra, in a WebView on
 * the car_map layout with its bottom bar hidden. initViews has to run before initData, because
 * initData uses the views to configure the WebView, show a loading dialog and start the load. The
 * dialog is dismissed when a page finishes loading or when the activity is destroyed.
 */
package com.android.landlubber.main.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;

public class WebViewActivity extends BaseActivity{

    private LinearLayout backLayout;
    private TextView topText;
	private WebView webView;
	private View bottom_layout;
	ProgressDialog dialog = null;
	private String url;
	// 初始化数据
	@Override
	public void initData() {
	    topText.setText("广告页");
	    bottom_layout.setVisibility(View.GONE);
		url = this.getIntent().getStringExtra("url");
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载中...");
		dialog.show();
		webView.setHorizontalScrollBarEnabled(false);
		// With caching off, every visit fetches the page from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置字符编码
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// A wide viewport with overview mode lays the page out at its own width and opens it
		// zoomed out to fit the screen.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置了WebViewClient以后，
		//点击链接，在当前的webview中跳转，如果没有设置，则比较跳转到系统浏览器中
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// This can run once for each page loaded in this WebView; dismissing a dialog that
				// is already closed has no further effect.
				dialog.dismiss();
				super.onPageFinished(view, url);
			}
		});
		webView.loadUrl(url);

	}
	// 获取布局ID
	@Override
	public int getLayoutId() {
		return R.layout.car_map;
	}

	// 初始化控件
	@Override
	public void initViews() {

		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText= (TextView) findViewById(R.id.base_top_layout_text);
		webView=(WebView) findViewById(R.id.webview);
		bottom_layout=findViewById(R.id.bottom_layout);
	}

	// 设置监听
	@Override
	public void setListener() {
	    backLayout.setOnClickListener(this);
	}
	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.base_top_layout_back:
            finish();
            break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed here too, so the dialog does not outlive the activity when the page never
		// finished loading.
		dialog.dismiss();
		super.onDestroy();
	}


}
