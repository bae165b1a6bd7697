/*
 * Pairs a leave type id and a string named con with an Android Context. Accessors store and return
 * each value unchanged, with null allowed.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * 用于请求员工请假规则接口
 *
 */
public class LeaveParamTo {

	private String con;
	private Context context;
	//请假类型ID
	private String attID;
	
	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}


	public String getAttID() {
		return attID;
	}

	public void setAttID(String attID) {
		this.attID = attID;
	}

}
