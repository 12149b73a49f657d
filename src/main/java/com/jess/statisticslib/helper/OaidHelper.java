/*
 * Wraps the MdidSdkHelper identifier SDK to obtain an OAID and hand it to an AppIdsUpdater.
 * getDeviceIds first tries a cached OAID and reports it at once. Otherwise it loads the
 * certificate once, from assets or from a file path, sets a 2000 ms timeout and calls InitSdk with
 * this object as listener. For the failure codes it calls onSupport itself with an empty
 * IdSupplierImpl so the updater still hears back. onSupport caches a non-empty OAID and forwards
 * it.
 */
package com.jess.statisticslib.helper;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.jess.statisticslib.utils.AsstesUtil;
import com.jess.statisticslib.utils.JkUtils;

public class OaidHelper implements IIdentifierListener {

    public static final String TAG = "OaidHelper";
    private final AppIdsUpdater appIdsUpdater;
    public String oaid;

    /**
     * 仅仅用于提醒sdk版本更新，无实际功能
     * 每次更新SDK需要更新本值
     * 相关类：MdidSdkHelper.java
     */
    public static final int HELPER_VERSION_CODE = 20220520;
    // 证书是否初始化成功
    private boolean isCertInit = false;
    // 是否开启日志
    public boolean isSDKLogOn = true;

    /**
     * The constructor overwrites this default with pemName, which is read as an asset name or as a
     * file path depending on isAssets.
     */
    public String ASSET_FILE_NAME_CERT = "com.example.oaidtest2.cert.pem";

    private Context context;

    private boolean isAssets;
    public OaidHelper(AppIdsUpdater appIdsUpdaterParam, String pemName, boolean isAssetParams) {
        // 检查SDK版本是否符合预期
        int sdkVersion = MdidSdkHelper.SDK_VERSION_CODE;
        // A version mismatch only logs a warning; construction goes on.
        if (sdkVersion != HELPER_VERSION_CODE) {
            // 版本错误，请获取最新版本SDK
            Log.w(TAG, "SDK version not match.");
        }
        ASSET_FILE_NAME_CERT = pemName;
        isAssets = isAssetParams;
        // 保存传入的监听
        appIdsUpdater = appIdsUpdaterParam;
    }

    /**
     * 加载证书
     * 调用SDK获取oaid相关信息
     */
    public void getDeviceIds(Context cxt) {
        // onSupport uses this context to cache the OAID; the four-argument overload does not set
        // it.
        context = cxt;
        getDeviceIds(cxt, true, true, true);
    }

    public void getDeviceIds(Context cxt, boolean getImei, boolean getOaid, boolean getVaid) {
        // A cached OAID skips the SDK and is reported with supported true; an empty cache or a
        // null listener falls through to the SDK call.
        oaid =  JkUtils.getJkOaid(cxt);
        if (!JkUtils.isEmpty(oaid) && appIdsUpdater != null) {
            appIdsUpdater.onIdsValid(true, oaid);
        } else {
            int errCode;
            // 加载证书
            if (!this.isCertInit) {
                // The certificate is loaded at most once per instance once it succeeds; a failure
                // only logs, and InitSdk still runs.
                try {
                    if (isAssets){
                        this.isCertInit = MdidSdkHelper.InitCert(cxt, AsstesUtil.loadPemFromAssetFile(cxt,ASSET_FILE_NAME_CERT));
                    }else {
                        this.isCertInit = MdidSdkHelper.InitCert(cxt, JkUtils.readTxt(ASSET_FILE_NAME_CERT));
                    }
                } catch (Error e) {
                    e.printStackTrace();
                }
                if (!this.isCertInit) {
                    Log.w(TAG, "getDeviceIds: cert init failed");
                }
            }
            // 设置超时时间并执行调用
            try {
                MdidSdkHelper.setGlobalTimeout(2000L);
            } catch (Error e) {
                e.printStackTrace();
            }
            try {
                // An Error here sets errCode to 0, which reaches the unknown-code branch, so no
                // callback is made from this method.
                errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, getImei, getOaid, getVaid, this);
            } catch (Error e) {
                errCode = 0;
                e.printStackTrace();
            }
            IdSupplierImpl iss = new IdSupplierImpl();
            // 处理错误码
            if (errCode == 1008614) {
                Log.i(TAG, "result delay (async)");
            } else if (errCode == 1008616) {
                Log.w(TAG, "cert not init or check not pass");
                onSupport(iss);
            } else if (errCode == 1008612) {
                Log.w(TAG, "device not supported");
                onSupport(iss);
            } else if (errCode == 1008613) {
                Log.w(TAG, "failed to load config file");
                onSupport(iss);
            } else if (errCode == 1008611) {
                Log.w(TAG, "manufacturer not supported");
                onSupport(iss);
            } else if (errCode == 1008615) {
                Log.w(TAG, "sdk call error");
                onSupport(iss);
            } else if (errCode == 1008610) {
                Log.i(TAG, "result ok (sync)");
            } else {
                Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
            }
        }
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        // A null supplier or a missing listener ends with a log and no callback; the OAID is
        // cached only when non-empty but is forwarded even when empty.
        if (idSupplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }

        boolean isSupport = idSupplier.isSupported();
        oaid = idSupplier.getOAID();
        if (!JkUtils.isEmpty(oaid)){
            JkUtils.saveJkOaid(context, oaid);
        }
        appIdsUpdater.onIdsValid(isSupport, oaid);
    }

    public interface AppIdsUpdater {
        void onIdsValid(boolean isSupport,String oaid);
    }
}
