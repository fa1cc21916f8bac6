/*
 * Carries one argument for the force-update screen, appInfo of type UpdateChecker.AppInfo, kept in
 * a map under the key "appInfo". Unlike the design screen's arguments, it may be null: no reader,
 * Builder or setter rejects a null value, though fromBundle and fromSavedStateHandle still throw
 * when the key is absent. Reading from and writing to a Bundle go through runtime checks on
 * whether AppInfo is Parcelable or Serializable, while the SavedStateHandle reader takes the
 * stored object as it is.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.belnofen.two.three.poster.presentation.util.UpdateChecker;

import java.io.Serializable;
import java.util.HashMap;

public class ForceUpdateFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ForceUpdateFragmentArgs() {
  }

  private ForceUpdateFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ForceUpdateFragmentArgs fromBundle(Bundle bundle) {
    ForceUpdateFragmentArgs __result = new ForceUpdateFragmentArgs();
    bundle.setClassLoader(ForceUpdateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("appInfo")) {
      UpdateChecker.AppInfo appInfo;
      // The test is on the AppInfo class, not the stored value, so it gives the same answer on
      // every call. If AppInfo were neither Parcelable nor Serializable, every fromBundle call
      // would throw UnsupportedOperationException, even when the key holds null.
      if (Parcelable.class.isAssignableFrom(UpdateChecker.AppInfo.class) || Serializable.class.isAssignableFrom(UpdateChecker.AppInfo.class)) {
        appInfo = (UpdateChecker.AppInfo) bundle.get("appInfo");
      } else {
        throw new UnsupportedOperationException(UpdateChecker.AppInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("appInfo", appInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"appInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ForceUpdateFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ForceUpdateFragmentArgs __result = new ForceUpdateFragmentArgs();
    if (savedStateHandle.contains("appInfo")) {
      UpdateChecker.AppInfo appInfo;
      // There is no type check here. The generic get result is assigned as AppInfo, so an object
      // of another type stored under the key surfaces as a ClassCastException at this assignment.
      appInfo = savedStateHandle.get("appInfo");
      __result.arguments.put("appInfo", appInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"appInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UpdateChecker.AppInfo getAppInfo() {
    return (UpdateChecker.AppInfo) arguments.get("appInfo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("appInfo")) {
      UpdateChecker.AppInfo appInfo = (UpdateChecker.AppInfo) arguments.get("appInfo");
      // A null value takes the Parcelable branch whatever AppInfo's type is, since
      // Class.cast(null) returns null. putParcelable then stores the key with a null value, and
      // fromBundle reads it back as null.
      if (Parcelable.class.isAssignableFrom(UpdateChecker.AppInfo.class) || appInfo == null) {
        __result.putParcelable("appInfo", (Parcelable) Parcelable.class.cast(appInfo));
      } else if (Serializable.class.isAssignableFrom(UpdateChecker.AppInfo.class)) {
        __result.putSerializable("appInfo", (Serializable) Serializable.class.cast(appInfo));
      } else {
        throw new UnsupportedOperationException(UpdateChecker.AppInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("appInfo")) {
      UpdateChecker.AppInfo appInfo = (UpdateChecker.AppInfo) arguments.get("appInfo");
      // Chooses the branch the same way as toBundle, so a null appInfo is set on the handle as a
      // null value under the key.
      if (Parcelable.class.isAssignableFrom(UpdateChecker.AppInfo.class) || appInfo == null) {
        __result.set("appInfo", (Parcelable) Parcelable.class.cast(appInfo));
      } else if (Serializable.class.isAssignableFrom(UpdateChecker.AppInfo.class)) {
        __result.set("appInfo", (Serializable) Serializable.class.cast(appInfo));
      } else {
        throw new UnsupportedOperationException(UpdateChecker.AppInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    ForceUpdateFragmentArgs that = (ForceUpdateFragmentArgs) object;
    // Presence of the key must match first. After that, a null appInfo equals only another null,
    // and otherwise AppInfo.equals decides.
    if (arguments.containsKey("appInfo") != that.arguments.containsKey("appInfo")) {
      return false;
    }
    if (getAppInfo() != null ? !getAppInfo().equals(that.getAppInfo()) : that.getAppInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one argument the result is 31 plus the AppInfo hash, or 31 when appInfo is null.
    result = 31 * result + (getAppInfo() != null ? getAppInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ForceUpdateFragmentArgs{"
        + "appInfo=" + getAppInfo()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ForceUpdateFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Accepts null, so build can yield an instance whose getAppInfo returns null.
     */
    public Builder(UpdateChecker.AppInfo appInfo) {
      this.arguments.put("appInfo", appInfo);
    }

    @NonNull
    public ForceUpdateFragmentArgs build() {
      ForceUpdateFragmentArgs result = new ForceUpdateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAppInfo(UpdateChecker.AppInfo appInfo) {
      this.arguments.put("appInfo", appInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    public UpdateChecker.AppInfo getAppInfo() {
      return (UpdateChecker.AppInfo) arguments.get("appInfo");
    }
  }
}
