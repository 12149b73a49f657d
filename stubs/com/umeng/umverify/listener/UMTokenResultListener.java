/* Stand-in for Umeng verify's token listener (com.umeng.umverify, served nowhere); see UMVerifyHelper. */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
