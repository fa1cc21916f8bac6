/*
 * Holds the four arguments a design screen is opened with in one map keyed by the argument names:
 * poster id, SKU and price as strings, and category as an int. Instances come only from
 * fromBundle, fromSavedStateHandle or Builder.build, and each of those paths either stores all
 * four keys or throws, so the getters read the map without checks. toBundle and toSavedStateHandle
 * write the same keys back, so a value read with fromBundle can be rebuilt from toBundle
 * unchanged. equals, hashCode and toString all read through the getters.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DesignFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. The three string arguments are stored as String and
   * poster_category as a boxed Integer, which the int getters unbox.
   */
  private final HashMap arguments = new HashMap();

  private DesignFragmentArgs() {
  }

  /**
   * Used by Builder.build. putAll copies the entries into this instance's own map, so later
   * Builder setters do not change an instance already built.
   */
  private DesignFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DesignFragmentArgs fromBundle(Bundle bundle) {
    DesignFragmentArgs __result = new DesignFragmentArgs();
    // The class loader is set before any read so that values the Bundle must unparcel resolve
    // against the app's classes. The four arguments here are strings and an int.
    bundle.setClassLoader(DesignFragmentArgs.class.getClassLoader());
    // Arguments are checked in the order id, SKU, price, category, and the first missing key or
    // null string throws at once. For example, a Bundle lacking both poster_id and poster_sku
    // reports only poster_id.
    if (bundle.containsKey("poster_id")) {
      String posterId;
      posterId = bundle.getString("poster_id");
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("poster_id", posterId);
    } else {
      throw new IllegalArgumentException("Required argument \"poster_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("poster_sku")) {
      String posterSku;
      posterSku = bundle.getString("poster_sku");
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("poster_sku", posterSku);
    } else {
      throw new IllegalArgumentException("Required argument \"poster_sku\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("poster_price")) {
      String posterPrice;
      posterPrice = bundle.getString("poster_price");
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("poster_price", posterPrice);
    } else {
      throw new IllegalArgumentException("Required argument \"poster_price\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("poster_category")) {
      int posterCategory;
      // Bundle.getInt yields 0 when the stored value is not an int, so a wrongly typed
      // poster_category arrives as category 0 instead of failing.
      posterCategory = bundle.getInt("poster_category");
      __result.arguments.put("poster_category", posterCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"poster_category\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DesignFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DesignFragmentArgs __result = new DesignFragmentArgs();
    // Uses the same checks and order as fromBundle, but needs no class loader step because values
    // are read from the handle's map.
    if (savedStateHandle.contains("poster_id")) {
      String posterId;
      posterId = savedStateHandle.get("poster_id");
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("poster_id", posterId);
    } else {
      throw new IllegalArgumentException("Required argument \"poster_id\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("poster_sku")) {
      String posterSku;
      posterSku = savedStateHandle.get("poster_sku");
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("poster_sku", posterSku);
    } else {
      throw new IllegalArgumentException("Required argument \"poster_sku\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("poster_price")) {
      String posterPrice;
      posterPrice = savedStateHandle.get("poster_price");
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("poster_price", posterPrice);
    } else {
      throw new IllegalArgumentException("Required argument \"poster_price\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("poster_category")) {
      int posterCategory;
      // The handle returns an Object that is unboxed into an int here. A stored null therefore
      // throws NullPointerException and a non-Integer throws ClassCastException, unlike getInt in
      // fromBundle.
      posterCategory = savedStateHandle.get("poster_category");
      __result.arguments.put("poster_category", posterCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"poster_category\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPosterId() {
    // Every construction path stores this key with a non-null string, so the cast result is
    // non-null as the annotation promises.
    return (String) arguments.get("poster_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPosterSku() {
    return (String) arguments.get("poster_sku");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPosterPrice() {
    return (String) arguments.get("poster_price");
  }

  @SuppressWarnings("unchecked")
  public int getPosterCategory() {
    // Unboxes the stored Integer. This would throw NullPointerException if the key were absent,
    // which no construction path allows.
    return (int) arguments.get("poster_category");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guards skip absent keys, though every instance holds all four. The result is
    // a fresh Bundle, so editing it does not touch these arguments.
    if (arguments.containsKey("poster_id")) {
      String posterId = (String) arguments.get("poster_id");
      __result.putString("poster_id", posterId);
    }
    if (arguments.containsKey("poster_sku")) {
      String posterSku = (String) arguments.get("poster_sku");
      __result.putString("poster_sku", posterSku);
    }
    if (arguments.containsKey("poster_price")) {
      String posterPrice = (String) arguments.get("poster_price");
      __result.putString("poster_price", posterPrice);
    }
    if (arguments.containsKey("poster_category")) {
      int posterCategory = (int) arguments.get("poster_category");
      __result.putInt("poster_category", posterCategory);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, so fromSavedStateHandle on the result gives an equal instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("poster_id")) {
      String posterId = (String) arguments.get("poster_id");
      __result.set("poster_id", posterId);
    }
    if (arguments.containsKey("poster_sku")) {
      String posterSku = (String) arguments.get("poster_sku");
      __result.set("poster_sku", posterSku);
    }
    if (arguments.containsKey("poster_price")) {
      String posterPrice = (String) arguments.get("poster_price");
      __result.set("poster_price", posterPrice);
    }
    if (arguments.containsKey("poster_category")) {
      int posterCategory = (int) arguments.get("poster_category");
      __result.set("poster_category", posterCategory);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DesignFragmentArgs that = (DesignFragmentArgs) object;
    // For each argument, presence in both maps must match before the values are compared. Strings
    // are compared with equals and the category with ==.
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
    return true;
  }

  @Override
  public int hashCode() {
    // A 31-based fold over the four values in field order gives
    // 31*(31*(31*(31+h(id))+h(sku))+h(price))+category, with int overflow wrapping silently. Equal
    // instances get equal codes because equals and hashCode read the same getters.
    int result = 1;
    result = 31 * result + (getPosterId() != null ? getPosterId().hashCode() : 0);
    result = 31 * result + (getPosterSku() != null ? getPosterSku().hashCode() : 0);
    result = 31 * result + (getPosterPrice() != null ? getPosterPrice().hashCode() : 0);
    result = 31 * result + getPosterCategory();
    return result;
  }

  @Override
  public String toString() {
    return "DesignFragmentArgs{"
        + "posterId=" + getPosterId()
        + ", posterSku=" + getPosterSku()
        + ", posterPrice=" + getPosterPrice()
        + ", posterCategory=" + getPosterCategory()
        + "}";
  }

  /**
   * Assembles a DesignFragmentArgs either from all four values or from a copy of an existing
   * instance. build copies the builder's map, so one Builder can produce several independent
   * instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull DesignFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Null strings are rejected in the order id, SKU, price. An exception here leaves the
     * half-filled builder unreachable, so no partial builder escapes.
     */
    public Builder(@NonNull String posterId, @NonNull String posterSku,
        @NonNull String posterPrice, int posterCategory) {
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
      this.arguments.put("poster_category", posterCategory);
    }

    @NonNull
    public DesignFragmentArgs build() {
      DesignFragmentArgs result = new DesignFragmentArgs(arguments);
      return result;
    }

    /**
     * Setters return this for chaining and keep the constructor's non-null rule, so a Builder
     * never holds a null string.
     */
    @NonNull
    public Builder setPosterId(@NonNull String posterId) {
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_id", posterId);
      return this;
    }

    @NonNull
    public Builder setPosterSku(@NonNull String posterSku) {
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_sku", posterSku);
      return this;
    }

    @NonNull
    public Builder setPosterPrice(@NonNull String posterPrice) {
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_price", posterPrice);
      return this;
    }

    @NonNull
    public Builder setPosterCategory(int posterCategory) {
      this.arguments.put("poster_category", posterCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPosterId() {
      return (String) arguments.get("poster_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPosterSku() {
      return (String) arguments.get("poster_sku");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPosterPrice() {
      return (String) arguments.get("poster_price");
    }

    @SuppressWarnings("unchecked")
    public int getPosterCategory() {
      // Unboxes the stored Integer. Both Builder constructors store poster_category, so this never
      // meets a missing key.
      return (int) arguments.get("poster_category");
    }
  }
}
