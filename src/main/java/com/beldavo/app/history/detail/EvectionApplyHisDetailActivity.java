/*
 * Shows one travel application passed in through the launching intent, then fetches its plan
 * entries from the service and adds one clickable row for each entry. init reads the extra, fills
 * the text fields and sets the cancel button's state, then starts the detail task keyed by the
 * record's priId. Tapping a row opens the plan screen for that entry. When the cancel window
 * returns OK for request 10010, this screen reports RESULT_OK to its caller and closes.
 */
package com.beldavo.app.history.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.apply.EvectionApplyPlanActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AppealEvectionDetailParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindAppealEvectionDetailTask;
import com.beldavo.to.intent.EvectionApplyHisIntentTo;
import com.beldavo.to.intent.EvectionPlanDetailIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.popupwindow.CancleApplyWin;

import java.util.List;

/**
 * 出差历史申请明细页面
 */
@InjectLayer(R.layout.activity_evection_apply_his_detail)
public class EvectionApplyHisDetailActivity extends BaseActivity {
	@InjectAll
	Views view;
	/**
	 * 上文视图对象
	 */
	private Context context;
	/**
	 * 出差历史申请传输对象
	 */
	private EvectionApplyHisIntentTo intentTo;
	/**
	 * 出差计划详情传输参数传输对象
	 */
	private AppealEvectionDetailParamTo mParamTo;
	/**
	 * 出差计划详情查询异步任务
	 */
	private FindAppealEvectionDetailTask mDetailTask;

	@InjectInit
	private void init() {
		context = this;
		// Intent data must be read first, because both following steps branch on whether intentTo
		// is null.
		initIntentData();
		initData();
		initAppealEvectionDetail();
	}

	/**
	 * 获取传输对象
	 */
	private void initIntentData() {
		// A missing extra yields null, and an extra of another type throws ClassCastException,
		// which is caught here, so both cases leave intentTo null for the later checks.
		try {
			intentTo = (EvectionApplyHisIntentTo) getIntent()
					.getSerializableExtra("EVECTION_HIS_DETAIL");
		} catch (Exception e) {
			intentTo = null;
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// With no record, only a toast is shown: fields keep their layout defaults and the screen
		// stays open.
		if (CommonUtils.isNull(intentTo)) {
			AlertUtil.toastLong(context, "加载失败...");
		} else {
			// The customer row is hidden when CommonUtils.isNull flags the customer; its text is
			// still set below.
			if (CommonUtils.isNull(intentTo.getCustomer())) {
				view.evectionCustomerLyt.setVisibility(View.GONE);
			}
			view.evectionSort.setText(intentTo.getTravelName());
			view.evectionStartDate.setText(intentTo.getStartDateTime());
			view.evectionEndDate.setText(intentTo.getEndDateTime());
			view.evectionLast.setText(intentTo.getTotalHours());
			view.evectionPurpose.setText(intentTo.getDestination());
			view.evectionCustormer.setText(intentTo.getPurpose());
			view.evectionCustomer.setText(intentTo.getCustomer());
			view.evectionTripDesc.setText(intentTo.getTripDescription());
			// 撤销按钮
			if (!intentTo.getApproveState().equals("审批中")) {
				view.evectionApplyCancle
						.setBackgroundResource(R.drawable.bg_color_deep_grey);
				view.evectionApplyCancle.setOnClickListener(null);
			}
		}
	}

	/**
	 * 初始化出差计划详情
	 */
	private void initAppealEvectionDetail() {
		// The detail query needs priId; without it a toast is shown and no spinner is started.
		if (!CommonUtils.isNull(intentTo)
				&& !CommonUtils.isNull(intentTo.getPriId())) {
			mParamTo = new AppealEvectionDetailParamTo();
			mParamTo.setContext(context);
			mParamTo.setPriId(intentTo.getPriId());
			// The spinner is stopped in appealEvectionDetailListener.onPostExecute on both success
			// and failure.
			LoadingUtils.startLoading(context, null);
			mDetailTask = new FindAppealEvectionDetailTask();
			mDetailTask.execute(mParamTo);
			mDetailTask.setListener(appealEvectionDetailListener);
		} else {
			AlertUtil.toastLong(context, "数据加载失败");
		}
	}

	/**
	 * Stops the spinner first, then appends one row per parsed entry to evectionPlanDetailLyt in
	 * list order; a null result only shows a toast.
	 */
	private ITaskListener<Object> appealEvectionDetailListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "数据请求失败");
			} else {
				List<EvectionPlanDetailIntentTo> mTos = SoapService
						.findEvectionPlanDetail(result.toString());
				for (EvectionPlanDetailIntentTo evectionPlanDetailIntentTo : mTos) {
					view.evectionPlanDetailLyt
							.addView(initEvectionPlanDetailView(evectionPlanDetailIntentTo));
				}
			}
		}

	};

	/**
	 * 封装显示数据
	 * 
	 * @param intentTo
	 * @return
	 */
	private View initEvectionPlanDetailView(
			EvectionPlanDetailIntentTo intentTo) {
		// LayoutParams values are pixels: each row is full width, 60 px tall and has a 10 px top
		// margin.
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 60);
		imgParams.topMargin = 10;
		// Inflated with a null parent, so the params set next are the row's only layout params.
		View v = getLayoutInflater().inflate(R.layout.evection_plan_detail_item, null);
		v.setLayoutParams(imgParams);
		v.setOnClickListener(itemListener);
		v.setTag(R.id.tag_data, intentTo);
		// Child count is read before the row is added, so the first row gets index 0 and the third
		// gets index 2.
		v.setTag(R.id.tag_index, view.evectionPlanDetailLyt.getChildCount());
		
		TextView title = (TextView)v.findViewById(R.id.evectionPlanDetail);
		TextView date = (TextView)v.findViewById(R.id.evectionDetailItem);
		title.setText(intentTo.getAgenda());
		// A start of S and an end of E display as "S--E".
		date.setText(intentTo.getStartDate()+"--"+intentTo.getEndDate());
		return v;
	}
	/**
	 * 监听点击plan的效果
	 */
	private View.OnClickListener itemListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reads the entry stored under tag_data by initEvectionPlanDetailView.
			EvectionPlanDetailIntentTo intentTo = (EvectionPlanDetailIntentTo) v.getTag(R.id.tag_data);
			Intent intent = new Intent(context, EvectionApplyPlanActivity.class);
			intent.putExtra("PLAN_DETAIL", intentTo);
			intent.putExtra("VIEW_SOURCE", 2);
			startActivity(intent);
		}
	};
	
	/**
	 * 事件监听
	 * 
	 * @param v
	 */
	public void clickAction(View v) {
		// With no record, both buttons only show a toast; even the back button does not finish.
		if (CommonUtils.isNull(intentTo)) {
			AlertUtil.toastLong(this,
					StringUtil.getResources(this, R.string.net_exception));
		} else {
			switch (v.getId()) {
			case R.id.evectionApplyCancle:// 撤销
				Intent intent = new Intent(context, CancleApplyWin.class);
				intent.putExtra("process_id", intentTo.getPriId());
				intent.putExtra("cancle_form_type", "L");
				// Request code 10010 is the one matched in onActivityResult.
				startActivityForResult(intent, 10010);
				break;
			case R.id.evectionApplyBack:// 返回
				finish();
				break;
			}
		}
	}

	/**
	 * 页面返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are skipped entirely, including the super call; only RESULT_OK on
		// request 10010 is passed on to the caller and closes the screen.
		if (resultCode != RESULT_CANCELED) {
			if (resultCode == RESULT_OK && requestCode == 10010) {
				setResult(RESULT_OK);
				finish();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The two buttons route clicks to clickAction through InjectBinder; the other fields are plain
	 * references.
	 */
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button evectionApplyCancle;
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button evectionApplyBack;
		TextView evectionSort;
		TextView evectionStartDate;
		TextView evectionEndDate;
		TextView evectionLast;
		TextView evectionPurpose;
		TextView evectionCustormer;
		TextView evectionTripDesc;
		TextView evectionCustomer;
		LinearLayout evectionCustomerLyt;
		LinearLayout evectionPlanDetailLyt;
	}
}
