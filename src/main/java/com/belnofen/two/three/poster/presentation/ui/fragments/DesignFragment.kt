package com.belnofen.two.three.poster.presentation.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.remote.dto.Mask
import com.belnofen.two.three.poster.data.remote.dto.RemotePosterJsonFileNoFrame
import com.belnofen.two.three.poster.domain.model.poster.PosterSaveModel
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.ColorDropperBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.FontBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.LOGO_SIZE
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.LogoResizeBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PosterColorBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.TextAlignmentBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.TextColorBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.TextFontSizeBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.TextMovementBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.TextRotateBottomSheet
import com.belnofen.two.three.poster.presentation.ui.callback.BottomSheetDismissListener
import com.belnofen.two.three.poster.presentation.ui.callback.ColorChangeListener
import com.belnofen.two.three.poster.presentation.ui.callback.ColorDropperListener
import com.belnofen.two.three.poster.presentation.ui.callback.DeleteTextListener
import com.belnofen.two.three.poster.presentation.ui.callback.DuplicateTextListener
import com.belnofen.two.three.poster.presentation.ui.callback.FontSelectListener
import com.belnofen.two.three.poster.presentation.ui.callback.KeyboardListener
import com.belnofen.two.three.poster.presentation.ui.callback.TextAlignmentListener
import com.belnofen.two.three.poster.presentation.ui.callback.TextEditCallback
import com.belnofen.two.three.poster.presentation.ui.callback.TextStyleListener
import com.belnofen.two.three.poster.presentation.ui.callback.TouchListener
import com.belnofen.two.three.poster.presentation.ui.callback.TouchReleasedListener
import com.belnofen.two.three.poster.presentation.ui.component.CollageImageView
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText
import com.belnofen.two.three.poster.presentation.ui.component.FloatingLogoView
import com.belnofen.two.three.poster.presentation.ui.component.TextEditLayout
import com.belnofen.two.three.poster.presentation.ui.component.TopTextEditTool
import com.belnofen.two.three.poster.presentation.ui.dialogs.AddLogoDialog
import com.belnofen.two.three.poster.presentation.ui.dialogs.MirrorDialog
import com.belnofen.two.three.poster.presentation.ui.extra.TextAlign
import com.belnofen.two.three.poster.presentation.ui.model.Font
import com.belnofen.two.three.poster.presentation.ui.viewmodel.DesignViewModel
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.BackFrame
import com.belnofen.two.three.poster.ui.model.BaseFrame
import com.belnofen.two.three.poster.ui.model.ImageFrame
import com.belnofen.two.three.poster.ui.model.Poster
import com.belnofen.two.three.poster.ui.model.SavedImageModel
import com.belnofen.two.three.poster.ui.model.SavedLogoModel
import com.belnofen.two.three.poster.ui.model.SavedPosterModel
import com.belnofen.two.three.poster.ui.model.SavedTextModel
import com.belnofen.two.three.poster.ui.model.TextStyle
import com.google.gson.Gson
import com.google.gson.JsonParser
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class DesignFragment : Hilt_DesignFragment(), BottomSheetDismissListener, TextStyleListener,
    ColorDropperListener, ColorChangeListener, FontSelectListener, TextAlignmentListener,
    KeyboardListener, TextEditCallback, TouchListener, TouchReleasedListener, DuplicateTextListener,
    DeleteTextListener {

    private val designViewModel: DesignViewModel by viewModels()

    val FLOATING_TEXT_INITIAL_SIZE = 16f

    var activityDesignRlMainLayout: RelativeLayout? = null
    var posterContainer: FrameLayout? = null
    var frameContainer2: FrameLayout? = null
    private lateinit var frameContainer: FrameLayout
    private lateinit var textEditContainer: FrameLayout
    private lateinit var textTools: LinearLayout
    private lateinit var logoTools: View
    private lateinit var imageTools: View
    private lateinit var colorDropperLayout: View
    private lateinit var topTextEditTool: TopTextEditTool
    private lateinit var textEditLayout: TextEditLayout

    var pageHeight = 0
        private set
    var scrollSize = 0
    var focusedTextFrame: FloatingEditText? = null
    var isTextInEditMode = false
        private set
    var isTextSelected = false

    private lateinit var posterId: String
    private lateinit var posterSku: String
    private lateinit var poster: Poster
    private val imageFrames = ArrayList<CollageImageView>()
    private val textFrames = ArrayList<FloatingEditText>()
    private val logoFrames = ArrayList<FloatingLogoView>()
    private var focusedImageFrame: CollageImageView? = null
    private var focusedLogo: FloatingLogoView? = null
    private var backgroundColorFilter = 0
    private var isBackgroundMirrored = false
    private var textBeforeEdit = ""
    private var adjustLayoutListener: TextAboveKeyboardListener? = null
    private val fonts = HashMap<String, List<Font>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_design, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instance = this
        val args = DesignFragmentArgs.fromBundle(requireArguments())
        posterId = args.posterId
        posterSku = args.posterSku

        activityDesignRlMainLayout = view.findViewById(R.id.activity_design_rl_main_layout)
        posterContainer = view.findViewById(R.id.activity_design_poster_container_layout)
        frameContainer = view.findViewById(R.id.activity_poster_frame_container_layout)
        frameContainer2 = view.findViewById(R.id.activity_poster_frame_container_layout2)
        backgroundIV = view.findViewById(R.id.activity_poster_background_image_view)
        textEditContainer = view.findViewById(R.id.edit_text_bottom_sheet_layout)
        textTools = view.findViewById(R.id.activity_design_ll_text_tools)
        logoTools = view.findViewById(R.id.activity_design_ll_logo_tools)
        imageTools = view.findViewById(R.id.activity_design_ll_image_tools)
        colorDropperLayout = view.findViewById(R.id.rl_color_dropper)
        topTextEditTool = TopTextEditTool(requireContext())
        topTextEditTool.setDuplicateTextListener(this)
        topTextEditTool.setDeleteTextListener(this)
        textEditLayout = TextEditLayout(requireContext(), this)

        initMenus(view)
        poster = readBlueprint(File(App.instance.downloadDirPath, posterId)) ?: blankPoster(args.posterCategory)
        // posted after the layout pass: views resized or added during it could stay unlaid out
        activityDesignRlMainLayout!!.doOnLayout { it.post { displayPoster() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (instance == this) {
            instance = null
            backgroundIV = null
        }
    }

    private fun initMenus(view: View) {
        frameContainer.setOnClickListener { clickFrameContainerLayout() }
        for (position in 0 until textTools.childCount) {
            textTools.getChildAt(position).setOnClickListener {
                it.setBackgroundResource(R.drawable.text_edit_item_selected)
                onTextMenuItemClicked(position)
                viewLifecycleOwner.lifecycleScope.launch(
                    block = TextMenuItemReset(this, position)
                )
            }
        }
        view.findViewById<View>(R.id.activity_design_tv_resize_logo).setOnClickListener { displayLogoResizeBottomSheet() }
        view.findViewById<View>(R.id.activity_design_tv_close_logo).setOnClickListener { removeFocusedLogo() }
        view.findViewById<View>(R.id.activity_design_tv_replace_image).setOnClickListener { pickImage(REQUEST_FRAME_IMAGE) }
        view.findViewById<View>(R.id.activity_design_tv_mirror_image).setOnClickListener { focusedImageFrame?.flip() }
        view.findViewById<View>(R.id.activity_design_tv_rotate_image).setOnClickListener { focusedImageFrame?.rotate() }
        initMenuButton(view, R.id.btn_add_text) { addNewText() }
        initMenuButton(view, R.id.btn_add_image) {
            AddLogoDialog(requireActivity(), object : AddLogoDialog.AddLogoListener {
                override fun onAdd() = pickImage(REQUEST_LOGO)
                override fun onCancel() {}
            }).show()
        }
        initMenuButton(view, R.id.btn_poster_color) {
            PosterColorBottomSheet.newInstance(this, this).show(childFragmentManager, PosterColorBottomSheet.TAG)
        }
        initMenuButton(view, R.id.btn_mirror) {
            val mirrorDialog = MirrorDialog(requireActivity())
            mirrorDialog.setOnRotateListener(object : MirrorDialog.RotateListener {
                override fun onRotate() = mirrorBackground(!isBackgroundMirrored)
            })
            mirrorDialog.show()
        }
        initMenuButton(view, R.id.btn_save_project) { savePoster() }
        initMenuButton(view, R.id.btn_download_poster) { exportPoster(false) }
        initMenuButton(view, R.id.btn_share) { exportPoster(true) }
    }

    private fun initMenuButton(view: View, id: Int, action: () -> Unit) {
        val button = view.findViewById<View>(id)
        button.setOnClickListener {
            clickFrameContainerLayout()
            button.setBackgroundResource(R.drawable.text_edit_item_selected)
            viewLifecycleOwner.lifecycleScope.launch(block = MenuButtonReset(button))
            action()
        }
    }

    //region poster
    private fun readBlueprint(posterDir: File): Poster? {
        val posterJson = File(posterDir, "poster.json")
        if (!posterJson.exists()) return null
        val gson = Gson()
        val json = JsonParser.parseString(designViewModel.readFromFile(posterJson.absolutePath)).asJsonObject
        val background = gson.fromJson(json, RemotePosterJsonFileNoFrame::class.java)
        val frames = ArrayList<BaseFrame>()
        while (json.has("Mask-${frames.size + 1}")) {
            val mask = gson.fromJson(json.get("Mask-${frames.size + 1}"), Mask::class.java)
            frames.add(ImageFrame(mask.x, mask.y, mask.width, mask.height, File(posterDir, mask.image).absolutePath))
        }
        val backFrame = BackFrame(
            background.backgroundWidth,
            background.backgroundHeight,
            File(posterDir, background.backgroundImage).absolutePath
        )
        return Poster(posterId, backFrame, frames)
    }

    // a poster without a blueprint opens as a white page of its category's shape
    private fun blankPoster(category: Int): Poster {
        val backFrame = when (category) {
            6, 8 -> BackFrame(1080, 1080, "")
            7 -> BackFrame(1080, 1920, "")
            9 -> BackFrame(1920, 1080, "")
            else -> BackFrame(1080, 1350, "")
        }
        return Poster(posterId, backFrame, ArrayList())
    }

    private fun displayPoster() {
        val mainLayout = activityDesignRlMainLayout!!
        val backFrame = poster.backFrame
        val scale = minOf(
            mainLayout.width.toFloat() / backFrame.width,
            mainLayout.height.toFloat() / backFrame.height
        )
        val layoutParams = posterContainer!!.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = (backFrame.width * scale).toInt()
        layoutParams.height = (backFrame.height * scale).toInt()
        posterContainer!!.layoutParams = layoutParams
        if (backFrame.backgroundPath.isNotEmpty()) {
            backgroundIV!!.setImageBitmap(BitmapFactory.decodeFile(backFrame.backgroundPath))
        }
        for (frame in poster.frames) {
            if (frame !is ImageFrame) continue
            val imageFrame = CollageImageView(requireContext())
            imageFrame.setMask(BitmapFactory.decodeFile(frame.maskPath))
            val frameParams = FrameLayout.LayoutParams((frame.width * scale).toInt(), (frame.height * scale).toInt())
            frameParams.leftMargin = (frame.x * scale).toInt()
            frameParams.topMargin = (frame.y * scale).toInt()
            imageFrame.setOnClickListener { selectImageFrame(imageFrame) }
            frameContainer.addView(imageFrame, frameParams)
            imageFrames.add(imageFrame)
        }
        posterContainer!!.doOnNextLayout { it.post { openProject() } }
    }

    private fun openProject() {
        if (File(App.instance.postersSaveDir, "$posterId/$posterId.json").exists()) {
            viewLifecycleOwner.lifecycleScope.launch {
                designViewModel.loadPosterData(posterId)?.let { restoreProject(it) }
            }
        } else {
            designViewModel.getDataFromFile(posterId)?.let { restoreLegacyProject(it) }
        }
    }

    private fun restoreProject(project: PosterSaveModel) {
        onColorChanged(project.backgroundModel.colorFilterCode)
        mirrorBackground(project.backgroundModel.isMirrored)
        for (frameImage in project.frameImageModels) {
            imageFrames.getOrNull(frameImage.index)?.restore(frameImage)
        }
        for (text in project.textModels) {
            restoreText(
                text.text, text.x.toFloat(), text.y.toFloat(), text.size, text.color, text.gravity,
                text.angle.toFloat(), text.font?.let { findFont(it.name, it.language) }, text.isLocked
            )
        }
        for (logo in project.logoModels) {
            addLogo(designViewModel.stringToBitMap(logo.bitmap), logo.x.toFloat(), logo.y.toFloat(), logo.zoom)
        }
    }

    private fun restoreLegacyProject(savedPosters: List<SavedPosterModel>) {
        val width = frameContainer2!!.width
        var frameIndex = 0
        for (savedPoster in savedPosters) {
            when (val saved = savedPoster.`object`) {
                is SavedImageModel -> imageFrames.getOrNull(frameIndex++)?.restore(saved)
                is SavedTextModel -> {
                    val ratio = width.toFloat() / saved.frameContainerWidth
                    val textFrame = restoreText(
                        saved.text, saved.viewX * ratio, saved.viewY * ratio, saved.floatingTextSize.toFloat(),
                        saved.currentTextColor, saved.gravity, saved.rotation,
                        findFont(saved.fontName, saved.fontLanguage), saved.isLockedMini
                    )
                    textFrame.setTextStyle(saved.textStyle)
                }
                is SavedLogoModel -> {
                    val ratio = width.toFloat() / saved.frameContainerWidth
                    addLogo(
                        designViewModel.stringToBitMap(saved.imageBitmap),
                        saved.logoX * ratio, saved.logoY * ratio, saved.progressSize
                    )
                }
            }
        }
    }

    private fun mirrorBackground(mirrored: Boolean) {
        isBackgroundMirrored = mirrored
        backgroundIV!!.scaleX = if (mirrored) -1f else 1f
    }

    override fun onColorChanged(color: Int) {
        backgroundColorFilter = color
        backgroundIV!!.setColorFilter(color, PorterDuff.Mode.LIGHTEN)
    }
    //endregion

    //region save and export
    private suspend fun generateBitmap(width: Int, height: Int): Bitmap =
        withContext(Dispatchers.Main, PosterBitmapRenderer(width, height, this))

    private fun savePoster() {
        viewLifecycleOwner.lifecycleScope.launch {
            val posterSaveModel = PosterSaveModel(
                posterId,
                posterSku,
                Utility.buildBackgroundModel(backgroundColorFilter, isBackgroundMirrored, Dispatchers.Default),
                Utility.buildTextModels(textFrames, Dispatchers.Default).toMutableList(),
                Utility.buildLogoModels(logoFrames, Dispatchers.Default).toMutableList(),
                Utility.buildFrameImageModels(imageFrames, Dispatchers.Default).toMutableList()
            )
            designViewModel.savePoster(posterSaveModel)
            designViewModel.saveBitmap(posterId, posterSku, generateBitmap(posterContainer!!.width, posterContainer!!.height))
            if (designViewModel.isOldModel) designViewModel.removePosterOldDataFile(posterId)
            CustomToast.displaySuccessToast(requireActivity(), getString(R.string.saved))
        }
    }

    private fun exportPoster(share: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = generateBitmap(poster.backFrame.width, poster.backFrame.height)
            val posterFile = withContext(Dispatchers.IO) {
                val exportDir = File(App.instance.exportPath)
                exportDir.mkdirs()
                val file = File(exportDir, "$posterSku-${posterId}_${System.currentTimeMillis()}.png")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                file
            }
            if (share) {
                val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", posterFile)
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, getString(R.string.share_title)))
            } else {
                CustomToast.displaySuccessToast(requireActivity(), getString(R.string.export_success))
            }
        }
    }
    //endregion

    //region images and logos
    private fun pickImage(requestCode: Int) {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data ?: return
        val bitmap = designViewModel.getBitmapFromUri(uri)?.let { designViewModel.rotateImageIfRequired(it, uri) } ?: return
        when (requestCode) {
            REQUEST_FRAME_IMAGE -> focusedImageFrame?.setImage(bitmap)
            REQUEST_LOGO -> {
                val logo = addLogo(bitmap, 0f, 0f, 1)
                selectLogo(logo)
            }
        }
    }

    private fun selectImageFrame(imageFrame: CollageImageView) {
        clickFrameContainerLayout()
        focusedImageFrame = imageFrame
        imageFrame.setSelectedFrame(true)
        imageTools.visibility = View.VISIBLE
        if (!imageFrame.hasImage()) pickImage(REQUEST_FRAME_IMAGE)
    }

    private fun addLogo(bitmap: Bitmap, x: Float, y: Float, progress: Int): FloatingLogoView {
        val logo = FloatingLogoView(requireContext(), frameContainer2!!.width, frameContainer2!!.height, bitmap)
        frameContainer2!!.addView(logo, FrameLayout.LayoutParams(0, 0))
        LogoSizeListener(logo).onProgressChanged(progress)
        logo.viewX = x
        logo.viewY = y
        logo.setOnClickListener { selectLogo(logo) }
        logoFrames.add(logo)
        return logo
    }

    private fun selectLogo(logo: FloatingLogoView) {
        clickFrameContainerLayout()
        focusedLogo = logo
        logoTools.visibility = View.VISIBLE
    }

    private fun removeFocusedLogo() {
        val logo = focusedLogo ?: return
        frameContainer2!!.removeView(logo)
        logoFrames.remove(logo)
        clickFrameContainerLayout()
    }

    private fun displayLogoResizeBottomSheet() {
        val logo = focusedLogo ?: return
        val logoResizeBottomSheet = LogoResizeBottomSheet.newInstance(this)
        logoResizeBottomSheet.arguments = bundleOf(LOGO_SIZE to logo.lastProgress)
        logoResizeBottomSheet.setProgressListener(LogoSizeListener(logo))
        logoResizeBottomSheet.show(childFragmentManager, LogoResizeBottomSheet.TAG)
    }
    //endregion

    //region texts
    private fun fontsOf(language: String): List<Font> =
        fonts.getOrPut(language) { Utility.loadDefaultFonts(requireContext(), language) }

    private fun findFont(name: String, language: String): Font? = fontsOf(language).firstOrNull { it.name == name }

    private fun createFloatingEditText(text: String, font: Font): FloatingEditText {
        val floatingEditText = FloatingEditText(
            requireContext(), this, frameContainer2!!.width, frameContainer2!!.height,
            topTextEditTool, this, this
        )
        floatingEditText.customEditText.setText(text)
        floatingEditText.setTextFont(font)
        floatingEditText.setTextSize(FLOATING_TEXT_INITIAL_SIZE)
        floatingEditText.setOnSelectedListener(TextFrameSelectedListener(floatingEditText, this))
        frameContainer2!!.addView(floatingEditText, wrapContent())
        floatingEditText.viewTreeObserver.addOnGlobalLayoutListener(JustifyOnLayoutListener(floatingEditText))
        textFrames.add(floatingEditText)
        return floatingEditText
    }

    private fun addNewText() {
        val floatingEditText = createFloatingEditText(getString(R.string.write_here), fontsOf("fa").first())
        val observer = floatingEditText.viewTreeObserver
        observer.addOnGlobalLayoutListener(NewTextPlacementListener(floatingEditText, this, observer))
        floatingEditText.select()
    }

    private fun restoreText(
        text: String, x: Float, y: Float, size: Float, color: Int, gravity: Int, angle: Float,
        font: Font?, isLocked: Boolean
    ): FloatingEditText {
        val floatingEditText = createFloatingEditText(text, font ?: fontsOf("fa").first())
        floatingEditText.setTextSize(size)
        floatingEditText.customEditText.setTextColor(color)
        floatingEditText.customEditText.gravity = gravity
        floatingEditText.setRotateDegree(angle)
        floatingEditText.setLockedMini(isLocked)
        floatingEditText.x = x
        floatingEditText.y = y
        floatingEditText.setViewX(x)
        floatingEditText.setViewY(y)
        return floatingEditText
    }

    private fun wrapContent() =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun adjustTopTextEditTool(floatingEditText: FloatingEditText) {
        topTextEditTool.post {
            topTextEditTool.onMove(floatingEditText.x, floatingEditText.y, floatingEditText.width.toFloat())
        }
    }

    fun clickFrameContainerLayout() {
        if (isTextInEditMode) return
        hidePosterBorder()
        removeTextEditTools()
        clearAllComponents()
    }

    fun hidePosterBorder() {
        focusedImageFrame?.setSelectedFrame(false)
        focusedImageFrame = null
        focusedLogo = null
        imageTools.visibility = View.GONE
        logoTools.visibility = View.GONE
    }

    fun removeTextEditTools() {
        frameContainer2!!.removeView(topTextEditTool)
        textTools.visibility = View.GONE
        focusedTextFrame?.hideTextEditTools()
    }

    fun clearAllComponents() {
        for (textFrame in textFrames) {
            textFrame.customEditText.background = null
            textFrame.hideTextEditTools()
        }
        focusedTextFrame = null
        isTextSelected = false
    }

    fun displayTextEditTools() {
        val floatingEditText = focusedTextFrame ?: return
        textTools.visibility = View.VISIBLE
        floatingEditText.displayTextEditTools()
        frameContainer2!!.addView(topTextEditTool, wrapContent())
        adjustTopTextEditTool(floatingEditText)
    }

    fun unSelectTextMenuItem(position: Int) {
        textTools.getChildAt(position).setBackgroundResource(R.drawable.un_selected_color_border)
    }

    private fun onTextMenuItemClicked(position: Int) {
        val floatingEditText = focusedTextFrame ?: return
        when (position) {
            0 -> startTextEdit(floatingEditText)
            1 -> FontBottomSheet.newInstance(this, this).show(childFragmentManager, FontBottomSheet.TAG)
            2 -> TextColorBottomSheet.newInstance(
                floatingEditText.getTextStyle() ?: TextStyle(), this, this, this
            ).show(childFragmentManager, TextColorBottomSheet.TAG)
            3 -> {
                val textFontSizeBottomSheet = TextFontSizeBottomSheet.newInstance(this)
                textFontSizeBottomSheet.arguments = bundleOf("floatingTextSize1" to floatingEditText.getTextSize().toInt())
                textFontSizeBottomSheet.setProgressListener(TextFontSizeListener(floatingEditText))
                textFontSizeBottomSheet.show(childFragmentManager, TextFontSizeBottomSheet.TAG)
            }
            4 -> {
                val textRotateBottomSheet = TextRotateBottomSheet.newInstance()
                textRotateBottomSheet.arguments = bundleOf("rotateDegree" to floatingEditText.rotation)
                textRotateBottomSheet.setProgressListener(TextRotateListener(floatingEditText))
                textRotateBottomSheet.setTouchListener(this)
                textRotateBottomSheet.show(childFragmentManager, TextRotateBottomSheet.TAG)
            }
            5 -> {
                val textMovementBottomSheet = TextMovementBottomSheet.newInstance(this)
                textMovementBottomSheet.setMoveListener(TextMoveListener(floatingEditText, this))
                textMovementBottomSheet.show(childFragmentManager, TextMovementBottomSheet.TAG)
            }
            6 -> TextAlignmentBottomSheet.newInstance(this, this).show(childFragmentManager, TextAlignmentBottomSheet.TAG)
        }
    }

    private fun startTextEdit(floatingEditText: FloatingEditText) {
        val rootView = requireView()
        val visibleFrame = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        pageHeight = visibleFrame.height()
        isTextInEditMode = true
        textBeforeEdit = floatingEditText.customEditText.text.toString()
        floatingEditText.enableTextEdit()
        floatingEditText.customEditText.prepareTextForEditing()
        floatingEditText.customEditText.requestFocus()
        textTools.visibility = View.GONE
        textEditContainer.addView(textEditLayout, wrapContent())
        adjustLayoutListener = TextAboveKeyboardListener(requireActivity().window, this, rootView)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(adjustLayoutListener)
        inputMethodManager().showSoftInput(floatingEditText.customEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun finishTextEdit(submit: Boolean) {
        val floatingEditText = focusedTextFrame ?: return
        if (!isTextInEditMode) return
        if (!submit) floatingEditText.customEditText.setText(textBeforeEdit)
        floatingEditText.submitNewText()
        floatingEditText.disableTextEdit()
        floatingEditText.customEditText.clearFocus()
        floatingEditText.moveVertically(scrollSize.toFloat())
        scrollSize = 0
        isTextInEditMode = false
        requireView().viewTreeObserver.removeOnGlobalLayoutListener(adjustLayoutListener)
        inputMethodManager().hideSoftInputFromWindow(requireView().windowToken, 0)
        textEditContainer.removeView(textEditLayout)
        textTools.visibility = View.VISIBLE
        adjustTopTextEditTool(floatingEditText)
    }

    private fun inputMethodManager() =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun onSubmitButtonClicked() = finishTextEdit(true)

    override fun onCancelButtonClicked() = finishTextEdit(false)

    override fun onBackPressed() = finishTextEdit(true)

    override fun onTextStyleChanged(style: TextStyle) {
        val floatingEditText = focusedTextFrame ?: return
        floatingEditText.setTextStyle(style)
        floatingEditText.customEditText.setTextColor(style.textColor)
    }

    override fun onFontSelected(font: Font) {
        val floatingEditText = focusedTextFrame ?: return
        floatingEditText.setTextFont(font)
        floatingEditText.viewTreeObserver.addOnGlobalLayoutListener(
            FontChangeRecenterListener(floatingEditText, this)
        )
    }

    override fun onAlignText(value: TextAlign) {
        val customEditText = focusedTextFrame?.customEditText ?: return
        when (value) {
            TextAlign.ALIGN_LEFT -> customEditText.alignLeft()
            TextAlign.ALIGN_RIGHT -> customEditText.alignRight()
            TextAlign.ALIGN_CENTER -> customEditText.alignCenter()
            TextAlign.ALIGN_JUSTIFY -> customEditText.justify()
        }
    }

    override fun onDuplicateButtonClicked() {
        val floatingEditText = focusedTextFrame ?: return
        val copy = floatingEditText.copy()
        copy.setOnSelectedListener(TextFrameSelectedListener(copy, this))
        frameContainer2!!.addView(copy, wrapContent())
        textFrames.add(copy)
        copy.moveHorizontally(floatingEditText.x + Utility.dpToPixels(16f))
        copy.moveVertically(floatingEditText.y + Utility.dpToPixels(16f))
        copy.select()
    }

    override fun onDeleteButtonClicked() {
        val floatingEditText = focusedTextFrame ?: return
        clickFrameContainerLayout()
        frameContainer2!!.removeView(floatingEditText)
        textFrames.remove(floatingEditText)
    }

    override fun onTouchReleased() {
        focusedTextFrame?.let { adjustTopTextEditTool(it) }
    }

    override fun onRotateButtonTouched() {
        topTextEditTool.visibility = View.INVISIBLE
    }

    override fun onRotateButtonReleased() {
        topTextEditTool.visibility = View.VISIBLE
    }

    override fun onBottomSheetDismissed() {
        focusedTextFrame?.let { adjustTopTextEditTool(it) }
    }
    //endregion

    //region color dropper
    override fun onColorDropperClicked() = displayColorDropper()

    // picks the color under the finger from a snapshot of the poster; the sheet keeps or reverts it
    @SuppressLint("ClickableViewAccessibility")
    fun displayColorDropper() {
        val textFrame = focusedTextFrame
        val previousColor = textFrame?.customEditText?.currentTextColor ?: backgroundColorFilter
        viewLifecycleOwner.lifecycleScope.launch {
            val snapshot = generateBitmap(posterContainer!!.width, posterContainer!!.height)
            colorDropperLayout.visibility = View.VISIBLE
            colorDropperLayout.setOnTouchListener { _, event ->
                val x = event.x.toInt().coerceIn(0, snapshot.width - 1)
                val y = event.y.toInt().coerceIn(0, snapshot.height - 1)
                applyDropperColor(textFrame, snapshot.getPixel(x, y))
                if (event.action == MotionEvent.ACTION_UP) {
                    val colorDropperBottomSheet = ColorDropperBottomSheet.newInstance()
                    colorDropperBottomSheet.setOnColorDropperListener(object : ColorDropperBottomSheet.OnColorDropperListener {
                        override fun onColorSave(saveColor: Boolean) {
                            if (!saveColor) applyDropperColor(textFrame, previousColor)
                            colorDropperLayout.visibility = View.GONE
                        }
                    })
                    colorDropperBottomSheet.show(childFragmentManager, ColorDropperBottomSheet.TAG)
                }
                true
            }
        }
    }

    private fun applyDropperColor(textFrame: FloatingEditText?, color: Int) {
        if (textFrame != null) textFrame.customEditText.setTextColor(color) else onColorChanged(color)
    }
    //endregion

    companion object {
        private const val REQUEST_FRAME_IMAGE = 1
        private const val REQUEST_LOGO = 2

        var instance: DesignFragment? = null
        var backgroundIV: ImageView? = null
    }
}
