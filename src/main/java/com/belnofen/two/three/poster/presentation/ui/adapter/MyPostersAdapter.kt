/*
 * Lists purchased posters and, on a tap, runs a gated chain that ends on the design screen: it
 * ignores the tap while a download is running, asks for storage or media permission, checks the
 * network, then checks entitlement. A poster is entitled when there is a full purchase, when its
 * price reads "0", or when the purchase record lists its product. An entitled poster has its temp
 * files cleared and its blueprint downloaded unless already cached, and the download then opens
 * the poster. The activity's isDownloadingPoster flag is the shared state: it is set before a
 * download starts and cleared in both result callbacks, so taps are blocked until the running
 * download finishes. Binding fills the category label and preview image, and gives cover posters a
 * margin.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.lzyzsd.circleprogress.DonutProgress
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.callback.DownloadProgressListener
import com.belnofen.two.three.poster.data.callback.PosterDownloadListener
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.callback.PermissionGrantListener
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.fragments.MyPurchasesFragmentDirections
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.PurchasedPosterDetail

import java.io.File
import java.io.FileWriter
import java.io.PrintWriter

import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class MyPostersAdapter(
    internal val activity: UserActivity,
    private val navController: NavController,
    internal var posters: List<PurchasedPosterDetail>
) : RecyclerView.Adapter<MyPostersAdapter.PosterViewHolder>() {

    /**
     * Holds the preview, the category label and the donut progress bar that downloadPoster shows
     * while a blueprint downloads.
     */
    inner class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var imageView: ImageView = itemView.findViewById(R.id.iv_poster_image)
        var tvCategory: TextView = itemView.findViewById(R.id.tv_category)
        var progressbar: DonutProgress = itemView.findViewById(R.id.donut_progress)

        init {
            itemView.setOnClickListener {
                // A tap while another download is running does nothing, with no message.
                if (!activity.isDownloadingPoster) {
                    // The permissions asked for depend on the SDK level: READ_MEDIA_IMAGES from
                    // TIRAMISU on, read and write external storage below it.
                    activity.askPermission(object : PermissionGrantListener {
                        override fun onPermissionGranted() {

                            // Runs before any branch that clears the temp folder or writes into
                            // the download folder.
                            App.instance.checkAppFolders()
                            if (App.instance.networkHelper!!.isNetworkAvailable()) {
                                // Entitlement is checked in order: full purchase first, then a
                                // free price, then the per-product purchase record.
                                if (App.fullPurchased) {
                                    clearTempFiles()
                                    downloadPoster(
                                        this@PosterViewHolder,
                                        posters[position].id.toString(),
                                        posters[position].pki.json_url
                                    )
                                } else {
                                    // The price is compared by its text form, so it counts as free
                                    // only when toString gives exactly "0".
                                    if (posters[position].pki.price.toString() == "0") {
                                        clearTempFiles()
                                        downloadPoster(
                                            this@PosterViewHolder,
                                            posters[position].id.toString(),
                                            posters[position].pki.json_url
                                        )
                                    } else {
                                        // With purchase info present, the result is whether it
                                        // holds this product. Without it, the toast says whether
                                        // Bazaar is installed and the result is false.
                                        val belongsToPackage =
                                            if (App.instance.purchasesInfo != null) {
                                                App.instance.purchasesInfo?.hasPurchase(
                                                    posters[adapterPosition].pki.product_id
                                                )
                                            } else {
                                                if (Utility.isBazaarInstalled()) {
                                                    CustomToast.displayFailureToast(
                                                        activity,
                                                        App.context.getString(R.string.bazaar_login)
                                                    )
                                                } else {
                                                    CustomToast.displayFailureToast(
                                                        activity,
                                                        App.context.getString(R.string.bazaar_is_not_installed)
                                                    )
                                                }
                                                false
                                            }
                                        // An unentitled poster stops here, and nothing is
                                        // downloaded.
                                        if (belongsToPackage!!) {
                                            clearTempFiles()
                                            downloadPoster(
                                                this@PosterViewHolder,
                                                posters[position].id.toString(),
                                                posters[position].pki.json_url)
                                        }
                                    }

                                }
                            } else {
                                CustomToast.displayFailureToast(
                                    activity,
                                    activity.getString(R.string.no_internet_poster)
                                )
                            }
                        }

                        override fun onPermissionFailure() {
                            CustomToast.displayFailureToast(
                                activity,
                                App.context.getString(R.string.grant_permission)
                            )
                        }
                    }
                        ,if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                }

            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recycle_poster, parent, false)
        return PosterViewHolder(view)
    }

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val currentPoster = posters[position]

        // A category not in this list leaves the label as it was.
        when (currentPoster.category) {
            "1_frame" -> holder.tvCategory.text =
                activity.getString(R.string.one_frame_group_title)
            "2_frame" -> holder.tvCategory.text =
                activity.getString(R.string.two_frame_group_title)
            "3_frame" -> holder.tvCategory.text =
                activity.getString(R.string.three_frame_group_title)
            "4_frame" -> holder.tvCategory.text =
                activity.getString(R.string.four_frame_group_title)
            "5_frame" -> holder.tvCategory.text =
                activity.getString(R.string.five_frame_group_title)
            "no_frame" -> holder.tvCategory.text =
                activity.getString(R.string.no_frame_group_title)
            "horizontal" -> holder.tvCategory.text =
                activity.getString(R.string.horizontal_frame_group_title)
            "insta_post" -> holder.tvCategory.text =
                activity.getString(R.string.post_instagram_frame_group_title)
            "insta_cover" -> holder.tvCategory.text =
                activity.getString(R.string.cover_instagram_frame_group_title)
            "insta_story" -> holder.tvCategory.text =
                activity.getString(R.string.story_instagram_frame_group_title)
        }
        // Loading uses the application context, so the request is not tied to the activity.
        Glide
            .with(activity.applicationContext)
            .load(currentPoster.imagePreview)
            .into(holder.imageView)

        (holder.imageView.layoutParams as? MarginLayoutParams)?.setMargins(0, 0, 0, 0)
        // Margins are reset above because holders are recycled. Only insta_cover rows get the
        // dimension margin on all four sides.
        if (currentPoster.category == "insta_cover") {
            val coverImageView = holder.imageView
            val layoutParams = coverImageView.layoutParams
            val margin = if (layoutParams is MarginLayoutParams) layoutParams else null
            // getDimension returns pixels as a float, and toInt truncates the fraction.
            val padding = activity.resources.getDimension(R.dimen.multiple_of_four_16).toInt()
            margin?.setMargins(padding, padding, padding, padding)
            // Assigning layoutParams again makes the view request a new layout with the changed
            // margins.
            coverImageView.layoutParams = margin
        }
    }

    override fun getItemCount(): Int {
        return posters.size
    }

    /**
     * Deletes each entry directly inside the temp directory before a new poster is opened.
     */
    private fun clearTempFiles() {
        val directory = File(App.instance.tempDirPath)
        for (file: File in directory.listFiles()) {
            file.delete()
        }
    }

    /**
     * When the URL is empty or the id is already cached, the poster opens at once. Otherwise the
     * blueprint is downloaded first and the poster opens on success.
     */
    private fun downloadPoster(holder: PosterViewHolder, posterId: String, posterUrl: String) {
        if (posterUrl.isNotEmpty()) {
            val isCached = App.instance.cacheHelper!!.cachedBluePrints.contains(posterId)

            if (!isCached) {
                activity.isDownloadingPoster = true
                holder.progressbar.visibility = View.VISIBLE
                // The position is captured now because the holder may be rebound or detached
                // before the callback runs.
                val pos = holder.adapterPosition
                App.instance.networkHelper!!.downloadBluePrint(posterId, posterUrl, object : PosterDownloadListener {
                    override fun onBlueprintDownloaded() {
                        // A negative position means the holder was no longer bound when the
                        // download started. The UI is then reset and nothing opens.
                        if (pos < 0) {
                            holder.progressbar.visibility = View.GONE
                            activity.isDownloadingPoster = false
                            return
                        }
                        val purchasedPosterDetail = posters[pos]

                        // Caching the id makes the next tap skip the download and open straight
                        // away.
                        App.instance.cacheHelper!!.cacheBluePrint(posterId)
                        holder.progressbar.visibility = View.GONE
                        activity.isDownloadingPoster = false

                        // Product id and price are kept next to the downloaded blueprint
                        val file =
                            File(App.instance.downloadDirPath + File.separator + posterId + File.separator + "preview_details.txt")
                        // An old details file is removed so that only the new values remain.
                        if (file.exists()){
                            file.delete()
                        }
                        // Write errors are ignored, so the preview download and navigation still
                        // happen.
                        try {
                            file.createNewFile()
                            val writer = PrintWriter(FileWriter(file))
                            writer.write((purchasedPosterDetail.pki.product_id + "," + purchasedPosterDetail.pki.price))
                            writer.close()
                        } catch (_: Exception) {

                        }

                        // The completion lambda is empty, so openPoster runs without waiting for
                        // the preview.
                        App.instance.networkHelper!!.downloadPreview(purchasedPosterDetail.imagePreview, purchasedPosterDetail.id.toString()) {
                        }
                        // This uses the holder's current position, not the captured pos, so a
                        // recycled holder can yield -1 here.
                        openPoster(holder.adapterPosition)
                        Utility.reportPosterDownload(posterId)
                    }

                    // A failure only hides the progress bar and frees the flag. No message is
                    // shown and the poster does not open.
                    override fun onBlueprintDownloadFailed() {
                        holder.progressbar.visibility = View.GONE
                        activity.isDownloadingPoster = false
                    }
                },
                    object : DownloadProgressListener {
                        // The absolute value is rounded and then integer-divided by 1000000. For
                        // example, -36000000.4 becomes 36000000 and then 36.
                        override fun onDownloadProgressed(progress: Float) {
                            val percent = progress.absoluteValue.roundToInt()
                            holder.progressbar.progress = percent / 1000000
                        }
                    })
            } else {
                openPoster(holder.adapterPosition)
            }
        } else {
            openPoster(holder.adapterPosition)
        }
    }

    /**
     * Navigates to the design screen for the poster at pos. A position of -1 redraws the whole
     * list instead.
     */
    private fun openPoster(pos: Int) {
        if (pos == -1) {
            notifyDataSetChanged()
            return
        }

        App.sendTrackerEvent("kyhjh","ivhs84","hLcB5cxe","")

        // Navigation happens only inside the permission check's callback.
        Utility.checkReadWritePermissions(activity){
            // Passes the poster id, product id, price text and a category derived from the
            // category name.
            val action = MyPurchasesFragmentDirections
                .actionMyPurchasesFragmentToDesignFragment(
                    posters[pos].id.toString(),
                    posters[pos].pki.product_id,
                    posters[pos].pki.price.toString(),
                    Utility.getCategoryFromName(posters[pos].category))

            navController.navigate(action)
        }
    }

}
