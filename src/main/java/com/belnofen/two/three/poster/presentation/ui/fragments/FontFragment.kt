/*
 * Shows one set of fonts in a vertical list, lets the user filter it by name, and hands each
 * picked font to the listener given at construction. The full list is loaded in onAttach, from the
 * "fa" set when the font type is 1 and from the "en" set otherwise, so it is ready before the view
 * is built. The adapter and the search watcher are set up only once the view's lifecycle has
 * started and only if that list is non-empty. When the host flags a new import with
 * setNewFontImported, the next onResume reloads the list and re-applies any active search.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.adapter.FontAdapter
import com.belnofen.two.three.poster.presentation.ui.callback.FontSelectListener
import com.belnofen.two.three.poster.presentation.ui.model.Font
import com.belnofen.two.three.poster.presentation.util.Utility
import kotlinx.coroutines.launch

class FontFragment(private var fontType: Int, private val fontSelectListener: FontSelectListener) : Fragment() {

    // The fragment manager recreates the tab through this constructor (rotation, process restore): the font type
    // comes back from the tab's arguments, and the editor it comes back over has no text selected to take a font
    constructor() : this(0, object : FontSelectListener { override fun onFontSelected(font: Font) {} })

    /**
     * The type is stored under "fontType" so that onAttach reads it from the arguments rather than
     * from the constructor field.
     */
    init {
        arguments = Bundle().apply { putInt("fontType", fontType) }
    }

    /**
     * Always holds the full loaded set; search results go only to the adapter and never replace
     * this list.
     */
    lateinit var fonts: List<Font>
    lateinit var fontAdapter: FontAdapter
    lateinit var emptyView: View
    lateinit var rvFontList: RecyclerView
    lateinit var llFontNotFound: LinearLayout
    lateinit var edtSearchFont: AppCompatEditText
    lateinit var clearTextButton: ImageView
    private lateinit var fontSearchLayout: LinearLayout

    /**
     * Set by the host and consumed on the next onResume, which clears it so one import triggers
     * one reload.
     */
    private var newFontImported: Boolean = false

    fun setNewFontImported(newFontImported: Boolean) {
        this.newFontImported = newFontImported
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Re-read here so an instance rebuilt through the no-argument constructor uses the
        // restored type instead of its default 0.
        fontType = requireArguments().getInt("fontType")
        loadFonts(context)
    }

    override fun onResume() {
        super.onResume()
        checkForNewFonts()
    }

    /**
     * The reload only happens when the host has raised the flag: the full list is pushed to the
     * adapter first, and then the search text, if any, is re-applied over it.
     */
    private fun checkForNewFonts() {
        if (newFontImported) {
            loadFonts(requireContext())
            fontAdapter.setFonts(fonts)
            fontAdapter.notifyDataSetChanged()
            refreshSearchResults()
            newFontImported = false
        }
    }

    private fun loadFonts(context: Context) {
        fonts = if (fontType == 1) {
            Utility.loadDefaultFonts(context, "fa")
        } else {
            Utility.loadDefaultFonts(context, "en")
        }
    }

    /**
     * Setting the same text again fires afterTextChanged, which re-filters the freshly loaded
     * fonts; for example, a query "ro" typed before an import is matched against the new list.
     * With empty text nothing is done, because the adapter already shows the full list.
     */
    private fun refreshSearchResults() {
        edtSearchFont.text?.let {
            if (it.isNotEmpty()) {
                edtSearchFont.setText(edtSearchFont.text.toString())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_font, container, false)

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block waits until the view lifecycle is at least STARTED before touching the
            // views.
            withStarted {
                launch {
                    // With no fonts, only the not-found panel shows, and neither an adapter nor a
                    // search watcher is attached.
                    if (fonts.isEmpty()) {
                        llFontNotFound.visibility = View.VISIBLE
                        rvFontList.visibility = View.GONE
                    } else {
                        configRecyclerView()
                        llFontNotFound.visibility = View.GONE
                        rvFontList.visibility = View.VISIBLE
                        edtSearchFont.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence,
                                start: Int,
                                count: Int,
                                after: Int,
                            ) {

                            }

                            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                            }

                            override fun afterTextChanged(s: Editable) {
                                // Each edit first restores the list view, so an earlier empty
                                // result does not stay on screen once a later query matches again.
                                emptyView.visibility = View.VISIBLE
                                llFontNotFound.visibility = View.GONE
                                rvFontList.visibility = View.VISIBLE

                                if (s.isNotEmpty()) {
                                    val trimText = s.trim()
                                    clearTextButton.visibility = View.VISIBLE
                                    val search =
                                        fonts.filter { font -> font.name.contains(trimText, true) }
                                    if (search.isNotEmpty()) {
                                        fontAdapter.setFonts(search)
                                        fontAdapter.notifyDataSetChanged()
                                    } else {
                                        emptyView.visibility = View.GONE
                                        rvFontList.visibility = View.GONE
                                        llFontNotFound.visibility = View.VISIBLE
                                    }
                                } else {
                                    // An empty query brings back the full list and hides the clear
                                    // button.
                                    clearTextButton.visibility = View.GONE
                                    fontAdapter.setFonts(fonts)
                                    fontAdapter.notifyDataSetChanged()
                                }
                            }

                        })
                    }
                }
            }
        }
    }

    private fun initView(view: View) {
        fontSearchLayout = view.findViewById(R.id.search_font_layout)
        emptyView = view.findViewById(R.id.empty_view)
        llFontNotFound = view.findViewById(R.id.ll_font_not_found)
        rvFontList = view.findViewById(R.id.rv_fonts)
        edtSearchFont = view.findViewById(R.id.edt_font_name)
        clearTextButton = view.findViewById(R.id.delete_search_font)
        clearTextButton.setOnClickListener {
            // Clearing the text fires the watcher's empty branch, which restores the full list.
            edtSearchFont.setText("")
        }
        // The whole fragment view is mirrored around its vertical axis.
        view.rotationY = 180f
        // For type 1, the search row and its text run right to left.
        if (fontType == 1) {
            fontSearchLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
            edtSearchFont.textDirection = View.TEXT_DIRECTION_RTL
        }
    }

    fun configRecyclerView() {
        // The adapter starts with the full list, and the wrapper passes each selection on to the
        // listener given at construction.
        fontAdapter = FontAdapter(fonts, object : FontSelectListener {
            override fun onFontSelected(font: Font) {
                fontSelectListener.onFontSelected(font)
            }
        })
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvFontList.layoutManager = layoutManager
        rvFontList.adapter = fontAdapter
    }

}
