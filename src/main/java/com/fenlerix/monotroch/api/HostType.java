package com.fenlerix.monotroch.api;

/**
 * 定义访问主机类型，
 * 访问主机类型必须要定义在这里，否则Api中不能配置
 */
public class HostType {

    /**
     * 总访问主机类型数量
     */
    public static final int TYPE_COUNT = 3;


    /**
     * 新闻视频
     */
    public static final int NETEASE_NEWS_VIDEO = 0x01;


    /**
     * 干货集中营妹纸图
     */
    public static final int GANK_GIRL_PHOTO = 0x02;

    /**
     * 新闻详情界面的html图片接口
     */
    public static final int NEWS_DETAIL_HTML_PHOTO = 0x03;
}
