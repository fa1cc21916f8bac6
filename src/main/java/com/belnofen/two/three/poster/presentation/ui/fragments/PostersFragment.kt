package com.belnofen.two.three.poster.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.domain.model.UserModel
import com.belnofen.two.three.poster.presentation.ui.adapter.PosterAdapter
import com.belnofen.two.three.poster.presentation.ui.component.CustomTextView
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PostersViewModel
import com.belnofen.two.three.poster.presentation.util.Utility
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** Fragment that displays the posters of a selected frame category */
@AndroidEntryPoint(Fragment::class)
class PostersFragment : Hilt_PostersFragment() {

    /** Instance of [PostersViewModel] for posters data */
    private val postersViewModel by viewModels<PostersViewModel>()

    /** Instance of [PosterAdapter] for posters data */
    var posterAdapter: PosterAdapter? = null

    /** Used in recyclerView pagination */
    private var offset = 0

    /** Used in recyclerView pagination */
    private var limit = 24

    /** Used in check recyclerView status */
    var isLoading = false

    /** Used in check recyclerView status */
    var isAllLoaded = false

    /** Index of the selected frame category */
    var frameCountCategory = 0

    /** Used for create grid for posters data */
    private var gridLayoutManager: StaggeredGridLayoutManager? = null

    /** Content container, hidden while the error view is shown */
    private lateinit var rootFrameActivity: RelativeLayout

    /** Used for back button in toolbar */
    private lateinit var ivBack: ImageView

    /** Used for changing layout direction according to language */
    private lateinit var llPoster: LinearLayout

    /** Used for display title for text category of frame */
    private lateinit var ctvTitle: CustomTextView

    /** Used for display list of posters */
    var recyclerView: RecyclerView? = null

    /** Used for display shimmer in vertical frames */
    lateinit var shimmerVertical: View

    /** Used for display shimmer in square frames */
    lateinit var shimmerSquare: View

    /** Used for display shimmer in horizontal frames */
    lateinit var shimmerHorizontal: View

    /** Used for displaying error of no internet */
    lateinit var rootError: ConstraintLayout

    /** Used for retrying after an error of no internet */
    private lateinit var consRetry: ConstraintLayout

    /** Collects the frame state for the last fetch */
    private var frameStateJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_posters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get instance of PostersFragmentArgs to receive arguments
        val instanceArgs = PostersFragmentArgs.fromBundle(
            requireArguments()
        )
        // Must be read before setView and fetchDataFromServer, which both choose the shimmer,
        // title, grid and category from it.
        frameCountCategory = instanceArgs.categoryIndex

        // Views must be bound first, because fetchDataFromServer may call showError, which uses
        // the lateinit containers.
        setView(view)
        fetchDataFromServer(view)

        // Has no effect while posterAdapter is null.
        posterAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter reference is dropped with the view.
        posterAdapter = null
    }

    /** Configure views and view components */
    private fun setView(view: View) {
        //initialize views
        ctvTitle = view.findViewById(R.id.ctv_title)

        // Set on click listener to imageView back
        ivBack = view.findViewById(R.id.iv_back)
        ivBack.setOnClickListener {
            view.findNavController().popBackStack()
        }
        llPoster = view.findViewById(R.id.ll_poster)
        recyclerView = view.findViewById(R.id.activity_frame_posters_recycler_view)
        shimmerSquare = view.findViewById(R.id.shimmer_square_loading)
        shimmerVertical = view.findViewById(R.id.shimmer_vertical_loading)
        shimmerHorizontal = view.findViewById(R.id.shimmer_horizontal_loading)
        rootFrameActivity = view.findViewById(R.id.root_frame_activity)
        rootError = view.findViewById(R.id.cons_error)
        consRetry = view.findViewById(R.id.cons_retry)
        consRetry.setOnClickListener() {
            // Retry does nothing while the network is still unavailable, so the error view stays
            // up.
            val isNetworkAvailable = App.instance.networkHelper!!.isNetworkAvailable()
            if (isNetworkAvailable) {
                // Throws if either the stored phone or the token is null.
                UserModel.setUser(
                    PreferenceConfig.userPhone!!,
                    PreferenceConfig.userToken!!
                )
                // The fetch runs before the error is hidden, so if the network drops in between,
                // showError wins.
                fetchDataFromServer(view)
                hideError()
            }
        }
        //Create an instance of toolbar which is added as custom actionBar
        initToolbar(view)

        // Change layoutDirection and change imageView back direction according to language
        if (PreferenceConfig.getAppLanguage() == "en") {
            // Only the exact code "en" gives left-to-right; every other language value, including
            // an unset one, falls to right-to-left.
            llPoster.layoutDirection = RelativeLayout.LAYOUT_DIRECTION_LTR

            // Set resource for imageView back according to language
            ivBack.setImageResource(R.drawable.ic_back_black)
        } else {
            llPoster.layoutDirection = RelativeLayout.LAYOUT_DIRECTION_RTL

            // Set resource for imageView back according to language
            ivBack.setImageResource(R.drawable.ic_arrow_right_black)
        }

        // Change text title according to selected frame group
        when (frameCountCategory) {
            // Indices outside 0..9 match no branch, so no shimmer is shown and the title keeps its
            // layout text.
            0 -> {
                shimmerVertical.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.no_frame_group_title)
            }
            1 -> {
                shimmerVertical.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.one_frame_group_title)
            }
            2 -> {
                shimmerVertical.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.two_frame_group_title)
            }
            3 -> {
                shimmerVertical.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.three_frame_group_title)
            }
            4 -> {
                shimmerVertical.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.four_frame_group_title)
            }
            5 -> {
                shimmerVertical.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.five_frame_group_title)
            }
            6 -> {
                // The square groups, 6 and 8, use the square shimmer, which matches their
                // three-column grid.
                shimmerSquare.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.post_instagram_frame_group_title)
            }
            7 -> {
                shimmerVertical.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.story_instagram_frame_group_title)
            }
            8 -> {
                shimmerSquare.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.cover_instagram_frame_group_title)
            }
            9 -> {
                shimmerHorizontal.visibility = VISIBLE
                ctvTitle.text = resources.getString(R.string.horizontal_frame_group_title)
            }
        }

        // Square frame groups use three columns, the rest two
        gridLayoutManager = if (frameCountCategory == 6
            || frameCountCategory == 8
        ) {
            StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL
            )
        } else {
            StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
            )
        }

        recyclerView!!.layoutManager = gridLayoutManager

        // Attach scroll listener to recyclerView for pagination
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A false canScrollVertically(1) means the list is at its bottom. Checking only on
                // idle, and only while not loading or fully loaded, keeps one scroll from firing
                // several fetches.
                if (!recyclerView.canScrollVertically(1)
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && !isLoading
                    && !isAllLoaded
                ) {
                    // Set before the fetch so later idle events are ignored until this request is
                    // handled.
                    isLoading = true
                    // The offset stays 0 and only the limit grows, so each page request fetches
                    // from the start with a larger count: 24, then 48, then 72.
                    limit += 24

                    fetchDataFromServer(view)
                }
            }
        })
    }

    /** Initialize an instance of toolbar in header layout */
    private fun initToolbar(view: View) {
        // Create an instance of toolbar which is added as custom actionBar
        val toolbar: Toolbar = view.findViewById(R.id.tb_header)
        // Blank so the toolbar shows no title of its own; the heading is shown in ctvTitle.
        toolbar.title = ""
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }


    /** Fetch data from server using [PostersViewModel] */
    private fun fetchDataFromServer(view: View) {
        // Fetch posters of the selected category from server
        if (App.instance.networkHelper!!.isNetworkAvailable()) {
            // Utility.getCategory maps the category index to the request's category, and offset
            // and limit are passed as strings.
            postersViewModel.getFramePosters(
                Utility.getCategory(frameCountCategory), offset.toString(), limit.toString()
            )

            // Collect frame state while the view lifecycle is started
            frameStateJob?.cancel()
            // Launched in the view lifecycle scope, so collection ends when the view is destroyed.
            frameStateJob = viewLifecycleOwner.lifecycleScope.launch {
                // distinctUntilChanged skips a state equal to the one just collected.
                postersViewModel.frameState
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .collect(PostersPageCollector(this@PostersFragment, view))
            }
        } else {
            // With no network nothing is requested and no collector is started; only the error
            // view is shown.
            showError()
        }
    }

    /** Show error view */
    fun showError() {
        // The content and the error view are always toggled together, so only one of them is
        // visible.
        rootFrameActivity.visibility = GONE
        rootError.visibility = VISIBLE
    }

    /** Hide error view */
    private fun hideError() {
        rootFrameActivity.visibility = VISIBLE
        rootError.visibility = GONE
    }
}
