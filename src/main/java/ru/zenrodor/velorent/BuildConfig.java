package ru.zenrodor.velorent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String YANDEX_MAPKIT_API_KEY = "YOUR_YANDEX_MAPKIT_API_KEY";
  public static final String YANDEX_METRICA_API_KEY = "YOUR_YANDEX_METRICA_API_KEY";
  public static final String APPLICATION_ID = "ru.zenrodor.velorent.official";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 500;
  public static final String VERSION_NAME = "1.8.500";
  public static final String API_VERSION = "1.8";
  public static final String BaseURL = "https://app.bikeshare.example/client/";
  public static final String RulesURL = "https://www.bikeshare.example/agreement.html";
}
