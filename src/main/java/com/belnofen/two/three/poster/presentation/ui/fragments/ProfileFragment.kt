/*
 * Shows the user's profile screen: the phone number, shortcuts to projects and purchases, a logout
 * button and a list of settings rows whose click position picks an action. onViewCreated runs its
 * setup steps in a fixed order, because later steps read lateinit fields that earlier ones assign.
 * Rows fetch the terms or about-us text over HTTP into one reusable full-screen dialog, open the
 * share, support and storage-location flows, or hand rating to a shared vote helper. Logout works
 * by collecting a view-model state flow. Activity results come back through onActivityResult with
 * request code 0 for the share chooser and 1 for all-files access.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.belnofen.two.three.poster.BuildConfig
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.base.Constants
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.adapter.ProfileItemsAdapter
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.LogoutBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.SharePosterBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.StorageLocationBottomSheet
import com.belnofen.two.three.poster.presentation.ui.component.CustomTextView
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.component.StickySummaryDecoration
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.ProfileViewModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.Status
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.ProfileListViewItemModel

import cz.msebera.android.httpclient.Header

import dagger.hilt.android.AndroidEntryPoint

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

import org.json.JSONObject

/**
 * Hilt injects this fragment, and both view models come from viewModels(), so they are scoped to
 * this fragment instance.
 */
@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Built once in initDialogTerms and reused for both the terms and the about-us text;
     * showFullScreenDialog only swaps its title and body before showing it.
     */
    lateinit var dialogAbout: Dialog
    lateinit var profileItemsAdapter: ProfileItemsAdapter
    /**
     * Filled from the title, hint and imageId arrays, one row per index; a row's index is the
     * position the click listener switches on.
     */
    lateinit var profileItems: MutableList<ProfileListViewItemModel>

    private lateinit var rv: RecyclerView
    private lateinit var ivBack: ImageView
    private lateinit var ivLogout: ImageView
    private lateinit var llMyProjects: LinearLayout
    private lateinit var llMyPurchase: LinearLayout
    private lateinit var ctvPhoneNumber: CustomTextView
    /**
     * These two views live inside dialogAbout's layout, not the fragment's, so they are only
     * assigned in initDialogTerms.
     */
    private lateinit var ctvTermsPrivacy: CustomTextView
    private lateinit var ctvTitle: CustomTextView

    /**
     * Vote state handed to Utility.voteDialogBlock by value and written back only through its
     * callbacks.
     */
    private var isVoted = false
    private var lastPressed: Long = 0
    /**
     * Each job is kept so that a new call can cancel the previous collector before starting
     * another one.
     */
    private var voteJob: Job? = null
    private var logoutJob: Job? = null
    /**
     * Assigned in initString; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var loadingMessage: String
    internal lateinit var serverErrorMessage: String
    private lateinit var aboutUsDescription: String
    private lateinit var dialogLogOut: LogoutBottomSheet
    /**
     * Parallel arrays read by the same index; initRecyclerView loops over title, so hint and
     * imageId need at least as many entries.
     */
    private lateinit var title: Array<String>
    private lateinit var hint: Array<String>
    private lateinit var imageId: Array<Int>

    internal val poolakeyViewModel: PoolakeyViewModel by viewModels()
    internal val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Held in the companion, so one dialog reference is shared by all instances; the logout
     * collector sets it on LOADING and dismisses it on SUCCESS or ERROR.
     */
    companion object {
        var logoutLoadingDialog: ProgressDialog? = null
    }


    /**
     * Only inflates the layout; the views are looked up later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * The order matters: initViews assigns ivBack before setView uses it, and fillProfileList
     * fills the arrays that initRecyclerView reads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setView()
        initDialogTerms()
        initString()
        fillProfileList()
        initRecyclerView()
        // Sends a tracker event each time the view is created.
        App.sendTrackerEvent("amwaz", "z26n6x", "0q5MQBDC", "")
    }
    /**
     * Read by the vote helper and updated through its onDoubleClick callback.
     */
    var doubleclick = false
    /**
     * Rebuilds the list from scratch, attaches an adapter whose click positions map to the actions
     * below, and adds a sticky decoration.
     */
    private fun initRecyclerView() {
        profileItems = mutableListOf()
        for (i in title.indices) {
            val itemData = ProfileListViewItemModel(
                title = title[i],
                hint = hint[i],
                icon = imageId[i]
            )
            profileItems.add(itemData)
        }
        profileItemsAdapter = ProfileItemsAdapter(
            requireActivity(),
            profileItems,
            object : ProfileItemsAdapter.OnItemClickListener {
                override fun itemClick(position: Int) {
                    // Positions 0 to 5 each start an action. Position 6, the version row, falls to
                    // else, so clicking it does nothing.
                    when (position) {
                        0 -> {
                            clickCtvSettingExportDir()
                            true
                        }
                        1 -> {
                            clickCtvContactWithUs()
                            true
                        }
                        2 -> {
                            clickCtvAboutUs()
                            true
                        }
                        3 -> {
                            getTerms()
                            true
                        }
                        4 -> {
                            clickCtvShare()
                            true
                        }
                        5 -> {
                            displayVoteDialog()
                        }
                        else -> false
                    }
                }
            })

        rv.adapter = profileItemsAdapter
        rv.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // Each call adds a new decoration instance to the RecyclerView.
        val itemDecoration = StickySummaryDecoration()
        rv.addItemDecoration(itemDecoration)
    }

    private fun initViews() {
        // Runs on the view passed to onViewCreated. If view were null, the lateinit fields would
        // stay unassigned and the listener setup below would throw.
        view?.run {
            rv = findViewById(R.id.rv_items_profile)
            ivBack = findViewById(R.id.iv_back)
            ivLogout = findViewById(R.id.iv_log_out)
            ctvPhoneNumber = findViewById(R.id.ctv_phone_number)
            llMyProjects = findViewById(R.id.ll_project)
            llMyPurchase = findViewById(R.id.ll_purchase)
        }
        ivBack.setOnClickListener {
            clickIvBack()
        }

        ivLogout.setOnClickListener {
            clickIvLogout()
        }

        llMyProjects.setOnClickListener {
            clickCtvMyProjects()
        }

        llMyPurchase.setOnClickListener {
            clickCtvMyPurchase()
        }
    }

    /**
     * Registers the activity as the app context, then picks the back icon: "en" gets
     * ic_back_black, and any other language gets the right-pointing arrow.
     */
    private fun setView() {
        App.setContext(requireActivity())
        if (PreferenceConfig.getAppLanguage() == "en") {
            ivBack.setImageResource(R.drawable.ic_back_black)
        } else {
            ivBack.setImageResource(R.drawable.ic_arrow_right_black)
        }

        // Shows the stored phone number as it is, with no formatting.
        ctvPhoneNumber.text = PreferenceConfig.getUserPhone()
    }


    private fun initString() {
        loadingMessage = resources.getString(R.string.loading)
        serverErrorMessage = resources.getString(R.string.server_error)
        aboutUsDescription = resources.getString(R.string.about_us_description)
    }

    /**
     * Seven rows in all. Only the first hint carries a value: the export path as it is when this
     * method runs. The last title adds a fixed version number to its label.
     */
    private fun fillProfileList() {
        imageId = arrayOf(
            R.drawable.ic_save_path,
            R.drawable.ic_support,
            R.drawable.ic_info,
            R.drawable.ic_document,
            R.drawable.ic_user_add,
            R.drawable.ic_star,
            R.drawable.ic_star
        )
        title = arrayOf(
            getString(R.string.save_path),
            getString(R.string.support),
            getString(R.string.about_us),
            getString(R.string.use_condition),
            getString(R.string.invite_freind),
            getString(R.string.rate),
            getString(R.string.poster_version) + " 5.48.126"
        )
        hint = arrayOf(
            App.instance.exportPath.toString(),
            "",
            "",
            "",
            "",
            "",
            "",
        )
    }

    /**
     * Returns to the previous destination in the navigation graph.
     */
    private fun clickIvBack() {
        view?.findNavController()?.popBackStack()
    }

    /**
     * Assumes networkHelper is non-null; the !! throws otherwise. Without a network it only shows
     * a toast and never opens the sheet.
     */
    private fun clickIvLogout() {
        if (App.instance.networkHelper!!.isNetworkAvailable) {
            dialogLogOut = LogoutBottomSheet.newInstance()
            dialogLogOut.setOnLogOutListener(object : LogoutBottomSheet.LogOutListener {
                override fun onLogOut() {
                    logout()
                }

            })
            // The cancel listener is empty, so cancelling only closes the sheet.
            dialogLogOut.setOnCancelListener(LogoutBottomSheet.CancelListener {
            })
            dialogLogOut.show(requireActivity().supportFragmentManager, LogoutBottomSheet.TAG)
        } else {
            CustomToast.displayFailureToast(
                requireActivity(),
                getString(R.string.check_connection)
            )
        }
    }

    /**
     * Cancels any earlier collector first, so two collectors never act on the same state. It
     * starts the request before collecting. flowWithLifecycle pauses collection below STARTED, and
     * distinctUntilChanged drops a repeat of the same state, so an identical LOADING emission does
     * not open a second progress dialog.
     */
    private fun logout() {
        logoutJob?.cancel()
        profileViewModel.logout()
        logoutJob = lifecycleScope.launch {
            profileViewModel.logoutState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collect {
                    when (it.status) {
                        Status.LOADING -> {
                            logoutLoadingDialog = ProgressDialog.show(
                                requireActivity(),
                                "",
                                loadingMessage
                            )
                        }
                        // Clears purchases, both login flags and the token. finishAffinity then
                        // closes every activity in the task, and the app's own launch intent
                        // starts it fresh, logged out. The export path is reset after that.
                        Status.SUCCESS -> {
                            logoutLoadingDialog?.dismiss()
                            App.instance.clearPurchases()
                            PreferenceConfig.setLoggedIn(false)
                            PreferenceConfig.putIsLogin(false)
                            PreferenceConfig.setToken(Constants.EMPTY_STRING)
                            val intent =
                                requireActivity().packageManager.getLaunchIntentForPackage(
                                    requireActivity().packageName
                                )
                            requireActivity().finishAffinity()
                            startActivity(intent)
                            App.instance.setExportPath()
                        }
                        Status.ERROR -> {
                            logoutLoadingDialog?.dismiss()
                            CustomToast.displayFailureToast(
                                requireActivity(),
                                serverErrorMessage
                            )
                        }
                    }
                }
        }
    }

    /**
     * Navigates through the generated directions class, so the action must exist in the nav graph
     * for ProfileFragment.
     */
    private fun clickCtvMyPurchase() {
        val action = ProfileFragmentDirections
            .actionProfileFragmentToMyPurchasesFragment()
        view?.findNavController()?.navigate(action)
    }

    private fun clickCtvMyProjects() {
        val action = ProfileFragmentDirections
            .actionProfileFragmentToMyProjectsFragment()
        view?.findNavController()?.navigate(action)
    }

    fun clickCtvSettingExportDir() {
        exportDir()
    }

    /**
     * Above Android Q without all-files access, it opens the system settings page for this package
     * with request code 1, and onActivityResult checks access again. In every other case it goes
     * straight to the read/write permission check.
     */
    private fun exportDir() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                startActivityForResult(intent, 1)
            } else {
                checkReadWritePermission()
            }
        } else {
            checkReadWritePermission()
        }
    }

    /**
     * Opens a support chat link with a prefilled message through ACTION_VIEW, then logs a support
     * tracker event.
     */
    fun clickCtvContactWithUs() {
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "https://api.whatsapp.com/send/?phone=15550100000&text=" +
                        "%D8%B3%D9%84%D8%A7%D9%85%D8%8C+%D8%AF%D8%B1+%D9%85%D9%88%D8%B1%D8%AF+%D8%A7%D9%BE%D9%84%DB%8C%DA%A9%DB%8C%D8%B4%D9%86" +
                        "+%D9%BE%D9%88%D8%B3%D8%AA%D8%B1%D8%B2+%D8%B3%D9%88%D8%A7%D9%84%2F%D9%BE%DB%8C%D8%B4%D9%86%D9%87%D8%A7%D8%AF%2F%D8%A7%D9%86%D8%AA%D9%82%D8%A7%D8%AF+%D8%AF%D8%A7%D8%B4%D8%AA%D9%85&app_absent=0"
            )
        )
        startActivity(intent)
        App.sendTrackerEvent("ahxos", "hvg8v9", "lTTpZJVE", "Support")
    }

    fun clickCtvAboutUs() {
        showAboutUs()
    }

    /**
     * The index syntax client[url, handler] is Kotlin's operator form of AsyncHttpClient.get. The
     * response is read as UTF-8 JSON, and its "description" field is shown with isTerms false.
     * Both callbacks return early when the fragment is no longer added, since requireActivity
     * would throw then.
     */
    private fun showAboutUs() {
        if (App.instance.networkHelper!!.isNetworkAvailable) {
            val client = AsyncHttpClient()
            client[BuildConfig.CONTACT_US_URL, object :
                AsyncHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?
                ) {
                    if (!isAdded) return
                    if (responseBody != null) {
                        val responseString =
                            String(responseBody, StandardCharsets.UTF_8)
                        val jsonObject = JSONObject(responseString)
                        val aboutUs = jsonObject.getString("description")
                        showFullScreenDialog(aboutUs, false)
                        App.sendTrackerEvent("uyblt", "r2gqe5", "KPxtn9x0", "")
                    } else {
                        CustomToast.displayFailureToast(
                            requireActivity(),
                            getString(R.string.server_error)
                        )
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?,
                    error: Throwable
                ) {
                    if (!isAdded) return
                    CustomToast.displayFailureToast(
                        requireActivity(),
                        getString(R.string.server_error)
                    )
                }
            }]
        } else {
            CustomToast.displayFailureToast(
                requireActivity(),
                getString(R.string.check_connection)
            )
        }
    }

    /**
     * Returns the default display's width in pixels; used to size the dialog window.
     */
    private fun getScreenWidth(activity: Activity): Int {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point.x
    }

    /**
     * Same flow as showAboutUs, but against BASE_URL plus "texts/rule". Its "description" field is
     * shown with isTerms true, and no tracker event is sent.
     */
    fun getTerms() {
        if (App.instance.networkHelper!!.isNetworkAvailable) {
            val client = AsyncHttpClient()
            client[BuildConfig.BASE_URL + "texts/rule", object :
                AsyncHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?
                ) {
                    if (!isAdded) return
                    if (responseBody != null) {
                        val responseString =
                            String(responseBody, StandardCharsets.UTF_8)
                        val jsonObject = JSONObject(responseString)
                        val terms = jsonObject.getString("description")
                        showFullScreenDialog(terms, true)
                    } else {
                        CustomToast.displayFailureToast(
                            requireActivity(),
                            getString(R.string.server_error)
                        )
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?,
                    error: Throwable
                ) {
                    if (!isAdded) return
                    CustomToast.displayFailureToast(
                        requireActivity(),
                        getString(R.string.server_error)
                    )
                }
            }]
        } else {
            CustomToast.displayFailureToast(
                requireActivity(),
                getString(R.string.check_connection)
            )
        }
    }

    /**
     * Renders the text as HTML. From API 24 it uses compact mode; older versions use the
     * one-argument call. initDialogTerms must have run first, because this writes into the
     * dialog's views.
     */
    private fun showFullScreenDialog(textTerm: String, isTerms: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctvTermsPrivacy.text = Html.fromHtml(
                textTerm,
                Html.FROM_HTML_MODE_COMPACT
            ) // for 24 api and more
        } else {
            ctvTermsPrivacy.text = Html.fromHtml(textTerm)
        }

        if (isTerms) {
            ctvTitle.text = getString(R.string.terms)
        } else {
            ctvTitle.text = getString(R.string.about_us)
        }
        dialogAbout.show()
    }

    /**
     * Builds the dialog once: no title bar, a transparent background, and a window sized to the
     * full display width and height. Both the OK text and the back image dismiss it without
     * destroying it, so it can be shown again.
     */
    private fun initDialogTerms() {
        dialogAbout = Dialog(requireActivity())
        dialogAbout.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogAbout.setContentView(R.layout.dialog_terms)
        dialogAbout.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogAbout.window?.setLayout(
            getScreenWidth(requireActivity()),
            getScreenHeight(
                requireActivity()
            )
        )
        val txtOk = dialogAbout.findViewById<TextView>(R.id.txtDialogOk)
        val imgBack: ImageView = dialogAbout.findViewById(R.id.img_back1)
        imgBack.setOnClickListener {
            dialogAbout.dismiss()
        }
        txtOk.setOnClickListener { dialogAbout.dismiss() }
        ctvTermsPrivacy = dialogAbout.findViewById(R.id.txtDialogTerms)
        ctvTitle = dialogAbout.findViewById(R.id.ctv_title)
    }

    /**
     * Returns the default display's height in pixels, the counterpart of getScreenWidth.
     */
    private fun getScreenHeight(activity: Activity): Int {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point.y
    }

    fun clickCtvShare() {
        shareDialog()
    }

    /**
     * When the sheet's share button is tapped, it stores SHARED_BEFORE = true and builds a
     * text/plain ACTION_SEND with the share text and a store link. It wraps that in
     * ACTION_PICK_ACTIVITY, so the chosen target comes back as a result with request code 0
     * instead of launching directly.
     */
    private fun shareDialog() {
        val dialog = SharePosterBottomSheet.newInstance()
        dialog.setOnShareClickListener(object : SharePosterBottomSheet.OnShareClickListener {
            override fun onClick() {
                val prefs: SharedPreferences = App.instance.sharedPreferences
                val editor = prefs.edit()
                editor.putBoolean("SHARED_BEFORE", true)
                editor.apply()
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    """
                    ${getString(R.string.share_content)}
                    https://cafebazaar.ir/app/com.belnofen.two.three.poster
                    """.trimIndent()
                )
                sharingIntent.type = "text/plain"
                val passedIntent = Intent()
                passedIntent.action = Intent.ACTION_PICK_ACTIVITY
                passedIntent.putExtra(Intent.EXTRA_TITLE, "Launch using")
                passedIntent.putExtra(Intent.EXTRA_INTENT, sharingIntent)
                startActivityForResult(passedIntent, 0)
            }

        })
        dialog.show(requireActivity().supportFragmentManager, "BottomSheetSharePoster")
    }

    /**
     * Connects the billing view model, cancels any earlier vote job and launches a new one in the
     * view lifecycle scope. repeatOnLifecycle reruns the helper each time the fragment reaches
     * STARTED. The lastPressed and doubleclick callbacks store the new value and call this method
     * again, which restarts the job with the updated values. onIsVoted only stores its value.
     */
    private fun displayVoteDialog() {
        poolakeyViewModel.connect()
        voteJob?.cancel()
        voteJob = viewLifecycleOwner.lifecycleScope.launch {
            this@ProfileFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                Utility.voteDialogBlock(
                    fragment = this@ProfileFragment,
                    lastPressed = lastPressed,
                    doubleclick = doubleclick,
                    isVoted = isVoted,
                    onLastPressed = {
                        lastPressed = it
                        displayVoteDialog()
                    }, onDoubleClick = {
                        doubleclick = it
                        displayVoteDialog()
                    }, onIsVoted = {
                        isVoted = it
                    },
                    isAdded = isAdded
                )
            }
        }
    }

    /**
     * Request 0 gets back the intent picked from the chooser. If it has a component with a
     * non-empty short name, it sends a tracker event and starts that intent. Null data or a
     * missing component does nothing. Request 1 goes on to the permission check only if all-files
     * access is now granted.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            data?.component?.let {
                val sep = it.flattenToShortString()
                if (!TextUtils.isEmpty(sep)) {
                    App.sendTrackerEvent("dyqko", "mjdg39", "YXLFRnIv", "")
                    startActivity(data)
                }
            }
        }

        if (requestCode == 1) {
            if (Environment.isExternalStorageManager()) {
                // perform action when allow permission success
                checkReadWritePermission()
            }
        }
    }

    /**
     * The hosting activity must be a UserActivity, or the cast throws. Once permissions pass, the
     * storage sheet opens. The chosen pair's first value is saved under EXPORT_PATH and set as the
     * app's export path, and the second becomes the document-file export path. The profile row's
     * hint keeps its old text until the list is rebuilt.
     */
    private fun checkReadWritePermission() {
        Utility.checkReadWritePermissions(requireActivity() as UserActivity) {
            StorageLocationBottomSheet
                .newInstance()
                .withChosenListener {
                    App.instance.sharedPreferences.edit()
                        .putString(Constants.EXPORT_PATH, it.first).apply()
                    App.instance.exportPath = it.first
                    App.instance.documentFileExportPath = it.second
                    CustomToast.displayToastNegative(
                        requireActivity(),
                        getString(R.string.export_path_set_confirm),
                        Gravity.BOTTOM,
                        500
                    )
                }
                .show(requireActivity().supportFragmentManager, StorageLocationBottomSheet.TAG)
        }
    }
}
