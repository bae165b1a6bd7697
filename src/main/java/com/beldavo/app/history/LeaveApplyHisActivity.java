/*
 * Lists LeaveApplyHisTo records from the server as a pull-to-refresh list in a Fragment, and opens
 * LeaveApplyHisDetailActivity for a tapped row. initData sends a HisParamTo with type "L" through
 * GetHisFormTask. hisListener parses the reply with SoapService.getLeaveApplyHisList, and
 * setValueToView maps each record to a LeaveApplyHisItem, deriving an attachment flag and a status
 * flag from text fields. onRefresh and onLoadMore use mHisTask's status to avoid starting a second
 * request. A RESULT_OK return from the detail screen clears and reloads the list. onCreateView
 * must run first, since it creates mListView and adapter for every later step.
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

import com.beldavo.adapter.LeaveApplyHisAdapter;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.history.detail.LeaveApplyHisDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.LeaveApplyHisItem;
import com.beldavo.params.HisParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.GetHisFormTask;
import com.beldavo.to.LeaveApplyHisTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.LeaveApplyHisIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class LeaveApplyHisActivity extends Fragment implements LeaveApplyHisItem.ItemClick,
		PullListView.IXListViewListener {

	private View parentView ;

	private PullListView mListView;

	private LayoutAnimationController mController;

	private List<Item> items;

	private HisParamTo mHisTo;

	/**
	 * Latest request task; its status decides whether a pull starts a new load.
	 */
	private GetHisFormTask mHisTask;

	/**
	 * Assigned only when the host is MainActivity, otherwise null.
	 */
	private MainActivity parentActivity;

	private Context context;

	private LeaveApplyHisAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_leave_apply_history, container, false);
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		// No request leaves from here; the list fills only after initData runs from a callback.
		mListView.startLoadMore();
		return parentView;
	}

	private void initParentView() {
		// Only MainActivity has a title bar for the page; the tab screens set their own.
		if (getActivity() instanceof MainActivity) {
			parentActivity = (MainActivity) getActivity();
			parentActivity.initTitle(StringUtil.getResources(context, R.string.home_leave_apply_his));
			parentActivity.isShiftView(View.GONE);
		}
	}

	private void initView() {
		mListView = (PullListView) parentView.findViewById(R.id.leave_apply_history_listview);
	}

	/**
	 * The adapter owns items from here on; refresh by pulling down is enabled and pull-up loading
	 * is not.
	 */
	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new LeaveApplyHisAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}

	private void initListViewListener() {
		mListView.setXListViewListener(this);
	}

	/**
	 * Builds a new task on every call, since an AsyncTask executes once. Type "L" with the session
	 * id selects this screen's records from the same task that the "E" screen uses.
	 */
	private void initData() {
		mHisTo = new HisParamTo();
		mHisTo.setSessionid(LoginUserInfo.getInstance().getSessionId());
		mHisTo.setType("L");
		mHisTo.setContext(context);
		mHisTask = new GetHisFormTask();
		mHisTask.execute(mHisTo);
		mHisTask.setListener(hisListener);
	}

	private ITaskListener<Object> hisListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// Each reply stops both indicators, whichever gesture began the load.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// On a null result the network-error toast is shown and the rows stay as they were.
			if(CommonUtils.isNull(result)){
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.net_exception));
			}else{
				List<LeaveApplyHisTo> mHisTos = SoapService.getLeaveApplyHisList(result.toString());
				List<Item> list = new ArrayList<Item>();
				setValueToView(list ,mHisTos);
				// Inserted at index 0; callers that reload clear the adapter beforehand, so the
				// list then shows only this reply.
				adapter.insert(list, 0);
				mListView.setPullLoadEnable(false);
			}
		};
	};

	/**
	 * One row per record. An empty list adds nothing, and the loop expects a list rather than null
	 * from the parser.
	 */
	private void setValueToView(List<Item> list ,List<LeaveApplyHisTo> itemList){
		for (LeaveApplyHisTo leaveApplyHisTo : itemList) {
			LeaveApplyHisItem item = new LeaveApplyHisItem();
			item.setApplyDate(leaveApplyHisTo.getApplyDate());
			item.setLeaveType(leaveApplyHisTo.getLeaveType());
			item.setLeaveApplyLast(leaveApplyHisTo.getLeaveApplyLast());
			item.setLeaveApplyPeriod(leaveApplyHisTo.getLeaveApplyPeriod());
			item.setLeaveApplyReason(leaveApplyHisTo.getLeaveApplyReason());
			// The attachment flag arrives as text. Only "1" gives true, and "0" or any other value
			// gives false; the text must not be null, since equals is called on it.
			if(leaveApplyHisTo.getIsHaveAtt().equals("1")){
				item.setHaveAtt(true);
			}else{
				item.setHaveAtt(false);
			}
			item.setAttID(leaveApplyHisTo.getAttID());
			item.setStatus(leaveApplyHisTo.getStatus());
			// StatusID is "0" when the status text contains any of the words for complete,
			// rejected or withdrawn, and "1" otherwise; for example, a status containing 驳回 gives
			// "0".
			if(leaveApplyHisTo.getStatus().contains("完成") || 
			   leaveApplyHisTo.getStatus().contains("驳回") ||
			   leaveApplyHisTo.getStatus().contains("撤回")){
				item.setStatusID("0");
			}else{
				item.setStatusID("1");
			}
			item.setPrcessID(leaveApplyHisTo.getPrcessID());
			// LeaveTimeText is stored as the row's sort field, which onItemClick passes on as
			// LeaveSort.
			item.setLeaveApplySort(leaveApplyHisTo.getLeaveTimeText());
			item.setReMark(leaveApplyHisTo.getReMark());
			item.setLeaveModeUnit(leaveApplyHisTo.getLeaveModeUnit());
			item.setmItemClick(this);
			list.add(item);
		}
	}

	@Override
	public void onItemClick(LeaveApplyHisItem item) {
		LeaveApplyHisIntentTo intentTo = new LeaveApplyHisIntentTo();
		intentTo.setApplyDate(item.getApplyDate());
		intentTo.setLeaveType(item.getLeaveType());
		intentTo.setLeaveApplyPeriod(item.getLeaveApplyPeriod());
		intentTo.setLeaveApplyLast(item.getLeaveApplyLast());
		intentTo.setLeaveApplyReason(item.getLeaveApplyReason());
		intentTo.setAttID(item.getAttID());
		intentTo.setStatus(item.getStatus());
		intentTo.setStatusID(item.getStatusID());
		intentTo.setPrcessID(item.getPrcessID());
		intentTo.setHaveAtt(item.isHaveAtt());
		intentTo.setLeaveSort(item.getLeaveApplySort());
		intentTo.setReMark(item.getReMark());
		intentTo.setLeaveModeUnit(item.getLeaveModeUnit());
		// The fields go under "leave_apply_intent_data". Request code 10000 is what
		// onActivityResult matches before it reloads.
		Intent intent = new Intent(context,LeaveApplyHisDetailActivity.class);
		intent.putExtra("leave_apply_intent_data", intentTo);
		startActivityForResult(intent, 10000);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results stop here, skipping super as well.
		if(resultCode != Activity.RESULT_CANCELED){
			// reload the list when the detail screen reports RESULT_OK
			if(resultCode == Activity.RESULT_OK && requestCode == 10000){
				adapter.clear();
				initData();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRefresh() {
		// A load that is pending or running already fills the list, so this pull only stops its
		// own spinner and shows the loading toast.
		if(mHisTask != null && mHisTask.getStatus() != AsyncTask.Status.FINISHED){
			mListView.stopRefresh();
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
			return;
		}
		adapter.clear();
		initData();
	}

	@Override
	public void onLoadMore() {
		// Pulling up during an unfinished load just shows the loading toast.
		if(mHisTask != null && mHisTask.getStatus() != AsyncTask.Status.FINISHED){
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
		}else{
			initData();
		}
	}
}
