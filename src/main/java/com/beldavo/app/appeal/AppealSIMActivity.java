/*
 * Shows a pull-to-refresh list of phone-change (SIM) requests inside MainActivity and opens a
 * detail screen for the row tapped. Every fetch goes through initData, which is reached only from
 * onRefresh, onLoadMore or a RESULT_OK return from the detail screen, and each of those clears the
 * adapter first. Unlike the other appeal lists, it uses SIMTask with only a session id.
 * simListener parses the response with SoapService into SIMIntentTo records and replaces the
 * adapter contents with one SIMItem per record.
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

import com.beldavo.adapter.AppealSIMAdapter;
import com.beldavo.app.appeal.detail.AppealSIMDetailActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.SIMItem;
import com.beldavo.params.SIMParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.SIMTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.SIMIntentTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述:(换机申请单-申辩)
 */

public class AppealSIMActivity extends Fragment implements SIMItem.ItemClick ,PullListView.IXListViewListener{

	private MainActivity parentActivity;
	private PullListView  mListView ;
	private LayoutAnimationController mController;
	private AppealSIMAdapter adapter;
	/**
	 * Empty backing list given to the adapter; after that, the contents change only through
	 * adapter.clear and adapter.insert.
	 */
	private List<Item> items;
	private View parentView;
	private Context context;
	private SIMTask simTask;
	/**
	 * Rebuilt together with simTask on every initData call, so both fields hold only the latest
	 * request.
	 */
	private SIMParamTo mParamTo;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_appeal_sim_apply, container, false);
		// context must be set before initParentView and initListView, which use it for the title
		// string and the adapter.
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		mListView.startLoadMore();
		return parentView;
	}
	
	/**
	 * init SIMActivity parent activity
	 */
	private void  initParentView(){
		// The cast requires the host activity to be MainActivity; any other host throws
		// ClassCastException here.
		parentActivity = (MainActivity)getActivity();
		parentActivity.initTitle(StringUtil.getResources(context, R.string.sim_sign));
		parentActivity.isShiftView(View.GONE);
	}

	/**
	 * init SIMActivity view
	 */
	private void  initView(){
		mListView = (PullListView) parentView.findViewById(R.id.appeal_sim_apply_listview);
	}
	
	/**
	 * 
	 * @描述:(init SIMActivity listview )
	 */
	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new AppealSIMAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		// Load-more stays off because each response replaces the whole list, so only
		// pull-to-refresh is offered.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}

	/**
	 * 
	 * @描述:(init SIMActivity listview listener)
	 */
	private void initListViewListener(){
		mListView.setXListViewListener(this);
	}
	/**
	 * 
	 * @描述:(init SIMActivity data )
	 */
	private void initData() {
		// The request carries only the session id, read from LoginUserInfo at call time; no form
		// type is sent.
		mParamTo = new SIMParamTo();
		mParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
		mParamTo.setContext(context);
		simTask = new SIMTask();
		simTask.execute(mParamTo);
		simTask.setListener(simListener);
	}
	
	private ITaskListener<Object> simListener=new TaskListener<Object>(){

		@Override
		public void onPostExecute(Object result) {
			// Both indicators stop before the null check, so a null result still ends the spinner
			// and, since callers cleared the adapter, leaves the list empty.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			if(!CommonUtils.isNull(result)){
				// The records are parsed straight into SIMIntentTo, the same type later sent to
				// the detail screen.
				List<SIMIntentTo> mSIMTos=SoapService.getSIMList(result.toString());
				List<Item> mItems = new ArrayList<Item>();
				setDataToView(mItems, mSIMTos);
				// The adapter is cleared before inserting, so these items become the whole list even
				// when an earlier request also returns.
				adapter.clear();
				adapter.insert(mItems, 0);  
				mListView.setPullLoadEnable(false);
			}
		}
	};

	private void setDataToView(List<Item> mItems, List<SIMIntentTo> mSIMTos){
		SIMItem item;
		// Server order is kept: record n becomes row n.
		for(SIMIntentTo simTo : mSIMTos){
			item = new SIMItem();
			item.setToDoTitle(simTo.getToDoTitle());
			// Only the title is copied onto the item. The whole SIMIntentTo is attached because
			// onItemClick builds the detail data from it.
			item.setSimTo(simTo);
			item.setItemClick(this);
			mItems.add(item);
		}
	}
	
	@Override
	public void onItemClick(SIMItem item) {
		// A fresh SIMIntentTo is filled field by field instead of sending the stored record, so
		// only the fields listed here reach the detail screen.
		SIMIntentTo mIntentTo = new SIMIntentTo();
		SIMIntentTo mSimTo = item.getSimTo();
		mIntentTo.setTodoId(mSimTo.getTodoId());
		mIntentTo.setToDoTitle(mSimTo.getToDoTitle());
		mIntentTo.setEmpId(mSimTo.getEmpId());
		mIntentTo.setEmpName(mSimTo.getEmpName());
		mIntentTo.setPersonId(mSimTo.getPersonId());
		mIntentTo.setOldMobileId(mSimTo.getOldMobileId());
		mIntentTo.setOldPhoneModel(mSimTo.getOldPhoneModel());
		mIntentTo.setOldPhoneSysVer(mSimTo.getOldPhoneSysVer());
		mIntentTo.setOldSimCard(mSimTo.getOldSimCard());
		mIntentTo.setNewMobileId(mSimTo.getNewMobileId());
		mIntentTo.setNewPhoneModel(mSimTo.getNewPhoneModel());
		mIntentTo.setNewPhoneSysVer(mSimTo.getNewPhoneSysVer());
		mIntentTo.setNewSimCard(mSimTo.getNewSimCard());
		mIntentTo.setChangeReason(mSimTo.getChangeReason());
		mIntentTo.setIsVisible(mSimTo.getIsVisible());
		Intent intent = new Intent(context, AppealSIMDetailActivity.class);
		// The detail activity must read the extra under this same key.
		intent.putExtra("appeal_sim_intent_data", mIntentTo);
		// Using the Fragment's startActivityForResult delivers the result back to this fragment's
		// onActivityResult with request code 1518.
		this.startActivityForResult(intent, this.APPEAL_REQUEST_CODE); // result handle
	}

	// requestCode
	private final int APPEAL_REQUEST_CODE = 1518;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A signed change comes back with RESULT_OK: reload the list without it.
		if (resultCode == Activity.RESULT_OK && requestCode == APPEAL_REQUEST_CODE) {
			adapter.clear();
			initData();
		}
		// super is called for every result here, cancelled ones included.
		super.onActivityResult(requestCode, resultCode, data);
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
