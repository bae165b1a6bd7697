/*
 * Shows a pull-to-refresh list of the logged-in user's leave appeal records and opens a detail
 * screen for the tapped record. onCreateView inflates the layout, sets the MainActivity title,
 * binds the list and adapter with this fragment as listener, then calls startLoadMore. Every
 * reload goes through initData, which sends AppealListTask with form type "L". The listener parses
 * the response into AppealLATo objects, maps them to AppealLAItem rows with a default reason text,
 * and replaces the adapter contents. A tap passes the row to AppealLeaveDetailActivity, and a
 * RESULT_OK return for request 1518 reloads the list.
 */
package com.beldavo.app.appeal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import com.beldavo.adapter.AppealLeaveAdapter;
import com.beldavo.app.appeal.detail.AppealLeaveDetailActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealLAItem;
import com.beldavo.params.AppealListParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.AppealListTask;
import com.beldavo.to.AppealLATo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.AppealLAIntentTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the row click handler and the pull listener, so taps and pull gestures call back
 * into this fragment.
 */
public class AppealLeaveActivity extends Fragment implements AppealLAItem.ItemClick,
		PullListView.IXListViewListener {

	private PullListView mListView;
	private LayoutAnimationController mController;
	private AppealLeaveAdapter adapter;
	private List<Item> items;
	private MainActivity parentActivity;
	private View parentView;
	private Context context;
	private AppealListParamTo mParamTo;
	/**
	 * Recreated on every initData call; only the latest task is held.
	 */
	private AppealListTask mTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_appeal_leave_apply,
				container, false);
		// Captured before the init steps, which use it for the title lookup, the adapter and the
		// request params.
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		mListView.startLoadMore();
		return parentView;
	}

	private void initParentView() {
		// The host must be a MainActivity, or this cast throws ClassCastException.
		parentActivity = (MainActivity) getActivity();
		parentActivity.initTitle(StringUtil.getResources(context,
				R.string.la_appeal));
		parentActivity.isShiftView(View.GONE);
	}

	private void initView() {
		mListView = (PullListView) parentView
				.findViewById(R.id.appeal_leave_apply_listview);
	}

	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new AppealLeaveAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		// Only pull-down refresh is available to the user; pull-up loading is disabled again after
		// each successful load.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}

	private void initListViewListener() {
		mListView.setXListViewListener(this);
	}

	private void initData() {
		mParamTo = new AppealListParamTo();
		mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		// Form type "L" is the only thing that sets this request apart from the "T" and "E" lists,
		// which use the same task.
		mParamTo.setFormType("L");
		mParamTo.setContext(context);
		mTask = new AppealListTask();
		// Start AppealListTask
		mTask.execute(mParamTo);
		// task callback
		mTask.setListener(appealInfiListener);
	}

	/**
	 * A null result adds no rows and shows no message, so the list stays empty, because callers
	 * clear the adapter before initData.
	 */
	private ITaskListener<Object> appealInfiListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// stop loading
			mListView.stopLoadMore();
			// Both indicators stop before the null check, so a failed request also ends loading.
			mListView.stopRefresh();
			// only fill the list when data came back
			if (!CommonUtils.isNull(result)) {
				List<AppealLATo> mLeaveTos = SoapService
						.getAppealLAInfo(result.toString());
				List<Item> list = new ArrayList<Item>();
				setDataToView(list, mLeaveTos);
				// The adapter is cleared here, so inserting at 0 keeps the rows in response order.
				adapter.clear();
				adapter.insert(list, 0);
				mListView.setPullLoadEnable(false);
			}
		}
	};

	/**
	 * Appends one row per AppealLATo in response order, with this fragment as click handler;
	 * mLeaveTos must not be null.
	 */
	private void setDataToView(List<Item> mItems, List<AppealLATo> mLeaveTos) {
		for (AppealLATo leaveTo : mLeaveTos) {
			AppealLAItem item = new AppealLAItem();
			item.setPhotoUrl(leaveTo.getPhotoUrl());
			item.setWKI_Id(leaveTo.getWKI_Id());
			item.setPRI_Id(leaveTo.getPRI_Id());
			item.setEmpName(leaveTo.getEmpName());
			item.setEmpId(leaveTo.getEmpId());
			item.setJobName(leaveTo.getJobName());
			item.setApplyDate(leaveTo.getApplyDate());
			item.setHasAttachment(leaveTo.getHasAttachment());
			// A missing reason or the literal text "null" becomes "N/A". For example, a reason of
			// "null" shows "N/A", while "sick" passes through unchanged.
			if (CommonUtils.isNull(leaveTo.getReason())
					|| "null".equals(leaveTo.getReason())) {
				item.setReason("N/A");
			} else {
				item.setReason(leaveTo.getReason());
			}
			item.setStartDate(leaveTo.getStartDate());
			item.setEndDate(leaveTo.getEndDate());
			item.setStartTime(leaveTo.getStartTime());
			item.setEndTime(leaveTo.getEndTime());
			item.setLeaveName(leaveTo.getLeaveName());
			item.setTotalHours(leaveTo.getTotalHours());
			item.setRemark(leaveTo.getRemark());
			item.setLeaveModeUnit(leaveTo.getLeaveModeUnit());
			item.setItemClick(this);
			mItems.add(item);
		}
	}

	@Override
	public void onItemClick(AppealLAItem item) {
		AppealLAIntentTo intentTo = new AppealLAIntentTo();
		intentTo.setApplyDate(item.getApplyDate());
		// These values come from the row object; setDataToView above never sets department name or
		// to-do id, so those keep whatever the item holds by default.
		intentTo.setDeptName(item.getDeptName());
		intentTo.setEmpId(item.getEmpId());
		intentTo.setEmpName(item.getEmpName());
		intentTo.setEndDate(item.getEndDate());
		intentTo.setEndTime(item.getEndTime());
		intentTo.setHasAttachment(item.getHasAttachment());
		intentTo.setJobName(item.getJobName());
		intentTo.setLeaveName(item.getLeaveName());
		intentTo.setPRI_Id(item.getPRI_Id());
		intentTo.setReason(item.getReason());
		intentTo.setRemark(item.getRemark());
		intentTo.setStartDate(item.getStartDate());
		intentTo.setStartTime(item.getStartTime());
		intentTo.setToDoId(item.getToDoId());
		intentTo.setTotalHours(item.getTotalHours());
		intentTo.setWKI_Id(item.getWKI_Id());
		intentTo.setLeaveModeUnit(item.getLeaveModeUnit());
		Intent intent = new Intent(context, AppealLeaveDetailActivity.class);
		intent.putExtra("appeal_leave_intent_data", intentTo);
		// Request code 1518 is the value onActivityResult checks.
		startActivityForResult(intent, 1518);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result skips both the reload and the super call; a reload needs RESULT_OK
		// together with request 1518.
		if (resultCode != Activity.RESULT_CANCELED) {
			if (resultCode == Activity.RESULT_OK && requestCode == 1518) {
				adapter.clear();
				initData();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Clears the rows and reloads; the list is empty until the task answers.
	 */
	@Override
	public void onRefresh() {
		adapter.clear();
		initData();
	}

	/**
	 * Same full reload as onRefresh, with no paging.
	 */
	@Override
	public void onLoadMore() {
		adapter.clear();
		initData();
	}
	
}
