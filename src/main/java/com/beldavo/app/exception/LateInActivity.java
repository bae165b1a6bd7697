/*
 * Shows the signed-in user's late-arrival records as a pull-to-refresh list. onCreateView inflates
 * the layout, builds the list and adapter, attaches the pull listener and calls startLoadMore.
 * Each fetch goes through initData, which starts a FindExceListTask with the session id.
 * listListener then parses the reply, keeps only records with exception id "1" and inserts them at
 * the top of the adapter. Tapping a row copies its record into an ExceIntentTo and opens
 * LateInDetailActivity, and an OK result from that page clears the list and fetches again.
 * mListTask is shared by every path and is what the pull handlers check to avoid overlapping
 * fetches.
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

import com.beldavo.adapter.LateInAdapter;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.exception.detail.LateInDetailActivity;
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
 * 迟到界面
 */
public class LateInActivity extends Fragment implements ExceptionItem.ExceptionItemClick {

	// 列表布局动画
	private LayoutAnimationController mController;
	// view
	private View parentView;
	// listview
	private PullListView mListView;
	// 保存参数
	private LateInParamTo mParamTo;
	// 本类中的Activity
	private MainActivity parentActivity;
	// 上下文
	private Context context;
	// 异步查询迟到记录
	private FindExceListTask mListTask;
	// item列表
	private List<Item> items;
	// 适配器
	private LateInAdapter adapter;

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
			// Both indicators are stopped before the result is looked at, so neither keeps
			// spinning after a failed fetch. A null result only shows the network toast and leaves
			// the current rows as they are.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			if (CommonUtils.isNull(object)) {
				AlertUtil.toastLong(
						context,
						StringUtil.getResources(context, R.string.net_exception));
			} else {
				// The reply text is parsed into ExceTo records, and setDataToView filters them
				// into datas. adapter.insert puts them at position 0, ahead of any rows already
				// shown.
				List<ExceTo> tos = SoapService.getExceList(object.toString());
				List<Item> datas = new ArrayList<Item>();
				setDataToView(datas, tos);
				adapter.insert(datas, 0);
				// Pull-up stays disabled after every successful load, matching how init set up the
				// list.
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
			// A load still pending or running delivers the fresh list itself; no second one starts.
			if (mListTask != null
					&& mListTask.getStatus() != AsyncTask.Status.FINISHED) {
				return;
			}
			// Rows are cleared first because the reply is inserted at the top; without the clear,
			// a refresh would show each record twice.
			adapter.clear();
			initData();
		}

		@Override
		public void onLoadMore() {
			// PENDING and RUNNING both count as busy, and then only a toast is shown. With no
			// earlier task or a FINISHED one, a fetch starts without clearing, so its rows go
			// above the current ones.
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
		// Going through the pull listener means the button follows the same busy check as the
		// gesture.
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
		// The view must exist before initView looks up the list inside it, and context must be set
		// before initParentView and init, which both use it.
		parentView = inflater.inflate(R.layout.activity_exce_late, container,
				false);
		context = getActivity();
		initParentView();
		initView();
		init();
		setListerners();
		// Runs after setListerners, so any callback the list raises here reaches listener. No
		// fetch is started directly; initData runs only from the list callbacks or from a detail
		// result.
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
					R.string.attendance_anomaly_late));
			parentActivity.isShiftView(View.GONE);
		}
	}

	private void initView() {
		mListView = (PullListView) parentView
				.findViewById(R.id.exce_late_listview);
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new LateInAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		// Pull-down starts enabled and pull-up disabled.
		mListView.setPullLoadEnable(false);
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
		// With no session id nothing is sent, mListTask keeps its old value and no result callback
		// follows.
		if (!CommonUtils.isNull(LoginUserInfo.getInstance().getSessionId())) {
			mParamTo = new LateInParamTo();
			mParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
			mParamTo.setContext(context);
			mListTask = new FindExceListTask();
			mListTask.execute(mParamTo);
			// The listener is attached after execute. Delivery runs on the main thread, as the
			// listener's own doc states, and cannot happen before this method returns.
			mListTask.setListener(listListener);
		}
	}

	@Override
	public void onClickItem(ExceptionItem item) {
		item.setFlagAppeal(false);
		ExceIntentTo mIntentTo = new ExceIntentTo();
		// The tag is the ExceTo that setDataToView stored, so the cast holds for every row this
		// fragment built.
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
		Intent intent = new Intent(context, LateInDetailActivity.class);
		intent.putExtra("exce_late_in", mIntentTo);
		// The record travels under the key "exce_late_in". onActivityResult does not check the
		// request code 10010 and acts on the result code alone.
		startActivityForResult(intent, 10010);
	}

	/**
	 * 将服务器装回的数据设置在Item中
	 */
	private void setDataToView(List<Item> datas, List<ExceTo> tos) {
		// Late records are counted in a first pass so every kept row shows the same total. For
		// example, ids "1", "3", "1" give a total of 2: there are two rows, each labelled with 2,
		// and the "3" record is skipped.
		int total = 0;
		for (ExceTo to : tos) {
			if (to.getExceptionId().equals("1")) {
				total++;
			}
		}
		for (int i = 0; i < tos.size(); i++) {
			ExceptionItem item = new ExceptionItem();
			ExceTo userTo = tos.get(i);
			// Records with any other id are dropped. getExceptionId must not return null, or
			// equals throws.
			if (userTo.getExceptionId().equals("1")) {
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
			// The total counts only the kept late records.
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
			// The actual time is compared with the literal text "null" rather than checked with
			// CommonUtils.isNull, so the not-punched label appears only for that text.
			if (userTo.getActualPunchTime().equals("null")) {
				item.setExceptionRealTime(context.getResources().getString(
						R.string.aa_item_actual_wh_not));
			} else {
				item.setExceptionRealTime(context.getResources().getString(
						R.string.aa_item_actual_wh)
						+ userTo.getActualPunchTime());
			}
			// The duration gets an M suffix; an exception time of 15 shows the label followed by
			// 15M.
			item.setExceptionTime(context.getResources().getString(
					R.string.aa_item_late_last)
					+ userTo.getExceptionTime() + "M");
			item.setFlagShow(false);
			item.setContext(context);
			item.setmExceptionItemClick(this);
			// The host activity must be a BaseActivity, or this cast throws.
			item.setmOnTouchListener(((BaseActivity) context).onTouchEvent());
			datas.add(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CANCELED ends here without calling super. RESULT_OK clears the list and fetches
		// again, and any other code only reaches super.
		if (resultCode != Activity.RESULT_CANCELED) {
			if (resultCode == Activity.RESULT_OK) {
				adapter.clear();
				initData();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
