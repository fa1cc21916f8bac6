/*
 * Shows a list of color ints as tappable swatches and draws a selected border around the one
 * tapped last. A tap reports the color and position to the listener, stores the position in
 * selectedPosition, and rebinds the whole list so the old and new borders both update.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App

import java.io.Serializable
import java.util.ArrayList

open class PosterPaletteAdapter(
    private val palettes: ArrayList<Int>,
    private val paletteClickListener: PaletteClickListener,
) :
    RecyclerView.Adapter<PosterPaletteAdapter.PaletteViewHolder>(), Serializable {
    /**
     * -1 matches no position, so every swatch starts with the unselected border.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaletteViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_color_palette, parent, false)
        return PaletteViewHolder(v)
    }

    override fun onBindViewHolder(holder: PaletteViewHolder, position: Int) {
        holder.ivColor.setBackgroundColor(palettes[position])
        // Only the swatch whose position equals selectedPosition gets the selected border. All
        // others are reset, since holders are rebound after each tap.
        if (selectedPosition == position) {
            holder.clRoot.background = ContextCompat.getDrawable(
                App.context, R.drawable.selected_color_border
            )

        } else {
            holder.clRoot.background = ContextCompat.getDrawable(
                App.context, R.drawable.un_selected_color_border
            )
        }

        holder.ivColor.setOnClickListener {
            // The listener fires before the selection changes, with the position captured when
            // this holder was bound.
            paletteClickListener.onClick(palettes[position], position)
            if (selectedPosition == position) {
                notifyDataSetChanged()
            }
            selectedPosition = position
            //notifying the changes
            notifyDataSetChanged()

        }
    }

    override fun getItemCount(): Int = palettes.size
    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class PaletteViewHolder(var item: View) : RecyclerView.ViewHolder(item) {
        var ivColor: AppCompatImageView
        var clRoot: ConstraintLayout

        init {
            ivColor = item.findViewById(R.id.iv_color)
            clRoot = item.findViewById(R.id.cl_root)
        }
    }

    interface PaletteClickListener {
        fun onClick(color: Int, position: Int)
    }


}
