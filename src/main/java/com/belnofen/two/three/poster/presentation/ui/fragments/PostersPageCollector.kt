/*
 * Turns each emitted ResultState into poster previews and shows them in the PostersFragment list,
 * hiding the loading shimmers and the error view. When a state that is not loading carries a
 * non-empty PosterModel, each item is mapped to a PosterPreview. The fragment's adapter is then
 * created on the first page or appended to on later pages. Loading states are ignored, and any
 * other data or an empty list calls showError.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.view.View
import androidx.navigation.findNavController
import com.belnofen.two.three.poster.domain.model.PosterModel
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.domain.model.PosterResponseModel
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.adapter.PosterAdapter
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

internal class PostersPageCollector(
    private val fragment: PostersFragment,
    private val rootView: View
) :
    FlowCollector<ResultState> {

    override suspend fun emit(value: ResultState) {

        if(!value.isLoading) {
            if(value.data is PosterModel) {
                val posterModel = value.data
                if(posterModel.data.isNotEmpty()){
                    val previewList = arrayListOf<PosterPreview>()
                    posterModel.data.forEach {
                        val newPreview = PosterPreview(it.id.toString())
                        newPreview.apply {
                            price = it.pki.price.toString()
                            thumbnailPath = it.image_preview
                            sku= it.title
                            rate = it.score.toInt()
                            url = it.pki.json_url
                        }
                        previewList.add(newPreview)
                    }
                    val model = PosterResponseModel(previewList, posterModel.count.toString())

                    fragment.shimmerVertical.visibility = View.GONE
                    fragment.shimmerSquare.visibility = View.GONE
                    fragment.shimmerHorizontal.visibility = View.GONE

                    fragment.rootError.visibility = View.GONE

                    // A page with fewer than 24 previews marks the end: for example, 18 previews
                    // sets isAllLoaded, while exactly 24 leaves it unchanged.
                    if(model.posterPreview.size < 24  || model.posterPreview.isEmpty()){
                        fragment.isAllLoaded = true
                    }

                    // Only the first successful page builds the adapter, passing that page's list
                    // and the total count. Later pages just call addPosters, so the constructor
                    // arguments stay as they were on the first page.
                    if(fragment.posterAdapter == null) {
                        fragment.posterAdapter = PosterAdapter(
                            PostersFragment::class.java,
                            PosterAdapter.BehindActivityName.PosterFramesActivity,
                            rootView.findNavController(),
                            model.posterPreview,
                            fragment.requireActivity() as UserActivity,
                            true,
                            fragment.frameCountCategory,
                            model.posterCount,
                            true
                        )

                        // recyclerView must already be set here, because the !! throws if it is
                        // null.
                        fragment.recyclerView!!.adapter = fragment.posterAdapter
                    }else fragment.posterAdapter!!.addPosters(model.posterPreview)
                    // isLoading is cleared only on this success path, and the error branches leave
                    // it unchanged.
                    fragment.isLoading = false

                }else fragment.showError()
            }else fragment.showError()
        }

    }
}
