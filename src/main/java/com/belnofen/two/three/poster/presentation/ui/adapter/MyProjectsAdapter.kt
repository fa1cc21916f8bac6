/*
 * Shows saved projects as a preview image with a category label derived from the file name, and
 * forwards taps to the given listener. The list can be swapped with updateProjectList, which
 * redraws every row; cover projects get an extra image margin.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.domain.model.PosterFileEdition
import com.belnofen.two.three.poster.presentation.util.Utility

class MyProjectsAdapter(
    val context: Context,
    projectList: List<PosterFileEdition>,
    private var itemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<MyProjectsAdapter.ProjectViewHolder>() {
    /**
     * The click handler reads this property when a tap happens, so clicks always index the current
     * list.
     */
    var projectList = projectList
    fun interface OnItemClickListener {
        fun onItemClick(poster: PosterFileEdition)
    }

    inner class ProjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val imgProject: ImageView = itemView.findViewById(R.id.iv_poster_image)
        val tvCategory: TextView = itemView.findViewById(R.id.tv_category)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A negative position means the holder is not bound to an item, so the tap is ignored.
            if (position < 0) return
            itemClickListener.onItemClick(projectList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recycler_projects, parent, false)
        return ProjectViewHolder(view)
    }

    /**
     * The image loads from the project file's path, and the label comes from the file name through
     * convertSkuToCategoryName.
     */
    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        Glide.with(context).load(projectList[position]!!.file.path).into(holder.imgProject)
        holder.tvCategory.text = projectList[position]?.file?.name?.let {
            Utility.convertSkuToCategoryName(
                it,
                context
            )
        }
        (holder.imgProject.layoutParams as? MarginLayoutParams)?.setMargins(0, 0, 0, 0)
        // Cover projects are recognised by comparing the label with the cover title string.
        // Margins are reset above first because holders are recycled.
        if (holder.tvCategory.text == context.resources.getString(R.string.cover_instagram_frame_group_title)){
            val coverImageView = holder.imgProject
            val layoutParams = coverImageView.layoutParams
            val margin = if (layoutParams is MarginLayoutParams) layoutParams else null
            val padding = App.context.resources.getDimension(R.dimen.multiple_of_four_16).toInt()
            margin?.setMargins(padding, padding, padding, padding)
            coverImageView.layoutParams = margin
        }
    }

    override fun getItemCount(): Int {
        return projectList.size
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change notice.
     */
    fun updateProjectList(projectList: List<PosterFileEdition>) {
        this.projectList = projectList
        notifyDataSetChanged()
    }
}
