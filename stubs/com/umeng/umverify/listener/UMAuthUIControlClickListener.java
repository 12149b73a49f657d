/* Stand-in for Umeng verify's auth-page click listener (com.umeng.umverify, served nowhere); see UMVerifyHelper. */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
