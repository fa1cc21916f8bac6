package com.belnofen.two.three.poster.presentation.ui.activitys;

public interface UserActivity_GeneratedInjector {
  void injectUserActivity(UserActivity userActivity);
}
