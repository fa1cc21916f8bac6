package com.belnofen.two.three.poster

import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class RegisterTest : AppTest() {
    private fun toRegister() {
        app.sharedPreferences.edit().putBoolean("isFirstOpen", true).apply()
        launch()
        waitFor(R.id.registerFragment)
    }

    private fun signUp(phone: String) {
        view<EditText>(R.id.et_phone).setText(phone)
        click(R.id.btn_sign_up)
    }

    @Test
    fun aValidPhoneSendsTheCodeAndOpensVerifyWithIt() {
        toRegister()
        signUp("09121110001")
        waitFor(R.id.verifyFragment)
        assertNotNull(backend.smsCode("09121110001"))
        assertEquals(activity.getString(R.string.code_sended, "09121110001"), view<TextView>(R.id.tv_sended).text.toString())
    }

    @Test
    fun anEmptyShortOrMalformedPhoneShowsItsErrorAndSendsNothing() {
        toRegister()
        for ((phone, error) in listOf("" to R.string.empty_phone, "0912111" to R.string.forget_phone,
                "19121110002" to R.string.invalid_format_phone)) {
            signUp(phone)
            assertEquals(activity.getString(error), view<TextView>(R.id.tv_error).text.toString())
            assertEquals(View.GONE, view<View>(R.id.lav_loading).visibility)
        }
        Thread.sleep(300)
        assertNull(backend.smsCode("0912111"))
        assertNull(backend.smsCode("19121110002"))
    }

    @Test
    fun theTermsLinkShowsTheTerms() {
        toRegister()
        val terms = view<TextView>(R.id.tv_terms)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        waitUntil("the terms") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rule = JSONObject(get("texts/rule")).getString("description")
        assertEquals(Html.fromHtml(rule, Html.FROM_HTML_MODE_COMPACT).toString(),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtDialogTerms).text.toString())
    }

    @Test
    fun withTheBackendUnreachableSignUpShowsTheServerErrorAndStays() {
        toRegister()
        unreachable {
            signUp("09121110003")
            waitUntil("the server error") { toast() == activity.getString(R.string.server_error) }
            assertEquals(R.id.registerFragment, destination())
        }
    }
}
