package com.rallalio.baselib.action

import android.app.Activity
import android.content.Context
import android.content.Intent

interface ActivityAction {

    fun getContext(): Context

    fun startActivity(clazz: Class<out Activity>) {
        getContext().startActivity(Intent(getContext(), clazz))
    }
}
