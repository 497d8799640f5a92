/*
 * Declares the Retrofit service contract the app uses to reach its backend. Each method pairs an
 * HTTP verb and path with annotated parameters, and Retrofit builds a Call that delivers the typed
 * result once it is executed or enqueued. Most paths are relative and resolve against the base URL
 * given when the interface is instantiated. Login, account, address and trade methods instead
 * carry absolute URLs that ignore that base, and several of them have a relative twin named with
 * Test or _Debug. Likes, favorites and follows come in pairs: a multipart PUT adds and a DELETE
 * with a query parameter removes. BaseResult, BaseListResult and BaseStandardResult are used
 * without imports, so they belong to this package.
 */
package com.torteren.velvivio.web.interfaces;

import com.torteren.velvivio.web.entity.AddrObj;
import com.torteren.velvivio.web.entity.ArticleDetailObj;
import com.torteren.velvivio.web.entity.ArticleItemObj;
import com.torteren.velvivio.web.entity.CaseDetailObj;
import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.CustomCarDetailObj;
import com.torteren.velvivio.web.entity.CustomCarItemObj;
import com.torteren.velvivio.web.entity.CustomCarOrderDetailObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.FittingDetailObj;
import com.torteren.velvivio.web.entity.FittingOrderDetailObj;
import com.torteren.velvivio.web.entity.FittingOrderItemObj;
import com.torteren.velvivio.web.entity.KeyWord;
import com.torteren.velvivio.web.entity.PageItemObj;
import com.torteren.velvivio.web.entity.SaleDetailObj;
import com.torteren.velvivio.web.entity.SaleFittingItemObj;
import com.torteren.velvivio.web.entity.SaleItemObj;
import com.torteren.velvivio.web.entity.SearchGaiZhuangJian;
import com.torteren.velvivio.web.entity.SearchHuaTi;
import com.torteren.velvivio.web.entity.SearchNiuRen;
import com.torteren.velvivio.web.entity.SliderItemObj;
import com.torteren.velvivio.web.entity.SystemMessageItem;
import com.torteren.velvivio.web.entity.TopicDetailObj;
import com.torteren.velvivio.web.entity.TopicItemObj;
import com.torteren.velvivio.web.entity.UserReplyItemObj;
import com.torteren.velvivio.web.entity.VideoDetailObj;
import com.torteren.velvivio.web.entity.VideoItemObj;
import com.torteren.velvivio.web.interfaces.result.ActivityListResult;
import com.torteren.velvivio.web.interfaces.result.AppListResult;
import com.torteren.velvivio.web.interfaces.result.BizCaseListResult;
import com.torteren.velvivio.web.interfaces.result.BrandListResult;
import com.torteren.velvivio.web.interfaces.result.BrandResult;
import com.torteren.velvivio.web.interfaces.result.CaseClassResult;
import com.torteren.velvivio.web.interfaces.result.CaseCommnetResult;
import com.torteren.velvivio.web.interfaces.result.DesignerCommentListResult;
import com.torteren.velvivio.web.interfaces.result.DiscoverResult;
import com.torteren.velvivio.web.interfaces.result.FavorItemResult;
import com.torteren.velvivio.web.interfaces.result.FittingResult;
import com.torteren.velvivio.web.interfaces.result.LoginResult;
import com.torteren.velvivio.web.interfaces.result.MyCouponListResult;
import com.torteren.velvivio.web.interfaces.result.MyMessageResult;
import com.torteren.velvivio.web.interfaces.result.MyOrderListResult;
import com.torteren.velvivio.web.interfaces.result.NewCommentResult;
import com.torteren.velvivio.web.interfaces.result.OrderCreateResult;
import com.torteren.velvivio.web.interfaces.result.OrderPayInfoResult;
import com.torteren.velvivio.web.interfaces.result.UploadImageItemResult;
import com.torteren.velvivio.web.vo.ConfigItem;
import com.torteren.velvivio.web.vo.UserInfo;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Query;

public interface VelviVioInterfaces {

    MediaType TYPE_TXT = MediaType.parse("text/plain");
    MediaType TYPE_IMG = MediaType.parse("image/*");

    /**
     * Posts login_name and password as a form-encoded body to an absolute https address, so the
     * base URL given to Retrofit plays no part in this call. The returned Call does nothing until
     * execute() or enqueue() is invoked, and a Call instance can run only once, so a retry needs
     * clone(). A null loginName or passwd is dropped from the form instead of being sent empty,
     * and the server then sees that key as missing.
     */
    @FormUrlEncoded
    @POST("https://user.carmod.example/app/login/modi")
    Call<LoginResult> login(@Field("login_name") String loginName, @Field("password") String passwd);

    @FormUrlEncoded
    @POST("https://user.carmod.example/app/register/modi")
    Call<LoginResult> register(@Field("phone") String phone, @Field("password") String passwd, @Field("code") String code);

    /**
     * @brief test only
     */
    @FormUrlEncoded
    @POST("/modi/user/login")
    Call<LoginResult> testlogin(@Field("login_name") String loginName, @Field("password") String passwd);

    /**
     * Shares its relative path with testlogin but sends phone and code instead of login_name and
     * password. The two methods differ only in which form keys reach the server, so the backend
     * must tell them apart by the fields present. Because the path is relative, the request goes
     * to the base URL the Retrofit instance was built with, not to the absolute host that login
     * uses.
     */
    @FormUrlEncoded
    @POST("/modi/user/login")
    Call<LoginResult> oldLogin(@Field("phone") String phone, @Field("code") String code);

    /**
     * Relative-path twin of getUserInfo, with the same path and result type but resolved against
     * the configured base URL. Neither variant takes an argument, so which user's page comes back
     * cannot be chosen through this method.
     */
    @GET("/app/user_page/modi")
    Call<LoginResult> getUserInfoTest();
    /**
     * Fetches the user page from the absolute user host with a plain GET and no query, returning
     * it as a LoginResult, the same type that login and register return. Because the URL is
     * absolute, changing the Retrofit base URL does not redirect this call; getUserInfoTest is the
     * variant that follows the base URL.
     */
    @GET("https://user.carmod.example/app/user_page/modi")
    Call<LoginResult> getUserInfo();

    /**
     * Sends the phone number as a query parameter, so it travels in the URL, for example
     * verify?phone=123. Only a BaseResult comes back, so the outcome is read from that result's
     * own fields rather than from a payload. A null phone makes Retrofit drop the parameter
     * entirely and request the bare path.
     */
    @GET("https://user.carmod.example/verify")
    Call<BaseResult> checkPhone(@Query("phone") String phone);


    /**
     *  @brief  修改密码
     */
    @FormUrlEncoded
    @POST("https://user.carmod.example/password")
    Call<BaseResult> userPassword(@Field("phone") String phone, @Field("password") String passwd, @Field("code") String code);



    /**
     * @param _3rd:(int)
     * @param access_token:(string)
     * @param openid:(string)
     * @param app:(string)
     */
    @GET("/app/sso")
    Call<LoginResult> getAppModiSso(@Query("third") int _3rd,
                                       @Query("access_token") String access_token,
                                       @Query("openid") String openid,
                                       @Query("app") String app);

    /**
     * @param _3rd:(int)
     * @param access_token:(string)
     * @param openid:(string)
     * @param app:(string)
     */
    @GET("https://user.carmod.example/app/sso")
    Call<LoginResult> getAppModiSsoZ(@Query("third") int _3rd,
                                    @Query("access_token") String access_token,
                                    @Query("openid") String openid,
                                    @Query("app") String app);

    /**
     * @brief 获取推荐应用列表
     * @param page:(int)
     * @param count:(int)
     */
    @GET("modi/rec_app")
    Call<AppListResult> getAdsAppList(@Query("page") int page,
                                  @Query("count") int count);
    /**
     * @brief 获取案例列表
     * @param page:(int)
     * @param count:(int) 请求该页内数据条数
     */
    @GET("/modi/case_list")
    Call<BaseListResult<PageItemObj>> getModiCaseList(@Query("page") int page,
                                            @Query("count") int count,
                                            @Query("soft_field") String soft_field);

    /**
     * @brief 获取精选列表
     * @param page:(int)
     * @param count:(int)
     * @param modi_class_name:(string)
     * @param car_brand_id:(string)
     * @param car_series_id:(string)
     * @param city_name:(string)
     */
    @GET("/modi/mix_list")
    Call<BaseListResult<PageItemObj>> getMixList(@Query("page") int page,
                                                @Query("count") int count,
                                                @Query("modi_class_name") String modi_class_name,
                                                 @Query("car_brand_id") String brand_id,
                                                 @Query("car_series_id") String car_series_id,
                                                 @Query("city_name") String city);
    /**
     * @brief 获取精选列表
     * @param page:(int)
     * @param count:(int)
     * @param modi_class_name:(string)
     * @param car_series_id:(int) car series
     * @param city_name:(string)
     * @param sort_field:(string)
     */
    @GET("/modi/mix_list")
    Call<BaseListResult<PageItemObj>> getMixListBy(@Query("page") int page,
                                                  @Query("count") int count,
                                                  @Query("modi_class_name") String modi_class_name,
                                                  @Query("car_series_id") int _series_,
                                                  @Query("city_name") String city,
                                                  @Query("sort_field") String sort);
    /**
     * @brief 获取精选列表
     * @param page:(int)
     * @param count:(int)
     * @param item_type:(int)
     * @param sort_field:(string)
     */
    @GET("/modi/mix_list")
    Call<BaseListResult<PageItemObj>> getMixListAll(@Query("page") int page,
                                                  @Query("count") int count,
                                                  @Query("item_type") int item_type,
                                                  @Query("sort_field") String sort_field);


    /**
     * @brief 搜索
     * @param data_type:(String)
     * @param kw:(String)
     * @param page:(int)
     * @param page_size:(int)
     */
    @GET("/modi/search")
    Call<BaseListResult<PageItemObj>> getModiSearchJ(@Query("page") int page,
                                                   @Query("page_size") int page_size,
                                                    @Query("kw") String kw,
                                                    @Query("data_type") String data_type);

    /**
     * @brief 搜索
     * @param data_type:(String)
     * @param kw:(String)
     * @param page:(int)
     * @param page_size:(int)
     */
    @GET("/modi/search")
    Call<BaseListResult<SearchGaiZhuangJian>> getModiSearchG(@Query("page") int page,
                                                     @Query("page_size") int page_size,
                                                     @Query("kw") String kw,
                                                     @Query("data_type") String data_type);
    /**
     * @brief 搜索
     * @param data_type:(String)
     * @param kw:(String)
     * @param page:(int)
     * @param page_size:(int)
     */
    @GET("/modi/search")
    Call<BaseListResult<SearchHuaTi>> getModiSearchH(@Query("page") int page,
                                                     @Query("page_size") int page_size,
                                                     @Query("kw") String kw,
                                                     @Query("data_type") String data_type);
    /**
     * @brief 搜索
     * @param data_type:(String)
     * @param kw:(String)
     * @param page:(int)
     * @param page_size:(int)
     */
    @GET("/modi/search")
    Call<BaseListResult<SearchNiuRen>> getModiSearchN(@Query("page") int page,
                                                      @Query("page_size") int page_size,
                                                      @Query("kw") String kw,
                                                      @Query("data_type") String data_type);

    /**
     * @brief 搜索 热词
     */
    @GET("/modi/search/hot_words")
    Call<BaseStandardResult<KeyWord>> getModiSearchHotWords();

    /**
     * @brief 获取指定用户的粉丝列表
     */
    @GET("/modi/fans_list")
    Call<BaseListResult<UserInfo>> getFansList(@Query("user_id") int user_id,
                                                    @Query("page") int page,
                                                    @Query("count") int count);

    /**
     * @brief 获取账号的关注列表
     */
    @GET("/modi/attention_list")
    Call<BaseListResult<UserInfo>> getFocusUserList(@Query("page") int page,
                                                 @Query("count") int count);

    /**
     * @brief 获取指定用户的关注列表
     */
    @GET("/modi/guanzhu_list")
    Call<BaseListResult<UserInfo>> getOtherUserFocusList(@Query("user_id") int user_id,
                                                 @Query("page") int page,
                                                 @Query("count") int count);
    /**
     * @brief 获取系统消息列表
     */
    @GET("/modi/user/message_list?type=1")
    Call<BaseListResult<SystemMessageItem>> getSystemMsgList(@Query("page") int page,
                                                     @Query("count") int count);

    /**
     * @brief 获取指定话题的评论列表
     */
    @GET("/modi/topic_comment/get")
    Call<BaseListResult<CommentObj>> getTopicCommentList(@Query("page") int page,
                                                              @Query("count") int count,
                                                              @Query("topic_id") int topic_id);

    /**
     * @brief 获取指定精选的评论列表
     */
    @GET("/modi/case_comment/get")
    Call<BaseListResult<CommentObj>> getCaseCommentList(@Query("page") int page,
                                                              @Query("count") int count,
                                                              @Query("case_id") int case_id);

    /**
     * @brief 获取指定自定义的评论列表
     */
    @GET("/modi/custom_car_comment/get")
    Call<BaseListResult<CommentObj>> getCustomCarCommentList(@Query("page") int page,
                                                         @Query("count") int count,
                                                         @Query("car_id") int case_id);
    /**
     * @brief 获取指定的视频的评论列表
     */
    @GET("/modi/video_comment/get")
    Call<BaseListResult<CommentObj>> getVideoCommentList(@Query("video_id") int video_id,
                                                         @Query("video_type") int video_type,
                                                         @Query("page") int page,
                                                         @Query("count") int count);

    /**
     * @brief 获取指定的文章的评论列表
     */
    @GET("/modi/article_comment/get")
    Call<BaseListResult<CommentObj>> getArticleCommentList(@Query("page") int page,
                                                         @Query("count") int count,
                                                         @Query("article_id") int article_id);

    /**
     * @brief 获取指定用户的话题列表
     */
    @GET("/modi/user/topic_list")
    Call<BaseListResult<TopicItemObj>> getUserTopicList(@Query("user_id") int user_id,
                                          @Query("page") int page,
                                          @Query("count") int count);

    /**
     * @brief 获取指定用户的评论列表
     */
    @GET("/modi/user/comment_list")
    Call<BaseListResult<UserReplyItemObj>> getUserCommentList(@Query("user_id") int user_id,
                                                              @Query("page") int page,
                                                              @Query("count") int count);

    /**
     * @brief 获取指定用户的消息列表
     * @param type: (int)
     */
    @GET("/modi/user/message_list")
    Call<BaseListResult<UserReplyItemObj>> getUserMessageList(@Query("type") int type,
                                                              @Query("page") int page,
                                                              @Query("count") int count);

    /**
     * @brief 获取指定用户收藏的精选列表
     */
    @GET("/modi/user/case_favor_list")
    Call<BaseListResult<FavorItemResult>> getUserFavorCaseList(@Query("user_id") int user_id,
                                                        @Query("page") int page,
                                                        @Query("count") int count);

    /**
     * @brief 获取自己收藏的精选列表
     */
    @GET("/modi/case/favor_list")
    Call<BaseListResult<FavorItemResult>> getFavorCaseList(@Query("page") int page,
                                                      @Query("count") int count);

    /**
     * @brief 获取指定用户收藏的话题列表
     */
    @GET("/modi/user/topic_favor_list")
    Call<BaseListResult<TopicItemObj>> getUserFavorTopicList(@Query("user_id") int user_id,
                                                        @Query("page") int page,
                                                        @Query("count") int count);

    /**
     * @brief 获取自己收藏的话题列表
     */
    @GET("/modi/topic/favor_list")
    Call<BaseListResult<TopicItemObj>> getFavorTopicList(@Query("page") int page,
                                                        @Query("count") int count);
    /**
     * @brief 获取指定用户收藏的视频列表
     */
    @GET("/modi/user/video_favor_list")
    Call<BaseListResult<FavorItemResult>> getUserFavorVideoList(@Query("user_id") int user_id,
                                                            @Query("page") int page,
                                                            @Query("count") int count);

    /**
     * @brief 获取自己收藏的视频列表
     */
    @GET("/modi/video/favor_list")
    Call<BaseListResult<FavorItemResult>> getFavorVideoList(@Query("page") int page,
                                                                @Query("count") int count);

    /**
     * @brief 获取指定用户收藏的文章列表
     */
    @GET("/modi/user/article_favor_list")
    Call<BaseListResult<FavorItemResult>> getUserFavorArtilceList(@Query("user_id") int user_id,
                                                            @Query("page") int page,
                                                            @Query("count") int count);

    /**
     * @brief 获取自己收藏的文章列表
     */
    @GET("/modi/article/favor_list")
    Call<BaseListResult<FavorItemResult>> getFavorArtilceList(@Query("page") int page,
                                                          @Query("count") int count);

    /**
     * @brief 获取指定用户收藏的定制列表
     */
    @GET("/modi/user/custom_car_favor_list")
    Call<BaseListResult<FavorItemResult>> getUserFavorCustomCarList(@Query("user_id") int user_id,
                                                                 @Query("page") int page,
                                                                 @Query("count") int count);

    /**
     * @brief 获取自己收藏的定制列表
     */
    @GET("/modi/custom_car/favor_list")
    Call<BaseListResult<FavorItemResult>> getFavorCustomCarList(@Query("page") int page,
                                                           @Query("count") int count);

    /**
     * @brief 获取案例对应的服务项目列表
     */
    @GET("/modi/case/fitting_list")
    Call<FittingResult> getFittingList(@Query("case_id") int case_id,
                                                           @Query("page") int page,
                                                           @Query("count") int count);
    /**
     * @brief 获取指定牛人的案例列表
     */
    @GET("/modi/nr/case_list")
    Call<BaseListResult<CaseItemObj>> getNrCaseList(@Query("nr_id") int nr_id,
                                                       @Query("page") int page,
                                                       @Query("count") int count);
    /**
     * @brief 获取指定牛人的文章列表
     */
    @GET("/modi/nr/article_list")
    Call<BaseListResult<FavorItemResult>> getNrArtilceList(@Query("nr_id") int nr_id,
                                                    @Query("page") int page,
                                                    @Query("count") int count);

    /**
     * @brief 获取指定牛人的案例列表
     */
    @GET("/modi/nr/case_list")
    Call<BaseListResult<FavorItemResult>> getMyCaseList(@Query("nr_id") int nr_id,
                                                            @Query("page") int page,
                                                            @Query("count") int count);
    /**
     * @brief 定制评论
     */
    @FormUrlEncoded
    @POST("/modi/custom_car_comment/put")
    Call<BaseResult> commentOnCustomCar(@Field("car_id") int car_id,
                                         @Field("content") String content,
                                         @Field("comment_id") int comment_id);
    /**
     * @brief 定制新评论
     */
    @FormUrlEncoded
    @POST("/modi/custom_car_comment/put")
    Call<NewCommentResult> commentOnCustomCar(@Field("car_id") int car_id,
                                                                     @Field("content") String content,
                                                                     @Field("pic_list") String pic_list);
    /**
     * @brief 定制新评论
     */
    @FormUrlEncoded
    @POST("/modi/custom_car_comment/put")
    Call<NewCommentResult> commentOnCustomCar(@Field("car_id") int car_id,
                                              @Field("content") String content);

    /**
     * @brief 评论
     */
    @FormUrlEncoded
    @POST("/modi/case_comment/put")
    Call<BaseResult> commentOnCase(@Field("case_id") int case_id,
                                      @Field("content") String content,
                                      @Field("comment_id") int comment_id);

    /**
     * @brief 评论
     */
    @FormUrlEncoded
    @POST("/modi/case_comment/put")
    Call<NewCommentResult> commentOnCase(@Field("case_id") int case_id,
                                 @Field("content") String content,
                                 @Field("pic_list") String pic_list);

    /**
     * @brief 评论
     */
    @FormUrlEncoded
    @POST("/modi/case_comment/put")
    Call<NewCommentResult> commentOnCase(@Field("case_id") int case_id,
                                 @Field("content") String content);

    /**
     * @brief 评论
     */
    @FormUrlEncoded
    @POST("/modi/topic_comment/put")
    Call<NewCommentResult> commentOnTopic(@Field("topic_id") int topic_id,
                                               @Field("content") String content);
    /**
     * @brief 评论视频
     */
    @FormUrlEncoded
    @POST("/modi/video_comment/put")
    Call<NewCommentResult> commentOnVideo(@Field("video_id") int video_id,
                                          @Field("video_type") int video_type,
                                          @Field("content") String content);
    /**
     * @brief 评论文章
     */
    @FormUrlEncoded
    @POST("/modi/article_comment/put")
    Call<NewCommentResult> commentOnArticle(@Field("article_id") int article_id,
                                          @Field("content") String content);


    /**
     * @brief 回复话题的评论
     */
    @FormUrlEncoded
    @POST("/modi/topic_comment/put")
    Call<BaseResult> replyOnTopicComment(@Field("topic_id") int topic_id,
                                             @Field("content") String content,
                                             @Field("comment_id") int comment_id);
    /**
     * @brief 回复视频的评论
     */
    @FormUrlEncoded
    @POST("/modi/video_comment/put")
    Call<BaseResult> replyOnVideoComment(@Field("video_id") int video_id,
                                             @Field("video_type") int video_type,
                                             @Field("content") String content,
                                             @Field("comment_id") int comment_id);
    /**
     * @brief 回复文章的评论
     */
    @FormUrlEncoded
    @POST("/modi/article_comment/put")
    Call<BaseResult> replyOnArticleComment(@Field("article_id") int article_id,
                                            @Field("content") String content,
                                            @Field("comment_id") int comment_id);

    /**
     * @brief 获取置顶话题列表
     */
    @GET("/modi/top_topic_list")
    Call<BaseListResult<TopicItemObj>> getModiTopTopicList(@Query("count") int count);
    /**
     * @brief 获取发现页信息
     */
    @GET("/modi/discovery_page")
    Call<BaseStandardResult<DiscoverResult>> getDiscoverPage();

    /**
     * @brief 获取话题列表
     * @param order:(int)
     * @param page:(int) 当前页码
     * @param count:(int) 请求该页内数据条数
     */
    @GET("/modi/topic_list")
    Call<BaseListResult<TopicItemObj>> getTopicList(@Query("page") int page,
                                    @Query("count") int count,
                                    @Query("order") int order);

    /**
     * @brief 获取文章列表
     * @param order:(int)
     * @param page:(int) 当前页码
     * @param count:(int) 请求该页内数据条数
     */
    @GET("/modi/article_list")
    Call<BaseListResult<ArticleItemObj>> getArticleList(@Query("page") int page,
                                                        @Query("count") int count,
                                                        @Query("order") int order);

    /**
     * @brief 获取定制列表
     * @param order:(int)
     * @param page:(int) 当前页码
     * @param count:(int) 请求该页内数据条数
     */
    @GET("/modi/custom_car_list")
    Call<BaseListResult<CustomCarItemObj>> getCustomCarList(@Query("page") int page,
                                    @Query("count") int count,
                                    @Query("order") int order);

    /**
     * @brief 获取视频列表
     * @param order:(int)
     * @param page:(int) 当前页码
     * @param count:(int) 请求该页内数据条数
     */
    @GET("/modi/video_list")
    Call<BaseListResult<VideoItemObj>> getVideoList(@Query("page") int page,
                                                      @Query("count") int count,
                                                      @Query("order") int order);

    /**
     * @brief 获取话题详情
     * @param topic_id:(int)
     */
    @GET("/modi/topic/detail")
    Call<BaseStandardResult<TopicDetailObj>> getTopicDetail(@Query("topic_id") int topic_id);

    /**
     * @brief 获取案例详情
     * @param case_id:(int)
     */
    @GET("/modi/case/detail")
    Call<BaseStandardResult<CaseDetailObj>> getCaseDetail(@Query("case_id") int case_id);

    /**
     * @brief 获取视频详情
     * @param video_id:(int)
     */
    @GET("/modi/video/detail")
    Call<BaseStandardResult<VideoDetailObj>> getVideoDetail(@Query("video_id") int video_id,
                                                  @Query("video_type") int video_type);

    /**
     * @brief 获取资讯详情
     * @param article_id:(int)
     */
    @GET("/modi/article/detail")
    Call<BaseStandardResult<ArticleDetailObj>> getArticleDetail(@Query("article_id") int article_id);

    /**
     * @brief 获取自定义详情
     * @param car_id:(int)
     */
    @GET("/modi/custom_car/detail")
    Call<BaseStandardResult<CustomCarDetailObj>> getCustomCarDetail(@Query("car_id") int car_id);


    /**
     * @brief 获取品牌列表
     */
    @GET("/modi/brands")
    Call<BaseListResult<BrandResult>> getBrandList();

    /**
     * @brief 获取城市列表
     *
     */
     @GET("/modi/cond/city_list")
     Call<BaseListResult<ConfigItem>> getCityList();

    /**
     * @brief 获取指定品牌的车系列表
     * @param brand_id:(int)
     */
    @GET("/modi/cond/series_list")
    Call<BaseListResult<ConfigItem>> getSeriesList(@Query("brand_id") int brand_id);

    /**
     * No-argument overload of getSeriesList on the same path. It leaves brand_id out altogether
     * rather than sending zero, so the server receives no brand filter. Java picks the overload by
     * argument count: getSeriesList() requests the bare path, while getSeriesList(5) requests it
     * with ?brand_id=5.
     */
    @GET("/modi/cond/series_list")
    Call<BaseListResult<ConfigItem>> getSeriesList();

    /**
     * @brief 赞/取消赞评论
     * @param comment_id:(int)
     */
    @Multipart
    @PUT("/modi/custom_car_comment/like/add")
    Call<BaseResult> addCustomCommentLike(@Part("comment_id") RequestBody comment_id);
    @DELETE("/modi/custom_car_comment/like/del")
    Call<BaseResult> delCustomCommentLike(@Query("comment_id") int comment_id);
    /**
     * @brief 赞/取消赞评论
     * @param comment_id:(int)
     */
    @Multipart
    @PUT("/modi/case_comment/like/add")
    Call<BaseResult> addCaseCommentLike(@Part("comment_id") RequestBody comment_id);
    /**
     * Case-comment counterpart of delCustomCommentLike and the undo for addCaseCommentLike. It
     * sends a DELETE with comment_id in the query, so comment 17 becomes ?comment_id=17. The id is
     * a primitive int and is always present; passing 0 sends comment_id=0 rather than leaving the
     * parameter out.
     */
    @DELETE("/modi/case_comment/like/del")
    Call<BaseResult> delCaseCommentLike(@Query("comment_id") int comment_id);

    /**
     * @brief 赞/取消赞评论
     * @param comment_id:(int)
     */
    @Multipart
    @PUT("/modi/topic_comment/like/add")
    Call<BaseResult> addTopicCommentLike(@Part("comment_id") RequestBody comment_id);
    /**
     * Undoes addTopicCommentLike. As in the other like pairs, the path differs from the add path
     * only in its last segment, del instead of add, and the id moves from a multipart part into
     * the query string. Reporting a topic comment is a separate GET through reportTopicComment and
     * does not touch likes.
     */
    @DELETE("/modi/topic_comment/like/del")
    Call<BaseResult> delTopicCommentLike(@Query("comment_id") int comment_id);

    /**
     * @brief 赞/取消赞评论
     * @param comment_id:(int)
     */
    @Multipart
    @PUT("/modi/video_comment/like/add")
    Call<BaseResult> addVideoCommentLike(@Part("comment_id") RequestBody comment_id);
    /**
     * Undoes addVideoCommentLike. Every endpoint here that addresses a single video by id also
     * sends a video_type, but liking and unliking a video comment identify it by comment_id alone,
     * both in the add part and in this query.
     */
    @DELETE("/modi/video_comment/like/del")
    Call<BaseResult> delVideoCommentLike(@Query("comment_id") int comment_id);
    /**
     * @brief 赞/取消赞评论
     * @param comment_id:(int)
     */
    @Multipart
    @PUT("/modi/article_comment/like/add")
    Call<BaseResult> addArticleCommentLike(@Part("comment_id") RequestBody comment_id);
    /**
     * Undoes addArticleCommentLike with the article comment's id in the query. Replying to an
     * article comment uses replyOnArticleComment instead, which form-posts article_id, content and
     * the comment_id being answered.
     */
    @DELETE("/modi/article_comment/like/del")
    Call<BaseResult> delArticleCommentLike(@Query("comment_id") int comment_id);


    /**
     * @brief 收藏/取消收藏精选
     * @param case_id:(int)
     */
    @Multipart
    @PUT("/modi/case/favor/add")
    Call<BaseResult> addCaseFavor(@Part("case_id") RequestBody case_id);
    /**
     * Removes a case from favorites, reversing addCaseFavor, which wraps case_id in a multipart
     * RequestBody; this side sends case_id as an int in the DELETE query. Sharing uses a third
     * shape, addCaseShare, which form-posts case_id as a String. The same case id therefore
     * travels as a part, an int query value or a string form field depending on the action.
     */
    @DELETE("/modi/case/favor/del")
    Call<BaseResult> delCaseFavor(@Query("case_id") int case_id);

    /**
     * @brief 分享精选
     * @param case_id:(String)
     */
    @FormUrlEncoded
    @POST("/modi/case/share/add")
    Call<BaseResult> addCaseShare(@Field("case_id") String case_id);
    /**
     * @brief 收藏/取消收藏视频
     * @param video_id:(int)
     */
    @Multipart
    @PUT("/modi/video/favor/add")
    Call<BaseResult> addVideoFavor(@Part("video_id") RequestBody video_id,
                                               @Part("video_type") RequestBody video_ad);
    /**
     * Sends both the video id and its type, as video_id and video_type query parameters; the Java
     * parameter is named video_ad, but only the annotation value reaches the wire. The values must
     * match those passed to addVideoFavor as RequestBody parts. For example, id 8 with type 2
     * produces ?video_id=8&video_type=2.
     */
    @DELETE("/modi/video/favor/del")
    Call<BaseResult> delVideoFavor(@Query("video_id") int video_id, @Query("video_type") int video_ad);

    /**
     * @brief 分享视频
     * @param video_id:(String)
     * @param video_type:(String)
     */
    @FormUrlEncoded
    @POST("/modi/video/share/add")
    Call<BaseResult> addVideoShare(@Field("video_id") String video_id, @Field("video_type") String video_type);
    /**
     * @brief 收藏/取消收藏文章
     * @param article_id:(int)
     */
    @Multipart
    @PUT("/modi/article/favor/add")
    Call<BaseResult> addArticleFavor(@Part("article_id") RequestBody article_id);

    /**
     * Reverses addArticleFavor by sending article_id as an int query value. The add side needs a
     * RequestBody part, and the matching share call addArticleShare takes the id as a String form
     * field, so callers convert the same id in three different ways.
     */
    @DELETE("/modi/article/favor/del")
    Call<BaseResult> delArticleFavor(@Query("article_id") int article_id);

    /**
     * @brief 分享文章
     * @param article_id:(String)
     */
    @FormUrlEncoded
    @POST("/modi/article/share/add")
    Call<BaseResult> addArticleShare(@Field("article_id") String article_id);

    /**
     * @brief 收藏/取消收藏定制
     * @param car_id:(int)
     */
    @Multipart
    @PUT("/modi/custom_car/favor/add")
    Call<BaseResult> addCustomCarFavor(@Part("car_id") RequestBody car_id);

    /**
     * Reverses addCustomCarFavor. Custom cars are addressed by car_id throughout, including their
     * comments, detail, share and order calls, so the same key name appears here in the query and
     * in the add call as a multipart part.
     */
    @DELETE("/modi/custom_car/favor/del")
    Call<BaseResult> delCustomCarFavor(@Query("car_id") int car_id);

    /**
     * @brief 分享定制
     * @param car_id:(String)
     */
    @FormUrlEncoded
    @POST("/modi/custom_car/share/add")
    Call<BaseResult> addCustomCarShare(@Field("car_id") String car_id);
    /**
     * @brief 收藏/取消收藏话题
     * @param topic_id:(int)
     */
    @Multipart
    @PUT("/modi/topic/favor/add")
    Call<BaseResult> addTopicFavor(@Part("topic_id") RequestBody topic_id);

    /**
     * Reverses addTopicFavor with topic_id in the DELETE query. The user's favorite topic list
     * comes back through getFavorTopicList, and another user's through getUserFavorTopicList, both
     * as pages of TopicItemObj.
     */
    @DELETE("/modi/topic/favor/del")
    Call<BaseResult> delTopicFavor(@Query("topic_id") int topic_id);

    /**
     * @brief 关注/取消关注用户
     * @param user_id:(int)
     */
    @Multipart
    @PUT("/modi/user/attention/add")
    Call<BaseResult> addUserAttention(@Part("user_id") RequestBody user_id);

    /**
     * Unfollows a user, the reverse of addUserAttention. Designers are handled differently:
     * followDesigner uses a single GET whose flag argument is sent along with designer_id, instead
     * of an add and delete pair.
     */
    @DELETE("/modi/user/attention/del")
    Call<BaseResult> delUserAttention(@Query("user_id") int user_id);

    /**
     * @brief 举报话题
     * @param topic_id:(int)
     */
    @GET("/modi/topic/report")
    Call<BaseResult> reportTopic(@Query("topic_id") int topic_id);

    /**
     * @brief 举报话题的评论
     * @param comment_id:(int)
     */
    @GET("/modi/topic_comment/report")
    Call<BaseResult> reportTopicComment(@Query("comment_id") int comment_id);



    /**
     * @brief 获取商城列表
     *
     */
    @GET("/modi/sale_list")
    Call<BaseListResult<SaleItemObj>> getSaleList(@Query("page") int page,
                                                  @Query("count") int count);

    /**
     * @brief 获取商城轮播
     *
     */
    @GET("/modi/sale_slider")
    Call<BaseListResult<SliderItemObj>> getSaleSlider();

    /**
     * @brief 获取商城详情
     * @param sale_id:(int)
     */
    @GET("/modi/sale/detail")
    Call<BaseStandardResult<SaleDetailObj>> getSaleDetail(@Query("sale_id") int sale_id);

    /**
     * @brief 改装项目列表
     * @param sale_id:(int)
     * @param class_id:(int)
     */
    @GET("/modi/sale/fitting_list")
    Call<BaseListResult<SaleFittingItemObj>> getSaleFittingList(@Query("sale_id") int sale_id,
                                                                 @Query("class_id") int class_id,
                                                                 @Query("page") int page, @Query("count") int count);

    /**
     * @brief 获取改装项目详情
     * @param fitting_id:(int)
     */
    @GET("/modi/fitting/detail")
    Call<BaseStandardResult<FittingDetailObj>> getFittingDetail(@Query("fitting_id") int fitting_id);

    /**
     * @brief 生成改装项目订单
     * @param fitting_id:(int)
     */
    @FormUrlEncoded
    @POST("https://trade.carmod.example/order/create1/modi_fitting")
    Call<BaseStandardResult<FittingOrderDetailObj>> createFittingOrder(@Field("fitting_id") int fitting_id,
                                                                        @Field("number") int number);

    /**
     * 测试地址
     * @param fitting_id
     * @param number
     */
    @FormUrlEncoded
    @POST("/order/create1/modi_fitting")
    Call<BaseStandardResult<FittingOrderDetailObj>> createFittingOrder_Debug(@Field("fitting_id") int fitting_id,
                                                                       @Field("number") int number);

    /**
     * @brief 预约改装
     * @param item_id:(int)
     * @param user_name:(String)
     * @param appoint_time:(String)
     */
    @GET("modi/user/appoint")
    Call<BaseResult> bookingFitting(@Query("item_id") int item_id,
                                    @Query("user_name") String user_name,
                                    @Query("appoint_time") String appoint_time,
                                    @Query("phone") String telephone,
                                    @Query("code") String code);

    /**
     * @brief 预约改装
     * @param item_id:(int)
     * @param user_name:(String)
     * @param appoint_time:(String)
     */
    @GET("modi/user/appoint")
    Call<BaseResult> bookingFitting(@Query("item_id") int item_id,
                                    @Query("user_name") String user_name,
                                    @Query("appoint_time") String appoint_time);

    /**
     * @brief 记录电话
     */
    @GET("modi/stat/tel")
    Call<BaseResult> callStat();



    /**
     * @brief 生成定制订单
     * @param car_id:(int)
     */
    @FormUrlEncoded
    @POST("https://trade.carmod.example/order/create1/custom_car")
    Call<BaseStandardResult<CustomCarOrderDetailObj>> createCustomCarOrder(@Field("car_id") int car_id,
                                                                            @Field("number") int number);

    /**
     * 测试地址
     * @param car_id
     */
    @FormUrlEncoded
    @POST("/order/create1/custom_car")
    Call<BaseStandardResult<CustomCarOrderDetailObj>> createCustomCarOrder_Debug(@Field("car_id") int car_id,
                                                                          @Field("number") int number);


    /**
     * @brief 获取定制订单列表
     * @param page:(int)
     * @param count:(int)
     */
    @GET("/modi/custom_car_order_list")
    Call<BaseListResult<CustomCarOrderDetailObj>> getCustomCarOrderList(@Query("page") int page,
                                                                         @Query("count") int count);

    /**
     * @brief 获取特定定制订单详情
     * @param order_id:(int)
     */
    @GET("/modi/custom_car_order/detail")
    Call<BaseStandardResult<CustomCarOrderDetailObj>> getCustomCarOrderDetail(@Query("order_id") int order_id);

    /**
     * @brief 获取改装订单列表
     * @param page:(int)
     * @param count:(int)
     */
    @GET("/modi/fitting_order_list")
    Call<BaseListResult<FittingOrderItemObj>> getFittingOrderList(@Query("order_state") int order_state,
                                                                  @Query("page") int page,
                                                                  @Query("count") int count);


    /**
     * @brief 获取特定改装订单详情
     * @param order_id:(int)
     */
    @GET("/modi/fitting_order/detail")
    Call<BaseStandardResult<FittingOrderDetailObj>> getFittingOrderDetail(@Query("order_id") int order_id);

    /**
     * @brief 设置改装订单状态
     * @param order_id:(int)
     */
    @FormUrlEncoded
    @POST("/modi/fitting_order/state")
    Call<BaseResult> setFittingOrderState(@Field("order_id") int order_id,
                                          @Field("state") int state);
    /**
     * @brief 改装订单退款
     * @param order_id:(int)
     */
    @FormUrlEncoded
    @POST("https://trade.carmod.example/order/refund/modi_fitting")
    Call<BaseResult> refundFittingOrder(@Field("order_id") int order_id, @Field("refund_num") int refund_num, @Field("remark") String remark);

    /**
     * 测试地址
     * @param order_id
     */
    @FormUrlEncoded
    @POST("/order/refund/modi_fitting")
    Call<BaseResult> refundFittingOrder_Debug(@Field("order_id") int order_id, @Field("refund_num") int refund_num, @Field("remark") String remark);
    /**
     * @brief 上传图片
     */
    @POST("http://img.carmod.example/upload")
    Call<UploadImageItemResult> uploadImage(@Body RequestBody body);


    /**
     * @brief 删除订单
     * @param order_id:(String)
     */
    @FormUrlEncoded
    @POST("modi/order/del")
    Call<BaseResult> deleteMyOrder(@Field("order_id") String order_id);

    /**
     * @brief 新增发帖
     * @param content:(String)
     */
    @FormUrlEncoded
    @POST("/modi/topic/put")
    Call<BaseResult> newTopic(@Field("content") String content);

    /**
     * 新增话题
     * @param content
     * @param pic_list
     */
    @FormUrlEncoded
    @POST("/modi/topic/put")
    Call<BaseResult> newTopic(@Field("content") String content, @Field("pic_list") String pic_list);


    /**
     * @brief 订单退款
     * @param order_id:(int)
     * @param voucher_code_id:(String)
     */
    @FormUrlEncoded
    @POST("https://trade.carmod.example/order/refund/modi_voucher")
    Call<BaseResult> orderRefund(@Field("order_id") int order_id,
                            @Field("voucher_code_id") String voucher_code_id);
    /**
     * @brief 生成案例订单
     * @param voucher_id:(int)
     */
    @FormUrlEncoded
    @POST("https://trade.carmod.example/order/create1/modi_voucher")
    Call<OrderCreateResult> orderCreate(@Field("good_id") int voucher_id,
                                        @Field("number") int number,
                                        @Field("phone") String phone,
                                        @Field("code") String code);

    /**
     * @brief 生成案例订单
     * @param voucher_id:(int)
     */
    @FormUrlEncoded
    @POST("https://trade.carmod.example/order/create1/modi_voucher")
    Call<OrderCreateResult> orderCreate(@Field("good_id") int voucher_id,
                                        @Field("number") int number);

    /**
     * @brief 查询订单支付
     * @param order_id: (int)
     * @param pay_type: (int)
     */
    @GET("https://trade.carmod.example/order/pay")
    Call<OrderPayInfoResult> orderPayInfo(@Query("order_id") int order_id,
                                          @Query("pay_type") int pay_type);

    /**
     * @brief 优惠券星级评论
     * @param voucher_id:(int)
     * @param score:(int)
     * @param content:(String)
     * @param pictures:(String)
     */
    @FormUrlEncoded
    @POST("modi/voucher_comment/put")
    Call<BaseResult> caseVoucherCommnet(@Field("voucher_id") int voucher_id, @Field("score") int score,
                                        @Field("content") String content, @Field("pictures") String pictures);

    /**
     * @brief 优惠券星级评论, 返回新评论的id
     */
    @FormUrlEncoded
    @POST("modi/voucher_comment/put")
    Call<NewCommentResult> commentOnVoucher(@Field("voucher_id") int voucher_id, @Field("score") int score,
                                            @Field("content") String content, @Field("pictures") String pictures);
    /**
     * @brief 案例图片星级评论
     * @param picture_id:(int)
     * @param score:(int)
     * @param content:(String)
     * @param pictures:(String)
     */
    @FormUrlEncoded
    @POST("modi/picture_comment/put")
    Call<BaseResult> casePictureCommnet(@Field("picture_id") int voucher_id, @Field("score") int score,
                                      @Field("content") String content, @Field("pictures") String pictures);

    /**
     * @brief 获取我的优惠券列表
     * @param page:(int)
     * @param count:(int)
     */
    @GET("modi/voucher/my_list")
    Call<MyCouponListResult> getMyCouponList(@Query("page") int page, @Query("count") int count);

    /**
     * @brief 获取作品评论
     * @param voucher_id:(int)
     * @param page:(int)
     * @param count:(int)
     */
    @GET("modi/voucher_comment/get")
    Call<CaseCommnetResult> getCaseCommnetList(@Query("page") int page,
                                          @Query("count") int count,
                                          @Query("voucher_id") int voucher_id);


    /**
     * @brief 获取订单列表
     * @param state:(int)
     * @param page:(int)
     * @param count:(int)
     */
    @GET("modi/order/my_list")
    Call<MyOrderListResult> getMyOrderList(@Query("page") int page,
                                             @Query("count") int count,
                                             @Query("state") int state);
    /**
     * @brief 获取牛人详情
     * @param nr_id:(int)
     */
    @GET("modi/nr/detail")
    Call<BaseStandardResult<Designer>> getDesigner(@Query("nr_id") int nr_id);

    /**
     * @brief 获取用户详情
     * @param user_id:(int)
     */
    @GET("modi/user/detail")
    Call<BaseStandardResult<UserInfo>> getUser(@Query("user_id") int user_id);

    /**
     * @brief 关注牛人
     * @param designer_id:(int)
     * @param flag:(int)
     */
    @GET("modi/designer/attention")
    Call<BaseResult> followDesigner(@Query("designer_id") int designer_id,
                                 @Query("flag") int flag);
    /**
     * @brief 获取指定牛人的案例列表
     * @param page:(int)
     * @param count:(int)
     * @param designer_id:(int)
     */
    @GET("modi/nr/case_list")
    Call<BaseListResult<CaseItemObj>> getDesignerCaseList(@Query("page") int page,
                                                 @Query("count") int count,
                                                 @Query("nr_id") int designer_id);


    /**
     * @brief 问一问请求
     * @param user_name:(String)
     * @param city:(String)
     * @param budget:(String)
     * @param description:(String)
     * @param case_id:(int)
     */
    @FormUrlEncoded
    @POST("/modi/user/consult")
    Call<BaseResult> consultOther(@Field("user_name") String user_name,
                                    @Field("city") String city,
                                    @Field("budget") String budget,
                                    @Field("description") String description,
                                    @Field("case_id") int case_id,
                                  @Field("phone") String phone,
                                  @Field("code") String code);

    /**
     * @brief 问 定制咨询请求
     * @param user_name:(String)
     * @param description:(String)
     * @param case_id:(Integer)
     */
    @FormUrlEncoded
    @POST("/modi/user/customcar_consult")
    Call<BaseResult> consultCC(@Field("case_id") int case_id,
                               @Field("user_name") String user_name,
                               @Field("description") String description,
                               @Field("phone") String phone);

    /**
     * @brief 问一问请求
     * @param user_name:(String)
     * @param city:(String)
     * @param budget:(String)
     * @param description:(String)
     * @param case_id:(int)
     */
    @FormUrlEncoded
    @POST("/modi/user/consult")
    Call<BaseResult> consultOwn(@Field("user_name") String user_name,
                                 @Field("city") String city,
                                 @Field("budget") String budget,
                                 @Field("description") String description,
                                 @Field("case_id") int case_id);




    /**
     * Form-posts a comment on a designer. The Java argument comment is sent under the key content,
     * alongside designer_id and an int score. Like getDesignerCommentList, which reads these
     * comments back page by page, the path has no leading slash. Retrofit resolves such paths
     * relative to the base URL's own path, while a leading slash resolves from the host root. The
     * two styles used in this interface therefore reach the same place only when the base URL has
     * no path of its own.
     */
    @FormUrlEncoded
    @POST("modi/designer_comment/put")
    Call<BaseResult> designerComment(@Field("designer_id") int designer_id,
                                     @Field("content") String comment,
                                     @Field("score") int score);

    /**
     * @brief 获取指定牛人的评论列表
     */
    @GET("modi/designer_comment/get")
    Call<DesignerCommentListResult> getDesignerCommentList(@Query("page") int page,
                                                           @Query("count") int count,
                                                           @Query("designer_id") int designer_id);

    /**
     * @brief 获取指定牛人的品牌列表
     */
    @GET("modi/designer/brand")
    Call<BrandListResult> getBrandList(@Query("designer_id") int designer_id);


    /**
     * @brief 获取改装方式的列表
     */
    @GET("modi/case_class")
    Call<CaseClassResult> getCaseClass();

    /**
     * @brief 获取牛人列表
     */
    @GET("modi/nr_list")
    Call<BaseListResult<Designer>> getDesignerList(@Query("page") int page,
                                                   @Query("count") int count);


    /**
     * @brief 反馈
     */
    @FormUrlEncoded
    @POST("modi/feedback")
    Call<BaseResult> feedBack(@Field("content") String content, @Field("contact") String contact);

    /**
     * @brief 获取消息中心列表
     */
    @GET("modi/message")
    Call<MyMessageResult> getMyMessageList(@Query("page") int page, @Query("count") int count);

    /**
     * @brief 获取商户的案例列表
     * @param biz_id:(int)
     */
    @GET("modi/biz_cases")
    Call<BizCaseListResult> getBizCaseList(@Query("biz_id") int designer_id,
                                                @Query("page") int page, @Query("count") int count);


    /**
     * @brief 更新用户信息
     * @param title:(String)
     */
    @FormUrlEncoded
    @POST("modi/user_info/update")
    Call<BaseResult> updateUserInfoTitle(@Field("title") String title);

    /**
     * @brief 更新用户信息
     * @param summary:(String)
     */
    @FormUrlEncoded
    @POST("modi/user_info/update")
    Call<BaseResult> updateUserInfoSummary(@Field("summary") String summary);


    /**
     * @brief 更新用户信息
     * @param user_name:(String)
     */
    @FormUrlEncoded
    @POST("modi/user_info/update")
    Call<BaseResult> updateUserInfoName(@Field("user_name") String user_name);

    /**
     * @brief 更新用户信息
     * @param car_id:(int)
     */
    @FormUrlEncoded
    @POST("modi/user_info/update")
    Call<BaseResult> updateUserInfoCarId(@Field("car_id") int car_id);


    /**
     * @brief 更新用户信息
     * @param avatar:(String)
     */
    @FormUrlEncoded
    @POST("modi/user_info/update")
    Call<BaseResult> updateUserInfoAvatar(@Field("avatar") String avatar);

    @POST("modi/user_info/update")
    Call<BaseResult> updateUserInfo(@Body RequestBody params);

    /**
     * @brief 更新用户信息
     * @param phone:(String)
     * @param code:(String)
     */
    @FormUrlEncoded
    @POST("modi/user_info/update")
    Call<BaseResult> updateUserInfoPhone(@Field("phone") String phone, @Field("code") String code);


    /**
     * @brief 获取用户地址列表
     */
    @GET("https://user.carmod.example/delivery_address/list")
    Call<BaseListResult<AddrObj>> getUserDeliveryAddr();

    /**
     * Relative-path twin of getUserDeliveryAddr, with the same path and list of AddrObj, but sent
     * to the host of the configured base URL rather than the absolute user host. Callers choose
     * between the pair themselves; nothing in the interface switches between them.
     */
    @GET("/delivery_address/list")
    Call<BaseListResult<AddrObj>> getUserDeliveryAddr_Debug();

    /**
     * @brief 添加地址
     * @param province:(String)
     * @param city:(String)
     * @param address:(String)
     * @param name:(String)
     * @param phone:(String)
     * @param postCode:(String)
     */
    @FormUrlEncoded
    @POST("https://user.carmod.example/delivery_address/add")
    Call<BaseResult> addDeliveryAddr(@Field("name") String name, @Field("province") String province,
                                    @Field("city") String city, @Field("address") String address,
                                    @Field("phone") String phone, @Field("post_code") String postCode);

    /**
     * Relative twin of addDeliveryAddr with the same form keys: name, province, city, address,
     * phone and post_code, the last taken from the Java parameter postCode. A null argument is
     * left out of the form instead of being sent empty, so passing null for postCode posts a form
     * without post_code.
     */
    @FormUrlEncoded
    @POST("/delivery_address/add")
    Call<BaseResult> addDeliveryAddr_Debug(@Field("name") String name, @Field("province") String province,
                                     @Field("city") String city, @Field("address") String address,
                                     @Field("phone") String phone, @Field("post_code") String postCode);
    /**
     * @brief 删除地址
     * @param addr_id:(int)
     */
    @DELETE("https://user.carmod.example/delivery_address/del")
    Call<BaseResult> delDeliveryAddr(@Query("addr_id") int addr_id);

    /**
     * Relative twin of delDeliveryAddr: a DELETE with the address id in the query, so address 3
     * becomes ?addr_id=3, sent to the configured base host instead of the absolute one.
     */
    @DELETE("/delivery_address/del")
    Call<BaseResult> delDeliveryAddr_Debug(@Query("addr_id") int addr_id);
    /**
     * @brief 修改地址
     * @param addr_id:(int)
     * @param province:(String)
     * @param city:(String)
     * @param address:(String)
     * @param name:(String)
     * @param phone:(String)
     * @param postCode:(String)
     */
    @FormUrlEncoded
    @POST("https://user.carmod.example/delivery_address/update")
    Call<BaseResult> modDeliveryAddr(@Field("addr_id") int addr_id,
                                     @Field("name") String name, @Field("province") String province,
                                     @Field("city") String city, @Field("address") String address,
                                     @Field("phone") String phone, @Field("post_code") String postCode);

    /**
     * Relative twin of modDeliveryAddr. The same update path also receives the two-field form from
     * setDefaultDeliveryAddr, so it gets either seven keys from this pair or only addr_id and
     * is_default from that one. What changes is decided by which fields the server finds in the
     * form. Any null argument here drops its key from the form.
     */
    @FormUrlEncoded
    @POST("/delivery_address/update")
    Call<BaseResult> modDeliveryAddr_Debug(@Field("addr_id") int addr_id,
                                     @Field("name") String name, @Field("province") String province,
                                     @Field("city") String city, @Field("address") String address,
                                     @Field("phone") String phone, @Field("post_code") String postCode);

    /**
     * @brief 更改订单地址
     * @param order_id:(int)
     * @param name:(String)
     * @param phone:(String)
     * @param address:(String)
     * @param province:(String)
     * @param city:(String)
     */
    @FormUrlEncoded
    @POST("https://trade.carmod.example/order/update")
    Call<BaseResult> updateOrderAddr(@Field("order_id") int order_id,
                                     @Field("name") String name,
                                     @Field("phone") String phone,
                                     @Field("address") String address,
                                     @Field("province") String province,
                                     @Field("city") String city);

    /**
     * Relative twin of updateOrderAddr, posting order_id with name, phone, address, province and
     * city. Unlike the delivery-address methods it has no post_code field, and its argument order
     * differs from addDeliveryAddr, which takes province and city before address and phone.
     * Arguments moved from one call to the other must therefore be reordered to land under the
     * right keys.
     */
    @FormUrlEncoded
    @POST("/order/update")
    Call<BaseResult> updateOrderAddr_Debug(@Field("order_id") int order_id,
                                     @Field("name") String name,
                                     @Field("phone") String phone,
                                     @Field("address") String address,
                                     @Field("province") String province,
                                     @Field("city") String city);

    /**
     * @brief 设置默认地址
     * @param addr_id:(int)
     * @param is_default:(int)
     */
    @FormUrlEncoded
    @POST("https://user.carmod.example/delivery_address/update")
    Call<BaseResult> setDefaultDeliveryAddr(@Field("addr_id") int addr_id,
                                            @Field("is_default") int is_default);

    /**
     * Relative twin of setDefaultDeliveryAddr, posting addr_id and is_default to the shared update
     * path. Both are primitive ints and always sent; for example, address 3 gives the form
     * addr_id=3&is_default=1.
     */
    @FormUrlEncoded
    @POST("/delivery_address/update")
    Call<BaseResult> setDefaultDeliveryAddr_Debug(@Field("addr_id") int addr_id,
                                            @Field("is_default") int is_default);

    /**
     * Pages through activities with page and count as query parameters, for example
     * page=1&count=20. It returns its own ActivityListResult rather than the generic
     * BaseListResult most list calls use, so the items and any paging data are read from that
     * type.
     */
    @GET("modi/activity/get")
    Call<ActivityListResult> getActivityList(@Query("page") int page,@Query("count") int count);
}
