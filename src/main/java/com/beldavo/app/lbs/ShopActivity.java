/*
 * Shows the logged-in user's shops in a pull-to-refresh list and opens an edit screen for a tapped
 * shop. Refresh, load-more and a return from the edit screen all clear the adapter and call
 * initData, which runs a FindShopTask with the session ID. The task's listener parses the response
 * into ShopTo records, turns them into ShopItem rows and hands them to the adapter. Each row sends
 * taps back here, and those start ShopAddActivity for a result.
 */
package com.beldavo.app.lbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import com.beldavo.adapter.ShopAdapter;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.ShopItem;
import com.beldavo.params.ShopParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindShopTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.ShopTo;
import com.beldavo.to.intent.ShopIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：LBS主类，其中包括列表
 */
public class ShopActivity extends Fragment implements PullListView.IXListViewListener,
        ShopItem.ItemClick {

    private PullListView mListView;

    private ShopAdapter adapter;

    private List<Item> items;

    private Context context;

    private View parentView;

    private MainActivity parentActivity;

    private ShopParamTo mParamTo;

    private FindShopTask mTask;

    private LayoutAnimationController mController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Order matters: initView must find the list before init sets it up, and the list listener
        // is attached before startLoadMore so that a load started there reaches onLoadMore.
        parentView = inflater.inflate(R.layout.activity_shop, container, false);
        context = getActivity();
        initParentView();
        initView();
        init();
        setListerners();
        mListView.startLoadMore();
        return parentView;
    }

    /**
     * 初始化父亲类
     */
    private void initParentView() {
        // The cast means this fragment works only inside MainActivity, whose title it sets and
        // whose shift view it hides.
        parentActivity = (MainActivity) getActivity();
        parentActivity.initTitle(StringUtil.getResources(context,
                R.string.shop_own));
        parentActivity.isShiftView(View.GONE);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListView = (PullListView) parentView.findViewById(R.id.shopList);
    }

    /**
     * 初始化列表，并规定数据源与ADPTER绑定
     */
    private void init() {
        mListView.setLayoutAnimation(mController);
        // The adapter wraps this list, and pull-to-load starts off, so the user can only pull to
        // refresh.
        items = new ArrayList<Item>();
        adapter = new ShopAdapter(context, items);
        adapter.setNotifyOnChange(true);
        mListView.setAdapter(adapter);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
    }

    /**
     * 该事件指list的响应事件，即有刷新或者加载之时触发
     */
    private void setListerners() {
        mListView.setXListViewListener(this);
    }

    /**
     * 初始化数据，即向后台发送请求
     */
    private void initData() {
        mParamTo = new ShopParamTo();
        mParamTo.setContext(context);
        mParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
        // Cancels a request still running before starting the new one, so quick repeated refreshes
        // do not leave two fetches going.
        if (mTask != null) {
            mTask.cancel(true);
        }
        mTask = new FindShopTask();
        mTask.execute(mParamTo);
        mTask.setListener(shopListener);
    }

    /**
     * 门店信息的后台请求事件监听器
     */
    private ITaskListener<Object> shopListener = new TaskListener<Object>() {
        @Override
        public void onPostExecute(Object result) {
            // Both indicators are stopped because the request may come from a refresh or a
            // load-more; on a null result the list stays as the caller cleared it.
            mListView.stopLoadMore();
            mListView.stopRefresh();
            if (CommonUtils.isNull(result)) {
                AlertUtil.toastLong(context, StringUtil.getResources(context,
                        R.string.net_exception));
            } else {
                List<ShopTo> shopInfoList = SoapService
                        .getShopInfoList(result.toString());
                List<Item> list = new ArrayList<Item>();
                setDataToView(list, shopInfoList);
                adapter.insert(list, 0);
                mListView.setPullLoadEnable(false);
            }
        }
    };

    /**
     * 数据转换，即将后台的数据类型转换为界面需要的显示类型
     * 
     * @param list
     *            列表类必须是需要显示的类型
     * @param itemList
     *            后台请求后的数据列表
     */
    private void setDataToView(List<Item> list, List<ShopTo> itemList) {
        // Null records are skipped, so three records with one null give two rows; each row gets
        // this fragment as its click handler.
        for (ShopTo shopTo : itemList) {
            if (!CommonUtils.isNull(shopTo)) {
                ShopItem item = new ShopItem();
                item.setShopName(shopTo.getShopName());
                item.setShopHeader(shopTo.getShopHeader());
                item.setShopAddress(shopTo.getShopAddress());
                item.setShopLon(shopTo.getShopLon());
                item.setShopLat(shopTo.getShopLat());
                item.setShopId(shopTo.getStoreId());
                item.setGPSErrorRange(shopTo.getGPSErroeRasnge());
                item.setShopShiftReason(shopTo.getReason());
                item.setItemClick(this);
                list.add(item);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both drop every row and fetch the whole list again; there is no
        // paging.
        adapter.clear();
        initData();
    }

    @Override
    public void onLoadMore() {
        adapter.clear();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after any return from the started screen, whatever the result code.
        adapter.clear();
        initData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(ShopItem item) {
        // The row's shift reason is not passed on; ShopAddActivity reads this object back under
        // the same "shop_update" key.
        ShopIntentTo intentTo = new ShopIntentTo();
        intentTo.setStoreId(item.getShopId());
        intentTo.setShopAddress(item.getShopAddress());
        intentTo.setShopName(item.getShopName());
        intentTo.setShopLat(item.getShopLat());
        intentTo.setShopLon(item.getShopLon());
        intentTo.setGPSErrorRange(item.getGPSErrorRange());
        Intent intent = new Intent(context, ShopAddActivity.class);
        intent.putExtra("shop_update", intentTo);
        startActivityForResult(intent, 10001);
    }

}
