package com.velvitra.idlearcadetycoon;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.velvitra.idlearcadetycoon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hw";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "1.0.1";
}
