/*
 * Shows the signed-in user's overtime application history as a pull-to-refresh list inside a
 * fragment, and opens a detail screen for a tapped row. Every fetch goes through initData, which
 * builds a session-bearing request and runs a GetHisFormTask. The task's listener parses the reply
 * with SoapService, turns each record into an OtApplyHisItem in setValueToView, and inserts the
 * rows at the top of the adapter. Refresh, load-more and a successful return from the detail
 * screen all reach initData, and refresh and load-more refuse to start while the task held in
 * mHisTask has not finished.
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

import com.beldavo.adapter.OtApplyHisAdapter;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.history.detail.OtApplyHisDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.OtApplyHisItem;
import com.beldavo.params.HisParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.GetHisFormTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.OtApplyHisTo;
import com.beldavo.to.intent.OtApplyHisIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class OtApplyHisActivity extends Fragment implements OtApplyHisItem.ItemClick,PullListView.IXListViewListener{
	private Context context;
	private PullListView mListView;
	private OtApplyHisAdapter adapter;
	private List<Item> items;
	private LayoutAnimationController mController;
	private HisParamTo mHisTo;
	private GetHisFormTask mHisTask;
	private MainActivity parentActivity;
	private View parentView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in parentView because initView looks up the list inside it
		// before the view is returned.
		parentView=inflater.inflate(R.layout.activity_ot_apply_history, container, false);
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		// No request starts directly here: initData is private and is reached only from
		// onLoadMore, onRefresh and onActivityResult.
		mListView.startLoadMore();
		return parentView;
	}
	
	private void initParentView(){
		// Only MainActivity has a title bar for the page; the tab screens set their own.
		if (getActivity() instanceof MainActivity) {
			parentActivity = (MainActivity) getActivity();
			parentActivity.initTitle(StringUtil.getResources(context, R.string.home_ot_apply_his));
			parentActivity.isShiftView(View.GONE);
		}
	}
	
	private void initView(){
		mListView=(PullListView) parentView.findViewById(R.id.ot_apply_history_listview);
	}
	
	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new OtApplyHisAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		// Pull-up loading is off and pull-to-refresh is on; the listener turns pull-up loading off
		// again after each reply.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}
	
	private void initListViewListener(){
		this.mListView.setXListViewListener(this);
	}
	
	private void initData(){
		// A fresh request is built on every call with the current session id and the type code
		// "O", and the new task replaces mHisTask so the busy checks see the latest fetch.
		mHisTo=new HisParamTo();
		mHisTo.setSessionid(LoginUserInfo.getInstance().getSessionId());
		mHisTo.setType("O");
		mHisTo.setContext(context);
		mHisTask=new GetHisFormTask();
		mHisTask.execute(mHisTo);
		mHisTask.setListener(hisListener);
	}
	
	
	private ITaskListener<Object> hisListener=new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// Both indicators are stopped first, so the spinner ends on success and on failure
			// alike.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// A null result counts as a network error: a toast is shown and the rows already in
			// the adapter stay as they are.
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context,StringUtil.getResources(context, R.string.net_exception));
				return;
			} 
			List<OtApplyHisTo> mHisTos=SoapService.getOtApplyHisList(result.toString());
			List<Item> list = new ArrayList<Item>();
			setValueToView(list,mHisTos);
			// New rows go in at position 0, ahead of any existing rows; refresh and detail returns
			// clear the adapter first, but load-more does not.
			adapter.insert(list, 0);
			mListView.setPullLoadEnable(false);
		}	
	};
	
	private void setValueToView(List<Item> list,List<OtApplyHisTo> itemList){
		// A null or empty record list leaves list unchanged, so the listener then inserts nothing.
		if(CommonUtils.isNull(itemList)||itemList.size()<=0){
			return;
		}
		OtApplyHisItem item;
		for(OtApplyHisTo leaveApplyHisTo:itemList){
			item = new OtApplyHisItem();
			item.setOtApplyDate(leaveApplyHisTo.getOtApplyDate());
			item.setOtApplyLast(leaveApplyHisTo.getOtApplyLast());
			item.setOtApplyPeriod(leaveApplyHisTo.getOtApplyPeriod());
			item.setOtApplyReason(leaveApplyHisTo.getOtApplyReason());
			// Only the exact string "1" marks an attachment; any other value, such as "0", gives
			// false.
			if(leaveApplyHisTo.getIsHaveAtt().equals("1")){
				item.setOtApplyIsHaveAtt(true);
			}else{
				item.setOtApplyIsHaveAtt(false);
			}
			item.setOtApplyIsHaveAttCode(leaveApplyHisTo.getAttID());
			// completed, rejected or withdrawn forms are closed ("0"), all others are open ("1")
			if(leaveApplyHisTo.getStatus().contains("完成")||leaveApplyHisTo.getStatus().contains("驳回")||leaveApplyHisTo.getStatus().contains("撤回")){
				item.setOtApplyStatusCode("0");
			}else{
				item.setOtApplyStatusCode("1");
			}
			item.setOtApplyStatus(leaveApplyHisTo.getStatus());
			item.setPrcessID(leaveApplyHisTo.getPrcessID());
			item.setOTType(leaveApplyHisTo.getOTType());
			item.setRemark(leaveApplyHisTo.getRemark());
			item.setmItemClick(this);
			list.add(item);
		}
	 }
	

	@Override
	public void onItemClick(OtApplyHisItem item) {
		// Copies each row field, including the derived attachment flag and open/closed code, into
		// a transfer object that the detail screen receives under the key "ot_apply_intent_data".
		OtApplyHisIntentTo intentTo=new OtApplyHisIntentTo();
		intentTo.setApplyDate(item.getOtApplyDate());
		intentTo.setOtPeriod(item.getOtApplyPeriod());
		intentTo.setOtLast(item.getOtApplyLast());
		intentTo.setOtReason(item.getOtApplyReason());
		intentTo.setAttID(item.getOtApplyIsHaveAttCode());
		intentTo.setStatus(item.getOtApplyStatus());
		intentTo.setStatusID(item.getOtApplyStatusCode());
		intentTo.setPrcessID(item.getPrcessID());
		intentTo.setHaveAtt(item.isOtApplyIsHaveAtt());
		intentTo.setOTType(item.getOTType());
		intentTo.setRemark(item.getRemark());
		
		Intent intent=new Intent(context,OtApplyHisDetailActivity.class);
		intent.putExtra("ot_apply_intent_data", intentTo);
		// Request code 10000 is the value onActivityResult checks before reloading.
		startActivityForResult(intent,10000);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 0 is Activity.RESULT_CANCELED, so a cancelled detail screen returns here without
		// reloading and without calling super.
		if (resultCode == 0)
			return;
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 10000) {
			// Clearing before initData makes the new reply replace the list instead of stacking
			// above the old rows.
			adapter.clear();
			initData();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	};

	@Override
	public void onRefresh() {
		// A task that exists and is PENDING or RUNNING blocks the refresh; the refresh indicator
		// is stopped so it does not keep spinning, and the old rows stay.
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
		// Uses the same busy check as onRefresh but does not clear the adapter, so a load-more
		// reply is inserted above the current rows.
		if(mHisTask!=null&&mHisTask.getStatus()!=AsyncTask.Status.FINISHED){
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
		}else{
			initData();
		}
	}
}
