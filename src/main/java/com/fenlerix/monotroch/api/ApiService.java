/*
 * Declares the Retrofit endpoints that Api turns into an ApiService through retrofit.create, each
 * returning an RxJava Observable of a response bean that Gson parses. Every path begins with a
 * slash, so Retrofit resolves it against the root of the host chosen by ApiConstants.getHost
 * rather than appending it to a base path. Most POST and PUT calls send a Map as the JSON body.
 * GET calls pass their values as query or path parameters, and paged lists take current and size
 * queries. The upload call sends a single multipart part, and the Api client adds the auth and
 * language headers to every call.
 */
package com.fenlerix.monotroch.api;

import com.fenlerix.monotroch.bean.ArticleBean;
import com.fenlerix.monotroch.bean.CarCoolBean;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.ConsultDetailBean;
import com.fenlerix.monotroch.bean.DeviceListBean;
import com.fenlerix.monotroch.bean.DynamicBean;
import com.fenlerix.monotroch.bean.FocusBean;
import com.fenlerix.monotroch.bean.LoginBean;
import com.fenlerix.monotroch.bean.MainPowderCirleBean;
import com.fenlerix.monotroch.bean.MessageBean;
import com.fenlerix.monotroch.bean.RecordListBean;
import com.fenlerix.monotroch.bean.StartBean;
import com.fenlerix.monotroch.bean.UpdateBean;
import com.fenlerix.monotroch.bean.UpdateListBean;
import com.fenlerix.monotroch.bean.UploadBean;
import com.fenlerix.monotroch.bean.UserInfoBean;
import com.fenlerix.monotroch.bean.VersionTypeBean;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * retrofit接口api,对应的retrofit.create()方法
 */


public interface ApiService {

    //====================登录注册模块=================================================================================
    //登录
    @POST("/login?grant_type=app")
    Observable<LoginBean> login(@Body Map<String, Object> param);


    //注册
    @POST("/api/login/registerOrEmail")
    Observable<LoginBean> register(@Body Map<String, Object> param);
    //填写个人信息
    @POST("/api/record/information")
    Observable<CommonBean> information(@Body Map<String, Object> param);


    //获取邮箱验证码
    @GET("/api/login/emailSend/{email}")
    Observable<LoginBean> getEmailCode(@Path("email") String email);

    //获取忘记密码的验证码
    @GET("/api/login/send/emailsms/password")
    Observable<LoginBean> getForgetCode(@Query("email") String email);
    //忘记密码
    @POST("/api/login/forget/password")
    Observable<LoginBean> forget(@Body Map<String, Object> param);

    //当前用户个人信息
    @GET("/api/user/userInfo")
    Observable<UserInfoBean> getUserinfo();
    //修改用户name，description
    @PUT("/api/user/editInfo")
    Observable<CommonBean> changeUserinfo(@Body Map<String, Object> param);
    //获取更换邮箱验证码
    @GET("/api/user/api/editEmailSms")
    Observable<CommonBean> getChangeEmailCode(@Query("email") String email);
    //更换邮箱邮箱
    @PUT("/api/user/updateEmail")
    Observable<CommonBean> changeEmail(@Body Map<String, Object> param);
    //修改密码
    @PUT("/api/user/editPassword")
    Observable<CommonBean> changePass(@Body Map<String, Object> param);
    //获取其他用户现在的信息
    @GET("/api/user/user/{userId}/info")
    Observable<UserInfoBean> getUseridInfo(@Path("userId") String userId);

    //消息页面获取消息列表
    @GET("/api/news/page")
    Observable<MessageBean> getMessPage(@Query("newsType") String newsType,
                                        @Query("current") int current,
                                        @Query("size") int size);
    //提交意见
    @POST("/api/feedback")
    Observable<CommonBean> feedback(@Body Map<String, Object> param);
    //上传图片或者视频
    @Multipart
    @POST("/api/file/upload/file")
    Observable<UploadBean> upLoadImage(@Part MultipartBody.Part file);

    //发布用车心得 帖子
    @POST("/api/article/add")
    Observable<CommonBean> publishArticle(@Body Map<String, Object> param);

    //发布用车心得 获取分类
    @GET("/api/article/class/page")
    Observable<MainPowderCirleBean> getArticlePage();
    //更新骑行数据
    @POST("/api/wheel/ranking/add")
    Observable<LoginBean> uptate(@Body Map<String, Object> param);
    //获取骑车记录列表
    @POST("/api/wheel/ranking/list")
    Observable<RecordListBean> recordList();

    /**
     * Sends an HTTP DELETE with the article id put into the path segment; Retrofit URL-encodes
     * path values unless told they are already encoded.
     */
    @DELETE("/api/article/{id}")
    Observable<CommonBean> deleteArticle(@Path("id") String id);
    //关注粉丝数量
    @GET("/api/wheel/fans/page")
    Observable<FocusBean> getFocusFans(@Query("fansType") String fansType,
                                              @Query("current") int current,
                                              @Query("size") int size);
    //关注 取消
    @POST("/api/wheel/fans/add")
    Observable<CommonBean> focusCancel(@Body Map<String, Object> param);
    //获取文章评论
    @GET("/api/article/comment/page")
    Observable<CommentPopBean> getCommentsPop(@Query("articleId") String articleId,
                                              @Query("current") int current,
                                              @Query("size") int size);
    //发表评论、回复别人
    @POST("/api/article/comment/add")
    Observable<CommonBean> addComment(@Body Map<String, Object> param);
    //取消点赞 或者点赞
    @POST("/api/com/article/user/add")
    Observable<CommonBean> giveCancel(@Body Map<String, Object> param);
    //举报
    @POST("/api/article/report/add")
    Observable<CommonBean> report(@Body Map<String, Object> param);

//----------------------------------------车酷模块--------------------------------------------------------
     //车酷页面获取车圈文章
    @GET("/api/wheel/rankingList/page/article")
    Observable<CarCoolBean> getArticleList(@Query("orderType") String orderType,
                                           @Query("current") int current,
                                           @Query("size") int size);
    //车酷获取骑士榜
    @GET("/api/wheel/rankingList/page/riding")
    Observable<CarCoolBean> getRankList(@Query("rankingTime") String rankingTime,
                                           @Query("current") int current,
                                           @Query("size") int size);
    //车酷获取骑士榜总排行
    @GET("/api/wheel/rankingList/page/leven")
    Observable<CarCoolBean> getLevenList(@Query("current") int current,
                                        @Query("size") int size);
    //附近的用车手 地址  distance  latitude longitude address
    @GET("/api/nearbyRiders/page")
    Observable<CarCoolBean> getRidersList(@Query("distance") double distance,
                                            @Query("latitude") double latitude,
                                            @Query("longitude") double longitude,
                                            @Query("address") String address,
                                            @Query("current") int current,
                                            @Query("size") int size);
    //刷新附近的用车手 地址  latitude  longitude
    @POST("/api/nearbyRiders/share/location")
    Observable<CommonBean> setLocation(@Body Map<String, Object> param);
    //获取指定版本信息
    @GET("/api/version/one/version")
    Observable<UpdateListBean> version(@QueryMap Map<String, Object> map);
    //升级的版本信息
    @GET("/api/version/newest/version")
    Observable<UpdateBean> getVersion(@Query("appType") int appType,
                                      @Query("type") int type);

    //----------------------------------车友论坛模块--------------------------------------------------
    //帖子主页面
    @GET("/api/article/page")
    Observable<DynamicBean> getDynamicPage(@Query("userId") String userId,
                                         @Query("content") String content,
                                         @Query("classId") String classId,
                                         @Query("current") int current,
                                         @Query("size") int size);
    //咨询主页
    @GET("/api/wheelconsult/page")
    Observable<ArticleBean> getConsultList(@Query("current") int current,
                                           @Query("size") int size);
    //咨询详情页面
    @GET("/api/wheelconsult/detailConsult/{id}")
    Observable<ConsultDetailBean> getConsultDetail(@Path("id") String id);

    //我的设备列表
    @GET("/wheel/wheel/dev/page")
    Observable<DeviceListBean> getDeviceList(@Query("current") int current,
                                       @Query("size") int size);
    //绑定设备
    @POST("/wheel/wheel/dev/add")
    Observable<CommonBean> bindDevice(@Body Map<String, Object> param);

    //绑定设备查询车型
    @GET("/agent/dog/wheel/dev/type/page")
    Observable<VersionTypeBean> getVersionType(@Query("current") int current,
                                           @Query("size") int size);

    //解绑设备
    @POST("/wheel/wheel/dev/del")
    Observable<CommonBean> unbindDevice(@Body Map<String, Object> param);

    //引导页面
    @GET("/api/guide/page/page")
    Observable<StartBean> getPageList(@Query("type") int type);

}
