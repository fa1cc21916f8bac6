package com.belnofen.two.three.poster.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belnofen.two.three.poster.R

import java.io.File

class FoldersAdapter(
    private val folderItems: List<File>, private var itemClickListener: OnItemClickListener,
):
    RecyclerView.Adapter<FoldersAdapter.ProfileItemsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileItemsViewHolder {
        return ProfileItemsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recycle_folder, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProfileItemsViewHolder, position: Int) {
        with(holder) {
            tvFoldrName.text = folderItems[position].name
        }
    }

    override fun getItemCount() = folderItems.size

    inner class ProfileItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {


        val tvFoldrName: TextView = itemView.findViewById(R.id.tv_folder_name)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            itemClickListener.itemClick(position)
        }

    }

    interface OnItemClickListener {
        fun itemClick(position: Int)
    }
}
