/*
 * Builds the navigation action from the register screen to the verify screen, which needs a phone
 * number. The static factory creates an action that holds the number in a map. getArguments turns
 * that map into the Bundle that navigation passes on, and VerifyFragmentArgs.fromBundle can read
 * it back under the same "phone_number" key.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belnofen.two.three.poster.R;

import java.util.HashMap;

public class RegisterFragmentDirections {
  private RegisterFragmentDirections() {
  }

  public static ActionRegisterFragmentToVerifyFragment actionRegisterFragmentToVerifyFragment(
      String phoneNumber) {
    return new ActionRegisterFragmentToVerifyFragment(phoneNumber);
  }

  public static class ActionRegisterFragmentToVerifyFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the constructor always puts "phone_number", so it is never
     * empty.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRegisterFragmentToVerifyFragment(String phoneNumber) {
      // Null is refused here, so a bad number fails at the call site rather than later, when the
      // verify screen reads its arguments.
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone_number", phoneNumber);
    }

    @SuppressWarnings("unchecked")
    public ActionRegisterFragmentToVerifyFragment setPhoneNumber(String phoneNumber) {
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone_number", phoneNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each call copies the number into a fresh Bundle, so changing the returned Bundle does not
      // alter this action.
      if (arguments.containsKey("phone_number")) {
        String phoneNumber = (String) arguments.get("phone_number");
        __result.putString("phone_number", phoneNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_registerFragment_to_verifyFragment;
    }

    @SuppressWarnings("unchecked")
    public String getPhoneNumber() {
      return (String) arguments.get("phone_number");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegisterFragmentToVerifyFragment that = (ActionRegisterFragmentToVerifyFragment) object;
      // Two actions are equal when key presence, phone number and action id all match. hashCode
      // mixes the same number and id, so equal actions hash alike.
      if (arguments.containsKey("phone_number") != that.arguments.containsKey("phone_number")) {
        return false;
      }
      if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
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
      result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegisterFragmentToVerifyFragment(actionId=" + getActionId() + "){"
          + "phoneNumber=" + getPhoneNumber()
          + "}";
    }
  }
}
