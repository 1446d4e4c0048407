package com.telvitia.bellerageonline;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int CONFIRM_TIME_SEC = 300;
  public static final int REFRESH_TIME_SEC = 60;
  public static final String HOST = "https://online.company.example";
  public static final String HOST_EDO = "https://online.company.example/ServiceOnline/hs/ServiceOnlineEDO/";
  public static final String FRONT_SEGMENT = "ServiceOnlineReact";
  public static final String BASE = "ServiceOnline";
  public static final String HOST_BO = "https://online.company.example/ServiceOnline/hs/";
  public static final String BASE_URL = "https://online.company.example/ServiceOnline/hs/MobileCommon/";
  public static final String HOST_BI = "https://online.company.example/bi2/api/v1/";
  public static final String HOST_NEW = "https://online.company.example/ServiceOnline/hs/ReactWeb/";
  public static final String APPLICATION_ID = "com.telvitia.bellerageonline";
  public static final int VERSION_CODE = 183;
  public static final String VERSION_NAME = "2.20.9";
}
