/*
 * Converts an integer into Chinese numeral text. Values up to ten map straight through
 * numberSwitch; larger values are built from a hundreds prefix, a tens part and a units part. For
 * example, 11 traces to "一十一", because the tens digit always gets its own numeral.
 */
package com.jk.shortplay.util

object NumberUtil{
    fun toChineseNumber(num : Int) : String{
        // Zero and negative values reach numberSwitch unmatched and come back as an empty string.
        if (num <=10){
            return numberSwitch(num)
        }else{
            // Hundreds (up to 300), tens and units: 35 gives "三十五", 20 gives "二十", 120 gives
            // "一百二十", 105 gives "一百零五".
            val gewei = num % 10
            var baiwei = 0
            val shiwei : Int
            val result : String
            // For 99 the quotient is 0, so only values of 100 and above add a hundreds prefix.
            // numberSwitch knows only 100, 200 and 300, so 400 and above get an empty prefix.
            if (num >=99){
                baiwei = num/100
            }
            shiwei = num/10 % 10
            if (shiwei == 0){
                result = if (gewei == 0) "" else "零"+numberSwitch(gewei)
            }else if (gewei == 0){
                result = numberSwitch(shiwei)+"十"
            }else{
                result = numberSwitch(shiwei)+"十"+numberSwitch(gewei)
            }
            return numberSwitch(baiwei*100)+result
        }

    }

    /**
     * Unlisted inputs, including 0, return the empty string, which is how a missing hundreds part
     * drops out.
     */
    private fun numberSwitch(num : Int) : String{
        var change = ""
        when(num){
            1 -> change = "一"
            2 -> change = "二"
            3 -> change = "三"
            4 -> change = "四"
            5 -> change = "五"
            6 -> change = "六"
            7 -> change = "七"
            8 -> change = "八"
            9 -> change = "九"
            10 -> change = "十"
            100 -> change = "一百"
            200 -> change = "两百"
            300 -> change = "三百"
        }
        return  change
    }
}
