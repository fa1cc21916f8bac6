package com.belnofen.two.three.poster.presentation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.ui.model.ProfileListViewItemModel

class ProfileItemsAdapter(
    private val context: Context,
    private val profileItems: MutableList<ProfileListViewItemModel>,
    private var itemClickListener: OnItemClickListener,
):
    RecyclerView.Adapter<ProfileItemsAdapter.ProfileItemsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileItemsViewHolder {
        return ProfileItemsViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_recycle_profile, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProfileItemsViewHolder, position: Int) {
        with(holder) {
            val item = profileItems[position]
            ivIcon.setImageResource(item.icon)
            tvTitle.text = item.title
            tvHint.text = item.hint
            tvHint.visibility = if (item.hint.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount() = profileItems.size

    inner class ProfileItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvTitle: TextView = itemView.findViewById(R.id.ctv_title)
        val tvHint: TextView = itemView.findViewById(R.id.ctv_hint)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            itemClickListener.itemClick(bindingAdapterPosition)
        }

    }

    interface OnItemClickListener {
        fun itemClick(position: Int)
    }
}
