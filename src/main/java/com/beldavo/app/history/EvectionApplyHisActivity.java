/*
 * Shows the user's evection application history as a pull-to-refresh list inside a Fragment, and
 * opens EvectionApplyHisDetailActivity for a tapped row. onRefresh, onLoadMore and a RESULT_OK
 * return from the detail screen all go through initData, which builds a request from the login
 * session and runs FindEvectionApplyHisTask. mHisListener then parses the reply with SoapService,
 * setValueToView turns each record into an EvectionApplyHisItem, and the rows are inserted into
 * the adapter. mHisTask is the shared state that lets the list callbacks refuse a second request
 * while one is unfinished. onCreateView must run first, because it creates the mListView and
 * adapter that every later step uses.
 */
package com.beldavo.app.history;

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

import com.beldavo.adapter.EvectionApplyHisAdapter;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.history.detail.EvectionApplyHisDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.EvectionApplyHisItem;
import com.beldavo.params.EvectionApplyHisParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindEvectionApplyHisTask;
import com.beldavo.to.EvectionApplyHisTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.EvectionApplyHisIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class EvectionApplyHisActivity extends Fragment implements EvectionApplyHisItem.ItemClick,
		PullListView.IXListViewListener {

	private View parentView ;

	private Context context;

	private PullListView mListView;

	private LayoutAnimationController mController;

	private EvectionApplyHisAdapter adapter;

	private List<Item> items;

	/**
	 * Latest request task; initData replaces it on each call, and onRefresh and onLoadMore check
	 * its status before starting another.
	 */
	private FindEvectionApplyHisTask mHisTask;

	private EvectionApplyHisParamTo mParamTo;

	/**
	 * Set only when the host is MainActivity; under any other host it stays null.
	 */
	private MainActivity parentActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_exce_apply_history,
				container, false);
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		// This method sends no request itself; data arrives only after a list callback or
		// onActivityResult calls initData.
		mListView.startLoadMore();
		return parentView;
	}

	private void initParentView() {
		// Only MainActivity has a title bar for the page; the tab screens set their own.
		if (getActivity() instanceof MainActivity) {
			parentActivity = (MainActivity) getActivity();
			parentActivity.initTitle(StringUtil.getResources(context, R.string.evection_apply_his_title));
			parentActivity.isShiftView(View.GONE);
		}
	}

	private void initView() {
		mListView = (PullListView) parentView
				.findViewById(R.id.exce_apply_history_listview);
	}

	/**
	 * items is the backing list handed to the adapter, and later changes go through adapter.clear
	 * and adapter.insert. Pull-up loading is switched off and pull-down refresh on, so pulling
	 * down is how the user reloads.
	 */
	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new EvectionApplyHisAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}

	private void initListViewListener() {
		mListView.setXListViewListener(this);
	}

	/**
	 * Builds a fresh parameter object and task on every call, because an AsyncTask can be executed
	 * only once. The request carries form type "T" and the current session id, and the reply goes
	 * to mHisListener.
	 */
	private void initData() {
		mParamTo = new EvectionApplyHisParamTo();
		mParamTo.setContext(context);
		mParamTo.setFormType("T");
		mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		mHisTask = new FindEvectionApplyHisTask();
		mHisTask.execute(mParamTo);
		mHisTask.setListener(mHisListener);
	}

	private ITaskListener<Object> mHisListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// Both indicators are stopped whichever gesture started the load, so neither keeps
			// spinning after the reply.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// A null result shows a long toast and leaves the list as it was.
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "请求失败");
			} else {
				List<EvectionApplyHisTo> mHisTos = SoapService.findEvectionApplyHisList(result.toString());
				List<Item> list = new ArrayList<Item>();
				setValueToView(list, mHisTos);
				// New rows go in at index 0. onRefresh and onActivityResult clear the adapter
				// first, so after either of them the list holds only this reply.
				adapter.insert(list, 0);
				mListView.setPullLoadEnable(false);
			}

		}
	};

	/**
	 * Adds one item per record to list. A null or empty itemList returns at once and leaves list
	 * empty, so the caller then inserts nothing.
	 */
	private void setValueToView(List<Item> list,
			List<EvectionApplyHisTo> itemList) {
		if(CommonUtils.isNull(itemList) || itemList.size()<= 0){
			return ;
		}
		for (EvectionApplyHisTo mHisTo : itemList) {
			EvectionApplyHisItem item = new EvectionApplyHisItem();
			item.setEvectionApplyCustomer(mHisTo.getCustomer());
			item.setEvectionApplyDate(mHisTo.getApplyDate());
			item.setEvectionApplyLast(mHisTo.getTotalHours());
			// Start and end are joined with two dashes; for example, a start of 09:00 and an end
			// of 18:00 give "09:00--18:00".
			item.setEvectionApplyPeriod(mHisTo.getStartDateTime() + "--"
					+ mHisTo.getEndDateTime());
			item.setEvectionApplyPurpose(mHisTo.getPurpose());
			item.setEvectionApplyStatus(mHisTo.getApproveState());
			item.setEvectionApplyType(mHisTo.getTravelName());
			item.setEvectionApplyDestination(mHisTo.getDestination());
			// The whole record rides on the item as its tag, so onItemClick can read fields the
			// row does not show, such as PriId, WeekName and TripDescription.
			item.setTag(mHisTo);
			item.setmItemClick(this);
			list.add(item);
		}
	}

	@Override
	public void onRefresh() {
		// While the last task is still pending or running, the pull is ignored and the list is
		// left untouched.
		if (mHisTask != null
				&& mHisTask.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		adapter.clear();
		initData();
	}

	@Override
	public void onLoadMore() {
		// A busy task gets a loading toast instead of a second request.
		if (mHisTask != null
				&& mHisTask.getStatus() != AsyncTask.Status.FINISHED) {
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
		} else {
			initData();
		}
	}

	@Override
	public void onItemClick(EvectionApplyHisItem item) {
		EvectionApplyHisIntentTo mTo = new EvectionApplyHisIntentTo();
		// Reads back the record that setValueToView stored as the tag; the cast holds because
		// every row built there gets an EvectionApplyHisTo tag.
		EvectionApplyHisTo mHisTo = (EvectionApplyHisTo) item.getTag();

		mTo.setApplyDate(mHisTo.getApplyDate());
		mTo.setApproveState(mHisTo.getApproveState());
		mTo.setApproveStateId(mHisTo.getApproveStateId());
		mTo.setDestination(mHisTo.getDestination());
		mTo.setEndDateTime(mHisTo.getEndDateTime());
		mTo.setPriId(mHisTo.getPriId());
		mTo.setPurpose(mHisTo.getPurpose());
		mTo.setStartDateTime(mHisTo.getStartDateTime());
		mTo.setTotalHours(mHisTo.getTotalHours());
		mTo.setTravelName(mHisTo.getTravelName());

		mTo.setWeekName(mHisTo.getWeekName());
		mTo.setCustomer(mHisTo.getCustomer());
		mTo.setTripDescription(mHisTo.getTripDescription());

		// The copied fields travel under "EVECTION_HIS_DETAIL". onActivityResult matches request
		// code 10000 before deciding to reload.
		Intent intent = new Intent(context, EvectionApplyHisDetailActivity.class);
		intent.putExtra("EVECTION_HIS_DETAIL", mTo);
		startActivityForResult(intent, 10000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK from the detail screen (a cancelled form) reloads the list.
		if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
			adapter.clear();
			initData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
