package com.belnofen.two.three.poster

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.MessageBottomSheet
import com.belnofen.two.three.poster.presentation.ui.viewmodel.VerifyViewModel
import com.belnofen.two.three.poster.presentation.util.SmsReceiverStatus
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class VerifyTest : AppTest() {
    private fun toVerify(phone: String) {
        app.sharedPreferences.edit().putBoolean("isFirstOpen", true).apply()
        launch()
        waitFor(R.id.registerFragment)
        view<EditText>(R.id.et_phone).setText(phone)
        click(R.id.btn_sign_up)
        waitFor(R.id.verifyFragment)
    }

    private fun enter(code: String) {
        view<EditText>(R.id.et_verify_code).setText(code)
        click(R.id.btn_verify)
    }

    private fun sent(what: String) = backend.log().count { what in it }

    @Test
    fun theRightCodeLogsInAndOpensTheCategories() {
        toVerify("09122220001")
        enter(backend.smsCode("09122220001"))
        waitFor(R.id.posterCategoriesFragment)
        val prefs = app.sharedPreferences
        assertTrue(prefs.getBoolean("isLogin", false))
        assertEquals("09122220001", prefs.getString("phone", null))
        assertTrue(prefs.getString("token", "")!!.isNotEmpty())
        // the user's own message can only be had with the token: it is sent as auth-token
        waitUntil("the user's server message") { top() is MessageBottomSheet }
    }

    @Test
    fun aWrongCodeShowsTheErrorAShortOneIsNotSentAndResendAsksForANewCode() {
        toVerify("09122220002")
        val code = backend.smsCode("09122220002")
        val verifies = sent("auth/verify?phone=09122220002")
        enter(code.take(4))
        enter(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        waitUntil("the wrong code error") { view<View>(R.id.tv_wrong_verification_code).isShown }
        assertEquals(verifies + 1, sent("auth/verify?phone=09122220002"))
        assertEquals(R.id.verifyFragment, destination())
        assertFalse(app.sharedPreferences.getBoolean("isLogin", false))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(view<View>(R.id.cons_sms_again).isShown)
        val codes = sent("SMS to 09122220002")
        click(R.id.tv_send_again)
        waitUntil("a new code") { sent("SMS to 09122220002") > codes }
        // the new code after the wrong one logs in once
        val welcomes = sent("/api/v1/welcome")
        enter(backend.smsCode("09122220002"))
        waitFor(R.id.posterCategoriesFragment)
        waitUntil("the offers asked") { sent("/api/v1/welcome") > welcomes }
        Thread.sleep(500)
        assertEquals(welcomes + 1, sent("/api/v1/welcome"))
    }

    @Test
    fun leavingTheVerifyScreenLetsGoOfItsSmsReceiver() {
        toVerify("09122220004")
        click(R.id.img_back1)
        waitFor(R.id.registerFragment)
        assertFalse(shadowOf(app).hasReceiverForIntent(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)))
    }

    @Test
    fun theRetrieversBroadcastReachesTheVerifyScreen() {
        toVerify("09122220003")
        val status = ViewModelProvider(top()!!)[VerifyViewModel::class.java].smsRequestStatus
        fun retrieved(code: Int, consent: Intent? = null) {
            app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(code))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent), SmsRetriever.SEND_PERMISSION)
            shadowOf(Looper.getMainLooper()).idle()
        }
        retrieved(CommonStatusCodes.TIMEOUT)
        assertEquals(SmsReceiverStatus.TIMEOUT, status.value!!.status)
        retrieved(CommonStatusCodes.ERROR)
        assertEquals(activity.getString(R.string.error_in_getting_code), toast())

        val consent = Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")
        retrieved(CommonStatusCodes.SUCCESS, consent)
        assertEquals(SmsReceiverStatus.SUCCESS, status.value!!.status)
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(consent.action, asked.action)
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, backend.smsCode("09122220003")))
        waitFor(R.id.posterCategoriesFragment)
    }
}
