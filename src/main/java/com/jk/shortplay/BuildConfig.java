package com.jk.shortplay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jk.shortplay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bd_qh";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2.0606";
}
