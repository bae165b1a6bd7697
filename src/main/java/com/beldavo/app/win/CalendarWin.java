/*
 * Lets the user toggle dates on a ScheduleCalendar and hands the chosen list back to the caller.
 * onCreate reads the three extras, then initView wires the buttons, paints each preselected date,
 * shows the first month title and installs the two calendar listeners. The dateSelected list is
 * the shared state: the day-click listener changes it and the day highlight together, and the OK
 * branch sorts it and returns it.
 */
package com.beldavo.app.win;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.beldavo.app.core.BaseActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.widget.calendar.ScheduleCalendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Picker screen for a set of dates ("yyyy-MM-dd"). It starts with the "dateSelected" extra
 * marked; a tap on a day of the shown month adds or removes it, and a tap on a day of the month
 * before or after turns to that month. OK returns the sorted "dateSelected" list with the "type"
 * and "lastLytId" extras it was given, with RESULT_OK; cancel returns nothing.
 */
public class CalendarWin extends BaseActivity {

	private ScheduleCalendar calendarView;
	private TextView calendarMonth;
	/**
	 * Chosen dates as yyyy-MM-dd strings; when the extra is absent this starts as an empty list.
	 */
	private ArrayList<String> dateSelected;
	/**
	 * Echoed back unchanged in the OK result; each defaults to 0 when its extra is absent.
	 */
	private int type, lastLytId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win_calendar);
		dateSelected = getIntent().getStringArrayListExtra("dateSelected");
		if (dateSelected == null) {
			dateSelected = new ArrayList<String>();
		}
		type = getIntent().getIntExtra("type", 0);
		lastLytId = getIntent().getIntExtra("lastLytId", 0);
		// initView must run after dateSelected is set, because it paints every preselected date.
		initView();
	}

	private void initView() {
		calendarView = (ScheduleCalendar) findViewById(R.id.calendarView);
		calendarMonth = (TextView) findViewById(R.id.calendarMonth);
		Button okBtn = (Button) findViewById(R.id.okBtn);
		Button cancleBtn = (Button) findViewById(R.id.cancleBtn);
		okBtn.setOnClickListener(clickListener);
		cancleBtn.setOnClickListener(clickListener);
		okBtn.setOnTouchListener(onTouchEvent());
		cancleBtn.setOnTouchListener(onTouchEvent());
		findViewById(R.id.calendarLast).setOnClickListener(clickListener);
		findViewById(R.id.calendarNext).setOnClickListener(clickListener);

		for (String date : dateSelected) {
			calendarView.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
		}
		// The title is set once here for the starting month; later month changes update it through
		// the date-changed listener below.
		showMonth(calendarView.getCalendarYear(), calendarView.getCalendarMonth());
		calendarView.setOnCalendarDateChangedListener(new ScheduleCalendar.OnCalendarDateChangedListener() {
			@Override
			public void onCalendarDateChanged(int year, int month) {
				showMonth(year, month);
			}
		});
		calendarView.setOnCalendarClickListener(new ScheduleCalendar.OnCalendarClickListener() {
			@Override
			public void onCalendarClick(int row, int col, String dateFormat) {
				// %04d and %02d zero-pad each field, so month 3 becomes 03; without the padding a
				// string comparison would put 10 before 9.
				String shown = String.format(Locale.US, "%04d-%02d", calendarView.getCalendarYear(), calendarView.getCalendarMonth());
				// Negative means the tapped day is in an earlier month, positive a later one, zero
				// the shown month; this relies on dateFormat starting with yyyy-MM.
				int cmp = dateFormat.substring(0, 7).compareTo(shown);
				if (cmp < 0) {
					calendarView.lastMonth();
				} else if (cmp > 0) {
					calendarView.nextMonth();
				} else if (dateSelected.remove(dateFormat)) {
					calendarView.removeCalendarDayBgColor(dateFormat);
				} else {
					dateSelected.add(dateFormat);
					calendarView.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
				}
			}
		});
	}

	private void showMonth(int year, int month) {
		calendarMonth.setText(getString(R.string.calendar_win_month, year, month));
	}

	/**
	 * One listener serves the two month arrows and the OK and cancel buttons, told apart by view
	 * id.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.calendarLast:
				calendarView.lastMonth();
				break;
			case R.id.calendarNext:
				calendarView.nextMonth();
				break;
			case R.id.okBtn:
				// Sorting the yyyy-MM-dd strings gives date order because every field has a fixed
				// width.
				Collections.sort(dateSelected);
				Intent intent = new Intent();
				intent.putStringArrayListExtra("dateSelected", dateSelected);
				intent.putExtra("type", type);
				intent.putExtra("lastLytId", lastLytId);
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
			// No setResult here, so the caller gets the default RESULT_CANCELED with no data.
			case R.id.cancleBtn:
				finish();
				break;
			}
		}
	};
}
