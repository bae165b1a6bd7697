/*
 * Shows the bulletin list as an HTML5 page in a WebView inside an activity. onCreate inflates the
 * layout and finds the WebView, then builds the page URL from the first stored server row and the
 * current login session id. A WebViewClient turns taps on custom-scheme bulletin links into loads
 * of the detail page, and shows a loading indicator between page start and finish. The back key
 * walks WebView history before leaving.
 */
package com.beldavo.app.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldavo.app.core.BaseActivity;
import com.beldavo.db.DBHelper;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.Server;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

/**
 * @discription: 公告
 */
@SuppressLint("SetJavaScriptEnabled")
public class NoticeActivity extends BaseActivity{

	private Context context;
	
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		context = this;
		initView();
		initWebView();
	}

	private void initView() {
		webView = (WebView) findViewById(R.id.webview);
	}
		
	/** 初始化webView */
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		DBHelper dbHelper = new DBHelper(context);
		dbHelper.open();
		// Assumes at least one server row is stored; only the first is used, for both the list URL
		// and the detail URLs.
		Server server = (Server) dbHelper.findAllServer().get(0);
		dbHelper.closeConn();
		String url = server.getHTML5URL() + 
				"/WebForm/Bulletin/bulletinList.html?sessionId=" + LoginUserInfo.getInstance().getSessionId();
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false leaves alerts to the WebView's default handling.
                return false;
            }
        });
		
		webView.setWebViewClient(new WebViewClient() {
		
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//详细信息
				final String ACTION = "gaiaapp://BulletinDetail//";
				String detailUrl = url.replace(ACTION, server.getHTML5URL() + "/WebForm/Bulletin/bulletinDetail.html?Id=");
				view.loadUrl(detailUrl);
				// Returning true tells the WebView the load was handled here, so it does not load
				// the original URL itself.
				return true;
			}
		
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LoadingUtils.startLoading(context, StringUtil.getResources(context, R.string.login_loading));
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				LoadingUtils.stopLoading();
			}
		
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while history exists; otherwise the activity handles the
		// key normally.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
