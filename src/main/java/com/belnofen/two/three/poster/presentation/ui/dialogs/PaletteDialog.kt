/*
 * Shows a full-width, top-anchored, undimmed dialog with red, green and blue sliders, and previews
 * their mix live as a LIGHTEN colour filter on the shared backgroundIV image. Slider values carry
 * over between openings through companion-object fields, which only Save writes. Cancel and
 * Default clear the filter by setting it to transparent.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.presentation.ui.component.CustomTextView
import com.belnofen.two.three.poster.presentation.ui.component.VolumeViewLayout
import com.belnofen.two.three.poster.presentation.ui.fragments.DesignFragment.Companion.backgroundIV
import java.io.Serializable

class PaletteDialog(
    context: Context
) :
    Dialog(context), Serializable {
    /**
     * Set in init. onCreate casts it to Activity, so the dialog must be built with an Activity
     * context, or that cast throws ClassCastException.
     */
    private val context: Context

    /**
     * Shared by every instance and kept after dismissal, so a reopened dialog starts from the last
     * saved values. All three start at 0.
     */
    companion object {
        var paletteLayout: LinearLayout? = null
        var rColor = 0
        var gColor = 0
        var bColor = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_palette)
        // The width is the display's pixel width from getScreenWidth, and the height wraps the
        // content.
        window!!.setLayout(getScreenWidth(context as Activity), WindowManager.LayoutParams.WRAP_CONTENT)
        window!!.attributes.windowAnimations = R.style.DialogAnimation
        window!!.setGravity(Gravity.TOP)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // No dimming keeps the background image fully visible while the filter preview changes.
        window!!.attributes.dimAmount = 0.0f //0 for no dim to 1 for full dim
        paletteLayout = findViewById(R.id.palette_layout)
        val volumeRed: VolumeViewLayout = findViewById(R.id.volumeRed)
        val volumeGreen: VolumeViewLayout = findViewById(R.id.volumeGreen)
        val volumeBlue: VolumeViewLayout = findViewById(R.id.volumeBlue)
        volumeRed.setPalette(true)
        volumeGreen.setPalette(true)
        volumeBlue.setPalette(true)
        val txtSave: CustomTextView = findViewById(R.id.txtSave)
        val txtCancel: CustomTextView = findViewById(R.id.txtCancel)
        val txtDefault: CustomTextView = findViewById(R.id.txtDefault)

        volumeRed.setThemeColor(Color.parseColor("#CA0000"))
        volumeBlue.setThemeColor(Color.parseColor("#0000AF"))
        volumeGreen.setThemeColor(Color.parseColor("#007E00"))
        // Restores the last saved slider values, which are all 0 if Save was never pressed.
        volumeRed.progress = rColor
        volumeGreen.progress = gColor
        volumeBlue.progress = bColor
        // Clears the preview filter but leaves the companion values unchanged, so the next opening
        // still shows the last saved sliders.
        txtCancel.setOnClickListener {
            dismiss()
            backgroundIV!!.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN)
        }
        // Stores the slider values and leaves the filter as last previewed.
        txtSave.setOnClickListener {
            dismiss()
            rColor = volumeRed.progress
            gColor = volumeGreen.progress
            bColor = volumeBlue.progress
        }
        // Zeroes the sliders and clears the filter without dismissing the dialog.
        txtDefault.setOnClickListener {
            volumeRed.progress = 0
            volumeGreen.progress = 0
            volumeBlue.progress = 0
            backgroundIV!!.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN)
        }
        // Each listener builds the full colour from its own new progress plus the other two
        // sliders' current values. For example, red moved to 200 with green 0 and blue 50 gives
        // Color.rgb(200, 0, 50). For opaque pixels, LIGHTEN keeps the larger value in each
        // channel, so the image's green channel stays unchanged here.
        volumeRed.setProgressListener(object : VolumeProgressListener {
            override fun onProgressChanged(progress: Int) {
                backgroundIV!!.setColorFilter(
                    Color.rgb(
                        progress,
                        volumeGreen.progress,
                        volumeBlue.progress
                    ), PorterDuff.Mode.LIGHTEN
                )
            }
        })
        volumeGreen.setProgressListener(object : VolumeProgressListener {
            override fun onProgressChanged(progress: Int) {
                backgroundIV!!.setColorFilter(
                    Color.rgb(
                        volumeRed.progress,
                        progress,
                        volumeBlue.progress
                    ), PorterDuff.Mode.LIGHTEN
                )
            }
        })
        volumeBlue.setProgressListener(object : VolumeProgressListener {
            override fun onProgressChanged(progress: Int) {
                backgroundIV!!.setColorFilter(
                    Color.rgb(
                        volumeRed.progress,
                        volumeGreen.progress,
                        progress
                    ), PorterDuff.Mode.LIGHTEN
                )
            }
        })
    }

    /**
     * Returns the width in pixels that the default display reports.
     */
    private fun getScreenWidth(activity: Activity): Int {
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        return size.x
    }

    init {
        this.context = context
    }
}
