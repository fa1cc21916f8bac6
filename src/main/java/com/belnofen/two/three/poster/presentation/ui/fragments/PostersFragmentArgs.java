/*
 * Holds the one required int argument "category_index" and converts it between a Bundle or
 * SavedStateHandle and a typed object. fromBundle and fromSavedStateHandle read the key and throw
 * IllegalArgumentException when it is absent, so each instance they return holds it. toBundle and
 * toSavedStateHandle write it back under the same key. Builder starts from an int or copies an
 * existing object, and build hands its map to the private map constructor, so the result has no
 * setters.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PostersFragmentArgs implements NavArgs {
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  private PostersFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PostersFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later setCategoryIndex calls on the Builder that produced the map do
    // not reach this object.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static PostersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PostersFragmentArgs __result = new PostersFragmentArgs();
    // Sets the loader before any read so that values needing app classes can be unmarshalled; the
    // int read here does not depend on it.
    bundle.setClassLoader(PostersFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("category_index")) {
      int categoryIndex;
      categoryIndex = bundle.getInt("category_index");
      __result.arguments.put("category_index", categoryIndex);
    } else {
      // This argument has no default, so a Bundle without the key fails here rather than producing
      // an object with an empty map.
      throw new IllegalArgumentException("Required argument \"category_index\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public static PostersFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PostersFragmentArgs __result = new PostersFragmentArgs();
    if (savedStateHandle.contains("category_index")) {
      int categoryIndex;
      categoryIndex = savedStateHandle.get("category_index");
      __result.arguments.put("category_index", categoryIndex);
    } else {
      throw new IllegalArgumentException("Required argument \"category_index\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getCategoryIndex() {
    return (int) arguments.get("category_index");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("category_index")) {
      int categoryIndex = (int) arguments.get("category_index");
      __result.putInt("category_index", categoryIndex);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("category_index")) {
      int categoryIndex = (int) arguments.get("category_index");
      __result.set("category_index", categoryIndex);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PostersFragmentArgs that = (PostersFragmentArgs) object;
    // Key presence is compared first, so an object holding the key never equals one without it.
    if (arguments.containsKey("category_index") != that.arguments.containsKey("category_index")) {
      return false;
    }
    if (getCategoryIndex() != that.getCategoryIndex()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: categoryIndex 2 gives 31 * 1 + 2 = 33; equal indexes give equal hashes, matching
    // equals.
    result = 31 * result + (getCategoryIndex());
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "PostersFragmentArgs{"
        + "categoryIndex=" + getCategoryIndex()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    public Builder(PostersFragmentArgs original) {
      // Copies an existing object's entries, so the copy can be changed with setCategoryIndex and
      // rebuilt while the original stays unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int categoryIndex) {
      this.arguments.put("category_index", categoryIndex);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PostersFragmentArgs build() {
      PostersFragmentArgs result = new PostersFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCategoryIndex(int categoryIndex) {
      // Returns this so calls chain; for example, new Builder(0).setCategoryIndex(3).build()
      // reports getCategoryIndex() == 3.
      this.arguments.put("category_index", categoryIndex);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getCategoryIndex() {
      return (int) arguments.get("category_index");
    }
  }
}
