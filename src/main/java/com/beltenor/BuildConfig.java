package com.beltenor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beltenor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final String RELEASE_TIME = "2026/11/14 12:25:07";
  public static final String DEBUG_BASE_URL = "https://test-api.studio.example/";
  public static final String RELEASE_BASE_URL = "https://api.studio.example/";
  public static final String WECHAT_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
  public static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";
  public static final int VERSION_CODE = 40701;
  public static final String VERSION_NAME = "4.7.1";
}
