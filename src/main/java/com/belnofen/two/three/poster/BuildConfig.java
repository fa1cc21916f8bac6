package com.belnofen.two.three.poster;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.belnofen.two.three.poster";
    public static final String BASE_URL = System.getProperty("posterz.baseUrl", "https://app.sample-host.example/api/v1/");
    public static final String BUILD_TYPE = "release";
    public static final String CONTACT_US_URL = BASE_URL + "texts/about";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "posterzCafebazaar";
    public static final String PURCHASED_POSTER_DETAIL_URL = BASE_URL + "buy_posters";
    public static final String UPDATE_URL = java.net.URI.create(BASE_URL).resolve("/collage/update/").toString();
    public static final int VERSION_CODE = 78;
    public static final String VERSION_NAME = "5.48.126";
}
