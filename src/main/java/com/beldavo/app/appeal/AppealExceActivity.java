/*
 * Shows a pull-to-refresh list of the logged-in user's attendance-exception appeals and opens a
 * detail screen for the tapped record. onCreateView inflates the layout, sets the MainActivity
 * title, binds the list and adapter with this fragment as listener, then calls startLoadMore.
 * Every reload path goes through initData, which sends AppealListTask with form type "E". The
 * listener parses the response through SoapService.getAppealExListInfo, maps each AppealEXTo to an
 * AppealExceItem and replaces the adapter contents. A tap sends the row's fields as an
 * AppealEXIntentTo to AppealExceDetailActivity, and the list reloads only when that screen returns
 * RESULT_OK.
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

import com.beldavo.adapter.AppealExceAdapter;
import com.beldavo.app.appeal.detail.AppealExceDetailActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealExceItem;
import com.beldavo.params.AppealListParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.AppealListTask;
import com.beldavo.to.AppealEXTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.AppealEXIntentTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the row click handler and the pull listener, so taps and gestures call back into
 * this fragment.
 */
public class AppealExceActivity extends Fragment implements AppealExceItem.ItemClick,
		PullListView.IXListViewListener {

	private PullListView mListView;
	private LayoutAnimationController mController;
	private AppealExceAdapter adapter;
	private List<Item> items;
	private MainActivity parentActivity;
	private View parentView;
	private Context context;
	private AppealListParamTo mParamTo;
	/**
	 * Rebuilt on every initData call; only the latest task is kept.
	 */
	private AppealListTask mTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_appeal_exce_apply,
				container, false);
		// Captured first because the title lookup, the adapter and the request params all need it.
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
				R.string.exce_appeal));
		parentActivity.isShiftView(View.GONE);
	}

	private void initView() {
		mListView = (PullListView) parentView
				.findViewById(R.id.appeal_exce_apply_listview);
	}

	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new AppealExceAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		// Only pull-down refresh is offered; pull-up loading is turned off again after each
		// successful load.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}

	private void initListViewListener() {
		mListView.setXListViewListener(this);
	}

	private void initData() {
		mParamTo = new AppealListParamTo();
		mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		// Form type "E" is the only thing that sets this request apart from the "T" and "L" lists,
		// which use the same task.
		mParamTo.setFormType("E");
		mParamTo.setContext(context);
		mTask = new AppealListTask();
		// Start AppealListTask
		mTask.execute(mParamTo);
		// task callback
		mTask.setListener(appealInfoListener);
	}

	/**
	 * A null result shows no message and adds no rows, so the list stays empty, because callers
	 * clear the adapter before initData.
	 */
	private ITaskListener<Object> appealInfoListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// stop loading
			mListView.stopLoadMore();
			// Both indicators stop before the null check, so a failed request also ends loading.
			mListView.stopRefresh();
			// only fill the list when data came back
			if (!CommonUtils.isNull(result)) {
				List<AppealEXTo> mLeaveTos = SoapService
						.getAppealExListInfo(result.toString());
				List<Item> list = new ArrayList<Item>();
				setDataToView(list, mLeaveTos);
				// The adapter is cleared here, so inserting at 0 keeps the rows in response order.
				adapter.clear();
				adapter.insert(list, 0);
				mListView.setPullLoadEnable(false);
			}
		};
	};

	/**
	 * Appends one row per AppealEXTo in response order and sets this fragment as each row's click
	 * handler; mExces must not be null.
	 */
	private void setDataToView(List<Item> mItems, List<AppealEXTo> mExces) {
		for (AppealEXTo exceTo : mExces) {
			AppealExceItem item = new AppealExceItem();
			item.setPhotoUrl(exceTo.getPhotoUrl());
			item.setEmpName(exceTo.getEmpName());
			item.setEmpId(exceTo.getEmpId());
			item.setJobName(exceTo.getJobName());
			item.setExceptionName(exceTo.getExceptionName());
			item.setApplyDate(exceTo.getApplyDate());
			item.setExceptionDate(exceTo.getExceptionDate());
			item.setPlanPunchTime(exceTo.getPlanPunchTime());
			item.setActualPunchTime(exceTo.getActualPunchTime());
			item.setReason(exceTo.getReason());
			item.setHasAttachment(exceTo.getHasAttachment());
			item.setWKI_Id(exceTo.getWKI_Id());
			item.setPRI_Id(exceTo.getPRI_Id());
			item.setToDoId(exceTo.getToDoId());
			item.setDeptName(exceTo.getDeptName());
			item.setShiftName(exceTo.getShiftName());
			item.setExceptionCode(exceTo.getExceptionCode());
			item.setExceptionId(exceTo.getExceptionId());
			item.setExceptionType(exceTo.getExceptionType());
			item.setTotalMinutes(exceTo.getTotalMinutes());
			item.setRemark(exceTo.getRemark());
			item.setModifiedPunchTime(exceTo.getModifiedPunchTime());
			item.setItemClick(this);
			mItems.add(item);
		}
	}

	@Override
	public void onItemClick(AppealExceItem item) {
		// The photo URL stays with the row; the detail screen gets identifiers, punch times,
		// exception data and reason.
		AppealEXIntentTo mTo = new AppealEXIntentTo();
		mTo.setPRI_Id(item.getPRI_Id());
		mTo.setWKI_Id(item.getWKI_Id());
		mTo.setToDoId(item.getToDoId());
		mTo.setEmpId(item.getEmpId());
		mTo.setEmpName(item.getEmpName());
		mTo.setDeptName(item.getDeptName());
		mTo.setJobName(item.getJobName());
		mTo.setApplyDate(item.getApplyDate());
		mTo.setShiftName(item.getShiftName());
		mTo.setExceptionDate(item.getExceptionDate());
		mTo.setExceptionCode(item.getExceptionCode());
		mTo.setExceptionId(item.getExceptionId());
		mTo.setExceptionName(item.getExceptionName());
		mTo.setExceptionType(item.getExceptionType());
		mTo.setPlanPunchTime(item.getPlanPunchTime());
		mTo.setActualPunchTime(item.getActualPunchTime());
		mTo.setTotalMinutes(item.getTotalMinutes());
		mTo.setReason(item.getReason());
		mTo.setHasAttachment(item.getHasAttachment());
		mTo.setRemark(item.getRemark());
		mTo.setModifiedPunchTime(item.getModifiedPunchTime());
		Intent intent = new Intent(context, AppealExceDetailActivity.class);
		intent.putExtra("appeal_exce_intent_data", mTo);
		// Request code 1518 is the value onActivityResult compares against.
		startActivityForResult(intent, 1518);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result skips both the reload and the super call; a reload needs RESULT_OK
		// and request 1518 together.
		if (resultCode != Activity.RESULT_CANCELED) {
			if (resultCode == Activity.RESULT_OK && requestCode == 1518) {
				adapter.clear();
				initData();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Clears the rows at once and reloads; the list is empty until the task answers.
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
