/*
 * Lists the time segments of a leave request passed in through the intent, or shows a no-data
 * message when none came. init reads the list first, then either fills the ListView through
 * LeaveApplyTimeDetailAdapter or reveals listNoData.
 */
package com.beldavo.app.appeal.detail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.beldavo.adapter.LeaveApplyTimeDetailAdapter;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.AppealLeaveDetailTo;
import com.beldavo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假时间段详情
 * 
 */
@InjectLayer(R.layout.activity_leave_apply_time_detail)
public class AppealLeaveTimeDetailActivity extends BaseActivity {
	// 适配器
	private LeaveApplyTimeDetailAdapter mAdapter;
	List<AppealLeaveDetailTo> mTos;
	@InjectAll
	Views view;

	@InjectInit
	private void init() {
		initTransData();
		initListData();
	}

	/**
	 * 获取传递过来的值
	 */
	@SuppressWarnings("unchecked")
	private void initTransData() {
		try {
			// A missing extra leaves mTos null, which shows the empty message; a failed cast falls
			// back to an empty list rather than null.
			mTos = (List<AppealLeaveDetailTo>) getIntent()
					.getSerializableExtra(
							"appeal_leave_time_intent_data");
		} catch (Exception e) {
			mTos = new ArrayList<AppealLeaveDetailTo>();
		}
	}

	/**
	 * 初始化数据
	 */
	private void initListData() {
		if (CommonUtils.isNull(mTos)) {
			view.listNoData.setVisibility(View.VISIBLE);
		} else {
			mAdapter = new LeaveApplyTimeDetailAdapter();
			// The adapter gets this activity together with the segment list.
			mAdapter.setData(mTos, this);
			view.leaveApplyTimeList.setAdapter(mAdapter);
		}
	}

	/**
	 * Views
	 */
	class Views {
		ListView leaveApplyTimeList;
		TextView listNoData;
	}
}
