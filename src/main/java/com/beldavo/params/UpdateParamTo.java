/*
 * Pairs a company code with an Android Context. Accessors store and return both unchanged, so an
 * empty or null code passes through.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * 用于查询app更新参数类
 *
 */
public class UpdateParamTo {
	private Context context;

	//公司代号
	private String companyCode;

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
}
