package com.belnofen.two.three.poster.presentation.ui.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.common.AppMetricaEvents
import com.belnofen.two.three.poster.common.FirebaseEvents
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.domain.model.UserModel
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.MessageBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.SubscriptionBottomSheet
import com.belnofen.two.three.poster.presentation.ui.callback.MarkAsReadListener
import com.belnofen.two.three.poster.presentation.ui.component.CustomTextView
import com.belnofen.two.three.poster.presentation.ui.dialogs.MessageDialog
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PosterCategoriesViewModel
import com.belnofen.two.three.poster.presentation.util.UpdateChecker
import com.belnofen.two.three.poster.presentation.util.Utility
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PosterCategoriesFragment : Hilt_PosterCategoriesFragment() {

    /**
     * Slot i of the three ten-slot arrays belongs to the same row: its root layout, its list and
     * its "more" button. The same i is the category index used in fetchPostersFromServerV1 and the
     * argument passed to the posters screen. It is internal so code outside this class within the
     * module can reach the lists.
     */
    internal lateinit var recyclerViews: Array<RecyclerView?>
    private lateinit var linearLayout: Array<LinearLayout?>
    private lateinit var moreBtns: Array<View?>

    private lateinit var consError: ConstraintLayout
    private lateinit var llPoster: LinearLayout
    private lateinit var consRetry: ConstraintLayout
    private lateinit var flContent: FrameLayout
    private lateinit var loadingMessage: String
    private lateinit var serverErrorMessage: String
    private lateinit var ivSubscription: ImageView

    private lateinit var btnFilterPoster: Button
    private lateinit var btnFilterInstagram: MaterialButton

    private lateinit var llFilterFrame: LinearLayout

    private lateinit var ivProfile: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The companion keeps the view after onDestroyView, so when the fragment comes back from
        // the back stack it returns the same hierarchy, with its rows already filled, instead of
        // inflating a new one. onViewCreated still runs on it and rebinds the fields and
        // listeners.
        if (savedViewInstance == null) {
            savedViewInstance =
                inflater.inflate(R.layout.fragment_poster_categories, container, false)
        }
        return savedViewInstance
    }

    // The kept view and its rows belong to this activity: a new one inflates and loads them again
    override fun onDestroy() {
        super.onDestroy()
        savedViewInstance = null
        IS_LOAD_CATEGORYS = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("exampleKey", "1");
    }

    /**
     * Scoped to this fragment, so it outlives view recreation and configuration changes, and the
     * flows below are read again from the same instance.
     */
    private val posterCategoriesViewModel: PosterCategoriesViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        System.out.println(" ONRESUME onCreate")

    }

    /**
     * Last force flag reported by the update checker. It is kept on the instance so that a view
     * recreated after the update screen runs the check again when the flag was 1.
     */
    private var isForceUpdate: Int = 0
    /**
     * Stays true until the first check has been started on this fragment instance.
     */
    private var isFirstUpdate: Boolean = true
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private var lastPressed: Long = 0

    /**
     * Read from shared preferences on each view creation and set by the vote dialog; it decides
     * whether a back press leads to exit or to the vote dialog.
     */
    private var isVoted: Boolean = false
    /**
     * The current collector of the mark-as-read result, kept so a new request can cancel it.
     */
    private var markAsReadJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        System.out.println(" ONRESUME ONVIEW")

        // Order matters: initViews fills the arrays and calls initLayoutManagers, and
        // initListeners then reads moreBtns, which is lateinit and would throw if it were read
        // earlier.
        initViews(view)
        initToolbar(view)
        initListeners()

        isVoted = App.getInstance().sharedPreferences.getBoolean("VOTED_BEFORE", false)

        val updateChecker = UpdateChecker(requireContext())
        // A handler created here binds to the looper of the thread running onViewCreated, the main
        // thread, so the navigation in onNewUpdate runs there whichever thread the checker calls
        // back on.
        val handler = Handler()
        updateChecker.setUpdateListener(object : UpdateChecker.UpdateCheckListener {
            override fun onNewUpdate(app: UpdateChecker.AppInfo?) {
                // A null app throws here. The flag is stored before the post, so the gate below
                // sees it on the next view creation.
                isForceUpdate = app!!.force
                handler.post {
                    // the user went on to another screen meanwhile: back here, a forced update is checked again
                    if (this@PosterCategoriesFragment.view == null) return@post
                    val action =
                        PosterCategoriesFragmentDirections.actionPosterCategoriesFragmentToForceUpdateFragment(
                            app
                        )
                    view.findNavController().navigate(action)

                }
            }

            override fun onNoNewUpdate() {
            }
        })
        // Example: the first creation runs the check; if it reports force 1 and the user later
        // comes back, isForceUpdate is 1 and the check runs again, while with force 0 later
        // creations skip it.
        if (isFirstUpdate || isForceUpdate == 1) {
            updateChecker.checkUpdate()
            isFirstUpdate = false
        }

        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed
        // and a recreated view adds exactly one new callback.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Users who have voted get the double-press exit; everyone else gets the vote
                    // dialog on every back press instead of leaving.
                    if (isVoted) {
                        val mToastView = CustomTextView(requireContext())
                        mToastView.setBackgroundResource(R.drawable.toast_background)
                        val toastPaddingInDP = 6.0f
                        val toastPadding = Utility.dpToPixels(toastPaddingInDP).toInt()
                        mToastView.setPadding(
                            toastPadding,
                            toastPadding,
                            toastPadding,
                            toastPadding
                        )
                        mToastView.text = getString(R.string.press_back)
                        mToastView.setTextColor(Color.WHITE)

                        val toast = Toast(requireContext())
                        toast.setGravity(
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0,
                            Utility.dpToPixels(84.0f).toInt()
                        )
                        toast.duration = Toast.LENGTH_LONG
                        toast.view = mToastView

                        // Example: a press at 0 ms shows the toast and records the time. A press
                        // 1500 ms later is under 2000 ms and finishes the activity. A press 2500
                        // ms later shows the toast again and resets the time.
                        if (System.currentTimeMillis() - lastPressed < 2000L) {
                            toast.cancel()
                            requireActivity().finish()
                        } else {
                            toast.show()
                            lastPressed = System.currentTimeMillis()
                        }
                    } else {
                        displayVoteDialog()
                    }

                }
            })

        // The flag is internal and is cleared only in onDestroy here. While it is true, a
        // recreated view, which is the kept one, is not fetched again.
        if (!IS_LOAD_CATEGORYS)
            fetchPostersFromServerV1(view)


        // Unlike the category load, the message check and its collector start on every view
        // creation.
        checkForServerMessage()
        (requireActivity() as UserActivity).askForNotificationPermission()
    }

    /**
     * The poster group is rows 0 to 5 plus row 9, the horizontal row, while rows 6 to 8 are
     * hidden. A null entry, from an id not found in the view, is skipped by the safe call.
     */
    private fun displayPosterLayout() {
        linearLayout[0]?.visibility = VISIBLE
        linearLayout[1]?.visibility = VISIBLE
        linearLayout[2]?.visibility = VISIBLE
        linearLayout[3]?.visibility = VISIBLE
        linearLayout[4]?.visibility = VISIBLE
        linearLayout[5]?.visibility = VISIBLE

        linearLayout[6]?.visibility = GONE
        linearLayout[7]?.visibility = GONE
        linearLayout[8]?.visibility = GONE

        linearLayout[9]?.visibility = VISIBLE
    }

    /**
     * The exact complement of displayPosterLayout: rows 6 to 8 are shown and all others, including
     * row 9, are hidden.
     */
    private fun displayInstagramLayout() {
        linearLayout[0]?.visibility = GONE
        linearLayout[1]?.visibility = GONE
        linearLayout[2]?.visibility = GONE
        linearLayout[3]?.visibility = GONE
        linearLayout[4]?.visibility = GONE
        linearLayout[5]?.visibility = GONE

        linearLayout[6]?.visibility = VISIBLE
        linearLayout[7]?.visibility = VISIBLE
        linearLayout[8]?.visibility = VISIBLE

        linearLayout[9]?.visibility = GONE
    }

    /**
     * Swaps every loading placeholder for its list container at once; it is internal so it can be
     * called from outside this class within the module. Each id must exist in the given view, or
     * the visibility call on the missing view throws.
     */
    internal fun hideShimmer(view: View) {
        view.findViewById<View>(R.id.instagram_post_loading).visibility = GONE
        view.findViewById<View>(R.id.instagram_story_loading).visibility = GONE
        view.findViewById<View>(R.id.cover_highlight_loading).visibility = GONE
        view.findViewById<View>(R.id.instagram_horizontal_poster_loading).visibility = GONE
        view.findViewById<View>(R.id.cover_5_frames).visibility = GONE
        view.findViewById<View>(R.id.cover_4_frames).visibility = GONE
        view.findViewById<View>(R.id.cover_3_frames).visibility = GONE
        view.findViewById<View>(R.id.cover_2_frames).visibility = GONE
        view.findViewById<View>(R.id.cover_1_frames).visibility = GONE
        view.findViewById<View>(R.id.cover_0_frames).visibility = GONE

        showRecyclerContent(view)

    }

    private fun showRecyclerContent(view: View) {
        view.findViewById<View>(R.id.rl_post_instagram_frames).visibility = View.VISIBLE
        view.findViewById<View>(R.id.rl_story_instagram_frames).visibility = View.VISIBLE
        view.findViewById<View>(R.id.rl_cover_instagram_frames).visibility = View.VISIBLE
        view.findViewById<View>(R.id.rl_horizontal_frames).visibility = View.VISIBLE
        view.findViewById<View>(R.id.rl_5_frames).visibility = View.VISIBLE
        view.findViewById<View>(R.id.rl_4_frames).visibility = View.VISIBLE
        view.findViewById<View>(R.id.rl_3_frames).visibility = View.VISIBLE
        view.findViewById<View>(R.id.rl_2_frames).visibility = View.VISIBLE
        view.findViewById<View>(R.id.rl_1_frames).visibility = View.VISIBLE
        view.findViewById<View>(R.id.rl_0_frames).visibility = View.VISIBLE

    }

    /**
     * The title is cleared before the toolbar becomes the support action bar; the cast throws if
     * the host activity is not an AppCompatActivity.
     */
    private fun initToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.tb_header)
        toolbar.title = ""
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    private fun initViews(view: View) {
        llPoster = view.findViewById(R.id.ll_poster)
        consError = view.findViewById(R.id.cons_error)
        consRetry = view.findViewById(R.id.cons_retry)
        flContent = view.findViewById(R.id.fl_content)
        loadingMessage = resources.getString(R.string.loading)
        serverErrorMessage = resources.getString(R.string.server_error)
        ivSubscription = view.findViewById(R.id.iv_subscription)
        ivProfile = view.findViewById(R.id.iv_profile)
        btnFilterPoster = view.findViewById(R.id.btn_filter_poster)
        btnFilterInstagram = view.findViewById(R.id.btn_filter_insta)

        // Fresh arrays are made on every call, so each slot points at a view of the current
        // hierarchy.
        linearLayout = arrayOfNulls(10)
        recyclerViews = arrayOfNulls(10)
        moreBtns = arrayOfNulls(10)

        linearLayout[0] = view.findViewById(R.id.ll_root_0_frames)
        linearLayout[1] = view.findViewById(R.id.ll_root_1_frames)
        linearLayout[2] = view.findViewById(R.id.ll_root_2_frames)
        linearLayout[3] = view.findViewById(R.id.ll_root_3_frames)
        linearLayout[4] = view.findViewById(R.id.ll_root_4_frames)
        linearLayout[5] = view.findViewById(R.id.ll_root_5_frames)

        linearLayout[6] = view.findViewById(R.id.ll_root_post_instagram_frames)
        linearLayout[7] = view.findViewById(R.id.ll_root_story_instagram_frames)
        linearLayout[8] = view.findViewById(R.id.ll_root_cover_instagram_frames)
        linearLayout[9] = view.findViewById(R.id.ll_root_horizontal_frames)

        recyclerViews[0] = view.findViewById(R.id.rv_0_frames)
        recyclerViews[1] = view.findViewById(R.id.rv_1_frames)
        recyclerViews[2] = view.findViewById(R.id.rv_2_frames)
        recyclerViews[3] = view.findViewById(R.id.rv_3_frames)
        recyclerViews[4] = view.findViewById(R.id.rv_4_frames)
        recyclerViews[5] = view.findViewById(R.id.rv_5_frames)

        recyclerViews[6] = view.findViewById(R.id.rv_post_instagram_frames)
        recyclerViews[7] = view.findViewById(R.id.rv_story_instagram_frames)
        recyclerViews[8] = view.findViewById(R.id.rv_cover_instagram_frames)
        recyclerViews[9] = view.findViewById(R.id.rv_horizontal_frames)

        moreBtns[0] = view.findViewById(R.id.ll_more_text_view_0)
        moreBtns[1] = view.findViewById(R.id.ll_more_text_view_1)
        moreBtns[2] = view.findViewById(R.id.ll_more_text_view_2)
        moreBtns[3] = view.findViewById(R.id.ll_more_text_view_3)
        moreBtns[4] = view.findViewById(R.id.ll_more_text_view_4)
        moreBtns[5] = view.findViewById(R.id.ll_more_text_view_5)

        moreBtns[6] = view.findViewById(R.id.ll_more_text_view_post_instagram)
        moreBtns[7] = view.findViewById(R.id.ll_more_text_view_story_instagram)
        moreBtns[8] = view.findViewById(R.id.ll_more_text_view_cover_instagram)
        moreBtns[9] = view.findViewById(R.id.ll_more_text_view_horizontal)


        // On the reused view, each creation replaces the previous click listener rather than
        // adding another.
        ivSubscription.setOnClickListener {
            clickIvSubscription()
        }
        btnFilterPoster.setOnClickListener {
            displayPosterLayout()

            btnFilterPoster.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_shape_purple)
            btnFilterPoster.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            btnFilterInstagram.background =
                ContextCompat.getDrawable(requireContext(), R.color.color_transparent)
            btnFilterInstagram.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        }
        // Retry does nothing without a network. With one, it restores the user from stored
        // preferences, throwing if the phone or token is null, starts a new load and shows the
        // content again without waiting for the result.
        consRetry.setOnClickListener {
            val networkHelper = App.getInstance().networkHelper
            if (networkHelper!!.isNetworkAvailable()) {

                val phone = PreferenceConfig.userPhone!!
                val token = PreferenceConfig.userToken!!
                UserModel.setUser(phone, token)

                fetchPostersFromServerV1(view)
                hideError()
            }
        }
        btnFilterInstagram.setOnClickListener {
            displayInstagramLayout()

            btnFilterInstagram.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_shape_purple)
            btnFilterInstagram.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            btnFilterPoster.background =
                ContextCompat.getDrawable(requireContext(), R.color.color_transparent)
            btnFilterPoster.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }
        ivProfile.setOnClickListener {
            clickIvProfile()
        }
        // "en" gives right-to-left and every other language gives left-to-right.
        if (PreferenceConfig.getAppLanguage() == "en") {
            llPoster.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else
            llPoster.layoutDirection = View.LAYOUT_DIRECTION_LTR


        llFilterFrame = view.findViewById(R.id.ll_filter_poster)

        // The cast requires the filter bar's parent to be a FrameLayout. The gravity is changed on
        // the existing params object in place, so it takes effect on the next layout pass.
        val layoutParams =
            (llFilterFrame.layoutParams) as FrameLayout.LayoutParams

        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL


        initLayoutManagers()


    }

    /**
     * Every list scrolls horizontally with reverseLayout set, so its first item sits at the end
     * edge of the current layout direction. Any null slot throws here.
     */
    private fun initLayoutManagers() {
        for (i in recyclerViews) {
            i!!.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)

        }
    }


    private fun initListeners() {
        // The index i is captured per button, so button i reports event i and opens the posters
        // screen with argument i.
        for (i in moreBtns.indices) {
            moreBtns[i]!!.setOnClickListener {
                Utility().sendEvent(i)
                val action =
                    PosterCategoriesFragmentDirections.actionPosterCategoriesFragmentToPostersFragment(
                        i
                    )
                it?.findNavController()?.navigate(action)
            }
        }
    }

    /**
     * Sends all ten category requests first, then starts one collector for their shared state.
     */
    private fun fetchPostersFromServerV1(view: View) {
        // Number of categories loaded so far, shared with the collector
        val categoryCounter = AtomicReference<Int?>(0)

        // The counter above is created on every call, so a retry counts from 0 in its own
        // collector. The limit matches the ten slots of the row arrays.
        val limit = 10

        for (i in 0 until limit) {
            posterCategoriesViewModel.getPosters(Utility.getCategory(i))
        }


        // The coroutine ends with the view lifecycle, while the lifecycle given to
        // flowWithLifecycle is the fragment's own, so collection pauses below STARTED and restarts
        // on return. distinctUntilChanged comes after it, so a value equal to the last one
        // delivered, such as a repeat sent on restart, is not passed to the collector.
        viewLifecycleOwner.lifecycleScope.launch {
            posterCategoriesViewModel.categoryState
                .flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                )
                .distinctUntilChanged()
                .collect(
                    CategoryPostersCollector(
                        view,
                        this@PosterCategoriesFragment,
                        categoryCounter
                    )
                )
        }
    }

    /**
     * Asks the view model for a message, then collects the message state with a collector that
     * receives this fragment, which exposes displayMessageBottomSheet as internal.
     */
    private fun checkForServerMessage() {
        posterCategoriesViewModel.checkForMessage()
        viewLifecycleOwner.lifecycleScope.launch {
            posterCategoriesViewModel.messageState
                .flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                )
                .distinctUntilChanged()
                .collect(ServerMessageCollector(this@PosterCategoriesFragment))
        }

    }

    /**
     * Shown in the child fragment manager, so the sheet belongs to this fragment. When the sheet
     * reports a message as read, its id is routed to markMessageAsRead.
     */
    internal fun displayMessageBottomSheet(messageID: Int, text: String, photoUrl: String) {
        MessageBottomSheet.newInstance(
            messageID,
            text,
            photoUrl,
            object : MarkAsReadListener {
                override fun onMarkAsRead(messageId: Int) {
                    markMessageAsRead(messageId)
                }
            }
        ).show(childFragmentManager, null);

    }

    /**
     * Sends the request first, then cancels any earlier collector before starting a new one, so at
     * most one collector of markAsReadState started here runs at a time. The id reaches the view
     * model as a string.
     */
    private fun markMessageAsRead(messageID: Int) {

        posterCategoriesViewModel.markMessageAsRead(messageID.toString())
        markAsReadJob?.cancel()
        markAsReadJob = viewLifecycleOwner.lifecycleScope.launch {
            posterCategoriesViewModel.markAsReadState
                .flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                )
                .distinctUntilChanged()
                .collect(MessageReadCollector)
        }

    }

    /**
     * Title, message and animation are set after show(). A Dialog runs its onCreate on the first
     * show, so keep this order if MessageDialog builds its views there.
     */
    private fun displayVoteDialog() {
        val dialog = MessageDialog(requireActivity())
        dialog.show()
        dialog.setTitle(getString(R.string.your_opinion))
        dialog.setMessage(getString(R.string.save_your_opinion_in_cafe))
        dialog.setAnimation(FIVE_STARS_JSON_FILE)

        // The vote is recorded before the store page opens. apply writes the preference
        // asynchronously, and isVoted switches the back button to the double-press exit at once,
        // without waiting for the next view creation.
        dialog.setPositiveButton(getString(R.string.submit_vote)) {
            val editor = App.getInstance().sharedPreferences.edit()
            editor.putBoolean("VOTED_BEFORE", true)
            editor.apply()
            isVoted = true
            val intent = Intent(Intent.ACTION_EDIT)
            // The intent asks one store app, chosen by its package, to open this app's details
            // page.
            intent.data = Uri.parse("bazaar://details?id=com.belnofen.two.three.poster")
            intent.setPackage("com.farsitel.bazaar")
            startActivity(intent)
        }
        // Declining the vote closes the whole activity.
        dialog.setNegativeButton(getString(R.string.exit)) {
            requireActivity().finish()
        }
        // The window fills the screen with a transparent background, so only the dialog's own
        // layout is visible over the screen.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The event names are passed as they stand to three trackers before the sheet is built.
     */
    private fun clickIvSubscription() {
        App.sendTrackerEvent("vfhgd", "ghd0ch", "uAf0RgPI", "")
        FirebaseEvents.reportEvent("home_subs_btn_click")
        AppMetricaEvents.reportEvent("home_subs_btn_click")

        var baseOffer = ""
        var professionalOffer = ""
        var baseIsActive = false
        var professionalIsActive = false

        System.out.println("OFFER loop " + App.appOffers.indices)
        // When several offers share an id, the last one wins; with no match, the offer stays an
        // empty string and inactive.
        for (i in App.appOffers.indices) {
            System.out.println("OFFER loop " + App.appOffers.indices)
            if (App.appOffers[i].id == "Base") {
                baseOffer = App.appOffers[i].json
                baseIsActive = App.appOffers[i].isActive
            }
            if (App.appOffers[i].id == "Professional") {
                professionalOffer = App.appOffers[i].json
                professionalIsActive = App.appOffers[i].isActive
            }
        }

        var bottomSheet = SubscriptionBottomSheet()
        var bundle = Bundle()
        bundle.putString(
            "offerDialogTitle1",
            App.offerDialogTitle1
        )
        bundle.putString(
            "offerDialogDescription1",
            App.offerDialogDescription1
        )
        bundle.putString("baseOffer", baseOffer)
        bundle.putString("professionalOffer", professionalOffer)
        bundle.putBoolean("baseOfferIsActive", baseIsActive)
        bundle.putBoolean("professionalOfferIsActive", professionalIsActive)

        bottomSheet.arguments = bundle
        // Shown on the activity's fragment manager, unlike the message sheet, which uses this
        // fragment's child manager.
        bottomSheet.show(requireActivity().supportFragmentManager, null)
    }

    private fun clickIvProfile() {
        val action =
            PosterCategoriesFragmentDirections.actionPosterCategoriesFragmentToProfileFragment()
        // requireView throws if this is called while the fragment has no view.
        Navigation.findNavController(requireView()).navigate(action)
    }

    /**
     * Internal so it can be called from outside this class; it shows the error panel in place of
     * the content. hideError is its exact inverse and is used by retry.
     */
    internal fun showError() {
        consError.visibility = VISIBLE
        flContent.visibility = GONE
    }

    private fun hideError() {
        consError.visibility = GONE
        flContent.visibility = VISIBLE
    }

    companion object {

        /**
         * Asset name of the animation played in the vote dialog.
         */
        private const val FIVE_STARS_JSON_FILE = "5_stars.json"

        /**
         * Internal and writable from anywhere in the module; in this class it is only reset to
         * false, in onDestroy.
         */
        internal var IS_LOAD_CATEGORYS = false

        // Inflated once and reused by every instance of this fragment
        private var savedViewInstance: View? = null
    }


    override fun onResume() {
        System.out.println("ONRESUME ONRESUME")


        super.onResume()
    }
}
