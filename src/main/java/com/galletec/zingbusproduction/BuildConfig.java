package com.galletec.zingbusproduction;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galletec.zingbusproduction";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "liveFlav";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "1.13";
  public static final Boolean DISPLAY_LOG = true;
  public static final String BASIC_URL = "https://tracer.transit.example/v1/marshalApp/";
  public static final String BANK_LOGO = "https://cdn.transit.example/";
  public static final String SocketURL = "https://tracer.transit.example";
  public static final String CONFIG_URL = "https://www.transit.example/v1/";
}
