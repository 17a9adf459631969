/*
 * Declares the HTTP contract between the app and its backend: each method names one server action
 * in the `s` query parameter of its `@POST` path. Each method sends the caller's map as a
 * form-encoded body. Retrofit turns the annotations into the actual requests, so the path, the
 * annotations and the declared return type are the whole contract; the interface holds no state
 * and needs no call order. All calls but two return an RxJava Observable that sends its request
 * when subscribed. The two streaming `@GET` downloads return a Call. Several actions are declared
 * more than once with different result types, and the result type decides how the same body is
 * decoded.
 */
package com.dratelor.doushu.api;

import com.dratelor.doushu.entity.AddGoodsCategoryInfo;
import com.dratelor.doushu.entity.AddStickerInfo;
import com.dratelor.doushu.entity.GoodsDetailInfo;
import com.dratelor.doushu.entity.OpenRedPacketBean;
import com.dratelor.doushu.entity.RoomGoodsInfo;
import com.dratelor.doushu.entity.bottle.BottleDetailBean;
import com.dratelor.doushu.entity.bottle.PickBottleBean;
import com.dratelor.doushu.entity.bottle.PickBottleListBean;
import com.dratelor.doushu.entity.bottle.ReplyBottleBean;
import com.dratelor.doushu.entity.bottle.SendBottleListBean;
import com.dratelor.doushu.entity.bottle.UserPickLimitBean;
import com.dratelor.doushu.entity.response.AccountListBean;
import com.dratelor.doushu.entity.response.ActivityConnectVoice;
import com.dratelor.doushu.entity.response.AddAccountBean;
import com.dratelor.doushu.entity.response.AddComment;
import com.dratelor.doushu.entity.response.AliPayResponse;
import com.dratelor.doushu.entity.response.AllSearchResponse;
import com.dratelor.doushu.entity.response.AnchorImpressionBean;
import com.dratelor.doushu.entity.response.AnonymousListInfo;
import com.dratelor.doushu.entity.response.AppUpdateBean;
import com.dratelor.doushu.entity.response.ApplyConnectVoice;
import com.dratelor.doushu.entity.response.AuthorInfo;
import com.dratelor.doushu.entity.response.BeanCommentResponse;
import com.dratelor.doushu.entity.response.BeanIncomeResponse;
import com.dratelor.doushu.entity.response.BeanRankResponse;
import com.dratelor.doushu.entity.response.BindPhoneResponse;
import com.dratelor.doushu.entity.response.BindThirdResponse;
import com.dratelor.doushu.entity.response.BottleChatInfo;
import com.dratelor.doushu.entity.response.BuyRecordResponse;
import com.dratelor.doushu.entity.response.BuyVipResponse;
import com.dratelor.doushu.entity.response.CashAccountResponse;
import com.dratelor.doushu.entity.response.CashRecodResponse;
import com.dratelor.doushu.entity.response.CashResponse;
import com.dratelor.doushu.entity.response.CategoryListBean;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.ChatHotWordsInfo;
import com.dratelor.doushu.entity.response.CheckUserCancelInfo;
import com.dratelor.doushu.entity.response.ChooseMusicBannerResponse;
import com.dratelor.doushu.entity.response.CityChooseResponse;
import com.dratelor.doushu.entity.response.CloseTimeLockBean;
import com.dratelor.doushu.entity.response.CommandListBean;
import com.dratelor.doushu.entity.response.CommandMenuBean;
import com.dratelor.doushu.entity.response.CommentListResponse;
import com.dratelor.doushu.entity.response.ConsumerDetails;
import com.dratelor.doushu.entity.response.ContactFindFriendResponse;
import com.dratelor.doushu.entity.response.CountryListResponse;
import com.dratelor.doushu.entity.response.DoUserCancelInfo;
import com.dratelor.doushu.entity.response.FansResponse;
import com.dratelor.doushu.entity.response.FlowAccountBean;
import com.dratelor.doushu.entity.response.FollowDynamicsInfo;
import com.dratelor.doushu.entity.response.FollowResponse;
import com.dratelor.doushu.entity.response.GiftNumConfigBean;
import com.dratelor.doushu.entity.response.GiftResourcesBean;
import com.dratelor.doushu.entity.response.GoodLikeResponse;
import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.dratelor.doushu.entity.response.HonorableCarBean;
import com.dratelor.doushu.entity.response.HotLiveListInfo;
import com.dratelor.doushu.entity.response.HotSearchHotRankListResponse;
import com.dratelor.doushu.entity.response.HotSearchUserRankListResponse;
import com.dratelor.doushu.entity.response.InitAppResponse;
import com.dratelor.doushu.entity.response.InviteFriendListResponse;
import com.dratelor.doushu.entity.response.InviteFriendResponse;
import com.dratelor.doushu.entity.response.JuvenileprotectionSetPwdBean;
import com.dratelor.doushu.entity.response.LiveAppendInfo;
import com.dratelor.doushu.entity.response.LiveNewLeadResponse;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.entity.response.MessageResponse;
import com.dratelor.doushu.entity.response.MicSeatApplyListInfo;
import com.dratelor.doushu.entity.response.MilletFlowLogInfo;
import com.dratelor.doushu.entity.response.MusicMoreResponse;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.entity.response.MyBeanResponse;
import com.dratelor.doushu.entity.response.MyCodeResponse;
import com.dratelor.doushu.entity.response.MyFollowResponse;
import com.dratelor.doushu.entity.response.MyHonorableCarResponse;
import com.dratelor.doushu.entity.response.MyHonorableResponse;
import com.dratelor.doushu.entity.response.NavTreeResponse;
import com.dratelor.doushu.entity.response.NewGiftDialogResponse;
import com.dratelor.doushu.entity.response.NewlywedsNoticesResponse;
import com.dratelor.doushu.entity.response.NobilityPlaceOrderResponse;
import com.dratelor.doushu.entity.response.NobleDetailsResponse;
import com.dratelor.doushu.entity.response.NobleNameResponse;
import com.dratelor.doushu.entity.response.NobleOrderListResponse;
import com.dratelor.doushu.entity.response.NotifyResponse;
import com.dratelor.doushu.entity.response.PayByNobilityLogResponse;
import com.dratelor.doushu.entity.response.PaymentOrderNoResponse;
import com.dratelor.doushu.entity.response.PkParams;
import com.dratelor.doushu.entity.response.QcludSign;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.entity.response.QrCodeSloganResponse;
import com.dratelor.doushu.entity.response.RecentlyNoticeDetailResponse;
import com.dratelor.doushu.entity.response.RecentlyNoticeResponse;
import com.dratelor.doushu.entity.response.RechargeResponse;
import com.dratelor.doushu.entity.response.RecommendListResponse;
import com.dratelor.doushu.entity.response.RecommendMusicResponse;
import com.dratelor.doushu.entity.response.RedPacketDetailBean;
import com.dratelor.doushu.entity.response.RedPacketRecordBean;
import com.dratelor.doushu.entity.response.RedPacketStatisticBean;
import com.dratelor.doushu.entity.response.RefreshTokenBean;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.RewardMineBean;
import com.dratelor.doushu.entity.response.RewardRankResponse;
import com.dratelor.doushu.entity.response.RewardResponse;
import com.dratelor.doushu.entity.response.RongcloudTokenInfo;
import com.dratelor.doushu.entity.response.RongcloudUserInfo;
import com.dratelor.doushu.entity.response.RoomPresetBackgroundInfo;
import com.dratelor.doushu.entity.response.SealRtokenResponse;
import com.dratelor.doushu.entity.response.SearchHomeResponse;
import com.dratelor.doushu.entity.response.SearchUser;
import com.dratelor.doushu.entity.response.SendRedPacketBean;
import com.dratelor.doushu.entity.response.ShareResponse;
import com.dratelor.doushu.entity.response.SloganResponse;
import com.dratelor.doushu.entity.response.StickerListBean;
import com.dratelor.doushu.entity.response.StoreCategoryListBean;
import com.dratelor.doushu.entity.response.StoreGoodsListInfo;
import com.dratelor.doushu.entity.response.StoreSearchGoodsBean;
import com.dratelor.doushu.entity.response.TimeListBean;
import com.dratelor.doushu.entity.response.TreasuerGift;
import com.dratelor.doushu.entity.response.UnreadTotalBean;
import com.dratelor.doushu.entity.response.UseLastWishInfo;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.entity.response.UserAlbumBean;
import com.dratelor.doushu.entity.response.UserGoodsInfo;
import com.dratelor.doushu.entity.response.UserSearchResponse;
import com.dratelor.doushu.entity.response.VideoComment;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.VideoLocation;
import com.dratelor.doushu.entity.response.VipCenterResponse;
import com.dratelor.doushu.entity.response.WitchdrawCashResponse;
import com.dratelor.doushu.entity.response.WshListInfo;
import com.dratelor.doushu.entity.response.WxPayResponse;
import com.dratelor.doushu.entity.response.bean.AckLive;
import com.dratelor.doushu.entity.response.bean.BlacklistBean;
import com.dratelor.doushu.entity.response.bean.ClientLiveIncomeBean;
import com.dratelor.doushu.entity.response.bean.CloseRoomBean;
import com.dratelor.doushu.entity.response.bean.CollectionBean;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.entity.response.bean.FriendBean;
import com.dratelor.doushu.entity.response.bean.FriendsBean;
import com.dratelor.doushu.entity.response.bean.GiftVideoBean;
import com.dratelor.doushu.entity.response.bean.GuardListBean;
import com.dratelor.doushu.entity.response.bean.HeroesRankBean;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.entity.response.bean.InterestindexBean;
import com.dratelor.doushu.entity.response.bean.JoinAgainAck;
import com.dratelor.doushu.entity.response.bean.LiveBannerBean;
import com.dratelor.doushu.entity.response.bean.LiveChannelBean;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.entity.response.bean.LiveHotPkBean;
import com.dratelor.doushu.entity.response.bean.LiveIncomeBean;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.entity.response.bean.LiveUserPopBeanV2;
import com.dratelor.doushu.entity.response.bean.ManageListBean;
import com.dratelor.doushu.entity.response.bean.NextRenickTimeBean;
import com.dratelor.doushu.entity.response.bean.OnlineAudienceBean;
import com.dratelor.doushu.entity.response.bean.OnlineUpgrade;
import com.dratelor.doushu.entity.response.bean.SendResultBean;
import com.dratelor.doushu.entity.response.bean.TopicBean;
import com.dratelor.doushu.entity.response.bean.TopicByVideoBean;
import com.dratelor.doushu.entity.response.bean.TopicCollectBean;
import com.dratelor.doushu.entity.response.bean.UserDynamicBean;
import com.dratelor.doushu.entity.response.bean.VerifyRoomBean;
import com.faceunity.entity.ResourceListResponse;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every map-taking method sends each entry as an `application/x-www-form-urlencoded` field: the
 * key is the field name and the value is its string form. Retrofit rejects a null map, a null key
 * or a null value with `IllegalArgumentException`. The query part of each path is fixed per
 * method, so the map only fills the body; any id, page or filter the server needs has to travel as
 * a map entry.
 */
public interface Api {

    /**
     * Posts to the `Activity.entry` action with whatever fields the caller puts in the map. The
     * raw `BaseResponse` return binds no type to the payload, so callers can rely only on what
     * `BaseResponse` itself declares.
     */
    @FormUrlEncoded
    @POST("/?s=Activity.entry")
    Observable<BaseResponse> entry520pk(@FieldMap Map<String, Object> map);

    /**
     * 首页视频列表
     */
    @FormUrlEncoded
    @POST("/?s=Home.appHome&api_v=v2")
    Observable<BaseResponse<List<VideoInfo>>> apphome(@FieldMap Map<String, Object> map);

    // 场控操作
    /**
     * 添加禁言
     */
    @FormUrlEncoded
    @POST("/?s=Room.shutSpeak")
    Observable<BaseResponse<LiveSetBean>> shutUp(@FieldMap Map<String, Object> map);

    /**
     * 踢人
     */
    @FormUrlEncoded
    @POST("/?s=Room.kicking")
    Observable<BaseResponse<LiveSetBean>> kicking(@FieldMap Map<String, Object> map);

    /**
     * 场控管理
     */
    @FormUrlEncoded
    @POST("/?s=Room.manageSwitch")
    Observable<BaseResponse<LiveSetBean>> manageSwitch(@FieldMap Map<String, Object> map);

    /**
     * 版本更新
     */
    @FormUrlEncoded
    @POST("/?s=Packages.getLastPackage")
    Observable<AppUpdateBean> getLastPackage2(@FieldMap Map<String, Object> map);

    /**
     * 房间进入权限验证
     */
    @FormUrlEncoded
    @POST("/?s=Room.verifyRoom")
    Observable<BaseResponse<VerifyRoomBean>> getVerifyRoom(@FieldMap Map<String, Object> map);

    /**
     * 获取预设背景
     */
    @FormUrlEncoded
    @POST("?s=Room.getRoomPresetBackground")
    Observable<RoomPresetBackgroundInfo> getRoomPresetBackground(@FieldMap Map<String, Object> map);

    /**
     * 点赞和取消点赞
     */
    @FormUrlEncoded
    @POST("/?s=Video.support")
    Observable<BaseResponse<GoodLikeResponse>> support(@FieldMap Map<String, Object> map);

    /**
     * 场控列表
     */
    @FormUrlEncoded
    @POST("/?s=Room.manageList")
    Observable<BaseResponse<List<ManageListBean>>> manageList(@FieldMap Map<String, Object> map);

    /**
     * 介绍
     */
    @FormUrlEncoded
    @POST("/?s=Room.impression&api_v=v2")
    Observable<AnchorImpressionBean> impression(@FieldMap Map<String, Object> map);

    /**
     * 保存介绍
     */
    @FormUrlEncoded
    @POST("/?s=Room.saveImpression&api_v=v2")
    Observable<BaseResponse> saveImpression(@FieldMap Map<String, Object> map);

    /**
     * 点赞评论
     */
    @FormUrlEncoded
    @POST("/?s=Comment.like")
    Observable<BaseResponse<ChangeState>> zanComment(@FieldMap Map<String, Object> map);



    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/?s=Comment.delete")
    Observable<BaseResponse<ChangeState>> comment_delete(@FieldMap Map<String, Object> map);

    /**
     * 提交举报
     */
    @FormUrlEncoded
    @POST("/?s=Feedback.complaint")
    Observable<BaseResponse> report(@FieldMap Map<String, Object> map);

    /**
     * 首页优先推荐(精选)
     */
    @FormUrlEncoded
    @POST("?s=Room.recommend")
    Observable<BaseResponse<List<HotLiveListBean>>> getRecommendData(@FieldMap Map<String, Object> map);

    /**
     * 最热
     */
    @FormUrlEncoded
    @POST("/?s=Room.liveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> liveList(@FieldMap Map<String, Object> map);


    /**
     * Fetches one `UserDynamicBean`, not a list, wrapped in `BaseResponse`. The leading slash
     * makes Retrofit resolve the path against the host root and drop any path in the base URL.
     * Paths here without the slash, such as the ones behind `getRecommendData` and
     * `getRoomPresetBackground`, resolve relative to the base URL instead.
     */
    @FormUrlEncoded
    @POST("/?s=User.getUserDynamic")
    Observable<BaseResponse<UserDynamicBean>> getUserDynamic(@FieldMap Map<String, Object> map);

    /**
     * Unlike the `BaseResponse`-wrapped calls, `GiftNumConfigBean` is decoded from the entire
     * response body. The bean itself therefore has to model whatever envelope the server sends.
     * Wrapping it in `BaseResponse<...>` would change how every field is parsed.
     */
    @FormUrlEncoded
    @POST("/?s=Wish.getGiftNumConfig")
    Observable<GiftNumConfigBean> getGiftNumConfig(@FieldMap Map<String, Object> map);

    /**
     * 资源列表
     */
    @FormUrlEncoded
    @POST("/?s=Gift.getGiftResources")
    Observable<GiftResourcesBean> getGiftResources(@FieldMap Map<String, Object> map);

    /**
     * 分享结果
     */
    @FormUrlEncoded
    @POST("/?s=Share.shareResult")
    Observable<BaseResponse> shareResult2(@FieldMap Map<String, Object> map);

    /**
     * 分享结果
     */
    @FormUrlEncoded
    @POST("/?s=Share.shareResult")
    Observable<BaseResponse<NextRenickTimeBean>> shareResult(@FieldMap Map<String, Object> map);

    /**
     * 关注的直播列表
     */
    @FormUrlEncoded
    @POST("/?s=Room.followLiveList")
    Observable<BaseResponse<List<HotLiveListBean>>> getFollowLiveList(@FieldMap Map<String, Object> map);

    /**
     * 搜索列表
     */
    @FormUrlEncoded
    @POST("/?s=Search.rankList")
    Observable<BaseResponse<List<HotSearchHotRankListResponse>>> hotSearchRankList(@FieldMap Map<String, Object> map);

    /**
     * 用户搜索榜
     */
    @FormUrlEncoded
    @POST("/?s=Search.rankList")
    Observable<BaseResponse<List<HotSearchUserRankListResponse>>> userSearchrankList(@FieldMap Map<String, Object> map);

    /**
     * 视频搜索榜
     */
    @FormUrlEncoded
    @POST("/?s=Search.rankList")
    Observable<BaseResponse<List<VideoInfo>>> videoSearchrankList(@FieldMap Map<String, Object> map);

    /**
     * 评论接口
     */
    @FormUrlEncoded
    @POST("/?s=Comment.comment")
    Observable<BaseResponse<AddComment>> submitComment(@FieldMap Map<String, Object> map);

    /**
     * 评论列表
     */
    @FormUrlEncoded
    @POST("/?s=Comment.commentList")
    Observable<BaseResponse<List<VideoComment>>> getCommentList(@FieldMap Map<String, Object> map);

    /**
     * 子评论列表
     */
    @FormUrlEncoded
    @POST("/?s=Comment.subCommentList")
    Observable<BaseResponse<List<VideoComment>>> subCommentList(@FieldMap Map<String, Object> map);

    /**
     * 子评论列表
     */
    @FormUrlEncoded
    @POST("/?s=Comment.getSubCommentList")
    Observable<BaseResponse<List<VideoComment>>> getSubCommentList(@FieldMap Map<String, Object> map);

    /**
     * 修改房间信息
     */
    @FormUrlEncoded
    @POST("?s=Room.changeRoomInfo")
    Observable<BaseResponse> changeRoomInfo(@FieldMap Map<String, Object> map);

    /**
     * 默认PK参数
     */
    @FormUrlEncoded
    @POST("/?s=Pk.defaultPkOption")
    Observable<BaseResponse<PkParams>> defaultPkOption(@FieldMap Map<String, Object> map);

    /**
     * 创建房间
     */
    @FormUrlEncoded
    @POST("/api/public/?s=Room.makeRoom")
    Observable<BaseResponse<CreateRoomBean>> createRoom(@FieldMap Map<String, Object> map);

    /**
     * 进入房间
     */
    @FormUrlEncoded
    @POST("/?s=Room.enterRoom")
    Observable<BaseResponse<EnterRoomBean>> getEnterRoom(@FieldMap Map<String, Object> map);

    /**
     * 关闭房间
     */
    @FormUrlEncoded
    @POST("/?s=Room.closeRoom")
    Observable<BaseResponse<List<CloseRoomBean>>> getCloseRoom(@FieldMap Map<String, Object> map);

    /**
     * 直播间附加信息
     */
    @FormUrlEncoded
    @POST("/?s=Room.getLiveAppendInfo")
    Observable<LiveAppendInfo> getLiveAppendInfo(@FieldMap Map<String, Object> map);

    /**
     * 直播收益
     */
    @FormUrlEncoded
    @POST("/?s=Room.liveIncome")
    Observable<BaseResponse<LiveIncomeBean>> getLiveIncome(@FieldMap Map<String, Object> map);

    /**
     * Sits beside `getLiveIncome` but calls the separate `Room.clientLiveIncome` action and
     * decodes into `ClientLiveIncomeBean`. The two methods are not interchangeable, because each
     * bean is bound to its own action's response shape.
     */
    @FormUrlEncoded
    @POST("/?s=Room.clientLiveIncome")
    Observable<BaseResponse<ClientLiveIncomeBean>> clientLiveIncome(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Room.livepaa` and returns a raw `BaseResponse`, so the result has no typed payload
     * and the outcome is only what the envelope reports. As with every Observable here, nothing is
     * sent until subscription, and each new subscription sends the request again.
     */
    @FormUrlEncoded
    @POST("/?s=Room.livepaa")
    Observable<BaseResponse> livepaa(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Room.recommendAnchorOnHot` and hands back only the envelope. Values put in the map
     * are written as their string forms in the form body, so a non-string value arrives at the
     * server as its text rendering.
     */
    @FormUrlEncoded
    @POST("/?s=Room.recommendAnchorOnHot")
    Observable<BaseResponse> recommendAnchorOnHot(@FieldMap Map<String, Object> map);

    /**
     * 心跳检测
     */
    @FormUrlEncoded
    @POST("/?s=Room.ackLive")
    Observable<BaseResponse<AckLive>> getAckLive(@FieldMap Map<String, Object> map);

    /**
     * 粉丝列表
     */
    @FormUrlEncoded
    @POST("/?s=Follow.fansList")
    Observable<BaseResponse<List<FansResponse>>> fansList(@FieldMap Map<String, Object> map);

    /**
     * 获取黑名单
     */
    @FormUrlEncoded
    @POST("/?s=Blacklist.index")
    Observable<BaseResponse<List<BlacklistBean>>> getBlacklist(@FieldMap Map<String, Object> map);

    /**
     * 添加黑名单
     */
    @FormUrlEncoded
    @POST("/?s=Blacklist.add")
    Observable<BaseResponse<BaseResponse>> addBlacklist(@FieldMap Map<String, Object> map);
    /**
     * 删除黑名单
     */
    @FormUrlEncoded
    @POST("/?s=Blacklist.delete")
    Observable<BaseResponse<Object>> getDeleteBlacklist(@FieldMap Map<String, Object> map);

    /**
     * 房间在线列表
     */
    @FormUrlEncoded
    @POST("/?s=Room.onlineAudience")
    Observable<BaseResponse<List<OnlineAudienceBean>>> onlineAudience(@FieldMap Map<String, Object> map);

    /**
     * 直播头部用户信息
     */
    @FormUrlEncoded
    @POST("/?s=Room.liveUserPop&api_v=v2")
    Observable<BaseResponse<LiveUserPopBeanV2>> liveUserPop(@FieldMap Map<String, Object> map);

    /**
     * 用户信息
     */
    @FormUrlEncoded
    @POST("?s=Rongcloud.getUser")
    Observable<RongcloudUserInfo> getUser(@FieldMap Map<String, Object> map);

    /**
     * 骑士/天使榜单
     */
    @FormUrlEncoded
    @POST("/?s=Room.guardList")
    Observable<BaseResponse<List<GuardListBean>>> guardList(@FieldMap Map<String, Object> map);

    /**
     * token
     */
    @FormUrlEncoded
    @POST("?s=Rongcloud.getToken")
    Observable<RongcloudTokenInfo> getToken(@FieldMap Map<String, Object> map);

    /**
     * 贡献榜
     */
    @FormUrlEncoded
    @POST("/?s=User.getContrRank")
    Observable<BaseResponse<BeanRankResponse>> getContrRank(@FieldMap Map<String, Object> map);

    /**
     * 送礼物
     */
    @FormUrlEncoded
    @POST("?s=Video.sendGift")
    Observable<BaseResponse<SendResultBean>> sendGift(@FieldMap Map<String, Object> map);

    /**
     * 热门
     */
    @FormUrlEncoded
    @POST("/?s=Room.hotLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getHotLiveList(@FieldMap Map<String, Object> map);

    /**
     * 热门
     */
    @FormUrlEncoded
    @POST("/?s=Room.getHotLiveList&api_v=v2")
    Observable<HotLiveListInfo> getNewHotLiveList(@FieldMap Map<String, Object> map);

    /**
     * Calls the same `Room.liveList` action as `liveList` above, but without `api_v=v2` and with
     * no leading slash, so it resolves relative to the base URL's path. The two methods send
     * different query strings to possibly different locations, so they are separate requests and
     * not aliases of each other.
     */
    @FormUrlEncoded
    @POST("?s=Room.liveList")
    Observable<BaseResponse<List<HotLiveListBean>>> getLiveList(@FieldMap Map<String, Object> map);

    /**
     * 语音直播列表
     */
    @FormUrlEncoded
    @POST("?s=Room.voiceList")
    Observable<BaseResponse<List<HotLiveListBean>>> getVoiceList(@FieldMap Map<String, Object> map);

    /**
     * Shares the `List<HotLiveListBean>` payload with `liveList`, `getVoiceList`, `getHotLiveList`
     * and the PK friends list, so their results are interchangeable at the type level. Only the
     * server action, `Room.filmLiveList`, differs.
     */
    @FormUrlEncoded
    @POST("/?s=Room.filmLiveList")
    Observable<BaseResponse<List<HotLiveListBean>>> filmLiveList(@FieldMap Map<String, Object> map);

    /**
     * PK好友列表
     */
    @FormUrlEncoded
    @POST("/?s=Pk.friendsList")
    Observable<BaseResponse<List<HotLiveListBean>>> getPKFriendsList(@FieldMap Map<String, Object> map);


    /**
     * 发红包
     */
    @FormUrlEncoded
    @POST("/?s=RedPacket.send")
    Observable<SendRedPacketBean> sendRedPacket(@FieldMap Map<String, Object> map);

    /**
     * 红包统计信息
     */
    @FormUrlEncoded
    @POST("/?s=RedPacket.statistic")
    Observable<RedPacketStatisticBean> getRedPacketStatistic(@FieldMap Map<String, Object> map);

    /**
     * 红包发送者，群巨所有红包领取记录
     */
    @FormUrlEncoded
    @POST("/?s=RedPacket.record")
    Observable<RedPacketRecordBean> getRedPacketRecord(@FieldMap Map<String, Object> map);

    /**
     * 红包发送者当前时刻，红包领取详情
     */
    @FormUrlEncoded
    @POST("/?s=RedPacket.currentRecord")
    Observable<RedPacketDetailBean> getRedPacketDetail(@FieldMap Map<String, Object> map);


    /**
     * Despite the name, this posts to `Gift.onlineUpgrade` and decodes an `OnlineUpgrade` record;
     * it streams nothing itself. It overloads the streaming `downloadFile(String)` further down.
     * Java picks between the two by argument type, a Map here and a String there, so passing the
     * wrong type selects an entirely different request.
     */
    @FormUrlEncoded
    @POST("?s=Gift.onlineUpgrade")
    Observable<BaseResponse<OnlineUpgrade>> downloadFile(@FieldMap Map<String, Object> map);

    /**
     * 红包领取
     */
    @FormUrlEncoded
    @POST("/?s=RedPacket.open")
    Observable<OpenRedPacketBean> openRedPacket(@FieldMap Map<String, Object> map);

    /**
     * 666指令列表
     */
    @FormUrlEncoded
    @POST("/?s=RedPacket.wordList")
    Observable<CommandListBean> getMenuList(@FieldMap Map<String, Object> map);

    /**
     * 666指令活动
     */
    @FormUrlEncoded
    @POST("/?s=RedPacket.wordMenu")
    Observable<CommandMenuBean> getCommandMenu(@FieldMap Map<String, Object> map);

    /**
     * 开通vip
     */
    @FormUrlEncoded
    @POST("/?s=Vip.buy")
    Observable<BaseResponse<BuyVipResponse>> buyVip(@FieldMap Map<String, Object> map);

    /**
     * 开通记录
     */
    @FormUrlEncoded
    @POST("/?s=Vip.order")
    Observable<BaseResponse<List<BuyRecordResponse>>> buyRecord(@FieldMap Map<String, Object> map);

    /**
     * vip中心
     */
    @FormUrlEncoded
    @POST("/?s=Vip.index")
    Observable<BaseResponse<VipCenterResponse>> vipCenter(@FieldMap Map<String, Object> map);

    /**
     * 英雄榜
     */
    @FormUrlEncoded
    @POST("/?s=Millet.getHeroesRank")
    Observable<BaseResponse<HeroesRankBean>> getHeroesRank(@FieldMap Map<String, Object> map);

    /**
     * 魅力榜
     */
    @FormUrlEncoded
    @POST("/?s=Millet.getCharmRank")
    Observable<BaseResponse<HeroesRankBean>> getCharmRank(@FieldMap Map<String, Object> map);

    /**
     * 提现账户
     */
    @FormUrlEncoded
    @POST("/?s=Millet.getBindAccount")
    Observable<BaseResponse<WitchdrawCashResponse>> getBindAccount(@FieldMap Map<String, Object> map);

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("/?s=Account.bindPhone")
    Observable<BaseResponse> bindPhone(@FieldMap Map<String, Object> map);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/?s=Account.login")
    Observable<BaseResponse<User>> accountLogin(@FieldMap Map<String, Object> map);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/?s=Account.reg")
    Observable<BaseResponse<User>> regsiter(@FieldMap Map<String, Object> map);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/?s=Account.resetPwd")
    Observable<BaseResponse> resetPwd(@FieldMap Map<String, Object> map);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("/?s=Common.sendSmsCode")
    Observable<BaseResponse<BindPhoneResponse>> sendSmsCode(@FieldMap Map<String, Object> map);

    /**
     * 快速登录
     */
    @FormUrlEncoded
    @POST("/?s=Account.quickLogin")
    Observable<BaseResponse<User>> quickLogin(@FieldMap Map<String, Object> map);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("/?s=Account.loginByThird")
    Observable<BaseResponse<User>> otherLogin(@FieldMap Map<String, Object> map);

    /**
     * 第三方登录绑定手机号
     */
    @FormUrlEncoded
    @POST("/?s=User.bindThird")
    Observable<BaseResponse<BindThirdResponse>> bindThird(@FieldMap Map<String, Object> map);

    /**
     * 引导页面接口
     */
    @FormUrlEncoded
    @POST("/?s=Resources.getList")
    Observable<BaseResponse<List<ResourceListResponse>>> resourcesgetList(@FieldMap Map<String, Object> map);

    /**
     * Posts to `User.switchStatus` and returns a full `User` in `BaseResponse`, the same payload
     * type as `accountLogin`, `quickLogin`, `getUserInfo` and `saveInfo`. Its result can be
     * handled by any code that already consumes a `User` response.
     */
    @FormUrlEncoded
    @POST("/?s=User.switchStatus")
    Observable<BaseResponse<User>> switchStatus(@FieldMap Map<String, Object> map);

    /**
     * 获取七牛token
     */
    @FormUrlEncoded
    @POST("/?s=Common.getQiniuToken")
    Observable<BaseResponse<QiniuTokenInfo>> getQiniuToken(@FieldMap Map<String, Object> map);

    /**
     * 获取云存储签名
     */
    @FormUrlEncoded
    @POST("/?s=Common.getQcludSign")
    Observable<BaseResponse<QcludSign>> getQcludSign(@FieldMap Map<String, Object> map);

    /**
     * 刷新token
     */
    @FormUrlEncoded
    @POST("/?s=Common.refreshToken")
    Observable<BaseResponse<RefreshTokenBean>> refreshToken(@FieldMap Map<String, Object> map);

    /**
     * 地点详情
     */
    @FormUrlEncoded
    @POST("/?s=Video.locationDetail")
    Observable<BaseResponse<VideoLocation>> locationDetail(@FieldMap Map<String, Object> map);

    /**
     * 音乐下的视频列表
     */
    @FormUrlEncoded
    @POST("/?s=Music.videosByMusicId")
    Observable<BaseResponse<List<VideoInfo>>> videosByMusicId(@FieldMap Map<String, Object> map);

    /**
     * 地点下的视频列表
     */
    @FormUrlEncoded
    @POST("/?s=Video.videosByLocation")
    Observable<BaseResponse<List<VideoInfo>>> videosByLocation(@FieldMap Map<String, Object> map);

    /**
     * 自己发布的影片
     */
    @FormUrlEncoded
    @POST("/?s=Video.ownPublishFilm")
    Observable<BaseResponse<List<VideoInfo>>> userPublishFilm(@FieldMap Map<String, Object> map);

    /**
     * 是否关注在 关注列表中
     */
    @FormUrlEncoded
    @POST("/?s=Follow.currentFollow")
    Observable<BaseResponse<MyFollowResponse>> currentFollow(@FieldMap Map<String, Object> map);

    /**
     * 关注部分 关注模块
     */
    @FormUrlEncoded
    @POST("/?s=Follow.newPublish")
    Observable<BaseResponse<List<VideoInfo>>> newPublish(@FieldMap Map<String, Object> map);

    /**
     * 好友最新发布
     */
    @FormUrlEncoded
    @POST("/?s=Friends.newPublish")
    Observable<BaseResponse<List<VideoInfo>>> friendNewPublish(@FieldMap Map<String, Object> map);

    /**
     * 关注推荐
     */
    @FormUrlEncoded
    @POST("/?s=Follow.recommend")
    Observable<BaseResponse<List<RecommendListResponse>>> recommend(@FieldMap Map<String, Object> map);

    /**
     * 关注部分  关注接口
     */
    @FormUrlEncoded
    @POST("/?s=Follow.follow")
    Observable<BaseResponse<MasterClickItemResponse>> masterFollow(@FieldMap Map<String, Object> map);

    /**
     * 关注部分  关注接口
     */
    @FormUrlEncoded
    @POST("/?s=Follow.follow")
    Observable<BaseResponse<LiveSetBean>> getFollow(@FieldMap Map<String, Object> map);

    /**
     * 关注部分 关注列表
     */
    @FormUrlEncoded
    @POST("/?s=Follow.followList")
    Observable<BaseResponse<List<MyFollowResponse.ListBean>>> followList(@FieldMap Map<String, Object> map);

    /**
     * 关注部分 消息页关注列表
     */
    @FormUrlEncoded
    @POST("/?s=Follow.followList")
    Observable<BaseResponse<List<FansResponse>>> messageFollowList(@FieldMap Map<String, Object> map);

    /**
     * 公告
     */
    @FormUrlEncoded
    @POST("/?s=Common.getNotices")
    Observable<BaseResponse<List<NewlywedsNoticesResponse>>> getNotices(@FieldMap Map<String, Object> map);

    /**
     * 忽略红点
     */
    @FormUrlEncoded
    @POST("/?s=Message.clearUnread")
    Observable<BaseResponse> clearUnread(@FieldMap Map<String, Object> map);

    /**
     * One of four methods on `Message.getList`, with `msgGetList`, `getRewardMineList` and
     * `getSystemList`, each decoding a different element type. Because the action is the same, the
     * map has to ask for messages whose records match `FollowResponse`. A mismatch is not caught
     * by the compiler and only shows up when the body is decoded.
     */
    @FormUrlEncoded
    @POST("/?s=Message.getList")
    Observable<BaseResponse<List<FollowResponse>>> msgFollowGetList(@FieldMap Map<String, Object> map);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/?s=User.getUserInfo")
    Observable<BaseResponse<User>> getUserInfo(@FieldMap Map<String, Object> map);

    /**
     * 保存头像
     */
    @FormUrlEncoded
    @POST("/?s=User.saveAvatar")
    Observable<BaseResponse> saveAvatar(@FieldMap Map<String, Object> map);

    /**
     * 视频详情
     */
    @FormUrlEncoded
    @POST("/?s=Video.detail")
    Observable<BaseResponse<VideoInfo>> getVideoDetailActivity(@FieldMap Map<String, Object> map);

    /**
     * 用户视频列表
     */
    @FormUrlEncoded
    @POST("/?s=Personal.getUserVideo")
    Observable<BaseResponse<List<VideoInfo>>> getUserVideo(@FieldMap Map<String, Object> map);

    /**
     * 个人主页
     */
    @FormUrlEncoded
    @POST("/?s=Personal.getHomeInfo")
    Observable<BaseResponse<AuthorInfo>> getHomeInfo(@FieldMap Map<String, Object> map);

    /**
     * 喜欢的视频
     */
    @FormUrlEncoded
    @POST("/?s=Personal.getLikeList")
    Observable<BaseResponse<List<VideoInfo>>> getLikeList(@FieldMap Map<String, Object> map);

    /**
     * 播放
     */
    @FormUrlEncoded
    @POST("/?s=Behavior.watch")
    Observable<BaseResponse> watch(@FieldMap Map<String, Object> map);


    /**
     * 保存封面
     */
    @FormUrlEncoded
    @POST("/?s=User.saveCover")
    Observable<BaseResponse> saveCover(@FieldMap Map<String, Object> map);


    /**
     * 删除自己发布的影片
     */
    @FormUrlEncoded
    @POST("/?s=Video.delOwnFilm")
    Observable<BaseResponse> delownFile(@FieldMap Map<String, Object> map);

    /**
     * 发布影片
     */
    @FormUrlEncoded
    @POST("/?s=Video.publish")
    Observable<BaseResponse> publishFilm(@FieldMap Map<String, Object> map);

    /**
     * 留言
     */
    @FormUrlEncoded
    @POST("/?s=Message.getList")
    Observable<BaseResponse<List<CommentListResponse>>> msgGetList(@FieldMap Map<String, Object> map);

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("/?s=Message.index&api_v=v3")
    Observable<BaseResponse<List<MessageResponse>>> msgHomePage(@FieldMap Map<String, Object> map);

    /**
     * 所有分类下的音乐列表
     */
    @FormUrlEncoded
    @POST("/?s=Music.musicsByCategory")
    Observable<BaseResponse<List<MusicRespone>>> musicsByCategory(@FieldMap Map<String, Object> map);

    /**
     * 音乐详情
     */
    @FormUrlEncoded
    @POST("/?s=Music.detailByMusicId")
    Observable<BaseResponse<MusicRespone>> detailByMusicId(@FieldMap Map<String, Object> map);

    // 更多音乐列表
    @FormUrlEncoded
    @POST("/?s=Music.home")
    Observable<BaseResponse<List<MusicMoreResponse>>> musichome(@FieldMap Map<String, Object> map);

    /**
     * 全部音乐搜索接口
     */
    @FormUrlEncoded
    @POST("/?s=Music.search")
    Observable<BaseResponse<List<MusicRespone>>> searchMusic(@FieldMap Map<String, Object> map);

    /**
     * Sends `api_v=v2` in the query string alongside `s` and decodes one `CategoryListBean` object
     * rather than a list. The query part is fixed by the annotation, so the version cannot be
     * switched through the map.
     */
    @FormUrlEncoded
    @POST("/?s=Music.categoryList&api_v=v2")
    Observable<BaseResponse<CategoryListBean>> categoryList(@FieldMap Map<String, Object> map);

    /**
     * 首页获取更多音乐
     */
    @FormUrlEncoded
    @POST("/?s=Room.musicHome")
    Observable<BaseResponse<List<MusicMoreResponse>>> musicHome(@FieldMap Map<String, Object> map);

    /**
     * 音乐广告图
     */
    @FormUrlEncoded
    @POST("/?s=Music.sliderAd")
    Observable<BaseResponse<ChooseMusicBannerResponse>> sliderAd(@FieldMap Map<String, Object> map);

    /**
     * 推荐音乐
     */
    @FormUrlEncoded
    @POST("/?s=Music.recommend")
    Observable<BaseResponse<RecommendMusicResponse>> recommendMusic(@FieldMap Map<String, Object> map);

    /**
     * 上报使用的音乐
     */
    @FormUrlEncoded
    @POST("/?s=Music.reportUseMusic")
    Observable<BaseResponse> reportUseMusic(@FieldMap Map<String, Object> map);

    /**
     * 搜索页对接
     */
    @FormUrlEncoded
    @POST("/?s=Search.complex")
    Observable<BaseResponse<AllSearchResponse>> complex(@FieldMap Map<String, Object> map);

    /**
     * 搜索首页
     */
    @FormUrlEncoded
    @POST("/?s=Search.index")
    Observable<BaseResponse<SearchHomeResponse>> searchIndex(@FieldMap Map<String, Object> map);


    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST("/?s=Search.user")
    Observable<SearchUser> getUserSearch(@FieldMap Map<String, Object> map);


    /**
     * 绑定提现账户
     */
    @FormUrlEncoded
    @POST("/?s=Millet.bindAccount")
    Observable<BaseResponse<CashResponse>> bindAccount(@FieldMap Map<String, Object> map);


    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/?s=Millet.cash")
    Observable<BaseResponse<CashAccountResponse>> cash(@FieldMap Map<String, Object> map);


    /**
     * 收支明细
     */
    @FormUrlEncoded
    @POST("/?s=Millet.logs")
    Observable<BaseResponse<List<BeanCommentResponse>>> milletLogs(@FieldMap Map<String, Object> map);

    /**
     * 消费明细
     */
    @FormUrlEncoded
    @POST("/?s=Millet.consumerDetails")
    Observable<ConsumerDetails> consumerDetails(@FieldMap Map<String, Object> map);

    /**
     * 个人中心获取二维码
     */
    @FormUrlEncoded
    @POST("/?s=Friends.generate")
    Observable<BaseResponse<MyCodeResponse>> generate(@FieldMap Map<String, Object> map);

    /**
     * 个人中心获取二维码标语
     */
    @FormUrlEncoded
    @POST("/?s=Friends.friendcodeto")
    Observable<BaseResponse<QrCodeSloganResponse>> friendcodeto(@FieldMap Map<String, Object> map);

    /**
     * 私聊对接yunxin只是名字
     */
    @FormUrlEncoded
    @POST("/?s=Yunxin.createUserId")
    Observable<BaseResponse<SealRtokenResponse>> getrToken(@FieldMap Map<String, Object> map);

    /**
     * 个人主页
     */
    @FormUrlEncoded
    @POST("/?s=Personal.getFilmList")
    Observable<BaseResponse<List<VideoInfo>>> getFilmList(@FieldMap Map<String, Object> map);

    /**
     * 个人中心，获取签名
     */
    @FormUrlEncoded
    @POST("/?s=Friends.getfriendcode")
    Observable<BaseResponse<SloganResponse>> getfriendcode(@FieldMap Map<String, Object> map);

    /**
     * 修改名字
     */
    @FormUrlEncoded
    @POST("/?s=User.saveInfo")
    Observable<BaseResponse<User>> saveInfo(@FieldMap Map<String, Object> map);

    /**
     * 使用过的音乐列表
     */
    @FormUrlEncoded
    @POST("/?s=Music.useMusicList")
    Observable<BaseResponse<List<MusicRespone>>> useMusicList(@FieldMap Map<String, Object> map);

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("/?s=Millet.getCashLogs")
    Observable<BaseResponse<List<CashRecodResponse>>> getCashLogs(@FieldMap Map<String, Object> map);

    /**
     * Returns one `BeanIncomeResponse` for `Millet.index`. It shares the `Millet` module with
     * `cash`, `bindAccount`, `milletLogs` and `getCashLogs`, but each action has its own response
     * type and none can stand in for another.
     */
    @FormUrlEncoded
    @POST("/?s=Millet.index")
    Observable<BaseResponse<BeanIncomeResponse>> milletIndex(@FieldMap Map<String, Object> map);

    /**
     * 反馈状态
     */
    @FormUrlEncoded
    @POST("/?s=Feedback.reportList")
    Observable<BaseResponse<List<ReportList>>> reportList(@FieldMap Map<String, Object> map);

    /**
     * 获取回复信息
     */
    @FormUrlEncoded
    @POST("/?s=Message.getList")
    Observable<BaseResponse<List<RewardMineBean>>> getRewardMineList(@FieldMap Map<String, Object> map);

    /**
     * 未读消息总数
     */
    @FormUrlEncoded
    @POST("/?s=Message.getUnreadTotal")
    Observable<BaseResponse<UnreadTotalBean>> getUnreadTotal(@FieldMap Map<String, Object> map);

    /**
     * 回复消息
     */
    @FormUrlEncoded
    @POST("/?s=Message.replyMsg")
    Observable<BaseResponse<Object>> getRewardReplyMsg(@FieldMap Map<String, Object> map);

    /**
     * 获取系统消息列表
     */
    @FormUrlEncoded
    @POST("/?s=Message.getList")
    Observable<BaseResponse<List<NotifyResponse>>> getSystemList(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Video.getRewardGift` and decodes one `NewGiftDialogResponse`. Network and decoding
     * errors reach the subscriber's `onError` rather than being thrown from this method, because
     * calling it only builds the Observable.
     */
    @FormUrlEncoded
    @POST("/?s=Video.getRewardGift")
    Observable<BaseResponse<NewGiftDialogResponse>> getRewardGift(@FieldMap Map<String, Object> map);

    /**
     * 获取贡献榜
     */
    @FormUrlEncoded
    @POST("/?s=Video.getRewardRank")
    Observable<BaseResponse<List<RewardRankResponse>>> getRewardRank(@FieldMap Map<String, Object> map);

    /**
     * 获取宝箱礼物
     */
    @FormUrlEncoded
    @POST("/?s=Video.openReward")
    Observable<BaseResponse<List<TreasuerGift>>> openReward(@FieldMap Map<String, Object> map);

    /**
     * 打赏
     */
    @FormUrlEncoded
    @POST("/?s=Video.giveReward")
    Observable<BaseResponse<RewardResponse>> giveReward(@FieldMap Map<String, Object> map);

    /**
     * 下载影片
     */
    @FormUrlEncoded
    @POST("/?s=Video.download")
    Observable<BaseResponse> downFilm(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Wish.addWish` with an untyped `BaseResponse` result. The related `wishList` and
     * `useLastWish` below decode their whole bodies into their own beans with no `BaseResponse`
     * wrapper, so these three responses are parsed in two different ways.
     */
    @FormUrlEncoded
    @POST("/?s=Wish.addWish")
    Observable<BaseResponse> addWish(@FieldMap Map<String, Object> map);

    /**
     * 祝福墙列表
     */
    @FormUrlEncoded
    @POST("/?s=Wish.wishList")
    Observable<WshListInfo> wishList(@FieldMap Map<String, Object> map);

    /**
     * 使用祝福
     */
    @FormUrlEncoded
    @POST("/?s=Wish.useLastWish")
    Observable<UseLastWishInfo> useLastWish(@FieldMap Map<String, Object> map);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/?s=User.changePwd")
    Observable<BaseResponse> changePwd(@FieldMap Map<String, Object> map);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/?s=Feedback.viewBack")
    Observable<BaseResponse> viewBack(@FieldMap Map<String, Object> map);

    /**
     * 最新直播列表
     */
    @FormUrlEncoded
    @POST("/?s=Room.newLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getNearLiveList(@FieldMap Map<String, Object> map);

    /**
     * 支付宝下单
     */
    @FormUrlEncoded
    @POST("/?s=ThirdOrder.unifiedorder")
    Observable<BaseResponse<AliPayResponse>> unifiedorderAli(@FieldMap Map<String, Object> map);

    /**
     * 微信下单
     */
    @FormUrlEncoded
    @POST("/?s=ThirdOrder.unifiedorder")
    Observable<BaseResponse<WxPayResponse>> unifiedorderWx(@FieldMap Map<String, Object> map);

    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("/?s=Collection.add")
    Observable<BaseResponse<CollectionBean>> collection(@FieldMap Map<String, Object> map);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("/?s=Collection.ownList")
    Observable<BaseResponse<List<VideoInfo>>> ownListVideo(@FieldMap Map<String, Object> map);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("/?s=Collection.ownList")
    Observable<BaseResponse<List<MusicRespone>>> ownListMusic(@FieldMap Map<String, Object> map);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("/?s=Collection.ownList")
    Observable<BaseResponse<List<VideoLocation>>> ownListLocation(@FieldMap Map<String, Object> map);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("/?s=Collection.ownList")
    Observable<BaseResponse<List<TopicCollectBean>>> ownListTopic(@FieldMap Map<String, Object> map);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("/?s=Collection.cleanCollection")
    Observable<BaseResponse> cleanCollection(@FieldMap Map<String, Object> map);

    /**
     * 不喜欢
     */
    @FormUrlEncoded
    @POST("/?s=Video.unLike")
    Observable<BaseResponse<ChangeState>> submitdislike(@FieldMap Map<String, Object> map);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/?s=Collection.add")
    Observable<BaseResponse<ChangeState>> submitcollect(@FieldMap Map<String, Object> map);

    /**
     * 扔瓶子
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.addBottle")
    Observable<BaseResponse> addBottle(@FieldMap Map<String, Object> map);

    /**
     * 瓶子详情
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.bottleDetail")
    Observable<BottleDetailBean> bottleDetail(@FieldMap Map<String, Object> map);

    /**
     * 扔出的瓶子列表
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.sendBottleList")
    Observable<SendBottleListBean> sendBottleList(@FieldMap Map<String, Object> map);

    /**
     * 捞瓶子
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.pickBottle")
    Observable<PickBottleBean> pickBottle(@FieldMap Map<String, Object> map);

    /**
     * 捞到的瓶子列表
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.pickBottleList")
    Observable<PickBottleListBean> pickBottleList(@FieldMap Map<String, Object> map);

    /**
     * 回复
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.replyBottle")
    Observable<ReplyBottleBean> replyBottle(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Bottle.receivingGifts` and, like `addBottle`, `throwBackBottle` and `delBottle`,
     * gets back only the raw envelope. Reads such as `bottleDetail`, `sendBottleList` and
     * `pickBottleList` decode into dedicated beans instead.
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.receivingGifts")
    Observable<BaseResponse> receivingGifts(@FieldMap Map<String, Object> map);

    /**
     * A separate action from `replyBottle` above. `replyBottle` decodes a `ReplyBottleBean` from
     * the whole body, while `Bottle.respondBottle` returns only the raw envelope, so code that
     * needs data back has to use the former.
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.respondBottle")
    Observable<BaseResponse> respondBottle(@FieldMap Map<String, Object> map);

    /**
     * 扔回去
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.throwBackBottle")
    Observable<BaseResponse> throwBackBottle(@FieldMap Map<String, Object> map);

    /**
     * The path has no leading slash, so unlike the other bottle calls beside it, it resolves
     * against the base URL's path rather than the host root. `BottleChatInfo` is decoded from the
     * whole body with no `BaseResponse` wrapper.
     */
    @FormUrlEncoded
    @POST("?s=Bottle.bottleChat")
    Observable<BottleChatInfo> bottleChat(@FieldMap Map<String, Object> map);

    /**
     * 删除瓶子
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.delBottle")
    Observable<BaseResponse> delBottle(@FieldMap Map<String, Object> map);

    /**
     * 充值订单
     */
    @FormUrlEncoded
    @POST("/?s=Recharge.getOrders")
    Observable<BaseResponse<List<RechargeResponse>>> getOrders(@FieldMap Map<String, Object> map);


    /**
     * Posts to `Video.playFilm` with a raw `BaseResponse` result. It is a distinct action from
     * `Behavior.watch` behind `watch` and from `Video.preOpenReward` behind `preOpenReward`; each
     * is its own request, and none of the three returns a typed payload.
     */
    @FormUrlEncoded
    @POST("/?s=Video.playFilm")
    Observable<BaseResponse> playFilm(@FieldMap Map<String, Object> map);

    /**
     * 预播放接口(阅后即焚)
     */
    @FormUrlEncoded
    @POST("/?s=Video.preOpenReward")
    Observable<BaseResponse> preOpenReward(@FieldMap Map<String, Object> map);

    /**
     * 购买影片
     */
    @FormUrlEncoded
    @POST("/?s=Film.buyFilm")
    Observable<BaseResponse> buyFilm(@FieldMap Map<String, Object> map);

    /**
     * 订单创建
     */
    @FormUrlEncoded
    @POST("/?s=Recharge.create")
    Observable<BaseResponse<PaymentOrderNoResponse>> rechargeCreate(@FieldMap Map<String, Object> map);

    /**
     * 分享接口
     */
    @FormUrlEncoded
    @POST("/?s=Share.getParams")
    Observable<BaseResponse<ShareResponse>> getShareParams(@FieldMap Map<String, Object> map);

    /**
     * Loads one `MyBeanResponse` for `Recharge.index`. The nearby recharge calls, `rechargeCreate`
     * and `getOrders`, are separate actions and decode `PaymentOrderNoResponse` and a
     * `RechargeResponse` list respectively.
     */
    @FormUrlEncoded
    @POST("/?s=Recharge.index")
    Observable<BaseResponse<MyBeanResponse>> rechargeIndex(@FieldMap Map<String, Object> map);
    //手机号修改接口

    @FormUrlEncoded
    @POST("/?s=User.bindPhone")
    Observable<BaseResponse> updatePhone(@FieldMap Map<String, Object> map);


    /**
     * 好友通讯录数据
     */
    @FormUrlEncoded
    @POST("/?s=Friends.bookslist")
    Observable<BaseResponse<List<ContactFindFriendResponse>>> bookslist(@FieldMap Map<String, Object> map);

    /**
     * 推荐好友
     */
    @FormUrlEncoded
    @POST("/?s=Friends.recommend")
    Observable<BaseResponse<List<ContactFindFriendResponse>>> recommendFriends(@FieldMap Map<String, Object> map);
    /**
     * 推荐好友忽略
     */
    @FormUrlEncoded
    @POST("/?s=Friends.unrecommend")
    Observable<BaseResponse> unrecommend(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Friends.addbooks` and returns only the envelope. The same module's `bookslist` is
     * the call that decodes `ContactFindFriendResponse` elements; this one yields no list.
     */
    @FormUrlEncoded
    @POST("/?s=Friends.addbooks")
    Observable<BaseResponse> addbooks(@FieldMap Map<String, Object> map);

    /**
     * 捞瓶子次数限制
     */
    @FormUrlEncoded
    @POST(" /?s=Bottle.userPickLimit")
    Observable<UserPickLimitBean> userPickLimit(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Film.channelLists` and decodes a list of `VideoInfo`. That is the same element
     * type used by `apphome`, the search rank and collection calls, so its items fit any code that
     * takes `VideoInfo` lists.
     */
    @FormUrlEncoded
    @POST("/?s=Film.channelLists")
    Observable<BaseResponse<List<VideoInfo>>> channelLists(@FieldMap Map<String, Object> map);

    /**
     * 兴趣列表
     */
    @FormUrlEncoded
    @POST("/?s=Interest.index")
    Observable<BaseResponse<List<InterestindexBean>>> getInterest(@FieldMap Map<String, Object> map);

    /**
     * 音乐举报
     */
    @FormUrlEncoded
    @POST("/?s=Music.lrcReport")
    Observable<BaseResponse> musicLrcReport(@FieldMap Map<String, Object> map);

    /**
     * Returns one `GiftVideoBean` for `Video.giftInfo`. It is separate from `sendGift` and
     * `giveReward`, which post their own actions and decode `SendResultBean` and `RewardResponse`.
     */
    @FormUrlEncoded
    @POST("/?s=Video.giftInfo")
    Observable<BaseResponse<GiftVideoBean>> giftInfo(@FieldMap Map<String, Object> map);

    /**
     * 应用初始化
     */
    @FormUrlEncoded
    @POST("/?s=Common.appInit")
    Observable<BaseResponse<InitAppResponse>> initApp(@FieldMap Map<String, Object> map);

    /**
     * 获取国家码
     */
    @FormUrlEncoded
    @POST("/?s=Common.getPhoneCodes")
    Observable<BaseResponse<List<CountryListResponse>>> getPhoneCodes(@FieldMap Map<String, Object> map);

    /**
     * 获取地区
     */
    @FormUrlEncoded
    @POST("/?s=Common.getRegionTree")
    Observable<BaseResponse<List<CityChooseResponse>>> getRegionTree(@FieldMap Map<String, Object> map);

    /**
     * 开启青少年模式
     */
    @FormUrlEncoded
    @POST("/?s=Juvenileprotection.openTimeLock")
    Observable<JuvenileprotectionSetPwdBean> juvenileprotectionSetPwd(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Juvenileprotection.checkPwd` and gives back only the raw envelope. Whatever the
     * check yields has to be read from `BaseResponse`'s own fields, since no payload type is
     * bound.
     */
    @FormUrlEncoded
    @POST("/?s=Juvenileprotection.checkPwd")
    Observable<BaseResponse> checkPwd(@FieldMap Map<String, Object> map);

    /**
     * `TimeListBean` is decoded from the whole body without `BaseResponse`, as are
     * `juvenileprotectionSetPwd` and `closeTimeLock` in the same module. `checkPwd` and
     * `changeJuvenilePwd` use the envelope instead, so this module mixes both parsing styles.
     */
    @FormUrlEncoded
    @POST("/?s=Juvenileprotection.timeList")
    Observable<TimeListBean> timeList(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Common.closeNotice` with an untyped envelope. It is a different action from
     * `Common.getNotices`, the one that returns the `NewlywedsNoticesResponse` list.
     */
    @FormUrlEncoded
    @POST("/?s=Common.closeNotice")
    Observable<BaseResponse> closeNotice(@FieldMap Map<String, Object> map);

    /**
     * Calls `Juvenileprotection.changePwd`, which is not the `User.changePwd` behind `changePwd`.
     * The two share an action name after the dot in `s`, and only the text before the dot tells
     * the server which one is meant.
     */
    @FormUrlEncoded
    @POST("/?s=Juvenileprotection.changePwd")
    Observable<BaseResponse> changeJuvenilePwd(@FieldMap Map<String, Object> map);

    /**
     * Calls the `closeTimeLockV2` action. Here the version suffix is part of the action name
     * itself rather than an `api_v` query parameter, and the whole body is decoded into
     * `CloseTimeLockBean`.
     */
    @FormUrlEncoded
    @POST("/?s=Juvenileprotection.closeTimeLockV2")
    Observable<CloseTimeLockBean> closeTimeLock(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Juvenileprotection.appeal`. `BaseResponse<Object>` binds no bean to the payload,
     * so it arrives as whatever generic structure the converter builds for `Object`, and code
     * reading it cannot rely on a specific class.
     */
    @FormUrlEncoded
    @POST("/?s=Juvenileprotection.appeal")
    Observable<BaseResponse<Object>> getApplyVerification(@FieldMap Map<String, Object> map);

    /**
     * Calls `Juvenileprotection.checkAppeal`, with the same `BaseResponse<Object>` result as the
     * appeal call above. Any status it carries has to be read from the envelope or inspected
     * dynamically.
     */
    @FormUrlEncoded
    @POST("/?s=Juvenileprotection.checkAppeal")
    Observable<BaseResponse<Object>> checkdApplyVerification(@FieldMap Map<String, Object> map);

    /**
     * Sends `api_v=v2` with `User.verification`. It belongs to the `User` module rather than
     * juvenile protection, yet it shares the untyped `BaseResponse<Object>` result of the two
     * calls above it.
     */
    @FormUrlEncoded
    @POST("/?s=User.verification&api_v=v2")
    Observable<BaseResponse<Object>> getverification(@FieldMap Map<String, Object> map);

    /**
     * 检查账号注销
     */
    @FormUrlEncoded
    @POST("/?s=User.checkUserCancel")
    Observable<CheckUserCancelInfo> checkUserCancel(@FieldMap Map<String, Object> map);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("/?s=User.doUserCancel")
    Observable<DoUserCancelInfo> doUserCancel(@FieldMap Map<String, Object> map);

    /**
     * Opens the `Props.nobility` group, where every call decodes its own bean from the whole body
     * without `BaseResponse`. This one yields `NobleNameResponse`, so any success or error fields
     * have to live on that bean.
     */
    @FormUrlEncoded
    @POST("/?s=Props.nobilityNav")
    Observable<NobleNameResponse> nobilityNav(@FieldMap Map<String, Object> map);

    /**
     * Decodes the full body of `Props.nobilityDetail` into `NobleDetailsResponse`. Whatever
     * selects the item to detail must be supplied in the map, since the map is the method's only
     * parameter.
     */
    @FormUrlEncoded
    @POST("/?s=Props.nobilityDetail")
    Observable<NobleDetailsResponse> nobilityDetail(@FieldMap Map<String, Object> map);

    /**
     * Returns `NobleOrderListResponse`, the same type that `nobilityOrderDetail` below decodes.
     * The list body and the detail body are therefore read through one shared model.
     */
    @FormUrlEncoded
    @POST("/?s=Props.nobilityOrderList")
    Observable<NobleOrderListResponse> nobilityOrderList(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Props.nobilityPlaceOrder` and decodes `NobilityPlaceOrderResponse`. Every
     * subscription to the returned Observable sends the request anew, so subscribing twice, for
     * example through a retry operator, sends the order request twice.
     */
    @FormUrlEncoded
    @POST("/?s=Props.nobilityPlaceOrder")
    Observable<NobilityPlaceOrderResponse> nobilityPlaceOrder(@FieldMap Map<String, Object> map);

    /**
     * Reuses `NobleOrderListResponse` for the detail action. The one model has to cover the fields
     * of both the list response and the detail response.
     */
    @FormUrlEncoded
    @POST("/?s=Props.nobilityOrderDetail")
    Observable<NobleOrderListResponse> nobilityOrderDetail(@FieldMap Map<String, Object> map);


    /**
     * Unlike the nobility calls above, the `Props.getUserProps` result is wrapped in
     * `BaseResponse`, with a list of `MyHonorableCarResponse` as its payload.
     */
    @FormUrlEncoded
    @POST("/?s=Props.getUserProps")
    Observable<BaseResponse<List<MyHonorableCarResponse>>> getUserProps(@FieldMap Map<String, Object> map);

    /**
     * Returns a single `HonorableCarBean` inside `BaseResponse` rather than a list. `getUserProps`
     * and `getPropsList` therefore differ in both action and payload shape.
     */
    @FormUrlEncoded
    @POST("/?s=Props.getPropsList")
    Observable<BaseResponse<HonorableCarBean>> getPropsList(@FieldMap Map<String, Object> map);

    /**
     * 使用道具
     */
    @FormUrlEncoded
    @POST("/?s=Props.useProps")
    Observable<BaseResponse<MyHonorableResponse>> useProps(@FieldMap Map<String, Object> map);

    /**
     * One of three payment-related `Props` actions. This one and `payByBalance` return the raw
     * envelope, while `payByNobilityLog` decodes its whole body into `PayByNobilityLogResponse`.
     */
    @FormUrlEncoded
    @POST("/?s=Props.payProps")
    Observable<BaseResponse> payProps(@FieldMap Map<String, Object> map);

    /**
     * Decodes `PayByNobilityLogResponse` from the entire body. Because it is not inside
     * `BaseResponse`, any success indicator has to be a field of that bean itself.
     */
    @FormUrlEncoded
    @POST("/?s=Props.payByNobilityLog")
    Observable<PayByNobilityLogResponse> payByNobilityLog(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Props.payByBalance` and, like `payProps`, yields only the raw envelope. Each
     * subscription sends a fresh request, which matters for an action that pays.
     */
    @FormUrlEncoded
    @POST("/?s=Props.payByBalance")
    Observable<BaseResponse> payByBalance(@FieldMap Map<String, Object> map);

    /**
     * 用户背包
     */
    @FormUrlEncoded
    @POST("?s=Props.getUserPackage")
    Observable<BaseResponse<List<LiveGiftBean>>> getUserPackage(@FieldMap Map<String, Object> map);

    /**
     * 获取聊天列表
     */
    @FormUrlEncoded
    @POST("/?s=Friends.getFriendsList")
    Observable<BaseResponse<List<FansResponse>>> getFriendsList(@FieldMap Map<String, Object> map);

    /**
     * Returns one `FriendsBean` for `Friends.getFriends`. `getFriendsList` just above returns a
     * list of `FansResponse`; the two use different actions and different types.
     */
    @FormUrlEncoded
    @POST("/?s=Friends.getFriends")
    Observable<BaseResponse<FriendsBean>> getFriends(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Friends.search` and decodes a list of `FriendBean`, a different element type from
     * the `FriendsBean` of `getFriends`. Any search term has to travel in the map.
     */
    @FormUrlEncoded
    @POST("/?s=Friends.search")
    Observable<BaseResponse<List<FriendBean>>> getFriendSearch(@FieldMap Map<String, Object> map);

    /**
     * 上麦列表
     */
    @FormUrlEncoded
    @POST("?s=Room.micSeatApplyList")
    Observable<MicSeatApplyListInfo> micSeatApplyList(@FieldMap Map<String, Object> map);

    /**
     * 聊天热词
     */
    @FormUrlEncoded
    @POST("/?s=Room.chatHotWords")
    Observable<ChatHotWordsInfo> chatHotWords(@FieldMap Map<String, Object> map);

    /**
     * 提现账户列表
     */
    @FormUrlEncoded
    @POST("/?s=Millet.getAccountList&api_v=v2")
    Observable<AccountListBean> getAccountList(@FieldMap Map<String, Object> map);

    /**
     * 添加提现账户
     */
    @FormUrlEncoded
    @POST("/?s=Millet.addAccount&api_v=v2")
    Observable<AddAccountBean> addAccount(@FieldMap Map<String, Object> map);

    /**
     * 删除提现账户
     */
    @FormUrlEncoded
    @POST("?s=Millet.delAccount")
    Observable<BaseResponse> delAccount(@FieldMap Map<String, Object> map);
    /**
     * 获取用户相册列表
     */
    @FormUrlEncoded
    @POST("/?s=UserAlbum.getList")
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumList(@FieldMap Map<String, Object> map);
    /**
     * 添加用户相册列表
     */
    @FormUrlEncoded
    @POST("/?s=UserAlbum.save")
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumSave(@FieldMap Map<String, Object> map);
    /**
     * 删除用户相册
     */
    @FormUrlEncoded
    @POST("?s=UserAlbum.delete")
    Observable<BaseResponse<Object>> getUserAlbumDelete(@FieldMap Map<String, Object> map);

    /**
     * 网络状态日志
     */
    @FormUrlEncoded
    @POST("/?s=Common.networkStatusLog")
    Observable<BaseResponse<Object>> networkStatusLog(@FieldMap Map<String, Object> map);

    /**
     * 获取礼物
     */
    @FormUrlEncoded
    @POST("/?s=Gift.getLiveGift&api_v=v2")
    Observable<BaseResponse<List<LiveGiftBean>>> getLiveGift(@FieldMap Map<String, Object> map);

    /**
     * 获取导航树
     */
    @FormUrlEncoded
    @POST("/?s=Room.getNavTree&api_v=v2")
    Observable<BaseResponse<List<NavTreeResponse>>> getNavTree(@FieldMap Map<String, Object> map);

    /**
     * 获取分类下直播
     */
    @FormUrlEncoded
    @POST("/?s=Room.liveChannel")
    Observable<BaseResponse<List<LiveChannelBean>>> liveChannel(@FieldMap Map<String, Object> map);
    /**
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST("/?s=Slider.getSlider")
    Observable<BaseResponse<LiveBannerBean>> getSlider(@FieldMap Map<String, Object> map);

    /**
     * Posts to `FilmTrailer.getTimeLine` and decodes a list of `RecentlyNoticeDetailResponse`. The
     * sibling `getNotice` below returns a single object of a different type.
     */
    @FormUrlEncoded
    @POST("/?s=FilmTrailer.getTimeLine")
    Observable<BaseResponse<List<RecentlyNoticeDetailResponse>>> getTimeLine(@FieldMap Map<String, Object> map);

    /**
     * `FilmTrailer.getNotice` returns a single `RecentlyNoticeResponse`. It is a different action
     * from `Common.getNotices`, which returns a list of `NewlywedsNoticesResponse`; the similar
     * names point at separate requests.
     */
    @FormUrlEncoded
    @POST("/?s=FilmTrailer.getNotice")
    Observable<BaseResponse<RecentlyNoticeResponse>> getNotice(@FieldMap Map<String, Object> map);

    /**
     * 官方头条
     */
    @FormUrlEncoded
    @POST("/?s=Article.getArticleList")
    Observable<BaseResponse<List<LiveNewLeadResponse>>> getArticleList(@FieldMap Map<String, Object> map);

    /**
     * 热门话题-
     */
    @FormUrlEncoded
    @POST("?s=Topic.getTopic")
    Observable<BaseResponse<List<TopicBean>>> getTopic(@FieldMap Map<String, Object> map);

    /**
     * 话题-视频列表
     */
    @FormUrlEncoded
    @POST("/?s=topic.topicByVideo")
    Observable<BaseResponse<TopicByVideoBean>> topicByVideo(@FieldMap Map<String, Object> map);

    /**
     * 话题-视频列表 分页
     */
    @FormUrlEncoded
    @POST("/?s=topic.topicByVideoPages")
    Observable<BaseResponse<List<VideoInfo>>> topicByVideoPages(@FieldMap Map<String, Object> map);

    /**
     * 店铺添加商品
     */
    @FormUrlEncoded
    @POST("/?s=Store.addGoods")
    Observable<BaseResponse> storeAddGoods(@FieldMap Map<String, Object> map);

    /**
     * 刷新店铺商品
     */
    @FormUrlEncoded
    @POST("/?s=Store.refreshGoodsInfo")
    Observable<StoreSearchGoodsBean> storeRefreshGoodsInfo(@FieldMap Map<String, Object> map);

    /**
     * 搜索商品
     */
    @FormUrlEncoded
    @POST("/?s=Store.searchGoods")
    Observable<StoreSearchGoodsBean> storeSearchGoods(@FieldMap Map<String, Object> map);

    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @POST("/?s=Store.goodsList")
    Observable<StoreGoodsListInfo> storeGoodsList(@FieldMap Map<String, Object> map);

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("/?s=Store.goodsDetail")
    Observable<GoodsDetailInfo> goodsDetail(@FieldMap Map<String, Object> map);

    /**
     * 保存修改店铺信息
     */
    @FormUrlEncoded
    @POST("/?s=Store.create")
    Observable<BaseResponse> storeCreate(@FieldMap Map<String, Object> map);


    /**
     * 移除店铺商品
     */
    @FormUrlEncoded
    @POST("/?s=Store.removeGoods")
    Observable<BaseResponse> storeRemoveGoods(@FieldMap Map<String, Object> map);

    /**
     * 转移商品分类
     */
    @FormUrlEncoded
    @POST("/?s=Store.shiftGoodsCategory")
    Observable<BaseResponse> storeShiftGoodsCategory(@FieldMap Map<String, Object> map);

    /**
     * 获取用户商品信息
     */
    @FormUrlEncoded
    @POST("/?s=Store.getUserGoodsInfo")
    Observable<UserGoodsInfo> storeGetUserGoodsInfo(@FieldMap Map<String, Object> map);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String fileUrl);

    /**
     * Same request shape as `download` above, declared under the same name as the
     * `Gift.onlineUpgrade` call; Java chooses this overload only for a String argument. The same
     * rules apply: the caller must run the Call and consume and close the streamed body.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * One of four methods on `Search.complex`, with `complex`, `searchUsers` and `searchFilms`,
     * each declaring a different payload. The map has to make the server return live entries that
     * match `HotLiveListBean`. The parameter name `video` has no effect on the request.
     */
    @FormUrlEncoded
    @POST("/?s=Search.complex")
    Observable<BaseResponse<List<HotLiveListBean>>> searchLives(@FieldMap Map<String, Object> video);

    /**
     * Same `Search.complex` action as `searchLives`, decoding a list of `UserSearchResponse`. A
     * body of another shape is not rejected by the compiler, only during decoding, so the map must
     * select user results.
     */
    @FormUrlEncoded
    @POST("/?s=Search.complex")
    Observable<BaseResponse<List<UserSearchResponse>>> searchUsers(@FieldMap Map<String, Object> video);


    /**
     * Decodes `Search.complex` results as a list of `VideoInfo`. `complex` itself decodes an
     * `AllSearchResponse` object, so only a body whose data is an array fits this method and the
     * two list variants above it.
     */
    @FormUrlEncoded
    @POST("/?s=Search.complex")
    Observable<BaseResponse<List<VideoInfo>>> searchFilms(@FieldMap Map<String, Object> map);

    /**
     *PK直播列表
     */
    @FormUrlEncoded
    @POST("/?s=Room.pkLiveList")
    Observable<BaseResponse<List<LiveHotPkBean>>> getPkList(@FieldMap Map<String, Object> map);

    /**
     *获取连麦列表
     */
    @FormUrlEncoded
    @POST("/?s=Room.getLinkMicList")
    Observable<ApplyConnectVoice> getLinkMicList(@FieldMap Map<String, Object> map);

    /**
     *获取连麦用户
     */
    @FormUrlEncoded
    @POST("/?s=Room.getLinkReplyList")
    Observable<ApplyConnectVoice> getLinkReplyList(@FieldMap Map<String, Object> map);

    /**
     * `Room.getLiveActiveUser` decodes the whole body into `ActivityConnectVoice`.
     * `getLinkMicList` and `getLinkReplyList` above call different actions yet share
     * `ApplyConnectVoice`.
     */
    @FormUrlEncoded
    @POST("/?s=Room.getLiveActiveUser")
    Observable<ActivityConnectVoice> getLiveActiveUser(@FieldMap Map<String, Object> map);

    /**
     * Sends `api_v=v2` with `Millet.getFlowAccount` and decodes `FlowAccountBean` from the whole
     * body. It is separate from `getAccountList`, which decodes `AccountListBean`.
     */
    @FormUrlEncoded
    @POST("/?s=Millet.getFlowAccount&api_v=v2")
    Observable<FlowAccountBean> getFlowAccount(@FieldMap Map<String, Object> map);

    /**
     * `Millet.getFlowLogs` with `api_v=v2`, decoded whole into `MilletFlowLogInfo`. It is a
     * different action from `Millet.logs` behind `milletLogs`, which returns a `BaseResponse` list
     * of `BeanCommentResponse`.
     */
    @FormUrlEncoded
    @POST("/?s=Millet.getFlowLogs&api_v=v2")
    Observable<MilletFlowLogInfo> getFlowLogs(@FieldMap Map<String, Object> map);

    /**
     * Posts to `Account.logout` and returns only the raw envelope. The interface keeps no session
     * state, so this call only sends the request.
     */
    @FormUrlEncoded
    @POST("/?s=Account.logout")
    Observable<BaseResponse> logout(@FieldMap Map<String, Object> map);

    /**
     * `anonymousList` and `newAnonymousList` decode into the same `AnonymousListInfo` type but
     * call different actions, `anonymousList` and `anonymousListV2`. One model therefore has to
     * parse both responses.
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.anonymousList")
    Observable<AnonymousListInfo> anonymousList(@FieldMap Map<String, Object> map);

    /**
     * Calls the `V2` action. Because the result type is shared with `anonymousList`, switching a
     * caller between them needs no type change, but `AnonymousListInfo` must still match both
     * bodies.
     */
    @FormUrlEncoded
    @POST("/?s=Bottle.anonymousListV2")
    Observable<AnonymousListInfo> newAnonymousList(@FieldMap Map<String, Object> map);

    /**
     * `Store.roomGoodsList` returns `RoomGoodsInfo`, the same type that `shelvesGoodsList`
     * decodes, so both actions are read through one goods model.
     */
    @FormUrlEncoded
    @POST("/?s=Store.roomGoodsList")
    Observable<RoomGoodsInfo> roomGoodsList(@FieldMap Map<String, Object> map);

    /**
     * `Store.goodsCategoryList` decodes `GoodsCategoryInfo` from the whole body. Of the category
     * changes below (modify, remove, add), only `addGoodsCategory` returns a typed bean.
     */
    @FormUrlEncoded
    @POST("/?s=Store.goodsCategoryList")
    Observable<GoodsCategoryInfo> goodsCategoryList(@FieldMap Map<String, Object> map);

    /**
     * Returns only the raw envelope, so no updated category data is typed here. The category list
     * comes back only through another `goodsCategoryList` call.
     */
    @FormUrlEncoded
    @POST("/?s=Store.modifyGoodsCategory")
    Observable<BaseResponse> modifyGoodsCategory(@FieldMap Map<String, Object> map);

    /**
     * Also returns the raw envelope. This is a different action from `Store.shiftGoodsCategory`
     * behind `storeShiftGoodsCategory`.
     */
    @FormUrlEncoded
    @POST("/?s=Store.removeGoodsCategory")
    Observable<BaseResponse> removeGoodsCategory(@FieldMap Map<String, Object> map);

    /**
     * The only category change here with a typed result: `AddGoodsCategoryInfo` is decoded from
     * the whole body, not inside `BaseResponse`.
     */
    @FormUrlEncoded
    @POST("/?s=Store.addGoodsCategory")
    Observable<AddGoodsCategoryInfo> addGoodsCategory(@FieldMap Map<String, Object> map);

    /**
     * `goodsOnShelves` and `goodsOffShelves` are two separate actions rather than one toggle
     * driven by a flag. Each returns the raw envelope, and `shelvesGoodsList` reads the shelved
     * goods back.
     */
    @FormUrlEncoded
    @POST("/?s=Store.goodsOnShelves")
    Observable<BaseResponse> goodsOnShelves(@FieldMap Map<String, Object> map);

    /**
     * Counterpart of `goodsOnShelves`, posting to `Store.goodsOffShelves` with the same raw
     * envelope result.
     */
    @FormUrlEncoded
    @POST("/?s=Store.goodsOffShelves")
    Observable<BaseResponse> goodsOffShelves(@FieldMap Map<String, Object> map);

    /**
     * `Store.categoryList` decodes `StoreCategoryListBean`. It is a separate action from
     * `Store.goodsCategoryList` behind `goodsCategoryList` and has its own type.
     */
    @FormUrlEncoded
    @POST("/?s=Store.categoryList")
    Observable<StoreCategoryListBean> storeCategoryList(@FieldMap Map<String, Object> map);

    /**
     * 已上架商品列表
     */
    @FormUrlEncoded
    @POST("/?s=Store.shelvesGoodsList")
    Observable<RoomGoodsInfo> shelvesGoodsList(@FieldMap Map<String, Object> map);

    /**
     * 保存兴趣
     */
    @FormUrlEncoded
    @POST("/?s=Interest.save")
    Observable<BaseResponse<List<String>>> getSaveInterest(@FieldMap Map<String, Object> map);

    /**
     * `Anchor.anchorStar` decodes a `ChangeState` payload, the same type returned by `zanComment`,
     * `comment_delete`, `submitdislike` and `submitcollect`, so these actions share one result
     * model.
     */
    @FormUrlEncoded
    @POST("/?s=Anchor.anchorStar")
    Observable<BaseResponse<ChangeState>> anchorStar(@FieldMap Map<String, Object> map);

    /**
     * `Follow.dynamics` decodes `FollowDynamicsInfo` from the whole body rather than inside
     * `BaseResponse`. The other `Follow` calls, such as `fansList` and `followList`, use the
     * envelope instead.
     */
    @FormUrlEncoded
    @POST("/?s=Follow.dynamics")
    Observable<FollowDynamicsInfo> getFollowDynamics(@FieldMap Map<String, Object> map);

    /**
     * 再次进入房间
     */
    @FormUrlEncoded
    @POST("/?s=Room.joinAgainAck")
    Observable<BaseResponse<JoinAgainAck>> getJoinAgainAck(@FieldMap Map<String, Object> map);

    /**
     * `User.nextRenickTime` decodes `NextRenickTimeBean`, the same payload type that `shareResult`
     * gets from `Share.shareResult`. `shareResult2` calls that same share action but with an
     * untyped envelope.
     */
    @FormUrlEncoded
    @POST("/?s=User.nextRenickTime")
    Observable<BaseResponse<NextRenickTimeBean>> nextRenickTime(@FieldMap Map<String, Object> map);

    /**
     * 邀请好友列表
     */
    @FormUrlEncoded
    @POST("/?s=Invite.getList")
    Observable<BaseResponse<List<InviteFriendListResponse>>> getList(@FieldMap Map<String, Object> map);

    /**
     * 生成邀请
     */
    @FormUrlEncoded
    @POST("/?s=Invite.generate")
    Observable<BaseResponse<InviteFriendResponse>> inviteGenerate(@FieldMap Map<String, Object> map);

    /**
     * 贴纸列表
     */
    @FormUrlEncoded
    @POST("/?s=Sticker.getList")
    Observable<StickerListBean> stickerGetList(@FieldMap Map<String, Object> map);

    /**
     * 添加贴纸
     */
    @FormUrlEncoded
    @POST("/?s=Sticker.addSticker")
    Observable<AddStickerInfo> addSticker(@FieldMap Map<String, Object> map);
}
