/*
 * Shows a month calendar of the logged-in user's work schedule and the shift details for a chosen
 * day. On creation it binds the views, creates empty lookup maps and starts a background request
 * for the current range; a shared listener parses the reply, colours each scheduled day by shift
 * class and shows today's details. Tapping a day from the adjacent month flips the calendar, and
 * tapping one in the shown month highlights it and restores the previous selection's colour from
 * pamarList. Each month change sends a new request through the same listener, which rebuilds the
 * maps from scratch.
 */
package com.beldavo.app.schedule;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.home.HomeActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.ScheduleWVItem;
import com.beldavo.itemview.ScheduleWVItemView;
import com.beldavo.params.ScheduleWVListParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.ScheduleWVListTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.ScheduleWVTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.DateUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.widget.calendar.ScheduleCalendar;
import com.ixtezo.item.Item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Hosted by HomeActivity, which it casts to in order to set the title; a different host activity
 * would cause a ClassCastException.
 */
public class ScheduleCalendarActivity extends Fragment {

	private String date = null;// 设置默认选中的日期 格式为 “2014-04-05”
									// 标准DATE格式

	private TextView popupwindow_calendar_month;
	private ScheduleCalendar calendar;
	private TextView scheduleDateAndType;
	private TextView scheduleTIME;
	private ScheduleWVItemView scheduleItem;
	/**
	 * Last day tapped in the shown month; its background is restored when another day is tapped.
	 */
	private String clickDate;
	private ScheduleWVListTask mScheduleWVTask;
	private ScheduleWVListParamTo mParamTo;
	/**
	 * Maps a date to its background drawable for each scheduled day and for today, so a day's
	 * colour can be put back after it loses focus.
	 */
	private LinkedHashMap<String, Integer> pamarList;
	/**
	 * Maps a date to its header text from the latest response; a date with no schedule gives null.
	 */
	private LinkedHashMap<String, String> scheduleDateAndTypeList;
	private LinkedHashMap<String, String> scheduleTIMEList;
	private View parentView;
	private Context context = null;

	public ScheduleCalendarActivity() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_schedule_month,container, false);
		context = getActivity();
		initParentView();
		initView();
		initDataView();
		initData();
		initClick();
		return parentView;
	}

	private void initParentView() {
		((HomeActivity) getActivity()).initTitle("Home");
	}

	private void initView() {
		popupwindow_calendar_month = (TextView) parentView
				.findViewById(R.id.popupwindow_calendar_month);
		calendar = (ScheduleCalendar) parentView
				.findViewById(R.id.popupwindow_calendar);
		scheduleDateAndType = (TextView) parentView
				.findViewById(R.id.scheduleDateAndType);
		scheduleTIME = (TextView) parentView.findViewById(R.id.scheduleTIME);
		scheduleItem = (ScheduleWVItemView) parentView.findViewById(R.id.scheduleItem);
	}

	private List<ScheduleWVItem> list;

	private void initDataView() {
		list = new ArrayList<ScheduleWVItem>();
		pamarList = new LinkedHashMap<String, Integer>();
		scheduleDateAndTypeList = new LinkedHashMap<String, String>();
		scheduleTIMEList = new LinkedHashMap<String, String>();
		// The header starts at the calendar's own month and is replaced below when date is set.
		popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年"
				+ calendar.getCalendarMonth() + "月");
		if (date != null) {
			// For "2014-04-05" the year is the text before the first dash (2014) and the month is
			// the text between the dashes ("04", parsed to 4).
			int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
			int month = Integer.parseInt(date.substring(
					date.indexOf("-") + 1, date.lastIndexOf("-")));
			popupwindow_calendar_month.setText(years + "年" + month + "月");
			calendar.showCalendar(years, month);
			calendar.setCalendarDayBgColor(date,R.drawable.calendar_date_today);
		}
	}

	/**
	 * Shared by the first load and every month change, so it stops whichever loading indicator was
	 * started.
	 */
	private ITaskListener<Object> ScheduleWVListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			// A null result is reported as a failed request, and the calendar keeps the colouring
			// it already had.
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context,"请求失败");
			} else {
				List<ScheduleWVTo> mScheduleTos = SoapService.getScheduleWVList(result.toString());
				List<Item> list = new ArrayList<Item>();
				setDataToView(list, mScheduleTos);
			}
		};

	};

	private void initData() {
		mParamTo = new ScheduleWVListParamTo();
		mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		// Element 0 is the start date and element 1 the end date of the range to request.
		String[] DateTemp = DateUtil.getDayByFirstAndLast();
		mParamTo.setContext(context);
		mParamTo.setStartDate(DateTemp[0]);
		mParamTo.setEndDate(DateTemp[1]);
		LoadingUtils.startLoading(context, null);
		mScheduleWVTask = new ScheduleWVListTask();
		mScheduleWVTask.execute(new ScheduleWVListParamTo[] { mParamTo });
		mScheduleWVTask.setListener(ScheduleWVListener);
	}

	private void setDataToView(List<Item> mItems,
			List<ScheduleWVTo> mScheduleWVTos) {
		// The maps are rebuilt rather than reused, so one month's entries never mix with another
		// month's.
		list = new ArrayList<ScheduleWVItem>();
		pamarList = new LinkedHashMap<String, Integer>();
		scheduleDateAndTypeList = new LinkedHashMap<String, String>();
		scheduleTIMEList = new LinkedHashMap<String, String>();
		for (ScheduleWVTo scheduleWVTo : mScheduleWVTos) {
			ScheduleWVItem item = new ScheduleWVItem();
			item.setCALENDARDATE(scheduleWVTo.getCALENDARDATE());
			item.setCALENDARTYPE(scheduleWVTo.getCALENDARTYPE());
			item.setCALHOURS(scheduleWVTo.getCALHOURS());
			item.setTIMECLASSNAME(scheduleWVTo.getTIMECLASSNAME());
			item.setTIMEFROM(scheduleWVTo.getTIMEFROM());
			item.setTIMETO(scheduleWVTo.getTIMETO());
			item.setWeekName(scheduleWVTo.getWeekName());
			list.add(item);
			mItems.add(item);
		}
		calendar.removeAllBgColor();
		for (ScheduleWVItem temp : list) {
			// If the response holds two entries for the same date, the later one overwrites both
			// its text and its colour.
			scheduleDateAndTypeList.put(temp.getCALENDARDATE(), temp
					.getCALENDARDATE() + "   " + temp.getTIMECLASSNAME());
			scheduleTIMEList
					.put(temp.getCALENDARDATE(), temp.getTIMEFROM() + "-"
							+ temp.getTIMETO());
			// Shift class "D8" gets the common background and any other class gets the other one;
			// a null class name throws a NullPointerException here.
			if (temp.getTIMECLASSNAME().equals("D8")) {
				pamarList.put(temp.getCALENDARDATE(),
						R.drawable.calendar_date_common);
				calendar.setCalendarDayBgColor(temp.getCALENDARDATE(),
						R.drawable.calendar_date_common);
			} else {
				pamarList.put(temp.getCALENDARDATE(),
						R.drawable.calendar_date_other);
				calendar.setCalendarDayBgColor(temp.getCALENDARDATE(),
						R.drawable.calendar_date_other);
			}
		}
		// Today is painted last so it wins over any shift colour, and it is stored in pamarList so
		// losing focus brings back the today marker.
		calendar.setCalendarDayBgColor(DateUtil.getCurrentDate(),R.drawable.calendar_date_today);
		pamarList.put(DateUtil.getCurrentDate(),	R.drawable.calendar_date_today);
		// After every load the details shown are today's, even when the loaded month is another
		// one; in that case the placeholder text appears.
		initClickData(DateUtil.getCurrentDate());
	}
	
	public void initClick(){
		calendar.setOnCalendarClickListener(new ScheduleCalendar.OnCalendarClickListener() {

			@Override
			public void onCalendarClick(int row, int col, String dateFormat) {
				// The month is the text between the dashes; "2015-01-31" gives 1.
				int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

				// A day from the previous month: showing 3 and clicking 2 gives 1, and showing 1
				// and clicking 12 gives -11 across the year end.
				if (calendar.getCalendarMonth() - month == 1// 跨年跳转
						|| calendar.getCalendarMonth() - month == -11) {
					calendar.lastMonth();

				} else if (month - calendar.getCalendarMonth() == 1 // 跨年跳转
						|| month - calendar.getCalendarMonth() == -11) {
					calendar.nextMonth();
				} else {
					if (!CommonUtils.isNull(dateFormat)) {
						if (CommonUtils.isNull(clickDate)) {
							clickDate = dateFormat;
						} else {
							// The previous selection goes back to its stored colour, or to no
							// background if it had none.
							if (!pamarList.containsKey(clickDate)) {
								calendar.removeCalendarDayBgColor(clickDate);
							} else {
								calendar.setCalendarDayBgColor(clickDate,pamarList.get(clickDate));
							}
							clickDate = dateFormat;
						}
						// The focus colour is set after the old day is restored, so only one day
						// looks selected.
						calendar.setCalendarDayBgColor(dateFormat,R.drawable.calendar_date_focused);
						initClickData(dateFormat);
					}
				}
			}
		});

		calendar.setOnCalendarDateChangedListener(new ScheduleCalendar.OnCalendarDateChangedListener() {

			@Override
			public void onCalendarDateChanged(int year, int month) {
				popupwindow_calendar_month.setText(year + "年" + month + "月");
				// Each flip fetches that month again; nothing is cached between months.
				initSlideData(year, month);
			}

		});
	}
	private void initSlideData(int year, int month) {
		mParamTo = new ScheduleWVListParamTo();
		mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		// DateUtil.getDayOfMonth gives the start and end of the month the calendar now shows.
		String[] DateTemp = DateUtil.getDayOfMonth(year, month);
		mParamTo.setContext(context);
		mParamTo.setStartDate(DateTemp[0]);
		mParamTo.setEndDate(DateTemp[1]);
		LoadingUtils.startLoading(context, null);
		mScheduleWVTask = new ScheduleWVListTask();
		mScheduleWVTask.execute(new ScheduleWVListParamTo[] { mParamTo });
		mScheduleWVTask.setListener(ScheduleWVListener);
	}

	private void initClickData(String date) {
		// Both texts must exist for the date; otherwise placeholder text and a dash are shown. The
		// detail row is made visible in both branches.
		if(!CommonUtils.isNull(scheduleDateAndTypeList.get(date)) && !CommonUtils.isNull(scheduleTIMEList.get(date))){
			scheduleItem.setVisibility(View.VISIBLE);
			scheduleDateAndType.setText(scheduleDateAndTypeList.get(date));
			scheduleTIME.setText(scheduleTIMEList.get(date));
		}else{
			scheduleItem.setVisibility(View.VISIBLE);
			scheduleDateAndType.setText("暂未排班");
			scheduleTIME.setText("-");
		}

	}
}
