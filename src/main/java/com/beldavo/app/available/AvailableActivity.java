/*
 * Hosts a web page for editing the employee's availability. The page's address is built from the
 * HTML5 URL of the first stored server, with the login session id added as a query parameter.
 * Links are checked against that base address: those on another scheme, host or port are sent to
 * an external viewer, and the rest stay in the WebView. Each page load shows the loading
 * indicator, and the save label calls the page's own save function. The page also gets a
 * JavaScript object named "android" through which it can call back into the app.
 */
package com.beldavo.app.available;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.beldavo.app.core.BaseActivity;
import com.beldavo.db.DBHelper;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.Server;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

import java.util.List;

public class AvailableActivity extends BaseActivity implements View.OnClickListener{
	private Context context;
	private WebView webView;
	private View parentView;
	private TextView saveText;
	private String html5Url;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_available);
		context = AvailableActivity.this;
		initView();
		initWebView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		webView = (WebView) findViewById(R.id.webview);
		saveText = (TextView) findViewById(R.id.saveText);
		saveText.setOnClickListener(this);
	}
	
	/**
	 * 初始化WebView并加载可用时间页面
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		DBHelper dbHelper = new DBHelper(context);
		dbHelper.open();
		List<Server> listServer = dbHelper.findAllServer();
		// Assumes at least one server is stored; an empty list throws here.
		Server server = listServer.get(0);
		dbHelper.closeConn();
		
		// Kept so that isServerUrl can compare each link against this base.
		html5Url = server.getHTML5URL();
		String url = server.getHTML5URL() + "/WebForm/Schedule/GetSchedule.html?sessionId="+LoginUserInfo.getInstance().getSessionId();
		String url2 = server.getHTML5URL() + "/WebForm/Others/AvailabilityForm.html?sessionId="+LoginUserInfo.getInstance().getSessionId();
		
		// Only the availability form is loaded; the session id rides in the query string.
		webView.loadUrl(url2);
		webView.setWebChromeClient(new WebChromeClient(){  
		    @Override  
		    public boolean onJsAlert(WebView view, String url, String message,JsResult result) {
		        // Returning false lets the WebView show its default alert dialog.
		        return false;  
		    }  
		});
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A link away from the server is handed to the system through ACTION_VIEW. If no
				// app can open it, the error is ignored. Returning true stops the WebView from
				// loading it.
				if (!isServerUrl(url)) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
					}
					return true;
				}
				 view.loadUrl(url);  
				return super.shouldOverrideUrlLoading(view, url);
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
		// The page reaches pushNext as window.android.pushNext.
		webView.addJavascriptInterface(new DemoJavaScriptInterface(), "android");
	}
	
	private boolean isServerUrl(String url) {
		if (url == null || html5Url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(html5Url);
		return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
				&& target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
				&& target.getPort() == base.getPort();
	}

	/**
	 * Created while the activity is built on the main thread, so the runnables it posts run there.
	 */
	private Handler mHandler = new Handler();
     
    final class DemoJavaScriptInterface {
         
        DemoJavaScriptInterface() {
        }
         
        /**
         * This is not called on the UI thread. Post a runnable to invoke
         * loadUrl on the UI thread.
         */
        @JavascriptInterface
        public void pushNext(String str) {
            mHandler.post(new Runnable() { 
                public void run() {
                    webView.loadUrl("http://www.baidu.com");
                }
            });
        }
    }

	@Override
	public void onClick(View view) {
		// Only the save label is registered as a click source; the click runs the page's
		// SaveEmployeeAvailability function.
		webView.loadUrl("javascript:SaveEmployeeAvailability()");
	}
}
