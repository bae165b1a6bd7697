/*
 * Holds one server row with plain accessors; id is an int, so an unset row reads 0, while the four
 * strings read null.
 */
package com.beldavo.to;

/**
 * One row of the local server table.
 */
public class Server {
	private int id;
	private String url;
	private String urlName;
	private String companyCode;
	private String html5url;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * The accessor names use HTML5URL while the field is html5url, so searching by the accessor
	 * name does not find the field.
	 */
	public String getHTML5URL() {
		return html5url;
	}

	public void setHTML5URL(String hTML5URL) {
		html5url = hTML5URL;
	}
}
