/*
 * Reports app statistics keyed by the device OAID (an advertising identifier). setValue stores the
 * context, app id and soft value, then starts a chain. It fetches a certificate descriptor from
 * the server, makes sure a local .pem file with the matching MD5 exists, and builds an OaidHelper.
 * That helper reports back through onIdsValid, which posts one "app" event. The other posting
 * methods build the same base map and send it with an MD5 signature over uid, time and a fixed
 * salt. getFail and getFail1 replay cached ad info from a file to whichever listener is set.
 */
package com.jess.statisticslib.click;

import android.content.Context;

import com.jess.statisticslib.helper.OaidHelper;
import com.jess.statisticslib.http.JkApiService;
import com.jess.statisticslib.listener.DownloadListener;
import com.jess.statisticslib.model.JkConstant;
import com.jess.statisticslib.model.bean.JkAdvInfoModel;
import com.jess.statisticslib.model.bean.JkOaidBean;
import com.jess.statisticslib.thread.DownloadHandlerThread;
import com.jess.statisticslib.utils.JkDateUtils;
import com.jess.statisticslib.utils.JkStorage;
import com.jess.statisticslib.utils.JkUtils;
import com.jess.statisticslib.utils.JsonUtil;
import com.jess.statisticslib.utils.MD5;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MoveActionClick implements OaidHelper.AppIdsUpdater {

    private OaidHelper oaidHelper;
    private Context context;
    private String OAID;
    private String appId = "";
    private NetWorkResponse netWorkResponse;//广告请求监听回调
    /**
     * One eagerly created instance is shared by all callers, so context, appId, soft and OAID set
     * here are what every later call sees.
     */
    private static final MoveActionClick instance = new MoveActionClick();
    public int num = 0;
    public int kpNum = 0;
    public int bannerNum = 0;
    public boolean isFirst = true;
    public String adId = "-1";
    public int fullNum = -1;
    public static boolean reponseSuccess = false;


    private String soft;
    private String bdOaid;


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    public static MoveActionClick getInstance() {
        return instance;
    }


    /**
     * Must run before the posting methods, because postData, postPay and onIdsValid use the stored
     * context and every event carries the stored appId; the OAID chain it starts ends in exactly
     * one "app" event.
     */
    public void setValue(Context context, String appId, String soft) {
        this.context = context;
        this.appId = appId;
        this.soft = soft;
        getCert();
    }


    //获取证书地址和md5
    public void getCert() {
        JkApiService.getCertificate(new JkApiService.ApiListener() {
            public void onSuccess(String data, int msgWhat) {
                // Nothing further happens, and no OAID lookup starts, unless the response parses
                // with code 200 and has data with a non-empty MD5. The local file is named after
                // the package, e.g. package "a.b" gives the files dir plus "/a.b.cert.pem".
                JkOaidBean bean = JsonUtil.parseJsonToBean(data, JkOaidBean.class);
                if (!JkUtils.isEmpty(bean) && bean.getCode() == 200) {
                    if (!JkUtils.isEmpty(bean.getData())) {
                        if (!JkUtils.isEmpty(bean.getData().getMd5())) {
                            String pemName = context.getPackageName() + ".cert.pem";
                            String pemFilePath = context.getFilesDir().getAbsolutePath() + "/" + pemName;
                            File pem = new File(pemFilePath);
                            if (!pem.exists()) {
                                //证书不存在下载
                                getDownLoadOaid(context, bean.getData().getUrl());
                            } else {
                                //证书存在校验MD5
                                String fileMd5 = MD5.getFileMd5(pem);
                                // A missing file and an MD5 mismatch both lead to a fresh download
                                // from the URL in the response; only a matching file is used as it
                                // is.
                                if (fileMd5.equals(bean.getData().getMd5())) {
                                    //初始化
                                    initOaidHelper(pemFilePath, false);
                                } else {
                                    //重新下载
                                    getDownLoadOaid(context, bean.getData().getUrl());
                                }
                            }
                        }
                    }
                }
            }

            public void onFailure(String throwable, int msgWhat) {
                // When the request fails, the helper loads a certificate of the same name from the
                // app's assets instead of the files dir.
                initOaidHelper(context.getPackageName() + ".cert.pem", true);
            }
        }, soft);
    }


    private void getDownLoadOaid(final Context context, String url) {
        List<String> fileResUrl = new ArrayList<>();
        fileResUrl.add(url);
        // Each call starts a new worker thread with a one-item URL list; its listener passes the
        // downloaded path on success, or falls back to the asset certificate on failure.
        DownloadHandlerThread mDownloadHandlerThread = new DownloadHandlerThread("mHandlerThread");
        mDownloadHandlerThread
                .setUiHandler(new DownloadListener() {
                    @Override
                    public void onSuccess(String filePath) {
                        initOaidHelper(filePath, false);
                    }

                    @Override
                    public void onFaile() {
                        initOaidHelper(context.getPackageName() + ".cert.pem", true);
                    }
                }, context, fileResUrl);
        mDownloadHandlerThread.start();
    }


    private void initOaidHelper(String pemName, boolean isAssets) {
        // Each call replaces any earlier helper; pemName is a file path when isAssets is false and
        // an asset name when it is true, and the result returns through onIdsValid.
        oaidHelper = new OaidHelper(MoveActionClick.this, pemName, isAssets);
        oaidHelper.getDeviceIds(context);
    }


    public void installClick(Context context) {
        String act = "inst";
        // uid is built from the package name and the current OAID, which is still unset if this
        // runs before the OAID callback.
        String uid = JkUtils.getIme(context, context.getPackageName(), OAID);
        Map<String, String> hashMap = JkUtils.getBaseData(context, act, uid, appId, "", "", OAID, "", JkUtils.getOaid(context), bdOaid);
        String time = String.valueOf(JkDateUtils.getSecondTimestampTwo(new Date()));
        // The signature is the MD5 of uid, the current time in seconds and a fixed salt, e.g. uid
        // "u1" and time "1234" hash "u11234" followed by the salt; the same time string is sent
        // beside it.
        String cm = uid + time + "YOUR_SIGN_SALT";
        String sc = MD5.getMD5(cm);
        JkApiService.postStatistics(hashMap, sc, time, new JkApiService.ApiListener() {
            public void onSuccess(String data, int msgWhat) {

            }

            public void onFailure(String throwable, int msgWhat) {

            }
        });
    }


    /**
     * 记录时间并上报启动统计
     */
    private void startClick(Context context, boolean oaidIsReady) {
        if (context == null) {
            return;
        }
        // Saves a timestamp under JK_POST_GS_ID and resets JK_GET_APPINFO to false before posting;
        // an empty OAID is first replaced by the value JkUtils.getOaid returns, and either branch
        // posts one event.
        JkUtils.saveJGTime(context, JkConstant.JK_POST_GS_ID);
        JkStorage.saveBoolean(context, JkConstant.JK_GET_APPINFO, false);
        if (JkUtils.isEmpty(OAID)) {
            OAID = JkUtils.getOaid(context);
            postData();
        } else {
            postData();
        }
    }

    private void postData() {
        if (context == null) {
            return;
        }
        String act = "app";
        String uid = JkUtils.getIme(context, context.getPackageName(), OAID);
        Map<String, String> hashMap = JkUtils.getBaseData(context, act, uid, appId, "", "", OAID, "", JkUtils.getOaid(context), bdOaid);
        // Unlike the other events, the time comes from the stored "inst_time" value, not the
        // clock, so the signature is built over that stored string.
        String time = JkStorage.getString(context, "inst_time");
        String cm = uid + time + "YOUR_SIGN_SALT";
        String sc = MD5.getMD5(cm);
        JkApiService.postStatistics(hashMap, sc, time, new JkApiService.ApiListener() {
            public void onSuccess(String data, int msgWhat) {

            }

            public void onFailure(String throwable, int msgWhat) {

            }
        });
    }


    /**
     * 获取OAID
     */
    public String getOAID(Context context) {
        // Prefers the OAID reported by the helper and falls back to the stored one while that is
        // empty or not yet reported.
        if (JkUtils.isEmpty(OAID)) {
            return JkUtils.getOaid(context);
        }
        return OAID;
    }


    public void advertClick(Context context, String posId, String soft, String adId) {
        if (context == null) {
            return;
        }
        String act = "ads";
        String uid = JkUtils.getIme(context, context.getPackageName(), OAID);
        // Carries the position id, soft and ad id given per call rather than the stored soft;
        // otherwise it is signed like the install event.
        Map<String, String> hashMap = JkUtils.getBaseData(context, act, uid, appId, posId, soft, OAID, adId, JkUtils.getOaid(context), bdOaid);
        String time = String.valueOf(JkDateUtils.getSecondTimestampTwo(new Date()));
        String cm = uid + time + "YOUR_SIGN_SALT";
        String sc = MD5.getMD5(cm);
        JkApiService.postStatistics(hashMap, sc, time, new JkApiService.ApiListener() {
            public void onSuccess(String data, int msgWhat) {

            }

            public void onFailure(String throwable, int msgWhat) {

            }
        });
    }

    /**
     * 支付事件
     */
    public void postPay(int wc, String oo, String mon, String desc, String payway, String tit1, String tit2) {
        // Null or empty titles become "", so the key is always tit1 + tit2 + "vip_post", e.g. "A"
        // and null give "Avip_post"; the flag is only ever set to true, and the other arguments
        // are not read here.
        if (JkUtils.isEmpty(tit1)) {
            tit1 = "";
        }
        if (JkUtils.isEmpty(tit2)) {
            tit2 = "";
        }
        boolean b = JkStorage.getBoolean(context, tit1 + tit2 + "vip_post");
        if (!b) {
            JkStorage.saveBoolean(context, tit1 + tit2 + "vip_post", true);
        }
    }

    public void postLogin(String userId) {
    }


    public interface AppResponse {
        void onSuccess(JkAdvInfoModel advInfoModel);

        void onFail();
    }

    public AppCallBack appCallBack;
    private AppResponse appResponse;

    public void setAppResponse(AppResponse appResponse) {
        this.appResponse = appResponse;
    }

    public interface AppCallBack {
        void onSuccess();

        void onFaile();
    }

    public interface NetWorkResponse {
        void onSuccess(JkAdvInfoModel jkAdvInfoModel);

        void onFail();
    }

    public void getFail(Context context) {
        if (context == null) {
            return;
        }
        // Empty file text leads to onFail, as does a model that is null or has empty data; with
        // data present, code 200 leads to onSuccess and any other code to onFail. With no listener
        // set, nothing is called.
        String s = JkUtils.readInfoInFile(context);
        if (!JkUtils.isEmpty(s)) {
            JkAdvInfoModel model = JsonUtil.parseJsonToBean(s, JkAdvInfoModel.class);
            if (netWorkResponse != null) {
                if (!JkUtils.isEmpty(model) && !JkUtils.isEmpty(model.getData())) {
                    if (model.getCode() == 200) {
                        netWorkResponse.onSuccess(model);
                    } else {
                        netWorkResponse.onFail();
                    }
                } else {
                    netWorkResponse.onFail();
                }
            }
        } else {
            if (netWorkResponse != null) {
                netWorkResponse.onFail();
            }
        }
    }

    public void getFail1(Context context) {
        // Same dispatch as getFail, but to the listener given to setAppResponse and without the
        // null-context check.
        final String s = JkUtils.readInfoInFile(context);
        if (!JkUtils.isEmpty(s)) {
            JkAdvInfoModel model = JsonUtil.parseJsonToBean(s, JkAdvInfoModel.class);
            if (appResponse != null) {
                if (!JkUtils.isEmpty(model) && !JkUtils.isEmpty(model.getData())) {
                    if (model.getCode() == 200) {
                        appResponse.onSuccess(model);
                    } else {
                        appResponse.onFail();
                    }
                } else {
                    appResponse.onFail();
                }
            }
        } else {
            if (appResponse != null) {
                appResponse.onFail();
            }
        }
    }


    @Override
    public void onIdsValid(boolean supported, String oaid) {
        // Stores the reported OAID even when it is empty, then posts with the context saved by
        // setValue rather than any caller's context.
        OAID = oaid;
        startClick(context, supported);
    }
}
