/*
 * Shows one device-change request for review and lets the reviewer approve or reject it; the
 * request holds old and new values for phone model, mobile ID, SIM card and system version. init
 * reads the SIMIntentTo passed under "appeal_sim_intent_data" and fills the Views labels, closing
 * the screen if the data is absent. The two buttons route to clickAction, which sends a
 * SaveAppealSIMTask carrying the session ID, to-do ID, person ID, employee ID and a sign type of
 * "A" or "R". appealListener turns the reply into a MessageTo and, on success, returns RESULT_OK
 * and closes the screen.
 */
package com.beldavo.app.appeal.detail;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.SIMSignParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.SaveAppealSIMTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.MessageTo;
import com.beldavo.to.intent.SIMIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

@InjectLayer(R.layout.activity_appeal_sim_apply_detail)
public class AppealSIMDetailActivity extends BaseActivity {

    @InjectAll Views view;

    private Context context;

    private SIMIntentTo mIntentTo;

    private SIMSignParamTo mParamTo;
    private SaveAppealSIMTask mTask;

    @InjectInit
    private void init(){
        context = AppealSIMDetailActivity.this;

        initListener();
        initIntentData();
        initData();
    }

    private void initIntentData() {
        try{
            // A missing extra gives null and ends the screen. If the read throws, null is used
            // as well, so the screen also ends.
            mIntentTo = (SIMIntentTo) getIntent().getSerializableExtra(
                    "appeal_sim_intent_data");
        }catch (Exception e){
            mIntentTo = null;
        }
    }

    private void initListener(){
        // Both buttons share the touch handler from BaseActivity.onTouchEvent(). Clicks are bound
        // separately by the @InjectBinder entries in Views.
        view.simApplyReject.setOnTouchListener(this.onTouchEvent());
        view.simApplyApprove.setOnTouchListener(this.onTouchEvent());
    }

    private void initData(){
        // With no record, every label below would have nothing to read, so the screen closes after
        // a network-error toast.
        if(CommonUtils.isNull(mIntentTo)) {
            AlertUtil.toastLong(AppealSIMDetailActivity.this, StringUtil.getResources(this, R.string.net_exception));
            finish();
            return;
        }

        AppealSIMDetailActivity.this.view.workName.setText(mIntentTo.getEmpName());
        AppealSIMDetailActivity.this.view.workNum.setText(mIntentTo.getEmpId());

        AppealSIMDetailActivity.this.view.phoneModel.setText(mIntentTo.getOldPhoneModel());
        AppealSIMDetailActivity.this.view.phoneModeLNew.setText(mIntentTo.getNewPhoneModel());

        // Only the exact string "Y" shows the four IMEI and IMSI rows; any other value hides them.
        // The texts below are set either way, so hidden rows still hold their values.
        if(mIntentTo.getIsVisible().equals("Y")){
            AppealSIMDetailActivity.this.view.IMEILyt.setVisibility(View.VISIBLE);
            AppealSIMDetailActivity.this.view.IMEINewLyt.setVisibility(View.VISIBLE);
            AppealSIMDetailActivity.this.view.IMSILyt.setVisibility(View.VISIBLE);
            AppealSIMDetailActivity.this.view.IMSINewLyt.setVisibility(View.VISIBLE);
        }else{
            AppealSIMDetailActivity.this.view.IMEILyt.setVisibility(View.GONE);
            AppealSIMDetailActivity.this.view.IMEINewLyt.setVisibility(View.GONE);
            AppealSIMDetailActivity.this.view.IMSILyt.setVisibility(View.GONE);
            AppealSIMDetailActivity.this.view.IMSINewLyt.setVisibility(View.GONE);
        }

        AppealSIMDetailActivity.this.view.IMEI.setText(mIntentTo.getOldMobileId());
        AppealSIMDetailActivity.this.view.IMEINew.setText(mIntentTo.getNewMobileId());

        AppealSIMDetailActivity.this.view.IMSI.setText(mIntentTo.getOldSimCard());
        AppealSIMDetailActivity.this.view.IMSINew.setText(mIntentTo.getNewSimCard());

        AppealSIMDetailActivity.this.view.phoneVer.setText(mIntentTo.getOldPhoneSysVer());
        AppealSIMDetailActivity.this.view.phoneVerNew.setText(mIntentTo.getNewPhoneSysVer());

        AppealSIMDetailActivity.this.view.simApplyReason.setText(mIntentTo.getChangeReason());

    }

    public void clickAction(View v){
        if(CommonUtils.isNull(mIntentTo)) {
            AlertUtil.toastLong(AppealSIMDetailActivity.this, StringUtil.getResources(this, R.string.net_exception));
            return;
        }

        // No approve flag is kept here, since the success toast is the same for either choice. "R"
        // rejects and "A" approves; any other view ID does nothing.
        switch (v.getId()){
            case R.id.simApplyReject:
                appeal("R");
                break;
            case R.id.simApplyApprove:
                appeal("A");
                break;
        }
    }

    private void appeal(String status){
        // Repeats the null check from clickAction, because the request reads its IDs from
        // mIntentTo.
        if(CommonUtils.isNull(mIntentTo)) {
            AlertUtil.toastLong(AppealSIMDetailActivity.this, StringUtil.getResources(this, R.string.net_exception));
            return;
        }

        mParamTo = new SIMSignParamTo();
        mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
        mParamTo.setContext(context);

        // The request names the item by its to-do ID together with the applicant's person and
        // employee IDs.
        mParamTo.setToDoId(mIntentTo.getTodoId());
        mParamTo.setPersonId(mIntentTo.getPersonId());
        mParamTo.setEmpId(mIntentTo.getEmpId());

        mParamTo.setSignType(status);

        // The loading indicator started here is stopped in appealListener.onPostExecute.
        LoadingUtils.startLoading(context, null);
        mTask = new SaveAppealSIMTask();
        mTask.execute(mParamTo);
        mTask.setListener(appealListener);
    }


    private ITaskListener<Object> appealListener = new TaskListener<Object>(){

        @Override
        public void onPostExecute(Object result) {
            // A null reply shows the network-error toast and leaves the screen open.
            LoadingUtils.stopLoading();
            if(CommonUtils.isNull(result)) {
                AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.net_exception));
                return;
            }

            MessageTo messageTo = SoapService.getAppealSimResult(result.toString());

            // Success is decided by MessageTo.isSuccess(). On success, RESULT_OK goes back to the
            // caller and the screen closes; otherwise a failure toast is shown and it stays open.
            if(messageTo.isSuccess()){
                AlertUtil.toastLong(context, "已签核");

                AppealSIMDetailActivity.this.setResult(RESULT_OK);
                AppealSIMDetailActivity.this.finish();
            }else{
                AlertUtil.toastLong(context, "签核失败");
            }
        }
    };

    //view
    class Views {

        TextView workName;
        TextView workNum;

        TextView phoneModel;
        TextView phoneModeLNew;

        /**
         * These four layouts wrap the IMEI and IMSI rows whose visibility initData sets from
         * getIsVisible().
         */
        LinearLayout IMEILyt;
        TextView  IMEI;
        LinearLayout IMEINewLyt;
        TextView IMEINew;

        LinearLayout IMSILyt;
        TextView IMSI;
        LinearLayout IMSINewLyt;
        TextView IMSINew;

        TextView phoneVer;
        TextView phoneVerNew;

        TextView simApplyReason;

        /**
         * Both buttons call clickAction on click, which tells them apart by view ID.
         */
        @InjectBinder(listeners = OnClick.class,method = "clickAction")
        Button simApplyReject;
        @InjectBinder(listeners = OnClick.class, method = "clickAction")
        Button simApplyApprove;

    }
}
