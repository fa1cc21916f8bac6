/*
 * Feeds a RecyclerView of poster previews whose cell layout depends on the category ordinal, the
 * showMore flag and the item position. It also turns a tap on a poster into either opening the
 * design screen or a purchase prompt. A tap first requests storage permission, then checks the
 * network, then checks ownership: full purchase, a price of "0", the purchased list, and finally
 * the purchase service. Owned posters go to handleDownload, which fetches the blueprint when it is
 * not cached and otherwise calls openPoster to navigate. Unowned posters open a
 * PaymentPosterBottomSheet wired to the shared listener, and the adapter keeps the tapped holder
 * in posterViewHolder. The activity's isDownloadingPoster flag, which handleDownload sets, gates
 * both tap paths while it is true.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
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
import com.belnofen.two.three.poster.presentation.ui.fragments.PostersFragmentDirections
import com.belnofen.two.three.poster.presentation.util.NumberFormatter
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.PosterFivePreview
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File

/**
 * category is compared against PosterCategory ordinals throughout, so it must hold an ordinal, and
 * reordering that enum changes which layouts and events are chosen. gridMode is read only by
 * getItemCount. With showMore false, non-Instagram lists get a trailing see-more cell; with it
 * true, position 0 becomes an empty-frame cell. categoryCount is the digit string shown on the
 * five-poster cell and must not be empty.
 */
class PosterAdapter (className: Class<*>, internal val behindActivityName: BehindActivityName, private val navController: NavController, posters: List<PosterPreview>, internal val activity: UserActivity, private val gridMode: Boolean, internal val category: Int, private var categoryCount: String, private var showMore: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only DownloadsActivity is checked in this adapter. It switches images to local preview files
     * and lets posters that are not confirmed as bought go straight to handleDownload instead of
     * the payment sheet.
     */
    enum class BehindActivityName {
        PostersActivity, PosterFramesActivity, DownloadsActivity
    }

    /**
     * Working copy of the list, which addPosters appends to. The five-poster cell reads entries 0
     * to 4 directly, and openPoster indexes it by adapter position.
     */
    internal val posters: ArrayList<PosterPreview>
    /**
     * A new sheet is assigned on every tap that needs payment, so the field stays uninitialised
     * until the first such tap and throws if read earlier.
     */
    internal lateinit var paymentPosterBottomSheet: PaymentPosterBottomSheet
    private val mContext: Context
    private val className: Class<*>
    private var posterFivePreview: PosterFivePreview? = null
    /**
     * Set to the tapped holder each time the payment sheet is shown. The shared listener is built
     * with this adapter, so it has access to this field after the sheet closes.
     */
    internal var posterViewHolder: RecyclerView.ViewHolder? = null
    /**
     * Used as the navigation argument of the see-more cell. It stays 0 unless setFrameCount runs
     * before the tap.
     */
    private var frameCount = 0

    /**
     * Built once from the activity and this adapter, then attached to every payment sheet this
     * adapter opens. Property initialisers run in declaration order, but activity is a constructor
     * property, so it is already set at this point.
     */
    val listener: PosterBuyStatusListener = PosterBuyListener(this.activity, this)

    /**
     * Takes the shared App context, records the calling class and snapshots the incoming list
     * before the adapter is attached.
     */
    init {
        mContext = App.instance.baseContext
        this.className = className
        // ArrayList(posters) copies the elements into a new list, so addPosters never appends to
        // the caller's list.
        this.posters = ArrayList(posters)
        notifyDataSetChanged()
    }

    /**
     * Appends only posters whose id is not yet present. The check runs against the live list, so
     * duplicates inside the incoming batch are dropped too. For example, with a, b, c present and
     * b, d, d, e incoming, d is inserted at 3 and e at 4, and i ends at 2. The nested scan costs
     * existing size times incoming size.
     */
    fun addPosters(posters: List<PosterPreview>) {
        val currentSize = this.posters.size
        var i = 0
        for (preview in posters) {
            var isNewData = true
            for (p in this.posters) if (p.id == preview.id) isNewData = false
            if (isNewData) {
                this.posters.add(preview)
                // The insert index counts only accepted items, so the reported positions stay
                // contiguous after the old end. An empty incoming list reports nothing.
                notifyItemInserted(currentSize + i)
                i++
            }
        }
    }

    /**
     * Must be called before a see-more tap for the navigation to carry a meaningful value.
     */
    fun setFrameCount(frameCount: Int) {
        this.frameCount = frameCount
    }

    /**
     * Instagram post and cover categories use square or five-poster cells. Every other category
     * uses horizontal cells for HORIZONTAL_COVER and vertical cells otherwise. Example: with
     * HORIZONTAL_COVER and showMore true, position 0 gives 7 and every other position gives 4.
     * With showMore false, three posters and grid mode off, the types are 3, 3, 3 and then 0 for
     * the extra slot.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.category != PosterCategory.INSTAGRAM_COVER.ordinal && this.category != PosterCategory.INSTAGRAM_POST.ordinal) {
            // The see-more test runs before the category test, so it takes the last position in
            // any non-Instagram list. In grid mode getItemCount adds no extra slot, so that
            // position is also the last poster's index.
            if (!showMore && position + 1 == itemCount) {
                VIEW_TYPE_SEE_MORE
            } else if (this.category == PosterCategory.HORIZONTAL_COVER.ordinal) {
                if (!showMore) {
                    VIEW_TYPE_HORIZONTAL_POSTER_INSTA
                } else {
                    // Position 0 is an empty-frame cell, and the rest show paid-tag frames.
                    if (position == 0) VIEW_TYPE_HORIZONTAL_FRAME_EMPTY_POSTER_INSTA else VIEW_TYPE_HORIZONTAL_FRAME_POSTER_INSTA
                }
            } else {
                if (!showMore) {
                    VIEW_TYPE_VERTICAL_STORY
                } else {
                    if (position == 0) VIEW_TYPE_VERTICAL_FRAME_EMPTY_POSTER_INSTA else VIEW_TYPE_VERTICAL_FRAME_POSTER_INSTA
                }
            }
        } else {
            // For Instagram post and cover lists, showMore false gives the single five-poster
            // cell. Otherwise the list shows square frame cells, with an empty-frame cell first.
            if (!showMore) {
                VIEW_TYPE_FIVE_POSTER_COVER_INSTA
            } else {
                if (position == 0) VIEW_TYPE_SQUARE_FRAME_EMPTY_POSTER_INSTA else VIEW_TYPE_SQUARE_FRAME_POSTER_INSTA
            }
        }
    }

    /**
     * The two booleans passed to PosterViewHolder decide which optional views it looks up.
     * Paid-tag frame cells pass true, false, empty-frame cells pass false, true, and plain cells
     * pass false, false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemView: View
        return when (viewType) {
            VIEW_TYPE_SQUARE_FRAME_POSTER_INSTA -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_frame_poster_square, parent, false)
                PosterViewHolder(itemView, true, false)
            }

            VIEW_TYPE_HORIZONTAL_FRAME_POSTER_INSTA -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_frame_poster_horizontal, parent, false)
                PosterViewHolder(itemView, true, false)
            }

            VIEW_TYPE_VERTICAL_FRAME_POSTER_INSTA -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_frame_poster_vertical, parent, false)
                PosterViewHolder(itemView, true, false)
            }

            VIEW_TYPE_HORIZONTAL_POSTER_INSTA -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_poster_horizontal, parent, false)
                PosterViewHolder(itemView, false, false)
            }

            VIEW_TYPE_FIVE_POSTER_COVER_INSTA -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_poster_five_item, parent, false)
                // The five-poster holder has its own class because it binds five images and a
                // count text from one list.
                PosterFiveViewHolder(itemView)
            }

            VIEW_TYPE_HORIZONTAL_FRAME_EMPTY_POSTER_INSTA -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_new_poster_horizontal, parent, false)
                PosterViewHolder(itemView, false, true)
            }

            VIEW_TYPE_SQUARE_FRAME_EMPTY_POSTER_INSTA -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_new_poster_square, parent, false)
                PosterViewHolder(itemView, false, true)
            }

            VIEW_TYPE_VERTICAL_FRAME_EMPTY_POSTER_INSTA -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_new_poster_vertical, parent, false)
                PosterViewHolder(itemView, false, true)
            }

            VIEW_TYPE_VERTICAL_STORY -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_holder_poster_stretched, parent, false)
                PosterViewHolder(itemView, false, false)
            }

            VIEW_TYPE_SEE_MORE -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recycler_see_more, parent, false)
                MoreShowViewHolder(itemView)
            }

            else -> {
                // Any unknown view type falls back to the see-more layout, so a holder is always
                // returned.
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recycler_see_more, parent, false)
                MoreShowViewHolder(itemView)
            }
        }
    }

    /**
     * Each view type must reach the holder class onCreateViewHolder built for it, or the casts
     * below throw ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            VIEW_TYPE_SQUARE_FRAME_POSTER_INSTA -> {
                // Frame and plain cells show the poster at their own adapter position.
                val poster = posters[position]
                (viewHolder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_HORIZONTAL_FRAME_POSTER_INSTA -> {
                val posterFrame = posters[position]
                (viewHolder as PosterViewHolder).bind(posterFrame)
            }

            VIEW_TYPE_VERTICAL_FRAME_POSTER_INSTA -> {
                val posterFrameV = posters[position]
                (viewHolder as PosterViewHolder).bind(posterFrameV)
            }

            VIEW_TYPE_HORIZONTAL_POSTER_INSTA -> {
                val posterH = posters[position]
                (viewHolder as PosterViewHolder).bind(posterH)
            }

            // The five-poster cell receives the whole list and binds only at position 0. That is
            // the only position getItemCount gives Instagram post and cover lists outside grid
            // mode.
            VIEW_TYPE_FIVE_POSTER_COVER_INSTA -> {
                if (position == 0) {
                    (viewHolder as PosterFiveViewHolder).bind(posters)
                }
            }

            // Empty-frame cells always show the first poster, whatever position they sit at.
            VIEW_TYPE_HORIZONTAL_FRAME_EMPTY_POSTER_INSTA -> {
                val posterFrameEmptyHS = posters[0]
                (viewHolder as PosterViewHolder).bind(posterFrameEmptyHS)
            }

            VIEW_TYPE_SQUARE_FRAME_EMPTY_POSTER_INSTA -> {
                val posterFrameEmptyS = posters[0]
                (viewHolder as PosterViewHolder).bind(posterFrameEmptyS)
            }

            VIEW_TYPE_VERTICAL_FRAME_EMPTY_POSTER_INSTA -> {
                val posterFrameEmptyV = posters[0]
                (viewHolder as PosterViewHolder).bind(posterFrameEmptyV)
            }

            VIEW_TYPE_VERTICAL_STORY -> {
                val poster = posters[position]
                (viewHolder as PosterViewHolder).bind(poster)
            }

            VIEW_TYPE_SEE_MORE -> (viewHolder as MoreShowViewHolder).bind()
        }
    }

    /**
     * Outside grid mode, non-Instagram lists get one extra slot, and Instagram post and cover
     * lists collapse to one five-poster cell. For example, 12 posters give 13 items or 1 item, and
     * 12 items in grid mode.
     */
    override fun getItemCount(): Int {
        return if (gridMode) {
            posters.size
        } else {
            if (category != PosterCategory.INSTAGRAM_POST.ordinal && category != PosterCategory.INSTAGRAM_COVER.ordinal) (posters.size + 1) else 1
        }
    }

    /**
     * Deletes each entry directly inside the temp directory. File.delete removes a subdirectory
     * only when it is empty. Every tap path calls this immediately before handleDownload.
     */
    internal fun clearTempFiles() {
        val tempFiles = File(App.instance.tempDirPath).listFiles()
        for (tempFile in tempFiles) {
            tempFile.delete()
        }
    }

    /**
     * showTagPayment and newEmpty decide which optional image views exist. imgPayment is assigned
     * and read only under showTagPayment, so accessing the lateinit field without the flag would
     * throw.
     */
    inner class PosterViewHolder(itemView: View, var showTagPayment: Boolean, var newEmpty: Boolean) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        var item: View
        var imgPosterPlaceHolder: ImageView
        lateinit var imgPayment: ImageView
        lateinit var imgNewEmpty: ImageView

        init {
            item = itemView
            imgPosterPlaceHolder = item.findViewById(R.id.iv_place_holder)
            if (showTagPayment) imgPayment = item.findViewById(R.id.iv_payment_poster)
            if (newEmpty) imgNewEmpty = item.findViewById(R.id.iv_add_poster)
        }

        /**
         * Tags the image with the poster id, loads the picture and installs a tap handler that
         * captures this poster. Each bind replaces the handler, so a recycled holder always acts
         * on its current poster.
         */
        fun bind(poster: PosterPreview) {
            if (showTagPayment) {
                // A price of exactly "0" marks a free poster and hides the paid tag. Any other
                // price string shows it.
                if (poster.price == "0") imgPayment.visibility = View.GONE else imgPayment.visibility =
                    View.VISIBLE
            }
            // Downloaded posters load from preview.png inside downloadDirPath/<id>/ rather than
            // the remote thumbnail.
            if (behindActivityName == BehindActivityName.DownloadsActivity) {
                imgPosterPlaceHolder.tag = poster.id
                Glide.with(activity)
                    .load(File(App.instance.downloadDirPath + File.separator + poster.id + File.separator + "preview.png"))
                    .into(imgPosterPlaceHolder)
            } else {
                imgPosterPlaceHolder.tag = poster.id
                val options = RequestOptions()
                // DiskCacheStrategy.ALL keeps both the fetched and the transformed thumbnail on
                // disk, so rebinding the same poster avoids another fetch.
                options.diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(activity).load(poster.thumbnailPath).apply(options)
                    .into(imgPosterPlaceHolder)
            }
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val params2 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            if (App.mainAppLanguage == "en") {
                params.gravity = Gravity.TOP or Gravity.START
                params2.gravity = Gravity.BOTTOM or Gravity.END
            } else {
                params.gravity = Gravity.END or Gravity.TOP
                if (className == PostersFragment::class.java) params2.gravity =
                    Gravity.BOTTOM or Gravity.END else params2.gravity = Gravity.BOTTOM or Gravity.START
            }
            // The flow runs an optional tracker event, then the busy check, then the permission
            // request. The network and ownership checks run inside the grant callback and end in
            // handleDownload or the payment sheet.
            itemView.setOnClickListener {
                // Fires only when the holder sits at position 0. Its arguments are passed through
                // unchanged.
                if (position == 0) App.sendTrackerEvent(
                    "zkdus",
                    "ue9hqq",
                    "Xg3p917i",
                    "Createblank"
                )
                // While a blueprint download is in progress, the tap does nothing.
                if (!activity.isDownloadingPoster)
                    // On API 33 and above only READ_MEDIA_IMAGES is requested; older releases
                    // request external storage read and write.
                    activity.askPermission(
                        object : PermissionGrantListener {
                            override fun onPermissionGranted() {
                                run {
                                    // The folders are checked first because the download and the
                                    // temp cleanup that follow write into them.
                                    App.instance.checkAppFolders() //checking app dirs before reading or writing on them!
                                    // networkHelper is asserted non-null here. Without a network,
                                    // nothing is downloaded and only a failure toast appears.
                                    val netAvailable: Boolean =
                                        App.instance.networkHelper!!.isNetworkAvailable
                                    if (netAvailable) {
                                        // A full purchase skips every per-poster check.
                                        if (App.fullPurchased) {
                                            clearTempFiles()
                                            handleDownload(
                                                this@PosterViewHolder,
                                                poster.id,
                                                poster.url
                                            )
                                        } else {
                                            if (poster.price == "0") {
                                                clearTempFiles()
                                                handleDownload(
                                                    this@PosterViewHolder,
                                                    poster.id,
                                                    poster.url
                                                )
                                                //a free poster downloading handling
                                            } else {
                                                // Linear scan for the poster's sku in the purchased
                                                // list, stopping at the first match.
                                                var bought = false
                                                for (i in App.purchasedPosters.indices) {
                                                    if (App.purchasedPosters[i] == poster.sku) {
                                                        bought = true
                                                        break
                                                    }
                                                }
                                                if (bought) {
                                                    clearTempFiles()
                                                    handleDownload(
                                                        this@PosterViewHolder,
                                                        poster.id,
                                                        poster.url
                                                    )
                                                } else {
                                                    // When the purchase service is connected, its
                                                    // hasPurchase answer decides. When it is not, a
                                                    // toast says whether the store app is missing or
                                                    // needs a login, bought stays false, and the flow
                                                    // still continues below.
                                                    if (App.instance.purchasesInfo != null)
                                                        bought =
                                                            App.instance.purchasesInfo!!.hasPurchase(
                                                                poster.sku
                                                            )
                                                    else { //payment service is not connected!
                                                        if (Utility.isBazaarInstalled()) {
                                                            Toast.makeText(
                                                                App.context,
                                                                App.context.getString(R.string.bazaar_login),
                                                                Toast.LENGTH_SHORT
                                                            )
                                                                .show()
                                                        } else {
                                                            Toast.makeText(
                                                                App.context,
                                                                App.context.getString(R.string.bazaar_is_not_installed),
                                                                Toast.LENGTH_SHORT
                                                            )
                                                                .show()
                                                        }
                                                    }
                                                    // From the downloads screen, a poster not confirmed
                                                    // as bought is still downloaded, so an unavailable
                                                    // purchase check does not block reopening it there.
                                                    if (bought || (behindActivityName == BehindActivityName.DownloadsActivity)) {
                                                        clearTempFiles()
                                                        handleDownload(
                                                            this@PosterViewHolder,
                                                            poster.id,
                                                            poster.url
                                                        )
                                                    } else { //show purchasing dialog if the user has not purchased the poster yet!
                                                        // Instagram post, cover and story categories report
                                                        // one event name to both analytics wrappers; every
                                                        // other category reports a second name.
                                                        if (category == PosterCategory.INSTAGRAM_POST.ordinal || category == PosterCategory.INSTAGRAM_COVER.ordinal || category == PosterCategory.INSTAGRAM_STORY.ordinal) {
                                                            FirebaseEvents.reportEvent("perm_insta_btn_click")
                                                            AppMetricaEvents.reportEvent("perm_insta_btn_click")
                                                        } else {
                                                            FirebaseEvents.reportEvent("perm_poster_btn_click")
                                                            AppMetricaEvents.reportEvent("perm_poster_btn_click")
                                                        }
                                                        var baseOffer = ""
                                                        var baseIsActive: Boolean = false
                                                        var professionalOffer = ""
                                                        var professionalIsActive: Boolean = false
                                                        // The loop has no break, so if several offers share
                                                        // an id the last one wins. A missing offer leaves
                                                        // the defaults above.
                                                        for (i in App.appOffers.indices) {
                                                            if (App.appOffers[i].id == "Base") {
                                                                baseOffer = App.appOffers[i].json
                                                                baseIsActive = App.appOffers[i].isActive
                                                            }

                                                            if (App.appOffers[i].id == "Professional") {
                                                                professionalOffer =
                                                                    App.appOffers[i].json
                                                                professionalIsActive =
                                                                    App.appOffers[i].isActive
                                                            }
                                                        }
                                                        // A fresh sheet is made for each prompt and receives
                                                        // the shared listener before it is shown.
                                                        paymentPosterBottomSheet =
                                                            PaymentPosterBottomSheet()
                                                        paymentPosterBottomSheet.listener = (
                                                            listener
                                                        )
                                                        // Offer texts, offer flags and the whole poster
                                                        // travel as arguments. putSerializable requires
                                                        // PosterPreview to be Serializable.
                                                        val bundle = Bundle()
                                                        bundle.putString(
                                                            "offerDialogTitle1",
                                                            App.offerDialogTitle1
                                                        )
                                                        bundle.putString(
                                                            "offerDialogDescription1",
                                                            App.offerDialogDescription1
                                                        )
                                                        bundle.putString(
                                                            "baseOffer",
                                                            baseOffer
                                                        )
                                                        bundle.putString(
                                                            "professionalOffer",
                                                            professionalOffer
                                                        )
                                                        bundle.putBoolean(
                                                            "baseOfferIsActive",
                                                            baseIsActive
                                                        )
                                                        bundle.putBoolean(
                                                            "professionalOfferIsActive",
                                                            professionalIsActive
                                                        )
                                                        bundle.putSerializable(
                                                            "poster",
                                                            poster
                                                        )
                                                        paymentPosterBottomSheet.arguments = bundle
                                                        paymentPosterBottomSheet.show(
                                                            activity.supportFragmentManager,
                                                            null
                                                        )
                                                        // Stored after show, so posterViewHolder points at
                                                        // the holder that started this purchase.
                                                        posterViewHolder = this@PosterViewHolder
                                                    }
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
                            }

                            // A refused permission only shows a toast; no state changes.
                            override fun onPermissionFailure() {
                                Toast.makeText(
                                    activity,
                                    App.context.getString(R.string.grant_permission),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        },
                        // read write permission rights
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) else arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
            }
        }

        private fun getDataFromFile(path: String): Boolean {
            var fileExists = false
            try {
                fileExists = App.instance.getFileStreamPath(path).exists()
            } catch (e: Exception) {
            }
            return fileExists
        }
    }

    /**
     * Shows the first five posters as one cell. bind indexes entries 0 to 4 directly, so the list
     * needs at least five items.
     */
    inner class PosterFiveViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var item: View
        var img1: ImageView
        var img2: ImageView
        var img3: ImageView
        var img4: ImageView
        var img5: ImageView
        var txtCategoryCount: MaterialTextView

        init {
            item = itemView
            img1 = itemView.findViewById(R.id.img_1)
            img2 = itemView.findViewById(R.id.img_2)
            img3 = itemView.findViewById(R.id.img_3)
            img4 = itemView.findViewById(R.id.img_4)
            img5 = itemView.findViewById(R.id.img_5)
            txtCategoryCount = itemView.findViewById(R.id.txt_category_count)
        }

        /**
         * Loads five images, fills the count text and wires five taps. Four taps open editing, and
         * the blurred third image navigates to the full category list.
         */
        fun bind(poster: ArrayList<PosterPreview>) {
            // On the downloads screen, each slot reads preview.png from downloadDirPath/<id>/ of
            // the matching poster.
            if (behindActivityName == BehindActivityName.DownloadsActivity) {
                Glide.with(activity)
                    .load(File(App.instance.downloadDirPath + File.separator + poster[0].id + File.separator + "preview.png"))
                    .into(img1)
                Glide.with(activity)
                    .load(File(App.instance.downloadDirPath + File.separator + poster[1].id + File.separator + "preview.png"))
                    .into(img2)
                // BlurTransformation with radius 30 blurs the third slot, which acts as a link
                // rather than an editor entry.
                Glide.with(activity)
                    .load(File(App.instance.downloadDirPath + File.separator + poster[2].id + File.separator + "preview.png"))
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(30)))
                    .into(img3)
                Glide.with(activity)
                    .load(File(App.instance.downloadDirPath + File.separator + poster[3].id + File.separator + "preview.png"))
                    .into(img4)
                Glide.with(activity)
                    .load(File(App.instance.downloadDirPath + File.separator + poster[4].id + File.separator + "preview.png"))
                    .into(img5)
                txtCategoryCount.text = computeCategoryCount()
            } else {
                val options = RequestOptions()
                options.diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(activity).load(poster[0].thumbnailPath).apply(options).into(img1)
                Glide.with(activity).load(poster[1].thumbnailPath).apply(options).into(img2)
                // The blurred remote load uses its own RequestOptions, without the disk-cache
                // option the other four apply.
                Glide.with(activity).load(poster[2].thumbnailPath)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(30)))
                    .into(img3)
                Glide.with(activity).load(poster[3].thumbnailPath).apply(options).into(img4)
                Glide.with(activity).load(poster[4].thumbnailPath).apply(options).into(img5)
                // Both branches set the same count text from categoryCount.
                txtCategoryCount.text = computeCategoryCount()
            }

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val params2 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            if (App.mainAppLanguage == "en") {
                params.gravity = Gravity.TOP or Gravity.START
                params2.gravity = Gravity.BOTTOM or Gravity.END
            } else {
                params.gravity = Gravity.END or Gravity.TOP
                if (className == PostersFragment::class.java) params2.gravity =
                    Gravity.BOTTOM or Gravity.END else params2.gravity = Gravity.BOTTOM or Gravity.START
            }
            // Each sharp image passes its poster and slot index to showPosterForEdit, which runs
            // the same checks as a single-poster tap.
            img1.setOnClickListener {
                showPosterForEdit(PosterFivePreview(poster[0], 0), this@PosterFiveViewHolder)
            }
            img2.setOnClickListener {
                showPosterForEdit(PosterFivePreview(poster[1], 1), this@PosterFiveViewHolder)
            }
            img3.setOnClickListener {
                // A sku starting with IP opens the Instagram post list; any other sku opens the
                // Instagram cover list.
                if (poster[2].sku.startsWith(IP))
                    navController.navigate(
                        PosterCategoriesFragmentDirections.actionPosterCategoriesFragmentToPostersFragment(
                            PosterCategory.INSTAGRAM_POST.ordinal
                        )
                    )
                else
                    navController.navigate(
                        PosterCategoriesFragmentDirections.actionPosterCategoriesFragmentToPostersFragment(
                            PosterCategory.INSTAGRAM_COVER.ordinal
                        )
                    )
            }
            img4.setOnClickListener {
                showPosterForEdit(PosterFivePreview(poster[3], 3), this@PosterFiveViewHolder)
            }
            img5.setOnClickListener {
                showPosterForEdit(PosterFivePreview(poster[4], 4), this@PosterFiveViewHolder)
            }
        }

        private fun getDataFromFile(path: String): Boolean {
            var fileExists = false
            try {
                fileExists = App.instance.getFileStreamPath(path).exists()
            } catch (e: Exception) {
            }
            return fileExists
        }
    }

    /**
     * Runs the same permission, network, ownership and payment flow as a PosterViewHolder tap, but
     * without the position-0 tracker event. When the sheet opens, it also stores the chosen slot
     * in posterFivePreview. handleDownload receives the five-poster holder, which sits at position
     * 0 for every slot, so it later finds the poster by id.
     */
    fun showPosterForEdit(
        preview: PosterFivePreview,
        viewHolder: PosterFiveViewHolder
    ) {
        // A tap during a running blueprint download does nothing.
        if (!activity.isDownloadingPoster) {
            activity.askPermission(
                object : PermissionGrantListener {
                    override fun onPermissionGranted() {
                        run {
                            App.instance.checkAppFolders() //checking app dirs before reading or writing on them!
                            if (App.instance.networkHelper!!.isNetworkAvailable) {
                                // A full purchase downloads directly, and a "0" price counts as
                                // free.
                                if (App.fullPurchased) {
                                    clearTempFiles()
                                    handleDownload(viewHolder, preview.poster.id, preview.poster.url)
                                } else {
                                    if (preview.poster.price == "0") {
                                        clearTempFiles()
                                        handleDownload(viewHolder, preview.poster.id, preview.poster.url)
                                        //a free poster downloading handling
                                    } else {
                                        var bought = false
                                        for (i in App.purchasedPosters.indices) {
                                            if (App.purchasedPosters[i] == preview.poster.sku) {
                                                bought = true
                                                break
                                            }
                                        }
                                        // Found in the locally held purchased list, so the
                                        // purchase service is not queried.
                                        if (bought) {
                                            clearTempFiles()
                                            handleDownload(viewHolder, preview.poster.id, preview.poster.url)
                                        } else {
                                            // Without a connected service, only a toast appears,
                                            // bought stays false, and the flow continues to the
                                            // check below.
                                            if (App.instance.purchasesInfo != null)
                                                bought =
                                                    App.instance.purchasesInfo!!.hasPurchase(
                                                        preview.poster.sku
                                                    )
                                            else { //payment service is not connected!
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
                                            }
                                            // As in the single-poster path, the downloads screen
                                            // bypasses the payment sheet.
                                            if (bought || (behindActivityName == BehindActivityName.DownloadsActivity)) {
                                                clearTempFiles()
                                                handleDownload(viewHolder, preview.poster.id, preview.poster.url)
                                            } else { //show purchasing dialog if the user has not purchased the poster yet!
                                                if (category == PosterCategory.INSTAGRAM_POST.ordinal || category == PosterCategory.INSTAGRAM_COVER.ordinal || category == PosterCategory.INSTAGRAM_STORY.ordinal) {
                                                    FirebaseEvents.reportEvent("perm_insta_btn_click")
                                                    AppMetricaEvents.reportEvent("perm_insta_btn_click")
                                                } else {
                                                    FirebaseEvents.reportEvent("perm_poster_btn_click")
                                                    AppMetricaEvents.reportEvent("perm_poster_btn_click")
                                                }
                                                var baseOffer = ""
                                                var baseIsActive = false
                                                var professionalOffer = ""
                                                var professionalIsActive = false
                                                // The last matching offer per id wins, and missing
                                                // offers keep the defaults.
                                                for (i in App.appOffers.indices) {
                                                    if (App.appOffers[i].id == "Base") {
                                                        baseOffer = App.appOffers[i].json
                                                        baseIsActive = App.appOffers[i].isActive
                                                    }
                                                    if (App.appOffers[i].id == "Professional") {
                                                        professionalOffer = App.appOffers[i].json
                                                        professionalIsActive =
                                                            App.appOffers[i].isActive
                                                    }
                                                }
                                                paymentPosterBottomSheet =
                                                    PaymentPosterBottomSheet()
                                                paymentPosterBottomSheet.listener = listener
                                                val bundle = Bundle()
                                                bundle.putString(
                                                    "offerDialogTitle1",
                                                    App.offerDialogTitle1
                                                )
                                                bundle.putString(
                                                    "offerDialogDescription1",
                                                    App.offerDialogDescription1
                                                )
                                                bundle.putString(
                                                    "baseOffer",
                                                    baseOffer
                                                )
                                                bundle.putString(
                                                    "professionalOffer",
                                                    professionalOffer
                                                )
                                                bundle.putBoolean(
                                                    "baseOfferIsActive",
                                                    baseIsActive
                                                )
                                                bundle.putBoolean(
                                                    "professionalOfferIsActive",
                                                    professionalIsActive
                                                )
                                                bundle.putSerializable(
                                                    "poster",
                                                    preview.poster
                                                )
                                                paymentPosterBottomSheet.arguments = bundle
                                                paymentPosterBottomSheet.show(
                                                    activity.supportFragmentManager,
                                                    null
                                                )
                                                // The holder and the slot preview both stay on the
                                                // adapter after the sheet opens.
                                                posterViewHolder = viewHolder
                                                posterFivePreview = preview
                                            }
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

                    }

                    override fun onPermissionFailure() {
                        Toast.makeText(
                            activity,
                            App.context.getString(R.string.grant_permission),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }, // read write permission rights
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES
                ) else arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Navigates to the design screen for posters[position], passing its id, sku, price and the
     * list's category ordinal. position must index the posters list.
     */
    internal fun openPoster(position: Int) {
        // no valid adapter position: just refresh the list
        if (position == -1) {
            notifyDataSetChanged()
            return
        }
        // Sent for every real position, before the permission check runs.
        App.sendTrackerEvent("kyhjh", "ivhs84", "hLcB5cxe", "")
        Utility.checkReadWritePermissions(activity) {
            // The poster is read inside the callback, at the moment the permission check calls it.
            val poster = posters[position]
            val designFragment = PostersFragmentDirections.actionPostersFragmentToDesignFragment(
                poster.id,
                poster.sku,
                poster.price,
                category
            )
            navController.navigate(designFragment)
        }
    }

    /**
     * Starts a blueprint download only when a url exists and the id is not cached yet; otherwise
     * it opens the poster at once. For example, an empty url or an already cached id never touches
     * the network.
     */
    internal fun handleDownload(viewHolder: RecyclerView.ViewHolder, posterId: String, posterUrl: String) {
        run {
            if ((posterUrl.isNotEmpty()) && (!App.instance.cacheHelper!!.cachedBluePrints.contains(
                    posterId
                ))
            ) {
                // Set before the download starts, so every tap path ignores further taps while it
                // runs.
                activity.isDownloadingPoster = true
                // The position is captured now and handed to the callback together with the id,
                // holder and url.
                val position = viewHolder.adapterPosition
                App.instance.networkHelper!!.downloadBluePrint(
                    posterId, posterUrl,
                    PosterDownloadedCallback(position, this, posterId, viewHolder, posterUrl),
                    DownloadProgressNoOpListener()
                )
            } else if (viewHolder is PosterViewHolder) {
                // A single-poster holder's adapter position equals its poster's index. The
                // five-poster holder's position is 0 for all slots, so the poster is found by id
                // instead. An id not in the list gives -1, which openPoster treats as a refresh.
                openPoster(viewHolder.adapterPosition)
            } else openPoster(posters.indexOfFirst { it.id == posterId })
        }
    }


    /**
     * The trailing cell shown when showMore is false.
     */
    inner class MoreShowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imgSeeMore: ImageView = itemView.findViewById(R.id.img_see_more)

        fun bind() {
            // Navigates to the posters list with frameCount as the argument. Elsewhere, this same
            // action receives a PosterCategory ordinal.
            imgSeeMore.setOnClickListener {
                navController.navigate(
                    PosterCategoriesFragmentDirections.actionPosterCategoriesFragmentToPostersFragment(frameCount)
                )
            }
        }
    }

    /**
     * IP is the sku prefix tested by the third five-grid image. The view type values only need to
     * differ from one another, because getItemViewType and both when blocks compare them by value.
     */
    companion object {
        private const val IP = "ip"
        private const val VIEW_TYPE_VERTICAL_STORY = 1
        private const val VIEW_TYPE_FIVE_POSTER_COVER_INSTA = 2
        private const val VIEW_TYPE_HORIZONTAL_POSTER_INSTA = 3
        private const val VIEW_TYPE_HORIZONTAL_FRAME_POSTER_INSTA = 4
        private const val VIEW_TYPE_SQUARE_FRAME_POSTER_INSTA = 5
        private const val VIEW_TYPE_VERTICAL_FRAME_POSTER_INSTA = 6
        private const val VIEW_TYPE_HORIZONTAL_FRAME_EMPTY_POSTER_INSTA = 7
        private const val VIEW_TYPE_SQUARE_FRAME_EMPTY_POSTER_INSTA = 8
        private const val VIEW_TYPE_VERTICAL_FRAME_EMPTY_POSTER_INSTA = 9
        private const val VIEW_TYPE_SEE_MORE = 0
    }


    /**
     * Builds the result by string length. For "24000", four zeros follow the first character "2",
     * giving "20000". A single digit such as "7" stays "7". categoryCount must not be empty,
     * because substring(0, 1) needs one character.
     */
    private fun computeCategoryCount(): String { // keeps the leading digit only: 24000 --> +20000, 7600 --> +7000 (in Persian digits)
        var digit = ""
        for (i in 0 until categoryCount.length - 1) {
            digit += "0"
        }
        digit = categoryCount.substring(0, 1) + digit
        // The plus sign is added after conversion, so only the digits pass through
        // NumberFormatter.
        digit = "+" + NumberFormatter.convertToPersianNumbers(digit)
        return digit
    }


}
