/*
 * Builds the navigation action that leads to the design destination and carries a poster id, sku,
 * price and integer category. The static factory creates the action object. Its constructor
 * rejects null strings and stores all four values in a private map. Setters then overwrite single
 * entries on that same object and return it so calls can chain. When the navigation library uses
 * the object, it reads getActionId to find the graph action and calls getArguments, which copies
 * the map into a fresh Bundle. A Bundle taken before a later setter call does not see that change.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.belnofen.two.three.poster.R;

import java.util.HashMap;

public class MyProjectsFragmentDirections {
  /**
   * The class holds only a static factory, and the private constructor keeps it from ever being
   * instantiated.
   */
  private MyProjectsFragmentDirections() {
  }

  /**
   * Passes the four values straight to the action's constructor, so a null string throws
   * IllegalArgumentException here, before any navigation takes place.
   */
  @NonNull
  public static ActionMyProjectsFragmentToDesignFragment actionMyProjectsFragmentToDesignFragment(
      @NonNull String posterId, @NonNull String posterSku, @NonNull String posterPrice,
      int posterCategory) {
    return new ActionMyProjectsFragmentToDesignFragment(posterId, posterSku, posterPrice,
        posterCategory);
  }

  @SuppressWarnings("unchecked")
  public static class ActionMyProjectsFragmentToDesignFragment implements NavDirections {
    /**
     * Raw map from argument key string to value, with strings stored as given and the int category
     * autoboxed to Integer; the constructor puts every key and nothing removes one, so all four
     * keys stay present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    private ActionMyProjectsFragmentToDesignFragment(@NonNull String posterId,
        @NonNull String posterSku, @NonNull String posterPrice, int posterCategory) {
      // Each check runs just before its value is stored, in argument order, so a null sku throws
      // after poster_id is already in the map; the half-filled object is never returned because
      // the exception escapes the constructor.
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_id", posterId);
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_sku", posterSku);
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_price", posterPrice);
      // An int cannot be null, so the category needs no check and is simply boxed on put.
      this.arguments.put("poster_category", posterCategory);
    }

    @NonNull
    public ActionMyProjectsFragmentToDesignFragment setPosterId(@NonNull String posterId) {
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_id", posterId);
      return this;
    }

    @NonNull
    public ActionMyProjectsFragmentToDesignFragment setPosterSku(@NonNull String posterSku) {
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_sku", posterSku);
      return this;
    }

    @NonNull
    public ActionMyProjectsFragmentToDesignFragment setPosterPrice(@NonNull String posterPrice) {
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_price", posterPrice);
      return this;
    }

    @NonNull
    public ActionMyProjectsFragmentToDesignFragment setPosterCategory(int posterCategory) {
      this.arguments.put("poster_category", posterCategory);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call from the current map values; the containsKey guards
      // always pass here because every key is present from construction on.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("poster_id")) {
        String posterId = (String) arguments.get("poster_id");
        __outBundle.putString("poster_id", posterId);
      }
      if (arguments.containsKey("poster_sku")) {
        String posterSku = (String) arguments.get("poster_sku");
        __outBundle.putString("poster_sku", posterSku);
      }
      if (arguments.containsKey("poster_price")) {
        String posterPrice = (String) arguments.get("poster_price");
        __outBundle.putString("poster_price", posterPrice);
      }
      if (arguments.containsKey("poster_category")) {
        // Unboxes the stored Integer so the Bundle holds a primitive int under the same key
        // string.
        int posterCategory = (Integer) arguments.get("poster_category");
        __outBundle.putInt("poster_category", posterCategory);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Fixed resource id of the graph action, which the navigation library uses to find the
      // destination.
      return R.id.action_myProjectsFragment_to_designFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPosterId() {
      // Cast back from the raw map; the result is never null because the constructor and
      // setPosterId both reject null.
      return (String) arguments.get("poster_id");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPosterSku() {
      return (String) arguments.get("poster_sku");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPosterPrice() {
      return (String) arguments.get("poster_price");
    }

    @SuppressWarnings("unchecked")
    public int getPosterCategory() {
      // Unboxing cannot meet null because the constructor always stores the category.
      return (Integer) arguments.get("poster_category");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyProjectsFragmentToDesignFragment that = (ActionMyProjectsFragmentToDesignFragment) object;
      // Compares key presence, then the value, field by field, and finally the action id; two
      // distinct objects built with equal strings and the same category are equal.
      if (arguments.containsKey("poster_id") != that.arguments.containsKey("poster_id")) {
        return false;
      }
      if (getPosterId() != null ? !getPosterId().equals(that.getPosterId()) : that.getPosterId() != null) {
        return false;
      }
      if (arguments.containsKey("poster_sku") != that.arguments.containsKey("poster_sku")) {
        return false;
      }
      if (getPosterSku() != null ? !getPosterSku().equals(that.getPosterSku()) : that.getPosterSku() != null) {
        return false;
      }
      if (arguments.containsKey("poster_price") != that.arguments.containsKey("poster_price")) {
        return false;
      }
      if (getPosterPrice() != null ? !getPosterPrice().equals(that.getPosterPrice()) : that.getPosterPrice() != null) {
        return false;
      }
      if (arguments.containsKey("poster_category") != that.arguments.containsKey("poster_category")) {
        return false;
      }
      if (getPosterCategory() != that.getPosterCategory()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the fields in the same order equals compares them, using multiplier 31, so equal
      // objects hash alike; for example, the category step turns a running value r into 31*r +
      // category before the action id is folded in the same way.
      int result = 1;
      result = 31 * result + (getPosterId() != null ? getPosterId().hashCode() : 0);
      result = 31 * result + (getPosterSku() != null ? getPosterSku().hashCode() : 0);
      result = 31 * result + (getPosterPrice() != null ? getPosterPrice().hashCode() : 0);
      result = 31 * result + getPosterCategory();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so it shows current values, including any set after creation.
      return "ActionMyProjectsFragmentToDesignFragment(actionId=" + getActionId() + "){"
          + "posterId=" + getPosterId()
          + ", posterSku=" + getPosterSku()
          + ", posterPrice=" + getPosterPrice()
          + ", posterCategory=" + getPosterCategory()
          + "}";
    }
  }
}
