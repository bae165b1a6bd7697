/*
 * Converts dates between strings, java.util.Date and java.sql.Timestamp, derives month boundaries,
 * month lists and relative months, and compares date strings. Conversions go through strToDate and
 * dateToStr, which most other helpers reach directly or through timestampToStr. Most helpers build
 * a new SimpleDateFormat and Calendar on each call in the device's default time zone, so the same
 * instant can give different text on devices in different zones. Month arithmetic on strings works
 * on "MM-yyyy" or "yyyy-MM" text, chosen by flagType. The only shared state is the last picked
 * date: updateDateDisplay writes it and showDatePickerDialog reads it.
 */
package com.beldavo.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtil {
	/** 时间格式化默认样式 */
	public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** 完整时间格式化样式(中文) */
	public static final String CH_FORMAT = "yyyy年MM月dd日 HH:mm:ss";

	/**
	 * The last date passed to updateDateDisplay, with the month zero-based as a date picker
	 * reports it; zero means no date has been picked yet.
	 */
	private static int mYear;
	private static int mMonth;
	private static int mDay;
	
	/**
	 * 
	 * 获取当前日期：格式yyyy-mm-dd
	 * @return String
	 */
	public static  String   getCurrentDate(){     
        // Uses the device's current time and default time zone, e.g. "2014-04-05".
        Date  current=new  Date();     
       
        SimpleDateFormat  formatter=new  SimpleDateFormat("yyyy-MM-dd");  
  
        String  dateString  =formatter.format(current);     
      
        return dateString;
    }
	
	/**
	 * 构造函数 DateUtil
	 */
	private DateUtil() {
		super();
	}

	/**
	 * 将字符串转成日期
	 * 
	 * @param str
	 *            日期字符串
	 * @param format
	 *            日期格式
	 * @return Date 返回格式化后的日期
	 */

	public static Date strToDate(String str, String format) {
		// Stays null for a null or empty string, or when parsing fails.
		Date date = null;

		if (str != null && !"".equals(str)) {
			// Only a null or empty format falls back to DEFAULT_FORMAT.
			if ((format == null) || ("".equals(format))) {
				format = DEFAULT_FORMAT;
			}
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			try {
				// A ParseException is printed and swallowed, so callers see only a null result.
				date = formatter.parse(str);
			} catch (ParseException e) {
				// 日期字符串转成日期时，记录日期转化异常
				e.printStackTrace();
			}
		}

		return date;
	}

	/**
	 * 将日期转成字符串
	 * 
	 * @param date
	 *            日期
	 * @param format
	 *            日期格式
	 * @return String 格式化后的日期字符串
	 */
	public static String dateToStr(Date date, String format) {
		String result;

		// A null date gives a null string; unlike strToDate, the format is not given a default
		// here.
		if (date == null) {
			result = null;
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			result = sdf.format(date);
		}

		return result;
	}

	/**
	 * 将时间戳转成字符串
	 * 
	 * @param time
	 *            时间戳
	 * @param format
	 *            日期格式
	 * @return String 格式化后的日期字符串
	 */
	public static String timestampToStr(Timestamp time, String format) {
		Date date = null;
		// A null timestamp passes on as a null date, so the result is null.
		if (time != null) {
			date = new Date(time.getTime());
		}
		return dateToStr(date, format);
	}

	/**
	 * 将字符串转成时间戳
	 * 
	 * @param str
	 *            字符串
	 * @param format
	 *            日期格式
	 * @return Timestamp 返回时间戳
	 */
	public static Timestamp strToTimestamp(String str, String format) {
		Timestamp timestamp;
		// An empty string reaches strToDate, which returns null, so empty and unparseable input
		// both end as null.
		if (str == null) {
			timestamp = null;
		} else {
			Date date = strToDate(str, format);
			timestamp = (date == null) ? null : new Timestamp(date.getTime());
		}

		return timestamp;
	}

	/**
	 * 返回当前系统时间的时间戳格式数据
	 * 
	 * @return Timestamp 当前系统时间的时间戳格式的数据
	 */
	public static Timestamp getCurrentTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}
	
	
	public static void  showDatePickerDialog( Context context, DatePickerDialog.OnDateSetListener mDateSetListener) {
		// With no date picked yet the dialog opens on 1 January 2013; each of the three fields is
		// checked on its own.
		DatePickerDialog dialog = new DatePickerDialog(context,  mDateSetListener, 
				mYear==0 ? 2013 : mYear, mMonth==0? 0 :mMonth, mDay==0 ? 1: 
					mDay);
		dialog.show();
	}
	
	public static String updateDateDisplay(int year,int monthOfYear,int dayOfMonth) {
		StringBuilder stringBuilder = new StringBuilder();
		// Storing the pick before formatting lets the next showDatePickerDialog reopen on this
		// date.
		mYear = year;
		mMonth = monthOfYear;
		mDay = dayOfMonth;
		// The month is zero-based, so one is added, and month and day are padded to two digits:
		// (2014, 3, 5) gives "2014-04-05".
		stringBuilder.append(year).append("-")
				.append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
				.append("-").append(((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth));
		return stringBuilder.toString();
				
	}
	
	/**
	 * 
	 * 获取所有月份
	 * @return List<String>
	 */
	public static List<String> getAllMonths(){
		List<String> months = new ArrayList<String>();
		// Always twelve labels, "1 月" to "12 月".
		for(int i = 1; i < 13; i++) {
			months.add((new StringBuilder(String.valueOf(i))).append(" 月").toString());
		}
		return months;
	}
	
	/**
	 * 
	 * 获取当月之前的月份
	 * @return List<String>
	 */
	public static List<String> getMonthsBefore() {
		Calendar calendar = Calendar.getInstance();  
        // Calendar.MONTH is zero-based, so one is added; in April this gives 4 and the labels "1
        // 月" to "4 月".
        int month = calendar.get(Calendar.MONTH) + 1;  
        List<String> months = new ArrayList<String>();
        for(int i = 1; i <= month; i++) {
        	months.add((new StringBuilder(String.valueOf(i))).append(" 月").toString());
        }
    	return months;
		
	}
	
	/**
	 * 
	 * 获取之前开始至当月
	 * @param beforeMonth
	 * @return List<String>
	 */
	public static List<String> getMonthsToCurrentRange(int beforeMonth){
		Calendar calendar = Calendar.getInstance();  
        int month = calendar.get(Calendar.MONTH) + 1;  
        List<String> months = new ArrayList<String>();
        // A start after the current month gives just the current month: in April, 6 gives only "4
        // 月", while 2 gives "2 月" to "4 月".
        if(beforeMonth > month) {
        	months.add((new StringBuilder(String.valueOf(month))).append(" 月").toString());
        	
        } else {
        	for(int i = beforeMonth; i <= month; i++) {
            	months.add((new StringBuilder(String.valueOf(i))).append(" 月").toString());
            }
        }
		return months;
	}
	
	/**
	 * 
	 * 获取两个月份之间的月份集合
	 * @param beforeMonth
	 * @param afterMonth
	 * @return List<String>
	 */
	public static List<String> getMonthsRange(int beforeMonth,int afterMonth){
		List<String> months = new ArrayList<String>();
		        	// When beforeMonth is greater than afterMonth the loop does not run and the
		        	// list is empty.
		        	for(int i = beforeMonth; i <= afterMonth; i++) {
		            	months.add((new StringBuilder(String.valueOf(i))).append(" 月").toString());
		            }
		return months;
	}
	
	/**
	 * 
	 * 计算与当前月份的差距
	 * @param tellerStartDate
	 * @return int
	 */
	@SuppressWarnings("deprecation")
	public static int getMonthPoor(Date tellerStartDate) {
		int monthPoor = 0;
		Calendar calender = Calendar.getInstance();  
		int CurrentYear = calender.get(Calendar.YEAR);
		// The current year and month are read before setTime replaces the calendar's time;
		// reversing the order would compare the date with itself.
		int CurrentMonth = calender.get(Calendar.MONTH);
		calender.setTime(tellerStartDate);
		int tellerYear = calender.get(Calendar.YEAR);
		int tellerMonth = calender.get(Calendar.MONTH);
		// Zero-based months cancel in the difference: now April 2014, start November 2013 gives 12
		// + (3 - 10) = 5. Any date in a later month gives -1.
		monthPoor = (CurrentYear - tellerYear ) * 12 + (CurrentMonth-tellerMonth);
		if(monthPoor < 0)
			monthPoor = -1;
		return monthPoor;
		
	}
	

	/**
	 * 
	 * 获取上个月
	 * flagType 1 月在前 年在后 2年在前 月在后
	 * @param date
	 * @param Month
	 * @return String
	 */
	public static String getLastDate(String date,String Month,int flagType){
		String yearOld;
		String str = null;
		if(CommonUtils.isNull(Month) || CommonUtils.isNull(date)){
			yearOld = null;
		}else{
			// The year is always taken from characters 3 to 6, so date must be "MM-yyyy", e.g.
			// "04-2014" gives "2014", whatever flagType is.
			yearOld = date.substring(3, 7);
			if(Month.equals("01") || Month.equals("1")){
				// January rolls back to December of the previous year: ("01-2014", "01", 2) gives
				// "2013-12" and flagType 1 gives "12-2013".
				long yearNewLong = Long.parseLong(yearOld) - 1;
				if(flagType == 2){
					return yearNewLong + "-12";
				}else{
					return "12-" + yearNewLong;
				}
			}else{
				long yearOldLong = Long.parseLong(Month) - 1;
				// Months 1 to 9 get a leading zero: Month "05" gives "2014-04" or "04-2014", while
				// "11" gives 10 with no padding.
				if(yearOldLong > 0 && yearOldLong < 10){
					if(flagType == 2){
						return yearOld + "-0"+ yearOldLong;
					}else{
						return "0" + yearOldLong + "-" + yearOld;
					}
					
				}else{
					if(flagType == 2){
						return yearOld + "-" + yearOldLong;
					}else{
						return yearOldLong + "-" + yearOld;
					}
					
				}
			}			
		}
			// Reached only through the first branch, where Month or date is empty, so the result
			// is null.
			return str;
	}
	
	public static String getLastMonth(String month){
		String str = null;
		if(CommonUtils.isNull(month)){
			return str;
		}else{
			// Values outside 1 to 12 give null; a non-numeric string makes Long.parseLong throw
			// NumberFormatException.
			if(Long.parseLong(month) <= 0 || Long.parseLong(month) > 12){
				return str;
			}
			
			// "1" and "01" both wrap to "12"; otherwise "05" gives "04" and "11" gives "10".
			if(month.equals("01") || month.equals("1")){
				return "12";
			}
			long lastMonth = Long.parseLong(month)-1;
			if(lastMonth < 10 && lastMonth > 0){
				return "0" + String.valueOf(lastMonth);
			}else{
				return String.valueOf(lastMonth);
			}		
		}	
	}
	
	public static String getNextMonth(String month){
		String str = null;
		if(CommonUtils.isNull(month)){
			return str;
		}else{
			if(Long.parseLong(month) <= 0 || Long.parseLong(month) > 12){
				return str;
			}
			
			// Only the exact text "12" wraps to "01"; "08" gives "09" and "09" gives "10".
			if(month.equals("12")){
				return "01";
			}
			long nextMonth = Long.parseLong(month)+1;
			if(nextMonth < 10 && nextMonth > 0){
				return "0" + String.valueOf(nextMonth);
			}else{
				return String.valueOf(nextMonth);
			}		
		}	
	}
	

	/**
	 * 
	 * 获取下个月
	 * flagType 1 月在前 年在后 2年在前 月在后
	 * @param date
	 * @param Month
	 * @return String
	 */
	public static String getNextDate(String date,String Month,int flagType){
		String str = null;
		String yearOld;
		if(CommonUtils.isNull(Month) || CommonUtils.isNull(date)){
			return str;
		}else{
			// As in getLastDate, the year comes from characters 3 to 6 of an "MM-yyyy" string.
			yearOld = date.substring(3, 7);
			// December rolls into January of the next year: ("12-2014", "12", 2) gives "2015-01".
			if(Month.equals("12")){
				long yearNewLong = Long.parseLong(yearOld) + 1;
				if(flagType == 2){
					return yearNewLong + "-01";
				}else{
					return "01-" + yearNewLong;
				}
			}else{
				long yearOldLong = Long.parseLong(Month) + 1;
				// Month "08" gives 9, padded to "2014-09"; "09" gives 10, written without padding.
				if(yearOldLong > 0 && yearOldLong < 10){
					if(flagType == 2){
						return yearOld + "-0"+ yearOldLong;
					}else{
						return "0" + yearOldLong + "-" + yearOld;
					}
					
				}else{
					if(flagType == 2){
						return yearOld + "-" + yearOldLong;
					}else{
						return yearOldLong + "-" + yearOld;
					}
					
				}
			}		
		}
	}
	
	/**
	 * 
	 * 获取提前时间
	 * @param time
	 * @param aheadTime
	 * @return String
	 */
	public static String getAheadTime(String time,String aheadTime){
		String str = null;
		if(CommonUtils.isNull(time) || CommonUtils.isNull(aheadTime) || time.length()<5){
			return str;
		}else{
			// time is "HH:mm" and aheadTime a number of minutes: ("08:05", "10") gives "07:55" and
			// ("00:00", "15") gives "23:45", in the "HH:mm" form AlarmService compares with.
			long minutes = Long.parseLong(time.substring(0, 2)) * 60 + Long.parseLong(time.substring(3))
					- Long.parseLong(aheadTime);
			// Java's % keeps the sign, so 1440 is added before the second modulo: -15 % 1440 is
			// -15, plus 1440 is 1425, which is 23 h 45 min.
			minutes = (minutes % 1440 + 1440) % 1440;
			return String.format("%02d:%02d", minutes / 60, minutes % 60);
		}
	}
	
	/**
	 * 
	 * 获取本月第一天
	 * @param time
	 * @return String
	 */
	public static String getMinMonthDate(Date time) {   
		SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd");  
		  Calendar c = Calendar.getInstance();
		  c.setTime(time);  
		  // 设置天为月初  
		     c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));  
		  return dateFormat.format(c.getTime());    
	}  
	
	/**
	 * 
	 * 获取上个月开始时间
	 * @param date
	 * @return String
	 */
	public static String getLastMonthStart(Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式  
        Calendar lastDate = Calendar.getInstance();  
        lastDate.setTime(date);
        // The day is set to 1 before the month moves, so a date such as 31 March cannot overflow:
        // it becomes 1 March, then 1 February.
        lastDate.set(Calendar.DATE,1);//设为当前月的1号  
        lastDate.add(Calendar.MONTH,-1);//减一个月，变为上月的1号  
      
        return sdf.format(lastDate.getTime());  
	}
	
	/**
	 * 
	 * 获取上个月末
	 * @param date
	 * @return String
	 */
	public static String getLastMonthEnd(Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式  
        Calendar lastDate = Calendar.getInstance();  
        lastDate.setTime(date);
        lastDate.set(Calendar.DATE,1);//设为当前月的1号  
        lastDate.add(Calendar.MONTH,0);//月份不变，仍为当前月的1号  
        // Stepping one day back from the first of the given month lands on the last day of the
        // month before, e.g. 2014-03-15 gives 2014-02-28.
        lastDate.add(Calendar.DATE,-1);//减去一天，变为上月最后一天  
      
        return sdf.format(lastDate.getTime());  
	}
	
	/**
	 * 
	 * 获取下个月月末
	 * @param date
	 * @return String
	 */
	public static String getNextMonthEnd(Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式  
        Calendar lastDate = Calendar.getInstance();  
        lastDate.setTime(date);
        lastDate.set(Calendar.DATE,1);//设为当前月的1号  
        // Going to the first of the month after next and stepping back one day avoids clamping:
        // 2014-01-31 becomes 2014-01-01, then 2014-03-01, then 2014-02-28.
        lastDate.add(Calendar.MONTH,2);//加两个月，变为下下月的1号  
        lastDate.add(Calendar.DATE,-1);//减去一天，变为下月最后一天  
      
        return sdf.format(lastDate.getTime());  
	}
	
	/**
	 * 
	 * 获取下个月开始时间
	 * @param date
	 * @return String
	 */
	public static String getNextMonthStart(Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式  
        Calendar lastDate = Calendar.getInstance();  
        lastDate.setTime(date);
        lastDate.set(Calendar.DATE,1);//设为当前月的1号  
        lastDate.add(Calendar.MONTH,1);//加一个月，变为下月的1号  
      
        return sdf.format(lastDate.getTime());  
	}
	
	/**
	 * 
	 * 获取本月最后一天
	 * @param time
	 * @return String
	 * @throws ParseException
	 */
	public static String getMaxMonthDate(Date time) throws ParseException {   
		SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd");  
		  Calendar c = Calendar.getInstance();
		  c.setTime(time);  
		  // 设置天为月末  
		     c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));  
		  return dateFormat.format(c.getTime());  
	}  
	
	 /** 
     * 根据日期查询月份天数 
     * @param strDate:yyyy-MM日期格式 
     * @return int : the number of days in the month 
     */  
    public static int getMonthDayCount(String strDate) {  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");  
        Calendar calendar = new GregorianCalendar();  
        try {   
            // "2014-02" parses to 1 February 2014 and gives 28; an unparseable string is printed
            // and the method returns 0.
            Date date = sdf.parse(strDate);  
            calendar.setTime(date);  
            return calendar.getActualMaximum(Calendar.DATE);  
        } catch (ParseException e) {  
            e.printStackTrace();  
        }  
        return 0;  
    }
    
    /**
     * 获得某年某月的天数
     * month 1-12
     * */
    public static int getDaysOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Setting the day to 1 keeps a current day such as 31 from rolling February into March
        // before the maximum is read; getDaysOfMonth(2016, 2) gives 29.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH,month - 1);
        int days_of_month = cal.getActualMaximum(Calendar.DATE);
        return days_of_month;
    }
	
	/**
	 * 
	 * 获取当前月份
	 * @return String
	 */
	public static String getCurrentMonth(){
		// The "MM" pattern gives a two-digit month such as "04", the form getLastMonth(String) and
		// getNextMonth(String) accept.
		return timestampToStr(getCurrentTimestamp(), "MM");
	}
	
	public static String getCurrentYear(){
		return timestampToStr(getCurrentTimestamp(), "yyyy");
	}
	
	/**
	 * 
	 * 将月份翻译为中文
	 * @param month
	 * @return String
	 */
	public static String transMonth(String month) {
		String value = null;
		if (CommonUtils.isNull(month)) {
			return value;
		}
		// parseInt accepts padded input, so "04" gives "四月"; numbers outside 1 to 12 match no case
		// and give null.
		int monthnum = Integer.parseInt(month);

		switch (monthnum) {
		case 1:
			value =  "一月";
			break;
		case 2:
			value =  "二月";
			break;
		case 3:
			value = "三月";
			break;
		case 4:
			value =  "四月";
			break;
		case 5:
			value =  "五月";
			break;
		case 6:
			value =  "六月";
			break;
		case 7:
			value =  "七月";
			break;
		case 8:
			value =  "八月";
			break;
		case 9:
			value =  "九月";
			break;
		case 10:
			value =  "十月";
			break;
		case 11:
			value =  "十一月";
			break;
		case 12:
			value = "十二月";
			break;
		}
		return value;
	}
	  
	/**
	 * 
	 * 获取当前时间
	 * @return String
	 */
	public static  String   getCurrentTime(){     
        Date  current=new  Date();     
       
        SimpleDateFormat  formatter=new  SimpleDateFormat("HH:mm");  
  
        String  date  =formatter.format(current);     
      
        return date;
    }
	
	/**
	 * 
	 * 获取当前季节
	 * @return int
	 */
	public static int getSeason(){
		int season = 0;
		// Months 1-3 give 1, 4-6 give 2, 7-9 give 3 and 10-12 give 4.
		int nowMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
		if(nowMonth<=3)
			season = 1;
		if(nowMonth<=6 && nowMonth>3)
			season = 2;
		if(nowMonth<=9 && nowMonth>6)
			season = 3;
		if(nowMonth<=12 && nowMonth>9)
			season = 4;
		return season;
	}
	
	/**
	 * 
	 * 获取指定日期是星期几
	 * @return int
	 */
	public static int getWeek(Date date){
		  Calendar cal = Calendar.getInstance();
		  cal.setTime(date);
		  // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the result is 0 for
		  // Sunday through 6 for Saturday.
		  int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;

		  if(week_index < 0){
		   week_index = 0;
		  }

		  return week_index;
	}
	
	/**
	 * 
	 * 获取上个月的月份number
	 * @param month
	 * @return int
	 */
	public static int getLastMonth(int month){
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		// A month of zero or below gives the current month (1-12) in GMT+08:00, not the previous
		// one; the calendar is read only in this case.
		if(month <= 0)
			return c.get(Calendar.MONTH)+1;
		if(month==1)
			return 12;
		return month-1;
	}
	
	/**
	 * 
	 * 获取下个月的月份number
	 * @param month
	 * @return int
	 */
	public static int getNextMonth(int month){
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		// As in getLastMonth(int), zero or below gives the current month in GMT+08:00; 12 wraps to
		// 1.
		if(month <= 0)
			return c.get(Calendar.MONTH)+1;
		if(month==12)
			return 1;
		return month+1;
	}
	
	/**
	 * 
	 * 缩短时间格式
	 * @param date
	 * @return String
	 */
	public static String shiftDate(String date){
		// Input must be exactly "MM-yyyy": "04-2014" gives "2014-04"; longer text gives null and
		// shorter text makes substring throw StringIndexOutOfBoundsException.
		if(CommonUtils.isNull(date) || date.length() <=0 || date.length()>7)
			return null;
		String month = date.substring(0, 2);
		String year = date.substring(3, 7);
		
		return year + "-" + month;
	}
	
	/**
	 * 
	 * 比较日期大小startDate-->endDate
	 * boolean : true ： startDate>endDate
	 */
	public static boolean compareDate(String startDate, String endDate){
		if(CommonUtils.isNull(startDate) || CommonUtils.isNull(endDate)){
			return false;
		}
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try{
			Date dt1 = df.parse(startDate);
			Date dt2 = df.parse(endDate);
			// True only when startDate is strictly later; equal dates, empty input and parse
			// failures all give false.
			if (dt1.getTime() > dt2.getTime()) {
				return true;
			} else {
				long l1 = dt1.getTime();
				long l2 = dt2.getTime();
			}
		}catch(Exception exception){
			exception.printStackTrace();
		}
		return false;
	}
	
	public static boolean compareTime(String startTime,String endTime){
		if(CommonUtils.isNull(startTime) || CommonUtils.isNull(endTime)){
			return false;
		}
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try{
			Date dt1 = df.parse(startTime);
			Date dt2 = df.parse(endTime);
			long l1 = dt1.getTime();
			long l2 = dt2.getTime();
			// The opposite sense from compareDate: true only when startTime is strictly earlier
			// than endTime.
			if(l1 >= l2)
				return false;	
			return true;
		}catch(Exception exception){
			exception.printStackTrace();
		}
		return false;
	}
	
	
	public static boolean isDateBetweenDates(String startDate, String endDate, String compareDate) { 
		if(CommonUtils.isNull(startDate) || CommonUtils.isNull(endDate) || CommonUtils.isNull(compareDate)){
			return false;
		}
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try{
			Date dt1 = df.parse(startDate);
			Date dt2 = df.parse(endDate);
			Date dt3 = df.parse(compareDate);
			// Both ends are inclusive, so compareDate equal to startDate or endDate counts as
			// between.
			if (dt3.getTime() >= dt1.getTime() && dt3.getTime()<=dt2.getTime()) {
				return true;
			}
		}catch(Exception exception){
			exception.printStackTrace();
		}
		return false;
    } 

	/**
	 * The date part of "yyyy-MM-dd HH:mm": "2014-04-05 09:30" gives "2014-04-05". A bare date is returned as it is.
	 */
	public static String getDateFromDateTime(String dateTime) {
		if (dateTime == null || dateTime.indexOf(" ") == -1) {
			return dateTime;
		}
		return dateTime.substring(0, dateTime.indexOf(" "));
	}

	/**
	 * The time part: "2014-04-05 09:30" gives "09:30". A bare date gives null.
	 */
	public static String getTimeFromDateTime(String dateTime) {
		if (dateTime == null || dateTime.indexOf(" ") == -1) {
			return null;
		}
		return dateTime.substring(dateTime.indexOf(" ") + 1);
	}

	/**
	 * Year, month (1-12) and day of "yyyy-MM-dd HH:mm".
	 */
	public static Integer[] getDateArr(String dateTime) {
		// "2014-04-05 09:30" gives {2014, 4, 5}; a null argument reaches split and throws
		// NullPointerException.
		String[] parts = getDateFromDateTime(dateTime).split("-");
		return new Integer[] { Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), Integer.valueOf(parts[2]) };
	}

	/**
	 * Hour and minute of "yyyy-MM-dd HH:mm".
	 */
	public static Integer[] getTimeArr(String dateTime) {
		// "2014-04-05 09:30" gives {9, 30}; a bare date makes getTimeFromDateTime return null, so
		// split throws NullPointerException.
		String[] parts = getTimeFromDateTime(dateTime).split(":");
		return new Integer[] { Integer.valueOf(parts[0]), Integer.valueOf(parts[1]) };
	}

	public static Integer[] concat(Integer[] first, Integer[] second) {
		// Elements of first come before those of second: {2014, 4, 5} and {9, 30} give {2014, 4,
		// 5, 9, 30}.
		Integer[] result = new Integer[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/**
	 * First and last day of the current month, as yyyy-MM-dd.
	 */
	public static String[] getDayByFirstAndLast() {
		Calendar c = Calendar.getInstance();
		return getDayOfMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
	}

	/**
	 * First and last day of a month (1-12), as yyyy-MM-dd.
	 */
	public static String[] getDayOfMonth(int year, int month) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The month is converted to zero-based for GregorianCalendar; getDayOfMonth(2014, 2) gives
		// {"2014-02-01", "2014-02-28"}.
		Calendar c = new GregorianCalendar(year, month - 1, 1);
		String first = sdf.format(c.getTime());
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return new String[] { first, sdf.format(c.getTime()) };
	}
}
