/*
 * Serializable wrapper that pairs a poster id and an int type tag with an arbitrary object, all
 * fixed at construction.
 */
package com.belnofen.two.three.poster.ui.model;

import java.io.Serializable;

public class SavedPosterModel implements Serializable {
    private final String posterID;
    private final int objectType;
    private final Object object;

    /**
     * Nothing here checks that objectType matches the object's runtime class, and serializing this
     * model fails unless object is itself serializable.
     */
    public SavedPosterModel(String posterID, int objectType, Object object) {
        this.posterID = posterID;
        this.objectType = objectType;
        this.object = object;
    }

    /**
     * @return the posterID
     */
    public String getPosterID() {
        return posterID;
    }

    /**
     * @return the object type
     */
    public int getObjectType() {
        return objectType;
    }

    /**
     * @return the object
     */
    public Object getObject() {
        return object;
    }


}
