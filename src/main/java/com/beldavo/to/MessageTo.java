package com.beldavo.to;

/**
 * Result of a server call: success flag and message.
 */
public class MessageTo {
	private boolean Success;
	private String Msg;
	private String FlagSuccess;

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setFlagSuccess(String flagSuccess) {
		FlagSuccess = flagSuccess;
	}
}
