/*
 * Formats millisecond timestamps as Persian calendar dates, counting each subscription month as 30
 * days.
 */
package com.belnofen.two.three.poster.presentation.util

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class TimeStampConverter {
    fun convertPurchaseTime(timeStamp: Long): String {
        val date = PersianDate(timeStamp)
        return PersianDateFormat().format(date)
    }

    /**
     * Example: subMonth 3 adds 90 days; the parts are joined with "/" and are not zero-padded.
     */
    fun convertExpiredTime(timeStamp: Long, subMonth: Long): String {
        val date = PersianDate(timeStamp)
        date.addDays(subMonth.toInt() * 30)
        return "${date.shYear}/${date.shMonth}/${date.shDay}"
    }

    /**
     * Integer division drops the partial day before adding 1, so 89.5 days left gives "90", and
     * 0.5 days past expiry also gives "1".
     */
    fun calculateRemainedTime(purchaseTimeStamp: Long, subMonth: Long): String {
        val nowDate = PersianDate(System.currentTimeMillis())
        val expireDate = PersianDate(purchaseTimeStamp)
        expireDate.addDays(subMonth.toInt() * 30)
        return (((expireDate.time - nowDate.time) / 1000 / 60 / 60 / 24) + 1).toString()
    }

}
