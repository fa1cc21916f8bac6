/*
 * A compound control that inflates a layout holding a seek bar, a numeric label and plus and minus
 * buttons, and keeps the label and an optional VolumeProgressListener in step with the bar. Every
 * constructor runs init, so the child views exist before any setter is called. The buttons step
 * the bar by one within its min and max and notify the listener themselves. Dragging forwards only
 * user moves to the listener and refreshes the label after release. With the palette flag on, drag
 * start and stop swap a highlight background between PaletteDialog.paletteLayout and this
 * control's own layout.
 */
package com.belnofen.two.three.poster.presentation.ui.component

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.behaviour.IControllerView
import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.presentation.ui.dialogs.PaletteDialog
import com.belnofen.two.three.poster.presentation.util.NumberFormatter

class VolumeViewLayout : LinearLayout, IControllerView {
    private lateinit var inflater: LayoutInflater
    private var volumeProgressListener: VolumeProgressListener? = null
    private lateinit var txtValue: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var volumeLayout: LinearLayout
    var textHandler = Handler()
    /**
     * When true, drag start and stop reach PaletteDialog.paletteLayout through !!, so that field
     * must be non-null then or the call throws.
     */
    private var palette = false
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun setPalette(palette: Boolean) {
        this.palette = palette
    }

    private fun init(context: Context) {
        mContext = context
        // Inflate the volume layout and attach it to this view
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.volume_view, this, true)
        this.txtValue = view.findViewById(R.id.txtValue)
        this.seekBar = view.findViewById(R.id.seekbar)
        this.volumeLayout = view.findViewById(R.id.volume_layout)

        val imgAdd = view.findViewById<ImageView>(R.id.imgAdd)
        val imgSub = view.findViewById<ImageView>(R.id.imgSub)
        txtValue.text = NumberFormatter.convertToPersianNumbers("0")
        // Steps up by one unless already at max; for example, progress 9 with max 10 becomes 10,
        // the label shows 10 and the listener receives 10. The bar's own callback sees fromUser
        // false here, so this notification is the only one.
        imgAdd.setOnClickListener {
            val value = seekBar.progress
            if (value != seekBar.max) {
                seekBar.progress = value + 1
                txtValue.text = NumberFormatter.convertToPersianNumbers((value + 1).toString() + "")
                if (volumeProgressListener != null) {
                    volumeProgressListener!!.onProgressChanged(seekBar.progress)
                }
            }
        }
        imgSub.setOnClickListener {
            val value = seekBar.progress
            if (value != seekBar.min) {
                seekBar.progress = value - 1
                txtValue.text = NumberFormatter.convertToPersianNumbers((value - 1).toString() + "")
                if (volumeProgressListener != null) {
                    volumeProgressListener!!.onProgressChanged(seekBar.progress)
                }
            }
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, value: Int, fromUser: Boolean) {
                // Programmatic changes from the buttons and setProgress report fromUser false, so
                // this check keeps them from notifying the listener twice; the label is not
                // updated while dragging.
                if (volumeProgressListener != null && fromUser) {
                    volumeProgressListener!!.onProgressChanged(seek.progress)
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {
                // Colour 0 is fully transparent, so the highlight moves from the palette layout
                // onto this control while the thumb is held.
                if (palette) {
                    PaletteDialog.paletteLayout!!.setBackgroundColor(0)
                    volumeLayout.setBackgroundColor(App.context.resources.getColor(R.color.color_primary_dark))
                }
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
                // The runnable reads seek.progress when it runs, 250 ms after release, not at the
                // moment the thumb is lifted.
                textHandler.postDelayed({ txtValue.text = NumberFormatter.convertToPersianNumbers("" + seek.progress) }, 250)
                if (palette) {
                    PaletteDialog.paletteLayout!!.setBackgroundColor(App.context.resources.getColor(R.color.color_primary_dark))
                    volumeLayout.setBackgroundColor(0)
                }
            }
        })
    }

    fun setProgressListener(listener: VolumeProgressListener) {
        volumeProgressListener = listener
    }

    fun setMax(max: Int) {
        seekBar.max = max
    }
    fun setMin(min: Int) {
        seekBar.min = min
    }

    private fun getMin(): Int {
        return seekBar.min
    }

    fun setProgress(progress: Int) {
        // Values outside the range are ignored; with min 0 and max 10, passing 11 leaves the bar,
        // label and listener untouched.
        if (progress < getMin() || progress > getMax()) return
        // Drives the bar through its progress property by name, which resolves to SeekBar's own
        // progress setter.
        val progressAnimator =
            ObjectAnimator.ofInt(seekBar, PROGRESS, seekBar.progress, progress)
        progressAnimator.duration = 0
        progressAnimator.interpolator = DecelerateInterpolator()
        txtValue.text = NumberFormatter.convertToPersianNumbers("" + progress)
        progressAnimator.start()
        if (volumeProgressListener != null) {
            // The listener is given the bar's progress as read after the animator has been
            // started.
            volumeProgressListener!!.onProgressChanged(seekBar.progress)
        }
    }

    private fun getMax(): Int {
        return seekBar.max
    }

    /**
     * The getter reads the bar, while the setter goes through setProgress so the range check,
     * label and listener apply. The JvmName keeps the generated setter from clashing with the
     * setProgress(Int) function on the JVM.
     */
    @set:JvmName("progress") var progress: Int
        get() { return seekBar.progress }
        set(value) { setProgress(value) }

    override fun getControllerHeight(): Int {
        // Converts 32 dp to pixels; at density 2.0 this yields 64, truncated by toInt.
        return (32 * resources.displayMetrics.density).toInt()
    }

    fun setThemeColor(colorBg: Int) {

    }

    companion object {
        private const val PROGRESS = "progress"
    }
}
