package com.beldavo.to;

import android.content.Context;

/**
 * Class description: 出差数据实体 <BR>
 */
public class EvectionTo {
	/**
	 * Every field starts null and the setters store whatever they are given, with no checks or
	 * trimming.
	 */
	private String sessionId;
	//头信息
	private String travelHeadInfo;
	//详细行程信息
	private String travelDetailInfo;
	
	/**
	 * This object keeps a reference to whatever Context is set, so the Context cannot be released
	 * while the object is still reachable.
	 */
	private Context context;

	
	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return the travelHeadInfo
	 */
	public String getTravelHeadInfo() {
		return travelHeadInfo;
	}

	/**
	 * @param travelHeadInfo the travelHeadInfo to set
	 */
	public void setTravelHeadInfo(String travelHeadInfo) {
		this.travelHeadInfo = travelHeadInfo;
	}

	/**
	 * @return the travelDetailInfo
	 */
	public String getTravelDetailInfo() {
		return travelDetailInfo;
	}

	/**
	 * @param travelDetailInfo the travelDetailInfo to set
	 */
	public void setTravelDetailInfo(String travelDetailInfo) {
		this.travelDetailInfo = travelDetailInfo;
	}

	public Context getContext() {
		return context;
	}

	
	/**
	 * Stores the reference as given. Null is accepted.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
}
