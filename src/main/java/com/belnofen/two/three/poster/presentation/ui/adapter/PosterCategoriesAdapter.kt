/*
 * Shows a category's poster previews in a RecyclerView. Each position becomes a five-image
 * Instagram tile, a plain or framed single poster, an empty first slot or a trailing see-more
 * tile. getItemViewType and getItemCount pick the layout from category, gridMode and showMore;
 * onCreateViewHolder inflates the matching holder and onBindViewHolder feeds it posters from the
 * adapter's own list. A poster tap asks the hosting UserActivity for storage or media permissions,
 * then goes to handleDownload, which either downloads the poster's blueprint or calls openPoster
 * to navigate to the design screen. activity.isDownloadingPoster is shared state: it is set when a
 * download starts, and both poster-opening tap paths do nothing while it is true.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.common.AppMetricaEvents
import com.belnofen.two.three.poster.common.FirebaseEvents
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.domain.model.enums.PosterCategory
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PaymentPosterBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PosterBuyStatusListener
import com.belnofen.two.three.poster.presentation.ui.callback.PermissionGrantListener
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.fragments.PosterCategoriesFragmentDirections
import com.belnofen.two.three.poster.presentation.ui.fragments.PostersFragment
import com.belnofen.two.three.poster.presentation.util.NumberFormatter
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.PosterFivePreview
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File

/**
 * category is compared against PosterCategory ordinals and also passed to the design screen.
 * behindActivityName switches image loading to local files and lets downloaded posters skip the
 * purchase check. className only affects the unused gravity values in the bind methods.
 * categoryCount is the digit string shown on the five-image tile.
 */
class PosterCategoriesAdapter(
    private val className: Class<*>,
    val behindActivityName: BehindActivityName,
    private val navController: NavController,
    posters: List<PosterPreview>,
    val activity: UserActivity,
    private val gridMode: Boolean,
    val category: Int,
    private var categoryCount: String,
    private var showMore: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Application base context used for every Glide load; when it is null the holders skip loading
     * images but still set text and click listeners.
     */
    private val mContext: Context? = App.instance.baseContext
    /**
     * Built with this adapter during construction and handed to each payment bottom sheet as its
     * listener.
     */
    val listener: PosterBuyStatusListener = BuyStatusListener(activity, this)
    /**
     * Own copy of the posters, filled in init and grown only by addPosters, so changes to the
     * caller's list never reach the adapter.
     */
    internal val posters: ArrayList<PosterPreview> = ArrayList()
    /**
     * Sent to the PostersFragment navigation from the see-more tile; stays 0 until setFrameCount
     * is called.
     */
    private var frameCount = 0

    /**
     * Assigned only on the not-purchased branch of showPosterForEdit; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var paymentPosterBottomSheet: PaymentPosterBottomSheet
    /**
     * Together with posterFiveViewHolder, records which five-image slot opened the current payment
     * bottom sheet.
     */
    internal var posterFivePreview: PosterFivePreview? = null
    internal var posterFiveViewHolder: PosterFiveViewHolder? = null
    internal var posterViewHolder: PosterViewHolder? = null

    init {
        this.posters.addAll(posters)
        notifyDataSetChanged()
    }

    /**
     * Appends only posters whose id is not already present, checking against the list as it grows
     * so duplicates inside the new batch are also dropped. Each insert is announced at currentSize
     * + i. Example: 10 posters held and [A, B(dup), C] added gives A at 10 and C at 11, with two
     * notifications.
     */
    fun addPosters(posters: List<PosterPreview>) {
        val currentSize = this.posters.size
        var i = 0

        posters.forEach { newPoster ->
            val isInList = this.posters.any { it.id == newPoster.id }
            if (!isInList) {
                this.posters.add(newPoster)
                notifyItemInserted(currentSize + i)
                i++
            }
        }
    }

    /**
     * Which screen hosts the list; only DownloadsActivity changes behaviour in this adapter.
     */
    enum class BehindActivityName {
        PostersActivity, PosterFramesActivity, DownloadsActivity
    }

    fun setFrameCount(frameCount: Int) {
        this.frameCount = frameCount
    }

    // categories 6 and 8 use the five-poster / square layouts, 9 the horizontal ones
    override fun getItemViewType(position: Int): Int {
        // Checks run in order, so Instagram post/cover always win over the see-more check.
        // Example: vertical category, showMore false, 4 posters, not grid → itemCount 5, positions
        // 0–3 are VERTICAL_STORY and 4 is SEE_MORE. With showMore true the first slot is always
        // the EMPTY variant of its shape.
        return when {
            (category == PosterCategory.INSTAGRAM_COVER.ordinal || category == PosterCategory.INSTAGRAM_POST.ordinal) && !showMore -> VIEW_TYPE_FIVE_POSTER_COVER_INSTA
            (category == PosterCategory.INSTAGRAM_COVER.ordinal || category == PosterCategory.INSTAGRAM_POST.ordinal) -> {
                if (position == 0) {
                    VIEW_TYPE_SQUARE_FRAME_EMPTY_POSTER_INSTA
                } else {
                    VIEW_TYPE_SQUARE_FRAME_POSTER_INSTA
                }
            }

            // In grid mode getItemCount adds no extra slot, so with showMore false the last
            // poster's position becomes the see-more tile.
            !showMore && position + 1 == itemCount -> VIEW_TYPE_SEE_MORE

            category == PosterCategory.HORIZONTAL_COVER.ordinal -> {
                if (!showMore) {
                    VIEW_TYPE_HORIZONTAL_POSTER_INSTA
                } else {
                    if (position == 0) {
                        VIEW_TYPE_HORIZONTAL_FRAME_EMPTY_POSTER_INSTA
                    } else {
                        VIEW_TYPE_HORIZONTAL_FRAME_POSTER_INSTA
                    }
                }
            }

            else -> {
                if (!showMore) {
                    VIEW_TYPE_VERTICAL_STORY
                } else {
                    if (position == 0) {
                        VIEW_TYPE_VERTICAL_FRAME_EMPTY_POSTER_INSTA
                    } else {
                        VIEW_TYPE_VERTICAL_FRAME_POSTER_INSTA
                    }
                }
            }
        }
    }

    /**
     * Each single-poster type differs only in layout and in two flags. showTagPayment is true for
     * the framed types, which have a payment badge. newEmpty is true for the empty first-slot
     * types, which have an add icon. Any unknown type falls back to the see-more layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_VERTICAL_FRAME_EMPTY_POSTER_INSTA -> PosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_new_poster_vertical, parent, false),
                showTagPayment = false,
                newEmpty = true
            )

            VIEW_TYPE_SQUARE_FRAME_EMPTY_POSTER_INSTA -> PosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_new_poster_square, parent, false),
                showTagPayment = false,
                newEmpty = true
            )

            VIEW_TYPE_HORIZONTAL_FRAME_EMPTY_POSTER_INSTA -> PosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_new_poster_horizontal, parent, false),
                showTagPayment = false,
                newEmpty = true
            )

            VIEW_TYPE_HORIZONTAL_FRAME_POSTER_INSTA -> PosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_frame_poster_horizontal, parent, false),
                showTagPayment = true,
                newEmpty = false
            )

            VIEW_TYPE_HORIZONTAL_POSTER_INSTA -> PosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_poster_horizontal, parent, false),
                showTagPayment = false,
                newEmpty = false
            )

            VIEW_TYPE_VERTICAL_STORY -> PosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_poster_stretched, parent, false),
                showTagPayment = false,
                newEmpty = false
            )

            VIEW_TYPE_VERTICAL_FRAME_POSTER_INSTA -> PosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_frame_poster_vertical, parent, false),
                showTagPayment = true,
                newEmpty = false
            )

            VIEW_TYPE_SQUARE_FRAME_POSTER_INSTA -> PosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_frame_poster_square, parent, false),
                showTagPayment = true,
                newEmpty = false
            )

            VIEW_TYPE_FIVE_POSTER_COVER_INSTA -> PosterFiveViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_poster_five_item, parent, false)
            )

            VIEW_TYPE_SEE_MORE -> MoreShowViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recycler_see_more, parent, false)
            )

            else -> MoreShowViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recycler_see_more, parent, false)
            )
        }
    }

    /**
     * Holder for the single five-image Instagram tile; it is bound only at position 0, and its
     * bind reads posters 0–4.
     */
    inner class PosterFiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img1: ImageView = itemView.findViewById(R.id.img_1)
        var img2: ImageView = itemView.findViewById(R.id.img_2)
        var img3: ImageView = itemView.findViewById(R.id.img_3)
        var img4: ImageView = itemView.findViewById(R.id.img_4)
        var img5: ImageView = itemView.findViewById(R.id.img_5)

        var item: View = itemView

        var txtCategoryCount: MaterialTextView = itemView.findViewById(R.id.txt_category_count)

        /**
         * Needs at least five posters; with fewer, the index reads throw
         * IndexOutOfBoundsException. Downloaded posters load from
         * downloadDirPath/<id>/preview.png, e.g. id "abc" gives downloadDirPath +
         * "/abc/preview.png". Other posters load from thumbnailPath with Glide disk caching of
         * both source and result.
         */
        fun bind(poster: ArrayList<PosterPreview>) {
            // downloaded posters load their previews from the download directory
            if (behindActivityName == BehindActivityName.DownloadsActivity) {
                val context = mContext
                if (context != null) {
                    Glide.with(context).load(
                        File(
                            App.instance.downloadDirPath +
                                    File.separator +
                                    poster[0].id +
                                    File.separator +
                                    "preview.png"
                        )
                    ).into(img1)
                    Glide.with(context).load(
                        File(
                            App.instance.downloadDirPath +
                                    File.separator +
                                    poster[1].id +
                                    File.separator +
                                    "preview.png"
                        )
                    ).into(img2)
                    // The third slot is always shown blurred with BlurTransformation radius 30;
                    // its click opens the full category list instead of a poster.
                    Glide.with(context).load(
                        File(
                            App.instance.downloadDirPath +
                                    File.separator +
                                    poster[2].id +
                                    File.separator +
                                    "preview.png"
                        )
                    ).apply(RequestOptions.bitmapTransform(BlurTransformation(30)))
                        .into(img3)
                    Glide.with(context).load(
                        File(
                            App.instance.downloadDirPath +
                                    File.separator +
                                    poster[3].id +
                                    File.separator +
                                    "preview.png"
                        )
                    ).into(img4)
                    Glide.with(context).load(
                        File(
                            App.instance.downloadDirPath +
                                    File.separator +
                                    poster[4].id +
                                    File.separator +
                                    "preview.png"
                        )
                    ).into(img5)
                }

                txtCategoryCount.text = computeCategoryCount()

            } else {
                val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

                val context = mContext
                if (context != null) {
                    Glide.with(context).load(
                        poster[0].thumbnailPath
                    ).apply(options).into(img1)

                    Glide.with(context).load(
                        poster[1].thumbnailPath
                    ).apply(options).into(img2)

                    // Applies only the blur transform, not options, so this load uses Glide's
                    // default disk cache strategy.
                    Glide.with(context).load(
                        poster[2].thumbnailPath
                    ).apply(RequestOptions.bitmapTransform(BlurTransformation(30)))
                        .into(img3)

                    Glide.with(context).load(
                        poster[3].thumbnailPath
                    ).apply(options).into(img4)

                    Glide.with(context).load(
                        poster[4].thumbnailPath
                    ).apply(options).into(img5)
                }

                // Both branches set the same "+N" count text from computeCategoryCount.
                txtCategoryCount.text = computeCategoryCount()
            }

            val imgPayment1 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val imgPayment2 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            if (App.mainAppLanguage == "en") {
                imgPayment1.gravity = Gravity.TOP or Gravity.START
                imgPayment2.gravity = Gravity.BOTTOM or Gravity.END
            } else {
                imgPayment1.gravity = Gravity.TOP or Gravity.END
                if (className == PostersFragment::class.java) {
                    imgPayment2.gravity = Gravity.BOTTOM or Gravity.END
                } else {
                    imgPayment2.gravity = Gravity.BOTTOM or Gravity.START
                }
            }

            // The index passed to PosterFivePreview is the poster's position in posters;
            // openPoster later uses it as the list index.
            img1.setOnClickListener {
                showPosterForEdit(PosterFivePreview(poster[0], 0), this)
            }
            img2.setOnClickListener {
                showPosterForEdit(PosterFivePreview(poster[1], 1), this)
            }
            img3.setOnClickListener {
                // A sku starting with "ip" leads to the INSTAGRAM_POST list; any other sku leads
                // to INSTAGRAM_COVER.
                val action = if (poster[2].sku.startsWith(IP)) {
                    PosterCategoriesFragmentDirections
                        .actionPosterCategoriesFragmentToPostersFragment(PosterCategory.INSTAGRAM_POST.ordinal)

                } else {
                    PosterCategoriesFragmentDirections
                        .actionPosterCategoriesFragmentToPostersFragment(PosterCategory.INSTAGRAM_COVER.ordinal)

                }
                navController.navigate(action)

            }
            img4.setOnClickListener {
                showPosterForEdit(PosterFivePreview(poster[3], 3), this)
            }
            img5.setOnClickListener {
                showPosterForEdit(PosterFivePreview(poster[4], 4), this)
            }
        }

        private fun getDataFromFile(fileName: String): Boolean {
            var contentExists: Boolean
            try {
                val file: File = App.instance
                    .getFileStreamPath(fileName)
                contentExists = file.exists()
            } catch (e: Exception) {
                contentExists = false
            }
            return contentExists
        }

    }

    /**
     * imgPayment and imgNewEmpty are looked up only when their flag is true, so the flags must
     * match the inflated layout and the views must be read only under the same flags.
     */
    inner class PosterViewHolder(
        itemView: View,
        var showTagPayment: Boolean,
        var newEmpty: Boolean
    ) : RecyclerView.ViewHolder(itemView) {
        var imgPosterPlaceHolder: ImageView =
            itemView.findViewById(R.id.iv_place_holder)

        var item: View = itemView
        lateinit var imgPayment: ImageView
        lateinit var imgNewEmpty: ImageView

        init {
            if (showTagPayment) imgPayment =
                itemView.findViewById(R.id.iv_payment_poster)
            if (newEmpty) imgNewEmpty = itemView.findViewById(R.id.iv_add_poster)
        }

        fun bind(
            poster: PosterPreview
        ) {

            // The badge is hidden only when the price is exactly the string "0"; any other value,
            // including "", shows it.
            if (showTagPayment) {
                if (poster.price == "0") {
                    imgPayment.visibility = View.GONE
                } else {
                    imgPayment.visibility = View.VISIBLE
                }
            }
            // downloaded posters load their preview from the download directory
            if (behindActivityName == BehindActivityName.DownloadsActivity) {
                // The view tag carries the poster id in both branches so other code can match the
                // image to its poster.
                imgPosterPlaceHolder.tag = poster.id
                val context = mContext
                if (context != null) {
                    Glide.with(context).load(
                        File(
                            App.instance.downloadDirPath +
                                    File.separator +
                                    poster.id +
                                    File.separator +
                                    "preview.png"
                        )
                    ).into(imgPosterPlaceHolder)
                }
            } else {
                imgPosterPlaceHolder.tag = poster.id
                val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                val context = mContext
                if (context != null) {
                    Glide.with(context).load(
                        poster.thumbnailPath
                    ).apply(options).into(imgPosterPlaceHolder)
                }
            }
            val imgPayment1 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val imgPayment2 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            if (App.mainAppLanguage == "en") {
                imgPayment1.gravity = Gravity.TOP or Gravity.START
                imgPayment2.gravity = Gravity.BOTTOM or Gravity.END
            } else {
                imgPayment1.gravity = Gravity.TOP or Gravity.END
                if (className == PostersFragment::class.java) {
                    imgPayment2.gravity = Gravity.BOTTOM or Gravity.END
                } else {
                    imgPayment2.gravity = Gravity.BOTTOM or Gravity.START
                }
            }


            // Taps are ignored while a download is in progress. From API 33 only READ_MEDIA_IMAGES
            // is requested; below that, external storage read and write. The rest of the flow runs
            // in PosterPermissionCallback.
            itemView.setOnClickListener {
                if (!activity.isDownloadingPoster) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.askPermission(
                            PosterPermissionCallback(this@PosterCategoriesAdapter, this, poster),
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES
                            )
                        )
                    } else {
                        activity.askPermission(
                            PosterPermissionCallback(this@PosterCategoriesAdapter, this, poster),
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        )
                    }
                }
            }
        }

        private fun getDataFromFile(fileName: String): Boolean {
            var contentExists: Boolean
            try {
                val file: File = App.instance
                    .getFileStreamPath(fileName)
                contentExists = file.exists()
            } catch (e: Exception) {
                contentExists = false
            }
            return contentExists
        }
    }

    /**
     * Holder for the trailing tile that opens the full list for frameCount.
     */
    inner class MoreShowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var imgSeeMore: ImageView = itemView.findViewById(R.id.img_see_more)

        fun bind() {
            imgSeeMore.setOnClickListener {
                // The event and the navigation both use frameCount as read at click time, so a
                // later setFrameCount call takes effect without rebinding.
                Utility().sendEvent(frameCount)
                val action = PosterCategoriesFragmentDirections
                    .actionPosterCategoriesFragmentToPostersFragment(frameCount)
                navController.navigate(action)
            }
        }
    }

    /**
     * The three EMPTY types always bind posters[0], while the framed and plain types bind
     * posters[position]. With showMore on, the first poster therefore feeds the empty slot and
     * also appears nowhere else, since position 1 binds posters[1].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_VERTICAL_FRAME_EMPTY_POSTER_INSTA -> {
                val poster = posters[0]
                (holder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_SQUARE_FRAME_EMPTY_POSTER_INSTA -> {
                val poster = posters[0]
                (holder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_HORIZONTAL_FRAME_EMPTY_POSTER_INSTA -> {
                val poster = posters[0]
                (holder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_HORIZONTAL_FRAME_POSTER_INSTA -> {
                val poster = posters[position]
                (holder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_HORIZONTAL_POSTER_INSTA -> {
                val poster = posters[position]
                (holder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_VERTICAL_STORY -> {
                val poster = posters[position]
                (holder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_VERTICAL_FRAME_POSTER_INSTA -> {
                val poster = posters[position]
                (holder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_SQUARE_FRAME_POSTER_INSTA -> {
                val poster = posters[position]
                (holder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_FIVE_POSTER_COVER_INSTA -> {
                // Only position 0 is bound; with gridMode off, Instagram post/cover have an item
                // count of 1, so that is the only position.
                if (position == 0)
                    (holder as PosterFiveViewHolder).bind(posters)
            }

            VIEW_TYPE_SEE_MORE -> {
                (holder as MoreShowViewHolder).bind()
            }
        }
    }

    /**
     * gridMode → one item per poster. Otherwise Instagram post/cover → 1 (the five-image tile).
     * Otherwise posters plus one see-more slot. Example: 7 posters, vertical category, not grid →
     * 8.
     */
    override fun getItemCount(): Int =
        if (gridMode) posters.size else if (category == PosterCategory.INSTAGRAM_POST.ordinal || category == PosterCategory.INSTAGRAM_COVER.ordinal) 1 else posters.size + 1

    /**
     * Deletes only the direct entries of the temp directory. The directory must exist, since
     * File.listFiles returns null otherwise and iterating it throws. File.delete does not remove
     * non-empty subdirectories.
     */
    internal fun clearTempFiles() {
        //temp directory
        val tempPath: String = App.instance.tempDirPath
        val temp = File(tempPath)
        for (file in temp.listFiles()) {
            file.delete()
        }
    }

    /**
     * holder must be a PosterViewHolder or a PosterFiveViewHolder; a null or other holder fails
     * the cast on the download path. For five-image slots, posterFivePreview must be non-null,
     * because its uid replaces the adapter position.
     */
    internal fun handleDownload(
        holder: RecyclerView.ViewHolder?,
        posterId: String,
        posterUrl: String,
        posterFivePreview: PosterFivePreview?
    ) {

        // An empty url, or a blueprint id already in cachedBluePrints, opens the poster directly
        // without downloading.
        if (posterUrl.isNotEmpty()) {
            if (!App.instance.cacheHelper!!.cachedBluePrints.contains(posterId)) {
                // Set before the request so further taps are ignored until PosterDownloadCallback
                // handles the result.
                activity.isDownloadingPoster = true
                // The position is captured now and given to the callback. For a five-image holder
                // this is the tile's own position (0), not the slot index.
                val position = if (holder is PosterViewHolder) holder.adapterPosition else (holder as PosterFiveViewHolder).adapterPosition
                App.instance.networkHelper!!.downloadBluePrint(
                    posterId,
                    posterUrl,
                    PosterDownloadCallback(position, this, posterId, holder, posterUrl, posterFivePreview),
                    DownloadProgressNoOpListener()
                )
            } else {
                if (holder is PosterViewHolder) {
                    openPoster(holder.adapterPosition)
                } else {
                    openPoster(posterFivePreview!!.uid)
                }
            }
        } else {
            if (holder is PosterViewHolder) {
                openPoster(holder.adapterPosition)
            } else {
                openPoster(posterFivePreview!!.uid)
            }
        }
    }

    /**
     * position indexes posters, not adapter rows. NO_POSITION (-1), which a holder reports when
     * detached, triggers a full refresh instead of a lookup.
     */
    internal fun openPoster(position: Int) {
        if (position == -1) {
            //outta bounds, refresh list
            notifyDataSetChanged()
            return
        }
        App.sendTrackerEvent("kyhjh", "ivhs84", "hLcB5cxe", "")
        // The poster is looked up inside the callback, so the list must still hold position when
        // the callback runs. The design screen receives the poster's id, sku, price and this
        // adapter's category.
        Utility.checkReadWritePermissions(activity) {
            val poster = posters[position]
            val action = PosterCategoriesFragmentDirections
                .actionPosterCategoriesFragmentToDesignFragment(
                    poster.id,
                    poster.sku,
                    poster.price,
                    category
                )
            navController.navigate(action)
        }
    }

    /**
     * Runs the five-image tap flow. It does nothing while a download is in progress, then requests
     * the API-dependent permissions. On grant it checks the network and decides between
     * downloading and showing the payment sheet.
     */
    fun showPosterForEdit(posters: PosterFivePreview, viewHolder: PosterFiveViewHolder) {
        if (!activity.isDownloadingPoster) {
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            activity.askPermission(
                object : PermissionGrantListener {
                    // Ownership is checked in order: full purchase, price "0", the in-memory
                    // App.purchasedPosters list, then purchasesInfo. The first match clears temp
                    // files and starts handleDownload.
                    override fun onPermissionGranted() {
                        //check folders availability
                        App.instance.checkAppFolders()
                        //download poster if selected poster already downloaded, open poster in design fragment
                        if (App.instance.networkHelper!!.isNetworkAvailable) {
                            if (App.fullPurchased) {
                                clearTempFiles()
                                handleDownload(
                                    viewHolder,
                                    posters.poster.id,
                                    posters.poster.url,
                                    posters
                                )
                            } else if (posters.poster.price == "0") {
                                clearTempFiles()
                                handleDownload(
                                    viewHolder,
                                    posters.poster.id,
                                    posters.poster.url,
                                    posters
                                )
                            } else {
                                for (i in 0 until App.purchasedPosters.size) {
                                    if (App.purchasedPosters[i] == posters.poster.sku) {
                                        clearTempFiles()
                                        handleDownload(
                                            viewHolder,
                                            posters.poster.id,
                                            posters.poster.url,
                                            posters
                                        )
                                        // Returns from onPermissionGranted, so the purchasesInfo
                                        // check and the payment sheet are skipped once the sku is
                                        // found in the list.
                                        return
                                    }
                                }
                                // When purchasesInfo is null the poster counts as not purchased,
                                // after a toast whose text depends on Utility.isBazaarInstalled().
                                val isPurchased = if (App.instance.purchasesInfo != null) {
                                    App.instance.purchasesInfo?.hasPurchase(posters.poster.sku)!!
                                } else {
                                    if (Utility.isBazaarInstalled()) {
                                        Toast.makeText(
                                            App.context,
                                            App.context.getString(R.string.bazaar_login),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        Toast.makeText(
                                            App.context,
                                            App.context.getString(R.string.bazaar_is_not_installed),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    false
                                }
                                // Posters opened from DownloadsActivity are downloaded even when
                                // no purchase is found.
                                if (isPurchased || behindActivityName == BehindActivityName.DownloadsActivity) {
                                    clearTempFiles()
                                    handleDownload(
                                        viewHolder,
                                        posters.poster.id,
                                        posters.poster.url,
                                        posters
                                    )
                                } else {

                                    Log.d("POSTERZ==>", "category: $category")

                                    // The event name depends on the category: Instagram post,
                                    // cover and story share one name, and every other category
                                    // uses the other.
                                    if (category == PosterCategory.INSTAGRAM_POST.ordinal || category == PosterCategory.INSTAGRAM_COVER.ordinal || category == PosterCategory.INSTAGRAM_STORY.ordinal) {
                                        FirebaseEvents.reportEvent("perm_insta_btn_click")
                                        AppMetricaEvents.reportEvent("perm_insta_btn_click")
                                    } else {
                                        FirebaseEvents.reportEvent("perm_poster_btn_click")
                                        AppMetricaEvents.reportEvent("perm_poster_btn_click")
                                    }

                                    var posterDialogBasePrice = ""
                                    var posterDialogProfessionalPrice = ""
                                    var baseOfferIsActive = false
                                    var professionalOfferIsActive = false
                                    // Reads the "Base" and "Professional" offers; if an id appears
                                    // more than once the last entry wins. A missing offer leaves
                                    // an empty price and an inactive flag.
                                    App.appOffers.forEach { item ->
                                        if (item.id == "Base") {
                                            posterDialogBasePrice = item.json
                                            baseOfferIsActive = item.isActive
                                        }
                                        if (item.id == "Professional") {
                                            posterDialogProfessionalPrice = item.json
                                            professionalOfferIsActive = item.isActive
                                        }
                                    }

                                    // A new sheet is created on every call. It receives the offer
                                    // texts, both offers and the tapped poster as a Serializable,
                                    // and this adapter's BuyStatusListener.
                                    paymentPosterBottomSheet = PaymentPosterBottomSheet()
                                    paymentPosterBottomSheet.listener = listener
                                    val bundle = Bundle().apply {
                                        putString(
                                            "offerDialogTitle1",
                                            App.offerDialogTitle1
                                        )
                                        putString(
                                            "offerDialogDescription1",
                                            App.offerDialogDescription1
                                        )
                                        putString(
                                            "baseOffer",
                                            posterDialogBasePrice
                                        )
                                        putString(
                                            "professionalOffer",
                                            posterDialogProfessionalPrice
                                        )
                                        putBoolean(
                                            "baseOfferIsActive",
                                            baseOfferIsActive
                                        )
                                        putBoolean(
                                            "professionalOfferIsActive",
                                            professionalOfferIsActive
                                        )
                                        putSerializable("poster", posters.poster)
                                    }
                                    paymentPosterBottomSheet.arguments = bundle
                                    paymentPosterBottomSheet.show(
                                        activity.supportFragmentManager,
                                        null
                                    )


                                    // Saved on the adapter so the tapped holder and slot are still
                                    // available after this callback returns.
                                    posterFiveViewHolder = viewHolder
                                    posterFivePreview = posters


                                }
                            }
                        } else {
                            // Shown when no network is available, before any purchase check, so
                            // nothing is downloaded or offered.
                            CustomToast.displayFailureToast(
                                activity,
                                activity.getString(R.string.no_internet_poster)
                            )
                        }
                    }

                    override fun onPermissionFailure() {
                        Toast.makeText(
                            activity,
                            App.context.getString(R.string.grant_permission),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                permissions
            )
        }
    }

    /**
     * Rounds categoryCount down to its leading digit followed by zeros, prefixed with "+".
     * Example: "347" → loop adds two zeros → "300" → "+300" after
     * NumberFormatter.convertToPersianNumbers. categoryCount must be non-empty, since substring(0,
     * 1) throws on "".
     */
    private fun computeCategoryCount(): String {
        var count = ""
        for (i in 0 until categoryCount.length - 1) {
            count += "0"
        }

        return "+" + NumberFormatter.convertToPersianNumbers(categoryCount.substring(0, 1) + count)
    }

    /**
     * IP is the sku prefix that sends the blurred tile to the INSTAGRAM_POST list.
     */
    companion object {
        private const val IP = "ip"

        /**
         * View type ids only need to be distinct. onCreateViewHolder and onBindViewHolder must
         * handle the same set that getItemViewType returns.
         */
        private const val VIEW_TYPE_SEE_MORE = 0
        private const val VIEW_TYPE_VERTICAL_STORY = 1
        private const val VIEW_TYPE_FIVE_POSTER_COVER_INSTA = 2
        private const val VIEW_TYPE_HORIZONTAL_POSTER_INSTA = 3
        private const val VIEW_TYPE_HORIZONTAL_FRAME_POSTER_INSTA = 4
        private const val VIEW_TYPE_SQUARE_FRAME_POSTER_INSTA = 5
        private const val VIEW_TYPE_VERTICAL_FRAME_POSTER_INSTA = 6
        private const val VIEW_TYPE_HORIZONTAL_FRAME_EMPTY_POSTER_INSTA = 7
        private const val VIEW_TYPE_SQUARE_FRAME_EMPTY_POSTER_INSTA = 8
        private const val VIEW_TYPE_VERTICAL_FRAME_EMPTY_POSTER_INSTA = 9
    }
}
