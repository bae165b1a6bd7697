/*
 * Keeps one shared copy of the signed-in user's profile and option flags, mirrored field by field
 * in a SharedPreferences store taken from GaiaApplication.mPreferences. getInstance() refills
 * every field from that store on each call, while getInstance(boolean) does so only when asked.
 * Setters change memory only, and save() writes all fields back in one commit. logout() overwrites
 * each key with an empty string and drops both the shared instance and the login listener.
 * userLogin() uses userId alone to choose between opening LoginActivity for a result and calling
 * the registered IUserLogin listener with the same request code.
 */
package com.beldavo.to;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.beldavo.app.login.LoginActivity;
import com.beldavo.application.GaiaApplication;
import com.beldavo.utils.CommonUtils;

/**
 * 用户登录信息
 */
public class LoginUserInfo {
	/**
	 * Login state depends on this field alone: isLogin and userLogin test it and ignore every
	 * other field.
	 */
	private String userId;
	// 声明成员变量
	private static final String USER_ID = "userId";
	private static final String TAG = "LoginUserInfo";
	private static final String VALIDATEUSERRESULT = "validateUserResult";
	private static final String MSG = "msg";
	private static final String SESSIONID = "sessionId";
	private String validateUserResult;//成功标识
	private String msg;
	private String  sessionId;
	private static final String PERSONID = "personId";
	private static final String  USERACCOUNT= "useraccount";
	private String  personId;
	private String    useraccount;
	private static final String USERCHINESENAME= "userchinesename";
	private static final String USERDEPARTMENTNAME= "userdepartmentname";
	private static final String USEREMPLOYEEID= "useremployeeid";
	private static final String USERENGLISHNAME= "userenglishname";
	private static final String USERPOSITION= "userposition";
	private static final String USERPHONE ="userphone";
	private static final String USERPHOTO ="userphoto";
	private String userchinesename;
	private String userdepartmentname;
	private String useremployeeid;
	private String userenglishname;
	private String userposition;
	private String userPhone;
	private String userPhoto;
	private static final String NEEDREASON ="needReason";
	private String needReason;
	private static final String PHOTOURL="photoUrl";
	private String photoUrl;
	/**
	 * The key literal is spelled differently from the field name; keep it exactly as written,
	 * because data already saved sits under this key and save, getInstance and logout must all use
	 * the same one.
	 */
	private static final String LEAVE_ATTACHMENT_AMOUNT ="leaveAttachmentaAmount";
	private String leaveAttachmentAmount;
	private static final String OT_ATTACHMENT_AMOUNT ="otAttachmentaAmount";
	private String oTAttachmentAmount;
	private static final String EXCE_ATTACHMENT_AMOUNT ="exceAttachmentaAmount";
	private String exceptionAttachmentAmount;
	private static final String OT_DAY_TYPE_IS_VISABLE = "otDayTypeIsVisable";
	private String oTDayTypeIsVisible;
	private static final String IS_NEED_OT_REASON = "isNeedOTReason";
	private String isNeedOTReason;
	private static final String CUSTOMER_IS_VISIBLE = "customerIsVisible";
	private String customerIsVisible;
	/**
	 * The single shared object, null before the first getInstance call and again after logout,
	 * then rebuilt on demand.
	 */
	private static LoginUserInfo instance = null;
	/**
	 * Static and assigned by the constructor, so GaiaApplication.mPreferences must already hold
	 * the store when the first instance is built; a rebuild after logout reads it again.
	 */
	private static SharedPreferences prefs = null;
	/**
	 * Last request code passed to userLogin, used for both the activity start and the listener
	 * call.
	 */
	private int mRequestCode;

	/**
	 * Private, so instances come only from the getInstance methods.
	 */
	private LoginUserInfo() {
		prefs = GaiaApplication.mPreferences;
	}

	/**
	 * Returns the shared object after overwriting every field with its stored value, or "" where a
	 * key is absent. Unsaved values are lost here: setUserId("u1") followed by getInstance()
	 * without save() gives back the stored userId, not "u1".
	 */
	public static LoginUserInfo getInstance() {
		if (instance == null) {
			instance = new LoginUserInfo();
		}
		instance.userId = prefs.getString(USER_ID, "");
		instance.validateUserResult = prefs.getString(VALIDATEUSERRESULT, "");
		instance.msg = prefs.getString(MSG, "");
		instance.sessionId = prefs.getString(SESSIONID, "");
		instance.personId = prefs.getString(PERSONID, "");
		instance.useraccount = prefs.getString(USERACCOUNT, "");
		instance.userchinesename = prefs.getString(USERCHINESENAME, "");
		instance.userdepartmentname = prefs.getString(USERDEPARTMENTNAME, "");
		instance.useremployeeid = prefs.getString(USEREMPLOYEEID, "");
		instance.userenglishname = prefs.getString(USERENGLISHNAME, "");
		instance.userposition = prefs.getString(USERPOSITION, "");
		instance.userPhone = prefs.getString(USERPHONE, "");
		instance.userPhoto = prefs.getString(USERPHOTO, "");
		instance.needReason = prefs.getString(NEEDREASON, "");
		instance.photoUrl = prefs.getString(PHOTOURL, "");
		instance.leaveAttachmentAmount = prefs.getString(LEAVE_ATTACHMENT_AMOUNT, "");
		instance.oTAttachmentAmount = prefs.getString(OT_ATTACHMENT_AMOUNT, "");
		instance.exceptionAttachmentAmount = prefs.getString(EXCE_ATTACHMENT_AMOUNT, "");
		instance.oTDayTypeIsVisible = prefs.getString(OT_DAY_TYPE_IS_VISABLE, "");
		instance.isNeedOTReason = prefs.getString(IS_NEED_OT_REASON, "");
		instance.customerIsVisible = prefs.getString(CUSTOMER_IS_VISIBLE, "");
		return instance;
	}
	/**
	 * Behaves like getInstance() when isReload is true; when false, fields keep their in-memory
	 * values, so an instance first created by a call with false has every field null rather than
	 * "".
	 */
	public static LoginUserInfo getInstance(boolean isReload) {
		if (instance == null) {
			instance = new LoginUserInfo();
		}
		if(isReload){
		instance.userId = prefs.getString(USER_ID, "");
		instance.validateUserResult = prefs.getString(VALIDATEUSERRESULT, "");
		instance.msg = prefs.getString(MSG, "");
		instance.sessionId = prefs.getString(SESSIONID, "");
		instance.personId = prefs.getString(PERSONID, "");
		instance.useraccount = prefs.getString(USERACCOUNT, "");
		instance.userchinesename = prefs.getString(USERCHINESENAME, "");
		instance.userdepartmentname = prefs.getString(USERDEPARTMENTNAME, "");
		instance.useremployeeid = prefs.getString(USEREMPLOYEEID, "");
		instance.userenglishname = prefs.getString(USERENGLISHNAME, "");
		instance.userposition = prefs.getString(USERPOSITION, "");
		instance.userPhone = prefs.getString(USERPHONE, "");
		instance.userPhoto = prefs.getString(USERPHOTO, "");
		instance.needReason = prefs.getString(NEEDREASON, "");
		instance.photoUrl = prefs.getString(PHOTOURL, "");
		instance.leaveAttachmentAmount = prefs.getString(LEAVE_ATTACHMENT_AMOUNT, "");
		instance.oTAttachmentAmount = prefs.getString(OT_ATTACHMENT_AMOUNT, "");
		instance.exceptionAttachmentAmount = prefs.getString(EXCE_ATTACHMENT_AMOUNT, "");
		instance.oTDayTypeIsVisible = prefs.getString(OT_DAY_TYPE_IS_VISABLE, "");
		instance.isNeedOTReason = prefs.getString(IS_NEED_OT_REASON, "");
		instance.customerIsVisible = prefs.getString(CUSTOMER_IS_VISIBLE, "");}
		return instance;
	}

	/** 保存登录信息 */
	public void save() {
		// Writes every field back in one transaction; a field still null goes to putString as
		// null, which SharedPreferences treats as removing that key, so a later getInstance reads
		// "" for it.
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(USER_ID, userId);
		edit.putString(VALIDATEUSERRESULT, validateUserResult);
		edit.putString(MSG, msg);
		edit.putString(SESSIONID, sessionId);
		edit.putString(PERSONID, personId);
		edit.putString(USERACCOUNT, useraccount);
		edit.putString(USERCHINESENAME, userchinesename);
		edit.putString(USERDEPARTMENTNAME, userdepartmentname);
		edit.putString(USEREMPLOYEEID, useremployeeid);
		edit.putString(USERENGLISHNAME, userenglishname);
		edit.putString(USERPOSITION, userposition);
		edit.putString(USERPHONE, userPhone);
		edit.putString(USERPHOTO, userPhoto);
		edit.putString(NEEDREASON, needReason);
		edit.putString(PHOTOURL, photoUrl);
		edit.putString(LEAVE_ATTACHMENT_AMOUNT, leaveAttachmentAmount);
		edit.putString(OT_ATTACHMENT_AMOUNT, oTAttachmentAmount);
		edit.putString(EXCE_ATTACHMENT_AMOUNT, exceptionAttachmentAmount);
		edit.putString(OT_DAY_TYPE_IS_VISABLE, oTDayTypeIsVisible);
		edit.putString(IS_NEED_OT_REASON, isNeedOTReason);
		edit.putString(CUSTOMER_IS_VISIBLE, customerIsVisible);
		// commit() writes synchronously on the calling thread; its boolean result is ignored.
		edit.commit();
	}

	/** 退出登录 */
	public void logout() {
		// Stores an empty string under every key rather than removing keys; getInstance reads
		// either case as "".
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(USER_ID, "");
		edit.putString(VALIDATEUSERRESULT, "");
		edit.putString(MSG, "");
		edit.putString(SESSIONID, "");
		edit.putString(PERSONID, "");
		edit.putString(USERACCOUNT, "");
		edit.putString(USERCHINESENAME, "");
		edit.putString(USERDEPARTMENTNAME, "");
		edit.putString(USEREMPLOYEEID, "");
		edit.putString(USERENGLISHNAME, "");
		edit.putString(USERPOSITION, "");
		edit.putString(USERPHONE, "");
		edit.putString(USERPHOTO, "");
		edit.putString(NEEDREASON, "");
		edit.putString(PHOTOURL, "");
		edit.putString(LEAVE_ATTACHMENT_AMOUNT, "");
		edit.putString(OT_ATTACHMENT_AMOUNT, "");
		edit.putString(EXCE_ATTACHMENT_AMOUNT, "");
		edit.putString(OT_DAY_TYPE_IS_VISABLE, "");
		edit.putString(IS_NEED_OT_REASON, "");
		edit.putString(CUSTOMER_IS_VISIBLE, "");
		edit.commit();
		// Clearing the listener and the shared object makes the next getInstance build a fresh one
		// from the emptied store; references obtained earlier still hold their old field values.
		onLogin = null;
		instance = null;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	/**
	 * This setter and those below change only this object; call save() before any getInstance()
	 * call, which refills from the store.
	 */
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	/**
	 * Returns a boxed Boolean, the negation of CommonUtils.isNull applied to userId.
	 */
	public Boolean isLogin() {
		return !CommonUtils.isNull(userId);
	}

	// 需要登录时，启动登录窗口
	public void userLogin(Activity activity, int requestCode) {
		// Concatenation turns a null userId into the text "null" for the log line.
		Log.d(TAG, userId + "");

		// Stored before the branch so both the activity start and the listener call use the same
		// code; the value stays after the call returns.
		this.mRequestCode = requestCode;
		if (CommonUtils.isNull(userId)) {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			// The result is delivered to that activity's onActivityResult with mRequestCode;
			// nothing here sets userId, so isLogin stays false until something calls setUserId.
			activity.startActivityForResult(intent, mRequestCode);
		} else {
			// 已经登录
			if (onLogin != null) {
				// Already signed in: the listener runs at once on the caller's thread with the
				// same code; with no listener set, the call does nothing.
				onLogin.onLogin(mRequestCode);
			}
		}
	}

	/**
	 * Held by the shared instance, so it survives getInstance calls and is cleared only by
	 * setOnLogin(null) or logout(); until then it keeps the listener object reachable.
	 */
	private IUserLogin onLogin;

	/**
	 * @return the onLogin
	 */
	public IUserLogin getOnLogin() {
		return onLogin;
	}

	/**
	 * @param onLogin
	 *            the onLogin to set
	 */
	public void setOnLogin(IUserLogin onLogin) {
		this.onLogin = onLogin;
	}

	/**
	 * Callback used by userLogin when a user id is already present; its argument is the request
	 * code given to that call.
	 */
	public interface IUserLogin {
		void onLogin(int requestCode);
	}

	public String getValidateUserResult() {
		return validateUserResult;
	}

	public void setValidateUserResult(String validateUserResult) {
		this.validateUserResult = validateUserResult;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getUseraccount() {
		return useraccount;
	}

	public void setUseraccount(String useraccount) {
		this.useraccount = useraccount;
	}

	public String getUserchinesename() {
		return userchinesename;
	}

	public void setUserchinesename(String userchinesename) {
		this.userchinesename = userchinesename;
	}

	public String getUserdepartmentname() {
		return userdepartmentname;
	}

	public void setUserdepartmentname(String userdepartmentname) {
		this.userdepartmentname = userdepartmentname;
	}

	public String getUseremployeeid() {
		return useremployeeid;
	}

	public void setUseremployeeid(String useremployeeid) {
		this.useremployeeid = useremployeeid;
	}

	public String getUserenglishname() {
		return userenglishname;
	}

	public void setUserenglishname(String userenglishname) {
		this.userenglishname = userenglishname;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserposition() {
		return userposition;
	}

	public void setUserposition(String userposition) {
		this.userposition = userposition;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getNeedReason() {
		return needReason;
	}

	public void setNeedReason(String needReason) {
		this.needReason = needReason;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getLeaveAttachmentAmount() {
		return leaveAttachmentAmount;
	}

	public void setLeaveAttachmentAmount(String leaveAttachmentAmount) {
		this.leaveAttachmentAmount = leaveAttachmentAmount;
	}

	public String getoTAttachmentAmount() {
		return oTAttachmentAmount;
	}

	public void setoTAttachmentAmount(String oTAttachmentAmount) {
		this.oTAttachmentAmount = oTAttachmentAmount;
	}

	public String getoTDayTypeIsVisible() {
		return oTDayTypeIsVisible;
	}

	public void setoTDayTypeIsVisible(String oTDayTypeIsVisible) {
		this.oTDayTypeIsVisible = oTDayTypeIsVisible;
	}

	public String getExceptionAttachmentAmount() {
		return exceptionAttachmentAmount;
	}

	public void setExceptionAttachmentAmount(String exceptionAttachmentAmount) {
		this.exceptionAttachmentAmount = exceptionAttachmentAmount;
	}

	public String getIsNeedOTReason() {
		return isNeedOTReason;
	}

	public void setIsNeedOTReason(String isNeedOTReason) {
		this.isNeedOTReason = isNeedOTReason;
	}

	public String getCustomerIsVisible() {
		return customerIsVisible;
	}

	public void setCustomerIsVisible(String customerIsVisible) {
		this.customerIsVisible = customerIsVisible;
	}
	
	
	
}
