/*
 * Turns server replies about personal attendance exceptions into objects. One method keeps the
 * late-arrival rows and another keeps the early-leave rows, and both copy the same fields from a
 * JSON array into UserExceptionsTo items. A third method reduces an appeal reply to a MessageTo by
 * looking for the word succeed. All three methods are static and keep no state. A JSON parse
 * failure is printed, and whatever was built so far is returned.
 */
package com.beldavo.parse.service;

import com.beldavo.to.MessageTo;
import com.beldavo.to.UserExceptionsTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析个人异常所有相关方法
 */
public class ExceService {

    /**
     * 获得个人异常--迟到的数据
     */
	public static List<UserExceptionsTo> getUserLateInList(String jsonObject) {
		List<UserExceptionsTo> data = new ArrayList<UserExceptionsTo>();

		// Everything before the first '[' is cut off so a prefixed reply still parses as an array.
		// With no '[' at all, the empty list is returned.
		if(jsonObject.indexOf("[")!=-1){
			String json = jsonObject.substring(jsonObject.indexOf("["));
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					UserExceptionsTo userExceptionsTo = new UserExceptionsTo();
					// Only an exact match on this ExceptionType text is kept, while the
					// early-leave method accepts any type that contains 早退.
					if (obj.getString("ExceptionType").equals("迟到Late In")) {

						userExceptionsTo
								.setCalendarDate(obj.getString("CALENDARDATE"));

						// CALENDARDATE is read as yyyy-MM-dd: characters 5-6 give the month passed
						// to DateUtil.transMonth, and characters 8-9 give the day. A shorter
						// string throws StringIndexOutOfBoundsException, which this method does
						// not catch.
						String exceptionMonth = DateUtil.transMonth(obj
								.getString("CALENDARDATE").substring(5, 7));
						String exceptionDay = obj.getString("CALENDARDATE")
								.substring(8, 10);
						userExceptionsTo.setExceptionMonth(exceptionMonth);
						userExceptionsTo.setExceptionDay(exceptionDay);

						userExceptionsTo.setWorkStyle(obj
								.getString("TIMECLASSNAME"));
						userExceptionsTo.setExceptionType(obj
								.getString("ExceptionType"));
						userExceptionsTo.setOriginalTime(obj
								.getString("ShouldChargeTime"));
						userExceptionsTo.setRealTime(obj
								.getString("TheActualChargeTime"));
						String lastTimeStr = obj.getString("ExceptionTime");
						double lastTimeDou = Double
								.parseDouble(lastTimeStr);
						// The cast drops the fraction toward zero, so an ExceptionTime of "12.7"
						// is stored as "12". A non-numeric value throws NumberFormatException,
						// which passes the JSONException handler and reaches the caller.
						int lastTimeInt = (int) lastTimeDou;
						userExceptionsTo.setExceptionTime(String
								.valueOf(lastTimeInt));
						userExceptionsTo
								.setDayType(obj.getString("DAYTYPE"));
						// No appeal is flagged when STATESTATUS passes CommonUtils.isNull or is
						// the literal text "null". Any other value marks the row as appealed and
						// keeps that value as its status.
						if (CommonUtils.isNull(obj.getString("STATESTATUS"))
								|| obj.getString("STATESTATUS").equals("null")) {
							userExceptionsTo.setFlagAppeal(false);
						} else {
							userExceptionsTo.setFlagAppeal(true);
							userExceptionsTo.setFlagAppealStatus(obj
									.getString("STATESTATUS"));
						}
						data.add(userExceptionsTo);
					}
				}
			} catch (JSONException e) {
				// A bad element ends the loop, but rows added before it are still returned.
				e.printStackTrace();
			}
		}
		return data;
	}

    /**
     * 获得个人异常--早退的数据
     */
	public static List<UserExceptionsTo> getUserLeaveEarlyList(String jsonObject) {
		List<UserExceptionsTo> data = new ArrayList<UserExceptionsTo>();

		// The parsing is the same as in the late-arrival method, except that it returns early when
		// no '[' is present.
		if(jsonObject.indexOf("[")==-1){
			return data;
		}
		String json = jsonObject.substring(jsonObject.indexOf("["));
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				UserExceptionsTo userExceptionsTo = new UserExceptionsTo();
				if (obj.getString("ExceptionType").contains("早退")) {

					userExceptionsTo
							.setCalendarDate(obj.getString("CALENDARDATE"));

					String exceptionMonth = DateUtil.transMonth(obj.getString(
							"CALENDARDATE").substring(5, 7));
					String exceptionDay = obj.getString("CALENDARDATE")
							.substring(8, 10);
					userExceptionsTo.setExceptionMonth(exceptionMonth);
					userExceptionsTo.setExceptionDay(exceptionDay);

					userExceptionsTo.setWorkStyle(obj
							.getString("TIMECLASSNAME"));
					userExceptionsTo.setExceptionType(obj
							.getString("ExceptionType"));
					userExceptionsTo.setOriginalTime(obj
							.getString("ShouldChargeTime"));
					userExceptionsTo.setRealTime(obj
							.getString("TheActualChargeTime"));
					String lastTimeStr = obj.getString("ExceptionTime");
					double lastTimeDou = Double
							.parseDouble(lastTimeStr);
					int lastTimeInt = (int) lastTimeDou;
					userExceptionsTo.setExceptionTime(String.valueOf(lastTimeInt));
					userExceptionsTo
							.setDayType(obj.getString("DAYTYPE"));
					if (CommonUtils.isNull(obj.getString("STATESTATUS"))
							|| obj.getString("STATESTATUS").equals("null")) {
						userExceptionsTo.setFlagAppeal(false);
					} else {
						userExceptionsTo.setFlagAppeal(true);
						userExceptionsTo.setFlagAppealStatus(obj
								.getString("STATESTATUS"));
					}
					data.add(userExceptionsTo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

    /**
     * 解析异常申诉成功还是失败
     */
	public static MessageTo transExceptionResult(String jsonObject) {
		MessageTo messageTo = new MessageTo();
		try{
			// Any reply that lacks succeed counts as failure with message "1". A null reply throws
			// here and reaches the catch, which gives the same result.
			if (!jsonObject.contains("succeed")) {
				messageTo.setSuccess(false);
				messageTo.setMsg("1");
			} else {
				messageTo.setSuccess(true);
				messageTo.setMsg("0");
			}	
		}catch(Exception e){
			e.printStackTrace();
			messageTo.setSuccess(false);
			messageTo.setMsg("1");
		}
		return messageTo;
	}

}
