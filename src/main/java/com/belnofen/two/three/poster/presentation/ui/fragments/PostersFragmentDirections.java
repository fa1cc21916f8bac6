/*
 * Builds the navigation requests that leave the posters screen. Four static factories each return
 * a NavDirections object that pairs one action id with the same four arguments: a poster id, a
 * SKU, a price held as text and an int category. The four nested classes differ only in their name
 * and in the action id that getActionId returns. Each keeps its arguments in a raw map, rejects
 * null strings in its constructor and setters, and copies the map into a fresh Bundle in
 * getArguments. The Navigation library reads getActionId and getArguments to perform the move.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.belnofen.two.three.poster.R;

import java.util.HashMap;

public class PostersFragmentDirections {
  /**
   * Never instantiated; the class only groups the factories and the request types they return.
   */
  private PostersFragmentDirections() {
  }

  /**
   * Passes all four values straight to the private constructor, which throws
   * IllegalArgumentException on the first null string, so a returned request always carries every
   * argument.
   */
  @NonNull
  public static ActionPostersFragmentToDesignFragment actionPostersFragmentToDesignFragment(
      @NonNull String posterId, @NonNull String posterSku, @NonNull String posterPrice,
      int posterCategory) {
    return new ActionPostersFragmentToDesignFragment(posterId, posterSku, posterPrice, posterCategory);
  }

  /**
   * Takes the same arguments as the first factory; only the action id of the returned object
   * differs.
   */
  @NonNull
  public static ActionPostersFragmentToDesignFragment2 actionPostersFragmentToDesignFragment2(
      @NonNull String posterId, @NonNull String posterSku, @NonNull String posterPrice,
      int posterCategory) {
    return new ActionPostersFragmentToDesignFragment2(posterId, posterSku, posterPrice, posterCategory);
  }

  /**
   * The arguments are checked in the order id, SKU, price, so a call with all three strings null
   * reports poster_id.
   */
  @NonNull
  public static ActionPostersFragmentToDesignFragment3 actionPostersFragmentToDesignFragment3(
      @NonNull String posterId, @NonNull String posterSku, @NonNull String posterPrice,
      int posterCategory) {
    return new ActionPostersFragmentToDesignFragment3(posterId, posterSku, posterPrice, posterCategory);
  }

  /**
   * The arguments are identical to the other three factories, so the chosen factory alone decides
   * which action id the request reports.
   */
  @NonNull
  public static ActionPostersFragmentToDesignFragment4 actionPostersFragmentToDesignFragment4(
      @NonNull String posterId, @NonNull String posterSku, @NonNull String posterPrice,
      int posterCategory) {
    return new ActionPostersFragmentToDesignFragment4(posterId, posterSku, posterPrice, posterCategory);
  }

  /**
   * Request for the first design action. The only constructor puts all four keys and the setters
   * only replace values, so every instance holds poster_id, poster_sku, poster_price and
   * poster_category for its whole life.
   */
  public static class ActionPostersFragmentToDesignFragment implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostersFragmentToDesignFragment(@NonNull String posterId,
        @NonNull String posterSku, @NonNull String posterPrice, int posterCategory) {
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
      // A primitive cannot be null and no range is checked, so any int, zero or negative included,
      // is stored.
      this.arguments.put("poster_category", posterCategory);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment setPosterId(@NonNull String posterId) {
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_id", posterId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment setPosterSku(@NonNull String posterSku) {
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_sku", posterSku);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment setPosterPrice(@NonNull String posterPrice) {
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_price", posterPrice);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment setPosterCategory(int posterCategory) {
      // Replaces the stored category; the boxed value later reaches the Bundle through putInt.
      this.arguments.put("poster_category", posterCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The containsKey guards copy only keys that were put; in this class all four always pass.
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

    @Override
    public int getActionId() {
      // A resource id from the app's R class; apart from the class name, it is the only thing that
      // sets this request apart from its three siblings.
      return R.id.action_postersFragment_to_designFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPosterId() {
      // Casts from the raw map; the value cannot be null because the constructor and setPosterId
      // both reject null.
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
      // Unboxes the stored Integer; the constructor always puts this key, so the cast never meets
      // null.
      return (int) arguments.get("poster_category");
    }

    /**
     * The getClass test means a request of a sibling class never equals this one, even with
     * identical arguments. Within this class, the action id check that ends the method always
     * passes.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPostersFragmentToDesignFragment that = (ActionPostersFragmentToDesignFragment) object;
      // Key presence is compared before the value so that an absent key and a key holding null are
      // not treated alike.
      if (arguments.containsKey("poster_id") != that.arguments.containsKey("poster_id")) {
        return false;
      }
      // Null-tolerant string comparison: two nulls count as equal, otherwise String.equals
      // decides, so prices "10" and "10.0" differ.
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
      // Plain int comparison; there is no boxing identity issue because getPosterCategory returns
      // a primitive.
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
      // Folds the fields in the order equals checks them, using multiplier 31: ((((31 + h(id)) *
      // 31 + h(sku)) * 31 + h(price)) * 31 + category) * 31 + actionId, where int overflow wraps
      // silently. Equal requests therefore get equal hashes.
      int result = 1;
      result = 31 * result + (getPosterId() != null ? getPosterId().hashCode() : 0);
      result = 31 * result + (getPosterSku() != null ? getPosterSku().hashCode() : 0);
      result = 31 * result + (getPosterPrice() != null ? getPosterPrice().hashCode() : 0);
      result = 31 * result + (getPosterCategory());
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      // Produces text such as ActionPostersFragmentToDesignFragment(actionId=<id>){posterId=p1,
      // posterSku=s1, posterPrice=9, posterCategory=0}, with the id shown as a raw int.
      return "ActionPostersFragmentToDesignFragment(actionId=" + getActionId() + "){"
          + "posterId=" + getPosterId()
          + ", posterSku=" + getPosterSku()
          + ", posterPrice=" + getPosterPrice()
          + ", posterCategory=" + getPosterCategory()
          + "}";
    }
  }

  /**
   * Request for the second design action; its fields, validation and conversions behave the same
   * as the first request class, with its own action id.
   */
  public static class ActionPostersFragmentToDesignFragment2 implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    /**
     * Reached only through actionPostersFragmentToDesignFragment2, because the constructor is
     * private. A null string stops construction with an IllegalArgumentException that names the
     * argument key.
     */
    @SuppressWarnings("unchecked")
    private ActionPostersFragmentToDesignFragment2(@NonNull String posterId,
        @NonNull String posterSku, @NonNull String posterPrice, int posterCategory) {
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
      // The category goes in last and unchecked, boxed to Integer by autoboxing.
      this.arguments.put("poster_category", posterCategory);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment2 setPosterId(@NonNull String posterId) {
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_id", posterId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment2 setPosterSku(@NonNull String posterSku) {
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_sku", posterSku);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment2 setPosterPrice(@NonNull String posterPrice) {
      // The price is kept as a String with no parsing, so "12" and "12.00" stay distinct values.
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_price", posterPrice);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment2 setPosterCategory(int posterCategory) {
      this.arguments.put("poster_category", posterCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Each call returns a fresh Bundle holding the current map entries, so setters called
      // afterwards affect only later Bundles.
      Bundle __result = new Bundle();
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
      // Read back as an unboxed int and written with putInt, so a reader must use getInt under
      // poster_category.
      if (arguments.containsKey("poster_category")) {
        int posterCategory = (int) arguments.get("poster_category");
        __result.putInt("poster_category", posterCategory);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Differs from the first class's id only through the resource entry it names; equals and
      // hashCode both fold it in.
      return R.id.action_postersFragment_to_designFragment2;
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
      // Returns the price text exactly as stored; callers that need a number must parse it
      // themselves.
      return (String) arguments.get("poster_price");
    }

    @SuppressWarnings("unchecked")
    public int getPosterCategory() {
      return (int) arguments.get("poster_category");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The cast cannot fail after the getClass check above.
      ActionPostersFragmentToDesignFragment2 that = (ActionPostersFragmentToDesignFragment2) object;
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
      // Always equal for two instances of this class, as getActionId returns one constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same fold as the first class. Because actionId is the last term, requests of different
      // classes with identical arguments hash differently whenever their action ids differ.
      int result = 1;
      result = 31 * result + (getPosterId() != null ? getPosterId().hashCode() : 0);
      result = 31 * result + (getPosterSku() != null ? getPosterSku().hashCode() : 0);
      result = 31 * result + (getPosterPrice() != null ? getPosterPrice().hashCode() : 0);
      result = 31 * result + (getPosterCategory());
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      // Labels the output with this class's name, so log lines tell the four request kinds apart.
      return "ActionPostersFragmentToDesignFragment2(actionId=" + getActionId() + "){"
          + "posterId=" + getPosterId()
          + ", posterSku=" + getPosterSku()
          + ", posterPrice=" + getPosterPrice()
          + ", posterCategory=" + getPosterCategory()
          + "}";
    }
  }

  /**
   * Request for the third design action, built only by actionPostersFragmentToDesignFragment3 and
   * holding all four arguments from construction onward.
   */
  public static class ActionPostersFragmentToDesignFragment3 implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    /**
     * Null checks run in argument order, so the first null among id, SKU and price decides which
     * key the message names.
     */
    @SuppressWarnings("unchecked")
    private ActionPostersFragmentToDesignFragment3(@NonNull String posterId,
        @NonNull String posterSku, @NonNull String posterPrice, int posterCategory) {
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment3 setPosterId(@NonNull String posterId) {
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_id", posterId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment3 setPosterSku(@NonNull String posterSku) {
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_sku", posterSku);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment3 setPosterPrice(@NonNull String posterPrice) {
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_price", posterPrice);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment3 setPosterCategory(int posterCategory) {
      // No bound applies; the same int is returned unchanged by getPosterCategory and written to
      // the Bundle.
      this.arguments.put("poster_category", posterCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Keys and value types are identical across the four request classes, so their Bundles
      // differ only in values.
      Bundle __result = new Bundle();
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

    @Override
    public int getActionId() {
      // Action id for the third design action; the Navigation library looks up the move with it.
      return R.id.action_postersFragment_to_designFragment3;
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
      // Same unboxing as the sibling getters; the key is always present.
      return (int) arguments.get("poster_category");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPostersFragmentToDesignFragment3 that = (ActionPostersFragmentToDesignFragment3) object;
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
      // Compared with String.equals, so letter case and spacing matter.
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
      result = 31 * result + (getPosterId() != null ? getPosterId().hashCode() : 0);
      result = 31 * result + (getPosterSku() != null ? getPosterSku().hashCode() : 0);
      result = 31 * result + (getPosterPrice() != null ? getPosterPrice().hashCode() : 0);
      // The category adds its raw value. For example, with all three string hashes 0 and category
      // 5, the running value is 29791 * 31 + 5 = 923526 before the action id term.
      result = 31 * result + (getPosterCategory());
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      // Same layout as the siblings, with this class's name first.
      return "ActionPostersFragmentToDesignFragment3(actionId=" + getActionId() + "){"
          + "posterId=" + getPosterId()
          + ", posterSku=" + getPosterSku()
          + ", posterPrice=" + getPosterPrice()
          + ", posterCategory=" + getPosterCategory()
          + "}";
    }
  }

  /**
   * Request for the fourth design action; like the other three it implements NavDirections, so it
   * can be passed to any API taking that interface.
   */
  public static class ActionPostersFragmentToDesignFragment4 implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostersFragmentToDesignFragment4(@NonNull String posterId,
        @NonNull String posterSku, @NonNull String posterPrice, int posterCategory) {
      // Same validation as the other constructors: the string checks throw before the map is
      // complete, and the category needs none.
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
      // After this line the map holds exactly four entries, which is all that getArguments will
      // ever copy.
      this.arguments.put("poster_category", posterCategory);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment4 setPosterId(@NonNull String posterId) {
      // A null id is rejected here too, which keeps getPosterId non-null after any sequence of
      // setter calls.
      if (posterId == null) {
        throw new IllegalArgumentException("Argument \"poster_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_id", posterId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment4 setPosterSku(@NonNull String posterSku) {
      if (posterSku == null) {
        throw new IllegalArgumentException("Argument \"poster_sku\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_sku", posterSku);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment4 setPosterPrice(@NonNull String posterPrice) {
      // The new price text replaces the old value outright; no merging or formatting takes place.
      if (posterPrice == null) {
        throw new IllegalArgumentException("Argument \"poster_price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("poster_price", posterPrice);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostersFragmentToDesignFragment4 setPosterCategory(int posterCategory) {
      // Returns this, so actionPostersFragmentToDesignFragment4("a", "b", "1",
      // 0).setPosterCategory(3) reports category 3 from getPosterCategory and in its Bundle.
      this.arguments.put("poster_category", posterCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle per call; because the four keys are always present, it holds three
      // strings and one int.
      Bundle __result = new Bundle();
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

    @Override
    public int getActionId() {
      // This constant is what equals, hashCode and toString add beyond the arguments.
      return R.id.action_postersFragment_to_designFragment4;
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
      return (int) arguments.get("poster_category");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // After the getClass check, the remaining tests compare key presence and then value for each
      // argument, in constructor order.
      ActionPostersFragmentToDesignFragment4 that = (ActionPostersFragmentToDesignFragment4) object;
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
      result = 31 * result + (getPosterId() != null ? getPosterId().hashCode() : 0);
      result = 31 * result + (getPosterSku() != null ? getPosterSku().hashCode() : 0);
      result = 31 * result + (getPosterPrice() != null ? getPosterPrice().hashCode() : 0);
      result = 31 * result + (getPosterCategory());
      // Final term of the fold; the sum wraps within int, so the result can be negative.
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      // Prints the current values, so output after a setter call reflects the new value.
      return "ActionPostersFragmentToDesignFragment4(actionId=" + getActionId() + "){"
          + "posterId=" + getPosterId()
          + ", posterSku=" + getPosterSku()
          + ", posterPrice=" + getPosterPrice()
          + ", posterCategory=" + getPosterCategory()
          + "}";
    }
  }
}
