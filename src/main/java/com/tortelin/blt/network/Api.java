package com.tortelin.blt.network;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.IsCollectModel;
import com.tortelin.blt.model.RightModel;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 注册/登录/修改用户信息等
 */
public interface Api {
    /**
     * 注册接口
     *
     * @param userName 用户名
     * @param phone    手机号
     * @param pwd      密码
     * @param qq       QQ号码
     * @return
     */
    @FormUrlEncoded
    @POST("member/register")
    rx.Observable<BaseModel> register(@Field("UserName") String userName,
                                      @Field("Phone") String phone,
                                      @Field("Password") String pwd,
                                      @Field("QQ") String qq);

    /**
     * 登录接口
     *
     * @param LoginName 登录手机/QQ
     * @param Password  密码
     * @return
     */
    @FormUrlEncoded
    @POST("member/loginOn")
    rx.Observable<BaseModel> login(@Field("LoginName") String LoginName,
                                   @Field("Password") String Password);

    @FormUrlEncoded
    @PATCH("member/updateForget")
    rx.Observable<BaseModel> updateForget(@Field("Phone") String Phone,
                                          @Field("NewPassword") String NewPassword);

    /**
     * 发送短信验证码
     *
     * @param phone 手机号
     * @return
     */
    @GET("sms")
    rx.Observable<BaseModel> sendSms(@Query("phone") String phone);


    /**
     * 获取个人信息
     *
     * @param Authorization Token
     * @return
     */
    @GET("member/info")
    Observable<BaseModel> info(@Header("Authorization") String Authorization);

    /**
     * 获取 分类 权限
     *
     * @param Authorization token
     * @return
     */
    @GET("member/authority")
    Observable<RightModel> authority(@Header("Authorization") String Authorization);

    /**
     * 修改头像
     *
     * @param Picture       头像数据
     * @param Authorization token
     * @return
     */
    @FormUrlEncoded
    @PATCH("member/updatePicture")
    Observable<BaseModel> updatePicture(@Header("Authorization") String Authorization,
                                        @Field("Picture") String Picture);

    /**
     * 修改用户姓名
     *
     * @param UserName      用户名
     * @param Authorization token
     * @return
     */
    @FormUrlEncoded
    @PATCH("member/updateName")
    Observable<BaseModel> updateName(@Header("Authorization") String Authorization,
                                     @Field("UserName") String UserName);

    /**
     * 修改性别
     *
     * @param Sex           性别
     * @param Authorization token
     * @return
     */
    @FormUrlEncoded
    @PATCH("member/updateSex")
    Observable<BaseModel> updateSex(@Header("Authorization") String Authorization,
                                    @Field("Sex") int Sex);

    /**
     * 修改生日
     *
     * @param BirthDay      生日
     * @param Authorization token
     * @return
     */
    @FormUrlEncoded
    @PATCH("member/updateBirthDay")
    Observable<BaseModel> updateBirthDay(@Header("Authorization") String Authorization,
                                         @Field("BirthDay") String BirthDay);

    /**
     * 修改密码
     *
     * @param OldPassword   旧密码
     * @param NewPassword   新密码
     * @param Authorization token
     * @return
     */
    @FormUrlEncoded
    @PATCH("member/updatePassword")
    Observable<BaseModel> updatePassword(@Header("Authorization") String Authorization,
                                         @Field("OldPassword") String OldPassword,
                                         @Field("NewPassword") String NewPassword);

    /**
     * 获取资讯列表
     *
     * @param Authorization token
     * @param type          type 0:公告 1:新闻
     * @param pageNo        pageNo 第几页
     * @param limit         limit 每页个数
     * @return
     */
    @GET("news")
    rx.Observable<BaseModel> news(@Header("Authorization") String Authorization,
                                  @Query("type") int type,
                                  @Query("pageNo") int pageNo,
                                  @Query("limit") int limit);

    /**
     * Searches news by keyword, with the same pageNo and limit paging as news. The path keeps its
     * trailing slash, so the request goes to news/search/ relative to the base URL rather than to
     * news/search. Retrofit URL-encodes the key, so spaces and non-ASCII text can be passed as
     * typed. A null key drops the parameter from the query string, while pageNo and limit are
     * primitives and are always sent. stockSearch uses the same trailing-slash form.
     */
    @GET("news/search/")
    rx.Observable<BaseModel> searchNews(@Header("Authorization") String Authorization,
                                        @Query("key") String key,
                                        @Query("pageNo") int pageNo,
                                        @Query("limit") int limit);

    /**
     * 获取热点
     *
     * @param Authorization token
     * @return
     */
    @GET("news/hot")
    rx.Observable<BaseModel> hot(@Header("Authorization") String Authorization);

    /**
     * 判断当前新闻是否被收藏
     *
     * @param Authorization token
     * @param id            资讯id
     * @return
     */
    @GET("news/isCollection/{id}")
    Observable<IsCollectModel> isCollection(@Header("Authorization") String Authorization,
                                            @Path("id") String id);

    /**
     * 获取栏目图标
     *
     * @param Authorization token
     * @param type          分类  0:新闻资讯 1:财经社区 2:股吧 3:课程 4:工具 5:视频 其他:无实际效果
     * @return
     */
    @GET("columnpic")
    rx.Observable<BaseModel> columnpic(@Header("Authorization") String Authorization,
                                       @Query("type") int type);

    /****************************我的**********************************/
    /**
     * 意见反馈
     *
     * @param Authorizatio token
     * @param Content      内容
     * @return
     */
    @FormUrlEncoded
    @POST("feedback")
    rx.Observable<BaseModel> feedback(@Header("Authorization") String Authorizatio,
                                      @Field("Content") String Content);

    /**
     * 添加收藏
     *
     * @param Authorizatio token
     * @param NewsId       收藏新闻id
     * @return
     */
    @FormUrlEncoded
    @POST("collection")
    rx.Observable<BaseModel> collection(@Header("Authorization") String Authorizatio,
                                        @Field("NewsId") String NewsId);

    /**
     * 删除当前收藏
     *
     * @param Authorizatio token
     * @param newsId       新闻id
     * @return
     */
    @DELETE("collection/cancel/{newsId}")
    rx.Observable<BaseModel> cancelCollect(@Header("Authorization") String Authorizatio,
                                           @Path("newsId") String newsId);

    /**
     * 获取导师列表信息
     *
     * @param Authorization token
     * @return
     */
    @GET("advisor")
    rx.Observable<BaseModel> advisor(@Header("Authorization") String Authorization,
                                     @Query("pageNo") int pageNo,
                                     @Query("limit") int limit);

    /**
     * 获取导师热点
     *
     * @param Authorization token
     * @return
     */
    @GET("advisor/hot")
    rx.Observable<BaseModel> advisorHot(@Header("Authorization") String Authorization);


    /**
     * 获取直播室热点
     *
     * @param Authorization
     * @return
     */
    @GET("broadcast/hot")
    rx.Observable<BaseModel> broadcastHot(@Header("Authorization") String Authorization);

    /**
     * 获取直播室列表
     *
     * @param Authorization token
     * @param pageNo        第几页
     * @param limit         每页长度
     * @return
     */
    @GET("broadcast")
    rx.Observable<BaseModel> broadcast(@Header("Authorization") String Authorization,
                                       @Query("pageNo") int pageNo,
                                       @Query("limit") int limit);

    /**
     * 获取直播室banner
     *
     * @param Authorization token
     * @return
     */
    @GET("broadcast/banner")
    rx.Observable<BaseModel> broadcastBanner(@Header("Authorization") String Authorization);

    /**
     * 获取直播室权限
     *
     * @param Authorization token
     * @return
     */
    @GET("broadcast/authority")
    Observable<RightModel> broadcastAuthority(@Header("Authorization") String Authorization);

    /**
     * 获取直播室详情
     *
     * @param Authorization token
     * @param broadcastId   直播室id
     * @param pageNo        第几页
     * @param limit         每页长度
     * @return
     */
    @GET("broadcast/detail")
    rx.Observable<BaseModel> broadcastDetail(@Header("Authorization") String Authorization,
                                             @Query("broadcastId") String broadcastId,
                                             @Query("pageNo") int pageNo,
                                             @Query("limit") int limit);

    /**
     * 导师关注
     *
     * @param Authorization token
     * @param AdvisorId     导师id
     * @return
     */
    @FormUrlEncoded
    @POST("concern")
    rx.Observable<BaseModel> concern(@Header("Authorization") String Authorization,
                                     @Field("AdvisorId") String AdvisorId);

    /**
     * 获取关注列表
     *
     * @param Authorization token
     * @param pageNo        第几页
     * @param limit         每页长度
     * @return
     */
    @GET("concern")
    rx.Observable<BaseModel> concern(@Header("Authorization") String Authorization,
                                     @Query("pageNo") int pageNo,
                                     @Query("limit") int limit);

    /**
     * 获取导师详情
     *
     * @param Authorization token
     * @param id            导师id
     * @return
     */
    @GET("advisor/{id}")
    rx.Observable<BaseModel> advisorDetail(@Header("Authorization") String Authorization,
                                           @Path("id") String id);

    /**
     * 删除导师关注
     *
     * @param Authorization token
     * @param Id            导师id
     * @return
     */
    @DELETE("concern/{Id}")
    rx.Observable<BaseModel> cancelConcern(@Header("Authorization") String Authorization,
                                           @Path("Id") String Id);

    /**
     * 用户进行提问
     *
     * @param Authorization token
     * @param BroadcastId   直播id
     * @param Question      问题
     * @return
     */
    @FormUrlEncoded
    @POST("question")
    rx.Observable<BaseModel> question(@Header("Authorization") String Authorization,
                                      @Field("BroadcastId") String BroadcastId,
                                      @Field("Question") String Question);

    /**
     * 获取提问列表
     *
     * @param Authorization token
     * @param broadcastId   直播id
     * @param pageNo        第几页
     * @param limit         每页长度
     * @return
     */
    @GET("question/broadcast")
    rx.Observable<BaseModel> questionBroadcast(@Header("Authorization") String Authorization,
                                               @Query("broadcastId") String broadcastId,
                                               @Query("pageNo") int pageNo,
                                               @Query("limit") int limit);

    /**
     * 获取提问详细
     *
     * @param Authorization token
     * @param id            提问id
     * @return
     */
    @GET("question/detail/{id}")
    rx.Observable<BaseModel> questionDetail(@Header("Authorization") String Authorization,
                                            @Path("id") String id);

    /**
     * 获取未回答列表
     *
     * @param Authorization token
     * @param pageNo        第几页
     * @param limit         每页长度
     * @return
     */
    @GET("question/my/unanswered")
    rx.Observable<BaseModel> unansweredList(@Header("Authorization") String Authorization,
                                            @Query("pageNo") int pageNo,
                                            @Query("limit") int limit);

    /**
     * 获取回答列表
     *
     * @param Authorization token
     * @param pageNo        每页第几页
     * @param limit         每页个数
     * @return
     */
    @GET("question/my/answered")
    rx.Observable<BaseModel> answeredList(@Header("Authorization") String Authorization,
                                          @Query("pageNo") int pageNo,
                                          @Query("limit") int limit);

    /**
     * 股票搜索
     *
     * @param userId
     * @param key    关键字
     * @return
     */
    @GET("stock/search/")
    rx.Observable<BaseModel> stockSearch(@Query("userId") String userId,
                                         @Query("key") String key);

    /**
     * 获取该用户关注的股票
     *
     * @param Authorization token
     * @param pageNo        第几页
     * @param limit         每页个数
     * @return
     */
    @GET("stock/concern")
    rx.Observable<BaseModel> stockConcern(@Header("Authorization") String Authorization,
                                          @Query("pageNo") int pageNo,
                                          @Query("limit") int limit);

    /**
     * 添加关注
     *
     * @param Authorization token
     * @param FullCode      股票代码
     * @return
     */
    @FormUrlEncoded
    @POST("stock")
    rx.Observable<BaseModel> stock(@Header("Authorization") String Authorization,
                                   @Field("FullCode") String FullCode);

    /**
     * 获取股票的详细信息
     *
     * @param userId
     * @param code   股票代码
     * @return
     */
    @GET("stock")
    rx.Observable<BaseModel> stockDetail(@Query("userId") String userId,
                                         @Query("code") String code);

    /**
     * 取消股票关注表示
     *
     * @param Authorization token
     * @param id            股票代码
     * @return
     */
    @DELETE("stock/{id}")
    rx.Observable<BaseModel> cancelStock(@Header("Authorization") String Authorization,
                                         @Path("id") String id);
    /**
     * 收藏列表
     * @param Authorization token
     * @param pageNo 第几页
     * @param limit 数量
     * @return
     */
    @GET("collection")
    rx.Observable<BaseModel> collectionList(@Header("Authorization") String Authorization,
                                            @Query("pageNo") int pageNo,
                                            @Query("limit") int limit);
}
