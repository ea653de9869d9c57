package com.SeltaLix.HighstreetInland;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mili.mnsyj.uc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "UC";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from product flavor: UC
  public static final int GAME_CHANNEL_ID = 6;
  public static final boolean GAME_CANSHOWMOVIE = Boolean.parseBoolean("true");
  public static final boolean SDK_CHANGE_ACCOUNT = Boolean.parseBoolean("false");
  public static final boolean SDK_CHANGE_QUIT = Boolean.parseBoolean("true");
}
