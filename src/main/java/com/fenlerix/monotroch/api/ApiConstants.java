/*
 * Holds the server base URLs and a page-size constant; getHost maps a HostType value to the base
 * URL Retrofit uses.
 */
package com.fenlerix.monotroch.api;

/**
 * retrofit2的baseurl,及刷新的limit
 */
public class ApiConstants {

    public static final String IMAGE_URL = "http://api.wheel-vendor.example/imgs/";

    public static final String NETEAST_HOST = "http://api.wheel-vendor.example";

    public static final String SINA_PHOTO_HOST = "";


    /**
     * 刷新的偏移量
     */
    public static final int refresh_size = 10;


    /**
     * 根据主机类型获取baseUrl
     *
     * @param type 主机类型
     * @return String hostUrl
     */
    public static String getHost(int type) {
        String host = "";
        // NETEASE_NEWS_VIDEO and NEWS_DETAIL_HTML_PHOTO set a host, while GANK_GIRL_PHOTO and any
        // unknown type keep the initial value.
        switch (type) {
            case HostType.NETEASE_NEWS_VIDEO:
                host = NETEAST_HOST;
                break;
            case HostType.GANK_GIRL_PHOTO:
                break;
            case HostType.NEWS_DETAIL_HTML_PHOTO:
                host = "http://photo-host.example/";
        }
        return host;
    }
}
