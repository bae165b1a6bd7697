/*
 * Runs the startup screen. If NetUtil.checkNet returns -1, it shows a network toast and exits.
 * Otherwise it saves image and storage paths under the first volume path into the shared image
 * preferences, sets the app's resource locale to Chinese or English, and schedules a jump 800 ms
 * later. The delayed runnable reads the saved servers through the inherited dbHelper. For release
 * types 3 and 6 it opens the server setup screen when none are saved, and the login screen
 * otherwise. onPause cancels the pending jump and onResume posts it again, so the full delay
 * restarts each time the screen returns.
 */
package com.beldavo.app.loading;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.login.LoginActivity;
import com.beldavo.app.server.ServerActivity;
import com.beldavo.application.GaiaApplication;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.setting.SettingInfo;
import com.beldavo.to.Server;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.IntentUtils;
import com.beldavo.utils.NetUtil;
import com.beldavo.utils.StorageUtils;
import com.beldavo.utils.StringUtil;

import java.util.List;
import java.util.Locale;

/**
 * 启动页面
 */
@InjectLayer(R.layout.activity_loading)
public class LoadingActivity extends BaseActivity {
    /**
     * Set to this activity in init and used for the toast and push calls.
     */
    private Context context;
    // 图片路径
    private SharedPreferences mImgPath;

    /**
     * 获得图片路径*/
    private void getPath() {
        StorageUtils mUtils = new StorageUtils(this);
        String[] mPath = mUtils.getVolumnPaths();
        mImgPath = GaiaApplication.mImgPath;
        SharedPreferences.Editor editor = mImgPath.edit();
        // With no volume path, both keys are written as null, which SharedPreferences treats as
        // removing them, so readers get no path rather than an old one.
        if (mPath.length <= 0 ) {
             AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.loading_path_err));
             editor.putString("imgPath", null);
             editor.putString("storagePath", null);
        } else {
            // For example, a first volume of "/storage/emulated/0" gives imgPath
            // "/storage/emulated/0/beldavo/photoImg/" and storagePath that folder plus
            // "headImg.jpg".
            editor.putString("imgPath", mPath[0] + "/beldavo/photoImg/");
            editor.putString("storagePath", mPath[0] + "/beldavo/photoImg/headImg.jpg");
        }
        // commit writes synchronously, so the paths are stored before the locale is set and the
        // jump is scheduled.
        editor.commit();
    }

    @InjectInit
    private void init() {
        context = this;
        int flag = NetUtil.checkNet(context);
        // A result of -1 exits without setting paths or scheduling the jump.
        if (flag == -1) {
            AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.net_exception));
            IntentUtils.Exit(context);
        } else {
            // Paths and locale are set first, so the screen opened by the delayed jump already
            // sees them.
            getPath();
            setLnguage();
            loadingInfo();
        }
    }
    // 设备语言
    private void setLnguage() {
        int lang = getLanguage();
        // getLanguage returns only 0 or 1, so one of the two locales is always applied.
        switch (lang) {
            case 0:
                saveLanguge(Locale.CHINESE);
                break;
            case 1:
                saveLanguge(Locale.ENGLISH);
                break;
        }
    }

    // 得到当前的语言 0-中文,1-英文
    private int getLanguage() {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = config.locale;
        String lan = locale.getLanguage();

        // Starts at 0, so any language that is neither zh nor en, such as "fr", is mapped to
        // Chinese.
        int flag = 0;
        if (lan.endsWith("zh")) {
            flag = 0;
        } else if (lan.endsWith("en")) {
            flag = 1;
        }

        return flag;
    }

    // 切换语言
    private void saveLanguge(Locale local) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Changes the configuration object returned by getConfiguration, then updateConfiguration
        // applies it to this Resources object with the current display metrics.
        config.locale = local;

        resources.updateConfiguration(config, dm);
    }

    // 延时
    private Handler handler = new Handler();
    private Runnable myRunnable = new Runnable() {
        public void run() {
            turnToMain();
        }
    };

    // 是否已安排延时跳转
    private boolean mDelayed;

    // 延时后跳转
    private void loadingInfo() {
        // Marks that a jump has been scheduled, so onResume knows to schedule it again.
        mDelayed = true;
        handler.postDelayed(myRunnable, 800);
    }

    // 跳转到服务器设置或登录界面
    private void turnToMain() {
        Intent intent = new Intent();
        try {
            dbHelper.open();
            List<Server> mList = dbHelper.findAllServer();
            dbHelper.closeConn();
            switch (SettingInfo.getInstance().getRelaseType()) {
                case 3:
                    if (CommonUtils.isNull(mList)) {
                        intent.setClass(this, ServerActivity.class);
                    } else {
                        intent.setClass(this, LoginActivity.class);
                    }
                    break;
                case 6:
                    if (CommonUtils.isNull(mList)) {
                        intent.setClass(this, ServerActivity.class);
                    } else {
                        intent.setClass(this, LoginActivity.class);
                    }
                    break;
                default:
                    break;
            }
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.e("error", e.toString());
            finish();
        }
    }

    @Override
    protected void onResume() {
        // 推送
        JPushInterface.onResume(context);
        super.onResume();
        if (mDelayed) {
            // Removing the callback first keeps only one jump pending after the delay is posted
            // again.
            handler.removeCallbacks(myRunnable);
            loadingInfo();
        }
    }

    @Override
    protected void onPause() {
        // 推送
        JPushInterface.onPause(context);
        super.onPause();
        // Stops the pending jump while the screen is paused; onResume restarts it.
        handler.removeCallbacks(myRunnable);
    }
}
