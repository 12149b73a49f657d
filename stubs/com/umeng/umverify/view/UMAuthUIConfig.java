/* Stand-in for Umeng verify's auth-page settings (com.umeng.umverify, served nowhere): the builder
 * keeps each setting under its name (setSloganText -> "sloganText"); the stand-in auth page of
 * UMVerifyHelper shows the texts, privacy links, checkbox state and whether "switch account" shows. */
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {
    private final Map<String, Object> values;

    private UMAuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public String getString(String name, String fallback) {
        Object v = values.get(name);
        return v instanceof String ? (String) v : fallback;
    }

    public boolean getBoolean(String name) {
        return Boolean.TRUE.equals(values.get(name));
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object v) {
            values.put(name, v);
            return this;
        }

        /**
         * The URL is only stored; this stub's page shows the names as plain checkbox text, while
         * the SDK turns them into links that open these URLs.
         */
        public Builder setAppPrivacyOne(String name, String url) {
            put("privacyOne", name);
            return put("privacyOneUrl", url);
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            put("privacyTwo", name);
            return put("privacyTwoUrl", url);
        }

        /**
         * Colors, like the nav, logo, status-bar, offset, image-path, animation and orientation
         * settings below, are only stored; this stub's page never reads them, whereas the SDK
         * styles its auth page with them.
         */
        public Builder setAppPrivacyColor(int base, int link) {
            put("privacyColor", base);
            return put("privacyLinkColor", link);
        }

        public Builder setPrivacyState(boolean v) {
            return put("privacyState", v);
        }

        public Builder setCheckboxHidden(boolean v) {
            return put("checkboxHidden", v);
        }

        public Builder setPrivacyBefore(String v) {
            return put("privacyBefore", v);
        }

        public Builder setProtocolGravity(int v) {
            return put("protocolGravity", v);
        }

        public Builder setNavText(String v) {
            return put("navText", v);
        }

        public Builder setNavColor(int v) {
            return put("navColor", v);
        }

        public Builder setNavTextColor(int v) {
            return put("navTextColor", v);
        }

        public Builder setNavReturnImgPath(String v) {
            return put("navReturnImgPath", v);
        }

        public Builder setStatusBarHidden(boolean v) {
            return put("statusBarHidden", v);
        }

        public Builder setStatusBarColor(int v) {
            return put("statusBarColor", v);
        }

        public Builder setStatusBarUIFlag(int v) {
            return put("statusBarUIFlag", v);
        }

        public Builder setLightColor(boolean v) {
            return put("lightColor", v);
        }

        public Builder setLogoImgPath(String v) {
            return put("logoImgPath", v);
        }

        public Builder setLogoOffsetY(int v) {
            return put("logoOffsetY", v);
        }

        public Builder setLogoWidth(int v) {
            return put("logoWidth", v);
        }

        public Builder setLogoHeight(int v) {
            return put("logoHeight", v);
        }

        public Builder setLogoHidden(boolean v) {
            return put("logoHidden", v);
        }

        public Builder setNumFieldOffsetY(int v) {
            return put("numFieldOffsetY", v);
        }

        public Builder setNumberSizeDp(int v) {
            return put("numberSizeDp", v);
        }

        public Builder setLogBtnText(String v) {
            return put("logBtnText", v);
        }

        public Builder setLogBtnTextColor(int v) {
            return put("logBtnTextColor", v);
        }

        public Builder setLogBtnTextSizeDp(int v) {
            return put("logBtnTextSizeDp", v);
        }

        public Builder setLogBtnBackgroundPath(String v) {
            return put("logBtnBackgroundPath", v);
        }

        public Builder setLogBtnOffsetY(int v) {
            return put("logBtnOffsetY", v);
        }

        public Builder setSloganText(String v) {
            return put("sloganText", v);
        }

        public Builder setSloganTextColor(int v) {
            return put("sloganTextColor", v);
        }

        public Builder setSloganTextSize(int v) {
            return put("sloganTextSize", v);
        }

        public Builder setSloganOffsetY(int v) {
            return put("sloganOffsetY", v);
        }

        public Builder setSwitchAccText(String v) {
            return put("switchAccText", v);
        }

        public Builder setSwitchAccHidden(boolean v) {
            return put("switchAccHidden", v);
        }

        public Builder setVendorPrivacyPrefix(String v) {
            return put("vendorPrivacyPrefix", v);
        }

        public Builder setVendorPrivacySuffix(String v) {
            return put("vendorPrivacySuffix", v);
        }

        public Builder setUncheckedImgPath(String v) {
            return put("uncheckedImgPath", v);
        }

        public Builder setCheckedImgPath(String v) {
            return put("checkedImgPath", v);
        }

        public Builder setScreenOrientation(int v) {
            return put("screenOrientation", v);
        }

        public Builder setAuthPageActIn(String in, String out) {
            put("authPageActIn", in);
            return put("authPageActInOut", out);
        }

        public Builder setAuthPageActOut(String in, String out) {
            put("authPageActOutIn", in);
            return put("authPageActOut", out);
        }

        public Builder setPageBackgroundPath(String v) {
            return put("pageBackgroundPath", v);
        }

        /**
         * Stored only: this stub's page is always full-screen, while the SDK uses the dialog
         * height and bottom placement to show its auth page as a dialog.
         */
        public Builder setDialogHeight(int v) {
            return put("dialogHeight", v);
        }

        public Builder setDialogBottom(boolean v) {
            return put("dialogBottom", v);
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(values));
        }
    }
}
