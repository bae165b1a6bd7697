/*
 * Shows the user's schedule as an HTML5 page in a WebView, inside a fragment hosted by
 * MainActivity. onCreateView inflates the layout and sets the host's title. It also shows the
 * host's shift button, wired to the page's changeView script. It then loads the schedule page,
 * built from the first stored server row and the login session id. A WebViewClient shows a loading
 * indicator between page start and finish, and a JavaScript bridge named android lets the page
 * call pushNext, which posts its work through mHandler.
 */
package com.beldavo.app.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldavo.app.main.MainActivity;
import com.beldavo.db.DBHelper;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.Server;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

/**
 * @discription: 我的日程界面
 */
public class ScheduleWVActivity extends Fragment {

	private Context context;
	private View parentView;
	/**
	 * Created with the looper of the thread that constructs the fragment; runnables posted to it
	 * run on that thread.
	 */
	private Handler mHandler = new Handler();
	
	private WebView webView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_schedule_webvwiew, container, false);
		context = getActivity();
		initParentView();
		initView();
		initWebView();
		return parentView;
	}
	
	private void initParentView() {
		// The cast requires the host activity to be MainActivity.
		MainActivity parentActivity = (MainActivity) getActivity();
		parentActivity.initTitle("Home");
		parentActivity.isShiftView(View.VISIBLE);
		parentActivity.shiftClick(shiftClick);
	}
	
	/** 切换视图 */
	private View.OnClickListener shiftClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Calls changeView in the loaded page, so it only has an effect once a page defining
			// that function has loaded.
			webView.loadUrl("javascript:changeView()");
		}
	};
	
	private void initView() {
		webView = (WebView) parentView.findViewById(R.id.webview);
	}
	
	/** 初始化webView */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		DBHelper dbHelper = new DBHelper(context);
		dbHelper.open();
		// Assumes at least one server row is stored; only the first is used.
		Server server = (Server) dbHelper.findAllServer().get(0);
		dbHelper.closeConn();
		String url = server.getHTML5URL() + "/WebForm/Schedule/"
				+ "GetSchedule.html?sessionId="
				+ LoginUserInfo.getInstance().getSessionId();
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }
        });
		
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LoadingUtils.startLoading(context, StringUtil.getResources(
						context, R.string.login_loading));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LoadingUtils.stopLoading();
			}
		});
		
		webView.addJavascriptInterface(new DemoJavaScriptInterface(), "android");
	}
	
	/**
	 * This class will be accessible from javascript as <code>window.android</code>.
	 * <p>
	 * IMPORTANT: when using API level 17+ (Android 4.2+), annotate any methods
	 * you want to expose to the webview with {@link JavascriptInterface @JavascriptInterface}.
	 */
	final class DemoJavaScriptInterface {
		@JavascriptInterface
		public void pushNext(String url) {
            // Bridge methods are called on a WebView background thread, while WebView methods must
            // run on the UI thread, hence the post instead of a direct call.
            mHandler.post(new Runnable() {
            	@Override
				public void run() {
            		webView.loadUrl("http://www.baidu.com");
            	}
			});
        }
	}
	
}
