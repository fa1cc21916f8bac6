/*
 * Lists the user's purchased posters in a two-column staggered grid. onViewCreated binds the
 * views, mirrors the root layout and starts loading: it asks the billing view model to connect,
 * then runs a launcher block while the view lifecycle is at least STARTED. PurchasedPostersLoader
 * reads both view models through the internal properties and calls back into the two extract
 * helpers and initRecycle, which is why those members are internal. initRecycle swaps the shimmer
 * and empty-state views for the grid.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.domain.model.PosterDataModel
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.adapter.MyPostersAdapter
import com.belnofen.two.three.poster.presentation.ui.viewmodel.MyPurchasesViewModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel
import com.belnofen.two.three.poster.ui.model.Pki
import com.belnofen.two.three.poster.ui.model.PurchasedPosterDetail
import dagger.hilt.android.AndroidEntryPoint
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class MyPurchasePostersFragment : Hilt_MyPurchasePostersFragment() {

    /**
     * All five views are assigned in onViewCreated, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootFragmentLayout: ConstraintLayout
    private lateinit var shimmerHorizontal: View
    private lateinit var btnShowPoster: Button
    private lateinit var llEmptyPurchasePosterLayout: LinearLayout
    private lateinit var recycleMyPurchase: RecyclerView

    /**
     * Both view models are scoped to this fragment, and their state flows are collected from
     * outside the class.
     */
    internal val poolakeyViewModel by viewModels<PoolakeyViewModel>()
    internal val myPurchasesViewModel by viewModels<MyPurchasesViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_purchases, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootFragmentLayout = view.findViewById(R.id.root_my_purchase_fragment)
        // Turns the whole layout about its vertical axis, so children appear mirrored left to
        // right.
        rootFragmentLayout.rotationY = 180f
        shimmerHorizontal = view.findViewById(R.id.shimmer_purchased_poster_loading)
        btnShowPoster = view.findViewById(R.id.btn_show_posters)
        llEmptyPurchasePosterLayout = view.findViewById(R.id.ll_empty_purchase_poster)
        btnShowPoster.setOnClickListener { clickShowPoster() }
        recycleMyPurchase = view.findViewById(R.id.recycle_myPurchase)

        // Runs after every view is bound, because the collectors end in initRecycle, which touches
        // the bound views.
        loadPurchasedPosters()

    }

    /**
     * Runs for every non-loading poster list the collector receives, so each emission builds a
     * fresh adapter and layout manager.
     */
    internal fun initRecycle(list: List<PurchasedPosterDetail>) {
        llEmptyPurchasePosterLayout.visibility = View.GONE
        shimmerHorizontal.visibility = View.GONE
        recycleMyPurchase.visibility = View.VISIBLE

        // The cast throws ClassCastException if the host activity is not a UserActivity, and
        // requireView throws once the view is gone.
        val adapterPoster = MyPostersAdapter(requireActivity() as UserActivity, requireView().findNavController(), list)
        recycleMyPurchase.adapter = adapterPoster
        recycleMyPurchase.layoutManager =  StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    private fun loadPurchasedPosters() {
        // connect is called before collecting so the connection state can progress to CONNECTED.
        poolakeyViewModel.connect()
        // The view-lifecycle scope is cancelled when the view is destroyed, and repeatOnLifecycle
        // cancels the block on STOPPED and starts it again on STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                PurchasedPostersLoadLauncher(this@MyPurchasePostersFragment)
            )
        }
    }

    /**
     * Joins product ids in purchase order, so ids p1 and p2 become "p1,p2".
     */
    internal fun extractProductListFromPosters(purchaseInfos: List<PurchaseInfo>): String{
        val productIdList = purchaseInfos.map{ it.productId }
        return productIdList.joinToString(",")
    }

    /**
     * Builds one PurchasedPosterDetail per model in input order, copying the four Pki fields into
     * a new Pki.
     */
    internal fun extractPurchasePosterDetail(posterIdList: List<PosterDataModel>): List<PurchasedPosterDetail> {
        val posters = mutableListOf<PurchasedPosterDetail>()
        posterIdList.forEach { data ->
            posters.add(
                PurchasedPosterDetail(
                    Pki(
                        data.pki.json_url,
                        data.pki.price,
                        data.pki.product_id,
                        data.pki.url
                    )
                ).also {
                    // These fields are set after construction because the constructor takes only
                    // the Pki.
                    it.id = data.id
                    it.category = data.category
                    it.imagePreview = data.image_preview
                }
            )
        }
        return posters
    }

    private fun clickShowPoster() {
        // Pops back to the categories destination and keeps it on screen; if it is not on the back
        // stack nothing is popped.
        requireView().findNavController().popBackStack(R.id.posterCategoriesFragment, false)
    }


}
