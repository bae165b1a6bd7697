/*
 * Shows the user's worked hours grouped by class for one month at a time, with a month label and
 * left and right buttons above a pull-to-refresh list. The label text holds the month as MM-yyyy
 * and its tag holds just MM; onClick and onRefresh read these to recompute startDate and endDate.
 * initData sends those dates with the session id to a FindWorkSummaryTask, whose listener parses
 * the SOAP reply and fills the adapter. onCreateView must run initView before setSummaryTitle,
 * which writes to the label, and setParamter before startLoadMore, so the first request covers the
 * first day of the current month through today.
 */
package com.beldavo.app.selfservice;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.TextView;

import com.beldavo.adapter.WorkSummaryAdapter;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.WorkSummaryItem;
import com.beldavo.params.WorkSummaryParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindWorkSummaryTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.UserWorkSummaryTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.DateUtil;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class WorkSummaryActivity extends Fragment implements PullListView.IXListViewListener, View.OnClickListener{
	private View parentView;
	private MainActivity parentActivity;
	private Context context;
	private LayoutAnimationController mController;
	private PullListView mListView ;
	private List<Item> items;
	private WorkSummaryAdapter adapter;
	/**
	 * Date range of the next request, both in yyyy-MM-dd form; startDate always ends in -01, and
	 * endDate is either today or the day count from DateUtil.getMonthDayCount.
	 */
	private String startDate;
	private String endDate;
	private WorkSummaryParamTo mParamTo;
	/**
	 * Number of steps taken back from the current month; the left button works only while it is 0,
	 * and the right button resets it.
	 */
	int flagViewId = 0;
	private TextView workSummaryMonth;
	private ImageButton workSummaryMonthLeft;
	private ImageButton workSummaryMonthRight;
	
	private FindWorkSummaryTask mSummaryTask;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		parentView = inflater.inflate(R.layout.activity_work_summary, container, false);
		context = getActivity();
		initParentView();
		initView();
		init();
		setSummaryTitle();
		setListerners();
		setParamter();
		mListView.startLoadMore();
		return parentView;
	}
	
	private void initParentView(){
		parentActivity = (MainActivity)getActivity();
		parentActivity.initTitle(StringUtil.getResources(context, R.string.work_summary));
		parentActivity.isShiftView(View.GONE);
	}
	
	private void setSummaryTitle(){
		String currentDate = DateUtil.timestampToStr(DateUtil.getCurrentTimestamp(), "MM-yyyy");
		String currentMonth = DateUtil.timestampToStr(DateUtil.getCurrentTimestamp(), "MM");
		if(!CommonUtils.isNull(currentDate)){
			workSummaryMonth.setText(currentDate);
			workSummaryMonth.setTag(currentMonth);
		}
	}
	
	private void setParamter(){
		String currentMonth = DateUtil.getCurrentMonth();
		String currentYear = DateUtil.getCurrentYear();
		startDate = currentYear + "-" + currentMonth + "-01";
		endDate = DateUtil.timestampToStr(DateUtil.getCurrentTimestamp(), "yyyy-MM-dd");
	}
	
	private void initView(){
		mListView = (PullListView)parentView.findViewById(R.id.work_summary_list);
		workSummaryMonth = (TextView)parentView.findViewById(R.id.work_summary_month);
		workSummaryMonthLeft = (ImageButton)parentView.findViewById(R.id.work_summary_month_left);
		workSummaryMonthRight = (ImageButton)parentView.findViewById(R.id.work_summary_month_right);
	}
	
	private void init(){
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new WorkSummaryAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);		
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}
	
	private void setListerners(){
		mListView.setXListViewListener(this);
		workSummaryMonthLeft.setOnClickListener(this);
		workSummaryMonthRight.setOnClickListener(this);
		workSummaryMonthLeft.setOnTouchListener(parentActivity.onTouchEvent());
		workSummaryMonthRight.setOnTouchListener(parentActivity.onTouchEvent());
	}
	
	private void initData(){
		mParamTo = new WorkSummaryParamTo();
		if(!CommonUtils.isNull(LoginUserInfo.getInstance().getSessionId())){
			mParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
			mParamTo.setStartDate(startDate);
			mParamTo.setEndDate(endDate);
			mParamTo.setContext(context);
			// cancel(true) interrupts a still-running request for the earlier range before the
			// request for the new range starts.
			if(mSummaryTask != null){
				mSummaryTask.cancel(true);
			}
			mSummaryTask = new FindWorkSummaryTask();
			mSummaryTask.execute(mParamTo);
			mSummaryTask.setListener(summaryListListener);
		}
	}
	
	private ITaskListener<Object> summaryListListener = new TaskListener<Object>(){
		@Override
		public void onPostExecute(Object result) {
			mListView.stopLoadMore();
			mListView.stopRefresh();
			if(CommonUtils.isNull(result)){
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.net_exception));
			}else{
				List<Item> list = new ArrayList<Item>();
				List<UserWorkSummaryTo> itemList = SoapService.getUserWorkSummaryList(result.toString());
				setValueToView(list, itemList);
				// onClick and onRefresh clear the adapter before their request, so the inserted
				// batch is the whole month; onLoadMore does not clear it.
				adapter.insert(list, 0);
				mListView.setPullLoadEnable(false);
			}
			
		};
	};
	
	private void setValueToView(List<Item> list, List<UserWorkSummaryTo> itemList){
		for (UserWorkSummaryTo workSummaryTo : itemList) {
			WorkSummaryItem item = new WorkSummaryItem();
			item.setWorkSummaryItemPayCode(StringUtil.getChineseFromStr(workSummaryTo.getClassName()));
			item.setWorkSummaryItemHours(workSummaryTo.getHours());
			list.add(item);
		}
	}

	@Override
	public void onClick(View view) {
		String currentMonthBefore = (String) workSummaryMonth.getTag();
		int endMonthDayBefore;
		switch (view.getId()) {
		case R.id.work_summary_month_left:
			// A missing tag means the month is unknown, so a fixed toast is shown and nothing is
			// loaded.
			if (CommonUtils.isNull(workSummaryMonth.getTag())) {
				AlertUtil.toastLong(context, "日期异常，请稍后再试");
				return;
			} else {
				// Only one step back from the current month is allowed
				if (flagViewId < 1) {
					String currentDateLeft = workSummaryMonth.getText()
							.toString();
					// getLastDate with step 1 gives the new label text and getLastMonth gives the
					// new tag, while step 2 gives the year-month prefix the range is built on; the
					// range then runs from that prefix plus -01 to that prefix plus its day count,
					// a full month.
					String lastDate = DateUtil.getLastDate(currentDateLeft,
							currentMonthBefore, 1);
					String lastMonth = DateUtil.getLastMonth(currentMonthBefore);
					workSummaryMonth.setText(lastDate);
					workSummaryMonth.setTag(lastMonth);
					flagViewId++;
					adapter.clear();
					endMonthDayBefore = DateUtil
							.getMonthDayCount(DateUtil.getLastDate(
									currentDateLeft, currentMonthBefore, 2));
					startDate = DateUtil.getLastDate(currentDateLeft,
							currentMonthBefore, 2) + "-01";
					endDate = DateUtil.getLastDate(currentDateLeft,
							currentMonthBefore, 2)
							+ "-" + endMonthDayBefore;
					initData();
				}
			}
			break;
		case R.id.work_summary_month_right:
			// Any press on the right button resets the back-step counter, even when the label
			// already shows the current month and nothing else happens.
			flagViewId = 0;
			String currentMonth = DateUtil.timestampToStr(
					DateUtil.getCurrentTimestamp(), "MM");
			// The right button does nothing more when the tag already equals the current month.
			if (!currentMonthBefore.equals(currentMonth)) {
				if (CommonUtils.isNull(currentMonthBefore)) {
					AlertUtil.toastLong(context, "日期异常，请稍后再试");
					return;
				} else {
					String currentDateRight = workSummaryMonth.getText()
							.toString();
					String nextDate = DateUtil.getNextDate(currentDateRight,
							currentMonthBefore, 1);
					String nextMonth = DateUtil.getNextMonth(currentMonthBefore);
					workSummaryMonth.setText(nextDate);
					workSummaryMonth.setTag(nextMonth);
					adapter.clear();
					String dateNext = DateUtil.getNextDate(currentDateRight,
							currentMonthBefore, 2);
					endMonthDayBefore = DateUtil.getMonthDayCount(dateNext);
					startDate = DateUtil.getNextDate(currentDateRight,
							currentMonthBefore, 2) + "-01";
					// Moving into the current month ends the range at today, as setParamter does;
					// any earlier month ends at its day count.
					if (nextMonth.equals(currentMonth)) {
						endDate = DateUtil.timestampToStr(
								DateUtil.getCurrentTimestamp(),
								"yyyy-MM-dd");
					} else {
						endDate = DateUtil.getNextDate(currentDateRight,
								currentMonthBefore, 2)
								+ "-" + endMonthDayBefore;
					}
					initData();
				}
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Refresh reloads whichever month the label shows: transDate gives the year-month prefix
		// for startDate and the day count, and the label's month decides whether endDate is today
		// or shiftDate's prefix plus that day count.
		adapter.clear();
		String currentMonth = DateUtil.timestampToStr(DateUtil.getCurrentTimestamp(), "MM");
		String currentDate = workSummaryMonth.getText().toString();
		String transDate = StringUtil.transDate(currentDate);
		int endMonthDay = DateUtil.getMonthDayCount(transDate);
		startDate = transDate + "-01";
		String month = StringUtil.getMonth(currentDate);
		if(month.equals(currentMonth)){
			endDate = DateUtil.timestampToStr(DateUtil.getCurrentTimestamp(), "yyyy-MM-dd");
		}else{
			String date = DateUtil.shiftDate(currentDate);
			// If shiftDate yields nothing, the toast is shown and no request is sent, so the list
			// stays cleared.
			if(CommonUtils.isNull(date)){
				AlertUtil.toastLong(context, "日期异常，请稍后再试");
				return;
			}else{
				endDate = date + "-" + endMonthDay;
			}
		}
		initData();
	}

	@Override
	public void onLoadMore() {
		// While the last task is pending or running only a toast is shown; otherwise the current
		// range is fetched again without clearing the adapter.
		if((mSummaryTask != null && mSummaryTask.getStatus()!=AsyncTask.Status.FINISHED)){
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
		}else{
			initData();
		}
	}
}
