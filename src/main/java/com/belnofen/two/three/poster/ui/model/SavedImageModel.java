/*
 * Immutable, serializable record of one placed image: a string for the image, its x and y
 * position, its rotation angle and a mirrored flag, all fixed in the constructor and read back
 * only through getters.
 */
package com.belnofen.two.three.poster.ui.model;

import java.io.Serializable;

public class SavedImageModel implements Serializable {
    private final String imageBitmap;
    private final float imageX;
    private final float imageY;
    private final float imageAngle;
    private final boolean isMirrored;

    /**
     * Arguments are stored exactly as given with no checks, so a null image string is kept and
     * later returned by getImageBitmap.
     */
    public SavedImageModel(String imageBitmap, float imageX, float imageY, float imageAngle, boolean isMirrored) {
        this.imageBitmap = imageBitmap;
        this.imageX = imageX;
        this.imageY = imageY;
        this.imageAngle = imageAngle;
        this.isMirrored = isMirrored;
    }

    public String getImageBitmap() {
        return imageBitmap;
    }

    public float getImageX() {
        return imageX;
    }

    public float getImageY() {
        return imageY;
    }

    public float getImageAngle() {
        return imageAngle;
    }

    public boolean isMirrored() {
        return isMirrored;
    }


}
