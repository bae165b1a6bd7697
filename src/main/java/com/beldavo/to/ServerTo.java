/*
 * Groups app settings as five Strings: an app address, an Andriod version, an auto-update value, a
 * download URL and an HTML5 URL. The fields start with capital letters while the accessors follow
 * the usual get/set naming, and no value is checked or parsed.
 */
package com.beldavo.to;

public class ServerTo {
	private String AppAddress;
	private String AndriodVersion;
	private String AndriodAutoUpdate;
	private String AndriodDownloadURL;
	private String HTML5URL;
	
	public String getAppAddress() {
		return AppAddress;
	}
	public void setAppAddress(String appAddress) {
		AppAddress = appAddress;
	}
	public String getAndriodVersion() {
		return AndriodVersion;
	}
	public void setAndriodVersion(String andriodVersion) {
		AndriodVersion = andriodVersion;
	}
	public String getAndriodAutoUpdate() {
		return AndriodAutoUpdate;
	}
	public void setAndriodAutoUpdate(String andriodAutoUpdate) {
		AndriodAutoUpdate = andriodAutoUpdate;
	}
	public String getAndriodDownloadURL() {
		return AndriodDownloadURL;
	}
	public void setAndriodDownloadURL(String andriodDownloadURL) {
		AndriodDownloadURL = andriodDownloadURL;
	}
	public String getHTML5URL() {
		return HTML5URL;
	}
	public void setHTML5URL(String hTML5URL) {
		HTML5URL = hTML5URL;
	}
}
