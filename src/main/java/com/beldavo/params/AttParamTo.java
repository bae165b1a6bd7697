/*
 * Carries one attachment upload: session and process ids, attachment id, file name, the photo as a
 * string and a Context. Every field is set and read through its accessor with no checks.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * One attachment upload for SaveAttSoap.
 */
public class AttParamTo {
	private String sessionID;
	private String processID;
	private String attachmentId;
	private String fileName;
	/**
	 * Held as a String, so any binary image data has to be encoded into text before it is set.
	 */
	private String photoInfo;
	private Context context;

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getProcessID() {
		return processID;
	}

	public void setProcessID(String processID) {
		this.processID = processID;
	}

	public String getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPhotoInfo() {
		return photoInfo;
	}

	public void setPhotoInfo(String photoInfo) {
		this.photoInfo = photoInfo;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
