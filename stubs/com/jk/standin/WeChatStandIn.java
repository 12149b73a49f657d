/*
 * Stand-in for the WeChat app (package com.tencent.mm), which the real WeChat OpenSDK
 * (com.tencent.mm.opensdk) hands sign-in and pay requests to. The SDK wants the package installed
 * with WeChat's public signing certificate, reads WeChat's API level and pay entry from WeChat's
 * provider (content://com.tencent.mm.sdk.plugin.provider/sharedpref, Provider below), and starts
 * WeChat's entry activity with the request. The host installs packageInfo(), whose entry
 * activity is this one. It reads the request and answers it through the SDK's channel
 * (MMessageActV2) as WeChat does: an auth request (SendAuth) gets a fresh code at the app's
 * .wxapi.WXEntryActivity (the API stand-in signs that code in), a pay request (PayReq) gets
 * "cancelled" at .wxapi.WXPayEntryActivity, so the order stays unpaid unless a test pays it.
 */
package com.jk.standin;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.security.SecureRandom;

public class WeChatStandIn extends Activity {
    public static final String PACKAGE = "com.tencent.mm";
    /** The entry activity the SDK starts (MMessageActV2.MM_MSG_ENTRY_CLASS_NAME), an alias of this one. */
    private static final String ENTRY = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
    /** WeChat's public signing certificate (DER, hex), as the SDK compares it. */
    private static final String CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The WeChat package as the phone has it installed (ShadowPackageManager.installPackage). */
    public static PackageInfo packageInfo() {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = PACKAGE;
        ActivityInfo entry = new ActivityInfo();
        entry.name = ENTRY;
        entry.targetActivity = WeChatStandIn.class.getName();
        entry.packageName = PACKAGE;
        entry.applicationInfo = app;
        entry.exported = true;
        ProviderInfo provider = new ProviderInfo();
        provider.name = Provider.class.getName();
        provider.authority = "com.tencent.mm.sdk.plugin.provider";
        provider.packageName = PACKAGE;
        provider.applicationInfo = app;
        provider.exported = true;
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = app;
        info.signatures = new Signature[] {new Signature(CERTIFICATE)};
        info.activities = new ActivityInfo[] {entry};
        info.providers = new ProviderInfo[] {provider};
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String app = getIntent().getStringExtra("_mmessage_appPackage");
        int command = extras == null ? 0 : extras.getInt("_wxapi_command_type");
        BaseReq req;
        BaseResp resp;
        String entry;
        // Unlike WeChat, which also takes other requests such as sharing and answers them, this
        // stub closes on any other command, or on an intent without extras (command 0), and sends
        // no reply, so the app's handler is never called.
        if (command == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req auth = new SendAuth.Req(extras);
            SendAuth.Resp answer = new SendAuth.Resp();
            answer.code = String.format("%016x", RANDOM.nextLong());
            answer.state = auth.state;
            req = auth;
            resp = answer;
            entry = app + ".wxapi.WXEntryActivity";
        } else if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq pay = new PayReq();
            pay.fromBundle(extras);
            PayResp answer = new PayResp();
            // Every pay request is answered at once with user-cancel and no pay screen, where
            // WeChat shows its pay screen and answers with what the user did.
            answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            answer.prepayId = pay.prepayId;
            answer.extData = pay.extData;
            req = pay;
            resp = answer;
            entry = app + ".wxapi.WXPayEntryActivity";
        } else {
            finish();
            return;
        }
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app;
        args.targetClassName = entry;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // the answer comes from WeChat's package, as the SDK's checksum and the app expect
        MMessageActV2.send(new ContextWrapper(this) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
        finish();
    }

    /** WeChat's provider as the SDK reads it, like shared preferences: a row (key, type, value) per key; type 1 int, 3 string. */
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[] {"_id", "key", "type", "value"});
            String key = selectionArgs == null || selectionArgs.length == 0 ? "" : selectionArgs[0];
            if (key.equals("_build_info_sdk_int_")) {
                rows.addRow(new Object[] {1, key, 1, String.valueOf(com.tencent.mm.opensdk.constants.Build.SDK_INT)});
            } else if (key.equals("_wxapp_pay_entry_classname_")) {
                rows.addRow(new Object[] {2, key, 3, ENTRY});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
