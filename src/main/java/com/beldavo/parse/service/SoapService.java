/*
 * Static parsers that turn web-service reply text into the app's transfer objects, status codes
 * and plain strings. Most methods cut the reply at its first "[", parse the rest as a JSON array
 * with org.json, and copy each element's keys onto a new object with optString, so an absent key
 * becomes an empty string. Others cut out a single JSON object between the first "=" and a fixed
 * number of trailing characters, strip fixed-length prefixes from a wrapped result, or read an XML
 * document with dom4j. No state is shared and the methods can be called in any order; the calls
 * between them are getSignLeaveInfoList to getLeaveTimeList, getOtRule to getMealTypeList, and
 * getOTRule to getOTMealList. In most methods parse failures are caught and printed, giving empty
 * lists, partly filled objects, null or fallback codes instead of exceptions.
 */
package com.beldavo.parse.service;

import com.beldavo.params.LeaveHourInfoParamTo;
import com.beldavo.params.ShopReasonItemTo;
import com.beldavo.to.AppealEXTo;
import com.beldavo.to.AppealEvectionTo;
import com.beldavo.to.AppealItemTo;
import com.beldavo.to.AppealLATo;
import com.beldavo.to.AppealLeaveDetailTo;
import com.beldavo.to.AppealLeaveTo;
import com.beldavo.to.AppealOTTo;
import com.beldavo.to.AppealPHTo;
import com.beldavo.to.AppealPunchTo;
import com.beldavo.to.AttInfoTo;
import com.beldavo.to.EmpOTTypeTo;
import com.beldavo.to.EvectionApplyHisTo;
import com.beldavo.to.EvectionLastTo;
import com.beldavo.to.ExceApplyHisTo;
import com.beldavo.to.ExceTo;
import com.beldavo.to.FunctionModuleTo;
import com.beldavo.to.LAHourTo;
import com.beldavo.to.LALastTo;
import com.beldavo.to.LAScheduleTo;
import com.beldavo.to.LeaveApplyHisTo;
import com.beldavo.to.LeaveApplyInfoTo;
import com.beldavo.to.MessageTo;
import com.beldavo.to.OTHourTo;
import com.beldavo.to.OTMealTo;
import com.beldavo.to.OTRuleTo;
import com.beldavo.to.OtApplyHisTo;
import com.beldavo.to.ReasonTo;
import com.beldavo.to.ScheduleWVTo;
import com.beldavo.to.intent.SIMIntentTo;
import com.beldavo.to.ServerTo;
import com.beldavo.to.ServerUpdate;
import com.beldavo.to.ShopTo;
import com.beldavo.to.UserVocationTo;
import com.beldavo.to.UserWorkSummaryTo;
import com.beldavo.to.UserWorkTimeTo;
import com.beldavo.to.WinTo;
import com.beldavo.to.intent.EvectionPlanDetailIntentTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.DateUtil;
import com.beldavo.utils.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * SoapService调用服务的解析类
 */
public class SoapService {

	/**
	 * 转换工时汇总
	 * 
	 * @param json
	 * @return
	 */
	public static List<UserWorkSummaryTo> getUserWorkSummaryList(String json) {
		// Maps each element of the reply's JSON array onto a UserWorkSummaryTo, in array order. A
		// reply without "[" gives an empty list. If a later element fails to parse, the list holds
		// the rows added before it. Only JSONException is caught, so json must be non-null:
		// indexOf on null throws NullPointerException straight out to the caller.
		List<UserWorkSummaryTo> data = new ArrayList<UserWorkSummaryTo>();
		try {
			if (json.indexOf("[") != -1) {
				// Drops everything before the first "[", so a reply such as "Result=[{...}]"
				// becomes "[{...}]" and can go to the JSONArray constructor; most array parsers
				// below make the same cut.
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					UserWorkSummaryTo userWorkSummaryTo = new UserWorkSummaryTo();

					// optString returns "" for an absent key, so a row missing PAYCODE still
					// yields an object with an empty field instead of ending the loop.
					userWorkSummaryTo.setPayCode(obj.optString("PAYCODE"));
					userWorkSummaryTo.setClassName(obj.optString("CLASSNAME"));
					userWorkSummaryTo.setHours(obj.optString("PAYHOURSSUM"));
					userWorkSummaryTo.setStartDate(obj.optString("STARTDATE"));
					userWorkSummaryTo.setEndDtae(obj.optString("ENDDATE"));
					data.add(userWorkSummaryTo);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 转换假期额度，假期结余
	 * 
	 * @param json
	 * @return
	 */
	public static List<UserVocationTo> getUserLeaveCreditsList(String json) {
		// Follows the same array-to-object path as the work summary parser, one UserVocationTo per
		// element. The quota, used and remaining hours stay as the server's strings with no
		// numeric conversion, so "7.5" is stored as "7.5". json must be non-null because only
		// JSONException is caught.
		List<UserVocationTo> data = new ArrayList<UserVocationTo>();
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					UserVocationTo userVocationTo = new UserVocationTo();

					userVocationTo.setLeaveName(obj.optString("LeaveName"));
					userVocationTo.setEffectiveDate(obj
							.optString("EffectiveDate"));
					userVocationTo.setTotalHours(obj.optString("TotalHours"));
					userVocationTo.setExpiredDate(obj.optString("ExpiredDate"));
					userVocationTo.setRemainHours(obj.optString("RemainHours"));
					userVocationTo.setUsedHours(obj.optString("UsedHours"));
					data.add(userVocationTo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取员工请假事由
	 * 
	 * @param json
	 * @return
	 */
	public static List<ReasonTo> getLeaveReasonList(String json) {
		// Catches any Exception, unlike the JSONException-only parsers. A null json is therefore
		// absorbed here: the NullPointerException from indexOf is printed and an empty list is
		// returned.
		List<ReasonTo> mTos = new ArrayList<ReasonTo>();
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ReasonTo mTo = new ReasonTo();
					mTo.setReasonId(obj.optString("ReasonId"));
					// The display name is read from the key "Reason". Other reason parsers fill
					// the same setter from other keys, so each must match the service whose reply
					// it reads.
					mTo.setReasonName(obj.optString("Reason"));
					mTo.setIsNeedRemark(obj.optString("IsNeedRemark"));
					mTos.add(mTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTos;
	}

	/**
	 * 解析提交申请的结果
	 * 
	 * @param json
	 * @return
	 */
	public static String getSubmitResult(String json) {
		// Classifies the reply with StringUtil.isContain tests in a fixed order, and the first
		// match wins. Blank gives "0", "succeed" gives "2", "error" gives "1", "true" gives "2",
		// the leave-record phrase gives "4" and anything else gives "3". So a reply holding both
		// "succeed" and "error" is "2", and one holding both "error" and "true" is "1". Reordering
		// the branches changes these results.
		String j = "";
		if (CommonUtils.isNull(json)) {
			j = "0";
		} else if (StringUtil.isContain(json, "succeed")) {
			j = "2";
		} else if (StringUtil.isContain(json, "error")) {
			j = "1";
		} else if (StringUtil.isContain(json, "true")) {
			j = "2";
		} else if (StringUtil.isContain(json, "请假记录")) {
			j = "4";
		} else {
			j = "3";
		}
		return j;
	}

	/**
	 * 工时详情
	 * 
	 * @param jasObject
	 * @return
	 */
	public static List<UserWorkTimeTo> transUserWorkTimes(String jasObject) {
		// Builds a full per-day row: date, start and end times, class code and name, hours and
		// leave flag, all copied as strings. TransUserWorkTime builds the same type from only the
		// date and times. Because any Exception is caught, a null or malformed reply returns
		// whatever rows were built before the failure.
		List<UserWorkTimeTo> userWorkTimeTos = new ArrayList<UserWorkTimeTo>();
		try {

			if (jasObject.indexOf("[") != -1) {
				jasObject = jasObject.substring(jasObject.indexOf("["));
				JSONArray array = new JSONArray(jasObject);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					UserWorkTimeTo mTimeTo = new UserWorkTimeTo();
					mTimeTo.setDate(obj.optString("CALENDARDATE"));
					mTimeTo.setWorkTime(obj.optString("TIMEFROM"));
					mTimeTo.setOffWorkTime(obj.optString("TIMETO"));
					mTimeTo.setWorkCode(obj.optString("TIMECLASSCODE"));
					mTimeTo.setWorkName(obj.optString("TIMECLASSNAME"));
					mTimeTo.setWorkHours(obj.optString("CALHOURS"));
					mTimeTo.setIsLeave(obj.optString("ISLeave"));
					userWorkTimeTos.add(mTimeTo);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return userWorkTimeTos;
	}

	/**
	 * 请假截取工时
	 * 
	 * @param json
	 * @return
	 */
	public static String getWorkHours(String json) {
		// Returns either a negative status code or an hours string. Blank input, "abnormal", the
		// leave-record phrase, the appeal-review phrase and a missing "[" are all checked before
		// any parsing, giving "-3", "-1", "-2", "-3" and "-3" in that order. A real hours value
		// comes back only when none of those checks match.
		String str = "";
		if (CommonUtils.isNull(json)) {
			str = "-3";
		} else if (StringUtil.isContain(json, "abnormal")) {
			str = "-1";
		} else if (StringUtil.isContain(json, "请假记录")) {
			str = "-2";
		} else if (StringUtil.isContain(json, "考勤申诉审核")) {
			str = "-3";
		} else if (json.indexOf("[") == -1) {
			str = "-3";
		} else {
			json = json.substring(json.indexOf("["));
			// Resets to "" so that an empty array or a parse failure returns "" rather than a
			// code. With several elements the loop overwrites str each time, so the last element's
			// totalhours wins; rows with "4" and then "8" give "8".
			str = "";
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					str = obj.optString("totalhours");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}

	/**
	 * 获取请假类型及相关设定
	 * 
	 * @param json
	 * @return
	 */
	public static List<LeaveApplyInfoTo> getLeaveTypeInfo(String json) {
		// One LeaveApplyInfoTo per leave type. The availability flags for full day, first half,
		// second half and flexible time, the reason and attachment requirements, and the mode unit
		// are copied unchanged as strings, with no interpretation here.
		List<LeaveApplyInfoTo> mTos = new ArrayList<LeaveApplyInfoTo>();
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					LeaveApplyInfoTo mTo = new LeaveApplyInfoTo();
					mTo.setLeaveType(obj.optString("LeaveType"));
					mTo.setLeaveCode(obj.optString("LeaveCode"));
					mTo.setLeaveDescription(obj.optString("LeaveDescription"));
					mTo.setLeaveId(obj.optString("LeaveId"));
					mTo.setIsNeedReason(obj.optString("IsNeedReason"));
					mTo.setIsNeedAttchment(obj.optString("IsNeedAttchment"));
					mTo.setFullDayAvailable(obj.optString("FullDayAvailable"));
					mTo.setFirstHalfAvailable(obj
							.optString("FirstHalfAvailable"));
					mTo.setFlexibleTimeAvailable(obj
							.optString("FlexibleTimeAvailable"));
					mTo.setSecondHalfAvailable(obj
							.optString("SecondHalfAvailable"));
					mTo.setLeaveModeUnit(obj.optString("LeaveModeUnit"));
					mTos.add(mTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTos;
	}

	/**
	 * 员工提交加班申请的结果
	 * 
	 * @param json
	 * @return
	 */
	@Deprecated
	public static MessageTo getSubmitOverTimeApplyResult(String json) {
		// Success depends only on whether "succeed" appears anywhere in the text, and the test is
		// case-sensitive. Every other reply, including an error text, gets the failure message.
		// There is no try or blank guard, so json must be non-null.
		MessageTo messageTo = new MessageTo();
		if (!json.contains("succeed")) {
			messageTo.setSuccess(false);
			messageTo.setMsg("申请提交失败");
		} else {
			messageTo.setSuccess(true);
			messageTo.setMsg("提交成功");
		}
		return messageTo;
	}

	/**
	 * 截取员工当天工时
	 * 
	 * @param json
	 * @return
	 */
	public static UserWorkTimeTo getUserWorkTime(String json) {
		// Always returns a non-null object. Each iteration overwrites both times, so only the last
		// row's TIMEFROM and TIMETO remain. With no "[", an empty array or a parse failure, both
		// times stay unset.
		UserWorkTimeTo mTimeTo = new UserWorkTimeTo();
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);

					mTimeTo.setOffWorkTime(obj.optString("TIMETO"));
					mTimeTo.setWorkTime((obj.optString("TIMEFROM")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTimeTo;
	}

	/**
	 * 获取员工下班时间
	 * 
	 * @param json
	 * @return
	 */
	public static LAScheduleTo getEmpOffTime(String json) {
		// Returns null when the reply has no "[" or the array text does not parse, because the
		// object is created only after the JSONArray succeeds. An empty array returns a non-null
		// LAScheduleTo with no times set. With several rows, only the last row's TimeFrom and
		// TimeTo survive. The keys here are mixed-case, unlike the upper-case ones in the
		// work-time parsers.
		LAScheduleTo mTimeTo = null;
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				mTimeTo = new LAScheduleTo();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					mTimeTo.setStartTime(obj.optString("TimeFrom"));
					mTimeTo.setEndTime(obj.optString("TimeTo"));
				}
				return mTimeTo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTimeTo;
	}

	/**
	 * 获取加班类型
	 * 
	 * @param json
	 * @return
	 */
	public static EmpOTTypeTo getEmpOTType(String json) {
		// Expects a single JSON object rather than an array. The returned object is never null;
		// when the cut or the parse fails, its fields just stay unset.
		EmpOTTypeTo mTo = new EmpOTTypeTo();
		try {
			// Keeps the text between the first "=" and the last three characters. For "R={a}xyz"
			// (length 8) "=" is at index 1, so the cut is substring(2, 5), giving "{a}". With no
			// "=" the start becomes 0. A reply too short for the cut throws
			// StringIndexOutOfBoundsException, which the catch below absorbs.
			json = json.substring(json.indexOf("=") + 1, json.length() - 3);
			JSONObject obj = new JSONObject(json);
			mTo.setOTCode(obj.optString("OTCode"));
			mTo.setOTName(obj.optString("OTName"));
			mTo.setOTType(obj.optString("OTType"));
			mTo.setIsValid(obj.optString("IsValid"));
			mTo.setErrMsg(obj.optString("ErrMsg"));
			mTo.setDayTypeId(obj.optString("DayTypeId"));
			mTo.setDayType(obj.optString("DayType"));
			mTo.setStartTime(obj.optString("StartTime"));
			mTo.setAppildOTHours(obj.optString("AppildOTHours"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTo;
	}

	/**
	 * 获取员工加班原因列表
	 * 
	 * @param json
	 * @return
	 */
	public static List<ReasonTo> getEmpOTReason(String json) {
		// Fills the same ReasonTo type used for leave reasons, and also sets the overtime-mode and
		// reason-required flags. The name is read from the key "ResonDesc" exactly as spelled.
		List<ReasonTo> mTos = new ArrayList<ReasonTo>();
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ReasonTo mTo = new ReasonTo();
					mTo.setReasonId(obj.optString("ReasonId"));
					mTo.setReasonName(obj.optString("ResonDesc"));
					mTo.setIsNeedOTMode(obj.optString("IsNeedOTMode"));
					mTo.setIsNeedReason(obj.optString("IsNeedReason"));
					mTo.setIsNeedRemark(obj.optString("IsNeedRemark"));
					mTos.add(mTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTos;
	}

	/**
	 * 获取根据申请开始和结束时间计算加班工时
	 * 
	 * @param json
	 * @return
	 */
	public static String getEmpOTHours(String json) {
		// Returns the TimeTo string of the last array element and does no arithmetic on it. The
		// result is "" when there is no "[", the array is empty or parsing fails.
		String mTimeTo = "";
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					mTimeTo = obj.optString("TimeTo");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTimeTo;
	}

	/** 员工工时详情 */
	public static List<UserWorkTimeTo> TransUserWorkTime(String jasObject) {
		// Lighter variant of transUserWorkTimes. It sets only the date, start time and end time,
		// so the class, hours and leave fields of each UserWorkTimeTo stay unset.
		List<UserWorkTimeTo> userWorkTimeTos = new ArrayList<UserWorkTimeTo>();
		try {
			if (jasObject.indexOf("[") != -1) {
				jasObject = jasObject.substring(jasObject.indexOf("["));
				JSONArray array = new JSONArray(jasObject);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					// 获取日期
					String date = obj.optString("CALENDARDATE");
					// 获取上班时间
					String timeFrom = obj.optString("TIMEFROM");
					// 获取下班时间
					String timeTo = obj.optString("TIMETO");
					UserWorkTimeTo mTimeTo = new UserWorkTimeTo();
					mTimeTo.setDate(date);
					mTimeTo.setWorkTime(timeFrom);
					mTimeTo.setOffWorkTime(timeTo);
					userWorkTimeTos.add(mTimeTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userWorkTimeTos;
	}

	/** 员工排班 */
	public static List<ScheduleWVTo> getScheduleWVList(String json) {
		// The same array extraction as TransUserWorkTime, reading every field of ScheduleWVTo.
		List<ScheduleWVTo> mScheduleTos = new ArrayList<ScheduleWVTo>();
		try {
			if (json.indexOf("[") != -1) {
				JSONArray array = new JSONArray(json.substring(json.indexOf("[")));
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ScheduleWVTo mTo = new ScheduleWVTo();
					mTo.setCALENDARDATE(obj.optString("CALENDARDATE"));
					mTo.setWeekName(obj.optString("WeekName"));
					mTo.setCALENDARTYPE(obj.optString("CALENDARTYPE"));
					mTo.setTIMECLASSNAME(obj.optString("TIMECLASSNAME"));
					mTo.setTIMEFROM(obj.optString("TIMEFROM"));
					mTo.setTIMETO(obj.optString("TIMETO"));
					mTo.setCALHOURS(obj.optString("CALHOURS"));
					mScheduleTos.add(mTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mScheduleTos;
	}

	/**
	 * 员工请假申请
	 * 
	 * @param json
	 * @return
	 */
	public static List<LeaveApplyHisTo> getLeaveApplyHisList(String json) {
		// Blank input is rejected through CommonUtils.isNull before the "[" search, so this
		// history parser returns an empty list for a null or blank reply without relying on the
		// catch.
		List<LeaveApplyHisTo> mHisTos = new ArrayList<LeaveApplyHisTo>();
		if (!CommonUtils.isNull(json)) {
			try {
				if (json.indexOf("[") != -1) {
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						LeaveApplyHisTo mHisTo = new LeaveApplyHisTo();
						// Builds one display string from four keys: start date "/" start time "--"
						// end date "/" end time. Values D1, 09:00, D2 and 18:00 give
						// "D1/09:00--D2/18:00". A missing key leaves its slot empty, as in
						// "D1/--D2/".
						mHisTo.setLeaveApplyPeriod(obj.optString("WORKDATES")
								+ "/" + obj.optString("STARTTIME") + "--"
								+ obj.optString("WORKDATEE") + "/"
								+ obj.optString("ENDTIME"));
						mHisTo.setLeaveType(obj.optString("CLASSNAME"));
						mHisTo.setLeaveApplyLast(obj.optString("HOURS"));
						mHisTo.setStatus(obj.optString("ApproveState"));
						mHisTo.setPrcessID(obj.optString("PRI_ID"));
						mHisTo.setIsHaveAtt(obj.optString("SWAtten"));
						// The attachment id is fixed to "0" for every leave row and the time text
						// to a constant label, instead of being read from the reply.
						// getOtApplyHisList, by contrast, reads its attachment id from Attenid.
						mHisTo.setAttID("0");
						mHisTo.setApplyDate(obj.optString("OPtime"));
						String str = obj.optString("Reason");
						// An empty Reason is stored as null rather than "", so a consumer can test
						// for a missing reason with a null check. A non-empty reason is stored as
						// is.
						if ("".equals(str)) {
							mHisTo.setLeaveApplyReason(null);
						} else {
							mHisTo.setLeaveApplyReason(str);
						}
						mHisTo.setReMark((obj.optString("Remark")));
						mHisTo.setLeaveTimeText("默认");
						mHisTo.setLeaveModeUnit(obj.optString("LeaveModeUnit"));
						mHisTos.add(mHisTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mHisTos;
	}

	/**
	 * 员工加班申请记录
	 * 
	 * @param json
	 * @return
	 */
	public static List<OtApplyHisTo> getOtApplyHisList(String json) {
		List<OtApplyHisTo> mHisTos = new ArrayList<OtApplyHisTo>();
		if (!CommonUtils.isNull(json)) {
			try {
				if (json.indexOf("[") != -1) {
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						OtApplyHisTo mHisTo = new OtApplyHisTo();
						// Uses getString, which throws JSONException when a key is missing. A row
						// lacking OVERTIMEDATE, STARTTIME or ENDTIME therefore ends the whole
						// loop, and rows parsed before it stay in the list. The date appears on
						// both sides of the period: D, 18:00 and 20:00 give "D/18:00--D/20:00".
						mHisTo.setOtApplyPeriod(obj.getString("OVERTIMEDATE")
								+ "/" + obj.getString("STARTTIME") + "--"
								+ obj.getString("OVERTIMEDATE") + "/"
								+ obj.getString("ENDTIME"));
						mHisTo.setOtApplyLast(obj.optString("HOURS"));
						mHisTo.setStatus(obj.optString("ApproveState"));
						mHisTo.setPrcessID(obj.optString("PRI_ID"));
						mHisTo.setIsHaveAtt(obj.optString("SWAtten"));
						mHisTo.setAttID(obj.optString("Attenid"));
						mHisTo.setOtApplyDate(obj.optString("applyTIME"));
						mHisTo.setOtApplyReason(obj.optString("Reason"));
						mHisTo.setOTType(obj.optString("OTType"));
						mHisTo.setRemark(obj.optString("Remark"));
						mHisTos.add(mHisTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mHisTos;
	}

	/**
	 * 员工照片地址
	 * 
	 * @param json
	 * @return
	 */
	public static String getPhotoInfo(String json) {
		// Blank input returns "". Otherwise the result is cut from two characters past the first
		// "=" to four characters before the end.
		if (CommonUtils.isNull(json)) {
			json = "";
		} else {
			try {
				// For "res= abcdWXYZ" (length 13) "=" is at index 3, so substring(5, 9) returns
				// "abcd". If the indexes are out of range, the exception is printed and the uncut
				// reply is returned, because json is reassigned only when substring succeeds.
				json = json.substring(json.indexOf("=") + 2, json.length() - 4);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	/**
	 * 员工异常申请记录
	 * 
	 * @param json
	 * @return
	 */
	public static List<ExceApplyHisTo> getExceAppliHisList(String json) {
		// Drops rows whose ExceptionId is "3" or "4"; getPunchHisList drops "1" and "2" instead.
		// So ids 1 to 4 each land in exactly one of the two lists, while any other id appears in
		// both. The test is on optString's text, so a numeric 3 becomes "3" and is filtered too.
		List<ExceApplyHisTo> mHisTos = new ArrayList<ExceApplyHisTo>();
		if (!CommonUtils.isNull(json)) {
			try {
				if (json.indexOf("[") != -1) {
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						if (!obj.optString("ExceptionId").equals("3")
								&& !obj.optString("ExceptionId").equals("4")) {
							ExceApplyHisTo mHisTo = new ExceApplyHisTo();
							mHisTo.setExceApplyDate(obj.optString("applyTime"));
							mHisTo.setExceScheduleType(obj
									.optString("TIMECLASSNAME"));
							mHisTo.setExceApplyType(obj.optString("EXFNAME"));
							mHisTo.setExceOccurDate(obj
									.optString("TIMECARDDATE"));
							mHisTo.setExceCardTime(obj.optString("ATDTime"));
							mHisTo.setExceRealCardTime(obj
									.optString("ActualPunchTime"));
							mHisTo.setExceApplyReason(obj.optString("reason"));
							// getInt throws when ISATTACHMENT is missing or not numeric, which
							// ends the loop through the catch. Any nonzero value, negative
							// included, counts as having an attachment.
							if (obj.getInt("ISATTACHMENT") == 0) {
								mHisTo.setHaveAtt(false);
							} else {
								mHisTo.setHaveAtt(true);
							}
							mHisTo.setExceApplyStatus(obj
									.optString("ApproveState"));
							mHisTo.setProcessID(obj.optString("PRI_ID"));
							mHisTo.setRemark(obj.optString("Remark"));
							mHisTo.setModifiedPunchTime(obj.optString("ModifiedPunchTime"));
							mHisTos.add(mHisTo);
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mHisTos;
	}

	/**
	 * 员工补卡申请
	 * 
	 * @param json
	 * @return
	 */
	public static List<ExceApplyHisTo> getPunchHisList(String json) {
		// Mirrors getExceAppliHisList with the complementary ExceptionId filter. The field
		// mapping, attachment rule and failure behavior are the same in both methods, so the two
		// stay consistent only if they are changed together.
		List<ExceApplyHisTo> mHisTos = new ArrayList<ExceApplyHisTo>();
		if (!CommonUtils.isNull(json)) {
			try {
				if (json.indexOf("[") != -1) {
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						if (!obj.optString("ExceptionId").equals("1")
								&& !obj.optString("ExceptionId").equals("2")) {
							ExceApplyHisTo mHisTo = new ExceApplyHisTo();
							mHisTo.setExceApplyDate(obj.optString("applyTime"));
							mHisTo.setExceScheduleType(obj
									.optString("TIMECLASSNAME"));
							mHisTo.setExceApplyType(obj.optString("EXFNAME"));
							mHisTo.setExceOccurDate(obj
									.optString("TIMECARDDATE"));
							mHisTo.setExceCardTime(obj.optString("ATDTime"));
							mHisTo.setExceRealCardTime(obj
									.optString("ActualPunchTime"));
							mHisTo.setExceApplyReason(obj.optString("reason"));
							if (obj.getInt("ISATTACHMENT") == 0) {
								mHisTo.setHaveAtt(false);
							} else {
								mHisTo.setHaveAtt(true);
							}
							mHisTo.setExceApplyStatus(obj
									.optString("ApproveState"));
							mHisTo.setProcessID(obj.optString("PRI_ID"));
							mHisTo.setRemark(obj.optString("Remark"));
							mHisTo.setModifiedPunchTime(obj.optString("ModifiedPunchTime"));
							mHisTos.add(mHisTo);
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mHisTos;
	}

	/** 获取升级服务地址版本号 */
	public static ServerUpdate getUpdate(String json) {
		// Returns a non-null ServerUpdate even for blank input, with the version and path left
		// unset in that case.
		ServerUpdate mUpdate = new ServerUpdate();
		if (!CommonUtils.isNull(json)) {
			try {
				if (json.indexOf("[") != -1) {
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					// Only the first element is read and any further elements are ignored. An
					// empty array makes getJSONObject(0) throw, leaving the version and path
					// unset.
					JSONObject obj = array.getJSONObject(0);
					mUpdate.setVersion(obj.optString("number"));
					mUpdate.setUpdateServerPath(obj.optString("address"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mUpdate;
	}

	/** 获取员工可签到店铺信息 */
	public static List<ShopTo> getShopInfoList(String jsonObject) {
		// Maps each branch entry to a ShopTo, with longitude, latitude and the allowed distance
		// kept as strings. Only JSONException is caught, so jsonObject must be non-null.
		List<ShopTo> data = new ArrayList<ShopTo>();
		try {

			if (jsonObject.indexOf("[") != -1) {
				String json = jsonObject.substring(jsonObject.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ShopTo shopInfo = new ShopTo();
					shopInfo.setStoreId(obj.optString("BranchId"));
					// A blank BranchName is replaced by a fixed placeholder, so every ShopTo in
					// the list has a non-empty name.
					if(CommonUtils.isNull(obj.optString("BranchName"))){
						shopInfo.setShopName("店铺未命名");
					}else{
						shopInfo.setShopName(obj.optString("BranchName"));
					}
					shopInfo.setShopHeader(obj.optString("DirectorName"));
					shopInfo.setShopAddress(obj.optString("BranchAddress"));
					shopInfo.setShopLon(obj.optString("Longitude"));
					shopInfo.setShopLat(obj.optString("Latitude"));
					shopInfo.setGPSErroeRasnge(obj
							.optString("AllowedDistance"));
					shopInfo.setReason(obj.optString("Reason"));
					data.add(shopInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/** 获取员工待确认请假信息 */
	@Deprecated
	public static List<AppealLeaveTo> getSignLeaveInfoList(String json) {
		// Parses a wrapped object instead of a bare array. The rows sit under "leave" inside
		// GetLeaveToDoListResult, and each row's time details sit under a numbered key that
		// getLeaveTimeList reads. If "leave" is absent, get throws and the method returns an empty
		// list.
		List<AppealLeaveTo> mItemTos = new ArrayList<AppealLeaveTo>();
		try {
			// Drops the first 24 characters and the last 3, then appends "}" so the rest parses as
			// one JSONObject. A 30-character reply leaves characters 24 to 26 plus the added
			// brace, 4 characters in all.
			String result = json.substring(24);
			result = result.substring(0, result.length() - 3);
			result = result + "}";
			JSONObject jsonObject = new JSONObject(result);
			JSONObject jsonObj = jsonObject
					.getJSONObject("GetLeaveToDoListResult");
			JSONArray jsonArray = (JSONArray) jsonObj.get("leave");
			if (jsonArray == null || jsonArray.length() == 0) {
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObjectIn = (JSONObject) jsonArray.opt(i);
					AppealLeaveTo mItemTo = new AppealLeaveTo();
					mItemTo.setUserName(jsonObjectIn.optString("NAME"));
					mItemTo.setUserID(jsonObjectIn.optString("EMPLOYEEID"));
					mItemTo.setUserPosition(jsonObjectIn
							.optString("JOBCODENAME"));
					mItemTo.setLeaveType(StringUtil.getleaveName(jsonObjectIn
							.optString("TODOTITLE")));
					mItemTo.setLeaveReason(jsonObjectIn.optString("CONTEXT"));
					// Passes the original reply, not the cut text, because getLeaveTimeList
					// repeats the same cut itself; passing the cut text would cut it twice. Each
					// row therefore parses the whole reply again. A null or empty result leaves
					// the row's time list unset.
					List<AppealLeaveDetailTo> mTos = getLeaveTimeList(i, json);
					if (!CommonUtils.isNull(mTos)) {
						mItemTo.setLeaveTimeList(mTos);
					}
					mItemTo.setToID(jsonObjectIn.optString("TODOID"));
					mItemTo.setProcessID(jsonObjectIn
							.optString("PROCESSINSTANCEID"));
					// Stores the department with a leading "@", so "Sales" becomes "@Sales".
					mItemTo.setLeaveDepartment("@"
							+ jsonObjectIn.optString("DEPARTMENTNAME"));
					mItemTo.setAttID(jsonObjectIn
							.optString("PROCESSINSTANCEID"));
					mItemTo.setLeaveApplyDate(jsonObjectIn
							.optString("APPLICATIONDATE"));
					mItemTo.setLeaveApplyType(jsonObjectIn
							.optString("LeaveTimeText"));
					// A missing or non-numeric ISATTACHMENT makes getInt throw, which ends the
					// loop and keeps only the rows added before it.
					if (jsonObjectIn.getInt("ISATTACHMENT") == 0) {
						mItemTo.setHaveAtt(false);
					} else {
						mItemTo.setHaveAtt(true);
					}
					mItemTos.add(mItemTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mItemTos;
	}

	/** 获取待确认请假信息 */
	public static List<AppealLATo> getAppealLAInfo(String json) {
		// Current leave to-do parser: a bare array, one AppealLATo per element, with fields read
		// under mixed-case keys. Only JSONException is caught, so json must be non-null.
		List<AppealLATo> mItemTos = new ArrayList<AppealLATo>();
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					AppealLATo appealLATo = new AppealLATo();
					appealLATo.setPhotoUrl(obj.optString("ImgUrl"));
					appealLATo.setPRI_Id(obj.optString("PRI_Id"));
					appealLATo.setWKI_Id(obj.optString("WKI_Id"));
					appealLATo.setToDoId(obj.optString("ToDoId"));
					appealLATo.setEmpId(obj.optString("EmpId"));
					appealLATo.setEmpName(obj.optString("EmpName"));
					appealLATo.setDeptName(obj.optString("DeptName"));
					appealLATo.setJobName(obj.optString("JobName"));
					appealLATo.setLeaveName(obj.optString("LeaveName"));
					appealLATo.setApplyDate(obj.optString("ApplyDate"));
					appealLATo.setStartDate(obj.optString("StartDate"));
					appealLATo.setEndDate(obj.optString("EndDate"));
					appealLATo.setStartTime(obj.optString("StartTime"));
					appealLATo.setEndTime(obj.optString("EndTime"));
					appealLATo.setTotalHours(obj.optString("TotalHours"));
					appealLATo.setReason(obj.optString("Reason"));
					appealLATo.setRemark(obj.optString("Remark"));
					appealLATo.setHasAttachment(obj.optString("HasAttachment"));
					appealLATo.setLeaveModeUnit(obj.optString("LeaveModeUnit"));
					mItemTos.add(appealLATo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mItemTos;
	}

	/** 获取待确认请假信息详情 */
	private static List<AppealLeaveDetailTo> getLeaveTimeList(int i, String json) {
		// Parses the full reply again with the same 24-character, three-character and "}" cut as
		// getSignLeaveInfoList. It then reads the array stored under the key equal to the 1-based
		// row number: row 0 reads key "1" and row 2 reads key "3". A missing key makes get throw,
		// and the catch turns that into an empty list, never null.
		List<AppealLeaveDetailTo> mList = new ArrayList<AppealLeaveDetailTo>();
		try {

			json = json.substring(24);
			json = json.substring(0, json.length() - 3);
			json = json + "}";

			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObj = jsonObject
					.getJSONObject("GetLeaveToDoListResult");

			// If the value under the numbered key is not an array, the cast throws
			// ClassCastException, which the Exception catch absorbs and the method returns an
			// empty list.
			JSONArray jsonArray = (JSONArray) jsonObj.get(String.valueOf(i + 1));

			if (jsonArray == null || jsonArray.length() == 0) {
			} else {
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject jsonObjectIn = (JSONObject) jsonArray.opt(j);
					AppealLeaveDetailTo mDetailTo = new AppealLeaveDetailTo();
					mDetailTo.setAttendanceType(jsonObjectIn
							.optString("ATTENDANCETYPE"));
					mDetailTo.setLeaveName(jsonObjectIn.optString("CLASSNAME"));
					mDetailTo.setLeaveDate(jsonObjectIn
							.optString("TIMECARDDATE"));
					mDetailTo.setStartTime(jsonObjectIn.optString("STARTTIME"));
					mDetailTo.setEndTime(jsonObjectIn.optString("ENDTIME"));
					mDetailTo.setLeaveHours(jsonObjectIn.optString("HOURS"));
					mList.add(mDetailTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mList;
	}

	/** 员工请假申诉审核结果 */
	public static String getAppealLeaveResult(String json) {
		// Gives three codes: "1" for blank input, "2" when StringUtil.isContain finds "Success",
		// and "0" otherwise. This scheme differs from getSubmitResult, where "1" marks an error
		// and "0" a blank reply, so the two code sets cannot be mixed.
		String resultStr = "";
		if (CommonUtils.isNull(json)) {
			resultStr = "1";
		} else if (StringUtil.isContain(json, "Success")) {
			resultStr = "2";
		} else {
			resultStr = "0";
		}
		return resultStr;
	}

	/** 获取加班告警审核信息 */
	@Deprecated
	public static List<AppealItemTo> getOverTimeAppealList(String json) {
		// Uses the same wrapped-object approach but drops 19 leading characters and reads
		// GetToDoListResult, using only its "overtime" array. A 25-character reply leaves
		// characters 19 to 21 plus the appended "}".
		List<AppealItemTo> appealList = new ArrayList<AppealItemTo>();
		try {
			// 获取消息内容字符串
			json = json.substring(19);
			json = json.substring(0, json.length() - 3);
			json = json + "}";
			// 生成json对象
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObj = jsonObject.getJSONObject("GetToDoListResult");
			JSONArray jsonArray = (JSONArray) jsonObj.get("overtime");
			if (jsonArray == null || jsonArray.length() == 0) {
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObjectIn = (JSONObject) jsonArray.opt(i);
					// 获取员工ID
					AppealItemTo mItemTo = new AppealItemTo();
					mItemTo.setWorkerId(jsonObjectIn.optString("EMPLOYEEID"));
					mItemTo.setWorkerName(jsonObjectIn.optString("NAME"));
					mItemTo.setWorkerPosition(jsonObjectIn
							.optString("JOBCODENAME"));
					mItemTo.setOverTimeDate(jsonObjectIn
							.optString("OVERTIMEDATE"));
					// A blank department, start time or end time becomes "N/A", and blank hours
					// become "0", so these fields never hold an empty string.
					if (CommonUtils.isNull(jsonObjectIn
							.optString("DEPARTMENTNAME"))) {
						mItemTo.setWorkerDepartment("N/A");
					} else {
						mItemTo.setWorkerDepartment(jsonObjectIn
								.optString("DEPARTMENTNAME"));
					}
					if (CommonUtils.isNull(jsonObjectIn.optString("STARTTIME"))) {
						mItemTo.setOriginalCardTime("N/A");
					} else {
						mItemTo.setOriginalCardTime(jsonObjectIn
								.optString("STARTTIME"));
					}
					if (CommonUtils.isNull(jsonObjectIn.optString("ENDTIME"))) {
						mItemTo.setRealCardTime("N/A");
					} else {
						mItemTo.setRealCardTime(jsonObjectIn
								.optString("ENDTIME"));
					}
					if (CommonUtils.isNull(jsonObjectIn.optString("HOURS"))) {
						mItemTo.setExceptionTime("0");
					} else {
						mItemTo.setExceptionTime(jsonObjectIn
								.optString("HOURS"));
					}
					if (jsonObjectIn.getInt("ISATTACHMENT") == 1) {
						mItemTo.setHaveAtt(true);
					} else {
						mItemTo.setHaveAtt(false);
					}
					mItemTo.setReason(jsonObjectIn.optString("cause"));
					if (jsonObjectIn.getInt("ISATTACHMENT") == 1) {
						mItemTo.setHaveAtt(true);
					} else {
						mItemTo.setHaveAtt(false);
					}
					mItemTo.setAppealDate(jsonObjectIn
							.optString("APPLICATIONDATE"));
					mItemTo.setProcessId(jsonObjectIn.optString("TODOID"));
					mItemTo.setAttID(jsonObjectIn
							.optString("PROCESSINSTANCEID"));
					appealList.add(mItemTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appealList;
	}

	/** 获取加班审核信息 */
	public static List<AppealOTTo> getAppealOTList(String json) {
		// Bare-array parser giving one AppealOTTo per element. Only JSONException is caught, so
		// json must be non-null.
		List<AppealOTTo> mItemTos = new ArrayList<AppealOTTo>();
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					AppealOTTo appealOTTo = new AppealOTTo();
					appealOTTo.setPhotoUrl(obj.optString("ImgUrl"));
					appealOTTo.setPRI_Id(obj.optString("PRI_Id"));
					appealOTTo.setWKI_Id(obj.optString("WKI_Id"));
					appealOTTo.setToDoId(obj.optString("ToDoId"));
					appealOTTo.setEmpId(obj.optString("EmpId"));
					appealOTTo.setEmpName(obj.optString("EmpName"));
					appealOTTo.setDeptName(obj.optString("DeptName"));
					appealOTTo.setJobName(obj.optString("JobName"));
					appealOTTo.setApplyDate(obj.optString("ApplyDate"));
					appealOTTo.setOverTimeDate(obj.optString("OverTimeDate"));
					appealOTTo.setStartTime(obj.optString("StartTime"));
					appealOTTo.setEndTime(obj.optString("EndTime"));
					appealOTTo.setTotalHours(obj.optString("TotalHours"));
					appealOTTo.setReason(obj.optString("Reason"));
					appealOTTo.setRemark(obj.optString("Remark"));
					appealOTTo.setHasAttachment(obj.optString("HasAttachment"));
					mItemTos.add(appealOTTo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mItemTos;
	}

	/** 获取迟到早退告警信息 */
	@Deprecated
	public static List<AppealItemTo> getLateInAppealList(String json) {
		// Reads the "abnormal" array from the same 19-character wrapper and keeps every row. The
		// setters are called in a fixed order, and a missing ISATTACHMENT throws after the earlier
		// fields are set, ending the loop.
		List<AppealItemTo> appealList = new ArrayList<AppealItemTo>();
		try {
			json = json.substring(19);
			json = json.substring(0, json.length() - 3);
			json = json + "}";
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObj = jsonObject.getJSONObject("GetToDoListResult");
			JSONArray jsonArray = (JSONArray) jsonObj.get("abnormal");
			if (jsonArray == null || jsonArray.length() == 0) {
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObjectIn = (JSONObject) jsonArray.opt(i);
					AppealItemTo mItemTo = new AppealItemTo();
					mItemTo.setWorkerId(jsonObjectIn.optString("EMPLOYEEID"));
					mItemTo.setWorkerName(jsonObjectIn.optString("NAME"));
					mItemTo.setTimeCardDate(jsonObjectIn
							.optString("TIMECARDDATE"));
					mItemTo.setWorkerPosition(jsonObjectIn
							.optString("JOBCODENAME"));
					mItemTo.setWorkerDepartment(jsonObjectIn
							.optString("DEPARTMENTNAME"));
					// Typing uses an exact match on CLASSNAME. Only the exact late-in text gives
					// "Late In"; every other value, blank included, becomes "Leave Early".
					if (jsonObjectIn.optString("CLASSNAME").equals("迟到Late In")) {
						mItemTo.setAppealType("Late In");
					} else {
						mItemTo.setAppealType("Leave Early");
					}
					mItemTo.setOriginalCardTime(jsonObjectIn
							.optString("ATDTIME"));
					// The actual punch time comes from ACCITEM3 and the reason from ACCITEM1, not
					// from keys named after them.
					mItemTo.setRealCardTime(jsonObjectIn.optString("ACCITEM3"));
					mItemTo.setReason(jsonObjectIn.optString("ACCITEM1"));
					mItemTo.setProcessId(jsonObjectIn.optString("TODOID"));
					mItemTo.setAttID(jsonObjectIn
							.optString("PROCESSINSTANCEID"));
					if (jsonObjectIn.getInt("ISATTACHMENT") == 1) {
						mItemTo.setHaveAtt(true);
					} else {
						mItemTo.setHaveAtt(false);
					}
					mItemTo.setAppealDate(jsonObjectIn
							.optString("APPLICATIONDATE"));
					appealList.add(mItemTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appealList;
	}

	/** 获取异常审核信息 */
	public static List<AppealEXTo> getAppealExListInfo(String json) {
		// Blank input returns an empty list. Each element becomes an AppealEXTo, with punch times
		// and TotalMinutes kept as strings. Only JSONException is caught.
		List<AppealEXTo> mTos = new ArrayList<AppealEXTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						AppealEXTo mTo = new AppealEXTo();
						mTo.setPhotoUrl(obj.optString("ImgUrl"));
						mTo.setPRI_Id(obj.optString("PRI_Id"));
						mTo.setWKI_Id(obj.optString("WKI_Id"));
						mTo.setToDoId(obj.optString("ToDoId"));
						mTo.setEmpId(obj.optString("EmpId"));
						mTo.setEmpName(obj.optString("EmpName"));
						mTo.setDeptName(obj.optString("DeptName"));
						mTo.setJobName(obj.optString("JobName"));
						mTo.setApplyDate(obj.optString("ApplyDate"));
						mTo.setShiftName(obj.optString("ShiftName"));
						mTo.setExceptionDate(obj.optString("ExceptionDate"));
						mTo.setExceptionCode(obj.optString("ExceptionCode"));
						mTo.setExceptionId(obj.optString("ExceptionId"));
						mTo.setExceptionName(obj.optString("ExceptionName"));
						mTo.setExceptionType(obj.optString("ExceptionType"));
						mTo.setPlanPunchTime(obj.optString("PlanPunchTime"));
						mTo.setActualPunchTime(obj.optString("ActualPunchTime"));
						mTo.setTotalMinutes(obj.optString("TotalMinutes"));
						mTo.setReason(obj.optString("Reason"));
						mTo.setHasAttachment(obj.optString("HasAttachment"));
						mTo.setRemark(obj.optString("Remark"));
						mTo.setModifiedPunchTime(obj.optString("ModifiedPunchTime"));
						mTos.add(mTo);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return mTos;
	}

	/** 获取早退告警信息 */
	public static List<AppealItemTo> getLeaveEarlyAppealList(String json) {
		// Reads the same "abnormal" array as getLateInAppealList but keeps only the rows that pass
		// the class-name test below. Unlike that parser, it sets no attachment flag, attachment id
		// or application date.
		List<AppealItemTo> appealList = new ArrayList<AppealItemTo>();
		try {
			json = json.substring(19);
			json = json.substring(0, json.length() - 3);
			json = json + "}";
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObj = jsonObject.getJSONObject("GetToDoListResult");
			JSONArray jsonArray = (JSONArray) jsonObj.get("abnormal");
			if (jsonArray == null || jsonArray.length() == 0) {
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObjectIn = (JSONObject) jsonArray.opt(i);
					AppealItemTo mItemTo = new AppealItemTo();
					String classType = jsonObjectIn.optString("CLASSNAME");
					// Rows are added only inside this branch, so any CLASSNAME that differs from
					// the exact early-leave text, even by spacing, drops the row.
					if (classType.equals("早退Early Leave")) {
						mItemTo.setWorkerId(jsonObjectIn.optString("EMPLOYEEID"));
						mItemTo.setWorkerName(jsonObjectIn.optString("NAME"));
						mItemTo.setTimeCardDate(jsonObjectIn
								.optString("TIMECARDDATE"));
						mItemTo.setWorkerPosition(jsonObjectIn
								.optString("JOBCODENAME"));
						mItemTo.setWorkerDepartment(jsonObjectIn
								.optString("DEPARTMENTNAME"));
						mItemTo.setOriginalCardTime(jsonObjectIn
								.optString("ATDTIME"));
						mItemTo.setRealCardTime(jsonObjectIn
								.optString("ACCITEM3"));
						mItemTo.setReason(jsonObjectIn.optString("ACCITEM1"));
						mItemTo.setProcessId(jsonObjectIn.optString("TODOID"));
						appealList.add(mItemTo);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appealList;
	}

	/** 获取签卡审核信息 */
	@Deprecated
	public static List<AppealPunchTo> getPunchInfo(String json) {
		// Reads the "punchcard" array from the 19-character wrapper. CLASSNAME is stored unchanged
		// as the punch type. An ISATTACHMENT of 0 means no attachment and any other number means
		// one.
		List<AppealPunchTo> appealList = new ArrayList<AppealPunchTo>();
		try {
			json = json.substring(19);
			json = json.substring(0, json.length() - 3);
			json = json + "}";
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObj = jsonObject.getJSONObject("GetToDoListResult");
			JSONArray jsonArray = (JSONArray) jsonObj.get("punchcard");
			if (jsonArray == null || jsonArray.length() == 0) {
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObjectIn = (JSONObject) jsonArray.opt(i);
					AppealPunchTo mItemTo = new AppealPunchTo();
					mItemTo.setWorkName(jsonObjectIn.optString("NAME"));
					mItemTo.setWorkNum(jsonObjectIn.optString("EMPLOYEEID"));
					mItemTo.setWorkPos(jsonObjectIn.optString("JOBCODENAME"));
					mItemTo.setPunchSchedule(jsonObjectIn
							.optString("TIMECLASSNAME"));
					mItemTo.setPunchType(jsonObjectIn.optString("CLASSNAME"));
					mItemTo.setPunchApplyDate(jsonObjectIn
							.optString("APPLICATIONDATE"));
					mItemTo.setPunchOccurDate(jsonObjectIn
							.optString("TIMECARDDATE"));
					mItemTo.setPunchApplyReason(jsonObjectIn.optString("CAUSE"));
					if (jsonObjectIn.getInt("ISATTACHMENT") == 0) {
						mItemTo.setHaveAtt(false);
					} else {
						mItemTo.setHaveAtt(true);
					}
					mItemTo.setProcessId(jsonObjectIn.optString("TODOID"));
					mItemTo.setAttID(jsonObjectIn
							.optString("PROCESSINSTANCEID"));
					appealList.add(mItemTo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appealList;
	}

	/** 获取签卡审核信息 */
	public static List<AppealPHTo> getAppealPHListInfo(String json) {
		// Uses the same field set as getAppealExListInfo but fills AppealPHTo. The catch is empty,
		// so a malformed element ends parsing without printing anything, and the rows parsed so
		// far are returned.
		List<AppealPHTo> mTos = new ArrayList<AppealPHTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						AppealPHTo mTo = new AppealPHTo();
						mTo.setPhotoUrl(obj.optString("ImgUrl"));
						mTo.setPRI_Id(obj.optString("PRI_Id"));
						mTo.setWKI_Id(obj.optString("WKI_Id"));
						mTo.setToDoId(obj.optString("ToDoId"));
						mTo.setEmpId(obj.optString("EmpId"));
						mTo.setEmpName(obj.optString("EmpName"));
						mTo.setDeptName(obj.optString("DeptName"));
						mTo.setJobName(obj.optString("JobName"));
						mTo.setApplyDate(obj.optString("ApplyDate"));
						mTo.setShiftName(obj.optString("ShiftName"));
						mTo.setExceptionDate(obj.optString("ExceptionDate"));
						mTo.setExceptionCode(obj.optString("ExceptionCode"));
						mTo.setExceptionId(obj.optString("ExceptionId"));
						mTo.setExceptionName(obj.optString("ExceptionName"));
						mTo.setExceptionType(obj.optString("ExceptionType"));
						mTo.setPlanPunchTime(obj.optString("PlanPunchTime"));
						mTo.setActualPunchTime(obj.optString("ActualPunchTime"));
						mTo.setTotalMinutes(obj.optString("TotalMinutes"));
						mTo.setReason(obj.optString("Reason"));
						mTo.setHasAttachment(obj.optString("HasAttachment"));
						mTo.setRemark(obj.optString("Remark"));
						mTo.setModifiedPunchTime(obj.optString("ModifiedPunchTime"));
						mTos.add(mTo);
					}
				}
			} catch (JSONException e) {
			}
		}
		return mTos;
	}
	
	/** 员工可报事由信息 */
	public static List<ShopReasonItemTo> getShopReasonList(String json){
		// Blank input returns an empty list. Each element gives an id and reason text. A JSON
		// error ends the loop silently and keeps the earlier rows.
		List<ShopReasonItemTo> mTos = new ArrayList<ShopReasonItemTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);						
						ShopReasonItemTo mTo = new ShopReasonItemTo();
						mTo.setReasonID(obj.optString("ReasonId"));
						mTo.setReason(obj.optString("Reason"));
						mTos.add(mTo);
					}
				}
			} catch (JSONException e) {
			}
		}
		return mTos;
	}
	
	/** 根据开始结束时间获取请假时长 */
	public static LeaveHourInfoParamTo getHourFromServer(String json){
		// Returns null only for blank input. Any other reply gives a non-null object, even with no
		// "[" or a failed parse, so a caller must check for both null and empty fields. With
		// several rows, the last row's values win.
		if (CommonUtils.isNull(json)) {
			return null;
		}
		LeaveHourInfoParamTo mParamTo = new LeaveHourInfoParamTo();

		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					mParamTo.setStartTime(obj.optString("startTime"));
					mParamTo.setEndTime(obj.optString("endTime"));
					mParamTo.setLastHour(obj.optString("totalhours"));
					mParamTo.setErrorMsg(obj.optString("ErrorMessage"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mParamTo;
	}
	
	/**
	 * 获取附件数据
	 * 
	 * @param json
	 * @return
	 */
	public static List<AttInfoTo> getAttList(String json) {
		// Collects attachment id and name pairs. Only JSONException is caught, so json must be
		// non-null.
		List<AttInfoTo> data = new ArrayList<AttInfoTo>();
		try {
			if (json.indexOf("[") != -1) {
				json = json.substring(json.indexOf("["));
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					AttInfoTo mTo = new AttInfoTo();
					mTo.setAttID(obj.optString("Id"));
					mTo.setAttName(obj.optString("AttachmentName"));
					data.add(mTo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 获取附件ID
	 * json为空的时候返回空字符串
	 * @param json
	 * @return
	 */
	public static String getAttID(String json) {
		// Returns "" for a blank reply and also when the cut or the parse fails. It uses the same
		// "=" to last-three cut as getEmpOTType, so "R={a}xyz" becomes "{a}" before AttachmentID
		// is read.
		String str = "";
		if (!CommonUtils.isNull(json)) {
			try {
				String result = json.substring(json.indexOf("=") + 1, json.length() - 3);
				JSONObject obj = new JSONObject(result);
				str = obj.optString("AttachmentID");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}
	
	/** 获取SIM卡变更申诉信息 */
	public static List<SIMIntentTo> getSIMList(String json){
		// Each element gives old and new SIM, phone model, device id and system version, plus the
		// change reason. Visibility is read from "IsSimVisible". JSON errors end the loop
		// silently.
		List<SIMIntentTo> mTos = new ArrayList<SIMIntentTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						SIMIntentTo simTo = new SIMIntentTo();
						simTo.setTodoId(obj.optString("ToDoId"));
						simTo.setToDoTitle(obj.optString("ToDoTitle"));
						simTo.setPersonId(obj.optString("PersonId"));
						simTo.setEmpId(obj.optString("EmpId"));
						simTo.setEmpName(obj.optString("EmpName"));
						simTo.setOldSimCard(obj.optString("OldSimCard"));
						simTo.setNewSimCard(obj.optString("NewSimCard"));
						simTo.setOldPhoneModel(obj.optString("OldPhoneModel"));
						simTo.setNewPhoneModel(obj.optString("NewPhoneModel"));
						simTo.setOldMobileId(obj.optString("OldMobileId"));
						simTo.setNewMobileId(obj.optString("NewMobileId"));
						simTo.setOldPhoneSysVer(obj.optString("OldPhoneSysVer"));
						simTo.setNewPhoneSysVer(obj.optString("NewPhoneSysVer"));
						simTo.setChangeReason(obj.optString("ChangeReason"));
						simTo.setIsVisible(obj.optString("IsSimVisible"));
						mTos.add(simTo);
					}
				}
			} catch (JSONException e) {
			}
		}
		return mTos;
	}
	
	/** 员工SIM卡变更申诉审核结果 */
	public static MessageTo getAppealSimResult(String json) {
		// Sets only the success flag and never a message. The test is a case-sensitive contains of
		// "Success" with no null guard, so json must be non-null.
		MessageTo messageTo = new MessageTo();
		if(json.contains("Success")){
			messageTo.setSuccess(true);
		}else{
			messageTo.setSuccess(false);
		}
		return messageTo;
	}
	
	/** 
	 * 获取考勤申诉结果
	 * @param json
	 * @return
	 */
	@Deprecated
	public static MessageTo getAddenceResult(String json) {
		// A blank reply sets failure and "1" but does not return, so execution continues into the
		// try. A null reply then throws in indexOf, and an empty one in substring, and the catch
		// sets the same failure and "1".
		MessageTo messageTo = new MessageTo();
		if(CommonUtils.isNull(json)){
			messageTo.setSuccess(false);
			messageTo.setMsg("1");
		}
		try {
			json = json.substring(json.indexOf("=") + 1, json.length() - 3);
			JSONObject jsonObj = new JSONObject(json);
			// optString turns both a JSON boolean true and the string "true" into "true", so
			// either form counts as success. Any other value is a failure, with the Exception text
			// as the message, which is "" when that key is absent.
			if(jsonObj.optString("Success").equals("true")){
				messageTo.setSuccess(true);
			}else{
				messageTo.setSuccess(false);
				messageTo.setMsg(jsonObj.optString("Exception"));
			}
		} catch (Exception e) {
			messageTo.setSuccess(false);
			messageTo.setMsg("1");
		}
		return messageTo;
	}
	
	/** 获取功能数据信息 */
	public static List<FunctionModuleTo> getFunctionModuleList(String json){
		// Module entries keep their names in three languages and their sequence as strings. The
		// list follows array order and is not sorted by ModuleSeq.
		List<FunctionModuleTo> mTos = new ArrayList<FunctionModuleTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						FunctionModuleTo mTo = new FunctionModuleTo();
						mTo.setModuleId(obj.optString("ModuleId"));
						mTo.setModuleCNName(obj.optString("ModuleCNName"));
						mTo.setModuleENName(obj.optString("ModuleENName"));
						mTo.setModuleTWName(obj.optString("ModuleTWName"));
						mTo.setModuleSeq(obj.optString("ModuleSeq"));
						mTos.add(mTo);
					}
				}
			} catch (JSONException e) {
			}
		}
		return mTos;
	}
	
	/** 员工月度异常记录信息列表在界面显示的信息 */
	public static List<ExceTo> getExceList(String json){
		// Blank input returns an empty list. Each element becomes an ExceTo, and JSON errors end
		// the loop silently.
		List<ExceTo> mTos = new ArrayList<ExceTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						ExceTo mTo = new ExceTo();
						mTo.setActualPunchTime(obj.optString("ActualPunchTime"));
						mTo.setCalendarDate(obj.optString("CalendarDate"));
						mTo.setDayType(obj.optString("DayType"));
						mTo.setExceptionCode(obj.optString("ExceptionCode"));
						mTo.setExceptionDay(obj.optString("ExceptionDay"));
						mTo.setExceptionId(obj.optString("ExceptionId"));
						String exceptionMonth  = obj.optString("ExceptionMonth");
						// Only ExceptionMonth goes through DateUtil.transMonth before it is
						// stored; every other field is copied as read.
						exceptionMonth = DateUtil.transMonth(exceptionMonth);
						mTo.setExceptionMonth(exceptionMonth);
						mTo.setExceptionName(obj.optString("ExceptionName"));
						mTo.setExceptionTime(obj.optString("ExceptionTime"));
						mTo.setExceptionType(obj.optString("ExceptionType"));
						mTo.setPersonId(obj.optString("PersonId"));
						mTo.setPlanPunchTime(obj.optString("PlanPunchTime"));
						mTo.setTimeClassName(obj.optString("TimeClassName"));
						mTos.add(mTo);
					}
				}
			} catch (JSONException e) {
			}
		}
		return mTos;
	}
	
	
	/** 获取服务器配置信息 */
	public static ServerTo getServerInfo(String json) {
		// Reads the reply as XML with dom4j's SAXReader and takes the root element's string value,
		// the joined text of the root and all its descendants. That text is parsed as a JSON
		// array. Empty root text or any failure, including malformed XML, returns null; otherwise
		// the last element's values win.
		ServerTo mServerTo = null;
		try {
			SAXReader reader = new SAXReader();
			// If the parser rejects either feature, the SAXException is printed and reading
			// continues with the parser's default setting for that feature.
			try {
				// 禁止解析外部实体
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				e.printStackTrace();
			}
			// The XML is read from an in-memory StringReader, so json must hold the whole
			// document.
			Element rootElt = reader.read(new StringReader(json)).getRootElement();
			if (!CommonUtils.isNull(rootElt.getStringValue())) {
				String result = rootElt.getStringValue();
				JSONArray array = new JSONArray(result);
				mServerTo = new ServerTo();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					mServerTo.setAndriodAutoUpdate(obj
							.optString("AndriodAutoUpdate"));
					mServerTo.setAndriodDownloadURL(obj
							.optString("AndriodDownloadURL"));
					mServerTo.setAndriodVersion(obj.optString("AndriodVersion"));
					mServerTo.setAppAddress(obj.optString("AppAddress"));
					mServerTo.setHTML5URL(obj.optString("HTML5URL"));
				}
				return mServerTo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mServerTo;
	}
	
	/** 获取请假总时长 */
	public static LAHourTo getLAHour(String json){
		// Drops the first 68 characters and the last 3, then parses the rest as one JSON object.
		// An 80-character reply leaves characters 68 to 76. The object is never null.
		LAHourTo mHourTo = new LAHourTo();
		try {
			String result = json.substring(68);
			result = result.substring(0,result.length()-3);
			JSONObject obj = new JSONObject(result);
			mHourTo.setDescription(obj.optString("Description"));
			mHourTo.setIsValid(obj.optString("IsValid"));
			// getDouble followed by String.valueOf turns 8 into "8.0" and keeps 7.5 as "7.5". A
			// missing or non-numeric TotalHours throws after Description and IsValid are set,
			// leaving the object partly filled.
			mHourTo.setTotalHours(String.valueOf(obj.getDouble("TotalHours")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mHourTo;
	}
	
	/** 获取加班规则列表 */
	public static List<OTRuleTo> getOtRule(String json){
		// The cut runs outside the try, so a non-blank reply too short for it throws
		// StringIndexOutOfBoundsException to the caller. The cut matches getEmpOTType: first "="
		// up to the last three characters.
		List<OTRuleTo> mTos = new ArrayList<OTRuleTo>();
		if(!CommonUtils.isNull(json)){
			String result = json.substring(json.indexOf("=")+1, json.length()-3);
			// Wraps the cut text in brackets so the array loop can read a single object. "{a}"
			// becomes "[{a}]", a list of exactly one OTRuleTo.
			result = "[" + result + "]";
			try {
				JSONArray array = new JSONArray(result);
				for(int i=0;i<array.length();i++){
					JSONObject obj = array.getJSONObject(i);
					OTRuleTo mTo = new OTRuleTo();
					mTo.setMealTypeVisible(obj.optString("MealTypeVisible"));
					mTo.setIsExistsMealType(obj.optString("IsExistsMealType"));
					// optString on a nested array returns that array's JSON text, which
					// getMealTypeList then parses again. An absent key gives "" and so an empty
					// meal list.
					mTo.setMealTypeList(getMealTypeList(obj.optString("MealTypeList")));
					mTos.add(mTo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 获取加班用餐类型列表 */
	public static List<OTMealTo> getMealTypeList(String json){
		// Array mapper for meal types, also used on the nested MealTypeList text from getOtRule.
		// It cuts before "[" like the other array parsers, and blank input returns an empty list.
		List<OTMealTo> mTos = new ArrayList<OTMealTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						OTMealTo mTo = new OTMealTo();
						mTo.setId(obj.optString("Id"));
						mTo.setMealName(obj.optString("MealName"));
						mTo.setMealTimeFrom(obj.optString("MealTimeFrom"));
						mTo.setMealTimeTo(obj.optString("MealTimeTo"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 获取加班时长 */
	public static OTHourTo getOTLastHour(String json){
		// There is no blank guard and the cut runs before the try. json must therefore be non-null
		// and long enough for the "=" to last-three cut, or the exception reaches the caller.
		OTHourTo mTo = new OTHourTo();
		String result = json.substring(json.indexOf("=")+1,json.length()-3);
		try {
			JSONObject obj = new JSONObject(result);
			mTo.setIsValid(obj.optString("IsValid"));
			mTo.setDescription(obj.optString("Description"));
			mTo.setTotalHours(obj.optString("TotalHours"));
			mTo.setCompTimeVisible(obj.optString("CompTimeVisible"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mTo;
	}
	
	/** 获取加班原因 */
	public static List<ReasonTo> getReason(String json){
		// Reads the id from "Id" and the permission to modify the time from "AllowedToModify" into
		// the shared ReasonTo type.
		List<ReasonTo> mTos = new ArrayList<ReasonTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						ReasonTo mTo = new ReasonTo();
						mTo.setReasonId(obj.optString("Id"));
						mTo.setIsModifyTime(obj.optString("AllowedToModify"));
						mTo.setReasonName(obj.optString("Reason"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 查询员工出差类型 */
	public static List<WinTo> findEvectionType(String json){
		// Turns each travel type into a WinTo id and name pair. The three lookup parsers that
		// follow do the same with different name keys.
		List<WinTo> mTos = new ArrayList<WinTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						WinTo mTo = new WinTo();
						mTo.setItemId(obj.optString("Id"));
						mTo.setItemName(obj.optString("TravelName"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 查询员工客户信息 */
	public static List<WinTo> findEvectionCustomer(String json){
		// Customer entries use "CustId" for the id, unlike the neighboring lookups, which read
		// "Id".
		List<WinTo> mTos = new ArrayList<WinTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						WinTo mTo = new WinTo();
						mTo.setItemId(obj.optString("CustId"));
						mTo.setItemName(obj.optString("CustName"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 查询员工成本预估类型 */
	public static List<WinTo> findEvectionFeeType(String json){
		// Cost categories: the id comes from "Id" and the name from "CostCategory".
		List<WinTo> mTos = new ArrayList<WinTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						WinTo mTo = new WinTo();
						mTo.setItemId(obj.optString("Id"));
						mTo.setItemName(obj.optString("CostCategory"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 查询员工成本预估币种 */
	public static List<WinTo> findEvectionMoney(String json){
		// Currencies: the id comes from "Id" and the name from "Currency".
		List<WinTo> mTos = new ArrayList<WinTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						WinTo mTo = new WinTo();
						mTo.setItemId(obj.optString("Id"));
						mTo.setItemName(obj.optString("Currency"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 员工出差申请待办信息 */
	public static List<AppealEvectionTo> getAppealEvectionList(String json){
		List<AppealEvectionTo> mTos = new ArrayList<AppealEvectionTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						AppealEvectionTo mTo = new AppealEvectionTo();
						mTo.setPhotoUrl(obj.optString("ImgUrl"));
						mTo.setApplyDate(obj.optString("ApplyDate"));
						mTo.setDestinationClient(obj.optString("Destination"));
						mTo.setEmpId(obj.optString("EmpId"));
						mTo.setEmpName(obj.optString("EmpName"));
						mTo.setEndDateTime(obj.optString("EndDateTime"));
						mTo.setJobName(obj.optString("JobName"));
						mTo.setPRI_Id(obj.optString("PRI_Id"));
						mTo.setPurpose(obj.optString("Purpose"));
						mTo.setStartDateTime(obj.optString("StartDateTime"));
						mTo.setTotalHours(obj.optString("TotalHours"));
						mTo.setTravelName(obj.optString("TravelName"));
						mTo.setWKI_Id(obj.optString("WKI_Id"));
						mTo.setCustomer(obj.optString("Customer"));
						mTo.setTripDescription(obj.optString("TripDescription"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 查询员工出差成本预估信息 */
	public static List<EvectionPlanDetailIntentTo> findEvectionPlanDetail(String json){
		// Category is stored through setCostCategory and Currency through setCurreny. CostAmount
		// stays a string, with no numeric check.
		List<EvectionPlanDetailIntentTo> mTos = new ArrayList<EvectionPlanDetailIntentTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						EvectionPlanDetailIntentTo mTo = new EvectionPlanDetailIntentTo();
						mTo.setAgenda(obj.optString("Agenda"));
						mTo.setCostAmount(obj.optString("CostAmount"));
						mTo.setCostCategory(obj.optString("Category"));
						mTo.setCurreny(obj.optString("Currency"));
						mTo.setEndDate(obj.optString("EndDate"));
						mTo.setStartDate(obj.optString("StartDate"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 查询申请审核结果，查询提交审核记录 */
	public static List<EvectionApplyHisTo> findEvectionApplyHisList(String json){
		// Keeps both the approval state text and its id, plus WeekName, so each history row
		// carries both forms of the state.
		List<EvectionApplyHisTo> mTos = new ArrayList<EvectionApplyHisTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					json = json.substring(json.indexOf("["));
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						EvectionApplyHisTo mTo = new EvectionApplyHisTo();
						mTo.setApplyDate(obj.optString("ApplyDate"));
						mTo.setApproveState(obj.optString("ApproveState"));
						mTo.setApproveStateId(obj.optString("ApproveStateId"));
						mTo.setDestination(obj.optString("Destination"));
						mTo.setEndDateTime(obj.optString("EndDateTime"));
						mTo.setPriId(obj.optString("PriId"));
						mTo.setPurpose(obj.optString("Purpose"));
						mTo.setStartDateTime(obj.optString("StartDateTime"));
						mTo.setTotalHours(obj.optString("TotalHours"));
						mTo.setTravelName(obj.optString("TravelName"));
						mTo.setWeekName(obj.optString("WeekName"));
						mTo.setCustomer(obj.optString("Customer"));
						mTo.setTripDescription(obj.optString("TripDescription"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 查询员工请假时长信息 */
	public static LALastTo FindLaLast(String json){
		// Always returns a non-null object. It uses the same "=" to last-three cut as
		// getEmpOTType, and on failure its fields stay unset.
		LALastTo mLast = new LALastTo();
		if(!CommonUtils.isNull(json)){
			try {
				json = json.substring(json.indexOf("=")+1,json.length()-3);
				JSONObject obj = new JSONObject(json);
				mLast.setIsValid(obj.optString("IsValid"));
				mLast.setErrMsg(obj.optString("ErrMsg"));
				mLast.setStartTime(obj.optString("StartTime"));
				mLast.setEndTime(obj.optString("EndTime"));
				mLast.setTotalAmt(obj.optString("TotalAmt"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mLast;
	}
	
	/** 获取加班规则 */
	public static OTRuleTo getOTRule(String json){
		// Returns null for blank input or on any failure, because the object is created only after
		// the JSON parses.
		OTRuleTo mTo = null;
		if(!CommonUtils.isNull(json)){
			try {
				// Removes only the last two characters, one fewer than the other "=" cuts.
				// "R={a}xy" (length 7) gives substring(2, 5), which is "{a}".
				json = json.substring(json.indexOf("=")+1,json.length()-2);
				JSONObject obj = new JSONObject(json);
				mTo = new OTRuleTo();
				mTo.setManualMealModeVisable(obj.optString("ManualMealModeVisable"));
				mTo.setMealTypeVisible(obj.optString("MealTypeVisible"));
				mTo.setIsExistsMealType(obj.optString("IsExistsMealType"));
				mTo.setIsSelectedAllMeal(obj.optString("IsSelectedAllMeal"));
				// Uses getOTMealList, which unlike getMealTypeList does not cut the text before
				// "[".
				mTo.setMealTypeList(getOTMealList(obj.optString("MealTypeList")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTo;
	}
	
	/** 获取加班用餐类型列表 */
	private static List<OTMealTo> getOTMealList(String json){
		// The "[" test only checks that the bracket is present; the text is then parsed as is. So
		// it must begin with the array itself, and leading text such as "x=[...]" makes the
		// constructor throw, returning an empty list.
		List<OTMealTo> mTos = new ArrayList<OTMealTo>();
		if(!CommonUtils.isNull(json)){
			try {
				if(json.indexOf("[")!=-1){
					JSONArray array = new JSONArray(json);
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						OTMealTo mTo = new OTMealTo();
						mTo.setId(obj.optString("Id"));
						mTo.setMealName(obj.optString("MealName"));
						mTo.setMealTimeFrom(obj.optString("MealTimeFrom"));
						mTo.setMealTimeTo(obj.optString("MealTimeTo"));
						mTos.add(mTo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTos;
	}
	
	/** 获取出差时长 */
	public static EvectionLastTo getEvectionLast(String json){
		// Uses the same two-character trailing cut as getOTRule and the same rule of returning
		// null for blank input or any failure.
		EvectionLastTo mTo = null;
		if(!CommonUtils.isNull(json)){
			try {
				json = json.substring(json.indexOf("=")+1,json.length()-2);
				JSONObject obj = new JSONObject(json);
				mTo = new EvectionLastTo();
				mTo.setDescription(obj.optString("Description"));
				mTo.setIsValid(obj.optString("IsValid"));
				mTo.setTotalHours(obj.optString("TotalHours"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mTo;
	}
}
