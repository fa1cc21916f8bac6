/*
 * Runs a phone-number registration screen: signUp checks the trimmed input through three
 * view-model validations in a fixed order, shows the first failing message in tvError with a red
 * input outline, and on success calls register. register shows the loading state, asks the view
 * model to register, and collects regState into a SignUpCollector. A clickable span in the terms
 * text starts a terms request whose termState goes to a TermsCollector, and showTerms renders HTML
 * into a full-screen dialog. setView must run first because it assigns every lateinit view, string
 * and listener, and onDestroyView removes the two layout listeners it adds.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.component.CustomTextView
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.viewmodel.RegisterViewModel
import com.belnofen.two.three.poster.presentation.util.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Hilt injects through the generated base class Hilt_RegisterFragment, which this class extends in
 * place of Fragment.
 */
@AndroidEntryPoint(Fragment::class)
class RegisterFragment : Hilt_RegisterFragment() {
    /**
     * Scoped to this fragment and kept across configuration changes, so regState and termState
     * outlive a recreated view.
     */
    private val registerViewModel by viewModels<RegisterViewModel>()
    private lateinit var svParent: ScrollView
    private lateinit var tvError: TextView
    private lateinit var tvTerms: TextView
    private lateinit var etPhone: TextInputEditText
    private lateinit var btnSignUp: Button
    /**
     * Nullable, unlike the other message strings, though setView always assigns it.
     */
    private var loadingMessage: String? = null
    private lateinit var forgetPhoneMessage: String
    private lateinit var invalidFormatPhoneMessage: String
    private lateinit var emptyPhoneMessage: String
    private lateinit var correctEmailMessage: String
    private lateinit var correctPasswordMessage: String
    private lateinit var inputPhoneNumber: TextInputLayout
    private lateinit var ctvTermsPrivacy: CustomTextView
    /**
     * Internal, so other classes in this module can read it; assigned in setView.
     */
    internal lateinit var serverErrorMessage: String
    internal lateinit var verifyMessage: String
    private lateinit var alreadyRegisteredMessage: String
    private lateinit var lavLoading: LottieAnimationView
    private lateinit var registerFillAllInputMessage: String
    /**
     * Removal reads this field, so removeOnGlobalLayoutListener detaches only the listener from
     * the latest createKeyboardScrollListener call.
     */
    lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private lateinit var rootLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Each job is cancelled before a new collection starts, so repeated taps keep one collector
     * per flow and not several reacting to the same emission.
     */
    private var registerJob: Job? = null
    private var termsJob: Job? = null
    lateinit var aboutDialog: Dialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflation only; all wiring waits for onViewCreated, when the view hierarchy exists.
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setView(view)
        // Enabled from the start. Back always finishes the whole activity and never pops the
        // fragment back stack.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }

        val backPressedDispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to viewLifecycleOwner, so the callback is removed with the view and added again
        // when the view is recreated.
        backPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The root listener sits on the activity's content view, which outlives this fragment's
        // view, so without removal it would keep holding svParent after the view is gone.
        removeOnGlobalLayoutListener(svParent)
        activity?.window?.decorView?.findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(rootLayoutListener)
    }

    private fun setView(view: View) {
        svParent = view.findViewById(R.id.sv_parent)
        etPhone = view.findViewById(R.id.et_phone)
        tvTerms = view.findViewById(R.id.tv_terms)
        tvError = view.findViewById(R.id.tv_error)
        inputPhoneNumber = view.findViewById(R.id.input_phone_number)
        lavLoading = view.findViewById(R.id.lav_loading)
        // TextView公約內容設定
        val privacySpan = // Clickable Span
            object :
                ClickableSpan() { // Override click event
                // Skips the request while the dialog is visible, so a tap on the link behind it
                // starts no second fetch and collection.
                override fun onClick(widget: View) {
                    if (!aboutDialog.isShowing) {
                        getTerms()
                    }
                }

                // Other settings for Spannable String like foreground color and under line etc.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false // If true it displays the text to be underlined
                }
            }
        // Creating the Spannable String
        val startIndexOfPrivacyLink = tvTerms.text.indexOf(resources.getString(R.string.privacy_text_link))
        val endIndexOfPrivacyLink = startIndexOfPrivacyLink + resources.getString(R.string.privacy_text_link).length
        val spannableStringPrivacy: Spannable = SpannableString(tvTerms.text)
        // Adding clickable function to the text
        spannableStringPrivacy.setSpan(
            privacySpan,
            startIndexOfPrivacyLink,
            endIndexOfPrivacyLink,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // Display the string on UI
        tvTerms.text = spannableStringPrivacy
        // Make the clickable span respond to clicks
        tvTerms.movementMethod = LinkMovementMethod.getInstance()
        // Read once per view creation, so signUp and other classes in this module get text from
        // the current resources.
        forgetPhoneMessage = resources.getString(R.string.forget_phone)
        invalidFormatPhoneMessage = resources.getString(R.string.invalid_format_phone)
        emptyPhoneMessage = resources.getString(R.string.empty_phone)
        correctEmailMessage = resources.getString(R.string.correct_email)
        correctPasswordMessage = resources.getString(R.string.correct_password)
        serverErrorMessage = resources.getString(R.string.server_error)
        verifyMessage = resources.getString(R.string.verify_message)
        registerFillAllInputMessage =
            resources.getString(R.string.register_fill_all_input)
        alreadyRegisteredMessage =
            resources.getString(R.string.already_registered)
        loadingMessage = resources.getString(R.string.loading)
        btnSignUp = view.findViewById(R.id.btn_sign_up)

        // Setup
        svParent.viewTreeObserver.addOnGlobalLayoutListener(
            createKeyboardScrollListener(svParent),
        )
        // Always returns true, so user drags do not scroll svParent; it moves only through the
        // scrollTo and fullScroll calls in this class.
        svParent.setOnTouchListener { _, _ -> true }
        btnSignUp.setOnClickListener {
            // The connectivity check runs before any validation. When offline, only a failure
            // toast is shown.
            if (App.instance.networkHelper!!.isNetworkAvailable) {
                signUp()
            } else {
                CustomToast.displayFailureToast(
                    activity as Activity,
                    getString(R.string.check_connection),
                )
            }
        }

        // About-Dialog
        aboutDialog = Dialog(requireContext())

        // Title bar should be hidden
        aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // using the file res/layout/dialog_terms.xml for the dialog:
        aboutDialog.setContentView(R.layout.dialog_terms)

        // Transparent-Background of the dialog should be shown, because we define rounded corners:
        aboutDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Change size of the dialog
        aboutDialog.window?.setLayout(
            getScreenWidth(activity as Activity),
            getScreenHeight(activity as Activity),
        )

        val txtDialogOK = aboutDialog
            .findViewById<TextView>(R.id.txtDialogOk)

        val back = aboutDialog
            .findViewById<ImageView>(R.id.img_back1)

        back.setOnClickListener {
            aboutDialog.dismiss()
        }
        txtDialogOK.setOnClickListener {
            aboutDialog.dismiss()
        }
        // The text view that showTerms fills with the rendered HTML.
        ctvTermsPrivacy =
            aboutDialog.findViewById<CustomTextView>(R.id.txtDialogTerms)

        // A local flag captured by rootLayoutListener, so its state belongs to that one listener
        // instance.
        var isOpened = false
        // 获取根视图
        val rootView = activity?.window?.decorView?.findViewById<View>(android.R.id.content)

        // 注册布局变化监听器
        rootLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // When the flag is set, the next layout pass resets the scroll to the top and clears
            // the flag, so the reset happens once per set.
            if (isOpened) {
                // 键盘收起，滚动 ScrollView 到顶部
                svParent.scrollTo(0, 0)
                isOpened = false
            }
        }
        // Registered on the activity's content view, so it runs on layout changes anywhere in the
        // window, not just in this fragment.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(rootLayoutListener)
        etPhone.setOnClickListener { etPhone.error = null }
        // Done hides the keyboard, then validates and submits. Returning true marks the action as
        // handled; any other action falls through to default IME handling.
        etPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtil.hideKeyboard(requireActivity(),)
                signUp()
                true
            } else {
                false
            }
        }
    }
    private fun signUp() {
        // requireNonNull throws if the text is null. The trim removes spaces and control
        // characters (all chars <= ' ') from both ends, e.g. " 0912 " becomes "0912".
        val phoneNumber = Objects.requireNonNull(etPhone.text).toString().trim { it <= ' ' }

        // The first check that fails wins, so only one message shows. A true result from this
        // first check shows the empty-number message, while the length and format checks show
        // theirs on false.
        if (registerViewModel.validatePhoneNumberIsNotEmpty(
                phoneNumber,

            )
        ) {
            tvError.visibility = View.VISIBLE
            // Every error branch applies the same red outline and hint color; only the message
            // text differs.
            inputPhoneNumber.boxStrokeColor = resources.getColor(R.color.color_error_main)
            inputPhoneNumber.hintTextColor =
                resources.getColorStateList(R.color.color_error_main)
            tvError.text = emptyPhoneMessage
        } else if (!registerViewModel.validatePhoneNumberLength(
                phoneNumber,

            )
        ) {
            tvError.visibility = View.VISIBLE
            inputPhoneNumber.boxStrokeColor = resources.getColor(R.color.color_error_main)
            inputPhoneNumber.hintTextColor =
                resources.getColorStateList(R.color.color_error_main)

            tvError.text = forgetPhoneMessage
        } else if (!registerViewModel.validatePhoneNumberFormat(
                phoneNumber,

            )
        ) {
            tvError.visibility = View.VISIBLE
            inputPhoneNumber.boxStrokeColor = resources.getColor(R.color.color_error_main)
            inputPhoneNumber.hintTextColor =
                resources.getColorStateList(R.color.color_error_main)

            tvError.text = invalidFormatPhoneMessage
        } else {
            // The success path hides the error and restores primary colors before submitting,
            // which clears the marks left by an earlier failed try.
            tvError.visibility = View.GONE
            inputPhoneNumber.boxStrokeColor = resources.getColor(R.color.color_primary)
            inputPhoneNumber.hintTextColor = resources.getColorStateList(R.color.color_primary)

            // Call register function
            register(phoneNumber)
        }
    }
    private fun register(phoneNumber: String) {
        // Puts the button in its loading state before the request. hideLoading reverses it and is
        // internal, so other classes in this module can call it.
        showLoading()

        // Call the function in ViewModel
        registerViewModel.register(
            phoneNumber,

        )

        registerJob?.cancel()
        // Launched in the view's lifecycle scope, so it is cancelled with the view.
        // flowWithLifecycle pauses collection below STARTED and resumes above it.
        // distinctUntilChanged sits after it, so a value equal to the last one delivered is
        // dropped, even when it is re-emitted on restart.
        registerJob = viewLifecycleOwner.lifecycleScope.launch {
            registerViewModel
                .regState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collect(SignUpCollector(this@RegisterFragment, phoneNumber))
        }
    }


    // Show Terms
    fun getTerms() {
        // Same pattern as register, behind the connectivity check that the sign-up button also
        // uses: trigger the request, cancel any earlier terms collection, then collect termState
        // while STARTED.
        if (App.instance.networkHelper!!.isNetworkAvailable) {
            registerViewModel.getTerm()
            termsJob?.cancel()
            termsJob = viewLifecycleOwner.lifecycleScope.launch {
                registerViewModel
                    .termState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .collect(TermsCollector(this@RegisterFragment))
            }
        } else {
            CustomToast.displayFailureToast(
                activity as Activity,
                getString(R.string.check_connection),
            )
        }
    }
    internal fun showTerms(textTerm: String) {
        // API 24 and up take the flags overload (compact mode, single line breaks between blocks);
        // older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctvTermsPrivacy.text = Html.fromHtml(textTerm, Html.FROM_HTML_MODE_COMPACT)
        } else {
            ctvTermsPrivacy.text = Html.fromHtml(textTerm)
        }
        aboutDialog.show()
    }


    // Scroll the parent to the bottom while the keyboard is shown
    fun createKeyboardScrollListener(parent: ScrollView): ViewTreeObserver.OnGlobalLayoutListener {
        // r receives the visible window frame, and keypadHeight is root height minus r.bottom. For
        // example, a 2000 px root with r.bottom at 1200 gives 800, which is above 300 (15%), so
        // the view scrolls to the bottom. With r.bottom at 1900 (navigation bar only), 100 stays
        // below 300 and nothing happens.
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            parent.getWindowVisibleDisplayFrame(r)
            val screenHeight = parent.rootView.height

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // keyboard is opened
                parent.post {
                    parent.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }
        return onGlobalLayoutListener
    }

    fun removeOnGlobalLayoutListener(parent: ScrollView) {
        // Removes whatever listener the field holds at this moment.
        parent.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    private fun getScreenWidth(activity: Activity): Int {
        // getSize reports the area available to the app, which can leave out system bars, so the
        // dialog may be smaller than the physical screen.
        val wm = activity.windowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    private fun getScreenHeight(activity: Activity): Int {
        val wm = activity.windowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }

    // Show and hide progressbar
    internal fun showLoading() {
        lavLoading.visibility = View.VISIBLE
        // A text scale of 0 squeezes the label to zero width while the button keeps its size, so
        // only the animation and the disabled background show.
        btnSignUp.textScaleX = 0F
        btnSignUp.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.disabled_button_background,
            null,
        )
    }

    internal fun hideLoading() {
        // Reverses every change made by showLoading: it hides the animation, restores the label
        // width and sets the primary background.
        lavLoading.visibility = View.GONE
        btnSignUp.textScaleX = 1F
        btnSignUp.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.primary_button_background,
            null,
        )
    }

}
