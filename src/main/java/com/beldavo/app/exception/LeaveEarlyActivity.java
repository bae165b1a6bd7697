/*
 * Shows the signed-in user's early-leave records as a pull-to-refresh list, keeping only replies
 * with exception id "2". onCreateView inflates the layout, sets up the adapter, registers the pull
 * listener and calls startLoadMore. initData starts a FindExceListTask with the session id, and
 * listListener parses the SOAP reply into ExceptionItem rows placed at the top of the adapter.
 * Tapping a row copies its ExceTo into an ExceIntentTo and starts LeaveEarlyDetailActivity for a
 * result; an OK result clears the rows and reloads. The pull handlers check the shared mListTask
 * so that only one fetch runs at a time.
 */
package com.beldavo.app.exception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import com.beldavo.adapter.LeaveEarlyAdapter;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.exception.detail.LeaveEarlyDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.ExceptionItem;
import com.beldavo.params.LateInParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindExceListTask;
import com.beldavo.to.ExceTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.ExceIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 早退界面
 */
public class LeaveEarlyActivity extends Fragment implements ExceptionItem.ExceptionItemClick{
	
	// view
	private View parentView;
	// 列表布局动画
	private LayoutAnimationController mController;
	// listview
	private PullListView mListView;
	// 保存参数
	private LateInParamTo mParamTo;
	// 本类中的Activity
	private MainActivity parentActivity;
	// 上下文
	private Context context;
	// 异步查询早退记录
	private FindExceListTask mListTask;
	// item列表
	private List<Item> items;
	// 适配器
	private LeaveEarlyAdapter adapter;

	/**
	 * 监听器
	 */
	private ITaskListener<Object> listListener = new TaskListener<Object>() {
		/**
		 * 运行于主线程中。在此方法中，可操作UI
		 * 
		 * @param object
		 *            {@link AsyncTask#onPostExecute(Object)} 执行完后返回的结果
		 * @see AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		public void onPostExecute(Object object) {
			// Both indicators are stopped first so neither stays visible after a failure. A null
			// result means the fetch failed, so only a toast appears and the current rows remain.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			if (CommonUtils.isNull(object)) {
				AlertUtil.toastLong(context,
						StringUtil.getResources(context, R.string.net_exception));
			} else {
				// Parsed records pass through setDataToView, and the kept rows are inserted at
				// index 0, above anything already listed.
				List<ExceTo> tos = SoapService.getExceList(object.toString());
				List<Item> datas = new ArrayList<Item>();
				setDataToView(datas, tos);
				adapter.insert(datas, 0);
				// Pull-up loading is switched off again after each successful load.
				mListView.setPullLoadEnable(false);
			}
		}
	};

	/*
	 * 判断下拉或上拉事件
	 */
	private PullListView.IXListViewListener listener = new PullListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			if (mListTask != null
					&& mListTask.getStatus() != AsyncTask.Status.FINISHED) {
				// While a task is PENDING or RUNNING, no new task will come back to stop the
				// refresh indicator, so it is stopped here before the toast.
				mListView.stopRefresh();
				AlertUtil.toastLong(context, StringUtil.getResources(context,
						R.string.widget_pull_listview_loading));
			} else {
				// Clearing first matters because new rows are inserted at the top; otherwise a
				// refresh would list every record twice.
				adapter.clear();
				initData();
			}
		}

		@Override
		public void onLoadMore() {
			// The same busy check applies to pull-up. An idle or finished task lets a fetch start
			// without clearing, so its rows land above the current ones.
			if (mListTask != null
					&& mListTask.getStatus() != AsyncTask.Status.FINISHED) {
				AlertUtil.toastLong(context, StringUtil.getResources(context,
						R.string.widget_pull_listview_loading));
			} else {
				initData();
			}
		}
	};

	/** The tab host's refresh button: the same as a pull-down refresh. */
	public void onRefresh() {
		// Routing through the pull listener gives the button the same busy handling as the
		// gesture, including the toast.
		listener.onRefresh();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation comes first so initView can find the list, and context is set before
		// initParentView and init use it.
		parentView = inflater.inflate(R.layout.activity_exce_leave_early,
				container, false);
		context = getActivity();
		initParentView();
		initView();
		init();
		setListerners();
		// Called after the listener is registered, so callbacks raised here are handled. initData
		// itself is only reached from those callbacks or from a detail result.
		mListView.startLoadMore();
		return parentView;
	}

	/**
	 * 初始化父控件
	 */
	private void initParentView() {
		// Only MainActivity has a title bar for the page; the tab screens set their own.
		if (getActivity() instanceof MainActivity) {
			parentActivity = (MainActivity) getActivity();
			parentActivity.initTitle(StringUtil.getResources(context,
					R.string.attendance_anomaly_leave_early));
			parentActivity.isShiftView(View.GONE);
		}
		
	}

	private void initView() {
		mListView = (PullListView) parentView
				.findViewById(R.id.exce_leave_early_listview);
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new LeaveEarlyAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		mListView.setPullLoadEnable(false);
		// Pull-down starts enabled and pull-up disabled.
		mListView.setPullRefreshEnable(true);
	}

	/**
	 * 设置监听器
	 */
	private void setListerners() {
		mListView.setXListViewListener(listener);
	}

	/**
	 * 初始化网络数据
	 */
	private void initData() {
		// Without a session id no task starts, mListTask is unchanged and no callback arrives.
		if (!CommonUtils.isNull(LoginUserInfo.getInstance().getSessionId())) {
			mParamTo = new LateInParamTo();
			mParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
			mParamTo.setContext(context);
			mListTask = new FindExceListTask();
			mListTask.execute(mParamTo);
			// The listener is set after execute. The result is delivered on the main thread, as
			// the listener's doc states, so it cannot arrive before this method finishes.
			mListTask.setListener(listListener);
		}
	}

	@Override
	public void onClickItem(ExceptionItem item) {
		item.setFlagAppeal(false);
		ExceIntentTo mIntentTo = new ExceIntentTo();
		// The tag is the ExceTo that setDataToView stored, so every row built here casts safely.
		ExceTo userTo = (ExceTo) item.getTag();
		mIntentTo.setExceOccurDate(userTo.getCalendarDate());
		mIntentTo.setExceDayType(userTo.getDayType());
		mIntentTo.setExceCardTime(userTo.getPlanPunchTime());
		mIntentTo.setExceRealCardTime(userTo.getActualPunchTime());
		mIntentTo.setExceLast(userTo.getExceptionTime());
		mIntentTo.setExceptionCode(userTo.getExceptionCode());
		mIntentTo.setExceptionType(userTo.getExceptionType());
		mIntentTo.setExceptionName(userTo.getExceptionName());
		mIntentTo.setExceClassType(userTo.getTimeClassName());
		Intent intent = new Intent(context, LeaveEarlyDetailActivity.class);
		intent.putExtra("exce_late_in", mIntentTo);
		// The record is passed under the key "exce_late_in". onActivityResult ignores the request
		// code 10000 and looks only at the result code.
		startActivityForResult(intent, 10000);
	}

	/**
	 * 将服务器装回的数据设置在Item中
	 */
	private void setDataToView(List<Item> datas, List<ExceTo> tos) {
		// A first pass counts the id "2" records so each kept row shows one shared total. For
		// example, ids "2", "1", "2", "2" give a total of 3: there are three rows, each showing 3,
		// and the "1" record is dropped.
		int total = 0;
		for (ExceTo to : tos) {
			if (to.getExceptionId().equals("2")) {
				total++;
			}
		}
		for (int i = 0; i < tos.size(); i++) {
			ExceptionItem item = new ExceptionItem();
			ExceTo userTo = tos.get(i);
			// Any other id is skipped. getExceptionId must not be null, since equals is called on
			// it.
			if (userTo.getExceptionId().equals("2")) {
				item.setTag(userTo);
			} else {
				continue;
			}
			item.setExceptionsMonth(userTo.getExceptionMonth());
			item.setExceptionsDay(userTo.getExceptionDay());
			item.setExceptionType(userTo.getExceptionType());
			item.setExceptionCode(userTo.getExceptionCode());
			item.setExceptionName(userTo.getExceptionName());
			item.setExceptionWorkStyle(context.getResources().getString(
					R.string.aa_item_type)
					+ userTo.getTimeClassName());
			// The total counts only the kept early-leave records.
			item.setExceptionTimes(context.getResources().getString(
					R.string.aa_item_total)
					+ total);
			item.setDayType(userTo.getDayType());
			// A missing planned time shows the not-set label; otherwise the label is followed by
			// the planned time.
			if (CommonUtils.isNull(userTo.getPlanPunchTime())) {
				item.setExceptionsOriginalTime(context.getResources().getString(
						R.string.aa_item_notset));
			} else {
				item.setExceptionsOriginalTime(context.getResources().getString(
						R.string.aa_item_should_wh)
						+ userTo.getPlanPunchTime());
			}
			// The actual time is compared with the literal text "null", not checked with
			// CommonUtils.isNull, so only that text gives the not-punched label.
			if (userTo.getActualPunchTime().equals("null")) {
				item.setExceptionRealTime(context.getResources().getString(
						R.string.aa_item_actual_wh_not));
			} else {
				item.setExceptionRealTime(context.getResources().getString(
						R.string.aa_item_actual_wh)
						+ userTo.getActualPunchTime());
			}
			// The duration is shown with an M suffix: an exception time of 8 yields the label
			// followed by 8M.
			item.setExceptionTime(context.getResources().getString(
					R.string.aa_item_late_last)
					+ userTo.getExceptionTime() + "M");
			item.setFlagShow(false);
			item.setContext(context);
			item.setmExceptionItemClick(this);
			// The host must be a BaseActivity, or the cast throws.
			item.setmOnTouchListener(((BaseActivity) context).onTouchEvent());
			datas.add(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CANCELED skips everything, including super. RESULT_OK clears the list and fetches
		// again, and other codes only call super.
		if (resultCode != Activity.RESULT_CANCELED) {
			if (resultCode == Activity.RESULT_OK) {
				adapter.clear();
				initData();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
