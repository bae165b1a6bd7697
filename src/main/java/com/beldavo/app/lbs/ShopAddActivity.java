/*
 * Edits a shop's name, address, coordinates and GPS error range and saves the change with a chosen
 * reason. At start it fills the form from the object ShopActivity put in the intent, then fetches
 * the reason list into the spinner. The location button starts a Baidu LocationClient whose
 * listener writes one fix into the form and then stops the client. Submit runs validate, then a
 * SaveShopTask. A response containing "Success" sets RESULT_OK and closes the screen, so
 * ShopActivity reloads its list.
 */
package com.beldavo.app.lbs;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.ShopReasonItemTo;
import com.beldavo.params.ShopReasonParamTo;
import com.beldavo.params.ShopInfoParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindShopReasonTask;
import com.beldavo.task.SaveShopTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.ShopIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

import java.util.List;

/**
 * 类说明：添加门店的主类
 */
@InjectLayer(R.layout.activity_shop_add)
public class ShopAddActivity extends BaseActivity {

    /**
     * Stays null when the intent has no extra; validate then refuses to submit and shows a
     * network-error toast.
     */
    private ShopIntentTo intentTo;

    private Context context;

    @InjectAll
    Views view;

    private FindShopReasonTask mReasonTask;

    private SaveShopTask mTask;

    /**
     * Each press of the location button creates a new client; stopLocation sets this back to null
     * once the client is stopped.
     */
    private LocationClient locationClient = null;

    private ShopReasonParamTo mReasonParamTo;

    private ShopInfoParamTo mSubmitInfo;

    /**
     * 控件定义
     * */
    class Views {

        /**
         * Only the two buttons route clicks to clickAction; the other views are injected without
         * listeners.
         */
        @InjectBinder(listeners = { OnClick.class }, method = "clickAction")
        Button addShopLocation;

        @InjectBinder(listeners = { OnClick.class }, method = "clickAction")
        Button addShopSubmit;

        EditText addShopAddress;

        EditText addShopLat;

        EditText addShopLon;

        EditText addShopName;

        EditText gpsErrorRange;

        Spinner addShopReason;

    }

    /**
     * 初始化时间的控件方法，是第一个被执行的
     * */
    @InjectInit
    private void init() {
        // getIntentData must run before initData, which fills the form from its result; the reason
        // fetch comes last and shows a loading indicator until its reply arrives.
        context = this;
        getIntentData();
        initData();
        initListener();
        getshopReason();
    }

    /**
     * 获取上个页面传递的数据
     * */
    private void getIntentData() {
        // A missing extra gives null and leaves intentTo null; only an exception, such as a failed
        // cast, gives an empty ShopIntentTo instead.
        try {
            intentTo = (ShopIntentTo) getIntent().getSerializableExtra(
                    "shop_update");
        } catch (Exception e) {
            intentTo = new ShopIntentTo();
        }
    }

    /**
     * 初始化数据，即将数据填充到界面上
     * */
    private void initData() {
        // With no intent data the form stays empty.
        if (!CommonUtils.isNull(intentTo)) {
            view.addShopName.setText(intentTo.getShopName());
            view.addShopAddress.setText(intentTo.getShopAddress());
            view.addShopLon.setText(intentTo.getShopLon());
            view.addShopLat.setText(intentTo.getShopLat());
            view.gpsErrorRange.setText(intentTo.getGPSErrorRange());
        }
    }

    /**
     * 设置DATASPINNER 的数据
     * 
     * @param itemTos
     *            需要添加到SPINNER上的集合
     */
    private void setDataToSpinner(List<ShopReasonItemTo> itemTos) {
        initSpinnerData(itemTos, view.addShopReason);
    }

    /**
     * 初始化spinner数据
     */
    private <T> void initSpinnerData(List<T> ts, Spinner spinner) {
        // ArrayAdapter shows each element's toString() as the spinner text.
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context,
                android.R.layout.simple_spinner_item, ts);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * SPINNER选择的事件监听器
     */
    private android.widget.AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View selectedView, int position,
                long id) {
            TextView tv = (TextView) selectedView;
            tv.setTextColor(getResources().getColor(R.color.black_spinner));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * LBS定位操作，即将百度处理好的数据封装传递给系统
     */
    private void initLocation() {
        // 实例化
        locationClient = new LocationClient(this);
        // 获取设置LocationClientOption参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开GPS
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度,默认值gcj02
        // The 5000 ms span has little effect, because the listener stops the client after the
        // first non-null fix, so each button press yields one reading.
        option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setLocationNotify(true); // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);
        locationClient.setLocOption(option);
        // 注册定位监听
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * LBS定位结果监听器
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, which leaves the client running and the loading
            // indicator shown.
            if (location != null) {
                String lon = String.valueOf(location.getLongitude());
                String lat = String.valueOf(location.getLatitude());
                // A coordinate that prints as 4.9E-324 counts as a failed fix: both fields become
                // "0", which validate later rejects, and the address stays empty as clearLocation
                // left it.
                if (lon.equals("4.9E-324") || lat.equals("4.9E-324")) {
                    view.addShopLon.setText("0");
                    view.addShopLat.setText("0");
                    AlertUtil.toastLong(context, StringUtil.getResources(
                            context, R.string.shop_lbs_error));
                } else {
                    view.addShopLon.setText(String.valueOf(location
                            .getLongitude()));
                    view.addShopLat.setText(String.valueOf(location
                            .getLatitude()));
                    view.addShopAddress.setText(location.getAddrStr());
                }
                // Any non-null result, good or failed, stops the client, hides the loading
                // indicator and relabels the button as a retry.
                stopLocation();
                LoadingUtils.stopLoading();
                view.addShopLocation.setText(StringUtil.getResources(context,
                        R.string.shop_location_again));
            }
        }
    };

    /**
     * 监听初始化
     */
    private void initListener() {
        // These are touch listeners taken from the base class, separate from the click binding.
        view.addShopLocation.setOnTouchListener(onTouchEvent());
        view.addShopSubmit.setOnTouchListener(onTouchEvent());
    }

    /**
     * LBS开启
     */
    private void getLocation() {
        // The client must be created by initLocation first, because stopLocation sets the field to
        // null after each fix.
        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * LBS停止
     */
    private void stopLocation() {
        // The client is cleared only when it was started; an unstarted client stays in the field
        // until the next press replaces it.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * 按钮点击事件
     */
    public void clickAction(View v) {
        switch (v.getId()) {
            case R.id.addShopLocation: {
                // Old coordinates and address are cleared first, so a failed or missing fix cannot
                // leave earlier values to be submitted.
                LoadingUtils.startLoading(context, null);
                clearLocation();
                initLocation();
                getLocation();
            }
                break;
            case R.id.addShopSubmit: {
                if (validate()) {
                    submit();
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * LBS数据清除
     */
    private void clearLocation() {
        view.addShopLon.setText("");
        view.addShopLat.setText("");
        view.addShopAddress.setText("");
    }

    /**
     * 数据验证
     */
    private boolean validate() {
        // The checks run in a fixed order, and the first failure shows its toast and leaves flag
        // false. For example, after a failed fix the longitude is "0", so even with the name,
        // address, range and reason filled in, shop_lbs_error is shown.
        boolean flag = false;
        String shopName = view.addShopName.getText().toString();
        String shopAddr = view.addShopAddress.getText().toString();
        String lon = view.addShopLon.getText().toString();
        String lat = view.addShopLat.getText().toString();
        String gpsErrorRange = view.gpsErrorRange.getText().toString();
        ShopReasonItemTo mTo = (ShopReasonItemTo) view.addShopReason
                .getSelectedItem();
        // Missing intent data is reported as a network error, because the save needs its store ID.
        if (CommonUtils.isNull(intentTo)) {
            AlertUtil.toastLong(context, StringUtil.getResources(context,
                    R.string.net_exception));
        } else {
            if (CommonUtils.isNull(shopName) || !(shopName.length() > 0)) {
                AlertUtil.toastLong(context, StringUtil.getResources(context,
                        R.string.shop_name_null));
            } else {
                // The literal text "null" is rejected here and for the GPS error range, as well as
                // empty text.
                if (CommonUtils.isNull(shopAddr) || !(shopAddr.length() > 0)
                        || shopAddr.equals("null")) {
                    AlertUtil.toastLong(context, StringUtil.getResources(
                            context, R.string.shop_addr_null));
                } else {
                    if (CommonUtils.isNull(gpsErrorRange)
                            || !(gpsErrorRange.length() > 0)
                            || gpsErrorRange.equals("null")) {
                        AlertUtil.toastLong(context, StringUtil.getResources(
                                context, R.string.shop_gpserrorrange_null));
                    } else {
                        if (CommonUtils.isNull(mTo)) {
                            AlertUtil.toastLong(context, StringUtil
                                    .getResources(context,
                                            R.string.shop_reason_empty));
                        } else {
                            // The longitude is rejected when it is empty, "0", "N/A" or
                            // "4.9E-324". The latitude is checked only when the longitude passes:
                            // empty gives shop_lat_null, and "N/A" or "4.9E-324" gives the
                            // location error.
                            if (CommonUtils.isNull(lon) || !(lon.length() > 0)
                                    || lon.equals("0")) {
                                AlertUtil.toastLong(context, StringUtil
                                        .getResources(context,
                                                R.string.shop_lbs_error));
                            } else if (lon.equals("N/A")) {
                                AlertUtil.toastLong(context, StringUtil
                                        .getResources(context,
                                                R.string.shop_lbs_error));
                            } else if (lon.equals("4.9E-324")) {
                                AlertUtil.toastLong(context, StringUtil
                                        .getResources(context,
                                                R.string.shop_lbs_error));
                            } else {
                                if (CommonUtils.isNull(lat)
                                        || !(lat.length() > 0)) {
                                    AlertUtil.toastLong(context, StringUtil
                                            .getResources(context,
                                                    R.string.shop_lat_null));
                                } else if (lat.equals("N/A")) {
                                    AlertUtil.toastLong(context, StringUtil
                                            .getResources(context,
                                                    R.string.shop_lbs_error));
                                } else if (lat.equals("4.9E-324")) {
                                    AlertUtil.toastLong(context, StringUtil
                                            .getResources(context,
                                                    R.string.shop_lbs_error));
                                } else {
                                    flag = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return flag;
    }

    /**
     * 获取变更原因列表
     * */
    private void getshopReason() {
        // The loading indicator started here is stopped by reasonListener.
        mReasonParamTo = new ShopReasonParamTo();
        mReasonParamTo.setContext(this);
        mReasonParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
        LoadingUtils.startLoading(context, null);
        mReasonTask = new FindShopReasonTask();
        mReasonTask.execute(mReasonParamTo);
        mReasonTask.setListener(reasonListener);
    }

    /**
     * 获取门店原因的监听器
     */
    private ITaskListener<Object> reasonListener = new TaskListener<Object>() {

        @Override
        public void onPostExecute(Object result) {
            LoadingUtils.stopLoading();
            // A reply whose text contains "[]" counts as no reasons; the spinner then never gets
            // an adapter, its selection is null and validate stops at the reason check.
            if (CommonUtils.isNull(result)
                    || result.toString().contains("[]")) {
                AlertUtil.toastLong(context, StringUtil.getResources(context,
                        R.string.shop_reason_empty));
            } else {
                List<ShopReasonItemTo> mList = SoapService
                        .getShopReasonList(result.toString());
                setDataToSpinner(mList);
            }
        }
    };

    /**
     * 提交信息又在， 提交到后台
     */
    private void submit() {
        // Every field is read again from the views at submit time; the store ID comes from the
        // intent data, which validate has already checked is not null.
        ShopReasonItemTo mTo = (ShopReasonItemTo) view.addShopReason
                .getSelectedItem();
        mSubmitInfo = new ShopInfoParamTo();
        mSubmitInfo.setContext(context);
        mSubmitInfo.setSessionID(LoginUserInfo.getInstance().getSessionId());
        mSubmitInfo.setStoreName(view.addShopName.getText().toString());
        mSubmitInfo.setStoreAddress(view.addShopAddress.getText().toString());
        mSubmitInfo.setLongitude(view.addShopLon.getText().toString());
        mSubmitInfo.setLatitude(view.addShopLat.getText().toString());
        mSubmitInfo.setStoreID(intentTo.getStoreId());
        mSubmitInfo.setReasonID(mTo.getReasonID());
        mSubmitInfo.setGpsErrorRange(view.gpsErrorRange.getText().toString());
        LoadingUtils.startLoading(context, null);
        mTask = new SaveShopTask();
        mTask.execute(mSubmitInfo);
        mTask.setListener(saveListener);
    }

    /**
     * 后台提交事件监听器
     */
    private ITaskListener<Object> saveListener = new TaskListener<Object>() {

        @Override
        public void onPostExecute(Object result) {
            // Success is detected only by "Success" appearing in the reply text; any other
            // non-null reply shows a failure toast and keeps the screen open for another try.
            LoadingUtils.stopLoading();
            if (CommonUtils.isNull(result)) {
                AlertUtil.toastLong(context, StringUtil.getResources(context,
                        R.string.net_exception));
            } else if (result.toString().contains("Success")) {
                AlertUtil.toastLong(context, StringUtil.getResources(context,
                        R.string.shop_lbs_success));
                // RESULT_OK and finish return to ShopActivity, whose onActivityResult clears and
                // reloads the list.
                setResult(RESULT_OK);
                finish();
            } else {
                AlertUtil.toastLong(context, StringUtil.getResources(context,
                        R.string.appeal_faile));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a client that is still running, for example when the screen closes before a fix
        // arrives.
        stopLocation();
    }

}
