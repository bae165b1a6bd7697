/*
 * Static helpers for dates, strings, resources and scan payloads; no state is kept between calls.
 * The largest, the four-argument diffTime, checks a date plus begin and end times tagged with a
 * same-day or next-day marker (Chinese or English), builds full timestamps and returns the span as
 * hours and minutes in a MessageTo, with error text read through getResources. createQR and
 * spiltQRinfo are a pair: the first Base64-encodes pipe-joined fields into a QR bitmap, the second
 * decodes that text and splits it back. The other members cut fixed-position date strings, NFC and
 * BLE payloads and XML text, or build random numbers.
 */
package com.beldavo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.MessageTo;
import com.beldavo.to.UserWorkTimeTo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import it.sauronsoftware.base64.Base64;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class StringUtil {
	//得到月份
	public static String getMonth(String date){
		if(CommonUtils.isNull(date))return null;
		// Takes the first two characters, so "03-2024" gives "03"; a non-empty input shorter than
		// two characters throws StringIndexOutOfBoundsException.
		String month = date.substring(0,2);
		return month;
	}
	//得到后台请求的日期
	public static String transDate(String date){
		if(CommonUtils.isNull(date))return null;
		// Swaps the parts around the character at index 2: "03-2024" becomes "2024-03".
		return date.substring(3)+"-"+date.substring(0,2);
	}
	//从字符串中获取中文字符
	public static String getChineseFromStr(String buff){
		// First removes everything but ASCII letters, digits and the CJK range. The loop then
		// turns the remaining ASCII (code below 255) into spaces, and trim drops the outer ones:
		// "ab中文12" gives "中文", but "中a文" keeps an inner space as "中 文".
		buff = buff.replaceAll("(?i)[^a-zA-Z0-9\u4E00-\u9FA5]", "");
		char[] carr = buff.toCharArray();
		for(int i = 0;i<buff.length();i++){
			if(carr[i]<255){
				carr[i] = ' '; 
			}
		}
		return String.copyValueOf(carr).trim();
	}
	//根据日期和时间段得到时差
	public static MessageTo diffTime(String date,String beginTime,String endTime,Context context){
		MessageTo messageTo = new MessageTo();
		// Checks run in order and the first match wins. Missing input and wrong lengths give
		// ot_timeout. A next-day start with a same-day end, or identical times, give ot_time_err.
		if(CommonUtils.isNull(date)||CommonUtils.isNull(beginTime) || CommonUtils.isNull(endTime)){
			messageTo.setSuccess(false);
			messageTo.setMsg(getResources(context, R.string.ot_timeout));
		}else if((beginTime.contains("次日")&&endTime.contains("当天"))){
			messageTo.setSuccess(false);
			messageTo.setMsg(getResources(context, R.string.ot_time_err));
		}else if((beginTime.contains("NextDay")&&endTime.contains("Today"))){
			messageTo.setSuccess(false);
			messageTo.setMsg(getResources(context, R.string.ot_time_err));
		}else if((beginTime.contains("当天")||beginTime.contains("次日")) && beginTime.length()!=8){
			messageTo.setSuccess(false);
			messageTo.setMsg(getResources(context, R.string.ot_timeout));
		}else if((endTime.contains("当天")||endTime.contains("次日")) && endTime.length()!=8){
			messageTo.setSuccess(false);
			messageTo.setMsg(getResources(context, R.string.ot_timeout));
		}else if((beginTime.contains("Today")||beginTime.contains("NextDay")) && beginTime.length()!=11 && beginTime.length()!=13){
			messageTo.setSuccess(false);
			messageTo.setMsg(getResources(context, R.string.ot_timeout));
		}else if((endTime.contains("Today")||endTime.contains("NextDay")) && endTime.length()!=11 && endTime.length()!=13){
			messageTo.setSuccess(false);
			messageTo.setMsg(getResources(context, R.string.ot_timeout));
		}else if(beginTime.equals(endTime)){
			messageTo.setSuccess(false);
			messageTo.setMsg(getResources(context, R.string.ot_time_err));
		}else{
			int beginHour = 0;
			int endHour = 0;
			String beginTimeS = null;
			String endTimeS = null;
			if(beginTime.contains("当天") || beginTime.contains("次日")){
				beginHour = Integer.parseInt(beginTime.substring(3,5));
				beginTimeS = beginTime.substring(3);
			}
			if((endTime.contains("当天") || endTime.contains("次日"))){
				endHour = Integer.parseInt(endTime.substring(3,5));
				endTimeS = endTime.substring(3);
			}
			if(beginTime.contains("Today")){
				beginHour = Integer.parseInt(beginTime.substring(6,8));
				beginTimeS = beginTime.substring(6);
			}
			if(beginTime.contains("NextDay")){
				beginHour = Integer.parseInt(beginTime.substring(8,10));
				beginTimeS = beginTime.substring(8);
			}
			if((endTime.contains("Today"))){
				endHour = Integer.parseInt(endTime.substring(6,8));
				endTimeS = endTime.substring(6);
			}
			if((endTime.contains("NextDay"))){
				endHour = Integer.parseInt(endTime.substring(8,10));
				endTimeS = endTime.substring(8);
			}
			// Every parse below uses this pattern, so date must be "yyyy-MM-dd".
			SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ); 
			boolean isTodayZN = (beginTime.contains("当天") && endTime.contains("当天")) ? true: false;
			boolean isTodayEN = (beginTime.contains("Today") && endTime.contains("Today")) ? true: false;
			boolean isNextDayZN = (beginTime.contains("次日") && endTime.contains("次日")) ? true: false;
			boolean isNextDayEN = (beginTime.contains("NextDay") && endTime.contains("NextDay")) ? true: false;

			// When both ends carry the same marker, both timestamps use date unchanged, and the
			// end must not come before the start.
			if(isTodayZN || isTodayEN || isNextDayZN || isNextDayEN){
				// Equal hours fall back to comparing the "HH:mm" strings, which order correctly
				// because both are zero-padded to the same width.
				if(beginHour > endHour || (beginHour == endHour && beginTimeS.compareTo(endTimeS) > 0)){
					messageTo.setSuccess(false);
					messageTo.setMsg(getResources(context, R.string.ot_time_err));
					return messageTo;
				}
				String transBeginDate = date + " " + beginTimeS + ":00";
				String transEndDate = date + " " + endTimeS + ":00";
				try {
					Date beginDate = df.parse(transBeginDate);
					Date endDate = df.parse(transEndDate); 
					// Example: "08:30" to "17:45" gives 33,300,000 ms, so hours is 9 and min is
					// 15, formatted as "09H15M". A same-day span is under 24 hours, so hour and
					// hours are equal here.
					long diffTime = endDate.getTime() - beginDate.getTime();
					//计算差多少天
					long day = diffTime / (24 * 60 * 60 * 1000); 
					//计算差多少小时
					long hour = (diffTime / (60 * 60 * 1000) - day * 24);
					long hours = (diffTime / (60 * 60 * 1000));
					//计算差多少分钟
					long min = ((diffTime / (60 * 1000)) - day * 24 * 60 - hour * 60); 
					messageTo.setSuccess(true);
					if(hour<10){
						if(min<10){
							messageTo.setMsg("0" + hours + "H0" + min + "M");
							return messageTo;
						}else{
							messageTo.setMsg("0" + hours + "H" + min + "M");
							return messageTo;
						}
					}else{
						if(min<10){
							messageTo.setMsg(hours + "H0" + min + "M");
							return messageTo;
						}else{
							messageTo.setMsg(hours + "H" + min + "M");
							return messageTo;
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// Reached when the two markers differ, as with a same-day start and a next-day end.
			// The end timestamp is then placed on the following calendar day.
			long applyYear = Long.parseLong(date.substring(0,4));
			long applyMonth = Long.parseLong(date.substring(5,7));
			long applyDay = Long.parseLong(date.substring(8,10));
			String transBeginDate = date + " " + beginTimeS + ":00";
			String transEndDate = null;
			// February 28 in a 28-day month, and February 29 in the other branch, are written
			// directly as "-03-01". Every other day is just incremented, so "2024-01-31" yields
			// "2024-1-32", which SimpleDateFormat's default lenient parsing reads as 1 February.
			if(DateUtil.getMonthDayCount(date.substring(0,7)) == 28){
				if(applyMonth == 2 && applyDay == 28){
					transEndDate = applyYear+"-03-01" + " " + endTimeS + ":00";
				}else{
					applyDay = applyDay + 1;
					transEndDate = applyYear+"-"+applyMonth+"-"+applyDay + " " + endTimeS + ":00";
				}
				try {
					Date beginDate = df.parse(transBeginDate);
					Date endDate = df.parse(transEndDate); 
					// Example: date "2024-03-10", "Today 22:00" to "NextDay 06:30" sets the end to
					// 2024-3-11 06:30 and returns "08H30M". Spans of 10 hours or more get no
					// leading zero.
					long diffTime = endDate.getTime() - beginDate.getTime();
					//计算差多少天
					long day = diffTime / (24 * 60 * 60 * 1000); 
					//计算差多少小时
					long hour = (diffTime / (60 * 60 * 1000) - day * 24);
					long hours = (diffTime / (60 * 60 * 1000));
					//计算差多少分钟
					long min = ((diffTime / (60 * 1000)) - day * 24 * 60 - hour * 60); 
					
					messageTo.setSuccess(true);
					if(hours<10){
						if(min<10){
							messageTo.setMsg("0" + hours + "H0" + min + "M");
							return messageTo;
						}else{
							messageTo.setMsg("0" + hours + "H" + min + "M");
							return messageTo;
						}
					}else{
						if(min<10){
							messageTo.setMsg(hours + "H0" + min + "M");
							return messageTo;
						}else{
							messageTo.setMsg(hours + "H" + min + "M");
							return messageTo;
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else{
				if(applyMonth == 2 && applyDay == 29){
					transEndDate = applyYear+"-03-01" + " " + endTimeS + ":00";
				}else{
					applyDay = applyDay + 1;
					transEndDate = applyYear+"-"+applyMonth+"-"+applyDay + " " + endTimeS + ":00";
				}
				try {
					Date beginDate = df.parse(transBeginDate);
					Date endDate = df.parse(transEndDate); 
					long diffTime = endDate.getTime() - beginDate.getTime();
					//计算差多少天
					long day = diffTime / (24 * 60 * 60 * 1000); 
					//计算差多少小时
					long hour = (diffTime / (60 * 60 * 1000) - day * 24);
					long hours = (diffTime / (60 * 60 * 1000));
					//计算差多少分钟
					long min = ((diffTime / (60 * 1000)) - day * 24 * 60 - hour * 60); 
					messageTo.setSuccess(true);
					if(hours<10){
						if(min<10){
							messageTo.setMsg("0" + hours + "H0" + min + "M");
							return messageTo;
						}else{
							messageTo.setMsg("0" + hours + "H" + min + "M");
							return messageTo;
						}
					}else{
						if(min<10){
							messageTo.setMsg(hours + "H0" + min + "M");
							return messageTo;
						}else{
							messageTo.setMsg(hours + "H" + min + "M");
							return messageTo;
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// Reached only when a parse in the cross-day path throws, since every successful
			// branch above returns.
			messageTo.setSuccess(false);
			messageTo.setMsg(getResources(context, R.string.ot_timeout));
		}
		return messageTo;
	}
	
	//把"HH:mm"形式的时长折算成以半小时为单位的小时数
	public static double getLastTime(String lastTime){
		double d ;
		if(CommonUtils.isNull(lastTime)){
			d = 0d;
		}else{
			// Reads fixed positions, so the input must look like "HH:mm". "02:45" gives 2.5,
			// "03:10" gives 3.0 and "00:10" gives 0.5. Minute values outside 0–59 give 0.
			String lastHour = lastTime.substring(0,2);
			String lastMin = lastTime.substring(3,5);
			long lastHourL = Long.parseLong(lastHour);
			long lastMinL = Long.parseLong(lastMin);
			if(lastMinL<30 && lastMinL>=0){
				if(lastHourL<=0){
					d = 0.5d;
				}else{
					d = lastHourL;
				}
			}else if(lastMinL<=59 && lastMinL>=30){
				d = Double.parseDouble(lastHour)+0.5d;
			}else{
				d = 0d;
			}
		}
		return d;
	}
	public static boolean isNullOrEmpty(String str) {
		// Both null and whitespace-only strings count as empty.
		return str == null || str.trim().length() == 0;
	}


	public static boolean equals(String str1, String str2) {
		// Two nulls are equal; a single null is not.
		return str1 == str2 || (str1 != null && str1.equals(str2));
	}

	public static boolean equalsIgnoreCase(String str1, String str2) {
		// Unlike equals, a null first argument gives false even when the second is also null.
		return str1 != null && str1.equalsIgnoreCase(str2);
	}

	public static boolean contains(String str1, String str2) {
		return str1 != null && str1.contains(str2);
	}

	public static String getString(String str) {
		return str == null ? "" : str;
	}
	/**
	 * Sums whole hours over all entries; WorkTime and OffWorkTime must be "yyyy-MM-dd HH:mm:ss".
	 * An entry that fails to parse is skipped after its stack trace is printed, and a null or
	 * empty list returns 0.
	 */
	public static long diffTime(List<UserWorkTimeTo> workTimeList) {
		long workTimeLast = 0l;
		long diffTime = 0l;
		if (!CommonUtils.isNull(workTimeList) && workTimeList.size() > 0) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date startDate = null;
			Date endDate = null;
			for (UserWorkTimeTo TimeTo : workTimeList) {
				try {
					startDate = df.parse(TimeTo.getWorkTime());
					endDate = df.parse(TimeTo.getOffWorkTime());
					diffTime = endDate.getTime() - startDate.getTime();
					// 计算差多少天
					long day = diffTime / (24 * 60 * 60 * 1000);
					// 计算差多少小时
					long hour = (diffTime / (60 * 60 * 1000) - day * 24);
					// hour is the whole hours left after full days, truncated. Spans of 8 hours or
					// less lose one hour, so 09:00–17:00 counts 7 while 09:00–18:00 counts 9.
					if ( hour <= 8) {
						hour = hour -1;
					}
					workTimeLast += hour;
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		 return workTimeLast;
		}
		return workTimeLast;
	}
	public static boolean isContain(String str, String searchChars) {
		return (str.contains(searchChars)) ? true : false;
	}
	public static String getleaveName(String str){
		String leaveName = null;
		if(CommonUtils.isNull(str)){
			return leaveName;
		}
		// Each later match overwrites an earlier one, so when several names appear, the last one
		// in this order wins. The result is null when none match.
		leaveName = isContain(str, "年休假") ? "年休假" : leaveName;
		leaveName = isContain(str, "病假") ? "病假" : leaveName;
		leaveName = isContain(str, "事假") ? "事假" : leaveName;
		leaveName = isContain(str, "流产假") ? "流产假" : leaveName;
		// "流产假" contains "产假", so the shorter name is taken only when the longer one is absent.
		leaveName = !isContain(str, "流产假") && isContain(str, "产假") ? "产假" : leaveName;
		leaveName = isContain(str, "丧假") ? "丧假" : leaveName;
		leaveName = isContain(str, "工伤假") ? "工伤假" : leaveName;
		leaveName = isContain(str, "哺乳假") ? "哺乳假" : leaveName;
		leaveName = isContain(str, "婚嫁") ? "婚嫁" : leaveName;
		return leaveName;
	}
	public static String getDateFromStr(String date){
		String dateFromStr = null;
		if(CommonUtils.isNull(date)){
			return dateFromStr;
		}
		// Returns the text between the first '=' and the last ':', both excluded: "t=10:20:30"
		// gives "10:20". A missing '=' or ':', or a ':' before the '=', throws
		// StringIndexOutOfBoundsException.
		dateFromStr = date.substring(date.indexOf("=") , date.lastIndexOf(":")).substring(1);
		
		return dateFromStr;
	}
	
	public static String getDateFromDate(String date){
		String dateFromDate = null;
		if(CommonUtils.isNull(date)){
			return dateFromDate;
		}
		// Cuts at the last ':', so "2024-03-10 08:30:00" becomes "2024-03-10 08:30".
		dateFromDate = date.substring(0 , date.lastIndexOf(":"));
		
		return dateFromDate;
	}
	/**
	 * Reverses createQR: a code made from shop "S1" and time "09:00" splits into
	 * {"S1","S1","09:00"}. The result is null when the decoded text has no '|' or decoding throws.
	 */
	public static String[] spiltQRinfo(String QRstr){
		String[] ss = null;
		if(CommonUtils.isNull(QRstr)){
			return ss;
		}
		String fromBASE64;
		try {
			fromBASE64 = getFromBASE64(QRstr);
			if(fromBASE64.contains("|")){
				ss = fromBASE64.split("\\|");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ss;
	}
	public static String getFromBASE64(String data) throws UnsupportedEncodingException { 
		  byte[] b = Base64.decode(data.getBytes("utf-8")); 
		  return new String(b,"utf-8"); 
	} 
	public static String[] getStrFromNFCTag(String NFCStr){
		String[] ss = null;
		if(CommonUtils.isNull(NFCStr) ){
			return ss;
		}
		// The marker may occur anywhere in the text; its position is not checked before the fixed
		// cut below.
		if( !NFCStr.contains("BeldavoNFCCode")){
			return ss;
		}
		// Drops the text record's header (status byte, 2-letter language code), the marker and
		// the '|' after it.
		String s = NFCStr.substring(18);
		// If no '|' remains after the cut, null is returned.
		if(s.contains("|")){
			try {
				ss = s.split("\\|");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ss;
	}
	public static String[] getStrFromBLE(String BLEStr){
		String[] ss = null;
		if(CommonUtils.isNull(BLEStr) ){
			return ss;
		}
		// Both the marker and a '|' must appear somewhere before the fixed 17-character prefix is
		// dropped and the rest is split.
		if(  !BLEStr.contains("BeldavoBLECode") ||  !BLEStr.contains("|")){
			return ss;
		}
		String s = BLEStr.substring(17);
		try {
			ss = s.split("\\|");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ss;
	}
	public static int getDayFromDate(String date){
		int day = 0;
		if(CommonUtils.isNull(date)){
			return day;
		}
		// Only a 10-character "yyyy-MM-dd" is read; any other length gives 0, and "2024-03-07"
		// gives 7.
		if(date.length()!=10){
			return day;
		}
		String dayStr = date.substring(8, 10);
		day = Integer.parseInt(dayStr);
		return day;
	}
	
	public static long getRandom(){
		String randomStr = "";
		Random random = new Random();
		// The first digit is 1–9 and 17 more follow. The 18-digit result always fits in a long,
		// whose maximum has 19 digits.
		randomStr += (random.nextInt(9)+1);
		for (int i = 0; i<17; i++) {
			randomStr += (random.nextInt(10));
		}
		long result = Long.parseLong(randomStr);
		return result;
	}
	
	public static  int getRandomId() {
		String s = "";
		Random random = new Random();
		// Leading zeros are allowed, so the parsed result ranges from 0 to 99999.
		for (int i = 0; i < 5; i++) {
			String rand = String.valueOf(random.nextInt(10));
			s += rand;

		}
		return Integer.parseInt(s);
	}
	public static String getResources(Context context,int id){
		// This getter and the two below resolve an id against the given context's resources; a
		// null context throws NullPointerException.
		return context.getResources().getString(id);
	}
	public static int getColorResources(Context context,int id){
		return context.getResources().getColor(id);
	}
	public static Drawable getDrawableResources(Context context,int id){
		return context.getResources().getDrawable(id);
	}
	public static boolean isValidTagAndAlias(String s) { 
	    // The {0,} quantifier lets the empty string pass. Otherwise only CJK characters, digits,
	    // ASCII letters, '_' and '-' match.
	    Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$"); 
	    Matcher m = p.matcher(s); 
	    return m.matches(); 
	} 
	
	public static List<Integer> getDayFromDateList(List<String> dateList){
		List<Integer> mList = new ArrayList<Integer>();
		if(CommonUtils.isNull(dateList)){
			return mList;
		}
		for (int i = 0; i < dateList.size(); i++) {
			// Each entry needs at least 10 characters, with the day at positions 8–9 as in
			// "yyyy-MM-dd". A null list gives an empty list.
			int day = Integer.parseInt(dateList.get(i).substring(8, 10));
			mList.add(day);
		}
		return mList;
	}
	public static String getServerPath(String xmlStr){
		String s = null;
		if(CommonUtils.isNull(xmlStr)){
			return s;
		}
		try {
			SAXReader reader = new SAXReader();
			// 不解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Only the root element's getText is returned; malformed XML or any other exception
			// leaves null.
			Document document = reader.read(new StringReader(xmlStr));
			Element rootElt = document.getRootElement();
			s = rootElt.getText();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	public static String getZNFromStr(String str){
		String resultStr  = null;
		if(CommonUtils.isNull(str)){
			return resultStr;
		}
		// Drops every character outside the CJK range, so "ab中文12" gives "中文" without the spaces
		// getChineseFromStr can leave.
		resultStr = str.replaceAll("[^\\u4e00-\\u9fa5]", "");
		return resultStr;
	}
	// 随机取一个10000以内、四位数字互不相同的数
	public static  int getRadomNum() {
		Random ran = new Random();
		Loop: while (true) {
		int n = ran.nextInt(10000);
		int r = n;
		// Values below 1000 count their leading zeros, so 123 (digits 0,1,2,3) is accepted and 7
		// (0,0,0,7) is rejected. Sorting puts equal digits next to each other, so one pass finds
		// any repeat.
		int[] bs = new int[4];
		for (int i = 0; i < bs.length; i++) {
		bs[i] = n % 10;
		n /= 10;
		}
		Arrays.sort(bs);
		for (int i = 1; i < bs.length; i++) {
		if (bs[i - 1] == bs[i]) {
		continue Loop;
		}
		}
		return r;
		}
		}
	
	/**
	 * 根据店铺ID和时间生成二维码
	 * @param shopID
	 * @param time
	 * @return
	 */
	public static Bitmap createQR(String shopID,String time){
		Bitmap bitmap = null;
		int QR_WIDTH = 300, QR_HEIGHT = 300;
		// Missing input falls back to fixed default fields instead of returning null.
		if(CommonUtils.isNull(shopID) || CommonUtils.isNull(time)){
			shopID = "BeldaVo";
			time = "00:00";
		}
		try {
			QRCodeWriter writer = new QRCodeWriter();
			// The shop id is written twice, giving the three fields spiltQRinfo splits back out.
			String text = Base64.encode(shopID+"|"+shopID+"|"+time);
			// 把输入的文本转为二维码
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, QR_WIDTH,
					QR_HEIGHT, hints);
			
			// Row-major fill: module (x, y) goes to index y * 300 + x, opaque black when set and
			// opaque white otherwise, matching the stride passed to setPixels.
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * QR_WIDTH + x] = 0xff000000;
					} else {
						pixels[y * QR_WIDTH + x] = 0xffffffff;
					}
				}
			}
			bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
		} catch (WriterException e) {
			// If encoding fails, the method returns null.
			e.printStackTrace();
		}
		return bitmap;
	}
}
