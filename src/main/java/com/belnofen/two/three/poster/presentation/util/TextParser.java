package com.belnofen.two.three.poster.presentation.util;

import android.graphics.Color;

import com.belnofen.two.three.poster.R;
import com.belnofen.two.three.poster.base.App;

import java.util.ArrayList;

public class TextParser {
    public static TextParser instance = new TextParser();

    private final ArrayList<Integer> colors = new ArrayList<>();

    public static TextParser getInstance() {
        return instance;
    }

    /**
     * The palette colors, parsed once from their hex codes; every caller gets its own list.
     */
    public ArrayList<Integer> getImportedColors() {
        if (colors.isEmpty()) {
            for (String hex : App.Companion.getContext().getResources().getStringArray(R.array.palette_colors)) {
                colors.add(Color.parseColor(hex));
            }
        }
        return new ArrayList<>(colors);
    }
}
