// Stands in for saman.zamani PersianDate: a Jalali date, calendar work by ICU4J's "persian" calendar
package saman.zamani.persiandate

import com.ibm.icu.util.Calendar
import com.ibm.icu.util.ULocale

class PersianDate(timeInMillis: Long) {

    internal val calendar: Calendar = Calendar.getInstance(PERSIAN_LOCALE).apply { this.timeInMillis = timeInMillis }

    val time: Long
        get() = calendar.timeInMillis

    val shYear: Int
        get() = calendar.get(Calendar.YEAR)

    val shMonth: Int
        get() = calendar.get(Calendar.MONTH) + 1

    val shDay: Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)

    fun addDays(days: Int): PersianDate {
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return this
    }

    internal companion object {
        val PERSIAN_LOCALE = ULocale("fa_IR@calendar=persian;numbers=latn")
    }
}
