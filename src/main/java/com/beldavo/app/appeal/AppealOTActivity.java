/*
 * Shows a pull-to-refresh list of overtime appeal forms inside MainActivity and opens a detail
 * screen for the row tapped. Every fetch goes through initData, which is reached only from
 * onRefresh, onLoadMore or a RESULT_OK return from the detail screen, and each of those clears the
 * adapter first. AppealListTask hands the server response to appealInfoListener, which parses it
 * with SoapService, turns each record into an AppealOTItem in setDataToView and replaces the
 * adapter contents. Tapping a row copies its fields into an AppealOTIntentTo and starts
 * AppealOTDetailActivity for a result.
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

import com.beldavo.adapter.AppealOTAdapter;
import com.beldavo.app.appeal.detail.AppealOTDetailActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealOTItem;
import com.beldavo.params.AppealListParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.AppealListTask;
import com.beldavo.to.AppealOTTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.AppealOTIntentTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述:(加班单-申辩)
 */
public class AppealOTActivity extends  Fragment implements AppealOTItem.ItemClick,PullListView.IXListViewListener {

	private MainActivity parentActivity;
	private PullListView  mListView ;
	private LayoutAnimationController mController;
	private View parentView;
	private AppealOTAdapter adapter;
	/**
	 * Empty backing list given to the adapter; after that, the contents change only through
	 * adapter.clear and adapter.insert.
	 */
	private List<Item> items;
	private Context context;
	private AppealListParamTo 	mParamTo;
	/**
	 * A new parameter object and task are built on every initData call, so these fields hold only
	 * the latest request.
	 */
	private AppealListTask		mTask;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_appeal_ot_apply, container, false);
		// context must be set before initParentView and initListView, which use it for the title
		// string and the adapter.
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		// 自动加载
		mListView.startLoadMore();
		
		return parentView;
	}

	/**
	 * init AppealOTActivity parent
	 */
	private void  initParentView(){
		// The cast requires the host activity to be MainActivity; any other host throws
		// ClassCastException here.
		parentActivity = (MainActivity)getActivity();
		parentActivity.initTitle(StringUtil.getResources(context, R.string.ot_appeal));
		parentActivity.isShiftView(View.GONE);
	}

	private void initView() {
		mListView = (PullListView) parentView.findViewById(R.id.appeal_ot_apply_listview);
	}

	/**
	 * 
	 * @描述:(init listview)
	 */
	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new AppealOTAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		// Load-more stays off because each response replaces the whole list, so only
		// pull-to-refresh is offered.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}
	/**
	 * 
	 * @描述:(init listview listener)
	 */
	private void initListViewListener(){
		mListView.setXListViewListener(this);
	}
	/**
	 * 
	 * @描述:(initData )
	 */
	private void initData() {
		// The session id is read from LoginUserInfo at call time, not cached; form type "O" is the
		// only difference from the punch screen's request, which sends "E" to the same task.
		mParamTo=new AppealListParamTo();
		mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		mParamTo.setFormType("O");
		mParamTo.setContext(context);
		mTask = new AppealListTask();
		mTask.execute(mParamTo);
		mTask.setListener(appealInfoListener);
	}
	
	private ITaskListener<Object> appealInfoListener=new TaskListener<Object>(){

		@Override
		public void onPostExecute(Object result) {
			// Both indicators stop before the null check, so a null result still ends the spinner;
			// because callers cleared the adapter beforehand, the list is then left empty.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			if(!CommonUtils.isNull(result)){
				// The response text is parsed into one AppealOTTo per record.
				List<AppealOTTo> mLeaveTos=SoapService.getAppealOTList(result.toString());
				List<Item> mItems = new ArrayList<Item>();
				setDataToView(mItems, mLeaveTos);
				// The adapter is cleared here, so inserting at index 0 makes these items the whole
				// list, in server order.
				adapter.clear();
				adapter.insert(mItems, 0);
				mListView.setPullLoadEnable(false);
			}
		}
	};
	
	/**
	 * 
	 * @描述:(set data to view )
	 */
	private void setDataToView(List<Item> mItems, List<AppealOTTo> mOTTos){
		AppealOTItem item;
		// Server order is kept: record n becomes row n.
		for(AppealOTTo OTTo : mOTTos){
			item = new AppealOTItem();
			item.setPhotoUrl(OTTo.getPhotoUrl());
			item.setEmpName(OTTo.getEmpName());
			item.setEmpId(OTTo.getEmpId());
			item.setJobName(OTTo.getJobName());
			item.setApplyDate(OTTo.getApplyDate());
			item.setOverTimeDate(OTTo.getOverTimeDate());
			item.setStartTime(OTTo.getStartTime());
			item.setEndTime(OTTo.getEndTime());
			item.setTotalHours(OTTo.getTotalHours());
			item.setReason(OTTo.getReason());
			item.setHasAttachment(OTTo.getHasAttachment());
			item.setPRI_Id(OTTo.getPRI_Id());
			item.setWKI_Id(OTTo.getWKI_Id());
			item.setRemark(OTTo.getRemark());
			// Registering this fragment is what routes a row tap to onItemClick.
			item.setItemClick(this);
			mItems.add(item);
		}
	}
	
	@Override
	public void onItemClick(AppealOTItem item) {
		AppealOTIntentTo intentTo = new AppealOTIntentTo();
		intentTo.setApplyDate(item.getApplyDate());
		intentTo.setDeptName(item.getDeptName());
		intentTo.setEmpId(item.getEmpId());
		intentTo.setEmpName(item.getEmpName());
		intentTo.setOverTimeDate(item.getOverTimeDate());
		intentTo.setEndTime(item.getEndTime());
		intentTo.setHasAttachment(item.getHasAttachment());
		intentTo.setJobName(item.getJobName());
		intentTo.setPRI_Id(item.getPRI_Id());
		intentTo.setReason(item.getReason());
		intentTo.setRemark(item.getRemark());
		intentTo.setStartTime(item.getStartTime());
		intentTo.setToDoId(item.getToDoId());
		intentTo.setTotalHours(item.getTotalHours());
		intentTo.setWKI_Id(item.getWKI_Id());
		Intent intent = new Intent(context, AppealOTDetailActivity.class);
		intent.putExtra("appeal_ot_intent_data", intentTo); // put values into intent
		// Using the Fragment's startActivityForResult delivers the result back to this fragment's
		// onActivityResult with request code 1518.
		this.startActivityForResult(intent, this.APPEAL_REQUEST_CODE); // result handle
	}
	

	// requestCode
	private final int APPEAL_REQUEST_CODE = 1518;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 is Activity.RESULT_CANCELED, so backing out of the detail screen skips everything,
		// including the super call. Example: resultCode -1 (RESULT_OK) with requestCode 1518
		// reloads; resultCode 0 does nothing.
		if (resultCode != 0) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (requestCode == APPEAL_REQUEST_CODE) {
						adapter.clear();
						initData();
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data); 

		}

	}

	@Override
	public void onRefresh() {
		// Clearing first means the list shows empty until onPostExecute fills it.
		adapter.clear();
		initData();
	}

	@Override
	public void onLoadMore() {
		// Same full reload as onRefresh; no paging is done.
		adapter.clear();
		initData();
	}

	
}
