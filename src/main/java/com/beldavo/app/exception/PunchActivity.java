/*
 * Lists every attendance exception other than ids "1" and "2" as PunchItem rows. The fragment is
 * its own pull listener: a refresh cancels any running FindExceListTask, clears the rows and
 * fetches again, while load-more waits for the running task. hisListener parses the reply with
 * SoapService, builds PunchItems in setValueToView and puts them at the top of the adapter. A
 * tapped row is copied into a PunchIntentTo and opens PunchDetailActivity for a result, and an OK
 * result clears the list and reloads.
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

import com.beldavo.adapter.PunchAdapter;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.exception.detail.PunchDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.PunchItem;
import com.beldavo.params.LateInParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindExceListTask;
import com.beldavo.to.ExceTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.PunchIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡异常页面
 */
public class PunchActivity extends Fragment implements PunchItem.ItemClick,
		PullListView.IXListViewListener {

	// 本类view
	private View parentView;
	// 上下文
	private Context context;
	// listview布局动画
	private LayoutAnimationController mController;
	// listview
	private PullListView mListView;
	// listview适配器
	private PunchAdapter adapter;

	// 父控件activity
	private MainActivity parentActivity;
	// 异步查询
	private FindExceListTask mListTask;
	// 保存数据
	private LateInParamTo mParamTo;
	// item列表
	private List<Item> items;

	/**
	 * 异步监听器
	 */
	private ITaskListener<Object> hisListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object object) {
			// The indicators stop before the result is checked. A null result shows only the
			// network toast and keeps the current rows.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			if (CommonUtils.isNull(object)) {
				AlertUtil.toastLong(context,
						StringUtil.getResources(context, R.string.net_exception));
			} else {
				List<ExceTo> mTos = SoapService.getExceList(object.toString());
				// This local list shadows the field of the same name; the new rows go to the
				// adapter through insert.
				List<Item> items = new ArrayList<Item>();
				setValueToView(items, mTos);
				adapter.insert(items, 0);
				// insert places the rows at index 0, ahead of any rows already shown.
				adapter.notifyDataSetChanged();
				mListView.setPullLoadEnable(false);
			}
		}
	};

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

		// The view is inflated before initView searches it, and context is set before
		// initParentView and initListView use it.
		parentView = inflater.inflate(R.layout.activity_exce_punch, container,
				false);
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		// No fetch is started directly here; initData runs only from onRefresh, onLoadMore or a
		// detail result.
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
					R.string.main_drain_punch));
			parentActivity.isShiftView(View.GONE);
		}
	}

	private void initView() {
		mListView = (PullListView) parentView
				.findViewById(R.id.exce_punch_listview);
	}

	/**
	 * 初始化列表
	 */
	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new PunchAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}

	/**
	 * 初始化监听器
	 */
	private void initListViewListener() {
		// Passing this makes onRefresh and onLoadMore below the list's callbacks.
		mListView.setXListViewListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// There is no session check here, so each call starts a request with whatever session id
		// is stored.
		mParamTo = new LateInParamTo();
		mParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
		mParamTo.setContext(context);
		mListTask = new FindExceListTask();
		mListTask.execute(mParamTo);
		// The listener is attached after execute. The result is handled on the main thread, so it
		// cannot arrive before this method returns.
		mListTask.setListener(hisListener);
	}

	// 只保留迟到（"1"）与早退（"2"）以外的异常
	private void setValueToView(List<Item> items, List<ExceTo> tos) {
		for (ExceTo mTo : tos) {
			// Null entries are skipped along with ids "1" and "2". For example, ids "1", "4", "2",
			// "5" give two rows.
			if (!CommonUtils.isNull(mTo)
					&& (!mTo.getExceptionId().equals("1") && !mTo
							.getExceptionId().equals("2"))) {

				PunchItem item = new PunchItem();
				item.setPunchDate(mTo.getCalendarDate());
				item.setPunchMonth(mTo.getExceptionMonth());
				item.setPunchDay(mTo.getExceptionDay());
				// The type field is filled from the exception name; onItemClick reads it back as
				// both the type and the name.
				item.setPunchType(mTo.getExceptionName());
				item.setPunchScheduleType(mTo.getTimeClassName());
				item.setPunchCardTime(mTo.getPlanPunchTime());
				item.setDayType(mTo.getDayType());
				item.setExceptionCode(mTo.getExceptionCode());
				item.setExceptionType(mTo.getExceptionType());
				item.setItemClick(this);
				// The host must be a BaseActivity, or this cast throws.
				item.setOnTouchListener(((BaseActivity) context).onTouchEvent());
				items.add(item);
			}
		}
	}

	/**
	 * {@link PunchItem.ItemClick#onItemClick(PunchItem)} 监听接口实现
	 */
	@Override
	public void onItemClick(PunchItem  item) {
		PunchIntentTo mIntentTo = new PunchIntentTo();
		mIntentTo.setPunchDate(item.getPunchDate());
		mIntentTo.setPunchType(item.getPunchType());
		mIntentTo.setPunchScheduleType(item.getPunchScheduleType());
		mIntentTo.setPunchCardTime(item.getPunchCardTime());
		mIntentTo.setDayType(item.getDayType());
		mIntentTo.setExceptionCode(item.getExceptionCode());
		// This is the same value that was passed as the punch type above.
		mIntentTo.setExceptionName(item.getPunchType());
		mIntentTo.setExceptionType(item.getExceptionType());
		Intent intent = new Intent(context, PunchDetailActivity.class);
		intent.putExtra("exce_punch", mIntentTo);
		// The record is sent under the key "exce_punch". onActivityResult acts on the result code
		// and not on 10086.
		startActivityForResult(intent, 10086);
	}

	/**
	 * 下拉刷新，重新加载数据
	 */
	@Override
	public void onRefresh() {
		// Rows are cleared before the new request. Unlike onLoadMore, refresh does not wait for a
		// running task; it cancels it instead.
		if (mListTask != null) {
			// cancel(true) asks the task to stop and allows its worker thread to be interrupted.
			// initData then replaces mListTask with a new task.
			mListTask.cancel(true);
		}
		adapter.clear();
		adapter.notifyDataSetChanged();
		initData();
	}

	/**
	 * 上拉加载，获取新的记录
	 */
	@Override
	public void onLoadMore() {
		// PENDING or RUNNING counts as busy and only shows a toast; otherwise a fetch starts
		// without clearing, so its rows go above the current ones.
		if (mListTask != null
				&& mListTask.getStatus() != AsyncTask.Status.FINISHED) {
			AlertUtil.toastLong(context, StringUtil.getResources(context,
					R.string.widget_pull_listview_loading));
		} else {
			initData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CANCELED returns without calling super. RESULT_OK clears the list and reloads,
		// and any other code only reaches super.
		if (resultCode != Activity.RESULT_CANCELED) {
			if (resultCode == Activity.RESULT_OK) {
				adapter.clear();
				initData();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
