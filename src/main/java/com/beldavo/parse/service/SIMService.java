/*
 * Reports a SIM update as successful only when the reply is non-empty and contains the text true.
 */
package com.beldavo.parse.service;

import com.beldavo.utils.CommonUtils;

/**
 * 解析SIM相关的返回结果
 */
public class SIMService{

    /**
     * 解析提交返回结果
     */
	public static boolean transUpdateSIMResult(String result) {
		if(CommonUtils.isNull(result)){
			return false;
		}else{
			if(result.contains("true")){
				return true;
			}else{
				return false;
			}
		}
	}

}
