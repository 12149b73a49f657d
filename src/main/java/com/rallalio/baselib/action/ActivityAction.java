/*
 * Lets an implementer start another Activity by its class, using the Context it supplies both to
 * build the Intent and to launch it.
 */
package com.rallalio.baselib.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Activity 意图（Java 接口，调用方可以 getContext() 或属性 context 取得上下文）
 */
public interface ActivityAction {

    Context getContext();

    default void startActivity(Class<? extends Activity> clazz) {
        getContext().startActivity(new Intent(getContext(), clazz));
    }
}
