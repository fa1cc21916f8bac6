/*
 * Turns each finished poster result for one category into a PosterCategoriesAdapter and attaches
 * it to that category's RecyclerView in the owning fragment. The items in the PosterModel are
 * mapped to PosterPreview objects and wrapped with the total count. A category number, derived
 * from the first item's category name, picks the RecyclerView, the frame count and the grid mode.
 * The shared AtomicReference counter is bumped once per filled category, and the fragment's static
 * IS_LOAD_CATEGORYS flag records whether the latest result loaded.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.view.View
import androidx.navigation.findNavController
import com.belnofen.two.three.poster.domain.model.PosterModel
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.domain.model.PosterResponseModel
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.adapter.PosterCategoriesAdapter
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import com.belnofen.two.three.poster.presentation.util.Utility
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

internal class CategoryPostersCollector(private val view: View, private val fragment: PosterCategoriesFragment, val index: AtomicReference<Int?>) : FlowCollector<ResultState> {

    override suspend fun emit(result: ResultState) {
        // Loading states are skipped entirely and leave the flag as it was.
        if(!result.isLoading){
            try {
                if (result.data is PosterModel) {
                    // Only the first item's category name decides the number for the whole list;
                    // an empty list passes an empty name.
                    val categoryNumber = Utility.getCategoryFromName(
                        frameCountCategory = result.data.data.firstOrNull()?.category.orEmpty()
                    )
                    // An empty list skips the adapter setup but still sets IS_LOAD_CATEGORYS to
                    // true below.
                    if (!result.data.data.isEmpty()) {
                        val listPreview = ArrayList<PosterPreview>()
                        for (i in result.data.data) {
                            val model = PosterPreview(id = i.id.toString())
                            model.price = i.pki.price.toString()
                            model.thumbnailPath = i.image_preview
                            model.sku = i.title
                            model.rate = i.score.toInt()
                            model.url = i.pki.json_url
                            listPreview.add(model)
                        }
                        val posters = PosterResponseModel(listPreview, result.data.count.toString())
                        val adapter = PosterCategoriesAdapter(
                            className = PostersFragment::class.java,
                            behindActivityName = PosterCategoriesAdapter.BehindActivityName.PostersActivity,
                            navController = view.findNavController(),
                            posters = posters.posterPreview.toMutableList().also {
                                // The first preview is dropped, so the adapter gets one fewer item
                                // than listPreview holds; the list is known to be non-empty here.
                                it.removeFirst()
                            },
                            activity = fragment.requireActivity() as UserActivity,
                            gridMode = categoryNumber != 6 && categoryNumber != 8,
                            category = categoryNumber,
                            categoryCount = posters.posterCount,
                            false
                        )
                        // categories 6 and 8 show no trial and use a single frame
                        if (categoryNumber == 6 || categoryNumber == 8) {
                            adapter.setFrameCount(1)
                        } else {
                            adapter.setFrameCount(categoryNumber)
                        }
                        // Throws if the fragment has no RecyclerView for this number; the catch
                        // below then clears the flag.
                        fragment.recyclerViews[categoryNumber]!!.adapter = adapter
                        // Counts the categories whose adapter has been attached, and needs a
                        // non-null starting value.
                        index.set(index.get()!! + 1)
                        // The shimmer is hidden only for category numbers above 8, such as 9.
                        if (categoryNumber > 8) {
                            fragment.hideShimmer(view)
                        }
                    }
                    PosterCategoriesFragment.IS_LOAD_CATEGORYS = true
                } else {
                    // Data of any other type counts as a failed load and shows the fragment's
                    // error.
                    PosterCategoriesFragment.IS_LOAD_CATEGORYS = false
                    fragment.showError()
                }
            } catch (e: Exception) {
                // Any exception, including a null found by !!, only clears the flag and shows no
                // error.
                PosterCategoriesFragment.IS_LOAD_CATEGORYS = false
            }
        }
    }
}
