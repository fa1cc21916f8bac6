/*
 * Displays a list of File objects as RecyclerView rows, each showing only the file's name. A row's
 * holder registers itself as the click handler when it is created. A click passes that row's
 * position to the OnItemClickListener given to the constructor, and the caller looks up the File
 * by that index.
 */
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
    RecyclerView.Adapter<FoldersAdapter.FolderViewHolder>() {
    /**
     * The view is inflated without attaching it, because RecyclerView adds the row to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        return FolderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recycle_folder, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        with(holder) {
            // The name is only the last path segment, so same-named folders under different
            // parents look identical.
            tvFolderName.text = folderItems[position].name
        }
    }

    override fun getItemCount() = folderItems.size

    /**
     * Declared inner so that clicks can reach the adapter's itemClickListener.
     */
    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {


        val tvFolderName: TextView = itemView.findViewById(R.id.tv_folder_name)

        init {
            // Set once per holder rather than on each bind, so recycled rows keep this handler.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The caller maps this index into folderItems.
            itemClickListener.itemClick(position)
        }

    }

    interface OnItemClickListener {
        fun itemClick(position: Int)
    }
}
