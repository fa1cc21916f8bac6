/*
 * Shows a list of Font entries as text rows, each drawn in its own typeface, and highlights the
 * row tapped last. A tap reports the font to the FontSelectListener, stores the tapped position
 * and redraws every row, so only the stored position gets the selected background and the rest get
 * the unselected border.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.callback.FontSelectListener
import com.belnofen.two.three.poster.presentation.ui.model.Font

import java.io.Serializable

class FontAdapter(
    private var fonts: List<Font>,
    private var fontSelectListener: FontSelectListener
): RecyclerView.Adapter<FontAdapter.FontViewHolder>(),Serializable {

    /**
     * A value of -1 matches no row, so every row starts with the unselected border until the first
     * tap.
     */
    private var selectedPosition: Int = -1

    /**
     * Only the list reference is replaced and no notify call is made here, so the rows show the
     * new list only after the caller triggers a refresh.
     */
    fun setFonts(fonts: List<Font>) {
        this.fonts = fonts
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {

        return FontViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recycler_font, parent, false)
        )
        }

     override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
         holder.tvFontName.text = fonts[position].name
         holder.tvFontName.typeface = fonts[position].typeface
         if (selectedPosition == position)
             holder.tvFontName.background = ContextCompat.getDrawable(
                 App.context,
                 R.drawable.text_edit_item_selected
             )
         else
             holder.tvFontName.background = ContextCompat.getDrawable(
                 App.context,
                 R.drawable.un_selected_color_border
             )

         // Tapping row 3 calls the listener with fonts[3], sets selectedPosition to 3, and the
         // full redraw moves the highlight from the old row to row 3.
         holder.tvFontName.setOnClickListener {
             fontSelectListener.onFontSelected(fonts[position])
             if (selectedPosition == position)
                 notifyDataSetChanged()
             selectedPosition = position
             notifyDataSetChanged()
         }
    }

    override fun getItemCount(): Int {
        return fonts.size
    }

    class FontViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), Serializable {
        var tvFontName: TextView

        init {
            tvFontName = itemView.findViewById(R.id.tv_font_name)
        }
    }
}
