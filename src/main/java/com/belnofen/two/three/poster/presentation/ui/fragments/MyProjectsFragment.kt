/*
 * Shows the user's saved poster projects in a two-column grid, with an empty-state layout when
 * there are none, and opens the design screen for a tapped project. onViewCreated binds the views,
 * loads the project list and builds the adapter. onResume reloads the list every time the screen
 * returns, so edits made elsewhere show up. The views must be bound before any method that touches
 * them runs, since they are lateinit. The project list is the one piece of state shared by
 * loading, the adapter and the visibility toggles.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.domain.model.PosterFileEdition
import com.belnofen.two.three.poster.presentation.ui.adapter.MyProjectsAdapter
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.ProjectBackupBottomSheet
import com.belnofen.two.three.poster.presentation.util.PosterFiles
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.SavedPosterModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class MyProjectsFragment : Hilt_MyProjectsFragment() {

    private var savedPosters: ArrayList<SavedPosterModel>? = null
    private lateinit var ivBack: ImageView
    private lateinit var ivMore: ImageView
    private lateinit var rvMyProjects: RecyclerView
    private lateinit var llEmptyList: LinearLayout
    private lateinit var myProjectsAdapter: MyProjectsAdapter
    lateinit var category: Array<String>
    private lateinit var projectList: List<PosterFileEdition>


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_projects, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        getListOfFiles()

        // Needs both the bound views and the loaded list from the two calls above.
        initRecyclerView(view)
    }

    private fun initRecyclerView(view: View) {
        // On an empty list, no adapter is attached, so the RecyclerView keeps a null adapter and
        // onResume will try to build it again later.
        if (projectList.isNotEmpty()) {
            llEmptyList.visibility = View.GONE
            rvMyProjects.visibility = View.VISIBLE
            myProjectsAdapter = MyProjectsAdapter(requireActivity(), projectList,
                object : MyProjectsAdapter.OnItemClickListener {
                    override fun onItemClick(poster: PosterFileEdition) {
                        println("OFFER is open poster click ${poster.posterId}  , ${poster.file.name}")
                        // Both design arguments, the SKU name and the category number, are taken
                        // from the file name; the !! throws if no category number can be derived
                        // from it.
                        val action =
                            MyProjectsFragmentDirections.actionMyProjectsFragmentToDesignFragment(
                                poster.posterId,
                                Utility.splitSkuNameOfFile(poster.file.name),
                                "0",
                                Utility.convertSkuToCategoryNumber(poster.file.name)!!
                            )

                        view.findNavController().navigate(action)
                    }
                })
            rvMyProjects.adapter = myProjectsAdapter
            // Two columns per row.
            rvMyProjects.layoutManager = GridLayoutManager(requireActivity(), 2)
        }



    }

    private fun initView() {

        view?.let {
            rvMyProjects = it.findViewById(R.id.rv_my_projects)
            ivBack = it.findViewById(R.id.iv_back)
            ivMore = it.findViewById(R.id.iv_more)

            rvMyProjects = it.findViewById(R.id.rv_my_projects)
            llEmptyList = it.findViewById(R.id.ll_empty_list)
        }

        // These listeners rely on the let block above having bound the views.
        ivBack.setOnClickListener { view?.findNavController()?.popBackStack() }
        ivMore.setOnClickListener {
            val bottomSheet =
                ProjectBackupBottomSheet.newInstance()
            bottomSheet.show(
                requireActivity().supportFragmentManager,
                ProjectBackupBottomSheet.TAG,
            )
        }

        savedPosters = arrayListOf()


    }

    private fun getListOfFiles() {
        // Exported projects come first, followed by new-format projects; + builds one combined
        // list.
        projectList =
            PosterFiles().getListOfPosterProjects(imagesExportPath = Utility.getImagesExportPath(this.requireActivity())) +
                    PosterFiles().getListOfNewPosterProjects()
    }

    override fun onResume() {
        super.onResume()
        getListOfFiles()
        // A non-null adapter means initRecyclerView has already set myProjectsAdapter, so updating
        // it is safe; otherwise the list was empty before and the adapter is built now.
        if (rvMyProjects.adapter != null) {
            myProjectsAdapter.updateProjectList(projectList)
        } else initRecyclerView(requireView())
        // Recomputed here because the update path never toggles visibility, and the list may have
        // changed between empty and non-empty.
        llEmptyList.visibility = if (projectList.isEmpty()) View.VISIBLE else View.GONE
        rvMyProjects.visibility = if (projectList.isEmpty()) View.GONE else View.VISIBLE
    }
}
