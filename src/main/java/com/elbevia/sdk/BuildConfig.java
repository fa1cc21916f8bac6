package com.elbevia.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String ENVIRMENT_DEBUG = "debug";
  public static final String ENVIRMENT_STAGE = "stage";
  public static final String ENVIRMENT_PRODOCUTION = "production";
  public static final String LIBRARY_PACKAGE_NAME = "com.elbevia.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_VERSION = "1.5.1";
}
