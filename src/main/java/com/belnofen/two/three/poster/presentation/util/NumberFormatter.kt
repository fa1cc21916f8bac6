/*
 * Returns a copy of the string where each ASCII digit is replaced by the character at the same
 * index in numbers; other characters are unchanged.
 */
package com.belnofen.two.three.poster.presentation.util

import java.io.Serializable

object NumberFormatter : Serializable {

    var numbers = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')

    fun convertToPersianNumbers(number: String): String {
        val chars = number.toCharArray()
        val size = chars.size
        for (i in 0 until size) {
            if (chars[i] in '0'..'9') {
                // The digit's offset from '0' picks the table slot: '7' minus '0' gives index 7.
                chars[i] = numbers[chars[i].code - '0'.code]
            }
        }
        return String(chars)
    }

}
