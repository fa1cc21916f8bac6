/*
 * Shows an update prompt built from the app info passed in the navigation arguments: the
 * new-features text, a toggle that expands or collapses that text, a cancel link and an update
 * button. The cancel link appears only when the update is not forced. The update button opens a
 * fixed store web address through an ACTION_VIEW intent. All views and listeners are set up in
 * onViewCreated. The expand state is a local flag captured by the toggle's click listener.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.util.UpdateChecker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ForceUpdateFragment : Hilt_ForceUpdateFragment() {

    private lateinit var svParent: ScrollView
    private lateinit var appInfo: UpdateChecker.AppInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_force_update, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        svParent = view.findViewById(R.id.sv_parent)
        // The appInfo argument must be present; a null value throws NullPointerException here,
        // before any view is filled in.
        appInfo = ForceUpdateFragmentArgs.fromBundle(requireArguments()).appInfo!!
        val tvUpdateFeatures = view.findViewById<AppCompatTextView>(R.id.tvUpdateFeatures)
        val btnUpdate = view.findViewById<Button>(R.id.btn_update)
        val tvMore = view.findViewById<AppCompatTextView>(R.id.tv_more)
        val tvCancelUpdate = view.findViewById<AppCompatTextView>(R.id.tv_cancle_update)

        tvUpdateFeatures.text = appInfo.newFeatures

        // A force value of 1 hides the cancel link, so the user cannot dismiss the prompt; any
        // other value, such as 0 or 2, shows it.
        if (appInfo.force == 1) {
            tvCancelUpdate.visibility = View.GONE
        } else {
            tvCancelUpdate.visibility = View.VISIBLE
        }

        // The flag lives only as long as this view, so a recreated view starts in the collapsed
        // state again.
        var isOpened = false
        // Scroll position at creation time, restored when the features text is collapsed
        val initialX = svParent.x.toInt()
        val initialY = svParent.y.toInt()
        tvMore.setOnClickListener {
            if (!isOpened) {
                // The scroll is posted, so it runs after this click handler returns and the new
                // maxLines value has been requested.
                svParent.post {
                    svParent.scrollTo(0, 0)
                }
                tvUpdateFeatures.setMaxLines(Int.MAX_VALUE)
                tvMore.text = getString(R.string.less)
                isOpened = true
            } else {
                svParent.post {
                    svParent.scrollTo(initialX, initialY)
                }
                // The collapsed state always shows three lines.
                tvUpdateFeatures.setMaxLines(3)
                tvMore.text = getString(R.string.more)
                isOpened = false
            }
        }

        tvCancelUpdate.setOnClickListener {
            // Dismissing returns to whichever destination opened this fragment.
            view.findNavController().popBackStack()
        }

        btnUpdate.setOnClickListener {
            // ActivityNotFoundException is thrown if the device has no app that can view the https
            // URI.
            requireContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://cafebazaar.ir/app/com.belnofen.two.three.poster")
                )
            )
        }
    }
}
