/*
 * Parses login replies into the shared LoginUserInfo singleton and returns a MessageTo saying
 * whether validation passed. ValidateUser reads a semicolon-separated key=value reply by segment
 * position. getLoginResult unwraps a JSON object, fills the same singleton, loads system
 * parameters through getSysParaInfo and stores the module menu from getMenuList in the database
 * via DBHelper. Both paths overwrite fields in place and call save() before building the result,
 * so the singleton holds whichever login ran last.
 */
package com.beldavo.parse.service;

import android.content.Context;

import com.beldavo.db.DBHelper;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.MessageTo;
import com.beldavo.to.SysMoudleTo;
import com.beldavo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析登录信息
 */
public class LoginService {

	/**
	 * 验证用户，并将用户信息封装
	 */
	public static MessageTo ValidateUser(String loginResult){
		String array[] = loginResult.split(";");
		LoginUserInfo login = LoginUserInfo.getInstance();
		int i,start,end;
		// Fields are matched by segment position, not by key. Segment i must carry the expected
		// key after its first character, because indexOf must exceed 0. Index 3 has no case and is
		// ignored, as are segments past 13.
		for(i=0;i<array.length;i++){
			start = 0;
			end = 0;
			switch(i){
			case 0:
				if(array[i].indexOf("ValidateUserResult")>0){
					// Here the '=' is searched in the whole reply rather than in the segment, so
					// the value starts after the reply's first '=' and runs to the segment's
					// length.
					start = loginResult.indexOf("=");
					end = array[i].length();
					login.setValidateUserResult(array[i].substring(start+1, end));
				}
				break;
			case 1:
				if(array[i].indexOf("msg")>0){
					// The value is everything after the segment's first '=' up to its end, and the
					// cases below slice the same way.
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setMsg(array[i].substring(start+1, end));
				}
				break;
			case 2:
				if(array[i].indexOf("SessionID")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setSessionId(array[i].substring(start+1, end));
				}
				break;
			case 4:
				if(array[i].indexOf("PersonID")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setPersonId(array[i].substring(start+1, end));
				}
				break;
			case 5:
				if(array[i].indexOf("UserAccount")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setUseraccount(array[i].substring(start+1, end));
				}
				break;
			case 6:
				if(array[i].indexOf("UserChineseName")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setUserchinesename(array[i].substring(start+1, end));
				}
				break;
			case 7:
				if(array[i].indexOf("UserDepartmentName")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setUserdepartmentname(array[i].substring(start+1, end));
				}
				break;
			case 8:
				if(array[i].indexOf("UserEmployeeID")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setUseremployeeid(array[i].substring(start+1, end));
				}
				break;
			case 9:
				if(array[i].indexOf("UserEnglishName")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setUserenglishname(array[i].substring(start+1, end));
				}
				break;
			case 10:
				if(array[i].indexOf("UserID")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setUserId(array[i].substring(start+1, end));
				}
				break;
			case 11:
				if(array[i].indexOf("UserPhone")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setUserPhone(array[i].substring(start+1, end));
				}
				break;
			case 12:
				if(array[i].indexOf("UserPhoto")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setUserPhoto(array[i].substring(start+1, end));
				}
				break;
			case 13:
				if(array[i].indexOf("UserPosition")>0){
					start = array[i].indexOf("=");
					end = array[i].length();
					login.setUserposition(array[i].substring(start+1, end));
				}
				break;
			}
		}
		login.save();
		MessageTo messageTo = new MessageTo();
		// On success the message carries the user's phone. Otherwise the raw result text goes into
		// flagSuccess and the server message goes into msg.
		if(login.getValidateUserResult().equals("true")){
			messageTo.setSuccess(true);
			messageTo.setMsg(login.getUserPhone());
		}else{
			messageTo.setFlagSuccess(login.getValidateUserResult());
			messageTo.setMsg(login.getMsg());
		}
		
		return messageTo;
	}
	
	/**
	 * 解析登录信息
	 */
	public static MessageTo getLoginResult(String loginJson, Context context){
		MessageTo messageTo = new MessageTo();
		// An empty reply, as judged by CommonUtils.isNull, fails without touching LoginUserInfo.
		if(CommonUtils.isNull(loginJson)){
			messageTo.setFlagSuccess("false");
			messageTo.setSuccess(false);
		}else{
			try{
				// Takes the text after the first '=' and drops the last three characters. It then
				// wraps the rest in brackets so the object parses as a one-element JSONArray.
				String json = loginJson.substring(loginJson.indexOf("=")+1,loginJson.length()-3);
				json = "["+json+"]";
				JSONArray array = new JSONArray(json);
				LoginUserInfo login = LoginUserInfo.getInstance();
			
				for(int i=0;i<array.length();i++){
					JSONObject obj = array.getJSONObject(i);
					JsonObject jsonObject = new JsonObject();
					
					login.setValidateUserResult(jsonObject.getString(obj, "IsValid"));
					login.setMsg(jsonObject.getString(obj, "Msg"));
					login.setSessionId(jsonObject.getString(obj, "SessionId"));
					login.setPersonId(jsonObject.getString(obj, "PersonID"));
					login.setUseraccount(jsonObject.getString(obj, "UserAccount"));
					login.setUserchinesename(jsonObject.getString(obj, "UserChineseName"));
					login.setUserdepartmentname(jsonObject.getString(obj, "UserDepartmentName"));
					login.setUseremployeeid(jsonObject.getString(obj, "UserEmployeeID"));
					login.setUserenglishname(jsonObject.getString(obj, "UserEnglishName"));
					login.setUserposition(jsonObject.getString(obj, "UserPosition"));
					login.setUserPhone(jsonObject.getString(obj, "UserPhone"));
					login.setUserPhoto(jsonObject.getString(obj, "UserPhoto"));
					login.setNeedReason(jsonObject.getString(obj, "NeedReason"));
					// SysParaInfo holds a nested JSON object as text, which is parsed separately
					// to fill the attachment-amount and visibility settings.
					getSysParaInfo(login,jsonObject.getString(obj, "SysParaInfo"));
					
					// A new DBHelper is opened for each element, before the menu rows are
					// inserted, and closed after the insert.
					DBHelper dbHelper = new DBHelper(context);
					dbHelper.open();
					dbHelper.insertMenuInfo(getMenuList(jsonObject.getString(obj, "ModuleList")));
					dbHelper.closeConn();
					
				}
				
				login.save();
				// Any validation result other than exactly "true" counts as failure. A null result
				// throws and is handled by the catch below.
				if(login.getValidateUserResult().equals("true")){
					messageTo.setSuccess(true);
				}else{
					messageTo.setSuccess(false);
				}
				
				messageTo.setMsg(login.getMsg());
				messageTo.setFlagSuccess(login.getValidateUserResult());
			}catch(Exception e){
				messageTo.setSuccess(false);
				// Any parse, substring or database error reports failure with this fixed flag
				// text. Fields set before the error remain on the singleton, but save() is not
				// reached.
				messageTo.setFlagSuccess("解析异常");
				e.printStackTrace();
			}
		}
		
		
		return messageTo;
	}
	
	/**
	 * 获取系统参数配置
	 */
	private static void getSysParaInfo(LoginUserInfo login,String jsonStr){
		try {
			// A malformed string keeps the parameters set before the failure and leaves the rest
			// unchanged; the error is only printed.
			JSONObject obj = new JSONObject(jsonStr);
			JsonObject jsonObject = new JsonObject();
			login.setLeaveAttachmentAmount(jsonObject.getString(obj, "LeaveAttachmentAmount"));
			login.setoTAttachmentAmount(jsonObject.getString(obj, "OTAttachmentAmount"));
			login.setExceptionAttachmentAmount(jsonObject.getString(obj, "ExceptionAttachmentAmount"));
			login.setoTDayTypeIsVisible(jsonObject.getString(obj, "OTDayTypeIsVisible"));
			login.setIsNeedOTReason(jsonObject.getString(obj, "IsNeedOTReason"));
			login.setCustomerIsVisible(jsonObject.getString(obj, "CustomerIsVisible"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 获取权限菜单List<SysMoudleTo>
	 */
	private static List<SysMoudleTo> getMenuList(String jsonStr){
		List<SysMoudleTo> mTos = new ArrayList<SysMoudleTo>();
		if(!CommonUtils.isNull(jsonStr)){
			try{
				// Without a '[' the string is not parsed and the empty list is returned. An error
				// partway through keeps the modules already added.
				if(jsonStr.indexOf("[")!=-1){
					JSONArray array = new JSONArray(jsonStr);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						JsonObject jsonObject = new JsonObject();
						SysMoudleTo mTo = new SysMoudleTo();
						mTo.setId(jsonObject.getString(obj, "Id"));
						mTo.setName(jsonObject.getString(obj, "Name"));
						mTos.add(mTo);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		return mTos;
	}
	
}
