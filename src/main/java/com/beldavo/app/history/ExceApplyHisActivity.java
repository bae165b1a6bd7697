/*
 * Lists ExceApplyHisTo records from the server as a pull-to-refresh list in a Fragment, and opens
 * ExceApplyHisDetail for a tapped row. initData sends a HisParamTo with type "E" through
 * GetHisFormTask. hisListener parses the reply with SoapService.getExceAppliHisList, and
 * setValueToView builds one ExceApplyHisItem per record, with a status flag derived from the
 * status text, before the rows are inserted at the top of the adapter. mHisTask is checked by
 * onRefresh and onLoadMore so that they do not start a request while one is unfinished. A
 * RESULT_OK return from the detail screen clears and reloads the list. onCreateView must run
 * before any callback, since it creates mListView and adapter.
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

import com.beldavo.adapter.ExceApplyHisAdapter;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.history.detail.ExceApplyHisDetail;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.ExceApplyHisItem;
import com.beldavo.params.HisParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.GetHisFormTask;
import com.beldavo.to.ExceApplyHisTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.ExceApplyHisIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class ExceApplyHisActivity extends Fragment implements ExceApplyHisItem.ItemClick,
		PullListView.IXListViewListener {

	private View parentView ;

	private PullListView mListView;

	private LayoutAnimationController mController;

	private List<Item> items;

	/**
	 * Request parameters, rebuilt on each initData call.
	 */
	private HisParamTo mHisTo;

	/**
	 * Latest request task, whose status gates onRefresh and onLoadMore.
	 */
	private GetHisFormTask mHisTask;

	private ExceApplyHisAdapter adapter;

	private MainActivity parentActivity;

	private Context context;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_exce_apply_history, container, false);
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		// Nothing is fetched in this method; rows arrive only after a callback calls initData.
		mListView.startLoadMore();
		return parentView;
	}

	private void initParentView() {
		// Only MainActivity has a title bar for the page; the tab screens set their own.
		if (getActivity() instanceof MainActivity) {
			parentActivity = (MainActivity) getActivity();
			parentActivity.initTitle(StringUtil.getResources(context, R.string.home_exce_apply_his));
			parentActivity.isShiftView(View.GONE);
		}
	}

	private void initView() {
		mListView = (PullListView) parentView.findViewById(R.id.exce_apply_history_listview);
	}

	/**
	 * Refresh by pulling down is the only gesture enabled; pull-up loading stays off here and
	 * after each reply.
	 */
	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new ExceApplyHisAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}

	private void initListViewListener() {
		mListView.setXListViewListener(this);
	}

	/**
	 * A new task is made per call because an AsyncTask runs only once. Type "E" is what separates
	 * this request from LeaveApplyHisActivity's, which uses the same task and parameter class with
	 * "L".
	 */
	private void initData() {
		mHisTo = new HisParamTo();
		mHisTo.setSessionid(LoginUserInfo.getInstance().getSessionId());
		mHisTo.setType("E");
		mHisTo.setContext(context);
		mHisTask = new GetHisFormTask();
		mHisTask.execute(mHisTo);
		mHisTask.setListener(hisListener);

	}

	private ITaskListener<Object> hisListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// Both indicators stop on every reply, whichever gesture began the load.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// A null result shows the network-error text as a long toast and leaves the current
			// rows in place.
			if(CommonUtils.isNull(result)){
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.net_exception));
			}else{
				List<ExceApplyHisTo> mHisTos = SoapService.getExceAppliHisList(result.toString());
				List<Item> list = new ArrayList<Item>();
				setValueToView(list ,mHisTos);
				// Rows are put at index 0. Refresh and a reload from the detail screen clear the
				// adapter first, so in those cases only this reply is shown.
				adapter.insert(list, 0);
				mListView.setPullLoadEnable(false);
			}
		};
	};

	/**
	 * An empty itemList adds nothing. The loop expects the parser to return a list, not null.
	 */
	private void setValueToView(List<Item> list ,List<ExceApplyHisTo> itemList){
		for (ExceApplyHisTo exceApplyHisTo : itemList) {
			ExceApplyHisItem item = new ExceApplyHisItem();
			item.setExceApplyDate(exceApplyHisTo.getExceApplyDate());
			item.setExceApplyType(exceApplyHisTo.getExceApplyType());
			item.setExceScheduleType(exceApplyHisTo.getExceScheduleType());
			item.setExceCardTime(exceApplyHisTo.getExceCardTime());
			item.setExceRealCardTime(exceApplyHisTo.getExceRealCardTime());
			item.setExceApplyReason(exceApplyHisTo.getExceApplyReason());
			item.setExceOccurDate(exceApplyHisTo.getExceOccurDate());
			if(exceApplyHisTo.isHaveAtt()){
				item.setHaveAtt(true);
			}else{
				item.setHaveAtt(false);
			}
			item.setExceApplyStatus(exceApplyHisTo.getExceApplyStatus());
			// StatusID is derived from the status text. It is "0" when the text contains any of
			// the three words for complete, rejected or withdrawn, and "1" otherwise; a status
			// ending in 完成 gives "0". contains is called on the text, so it must not be null.
			if(exceApplyHisTo.getExceApplyStatus().contains("完成") || 
			   exceApplyHisTo.getExceApplyStatus().contains("驳回") ||
			   exceApplyHisTo.getExceApplyStatus().contains("撤回")){
				item.setExceApplyStatusID("0");
			}else{
				item.setExceApplyStatusID("1");
			}
			item.setProcessID(exceApplyHisTo.getProcessID());
			item.setRemark(exceApplyHisTo.getRemark());
			item.setModifiedPunchTime(exceApplyHisTo.getModifiedPunchTime());
			item.setContext(context);
			item.setItemClick(this);
			list.add(item); 
		}
	}

	@Override
	public void onRefresh() {
		// A load that is still PENDING or RUNNING fills the list itself, so no second request starts.
		if(mHisTask != null && mHisTask.getStatus() != AsyncTask.Status.FINISHED){
			// The spinner from this pull is stopped at once rather than left to wait on the load
			// already running.
			mListView.stopRefresh();
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
			return;
		}
		adapter.clear();
		initData();
	}

	@Override
	public void onLoadMore() {
		// While a task is unfinished, pulling up only shows the loading toast.
		if(mHisTask != null && mHisTask.getStatus() != AsyncTask.Status.FINISHED){
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
		}else{
			initData();
		}
	}

	@Override
	public void onItemClick(ExceApplyHisItem item) {
		ExceApplyHisIntentTo mIntentTo = new ExceApplyHisIntentTo();
		mIntentTo.setExceApplyDate(item.getExceApplyDate());
		mIntentTo.setExceOccurDate(item.getExceOccurDate());
		mIntentTo.setExceApplyType(item.getExceApplyType());
		mIntentTo.setExceScheduleType(item.getExceScheduleType());
		mIntentTo.setExceCardTime(item.getExceCardTime());
		mIntentTo.setExceRealCardTime(item.getExceRealCardTime());
		// ExceLast is not taken from the row; it is always sent as "0H".
		mIntentTo.setExceLast("0H");
		mIntentTo.setExceApplyReason(item.getExceApplyReason());
		mIntentTo.setHaveAtt(item.isHaveAtt());
		mIntentTo.setExceApplyStatus(item.getExceApplyStatus());
		mIntentTo.setExceApplyStatusID(item.getExceApplyStatusID());
		mIntentTo.setProcessID(item.getProcessID());
		mIntentTo.setRemark(item.getRemark());
		mIntentTo.setModifiedPunchTime(item.getModifiedPunchTime());
		// The copied fields travel under "exce_apply_intent_data". Request code 10000 is what
		// onActivityResult checks before reloading.
		Intent intent = new Intent(context,ExceApplyHisDetail.class);
		intent.putExtra("exce_apply_intent_data", mIntentTo);
		startActivityForResult(intent, 10000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result returns here without calling super; any other code reaches super
		// after the reload check.
		if(resultCode != Activity.RESULT_CANCELED){
			// reload the list when the detail screen reports RESULT_OK
			if(resultCode == Activity.RESULT_OK && requestCode == 10000){
				adapter.clear();
				initData();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
