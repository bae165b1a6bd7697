/*
 * Bottom-anchored dialog of wheels for picking a date, a time or both; when OK is pressed it hands
 * the chosen text to an AlertUtil listener. Call builder() right after the constructor, because it
 * creates the wheels and the Dialog that every other public method uses. Each time a wheel
 * settles, showDateTime reads all the wheels, rebuilds the day range for the chosen month, clamps
 * the day and writes formatted text into selectDateTime. Year items are offsets from 1950, months
 * and days count from 1, and hours and minutes from 0.
 */
package com.beldavo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.AlertUtil;
import com.beldavo.widget.datetime.OnWheelScrollListener;
import com.beldavo.widget.datetime.WheelView;
import com.beldavo.widget.datetime.adapter.NumericWheelAdapter;

import java.util.Calendar;

public class ActionSheetDialog {
    private AlertUtil.IAlertDialogListener mAlertDialogListener;
    /**
     * Read by builder, showDateTime and setItemValue to decide which wheels show, which ones move
     * and which parts go into the text.
     */
    private int mDateType;
    private Context context;
    private Dialog dialog;
    private TextView cancle;
    private TextView selectDateTime;
    private TextView ok;
    private Display display;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView minute;
    /**
     * Scratch flag set by getDay on every call and read only within it.
     */
    private boolean isLeapYear;

    /**
     * Rebuilt on every showDateTime call; the OK handler reads selectDateTime's text rather than
     * this field.
     */
    private StringBuilder dateTime;

    /**
     * Only stores the arguments and caches the default display for sizing; no views or Dialog
     * exist until builder() runs.
     */
    public ActionSheetDialog(Context context,
            AlertUtil.IAlertDialogListener mAlertDialogListener, int dateType) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.mAlertDialogListener = mAlertDialogListener;
        this.mDateType = dateType;
    }

    public ActionSheetDialog builder() {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_action_sheet, null);
        // Makes the sheet at least as wide as the display.
        view.setMinimumWidth(display.getWidth());

        cancle = (TextView) view.findViewById(R.id.cancle);
        selectDateTime = (TextView) view.findViewById(R.id.selectDateTime);
        ok = (TextView) view.findViewById(R.id.ok);
        cancle.setOnClickListener(onClickListener);
        ok.setOnClickListener(onClickListener);

        year = (WheelView) view.findViewById(R.id.year);
        month = (WheelView) view.findViewById(R.id.month);
        day = (WheelView) view.findViewById(R.id.day);
        hour = (WheelView) view.findViewById(R.id.hour);
        minute = (WheelView) view.findViewById(R.id.minute);
        Calendar c = Calendar.getInstance();
        int norYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);
        // Years run from 1950 through the current year, so a wheel index is the year minus 1950:
        // 1975 is item 25.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context,
                1950, norYear);
        yearAdapter.setLabel("年");
        year.setViewAdapter(yearAdapter);
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1,
                12, "%02d");
        monthAdapter.setLabel("月");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);
        // Fills the day wheel for the current month before its current item is set below, so
        // today's day number falls inside the day range.
        initDay(norYear, curMonth);
        day.addScrollingListener(scrollListener);
        day.setCyclic(true);
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(context, 0,
                23, "%02d");
        hourAdapter.setLabel("时");
        hour.setViewAdapter(hourAdapter);
        hour.setCyclic(true);
        hour.addScrollingListener(scrollListener);
        NumericWheelAdapter minuAdapter = new NumericWheelAdapter(context, 0,
                59, "%02d");
        minuAdapter.setLabel("分");
        minute.setViewAdapter(minuAdapter);
        minute.setCyclic(true);
        minute.addScrollingListener(scrollListener);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        hour.setVisibleItems(7);
        minute.setVisibleItems(7);

        // Only year, month and day start on today; hour and minute are not positioned here.
        year.setCurrentItem(norYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with zero offsets pins the sheet to the screen's bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // 0: date and time, 1: date only, 2: time only
        switch (mDateType){
            case 0:
                year.setVisibility(View.VISIBLE);
                month.setVisibility(View.VISIBLE);
                day.setVisibility(View.VISIBLE);
                hour.setVisibility(View.VISIBLE);
                minute.setVisibility(View.VISIBLE);
                break;
            case 1:
                year.setVisibility(View.VISIBLE);
                month.setVisibility(View.VISIBLE);
                day.setVisibility(View.VISIBLE);
                hour.setVisibility(View.GONE);
                minute.setVisibility(View.GONE);
                break;
            case 2:
                year.setVisibility(View.GONE);
                month.setVisibility(View.GONE);
                day.setVisibility(View.GONE);
                hour.setVisibility(View.VISIBLE);
                minute.setVisibility(View.VISIBLE);
                break;
        }

        return this;
    }

    /**
     * Only the finish callback acts, so the text and day range update once when a wheel settles,
     * not while it moves.
     */
    private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            showDateTime();
        }
    };

    /**
     * Turns wheel indexes back into calendar values: year item 25, month item 1 and day item 30
     * give year 1975, month 2 and day 31 before the clamp below.
     */
    private void showDateTime() {
        int n_year = year.getCurrentItem() + 1950;
        int n_month = month.getCurrentItem() + 1;
        int n_day = day.getCurrentItem() + 1;

        // The day adapter is rebuilt on every call, even when only hour or minute moved, so its
        // count always matches the chosen month.
        initDay(n_year, n_month);

        // A day past the month's end is replaced by the month's last day, and the day wheel is
        // moved to it, so 31 becomes 30 in April and 28 in February of a common year.
        int maxDay = getDay(n_year, n_month);
        if (n_day > maxDay) {
            n_day = maxDay;
            day.setCurrentItem(maxDay - 1);
        }

        // Values under 10 get a leading zero, so month 3 and day 7 become 03 and 07, and hour 9
        // and minute 5 become 09:05.
        switch (mDateType){
            case 0:
                dateTime = new StringBuilder().append(n_year).append("-")
                        .append((n_month < 10) ? "0" + n_month : n_month)
                        .append("-").append((n_day < 10) ? "0" + n_day : n_day)
                        .append(" ").append((hour.getCurrentItem() < 10) ? "0" + hour.getCurrentItem() : hour.getCurrentItem())
                        .append(":").append((minute.getCurrentItem() < 10) ? "0" + minute.getCurrentItem() : minute.getCurrentItem());
                break;
            case 1:
                dateTime = new StringBuilder().append(n_year).append("-")
                        .append((n_month < 10) ? "0" + n_month : n_month)
                        .append("-").append((n_day < 10) ? "0" + n_day : n_day);
                break;
            case 2:
                dateTime = new StringBuilder().append((hour.getCurrentItem() < 10) ? "0" + hour.getCurrentItem() : hour.getCurrentItem())
                        .append(":").append((minute.getCurrentItem() < 10) ? "0" + minute.getCurrentItem() : minute.getCurrentItem());
                break;
        }

        selectDateTime.setText(dateTime.toString());

    }

    /**
     * Swaps in a fresh day adapter running from 1 to the month's length, for example 1 to 29 for
     * February of a year divisible by 4.
     */
    private void initDay(int year, int month) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
                context, 1, getDay(year, month), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Counts every year divisible by 4 as a leap year; over the wheel's 1950 to current-year range
     * that matches the Gregorian calendar, 2000 included. Months 1, 3, 5, 7, 8, 10 and 12 give 31
     * days.
     */
    private int getDay(int year, int month) {
        int day = 30;
        switch (year % 4) {
            case 0:
                isLeapYear = true;
                break;
            default:
                isLeapYear = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = isLeapYear ? 29 : 28;
                break;
            // April, June, September and November land here, as does any month outside 1 to 12.
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Takes calendar values, not indexes: year_new becomes item year_new - 1950, month and day
     * drop by one, and hour and minute map directly. Only the wheels shown for mDateType move, and
     * builder() must have run first. showDateTime then refreshes the text and the day range at
     * once, so no scroll is needed.
     */
    public ActionSheetDialog setItemValue(int year_new, int month_new, int day_new, int hour_new, int minute_new) {
        switch (mDateType){
            case 0:
                year.setCurrentItem(year_new - 1950);
                month.setCurrentItem(month_new - 1);
                day.setCurrentItem(day_new - 1);
                hour.setCurrentItem(hour_new);
                minute.setCurrentItem(minute_new);
                break;
            case 1:
                year.setCurrentItem(year_new - 1950);
                month.setCurrentItem(month_new - 1);
                day.setCurrentItem(day_new - 1);
                break;
            case 2:
                hour.setCurrentItem(hour_new);
                minute.setCurrentItem(minute_new);
                break;
        }
        showDateTime();
        return this;
    }


    /**
     * Like setCanceledOnTouchOutside and show, this needs builder() to have created the dialog.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Cancel only dismisses; OK passes selectDateTime's current text to the listener when one was
     * given, then dismisses. If no wheel has settled and setItemValue was not called, that text is
     * whatever the layout set.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancle:
                    dialog.dismiss();
                    break;
                case R.id.ok:
                    if (mAlertDialogListener != null) {
                        mAlertDialogListener.onInternalClick(v, selectDateTime.getText().toString());
                    }
                    dialog.dismiss();
                    break;
            }
        }
    };

}
