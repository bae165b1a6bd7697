/*
 * Stores the version and update path as text exactly as set; nothing here compares or parses them.
 */
package com.beldavo.to;

/**
 * Update version and path (SoapService.getUpdate).
 */
public class ServerUpdate {
	private String Version;
	private String UpdateServerPath;

	public void setVersion(String version) {
		Version = version;
	}

	public void setUpdateServerPath(String updateServerPath) {
		UpdateServerPath = updateServerPath;
	}
}
