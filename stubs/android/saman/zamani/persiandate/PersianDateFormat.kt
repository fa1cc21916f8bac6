// Stands in for saman.zamani PersianDateFormat: its default pattern (weekday, day, month name, year, time) through ICU4J
package saman.zamani.persiandate

import com.ibm.icu.text.SimpleDateFormat

class PersianDateFormat {

    fun format(date: PersianDate): String =
        SimpleDateFormat("EEEE d MMMM y HH:mm:ss", PersianDate.PERSIAN_LOCALE).format(date.calendar.time)
}
