/*
 * Interprets server replies at sign-in. getDate hands date extraction to StringUtil.getDateFromStr
 * and returns null for an empty reply. attendanceResult maps a reply to "success" or "faile".
 */
package com.beldavo.parse.service;

import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;

/**
 * 
 * <p>Title: ServerDateService</p>
 * <p>Description: 解析签到时服务器返回的当前时间</p>
 *
 */
public class ServerDateService {
	public static String getDate(String jsonStr){
		if(CommonUtils.isNull(jsonStr))
			return null;
		
		return StringUtil.getDateFromStr(jsonStr);
	}
	
	/**
	 * 解析考勤返回结果
	 */
	public static String attendanceResult(String jsonStr){
		if(CommonUtils.isNull(jsonStr))
			return "faile";
		try{
			// false is tested first, so a reply that contains both words fails. Anything without
			// true or True also ends as "faile".
			if(jsonStr.contains("false")){
				return "faile";
			}else if(jsonStr.contains("true")||jsonStr.contains("True")){
				return "success";
			}else{
				if(jsonStr.contains("网络状态")){
					return "faile";
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return "faile";
	}
}
