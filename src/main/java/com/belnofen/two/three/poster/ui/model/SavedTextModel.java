/*
 * Serializable record of one text item: frame container size, the text with its colour, gravity,
 * style and size, a lock flag, rotation, position, and font name and language. Most fields are
 * final and set only by the constructor, but text, gravity and textStyle also have setters, so
 * those three can change after the object is built and shared.
 */
package com.belnofen.two.three.poster.ui.model;

import java.io.Serializable;

public class SavedTextModel implements Serializable {
    private final int frameContainerWidth;
    private final int frameContainerHeight;
    private String text;
    private final int currentTextColor;
    private int gravity;
    /**
     * Unlike the other fields this holds a TextStyle object rather than a primitive or String, so
     * serializing the model succeeds only if the stored TextStyle instance is serializable.
     */
    private TextStyle textStyle;
    private final int floatingTextSize;
    private final boolean lockedMini;
    private final float rotation;
    private final float viewX;
    private final float viewY;
    private final String fontName;
    private final String fontLanguage;

    /**
     * Thirteen positional parameters with runs of the same type (the two container ints then
     * currentTextColor and gravity; rotation, viewX and viewY; fontName and fontLanguage) mean a
     * swapped argument compiles silently, so keep call sites in this exact order; values are
     * stored without validation.
     */
    public SavedTextModel(int frameContainerWidth, int frameContainerHeight, String text, int currentTextColor, int gravity, TextStyle textStyle, int floatingTextSize, boolean lockedMini, float rotation, float viewX, float viewY, String fontName, String fontLanguage) {
        this.frameContainerWidth = frameContainerWidth;
        this.frameContainerHeight = frameContainerHeight;
        this.text = text;
        this.currentTextColor = currentTextColor;
        this.gravity = gravity;
        this.textStyle = textStyle;
        this.floatingTextSize = floatingTextSize;
        this.lockedMini = lockedMini;
        this.rotation = rotation;
        this.viewX = viewX;
        this.viewY = viewY;
        this.fontName = fontName;
        this.fontLanguage = fontLanguage;
    }

    /**
     * @return the frameContainerWidth
     */
    public int getFrameContainerWidth() {
        return frameContainerWidth;
    }

    /**
     * @return the frameContainerHeight
     */
    public int getFrameContainerHeight() {
        return frameContainerHeight;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        // Replaces the text in place, so any other holder of this same instance sees the new
        // value.
        this.text = text;
    }

    /**
     * @return the currentTextColor
     */
    public int getCurrentTextColor() {
        return currentTextColor;
    }

    /**
     * @return the gravity
     */
    public int getGravity() {
        return gravity;
    }

    /**
     * @param gravity the gravity to set
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * @return the textStyle
     */
    public TextStyle getTextStyle() {
        return textStyle;
    }

    /**
     * @param textStyle the textStyle to set
     */
    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    /**
     * @return the floatingTextSize
     */
    public int getFloatingTextSize() {
        return floatingTextSize;
    }

    /**
     * @return the lockedMini
     */
    public boolean isLockedMini() {
        return lockedMini;
    }

    /**
     * @return the rotation
     */
    public float getRotation() {
        return rotation;
    }

    /**
     * @return the viewX
     */
    public float getViewX() {
        return viewX;
    }

    /**
     * @return the viewY
     */
    public float getViewY() {
        return viewY;
    }

    /**
     * @return the fontName
     */
    public String getFontName() {
        return fontName;
    }

    /**
     * @return the fontLanguage
     */
    public String getFontLanguage() {
        return fontLanguage;
    }
}
