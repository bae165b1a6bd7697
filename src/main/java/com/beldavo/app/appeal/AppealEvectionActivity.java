/*
 * Shows a pull-to-refresh list of the logged-in user's evection appeal records and opens a detail
 * screen for the record that is tapped. onCreateView inflates the layout, sets the host
 * MainActivity's title, wires the list to an adapter and to this fragment as listener, then calls
 * startLoadMore. Each reload goes through initData, which sends an AppealListTask with form type
 * "T". The task's listener parses the SOAP result into AppealEvectionTo objects, maps them to rows
 * and replaces the adapter contents. Tapping a row copies its fields into an
 * AppealEvectionIntentTo for AppealEvectionDetailActivity, and coming back from that screen
 * reloads the list.
 */
package com.beldavo.app.appeal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import com.beldavo.adapter.AppealEvectionAdapter;
import com.beldavo.app.appeal.detail.AppealEvectionDetailActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealEvectionItem;
import com.beldavo.params.AppealListParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.AppealListTask;
import com.beldavo.to.AppealEvectionTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.AppealEvectionIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the row click handler, through setItemClick(this), and the pull listener, so rows
 * and list gestures all call back into this fragment.
 */
public class AppealEvectionActivity extends Fragment implements AppealEvectionItem.ItemClick,
		PullListView.IXListViewListener {

	private PullListView mListView;
	private LayoutAnimationController mController;
	private AppealEvectionAdapter adapter;
	private List<Item> items;
	private MainActivity parentActivity;
	private View parentView;
	private Context context;
	/**
	 * Task and params are rebuilt on every load, so these fields hold only the most recent
	 * request.
	 */
	private AppealListTask mAppealTask;
	private AppealListParamTo mParamTo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_appeal_evection,
				container, false);
		// Captured before the init steps because the title lookup, the adapter and the request
		// params all use it.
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
				R.string.evection_appeal_title));
		parentActivity.isShiftView(View.GONE);
	}

	private void initView() {
		mListView = (PullListView) parentView
				.findViewById(R.id.appeal_evection_apply_listview);
	}

	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new AppealEvectionAdapter(context, items);
		// Asks the adapter to notify on change, so the clear and insert calls in the listener need
		// no separate notify.
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		// Users get pull-down refresh only; pull-up loading stays off and is switched off again
		// after each successful load.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}

	private void initListViewListener() {
		mListView.setXListViewListener(this);
	}

	private void initData() {
		mParamTo = new AppealListParamTo();
		mParamTo.setContext(context);
		mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		// Form type "T" is the only thing that sets this request apart from the sibling fragments,
		// which send "E" and "L" to the same task.
		mParamTo.setFormType("T");
		mAppealTask = new AppealListTask();
		// Start AppealListTask
		mAppealTask.execute(mParamTo);
		// task callback
		mAppealTask.setListener(EvectionAppealListener);
	}

	/**
	 * Runs when the task finishes. A null result gives a long toast and no rows, because every
	 * caller of initData has already cleared the adapter.
	 */
	private ITaskListener<Object> EvectionAppealListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// stop loading
			mListView.stopLoadMore();
			// Both indicators are stopped before the null check, so the failure path also ends
			// loading, whichever gesture started it.
			mListView.stopRefresh();
			// datas is null
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "请求失败");
			} else {
				List<AppealEvectionTo> mEvectionTos = SoapService
						.getAppealEvectionList(result.toString());
				List<Item> list = new ArrayList<Item>();
				setDataToView(list, mEvectionTos);
				// The adapter is cleared here, so inserting at 0 keeps the rows in response order.
				adapter.clear();
				adapter.insert(list, 0);
				mListView.setPullLoadEnable(false);
			}
		}
	};

	/**
	 * Appends one AppealEvectionItem per transfer object, in response order, to mItems; an empty
	 * response adds no rows, and mEvectionTos must not be null.
	 */
	private void setDataToView(List<Item> mItems,
			List<AppealEvectionTo> mEvectionTos) {
		for (AppealEvectionTo evectionTo : mEvectionTos) {
			AppealEvectionItem item = new AppealEvectionItem();
			item.setPhotoUrl(evectionTo.getPhotoUrl());
			item.setWKI_Id(evectionTo.getWKI_Id());
			item.setPRI_Id(evectionTo.getPRI_Id());
			item.setEmpName(evectionTo.getEmpName());
			item.setDeptName(evectionTo.getDeptName());
			item.setEmpId(evectionTo.getEmpId());
			item.setJobName(evectionTo.getJobName());
			item.setApplyDate(evectionTo.getApplyDate());
			item.setDestinationClient(evectionTo.getDestinationClient());
			item.setEndDateTime(evectionTo.getEndDateTime());
			item.setPurpose(evectionTo.getPurpose());
			item.setStartDateTime(evectionTo.getStartDateTime());
			item.setTotalHours(evectionTo.getTotalHours());
			item.setTravelName(evectionTo.getTravelName());
			item.setCustomer(evectionTo.getCustomer());
			item.setTripDescription(evectionTo.getTripDescription());
			item.setItemClick(this);
			mItems.add(item);
		}
	}

	/**
	 * Clears the rows at once and reloads; the list stays empty until the task answers.
	 */
	@Override
	public void onRefresh() {
		adapter.clear();
		initData();
	}

	/**
	 * Does the same as onRefresh: a full reload with no paging.
	 */
	@Override
	public void onLoadMore() {
		adapter.clear();
		initData();
	}

	@Override
	public void onItemClick(AppealEvectionItem item) {
		AppealEvectionIntentTo intentTo = new AppealEvectionIntentTo();
		intentTo.setApplyDate(item.getApplyDate());
		intentTo.setDeptName(item.getDeptName());
		intentTo.setDestinationClient(item.getDestinationClient());
		intentTo.setEmpId(item.getEmpId());
		intentTo.setEmpName(item.getEmpName());
		intentTo.setEndDateTime(item.getEndDateTime());
		intentTo.setJobName(item.getJobName());
		intentTo.setPRI_Id(item.getPRI_Id());
		intentTo.setPurpose(item.getPurpose());
		intentTo.setStartDateTime(item.getStartDateTime());
		intentTo.setTotalHours(item.getTotalHours());
		intentTo.setTravelName(item.getTravelName());
		intentTo.setWKI_Id(item.getWKI_Id());
		intentTo.setCustomer(item.getCustomer());
		intentTo.setTripDescription(item.getTripDescription());
		Intent intent = new Intent(context, AppealEvectionDetailActivity.class);
		intent.putExtra("EVECTION_DETAIL", intentTo);
		// Request code 0 is the value onActivityResult checks to trigger a reload.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for request code 0 whatever the result code, cancel included, and super is
		// always called.
		if (requestCode == 0) {
			adapter.clear();
			initData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
