/*
 * Stand-in for Umeng verify's one-click sign-in (com.umeng.umverify.UMVerifyHelper; the SDK is served
 * nowhere). One-click sign-in needs a SIM whose carrier vouches for the number, so the environment
 * check looks at the device: a ready SIM with a known operator. Without one (as on this machine) the
 * checks and getLoginToken fail with code 600007, and the callers move on to SMS sign-in. With one
 * (a test sets it through the telephony service) getLoginToken shows a plain full-screen auth page
 * over the activity (the registered custom layout, the number, slogan, login button, "switch
 * account", the privacy checkbox) and the login button hands out a fresh token as code 600000.
 * Codes: 600024 environment usable, 600000 token, 600001 page shown, 600002 page failed,
 * 600007 no usable SIM, 600011 no SDK secret set; page clicks 700000 back, 700001 switch account,
 * 700002 login button ({"isChecked":...}), 700003 checkbox ({"isChecked":...}).
 */
package com.umeng.umverify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Locale;

public class UMVerifyHelper {
    private final Context context;
    private final UMTokenResultListener checkListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String secret = "";
    private boolean closeReturnsBack;
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener clickListener;
    private UMAuthRegisterXmlConfig xmlConfig;
    private UMAuthUIConfig uiConfig;
    private Dialog page;

    private UMVerifyHelper(Context context, UMTokenResultListener checkListener) {
        this.context = context;
        this.checkListener = checkListener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(context, listener);
    }

    public void setAuthSDKInfo(String secret) {
        this.secret = secret == null ? "" : secret;
    }

    public void closeAuthPageReturnBack(boolean returnBack) {
        closeReturnsBack = returnBack;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    /** Reports through the listener given to getInstance: 600024, or the failure code. */
    public void checkEnvAvailable(int type) {
        final String failure = envFailure();
        main.post(() -> {
            if (checkListener == null) return;
            if (failure == null) checkListener.onTokenSuccess(ret("600024", "终端支持认证", null));
            else checkListener.onTokenFailed(failure);
        });
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        final String failure = envFailure();
        main.post(() -> {
            if (failure == null) listener.onTokenSuccess(operator());
            else listener.onTokenFailed(operator(), failure);
        });
    }

    public void getLoginToken(Context ctx, int timeout) {
        final String failure = envFailure();
        main.post(() -> {
            if (failure != null) {
                if (authListener != null) authListener.onTokenFailed(failure);
                return;
            }
            Activity host = ctx instanceof Activity ? (Activity) ctx
                    : context instanceof Activity ? (Activity) context : null;
            if (host == null || host.isFinishing()) {
                if (authListener != null) authListener.onTokenFailed(ret("600002", "唤起授权页失败", null));
                return;
            }
            showPage(host);
            if (authListener != null) authListener.onTokenSuccess(ret("600001", "唤起授权页成功", null));
        });
    }

    public void quitLoginPage() {
        if (page != null && page.isShowing()) page.dismiss();
        page = null;
    }

    private void showPage(Activity host) {
        quitLoginPage();
        LinearLayout root = new LinearLayout(host);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * host.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (xmlConfig != null && xmlConfig.getLayoutId() != 0) {
            View custom = LayoutInflater.from(host).inflate(xmlConfig.getLayoutId(), root, false);
            root.addView(custom);
            if (xmlConfig.getDelegate() != null) xmlConfig.getDelegate().attach(custom);
        }
        TextView number = new TextView(host);
        number.setText(maskedNumber());
        number.setTextSize(20);
        root.addView(number);
        TextView slogan = new TextView(host);
        slogan.setText(text("sloganText", operator() + "提供认证服务"));
        root.addView(slogan);
        CheckBox privacy = new CheckBox(host);
        privacy.setChecked(uiConfig != null && uiConfig.getBoolean("privacyState"));
        privacy.setText(text("privacyBefore", "同意") + text("privacyOne", "") + text("privacyTwo", ""));
        privacy.setOnCheckedChangeListener((b, checked) -> click("700003", checked));
        if (uiConfig == null || !uiConfig.getBoolean("checkboxHidden")) root.addView(privacy);
        Button login = new Button(host);
        login.setText(text("logBtnText", "本机号码一键登录"));
        login.setOnClickListener(v -> {
            click("700002", privacy.isChecked());
            if (privacy.isChecked() && authListener != null) {
                authListener.onTokenSuccess(ret("600000", "获取token成功", newToken()));
            }
        });
        root.addView(login);
        if (uiConfig == null || !uiConfig.getBoolean("switchAccHidden")) {
            TextView other = new TextView(host);
            other.setText(text("switchAccText", "切换到其他方式"));
            other.setOnClickListener(v -> {
                click("700001", false);
                if (authListener != null) authListener.onTokenFailed(ret("700001", "切换到其他方式", null));
            });
            root.addView(other);
        }
        // The SDK's auth page is a page of its own: it covers the whole screen, opaque
        page = new Dialog(host, android.R.style.Theme_Material_Light_NoActionBar);
        page.setContentView(root);
        page.setOnCancelListener(d -> {
            click("700000", false);
            if (authListener != null) authListener.onTokenFailed(ret("700000", "用户取消登录", null));
            if (closeReturnsBack) host.finish();
        });
        page.show();
    }

    private void click(String code, boolean checked) {
        if (clickListener != null) {
            clickListener.onClick(code, context, "{\"isChecked\":" + checked + "}");
        }
    }

    private String text(String name, String fallback) {
        return uiConfig == null ? fallback : uiConfig.getString(name, fallback);
    }

    /** null when one-click sign-in can run, else the failure as result JSON. */
    private String envFailure() {
        if (TextUtils.isEmpty(secret)) return ret("600011", "未设置认证密钥", null);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the secret and a ready SIM with an operator code are checked here; the SDK also
        // needs mobile data switched on, since it fetches the token from the carrier over the
        // cellular network.
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY || TextUtils.isEmpty(tm.getSimOperator())) {
            return ret("600007", "未检测到可用的sim卡", null);
        }
        return null;
    }

    private String operator() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) return "";
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008": return "中国移动";
            case "46001": case "46006": case "46009": return "中国联通";
            case "46003": case "46005": case "46011": return "中国电信";
            default: return op;
        }
    }

    private String maskedNumber() {
        String n;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            n = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            n = null;
        }
        if (n == null || n.length() < 7) return "本机号码";
        return n.substring(0, 3) + "****" + n.substring(n.length() - 4);
    }

    /**
     * The token is 16 random bytes made on the device and written as 32 hex digits; the SDK's
     * token comes from the carrier for a server to exchange for the number, which a token from
     * this stub cannot be.
     */
    private static String newToken() {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    private static String ret(String code, String msg, String token) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg);
            if (token != null) o.put("token", token);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
