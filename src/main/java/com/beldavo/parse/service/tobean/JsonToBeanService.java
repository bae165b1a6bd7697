/*
 * Converts a JSON text holding an array of overtime-application history records into OtApplyHisTo
 * objects. The array is cut from the first "[" onward, parsed by org.json and re-serialized, then
 * handed to Gson as a list of OTApplyHisJsonTo. Each element is then copied field by field into a
 * new OtApplyHisTo.
 */
package com.beldavo.parse.service.tobean;

import com.beldavo.to.OTApplyHisJsonTo;
import com.beldavo.to.OtApplyHisTo;
import com.beldavo.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JsonToBeanService {
	/**
	 * 分析加班申请历史记录
	 * */
	public static List<OtApplyHisTo> getOtApplyHisList(String json) {
		// Stays null when CommonUtils.isNull rejects the input, or when parsing fails before the
		// list is built. An exception inside the loop leaves a partly filled list, and that list
		// is still returned.
		List<OtApplyHisTo> mHisTos = null;
		if (!CommonUtils.isNull(json)) {
			try {
				// Returns null, not an empty list, when there is no "[" or when the array that
				// starts at the first "[" is empty.
				if (json.indexOf("[") == -1 || json.substring(json.indexOf("[")).startsWith("[]"))
					return null;
				// 截取从"["开始的数组数据
				String arrayJson = json.substring(json.indexOf("["));
				Gson gson = new Gson();
				JSONArray array = new JSONArray(arrayJson);
				// The anonymous TypeToken subclass carries the generic type
				// List<OTApplyHisJsonTo>, which a plain class literal cannot give Gson.
				Type type = new TypeToken<List<OTApplyHisJsonTo>>() {
				}.getType();
				List<OTApplyHisJsonTo> mJsonTos = gson.fromJson(array
						.toString(), type);
				mHisTos = new ArrayList<OtApplyHisTo>();
				for (OTApplyHisJsonTo otApplyHisJsonTo : mJsonTos) {
					OtApplyHisTo mHisTo = new OtApplyHisTo();
					String OVERTIMEDATE = otApplyHisJsonTo.getOVERTIMEDATE();
					String STARTTIME = otApplyHisJsonTo.getSTARTTIME();
					String ENDTIME = otApplyHisJsonTo.getENDTIME();
					String HOURS = otApplyHisJsonTo.getHOURS();
					String ApproveState = otApplyHisJsonTo.getApproveState();
					String PRI_ID = otApplyHisJsonTo.getPRI_ID();
					String SWAtten = otApplyHisJsonTo.getSWAtten();
					String Attenid = otApplyHisJsonTo.getAttenid();
					String applyTIME = otApplyHisJsonTo.getApplyTIME();
					String Reason = otApplyHisJsonTo.getReason();
					String OTType = otApplyHisJsonTo.getOTType();
					String Remark = otApplyHisJsonTo.getRemark();
					// Start and end share one date, so date D, start S and end E give "D/S--D/E".
					mHisTo.setOtApplyPeriod(OVERTIMEDATE + "/" + STARTTIME
							+ "--" + OVERTIMEDATE + "/" + ENDTIME);
					mHisTo.setOtApplyLast(HOURS);
					mHisTo.setStatus(ApproveState);
					mHisTo.setPrcessID(PRI_ID);
					mHisTo.setIsHaveAtt(SWAtten);
					mHisTo.setAttID(Attenid);
					mHisTo.setOtApplyDate(applyTIME);
					mHisTo.setOtApplyReason(Reason);
					mHisTo.setOTType(OTType);
					mHisTo.setRemark(Remark);
					mHisTos.add(mHisTo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mHisTos;
	}
}
