/* Stand-in for Umeng verify's pre-login listener (com.umeng.umverify, served nowhere); see UMVerifyHelper. */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
