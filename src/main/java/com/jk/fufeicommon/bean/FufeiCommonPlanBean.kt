/*
 * Holds a list of payment plans, each a PlanData with mutable fields that default to 0 or an empty
 * string. data starts as an empty list, so it is never null before being filled.
 */
package com.jk.fufeicommon.bean

import java.util.ArrayList

class FufeiCommonPlanBean {
    val data: List<PlanData> = ArrayList<PlanData>()
    class PlanData {
        var id = 0
        var months = 0
        var name = ""
        var show_name = ""
        var full_name = ""
        var price = 0
        var days = 0
        var trial_price = 0
        var trial_days = 0
        var machine_quota = 0
        var is_visible = 0
        var is_uninst = 0
        var viptype = 0
        var explain = ""
        var soft_id = ""
        var slogan = ""
        var is_company = 0
        var original_price = 0
        var deschand = ""
        var description = ""
        var is_default = 0
        //是否是会员套餐
        var is_vip_plan=1
        var first_month_price = 0
    }
}
