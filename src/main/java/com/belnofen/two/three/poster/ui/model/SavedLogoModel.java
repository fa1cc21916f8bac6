/*
 * Immutable, serializable record of a logo: the width and height of its frame container, a string
 * for the image, the logo's x and y position and an int size, all set once in the constructor and
 * exposed only through getters.
 */
package com.belnofen.two.three.poster.ui.model;

import java.io.Serializable;

public class SavedLogoModel implements Serializable {
    private final int frameContainerWidth;
    private final int frameContainerHeight;
    private final String imageBitmap;
    private final float logoX;
    private final float logoY;
    private final int progressSize;

    /**
     * Width, height and progressSize are ints and logoX and logoY are adjacent floats, so passing
     * them in the wrong order still compiles; no value is range-checked.
     */
    public SavedLogoModel(int frameContainerWidth, int frameContainerHeight, String imageBitmap, float logoX, float logoY, int progressSize) {
        this.frameContainerWidth = frameContainerWidth;
        this.frameContainerHeight = frameContainerHeight;
        this.imageBitmap = imageBitmap;
        this.logoX = logoX;
        this.logoY = logoY;
        this.progressSize = progressSize;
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
     * @return the imageBitmap
     */
    public String getImageBitmap() {
        return imageBitmap;
    }

    /**
     * @return the logoX
     */
    public float getLogoX() {
        return logoX;
    }

    /**
     * @return the logoY
     */
    public float getLogoY() {
        return logoY;
    }

    public int getProgressSize() {
        return progressSize;
    }
}
