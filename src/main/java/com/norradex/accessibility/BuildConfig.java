package com.norradex.accessibility;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norradex.accessibility.alaskaair";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "alaskaair";
  public static final int VERSION_CODE = 1924071801;
  public static final String VERSION_NAME = "1.180";
  public static final String API_BASE_URL = "https://admin.example";
  public static final String API_TOKEN = "YOUR_API_TOKEN";
  public static final String ASSETS_VERSION = "2024032601";
  public static final String BUNDLE_ID = "com.norradex.accessibility.alaskaair";
  public static final int PRIMARY_THEME_ID = 22;
  public static final int APP_ID = 19;
  public static final boolean FLAG_GUIDE_SLIDES = true;
  public static final boolean FLAG_LOCALES = false;
  public static final boolean FLAG_LOCALE_FR = false;
  public static final boolean FLAG_LOCALE_ES = false;
  public static final String SCREENSHOT_GUIDE = "Flying on Alaska Airlines";
  public static final String SCREENSHOT_GUIDE_SLIDE_INDEX = "4";
  public static final String MOCK_PROFILE_NAME = "Sam";
  public static final String SNAPSHOTS = "GUIDE_SLIDE SCHEDULE COMMUNICATE GAME MORE";
  public static final boolean ONBOARDING_ENABLED = true;
}
