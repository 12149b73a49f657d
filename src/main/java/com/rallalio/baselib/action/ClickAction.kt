package com.rallalio.baselib.action

/** 点击事件意图，当前无成员 */
interface ClickAction
