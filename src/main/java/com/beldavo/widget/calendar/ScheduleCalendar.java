/*
 * Builds a weekday header and a 6x7 grid of TextViews once, in the constructor. After that it only
 * rewrites their text, colour and background. showCalendar fills dates[][] with each cell's
 * "yyyy-MM-dd" string, and both click reporting and background lookup read that array, so it must
 * be filled first; the constructor does this by showing today's month. Backgrounds are kept in
 * bgMap by date string, apart from the month shown. paint looks up one cell, repaint scans the
 * grid for one date, and a month change repaints every cell through showCalendar.
 */
package com.beldavo.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Month grid of 6 rows by 7 columns, Sunday first, starting at the current month. The days of the
 * adjacent months that fill the grid are shown greyed and can be clicked too. Dates are
 * "yyyy-MM-dd"; a background set for a date is kept until removed and shows whenever that date is
 * on the grid.
 */
public class ScheduleCalendar extends LinearLayout {

	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);
	}

	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}

	private static final int ROWS = 6, COLS = 7;

	private int calendarYear, calendarMonth;// month 1-12
	private TextView[][] cells = new TextView[ROWS][COLS];
	private String[][] dates = new String[ROWS][COLS];
	private Map<String, Integer> bgMap = new HashMap<String, Integer>();
	private OnCalendarClickListener clickListener;
	private OnCalendarDateChangedListener dateChangedListener;

	public ScheduleCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// getShortWeekdays is indexed by the Calendar day constants and leaves index 0 empty, so
		// SUNDAY + col gives Sunday to Saturday for col 0 to 6.
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		LinearLayout head = new LinearLayout(context);
		for (int col = 0; col < COLS; col++) {
			head.addView(cell(weekdays[Calendar.SUNDAY + col]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		addView(head);
		for (int row = 0; row < ROWS; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < COLS; col++) {
				// Final copies of the indices let each listener report its own cell. The date is
				// read from dates at click time, so it follows whichever month is shown.
				final int r = row, c = col;
				cells[row][col] = cell("");
				cells[row][col].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null) {
							clickListener.onCalendarClick(r, c, dates[r][c]);
						}
					}
				});
				line.addView(cells[row][col], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
			}
			addView(line);
		}
		Calendar now = Calendar.getInstance();
		showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
	}

	private TextView cell(String text) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		tv.setPadding(0, pad, 0, pad);
		return tv;
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar day = Calendar.getInstance();
		// clear() drops the current time of day so only the date fields count. MONTH is
		// zero-based, hence month - 1.
		day.clear();
		day.set(year, month - 1, 1);
		// Back up to the Sunday on or before the first of the month.
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		// Example, March 2024: the 1st is a Friday (DAY_OF_WEEK 6), so the start moves back 5 days
		// to 25 Feb. The 42 cells then run to 6 Apr, and the February and April days are greyed.
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				int m = day.get(Calendar.MONTH) + 1;
				int d = day.get(Calendar.DAY_OF_MONTH);
				dates[row][col] = String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR), m, d);
				cells[row][col].setText(String.valueOf(d));
				cells[row][col].setTextColor(m == month ? Color.DKGRAY : Color.LTGRAY);
				paint(row, col);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	private void paint(int row, int col) {
		Integer bg = bgMap.get(dates[row][col]);
		if (bg == null) {
			// Resource 0 clears the background, so a cell whose date has no entry shows blank.
			cells[row][col].setBackgroundResource(0);
		} else {
			cells[row][col].setBackgroundResource(bg);
		}
	}

	private void repaint(String date) {
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				// The 42 consecutive days hold each date at most once. A date that isn't on the
				// grid matches nothing and paints nothing.
				if (dates[row][col].equals(date)) {
					paint(row, col);
				}
			}
		}
	}

	public void setCalendarDayBgColor(String date, int drawableRes) {
		bgMap.put(date, drawableRes);
		repaint(date);
	}

	public void removeCalendarDayBgColor(String date) {
		bgMap.remove(date);
		repaint(date);
	}

	public void removeAllBgColor() {
		bgMap.clear();
		showCalendar(calendarYear, calendarMonth);
	}

	public void lastMonth() {
		moveMonth(-1);
	}

	public void nextMonth() {
		moveMonth(1);
	}

	private void moveMonth(int delta) {
		// Counting months as year*12 + (month-1) handles year boundaries without a special case.
		// For 2024-12 plus 1 the index is 24300, giving 2025-01; for 2024-01 minus 1 it is 24287,
		// giving 2023-12.
		int index = calendarYear * 12 + calendarMonth - 1 + delta;
		showCalendar(index / 12, index % 12 + 1);
		if (dateChangedListener != null) {
			dateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
		}
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		clickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		dateChangedListener = listener;
	}
}
