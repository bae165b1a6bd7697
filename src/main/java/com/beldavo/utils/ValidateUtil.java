package com.beldavo.utils;

public class ValidateUtil {
	
	/**
	 * 对账号和密码的认证
	 * @param account
	 * @param password
	 * @return 0 合法，1 账号或密码为空，2 账号不合法
	 */
	public static int validate(String account, String password) {
		// Both arguments must be non-null. Emptiness is checked before the account format.
		int result = 0; 
		if (!account.equals("") && !password.equals("")) {
			/* 验证用户名是否合法 */
			if (!checkUserName(account.toString())) {
				result = 2;
			}
		} else {
			result = 1; 
		}
		return result;
	}
	
	/** @Name: checkUserName 
		* @Description: 检测用户名
		* @param userName
		* @return true 为合法  false 为不合法
	 */
	public static boolean checkUserName(String userName){
		boolean isCheck = false;
		// One or more ASCII letters or digits only; "abc_1" and "" are rejected.
		String validate = "^[A-Za-z0-9]+$";		
		if (userName.matches(validate)) {
			isCheck = true;
		}
		return isCheck;
	}
}
