/*
 * Shows the user's punch-exception application history in a pull-to-refresh list fragment and
 * opens a detail screen for a tapped row. The flow matches the overtime history screen: initData
 * starts a GetHisFormTask with type code "E", and hisListener parses the reply with
 * SoapService.getPunchHisList. setValueToView then turns each ExceApplyHisTo into a
 * PunchApplyHisItem, and the rows are inserted at the top of the adapter. Refresh and load-more
 * share the busy check on mHisTask, and a successful return from the detail screen clears the list
 * and reloads. Missing text fields are shown with the network-error string instead of being left
 * empty.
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

import com.beldavo.adapter.PunchApplyHisAdapter;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.history.detail.PunchApplyHisDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.PunchApplyHisItem;
import com.beldavo.params.HisParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.GetHisFormTask;
import com.beldavo.to.ExceApplyHisTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.PunchApplyHisIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class PunchApplyHisActivity extends Fragment implements PunchApplyHisItem.ItemClick,PullListView.IXListViewListener{
	private Context context;
	private PullListView mListView;
	private PunchApplyHisAdapter adapter;
	private List<Item> items;
	private LayoutAnimationController mController;
	private HisParamTo mHisTo;
	private GetHisFormTask mHisTask;
	private MainActivity parentActivity;
	private View parentView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_punch_apply_history,container, false);
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		// Nothing is fetched directly here, because initData is reached only through onLoadMore,
		// onRefresh and onActivityResult.
		mListView.startLoadMore();
		return parentView;
	}
	
	private void initParentView() {
		// Only MainActivity has a title bar for the page; the tab screens set their own.
		if (getActivity() instanceof MainActivity) {
			parentActivity = (MainActivity) getActivity();
			parentActivity.initTitle(StringUtil.getResources(context, R.string.home_punch_his_title));
			parentActivity.isShiftView(View.GONE);
		}
	}
	
	private void initView(){
		mListView=(PullListView) parentView.findViewById(R.id.punch_apply_history_listview);
	}
	
	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new PunchApplyHisAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		// Pull-up loading starts off and is switched off again after every reply, so
		// pull-to-refresh is the gesture that stays available.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}
	
	private void initData(){
		// Each call builds a new request with the current session id and type code "E", and stores
		// the new task in mHisTask for the busy checks.
		mHisTo=new HisParamTo();
		mHisTo.setSessionid(LoginUserInfo.getInstance().getSessionId());
		mHisTo.setType("E");
		mHisTo.setContext(context);
		mHisTask=new GetHisFormTask();
		mHisTask.execute(mHisTo);
		mHisTask.setListener(hisListener);
	}
	
	private ITaskListener<Object> hisListener=new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// Both indicators stop before the result is checked, so a failed fetch does not leave
			// a spinner running.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// A null result shows the network-error toast and keeps whatever rows are already
			// listed.
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context,StringUtil.getResources(context, R.string.net_exception));
				return;
			} 
			List<ExceApplyHisTo> mHisTos=SoapService.getPunchHisList(result.toString());
			List<Item> list = new ArrayList<Item>();
			setValueToView(list,mHisTos);
			// Rows are inserted at position 0, above existing rows; only refresh and detail
			// returns clear the adapter first.
			adapter.insert(list, 0);
			mListView.setPullLoadEnable(false);
		}	
	};

	/**
	 * There is no null or empty check here: an empty list adds no rows, a null list cannot be
	 * iterated, and every record's status is read with contains, so each status must be non-null.
	 */
	private void setValueToView(List<Item> list,List<ExceApplyHisTo> itemList){
		PunchApplyHisItem item;
		for(ExceApplyHisTo exceApplyHisTo:itemList){
			item = new PunchApplyHisItem();
			item.setPunchApplyDate(exceApplyHisTo.getExceApplyDate());
			// Each of the five text fields falls back to the net_exception string when
			// CommonUtils.isNull reports it missing, and that text is then also passed on to the
			// detail screen.
			if(CommonUtils.isNull(exceApplyHisTo.getExceScheduleType())){
				item.setPunchApplySchedule(StringUtil.getResources(context, R.string.net_exception));
			}else{
				item.setPunchApplySchedule(exceApplyHisTo.getExceScheduleType());
			}
			if(CommonUtils.isNull(exceApplyHisTo.getExceApplyType())){
				item.setPunchApplyType(StringUtil.getResources(context, R.string.net_exception));
			}else{
				item.setPunchApplyType(exceApplyHisTo.getExceApplyType());
			}
			if(CommonUtils.isNull(exceApplyHisTo.getExceCardTime())){
				item.setPunchApplyCardTime(StringUtil.getResources(context, R.string.net_exception));
			}else{
				item.setPunchApplyCardTime(exceApplyHisTo.getExceCardTime());
			}
			if(CommonUtils.isNull(exceApplyHisTo.getExceApplyReason())){
				item.setPunchApplyReason(StringUtil.getResources(context, R.string.net_exception));
			}else{
				item.setPunchApplyReason(exceApplyHisTo.getExceApplyReason());
			}
			if(CommonUtils.isNull(exceApplyHisTo.getExceOccurDate())){
				item.setPunchOccurDate(StringUtil.getResources(context, R.string.net_exception));
			}else{
				item.setPunchOccurDate(exceApplyHisTo.getExceOccurDate());
			}
			// The attachment flag, status, process id, remark and modified punch time are copied
			// as they are, with no fallback.
			item.setHaveAtt(exceApplyHisTo.isHaveAtt());
			item.setPunchApplyStatus(exceApplyHisTo.getExceApplyStatus());
			// completed, rejected or withdrawn forms are closed ("0"), all others are open ("1")
			if(exceApplyHisTo.getExceApplyStatus().contains("完成")||exceApplyHisTo.getExceApplyStatus().contains("驳回")||exceApplyHisTo.getExceApplyStatus().contains("撤回")){
				item.setPunchApplyStatusID("0");
			}else{
				item.setPunchApplyStatusID("1");
			}
			item.setProcessID(exceApplyHisTo.getProcessID());
			item.setRemark(exceApplyHisTo.getRemark());
			item.setModifiedPunchTime(exceApplyHisTo.getModifiedPunchTime());
			// This relies on context, the host activity, which onCreateView sets before any request
			// is started.
			item.setOnTouchListener(((BaseActivity) context).onTouchEvent());
			// Each row calls back into onItemClick on this fragment.
			item.setItemClick(this);
			list.add(item);
		}
	}

	private void initListViewListener(){
		this.mListView.setXListViewListener(this);
	}
	
	@Override
	public void onRefresh() {
		// A task that exists and is not FINISHED blocks the refresh; the refresh indicator is
		// stopped and the old rows stay.
		if(mHisTask != null && mHisTask.getStatus() != AsyncTask.Status.FINISHED){
			mListView.stopRefresh();
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
			return;
		}
		// Clearing first makes the reply replace the list instead of adding to it.
		adapter.clear();
		initData();
	}

	@Override
	public void onLoadMore() {
		// Same busy check as onRefresh, but without clearing, so a load-more reply goes above the
		// current rows.
		if(mHisTask!=null&&mHisTask.getStatus()!=AsyncTask.Status.FINISHED){
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
		}else{
			initData();
		}
	}

	@Override
	public void onItemClick(PunchApplyHisItem item) {
		// Copies every row field, including fallback texts and the open/closed status code, into a
		// transfer object that the detail screen receives under the key "punch_apply_intent_data".
		PunchApplyHisIntentTo mIntentTo=new PunchApplyHisIntentTo();
		mIntentTo.setPunchApplyDate(item.getPunchApplyDate());
		mIntentTo.setPunchApplySchedule(item.getPunchApplySchedule());
		mIntentTo.setPunchApplyType(item.getPunchApplyType());
		mIntentTo.setPunchOccurDate(item.getPunchOccurDate());
		mIntentTo.setPunchApplyCardTime(item.getPunchApplyCardTime());
		mIntentTo.setPunchApplyReason(item.getPunchApplyReason());
		mIntentTo.setPunchApplyStatus(item.getPunchApplyStatus());
		mIntentTo.setPunchApplyStatusID(item.getPunchApplyStatusID());
		mIntentTo.setHaveAtt(item.isHaveAtt());
		mIntentTo.setProcessID(item.getProcessID());
		mIntentTo.setRemark(item.getRemark());
		mIntentTo.setModifiedPunchTime(item.getModifiedPunchTime());
		Intent intent=new Intent(context,PunchApplyHisDetailActivity.class);
		intent.putExtra("punch_apply_intent_data", mIntentTo);
		// Request code 10000 is the value onActivityResult matches before reloading.
		startActivityForResult(intent,10000);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 0 is Activity.RESULT_CANCELED; a cancelled detail screen returns here without reloading
		// and without calling super.
		if (resultCode == 0)
			return;
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 10000) {
			// Clearing before initData makes the reloaded reply replace the old rows.
			adapter.clear();
			initData();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	};
}
