package com.qxq.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** "我的"页的一行菜单，子视图写在布局中 */
class ItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
