package com.belnofen.two.three.poster.ui.model;

import java.io.Serializable;

public class TextStyle implements Serializable {
    private int textColor;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
