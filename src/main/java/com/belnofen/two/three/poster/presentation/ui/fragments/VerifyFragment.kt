/*
 * Verifies a phone number by a code sent over SMS, with the number passed in through navigation
 * arguments. The code arrives in one of two ways. A broadcast receiver from VerifyViewModel plus
 * SMS Retriever user consent can fill it in and submit it automatically, or the user types it and
 * taps the button or the Done key. Each submission goes through verify(), which asks the view
 * model to check the code and collects verState into VerifyCodeCollector. Resending restarts a
 * 60-second countdown and collects regState into ResendCodeCollector. The receiver is registered
 * in onViewCreated and released in onDestroyView.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.viewmodel.VerifyViewModel
import com.belnofen.two.three.poster.presentation.util.KeyboardUtil
import com.belnofen.two.three.poster.presentation.util.SmsReceiverStatus

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class VerifyFragment : Hilt_VerifyFragment() {
    private lateinit var etVerifyCode: EditText
    private lateinit var tvSent: TextView
    private lateinit var tvCountDown: TextView
    private lateinit var consSmsAgainLayout: ConstraintLayout
    private lateinit var tvSendAgain: TextView
    private lateinit var imgBack: ImageView
    private lateinit var btnVerify: Button
    private lateinit var lavLoading: LottieAnimationView
    private lateinit var tvCodeResent: TextView
    private lateinit var tvWrongVerificationCode: TextView
    private lateinit var loadingMessage: String
    private lateinit var forgetVerifyCode: String
    private lateinit var invalidVerifyCode: String
    /**
     * Request code that onActivityResult matches to recognise the result of the consent screen.
     */
    private val SMS_CONSENT_REQUEST = 2
    /**
     * Filled from navigation arguments in onCreateView, before setView, resend and verify read it.
     */
    internal lateinit var phoneNumber: String
    private val verifyViewModel by viewModels<VerifyViewModel>()
    /**
     * Internal, so it is visible within the module; set in setView.
     */
    internal lateinit var serverErrorMessage: String
    /**
     * Kept via also() at registration so onDestroyView unregisters the very same instance.
     */
    private lateinit var smsReceiver: BroadcastReceiver
    /**
     * Each resend cancels the previous job before launching, so repeated taps never leave several
     * collectors on regState.
     */
    private var registerJob: Job? = null
    /**
     * Same cancel-then-launch rule as registerJob, applied to verState collection.
     */
    private var verifyJob: Job? = null

    /**
     * 60 s total with 1 s ticks; started once in setView and again on every resend.
     */
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, e.g. 59400 ms left shows "59".
                tvCountDown.text =
                    getString(
                        R.string.send_code_countdown,
                        (millisUntilFinished / 1000).toString(),
                    )
            }

            // When time runs out the countdown is hidden and the resend option appears in its
            // place.
            override fun onFinish() {
                tvCountDown.visibility = View.GONE
                consSmsAgainLayout.visibility = View.VISIBLE
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireArguments() throws if the fragment was created without arguments.
        val safeArgs = VerifyFragmentArgs.fromBundle(requireArguments())
        phoneNumber = safeArgs.phoneNumber
        return inflater.inflate(R.layout.fragment_verify, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setView(view)
        // Only SMS Retriever broadcasts are delivered; SEND_PERMISSION restricts senders to
        // holders of that permission, and the null handler runs onReceive on the main thread.
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        requireContext().registerReceiver(
            verifyViewModel.smsReadRequest().also { smsReceiver = it },
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
        )

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        verifyViewModel.smsRequestStatus.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                SmsReceiverStatus.SUCCESS -> {
                    // If the intent or its extras are missing, no consent screen is launched and
                    // nothing else happens.
                    val consentIntent: Intent? =
                        response.intent?.extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                    consentIntent?.let {
                        startActivityForResult(it, SMS_CONSENT_REQUEST)
                    }
                }

                SmsReceiverStatus.FAILED -> {
                    CustomToast.displayFailureToast(
                        activity as Activity,
                        getString(R.string.error_in_getting_code),
                    )
                }

                else -> {}
            }
        }

        // A null sender means consent is requested for a matching SMS from any number.
        SmsRetriever.getClient(activity as Activity).startSmsUserConsent(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Counterpart of the registration in onViewCreated; the receiver would stay registered
        // past the view otherwise.
        requireContext().unregisterReceiver(smsReceiver)
    }

    /**
     * Starts the request in the view model first, then observes its outcome.
     */
    private fun register(phone: String) {
        with(verifyViewModel) {
            register(phone)
            registerJob?.cancel()
            registerJob = viewLifecycleOwner.lifecycleScope.launch {
                // Collection pauses below STARTED, and distinctUntilChanged drops a state equal to
                // the last one so the collector does not react twice.
                regState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .collect(ResendCodeCollector(this@VerifyFragment))
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SMS_CONSENT_REQUEST) {
            // If the user declines consent or there is no data, the field stays untouched and
            // nothing is submitted.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // Keeps every digit of the SMS body, e.g. "Code: 12345." becomes "12345".
                message?.let { etVerifyCode.setText(it.filter { it.isDigit() }) }

                // Submit the code taken from the consent SMS after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs 500 ms later on the main thread and submits the same digits, but only
                    // if the network is available.
                    message?.let {
                        val cleanedMessage = it.filter { it.isDigit() }
                        // !! throws if the app has no network helper.
                        val networkHelper = App.instance.getNetworkHelper()!!
                        if (networkHelper.isNetworkAvailable()) {
                            verify(cleanedMessage)
                        } else {
                            CustomToast.displayFailureToast(
                                activity as Activity,
                                getString(R.string.check_connection),
                            )
                        }
                    }
                }, 500)
            }
        }
    }

    /**
     * Binds all views and strings and installs the listeners; it must run before anything touches
     * the lateinit fields. It also starts the first countdown.
     */
    private fun setView(view: View) {
        etVerifyCode = view.findViewById(R.id.et_verify_code)
        tvSent = view.findViewById(R.id.tv_sended)
        tvCountDown = view.findViewById(R.id.tv_count_down)
        consSmsAgainLayout = view.findViewById(R.id.cons_sms_again)
        tvSendAgain = view.findViewById(R.id.tv_send_again)
        imgBack = view.findViewById(R.id.img_back1)
        lavLoading = view.findViewById(R.id.lav_loading)
        tvCodeResent = view.findViewById(R.id.tv_code_resended)
        tvWrongVerificationCode = view.findViewById(R.id.tv_wrong_verification_code)
        loadingMessage = resources.getString(R.string.loading)
        serverErrorMessage = resources.getString(R.string.server_error)
        forgetVerifyCode = resources.getString(R.string.forget_verify_code)
        invalidVerifyCode = resources.getString(R.string.invalid_verify_code)
        btnVerify = view.findViewById(R.id.btn_verify)

        // Manual submit; without a network only a toast is shown.
        btnVerify.setOnClickListener {
            val networkHelper = App.instance.getNetworkHelper()!!
            if (networkHelper.isNetworkAvailable()) {
                verify(etVerifyCode.text.toString())
            } else {
                CustomToast.displayFailureToast(
                    activity as Activity,
                    getString(R.string.check_connection),
                )
            }
        }

        // Returns to the previous screen in the navigation stack.
        imgBack.setOnClickListener {
            view.findNavController().popBackStack()
        }

        etVerifyCode.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only a text of exactly 5 characters enables the button; 4 or 6 characters
                    // disable it again and grey it out.
                    if (etVerifyCode.text.length == 5) {
                        btnVerify.isClickable = true
                        btnVerify.background =
                            resources.getDrawable(R.drawable.verify_activity_button_enable_background)
                        btnVerify.setTextColor(
                            resources.getColor(R.color.color_primary_contrast),
                        )
                    } else {
                        btnVerify.isClickable = false
                        btnVerify.background =
                            resources.getDrawable(R.drawable.verify_activity_button_disable_background)
                        btnVerify.setTextColor(
                            resources.getColor(R.color.color_text_disabled),
                        )
                    }
                }
            },
        )

        // Hides the resend option and the "code resent" note, restarts the countdown and registers
        // the number again; offline, only a toast is shown.
        tvSendAgain.setOnClickListener {
            val networkHelper = App.instance.getNetworkHelper()!!
            if (networkHelper.isNetworkAvailable()) {
                tvCountDown.visibility = View.VISIBLE
                consSmsAgainLayout.visibility = View.GONE
                tvCodeResent.visibility = View.GONE
                countDownTimer.start()
                register(phoneNumber)
            } else {
                CustomToast.displayFailureToast(
                    activity as Activity,
                    getString(R.string.check_connection),
                )
            }
        }

        etVerifyCode.setOnClickListener {
            // Tapping the field clears any error set on it.
            etVerifyCode.error = null
        }

        // The keyboard's Done key hides the keyboard and submits just like the button.
        etVerifyCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtil.hideKeyboard(requireActivity())
                val networkHelper = App.instance.getNetworkHelper()!!
                if (networkHelper.isNetworkAvailable()) {
                    verify(etVerifyCode.text.toString())
                } else {
                    CustomToast.displayFailureToast(
                        activity as Activity,
                        getString(R.string.check_connection),
                    )
                }
                // Returning true marks the Done action as handled.
                true
            } else {
                // Any other editor action is left to the default handling.
                false
            }
        }

        // Shows the number the code was sent to.
        tvSent.text = getString(R.string.code_sended, phoneNumber)
        countDownTimer.start()
    }

    private fun verify(code: String) {
        // Strips leading and trailing characters up to space, i.e. whitespace and control
        // characters.
        val code = code.trim { it <= ' ' }
        // If the view model rejects the code, no request is made and no error is shown here.
        if (verifyViewModel.validationCode(code)) {
            hideError()
            showLoading()
            verifyViewModel.verify(phoneNumber, code)
            verifyJob?.cancel()
            // Loading is shown before the request; hiding it is left to whoever calls hideLoading.
            verifyJob = viewLifecycleOwner.lifecycleScope.launch {
                with(verifyViewModel) {
                    verState
                        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .distinctUntilChanged()
                        .collect(VerifyCodeCollector(this@VerifyFragment))
                }
            }
        }
    }

    /**
     * Internal, so code in the same module can mark the input red and show the wrong-code message.
     */
    internal fun showError() {
        etVerifyCode.background =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.verify_activity_input_background_error,
                null,
            )
        tvWrongVerificationCode.visibility = View.VISIBLE
    }

    /**
     * Restores the normal input background and hides the message; called before each new
     * verification.
     */
    private fun hideError() {
        tvWrongVerificationCode.visibility = View.GONE
        etVerifyCode.background =
            ResourcesCompat.getDrawable(resources, R.drawable.verify_activity_input_background, null)
    }

    internal fun showLoading() {
        lavLoading.visibility = View.VISIBLE
        // A text scale of 0 hides the button label while the loading animation is visible.
        btnVerify.textScaleX = 0f
        btnVerify.background =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.disabled_button_background,
                null,
            )
    }

    /**
     * Reverses showLoading by hiding the animation, restoring the label scale and using the
     * primary background.
     */
    internal fun hideLoading() {
        lavLoading.visibility = View.GONE
        btnVerify.textScaleX = 1f
        btnVerify.background =
            ResourcesCompat.getDrawable(resources, R.drawable.primary_button_background, null)
    }
}
