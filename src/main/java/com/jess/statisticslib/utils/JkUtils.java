/*
 * Static helpers for an analytics library. They build and keep a per-app device identifier in a
 * private file, read a MAC address from sysfs files or network interfaces with a stored fallback,
 * and keep a once-per-day counter and minute-based time checks in JkStorage. They also set up the
 * status bar of an activity and build request parameters as a Map. getIme reads the identifier
 * with readDeviceInFile; when it is empty, it makes one with getUniqueID and writes it back with
 * saveDeviceFile, so later calls return the same value. saveNum and compareNum must agree on the
 * shared "max_time" and "max_time_add" keys.
 */
package com.jess.statisticslib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JkUtils {

    /**
     * The identifier is stored per appId, so two different appIds on one device get two different
     * identifiers. Once the file is written, later calls return its contents whatever id is
     * passed.
     */
    public static String getIme(Context mContext, String appId, String id) {
        /*通过io读取文件里面存放的设备id*/
        String uniqueId = readDeviceInFile(mContext, appId);
        // readDeviceInFile returns "" for a missing file or a failed read, and isEmpty treats that
        // as no identifier.
        if (isEmpty(uniqueId)) {/*如果没有，就重新生成一个*/
            uniqueId = getUniqueID(mContext, appId, id);
            // A failed write only prints a stack trace, so the next call would generate a
            // different identifier.
            saveDeviceFile(mContext, appId, uniqueId);
        }
        return uniqueId;
    }


    /**
     * Any Throwable raised by JkStorage is swallowed and "" is returned in its place. The key is
     * the same one saveJkOaid writes.
     */
    public static String getJkOaid(Context context) {
        try {
            return JkStorage.getString(context, "jk_sp_oaid");
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * A null context returns without writing, and failures inside JkStorage are swallowed
     * silently.
     */
    public static void saveJkOaid(Context context, String input) {
        if (context == null) {
            return;
        }
        try {
            JkStorage.saveString(context, "jk_sp_oaid", input);
        } catch (Throwable e) {
        }
    }

    public static String getUniqueID(Context context, String appId, String version) {
        // The UUID gives the randomness, and the second timestamp and appId are appended before
        // hashing, so repeated calls give different values.
        return MD5.md5(UUID.randomUUID().toString() + JkDateUtils.getSecondTimestampTwo(new Date()) + appId);
    }

    /**
     * Null, empty, non-numeric and out-of-range input all give 0, so a result of 0 can't be told
     * apart from a parsed "0".
     */
    public static int parseInt(String value) {
        if (!isEmpty(value)) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Milliseconds of the previous isFastClick call. It is shared by every caller in the process
     * and starts at 0.
     */
    public static long lastClickTime;

    /*是否是快速点击*/
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean timeD = (time - lastClickTime) < 2500;
        // This is updated even when a fast click is reported, so taps at 0, 2000 and 4000 ms each
        // come within 2500 ms of the one before and the second and third both return true.
        lastClickTime = time;
        return timeD;
    }

    /*记录极光激活的时间*/
    public static void saveJGTime(Context mContext, String key) {
        // Stores seconds, the same unit that compareTime expects for its time argument.
        JkStorage.savaLong(mContext, key, JkDateUtils.getSecondTimestampTwo(new Date()));
    }

    /*累加次数并按当天日期记录*/
    public static void saveNum(Context mContext) {
        // Calendar.getInstance uses the device's default time zone and locale, so the day changes
        // at local midnight.
        Calendar c = Calendar.getInstance();
        // The day value is the packed date yyyyMMdd: 15 March 2024 gives 20240315.
        int time = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        int timeAdd = JkStorage.getInt(mContext, "max_time_add");
        // The counter starts again from 0 when the stored value was recorded on another day; it is
        // incremented before it is used.
        if (JkStorage.getInt(mContext, "max_time") - timeAdd != time) timeAdd = 0;
        // The assignment inside the argument makes timeAdd hold the new count for the next line.
        // On a second call on 20240315, the stored 20240316 minus 1 matches today, so the count
        // becomes 2 and 20240317 is stored.
        JkStorage.saveInt(mContext, "max_time_add", timeAdd=timeAdd+1);
        // With a day of 20240315 and a counter that becomes 1, 20240316 is stored.
        JkStorage.saveInt(mContext, "max_time", time+timeAdd);
    }

    /*比较记录的次数是否小于当天日期加num*/
    public static boolean compareNum(Context mContext, int num) {
        Calendar c = Calendar.getInstance();
        int time = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        // After n calls to saveNum today, max_time holds today plus n, so the check below stays
        // true while n < num. With num 3 it is true after 0, 1 or 2 saves and false after 3.
        int oldTime = JkStorage.getInt(mContext, "max_time");
        // A value recorded on another day counts as no action today.
        if (oldTime - JkStorage.getInt(mContext, "max_time_add") != time) oldTime = time;
        // This is true while today's day plus num exceeds the stored value. For example, a stored
        // 20240316 with num 3 gives 20240318 > 20240316, which is true.
        boolean isAction = (time+num) > oldTime;
        return isAction;
    }

    /*初始化极光激活的时间*/
    public static void initJGTime(Context mContext, String key) {
        // Resetting to 0 makes compareTime measure from the epoch, so for any ordinary num the
        // next check passes.
        JkStorage.savaLong(mContext, key, 0);
    }

    /*获取极光激活的时间*/
    public static long getJGTime(Context mContext, String key) {
        // Returns whatever JkStorage holds for key, in seconds when it was written by saveJGTime.
        return JkStorage.getLong(mContext, key);
    }

    /*比较时间 是否达到奖励条件*/
    public static boolean compareTime(long time, long num) {
        long nowTime = JkDateUtils.getSecondTimestampTwo(new Date());
        // The difference in seconds is divided by 60 and then compared with num, in minutes. Both
        // values must come from getSecondTimestampTwo for the units to match.
        long limit = (nowTime - time) / 60;/*时间差*/
        return limit >= num;
    }


    public static String getMD5UUID() {
        // The input depends only on Build fields, so the same device build always gives the same
        // hash.
        return MD5.md5(getPesudoUniqueID());
    }

    public static String getPesudoUniqueID() {
        // The result is "35" followed by 13 digits, each the length of one Build field modulo 10,
        // so 15 characters in all. For example, a BRAND of length 7 adds '7' and a MODEL of length
        // 12 adds '2'.
        return ("35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10);
    }

    /**
     * 返回大写MAC，取不到时返回debugUUID
     *
     * @param context
     * @param debugUUID
     * @return
     */
    public static String getUpperMac(Context context, String debugUUID) {
        // Colons are removed before upper-casing, so "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
        // debugUUID is returned only when nothing is found.
        String mac = getMac(context);
        if (!isEmpty(mac)) {
            mac = mac.replace(":", "");
        } else {
            mac = "";
        }
        if (!isEmpty(mac)) {
            mac = mac.toUpperCase();
        }
        if (isEmpty(mac)) {
            mac = debugUUID;
        }
        return mac;
    }

    @SuppressLint("MissingPermission")
    public static String getUpperMac(Context context) {
        // Same normalisation as the overload above, with no fallback: "" is returned when no
        // address is found.
        String mac = getMac(context);
        if (!isEmpty(mac)) {
            mac = mac.replace(":", "");
        } else {
            mac = "";
        }
        if (!isEmpty(mac)) {
            mac = mac.toUpperCase();
        }
        return mac;
    }


    public static String getMac(Context context) {
        String mac = "";
        try {
            // Each source is tried only when the one before it gave null or "". A freshly found
            // address is written with putMac, so it becomes the stored fallback for later calls.
            // An exception returns whatever was assigned last.
            mac = getMacShell();
            if (TextUtils.isEmpty(mac)) {
                mac = getMacByJava();
            }
            if (TextUtils.isEmpty(mac)) {
                mac = JkSocailizeSpUtils.getMac(context);
            } else {
                JkSocailizeSpUtils.putMac(context, mac);
            }
        } catch (Exception e) {

        }
        return mac;
    }

    /**
     * Only an interface named exactly "wlan0" is used. Null is returned when there is no such
     * interface, when it has no hardware address, or when an exception occurs.
     */
    public static String getMacByJava() {
        String macSerial = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                if (nif.getName().equals("wlan0")) {
                    byte[] addr = nif.getHardwareAddress();
                    if (addr == null || addr.length == 0) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // With %02X, a byte is printed as two upper-case hex digits, and a
                        // negative byte such as -1 is shown as "FF".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        // Removes the trailing colon, so six bytes give a 17-character string.
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    macSerial = buf.toString();
                    break;
                }
            }
        } catch (Exception e) {

        }
        return macSerial;
    }


    public static String getMacShell() {
        // The three paths are tried in order. The loop bound 3 must stay equal to the length of
        // this array.
        String filePath[] = {"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};
        String macSerial = null;
        for (int i = 0; i < 3; i++) {
            try {
                // A missing file throws FileNotFoundException, which is caught so the next path is
                // tried. An empty first line comes back as "" and is returned at once.
                macSerial = reaMac(filePath[i]);
                if (macSerial != null) {
                    return macSerial;
                }
            } catch (Exception e) {
            }

        }
        return macSerial;
    }


    /**
     * FileNotFoundException from the FileReader constructor goes to the caller. A failure while
     * reading leaves the result null instead.
     */
    public static String reaMac(String filePath) throws FileNotFoundException {
        FileReader fstream = new FileReader(filePath);
        BufferedReader in = null;
        String macSerial = null;
        try {
            in = new BufferedReader(fstream, 1024);
            // Only the first line is read. readLine removes the line terminator but does no other
            // trimming.
            macSerial = in.readLine();
        } catch (IOException e) {

        } finally {
            try {
                fstream.close();
            } catch (IOException e) {

            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
        }
        return macSerial;
    }


    @SuppressLint("MissingPermission")
    public static String getMacAddr() {
        // Works like getMacByJava but matches "wlan0" ignoring case, and returns "" rather than
        // null when there is no interface or address. An empty address array also gives "".
        String address = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(
                    NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();

                }
            }
        } catch (Exception e) {

        }
        return address;
    }


    @SuppressLint("WifiManagerLeak")
    @SuppressWarnings("MissingPermission")
    private static String tryGetWifiMac(Context context) {
        // The WifiManager is taken from the application context. Null is returned when there is no
        // connection info or no address.
        final Context applicationContext = context.getApplicationContext();
        final WifiManager wifiMan = (WifiManager) applicationContext.getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getMacAddress() == null) {
            return null;
        }
        // When the reported address, trimmed, equals the fixed value 02:00:00:00:00:00, the result
        // comes from getMacAddr instead.
        return "02:00:00:00:00:00".equals(wifiInfo.getMacAddress().trim()) ? getMacAddr() : wifiInfo.getMacAddress().trim();
    }


    /*读取设备信息*/
    private static String readDeviceInFile(Context context, String key) {
        String uniqueId = "";
        try {
            // The path filesDir/com.android.file/<key>/png/code_<key> must match the one built in
            // saveDeviceFile.
            String sdCardDir = context.getFilesDir().getAbsolutePath()
                    + "/com.android.file/" + key + "/png";
            String filePath = sdCardDir + "/code_" + key;
            if (new File(filePath).exists()) {
                FileInputStream fis = new FileInputStream(filePath);
                InputStreamReader isr = new InputStreamReader(fis, "utf-8");
                BufferedReader br = new BufferedReader(isr);
                // An empty file makes readLine return null. The NullPointerException from trim is
                // caught below, which leaves the result as "".
                uniqueId = br.readLine().trim();
                br.close();
                fis.close();
            }
        } catch (Exception e) {
            // 错误处理
            e.printStackTrace();
        }
        return uniqueId;
    }


    /**
     * Reads the first trimmed line of filesDir/Imageloader/json/base_Info, the file saveFile
     * writes. A null context or a missing file returns "".
     */
    public static String readInfoInFile(Context context) {
        String devs = "";
        if (context == null)
            return devs;

        try {

            String sdCardDir = context.getFilesDir().getAbsolutePath()
                    + "/Imageloader/json";
            String filePath = sdCardDir + "/base_Info";
            if (new File(filePath).exists()) {
                FileInputStream fis = new FileInputStream(filePath);
                InputStreamReader isr = new InputStreamReader(fis, "utf-8");
                BufferedReader br = new BufferedReader(isr);
                devs = br.readLine().trim();
                br.close();
                fis.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return devs;
    }


    /*设置全透明*/
    public static void setTranslucentStatus(Activity activity, boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared so that the status bar colour set below takes
            // effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // With isLight true, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is not set and the status bar
            // icons stay light. With isLight false it is set, and that flag only takes effect from
            // API 23.
            if (isLight) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                //状态栏字体颜色修改为黑色。
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            //如果系统版本大于5.0.允许绘制背景，状态栏设置透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to apply.
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // On KitKat only the translucent-status flag is available. Below KitKat the window is
            // left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Does the same as the isLight true path of the two-argument overload.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //如果系统版本大于5.0.允许绘制背景，状态栏设置透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /*保存唯一标示符到文件*/
    private static void saveDeviceFile(Context context, String appId, String input) {
        try {
            // The directory and file name must stay the same as in readDeviceInFile, or the
            // identifier is never found again.
            String sdCardDir = context.getFilesDir().getAbsolutePath() + "/com.android.file/" + appId + "/png";
            File dirFile = new File(sdCardDir);
            File saveFile;
            if (!dirFile.getParentFile().exists()) {/*判断文件夹是否存在*/
                dirFile.mkdirs();
            }
            String path = sdCardDir + "/code_" + appId;
            saveFile = new File(path);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            // PrintStream replaces any earlier contents and adds a line separator, which
            // readDeviceInFile drops by reading one line and trimming it.
            PrintStream ps = new PrintStream(saveFile);
            ps.println(input);
            ps.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites base_Info with a single line for readInfoInFile, and logs at error level before
     * and after.
     */
    public static void saveFile(Context context, String input) {
        Log.e("saveFile", "begin----");
        try {
            String sdCardDir = context.getFilesDir().getAbsolutePath()
                    + "/Imageloader/json";
            File dirFile = new File(sdCardDir);
            File saveFile;
            if (!dirFile.getParentFile().exists()) {/*判断文件夹是否存在*/
                dirFile.mkdirs();
            }
            String path = sdCardDir + "/base_Info";
            saveFile = new File(path);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            PrintStream ps = new PrintStream(saveFile);
            ps.println(input);
            ps.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("saveFile", "end----");
    }

    @SuppressWarnings("deprecation")
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if ((object instanceof String) && (object.toString().length() == 0)) {
            return true;
        }
        if (object.getClass().isArray() && Array.getLength(object) == 0) {
            return true;
        }
        if ((object instanceof Collection<?>) && ((Collection<?>) object).isEmpty()) {
            return true;
        }
        if ((object instanceof Map<?, ?>) && ((Map<?, ?>) object).isEmpty()) {
            return true;
        }
        if ((object instanceof SparseArray<?>) && ((SparseArray<?>) object).size() == 0) {
            return true;
        }
        if ((object instanceof SparseBooleanArray) && ((SparseBooleanArray) object).size() == 0) {
            return true;
        }
        if ((object instanceof SparseIntArray) && ((SparseIntArray) object).size() == 0) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 18 && (object instanceof SparseLongArray) && ((SparseLongArray) object).size() == 0) {
            return true;
        }
        return false;
    }

    public static String getAppMetaData(Context ctx) {
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // Reads a string entry from the application's manifest meta-data. Null is
                    // returned when the meta-data or the entry is absent, or when the lookup
                    // throws.
                    channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");//友盟渠道
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    public static String getVerName(Context context) {
        String verName = "";
        try {
            // "" is returned only when the package lookup fails. A package with no versionName
            // gives null.
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static String getAarVerName(Context context) {
        String verName = "";
        try {
            // Looks up a different installed package by a fixed name. "" is returned when that
            // package is not installed.
            verName = context.getPackageManager().getPackageInfo("com.jkwl.wechat.adbaselib",
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static Map<String, String> getBaseData(Context context, String actype, String mac, String appid,
                                                  String adid, String clicktype, String oaid, String wlid,
                                                  String ymOaid, String andrid) {
        // Every value goes into one JSONObject, and its text is the only entry in the map.
        // org.json's put removes the key for a null value, so null arguments are left out of the
        // JSON.
        Map<String, String> params = new HashMap<>();
        JSONObject jsond = new JSONObject();
        try {
            jsond.put("appId", appid);
            jsond.put("mactype", SystemUtil.getSystemModel());
            jsond.put("srpx", SystemUtil.phoneRatio(context));
            jsond.put("osver", SystemUtil.getSystemVersion());
            jsond.put("mac", mac);
            jsond.put("appname", context.getPackageName());
            jsond.put("pos", getAppMetaData(context));
            jsond.put("appver", getVerName(context));
            jsond.put("appcode", JkActivityUtil.getVerCode(context));
            jsond.put("sdkver", "1.1.4.25");
            jsond.put("actype", actype);
            // A non-empty oaid is also stored, so getJkOaid can return it later.
            if (!JkUtils.isEmpty(oaid)) {
                saveJkOaid(context, oaid);
            }
            jsond.put("oaid", oaid);
            jsond.put("ymoaid", ymOaid);
            jsond.put("deviceid", getDeviceId(context));
            jsond.put("androidid", getAndroidId(context));

            // actype must not be null: the NullPointerException from equals is not a
            // JSONException, so it escapes this method. A JSONException only skips the remaining
            // puts, and the partly built JSON is still returned.
            if (actype.equals("ads")) {
                JSONArray jsonArraty = new JSONArray();
                JSONObject jsonObjectAd = new JSONObject();
                jsonObjectAd.put("id", adid);
                jsonObjectAd.put("wlid", wlid);
                jsonObjectAd.put("clicktype", clicktype);
                jsonArraty.put(jsonObjectAd);

                // For "ads", adsdata is an array holding exactly one object built from adid, wlid
                // and clicktype.
                jsond.put("adsdata", jsonArraty);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", jsond.toString());
        return params;
    }

    public static Map<String, String> getBaseData(Context context,
                                                  String mac, String appid) {
        // Unlike the overload above, this builds a flat map of separate entries. "inst" is read
        // from JkStorage under "inst_time", and tworet and allret are fixed strings.
        Map<String, String> params = new HashMap<>();
        params.put("appname", context.getPackageName());
        params.put("pos", getAppMetaData(context));
        params.put("appver", getVerName(context));
        params.put("mac", mac);
        params.put("appId", appid);
        params.put("inst", JkStorage.getString(context, "inst_time"));
        params.put("tworet", "kaiping");
        params.put("allret", "xinxiliu,kaiping,floattanchuanmg,zixuanranbanner,xuanfuchuang,fullscreenvideo,tanchuang,jili,newtablescreen,drawad");
        return params;
    }

    public static String getOaid(Context context) {
        String oaid = "";
        try {
            // Reads a preferences file that this class never writes. "" is returned when the key
            // is absent or access throws.
            SharedPreferences preference = context.getSharedPreferences("umeng_sp_oaid", Context.MODE_PRIVATE);
            if (preference != null)
                oaid = preference.getString("key_umeng_sp_oaid", "");
        } catch (Throwable e) {
        }
        return oaid;

    }

    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // The value is read from a preferences file that this class never writes. "" is
            // returned when the key is missing or access throws.
            SharedPreferences popenudid = context.getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE);
            if (popenudid != null)
                androidId = popenudid.getString("openudid", "");
        } catch (Throwable e) {
        }
        return androidId;
    }

    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            // As with the two lookups above, "" is returned when the preferences file has no such
            // key or access fails.
            SharedPreferences pdeviceid = context.getSharedPreferences("embed_applog_stats", Context.MODE_PRIVATE);
            if (pdeviceid != null)
                deviceId = pdeviceid.getString("device_id", "");
        } catch (Throwable e) {
        }
        return deviceId;
    }

    /**
     * The file is decoded with the platform default charset, unlike the readers above, which use
     * UTF-8.
     */
    public static String readTxt(String filePath){
        try {
            StringBuilder result = new StringBuilder();
            File file = new File(filePath);
            // Every line, including the last, gets a trailing '\n'. Any failure, such as a missing
            // file, returns "". The reader closes the file when done.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                for (String s; (s = br.readLine()) != null;) {
                    result.append(s).append('\n');
                }
            }
            return result.toString();
        }   catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
