/*
 * Serializable holder for an appeal: account, date, exception type and real work time, all strings
 * with plain accessors. It holds no Context, which is not Serializable, so the whole object can be
 * serialized.
 */
package com.beldavo.params;

import java.io.Serializable;

public class UserAppealParamterTo implements Serializable {
	/**
	 * The id is fixed at 1 and stays there when fields are added or removed unless it is changed
	 * by hand, so under default serialization rules older serialized forms are still accepted.
	 */
	private static final long serialVersionUID = 1L;
	//申诉帐号
	private String appealAccount;
	//申诉日期
	private String appealDate;
	//申诉异常类型
	private String appealExceptionType;
	//申诉实际工作时间
	private String appealRealWorkTime;
	
	public String getAppealAccount() {
		return appealAccount;
	}
	public void setAppealAccount(String appealAccount) {
		this.appealAccount = appealAccount;
	}
	public String getAppealDate() {
		return appealDate;
	}
	public void setAppealDate(String appealDate) {
		this.appealDate = appealDate;
	}
	public String getAppealExceptionType() {
		return appealExceptionType;
	}
	public void setAppealExceptionType(String appealExceptionType) {
		this.appealExceptionType = appealExceptionType;
	}
	public String getAppealRealWorkTime() {
		return appealRealWorkTime;
	}
	public void setAppealRealWorkTime(String appealRealWorkTime) {
		this.appealRealWorkTime = appealRealWorkTime;
	}
	
	
}
