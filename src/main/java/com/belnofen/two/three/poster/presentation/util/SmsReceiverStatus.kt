/*
 * Four states an SMS receiver can report, including still waiting.
 */
package com.belnofen.two.three.poster.presentation.util

enum class SmsReceiverStatus {
    SUCCESS,
    FAILED,
    TIMEOUT,
    WAITING
}
