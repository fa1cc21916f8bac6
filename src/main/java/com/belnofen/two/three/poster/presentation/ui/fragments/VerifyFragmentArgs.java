/*
 * Holds the verify screen's arguments: a single required, non-null phone number under the key
 * "phone_number". fromBundle and fromSavedStateHandle read it from navigation's Bundle or from a
 * ViewModel's saved state, and throw IllegalArgumentException if the key is absent or its value is
 * null. toBundle and toSavedStateHandle write it back under the same key. Builder copies an
 * existing set of arguments or starts a new one, and builds new instances from its map.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VerifyFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the static readers and Builder(String) always put
   * "phone_number" in it.
   */
  private final HashMap arguments = new HashMap();

  private VerifyFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private VerifyFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setPhoneNumber calls on the builder do not change an
    // instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static VerifyFragmentArgs fromBundle(Bundle bundle) {
    VerifyFragmentArgs __result = new VerifyFragmentArgs();
    // Gives the bundle this class's loader to unmarshal its values with.
    bundle.setClassLoader(VerifyFragmentArgs.class.getClassLoader());
    // An absent key and a key present with null both throw; for example, putString("phone_number",
    // null) fails at the null check.
    if (bundle.containsKey("phone_number")) {
      String phoneNumber;
      phoneNumber = bundle.getString("phone_number");
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone_number", phoneNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static VerifyFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    VerifyFragmentArgs __result = new VerifyFragmentArgs();
    // Same rules as fromBundle, applied to a SavedStateHandle, with no class loader step.
    if (savedStateHandle.contains("phone_number")) {
      String phoneNumber;
      phoneNumber = savedStateHandle.get("phone_number");
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone_number", phoneNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getPhoneNumber() {
    return (String) arguments.get("phone_number");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("phone_number")) {
      String phoneNumber = (String) arguments.get("phone_number");
      __result.putString("phone_number", phoneNumber);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("phone_number")) {
      String phoneNumber = (String) arguments.get("phone_number");
      __result.set("phone_number", phoneNumber);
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
    VerifyFragmentArgs that = (VerifyFragmentArgs) object;
    // Equality compares key presence and then the number, so two args with the same number are
    // equal. hashCode uses only the number: 31 + number.hashCode().
    if (arguments.containsKey("phone_number") != that.arguments.containsKey("phone_number")) {
      return false;
    }
    if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VerifyFragmentArgs{"
        + "phoneNumber=" + getPhoneNumber()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(VerifyFragmentArgs original) {
      // Copies an existing instance's entries so it can be edited without changing that instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String phoneNumber) {
      // Same null rule as the readers, so a built instance always carries a non-null number.
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone_number", phoneNumber);
    }

    public VerifyFragmentArgs build() {
      // Each build makes a new instance with its own copy of the map, so one builder can produce
      // several independent args.
      VerifyFragmentArgs result = new VerifyFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setPhoneNumber(String phoneNumber) {
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone_number", phoneNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getPhoneNumber() {
      return (String) arguments.get("phone_number");
    }
  }
}
