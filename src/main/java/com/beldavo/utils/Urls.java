/*
 * Builds the addresses used to reach the backend SOAP service. The release type from SettingInfo
 * picks the base: types 1 and 2 use fixed hosts, and type 3 uses either the stored server row or
 * the production host. getSoapAction joins the namespace, the service contract name and an
 * operation name.
 */
package com.beldavo.utils;

import android.content.Context;

import com.beldavo.db.DBHelper;
import com.beldavo.setting.SettingInfo;
import com.beldavo.to.Server;

import java.util.List;

/**
 * 网络地址
 */
public class Urls {
	/* 内网地址 */
	private static final String ROOT_URL_1 = "http://203.0.113.10:4321/";
	/* 外网地址 */
	private static final String ROOT_URL_2 = "http://203.0.113.20:4321/";
	/* 正式服务器 */
	private static final String ROOT_URL_3 = "http://app-root.example/";
	
	private static final String NAME_SPACE = "http://tempuri.org/";
	
	private static final String DATA_SERVICE = "hrone2.0appInterface/AppServiceManager.svc";
	
	private static final String SOAP_ACTION = "IAppService/";
	
	/* 获取服务器地址 */
	public static final String SERVER = "http://config-service.example/G4.asmx/GetAppAddress";
	
	/* 获取服务器端载请求申请   */
	public static final String SERVERAPP = "http://config-service.example/G4.asmx/GetAppContentWithHTML5";
	
	/**
	 * Reads only the first stored Server and returns null when there is none or its url or url
	 * name is empty. A release type other than 1, 2 or 3 yields an empty string, and case 3
	 * returns the stored url alone, without the url name.
	 */
	public static String getServiceUrl(Context context) {
		String server = null;
		String url = "";
		DBHelper dbHelper = new DBHelper(context);
		dbHelper.open();
		List<Server> mServers = dbHelper.findAllServer();
		dbHelper.closeConn();
		if (!CommonUtils.isNull(mServers) && mServers.size() > 0) {
			Server mServer = mServers.get(0);
			if (!CommonUtils.isNull(mServer.getUrl())
					&& !CommonUtils.isNull(mServer.getUrlName())) {
				switch (SettingInfo.getInstance().getRelaseType()) {
				case 1:
					url = ROOT_URL_1;
					break;
				case 2:
					url = ROOT_URL_2;
					break;
				case 3:
					url = mServer.getUrl();
				default:
					break;
				}
				server = url;
			} else {
				server = null;
			}
		}
		return server;
	}
	
	/**
	 * Joins the first stored server's url and url name; the table must hold at least one row.
	 */
	public static String getServer(Context context) {
		DBHelper dbHelper = new DBHelper(context);
		dbHelper.open();
		List<Server> mServers = dbHelper.findAllServer();
		dbHelper.closeConn();
		Server mServer = mServers.get(0);
		return mServer.getUrl()+mServer.getUrlName();
	}
	
	public static String getMobileService() {
		String url = "";
		switch (SettingInfo.getInstance().getRelaseType()) {
		case 1:
			url = ROOT_URL_1;
			break;
		case 2:
			url = ROOT_URL_2;
			break;
		case 3:
			url = ROOT_URL_3;
		default:
			break;
		}
		// An unknown release type leaves only the service path, with no host in front.
		url = url + DATA_SERVICE;
		return url;
	}
	
	/**
	 * E.g. "Login" gives the namespace followed by "IAppService/Login".
	 */
	public static String getSoapAction(String mName) {
		return NAME_SPACE + SOAP_ACTION + mName;
	}
	
	public static String getNameSpace() {
		return NAME_SPACE;
	}
}
