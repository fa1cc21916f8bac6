/*
 * Builds the four navigation actions that start from the same screen. The first goes to a posters
 * destination with an int category index. The second goes to the design destination with a poster
 * id, sku, price and category. The third carries no arguments, and the fourth carries an AppInfo.
 * Each static factory returns a new action object, and the three that carry arguments keep their
 * values in a private raw HashMap that the constructor fills and chaining setters change. The
 * navigation library reads getActionId for the graph action and calls getArguments, which copies
 * the map into a fresh Bundle chosen by type: putInt for ints, putString for strings, and
 * putParcelable or putSerializable for AppInfo.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belnofen.two.three.poster.R;
import com.belnofen.two.three.poster.presentation.util.UpdateChecker.AppInfo;

import java.io.Serializable;
import java.util.HashMap;

public class PosterCategoriesFragmentDirections {
  /**
   * The class exposes only static factories, and this private constructor blocks instances.
   */
  private PosterCategoriesFragmentDirections() {
  }

  /**
   * Any int is accepted as the index; no range check is made at this point.
   */
  @NonNull
  public static ActionPosterCategoriesFragmentToPostersFragment actionPosterCategoriesFragmentToPostersFragment(
      int categoryIndex) {
    return new ActionPosterCategoriesFragmentToPostersFragment(categoryIndex);
  }

  /**
   * Null id, sku or price strings throw IllegalArgumentException from the action's constructor
   * before any navigation happens.
   */
  @NonNull
  public static ActionPosterCategoriesFragmentToDesignFragment actionPosterCategoriesFragmentToDesignFragment(
      @NonNull String posterId, @NonNull String posterSku, @NonNull String posterPrice,
      int posterCategory) {
    return new ActionPosterCategoriesFragmentToDesignFragment(posterId, posterSku, posterPrice,
        posterCategory);
  }

  /**
   * Uses the library's ActionOnlyNavDirections because this action carries no arguments; it holds
   * just the action id and gives an empty Bundle.
   */
  @NonNull
  public static NavDirections actionPosterCategoriesFragmentToProfileFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_posterCategoriesFragment_to_profileFragment);
  }

  /**
   * Wraps the given AppInfo in a new action object that stores it under the key "appInfo".
   */
  @NonNull
  public static ActionPosterCategoriesFragmentToForceUpdateFragment actionPosterCategoriesFragmentToForceUpdateFragment(
      @NonNull AppInfo appInfo) {
    return new ActionPosterCategoriesFragmentToForceUpdateFragment(appInfo);
  }

  @SuppressWarnings("unchecked")
  public static class ActionPosterCategoriesFragmentToPostersFragment implements NavDirections {
    /**
     * Maps the key "category_index" to the boxed index; it is filled at construction and never
     * emptied.
     */
    private final HashMap arguments = new HashMap();

    private ActionPosterCategoriesFragmentToPostersFragment(int categoryIndex) {
      this.arguments.put("category_index", categoryIndex);
    }

    @NonNull
    public ActionPosterCategoriesFragmentToPostersFragment setCategoryIndex(int categoryIndex) {
      // Overwrites the index on this object and returns the same object for chaining.
      this.arguments.put("category_index", categoryIndex);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("category_index")) {
        // Unboxes the stored Integer so the Bundle gets a primitive int under the same key.
        int categoryIndex = (Integer) arguments.get("category_index");
        __outBundle.putInt("category_index", categoryIndex);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_posterCategoriesFragment_to_postersFragment;
    }

    @SuppressWarnings("unchecked")
    public int getCategoryIndex() {
      // Unboxing cannot meet null because the constructor always stores the index.
      return (Integer) arguments.get("category_index");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPosterCategoriesFragmentToPostersFragment that = (ActionPosterCategoriesFragmentToPostersFragment) object;
      // The presence check always agrees for two instances because both constructors store the
      // key; the int values and action ids then decide equality.
      if (arguments.containsKey("category_index") != that.arguments.containsKey("category_index")) {
        return false;
      }
      if (getCategoryIndex() != that.getCategoryIndex()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For category index 2, the result becomes 31*1+2 = 33, then 33*31 = 1023 plus the action
      // id, so equal index and action id always give equal hashes.
      result = 31 * result + getCategoryIndex();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Built from the getters, so it reflects any setCategoryIndex call made after creation.
      return "ActionPosterCategoriesFragmentToPostersFragment(actionId=" + getActionId() + "){"
          + "categoryIndex=" + getCategoryIndex()
          + "}";
    }
  }

  @SuppressWarnings("unchecked")
  public static class ActionPosterCategoriesFragmentToDesignFragment implements NavDirections {
    /**
     * Holds poster_id, poster_sku, poster_price as strings and poster_category as a boxed Integer,
     * all four put by the constructor and none removed.
     */
    private final HashMap arguments = new HashMap();

    private ActionPosterCategoriesFragmentToDesignFragment(@NonNull String posterId,
        @NonNull String posterSku, @NonNull String posterPrice, int posterCategory) {
      // Each string is checked just before it is stored, in argument order, so an exception can
      // leave earlier keys in a map that is then discarded with the unfinished object.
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
      // The int cannot be null, so it is stored without a check.
      this.arguments.put("poster_category", posterCategory);
    }

    @NonNull
    public ActionPosterCategoriesFragmentToDesignFragment setPosterId(@NonNull String posterId) {
      // The setters keep the constructor's non-null rule, so the getters for strings never return
      // null.
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_id", posterId);
      return this;
    }

    @NonNull
    public ActionPosterCategoriesFragmentToDesignFragment setPosterSku(@NonNull String posterSku) {
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_sku", posterSku);
      return this;
    }

    @NonNull
    public ActionPosterCategoriesFragmentToDesignFragment setPosterPrice(
        @NonNull String posterPrice) {
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_price", posterPrice);
      return this;
    }

    @NonNull
    public ActionPosterCategoriesFragmentToDesignFragment setPosterCategory(int posterCategory) {
      this.arguments.put("poster_category", posterCategory);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies the current map into a new Bundle on every call; the presence guards always pass
      // because every key is stored at construction.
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
        int posterCategory = (Integer) arguments.get("poster_category");
        __outBundle.putInt("poster_category", posterCategory);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // A different resource id from the other actions here, so the navigation library takes a
      // different graph action even though the arguments match the design action elsewhere.
      return R.id.action_posterCategoriesFragment_to_designFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPosterId() {
      // Cast back from the raw map; it holds only strings under this key because only the
      // constructor and setPosterId write it.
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
      ActionPosterCategoriesFragmentToDesignFragment that = (ActionPosterCategoriesFragmentToDesignFragment) object;
      // Checks each key's presence and value in turn, then the action id; equal strings and
      // category mean equal objects.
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
      int result = 1;
      // Mixes the fields with multiplier 31 in the same order equals checks them, so objects that
      // are equal get the same hash.
      result = 31 * result + (getPosterId() != null ? getPosterId().hashCode() : 0);
      result = 31 * result + (getPosterSku() != null ? getPosterSku().hashCode() : 0);
      result = 31 * result + (getPosterPrice() != null ? getPosterPrice().hashCode() : 0);
      result = 31 * result + getPosterCategory();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPosterCategoriesFragmentToDesignFragment(actionId=" + getActionId() + "){"
          + "posterId=" + getPosterId()
          + ", posterSku=" + getPosterSku()
          + ", posterPrice=" + getPosterPrice()
          + ", posterCategory=" + getPosterCategory()
          + "}";
    }
  }

  @SuppressWarnings("unchecked")
  public static class ActionPosterCategoriesFragmentToForceUpdateFragment implements NavDirections {
    /**
     * Holds the AppInfo under the key "appInfo", which the constructor always puts.
     */
    private final HashMap arguments = new HashMap();

    private ActionPosterCategoriesFragmentToForceUpdateFragment(@NonNull AppInfo appInfo) {
      // The AppInfo object itself is stored, so later changes made to it through another reference
      // show up in getArguments.
      this.arguments.put("appInfo", appInfo);
    }

    @NonNull
    public ActionPosterCategoriesFragmentToForceUpdateFragment setAppInfo(
        @NonNull AppInfo appInfo) {
      // Replaces the stored AppInfo on this object and returns the same object for chaining.
      this.arguments.put("appInfo", appInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("appInfo")) {
        // The branch is picked from the declared class AppInfo, not the runtime object. If AppInfo
        // implements Parcelable, or if the value is null, putParcelable is used, since Class.cast
        // passes null through unchanged. Otherwise a Serializable AppInfo goes through
        // putSerializable, and a type that is neither throws UnsupportedOperationException when
        // the Bundle is built, not when the action is created.
        AppInfo appInfo = (AppInfo) arguments.get("appInfo");
        if (Parcelable.class.isAssignableFrom(AppInfo.class) || appInfo == null) {
          __outBundle.putParcelable("appInfo", (Parcelable) Parcelable.class.cast(appInfo));
        } else if (Serializable.class.isAssignableFrom(AppInfo.class)) {
          __outBundle.putSerializable("appInfo", (Serializable) Serializable.class.cast(appInfo));
        } else {
          throw new UnsupportedOperationException(AppInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Fixed resource id of the graph action that the navigation library follows with this
      // Bundle.
      return R.id.action_posterCategoriesFragment_to_forceUpdateFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public AppInfo getAppInfo() {
      // Returns the stored object cast back from the raw map, with no copying.
      return (AppInfo) arguments.get("appInfo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPosterCategoriesFragmentToForceUpdateFragment that = (ActionPosterCategoriesFragmentToForceUpdateFragment) object;
      if (arguments.containsKey("appInfo") != that.arguments.containsKey("appInfo")) {
        return false;
      }
      // Delegates to AppInfo.equals, so the result depends on how AppInfo defines equality.
      if (getAppInfo() != null ? !getAppInfo().equals(that.getAppInfo()) : that.getAppInfo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses AppInfo.hashCode, or 0 for null, folded with the action id by multiplier 31, which
      // matches the fields equals compares.
      result = 31 * result + (getAppInfo() != null ? getAppInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the AppInfo through its own toString, with the action id in the prefix.
      return "ActionPosterCategoriesFragmentToForceUpdateFragment(actionId=" + getActionId() + "){"
          + "appInfo=" + getAppInfo()
          + "}";
    }
  }
}
