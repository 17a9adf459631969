/*
 * Routes each of the app's server requests through one shared object. Each request method except
 * download passes the caller's map through the inherited putParams and hands it to the matching
 * method of the Retrofit-built Api proxy. It then applies a new NewThreadScheduler with compose
 * and subscribes the caller's observer, which is the only way a result comes back. The only state
 * is that one proxy, built once in the private constructor and reached through getInstance. The
 * observer's generic type must match what the Api method declares: most take BaseResponse<T>, some
 * a bare bean, some a raw BaseResponse. Three requests have twin overloads that differ only in
 * observer class, and download returns a Retrofit Call instead of subscribing.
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
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * putParams is inherited through BaseApiService and runs on the map before every Api call except
 * download, so a change in how it treats the map changes the body of nearly every request below at
 * once.
 */
public class AppApiService extends BaseApiService {

    /**
     * The Retrofit proxy for Api, created once and never reassigned, so every caller of
     * getInstance on any thread sends its requests through this same proxy object.
     */
    private final Api api;

    /**
     * Lazy holder idiom: the JVM loads and initializes this nested class, and so builds INSTANCE,
     * only when getInstance first reads it, and class initialization is serialized by the JVM, so
     * at most one AppApiService is created without any explicit locking.
     */
    private static class APIServiceHolder {
        private static final AppApiService INSTANCE = new AppApiService();
    }

    /**
     * The first call runs the private constructor through the holder's static initializer; if
     * RetrofitFactory throws there, this call fails with ExceptionInInitializerError and every
     * later call fails with NoClassDefFoundError rather than retrying.
     */
    public static AppApiService getInstance() {
        return APIServiceHolder.INSTANCE;
    }

    /**
     * Private so only the holder can build the object; RetrofitFactory.getInstance must already be
     * able to create Api by the first getInstance call, because create runs here and its result is
     * kept for the life of the process.
     */
    private AppApiService() {
        api = RetrofitFactory.getInstance()
                .create(Api.class);
    }

    /**
     * Shape of the request methods in this class: putParams on the caller's map, the Api call of
     * the same name, compose with a NewThreadScheduler made fresh for this call, then subscribe.
     * The method is void, so the caller keeps no handle and learns of success or failure only
     * through the observer.
     */
    public void initApp(Map<String, Object> params, NetObserver<BaseResponse<InitAppResponse>> observer) {
        api.initApp(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //第三方登录
    public void otherLogin(Map<String, Object> params, LoginNetObserver<BaseResponse<User>> observer) {
        // Takes a LoginNetObserver, as accountLogin and quickLogin do, while regsiter, which also
        // yields a User, takes a plain NetObserver; the observer class changes only how the result
        // is handled, not the request that is sent.
        api.otherLogin(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //用户信息
    public void getUserInfo(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        // BaseResponse<User> is also the result of the three login calls, saveInfo, switchStatus
        // and regsiter, so a field added to or renamed in User changes how all seven responses are
        // read.
        api.getUserInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //发送验证码
    public void sendSmsCode(Map<String, Object> params, NetObserver<BaseResponse<BindPhoneResponse>> observer) {
        // The result is typed BindPhoneResponse even though bindPhone below uses a raw
        // BaseResponse, so the code-request payload and the bind payload are read through
        // different classes.
        api.sendSmsCode(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //绑定手机
    public void bindPhone(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // A raw BaseResponse observer, used here and by many calls below, gives no compile-time
        // type for any payload, so code that reads data from it needs a cast.
        api.bindPhone(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //退出
    public void logout(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.logout(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //观看回放h5
    public void watch(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.watch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Only a LiveNetObserver overload exists for createRoom; unlike getVerifyRoom, getEnterRoom
     * and livepaa there is no NetObserver twin, so a plain NetObserver cannot be passed here.
     */
    public void createRoom(Map<String, Object> params, LiveNetObserver<BaseResponse<CreateRoomBean>> observer) {
        api.createRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取七牛云token
    public void getQiniuToken(Map<String, Object> params, NetObserver<BaseResponse<QiniuTokenInfo>> observer) {
        // The token bean arrives wrapped in BaseResponse, unlike getToken and getUser further
        // down, whose observers take RongcloudTokenInfo and RongcloudUserInfo directly with no
        // wrapper.
        api.getQiniuToken(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //vip区域列表
    public void vipCenter(Map<String, Object> params, NetObserver<BaseResponse<VipCenterResponse>> observer) {
        api.vipCenter(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取云签名
    public void getQcludSign(Map<String, Object> params, NetObserver<BaseResponse<QcludSign>> observer) {
        api.getQcludSign(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //城市列表
    public void getRegionTree(Map<String, Object> params, NetObserver<BaseResponse<List<CityChooseResponse>>> observer) {
        // The payload is a List of CityChooseResponse inside BaseResponse, so the observer must be
        // declared with that exact nesting for subscribe to compile.
        api.getRegionTree(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //修改用户信息
    public void saveInfo(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        // Answers with a User, the same class as the login calls, so the observer can reuse
        // whatever code handles a User from login.
        api.saveInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //购买vip
    public void buyVip(Map<String, Object> params, NetObserver<BaseResponse<BuyVipResponse>> observer) {
        api.buyVip(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //支付宝下单
    public void unifiedorderAli(Map<String, Object> params, NetObserver<BaseResponse<AliPayResponse>> observer) {
        // The two order calls differ only in the Api method and response class, AliPayResponse
        // here and WxPayResponse below; another payment channel would need its own Api method,
        // response class and wrapper of this shape.
        api.unifiedorderAli(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //微信下单
    public void unifiedorderWx(Map<String, Object> params, NetObserver<BaseResponse<WxPayResponse>> observer) {
        api.unifiedorderWx(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //最新作品发布
    public void publishFilm(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.publishFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //用户的作品列表
    public void userPublishFilm(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        // List of VideoInfo is the result of many feeds in this class, among them getUserVideo,
        // getLikeList, channelLists, searchFilms, apphome and newPublish, so one list adapter type
        // can serve all of them and a change to VideoInfo affects every one.
        api.userPublishFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //首页作品列表
    public void getUserVideo(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.getUserVideo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //关注和取消关注
    public void masterFollow(Map<String, Object> params, NetObserver<BaseResponse<MasterClickItemResponse>> observer) {
        // Follow is also reached through getFollow further down, which calls a different Api
        // method and answers with LiveSetBean instead of MasterClickItemResponse.
        api.masterFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //删除作品
    public void delownFile(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Separate from downFilm, which calls a different Api method; both answer with a raw
        // BaseResponse, so the observer cannot tell them apart by type.
        api.delownFile(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //最近喜欢的作品
    public void getLikeList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.getLikeList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Same payload type as subCommentList and getSubCommentList, a List of VideoComment; the three
     * differ only in the Api method called and whatever keys the caller puts in the map.
     */
    public void getCommentList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoComment>>> observer) {
        api.getCommentList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //查看回复列表
    public void subCommentList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoComment>>> observer) {
        api.subCommentList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //提交评论
    public void submitComment(Map<String, Object> params, NetObserver<BaseResponse<AddComment>> observer) {
        // Answers with AddComment, unlike the other comment calls, which answer with lists of
        // VideoComment or with ChangeState.
        api.submitComment(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //点赞
    public void support(Map<String, Object> params, NetObserver<BaseResponse<GoodLikeResponse>> observer) {
        // Answers with GoodLikeResponse, while the other toggles in this class, submitcollect,
        // zanComment, comment_delete, anchorStar and submitdislike, all answer with ChangeState.
        api.support(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //收藏
    public void submitcollect(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        api.submitcollect(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //点赞评论
    public void zanComment(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        api.zanComment(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //观看直播
    public void getAckLive(Map<String, Object> params, NetObserver<BaseResponse<AckLive>> observer) {
        api.getAckLive(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //用户动态
    public void getUserDynamic(Map<String, Object> params, NetObserver<BaseResponse<UserDynamicBean>> observer) {
        api.getUserDynamic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //上报网络状态
    public void networkStatusLog(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // Typed BaseResponse<Object> rather than raw, so the observer's generic signature must say
        // Object as well; the same holds for getRewardReplyMsg, getDeleteBlacklist, the
        // verification calls and getUserAlbumDelete.
        api.networkStatusLog(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //再次进入频道
    public void getJoinAgainAck(Map<String, Object> params, NetObserver<BaseResponse<JoinAgainAck>> observer) {
        // Answers with JoinAgainAck, a different class from the AckLive of getAckLive, so the two
        // entry paths are parsed separately.
        api.getJoinAgainAck(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //关闭直播列表
    public void getCloseRoom(Map<String, Object> params, NetObserver<BaseResponse<List<CloseRoomBean>>> observer) {
        api.getCloseRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //正在直播的列表
    public void getHotLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        // List of HotLiveListBean is also the result of getFollowLiveList, getNearLiveList,
        // liveList, filmLiveList, searchLives, getPKFriendsList, getRecommendData, getLiveList and
        // getVoiceList; getNewHotLiveList differs and takes HotLiveListInfo with no BaseResponse
        // wrapper.
        api.getHotLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //关注的列表
    public void getFollowLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getFollowLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //附近的直播列表
    public void getNearLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getNearLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //主播数据获取
    public void getLiveIncome(Map<String, Object> params, NetObserver<BaseResponse<LiveIncomeBean>> observer) {
        // Reads LiveIncomeBean, while clientLiveIncome below reads ClientLiveIncomeBean from a
        // different Api method, so the two income results cannot share one observer type.
        api.getLiveIncome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //终端结束直播获取数据接口
    public void clientLiveIncome(Map<String, Object> params, NetObserver<BaseResponse<ClientLiveIncomeBean>> observer) {
        api.clientLiveIncome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //频道列表
    public void liveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        // Shares its comment with liveChannel further down, but this one yields HotLiveListBean
        // items and liveChannel yields LiveChannelBean items from a different Api method.
        api.liveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //管理员设置开关
    public void manageSwitch(Map<String, Object> params, NetObserver<BaseResponse<LiveSetBean>> observer) {
        // manageSwitch, kicking, shutUp and getFollow all answer with BaseResponse<LiveSetBean>,
        // so one observer written for that payload type can be passed to any of the four.
        api.manageSwitch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //踢人
    public void kicking(Map<String, Object> params, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.kicking(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //禁言接口
    public void shutUp(Map<String, Object> params, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.shutUp(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //关注主播
    public void getFollow(Map<String, Object> params, NetObserver<BaseResponse<LiveSetBean>> observer) {
        api.getFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //直播中好友搜索
    public void getFriends(Map<String, Object> params, NetObserver<BaseResponse<FriendsBean>> observer) {
        // Yields a single FriendsBean, while getFriendSearch further down yields a List of
        // FriendBean; the two reach different Api methods.
        api.getFriends(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //删除下架
    public void downFilm(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.downFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //直播间身份验证
    public void getVerifyRoom(Map<String, Object> params, NetObserver<BaseResponse<VerifyRoomBean>> observer) {
        // Overloaded with the LiveNetObserver version just below; Java picks between them at
        // compile time from the declared type of the observer argument, and the two bodies are the
        // same request.
        api.getVerifyRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Same request as the NetObserver overload above; a change to either body should be made to
     * both, or the two observer kinds will send different requests.
     */
    public void getVerifyRoom(Map<String, Object> params, LiveNetObserver<BaseResponse<VerifyRoomBean>> observer) {
        api.getVerifyRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //进入直播间
    public void getEnterRoom(Map<String, Object> params, NetObserver<BaseResponse<EnterRoomBean>> observer) {
        // Twin of the LiveNetObserver overload below with an identical body; the chosen overload
        // depends only on the observer's static type.
        api.getEnterRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * LiveNetObserver variant of getEnterRoom; keep its body in step with the NetObserver one
     * above.
     */
    public void getEnterRoom(Map<String, Object> params, LiveNetObserver<BaseResponse<EnterRoomBean>> observer) {
        api.getEnterRoom(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //在线观众以及关注观众
    public void onlineAudience(Map<String, Object> params, NetObserver<BaseResponse<List<OnlineAudienceBean>>> observer) {
        // One call returns both kinds of audience as a List of OnlineAudienceBean; any split
        // between them is in the data, not in separate Api methods here.
        api.onlineAudience(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //管理员列表
    public void manageList(Map<String, Object> params, NetObserver<BaseResponse<List<ManageListBean>>> observer) {
        api.manageList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //守护列表
    public void guardList(Map<String, Object> params, NetObserver<BaseResponse<List<GuardListBean>>> observer) {
        // Reads a List of GuardListBean; manageList above reads ManageListBean, so the two lists
        // need their own observer types.
        api.guardList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //频道列表
    public void liveChannel(Map<String, Object> params, NetObserver<BaseResponse<List<LiveChannelBean>>> observer) {
        api.liveChannel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //进入直播间弹窗
    public void liveUserPop(Map<String, Object> params, NetObserver<BaseResponse<LiveUserPopBeanV2>> observer) {
        // Uses the LiveUserPopBeanV2 class for its payload, not any other popup bean, so the
        // observer must be typed to that class.
        api.liveUserPop(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //购买作品
    public void buyFilm(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.buyFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //我的钱包
    public void rechargeIndex(Map<String, Object> params, NetObserver<BaseResponse<MyBeanResponse>> observer) {
        api.rechargeIndex(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //充值下单
    public void rechargeCreate(Map<String, Object> params, NetObserver<BaseResponse<PaymentOrderNoResponse>> observer) {
        // Answers with PaymentOrderNoResponse; the order it creates is separate from the wallet
        // read by rechargeIndex, and any value carried from one to the other goes only through the
        // caller's map.
        api.rechargeCreate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //礼物列表
    public void getLiveGift(Map<String, Object> params, NetObserver<BaseResponse<List<LiveGiftBean>>> observer) {
        // Same payload type as getUserPackage, a List of LiveGiftBean, so one gift list adapter
        // can show either result.
        api.getLiveGift(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //登录
    public void accountLogin(Map<String, Object> params, LoginNetObserver<BaseResponse<User>> observer) {
        // Uses LoginNetObserver like otherLogin and quickLogin; all three answer with
        // BaseResponse<User>.
        api.accountLogin(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //快速登录
    public void quickLogin(Map<String, Object> params, LoginNetObserver<BaseResponse<User>> observer) {
        api.quickLogin(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //举报原因列表
    public void reportList(Map<String, Object> params, NetObserver<BaseResponse<List<ReportList>>> observer) {
        // Lists report reasons as ReportList items; report below sends the chosen reason through
        // its own map and answers with a raw BaseResponse.
        api.reportList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //开始举报
    public void report(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.report(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //删除评论
    public void comment_delete(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        // The wrapper and the Api method share the underscore name comment_delete, so a search for
        // deleteComment will not find it.
        api.comment_delete(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //购买记录
    public void buyRecord(Map<String, Object> params, NetObserver<BaseResponse<List<BuyRecordResponse>>> observer) {
        // Answers with a List of BuyRecordResponse, separate from getOrders, which answers with a
        // List of RechargeResponse.
        api.buyRecord(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //频道作品列表
    public void channelLists(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.channelLists(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //最近收藏的话题
    public void ownListTopic(Map<String, Object> params, NetObserver<BaseResponse<List<TopicCollectBean>>> observer) {
        // Yields TopicCollectBean items, a different class from the TopicBean items of getTopic
        // and the TopicByVideoBean of topicByVideo.
        api.ownListTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //最近看过的作品
    public void ownListVideo(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.ownListVideo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //清空收藏，看过
    public void cleanCollection(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Answers with a raw BaseResponse, so the observer can only check the outcome, not read
        // any typed data back.
        api.cleanCollection(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //消息首页
    public void msgHomePage(Map<String, Object> params, NetObserver<BaseResponse<List<MessageResponse>>> observer) {
        api.msgHomePage(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //更换手机号
    public void updatePhone(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.updatePhone(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //修改密码
    public void changePwd(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.changePwd(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //评论列表
    public void msgGetList(Map<String, Object> params, NetObserver<BaseResponse<List<CommentListResponse>>> observer) {
        // Reads a List of CommentListResponse, not VideoComment, so these message-page comments
        // use a different class from the video comment calls above.
        api.msgGetList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //粉丝列表
    public void msgFollowGetList(Map<String, Object> params, NetObserver<BaseResponse<List<FollowResponse>>> observer) {
        // Shares its comment with messageFollowList, but this one yields FollowResponse items
        // while messageFollowList, fansList and getFriendsList yield FansResponse items.
        api.msgFollowGetList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //系统消息列表
    public void getSystemList(Map<String, Object> params, NetObserver<BaseResponse<List<NotifyResponse>>> observer) {
        api.getSystemList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //悬赏消息列表
    public void getRewardMineList(Map<String, Object> params, NetObserver<BaseResponse<List<RewardMineBean>>> observer) {
        // Reads a List of RewardMineBean; the reply call below answers with BaseResponse<Object>,
        // so no typed data comes back from replying.
        api.getRewardMineList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //悬赏消息回复
    public void getRewardReplyMsg(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.getRewardReplyMsg(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //我的粉丝
    public void fansList(Map<String, Object> params, NetObserver<BaseResponse<List<FansResponse>>> observer) {
        api.fansList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //我的全部关注
    public void followList(Map<String, Object> params, NetObserver<BaseResponse<List<MyFollowResponse.ListBean>>> observer) {
        // The element type is MyFollowResponse.ListBean, the nested class of the MyFollowResponse
        // that currentFollow below returns whole, so both calls depend on that one outer class.
        api.followList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //我的最近关注
    public void currentFollow(Map<String, Object> params, NetObserver<BaseResponse<MyFollowResponse>> observer) {
        api.currentFollow(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //贡献榜
    public void getContrRank(Map<String, Object> params, NetObserver<BaseResponse<BeanRankResponse>> observer) {
        api.getContrRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //小米收益
    public void milletIndex(Map<String, Object> params, NetObserver<BaseResponse<BeanIncomeResponse>> observer) {
        // Reads BeanIncomeResponse; milletLogs below reads a List of BeanCommentResponse and
        // getFlowLogs reads MilletFlowLogInfo with no wrapper, so these three related calls use
        // three separate classes.
        api.milletIndex(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //记录
    public void milletLogs(Map<String, Object> params, NetObserver<BaseResponse<List<BeanCommentResponse>>> observer) {
        api.milletLogs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //提现记录
    public void getCashLogs(Map<String, Object> params, NetObserver<BaseResponse<List<CashRecodResponse>>> observer) {
        api.getCashLogs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //邀请好友 邀请码
    public void inviteGenerate(Map<String, Object> params, NetObserver<BaseResponse<InviteFriendResponse>> observer) {
        // Answers with InviteFriendResponse; the invited-friend list is fetched separately by
        // getList further down.
        api.inviteGenerate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //分享
    public void getShareParams(Map<String, Object> params, NetObserver<BaseResponse<ShareResponse>> observer) {
        api.getShareParams(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //上报音乐歌词
    public void getMusicLrcReport(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // The wrapper is named getMusicLrcReport but calls api.musicLrcReport, so a search by
        // either name alone finds only one side.
        api.musicLrcReport(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //主播印象主页接口
    public void impression(Map<String, Object> params, NetObserver<AnchorImpressionBean> observer) {
        // The observer takes AnchorImpressionBean directly, not
        // BaseResponse<AnchorImpressionBean>, because the Api method's return type sets the
        // observer's type; saveImpression below answers with a raw BaseResponse.
        api.impression(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //保存标签
    public void saveImpression(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.saveImpression(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取作者信息
    public void getHomeInfo(Map<String, Object> params, NetObserver<BaseResponse<AuthorInfo>> observer) {
        // Reads AuthorInfo inside BaseResponse, separate from the User returned by getUserInfo.
        api.getHomeInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Yields one TopicByVideoBean, while topicByVideoPages below yields a List of VideoInfo from a
     * different Api method.
     */
    public void topicByVideo(Map<String, Object> params, NetObserver<BaseResponse<TopicByVideoBean>> observer) {
        api.topicByVideo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Reads a plain List of VideoInfo, so its items can go through the same list code as the other
     * video feeds.
     */
    public void topicByVideoPages(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.topicByVideoPages(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //收藏
    public void collection(Map<String, Object> params, NetObserver<BaseResponse<CollectionBean>> observer) {
        // Answers with CollectionBean, while submitcollect above, under the same comment, answers
        // with ChangeState from a different Api method.
        api.collection(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //记录播放次数
    public void playFilm(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.playFilm(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //浏览记录
    public void getFilmList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.getFilmList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //添加黑名单
    public void addBlacklist(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Adding uses a raw BaseResponse and getDeleteBlacklist uses BaseResponse<Object>, so the
        // two blacklist changes need differently typed observers.
        api.addBlacklist(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //查看所有兴趣
    public void getInterest(Map<String, Object> params, NetObserver<BaseResponse<List<InterestindexBean>>> observer) {
        api.getInterest(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //查看保存的兴趣数
    public void getSaveInterest(Map<String, Object> params, NetObserver<BaseResponse<List<String>>> observer) {
        // The payload is a List of String, unlike getInterest above, which yields
        // InterestindexBean items.
        api.getSaveInterest(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //黑名单列表
    public void getBlacklist(Map<String, Object> params, NetObserver<BaseResponse<List<BlacklistBean>>> observer) {
        api.getBlacklist(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //取消拉黑
    public void getDeleteBlacklist(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.getDeleteBlacklist(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //前台后台想返回
    public void viewBack(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.viewBack(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //英雄榜
    public void getHeroesRank(Map<String, Object> params, NetObserver<BaseResponse<HeroesRankBean>> observer) {
        // getHeroesRank and getCharmRank both answer with BaseResponse<HeroesRankBean> and differ
        // only in the Api method called, so one observer type serves both boards.
        api.getHeroesRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //魅力榜
    public void getCharmRank(Map<String, Object> params, NetObserver<BaseResponse<HeroesRankBean>> observer) {
        api.getCharmRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取认证信息
    public void getverification(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        // getverification, getApplyVerification and checkdApplyVerification all answer with
        // BaseResponse<Object>, so any field read from the payload needs a cast.
        api.getverification(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //申请主播认证
    public void getApplyVerification(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.getApplyVerification(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //检测认证申请
    public void checkdApplyVerification(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.checkdApplyVerification(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //切换用户角色
    public void switchStatus(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        // Answers with a User, so the observer can refresh the same user model that the login
        // calls fill.
        api.switchStatus(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //保存头像
    public void saveAvatar(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.saveAvatar(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //注册
    public void regsiter(Map<String, Object> params, NetObserver<BaseResponse<User>> observer) {
        // Spelled regsiter here and on the Api side; unlike the login calls it takes a plain
        // NetObserver even though it also yields a User.
        api.regsiter(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //设置密码
    public void resetPwd(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.resetPwd(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //添加账号
    public void addAccount(Map<String, Object> params, NetObserver<AddAccountBean> observer) {
        // The observer takes AddAccountBean directly with no BaseResponse wrapper, while
        // bindAccount below answers with BaseResponse<CashResponse>.
        api.addAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //绑定提现账号
    public void bindAccount(Map<String, Object> params, NetObserver<BaseResponse<CashResponse>> observer) {
        api.bindAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //提现账号列表
    public void getBindAccount(Map<String, Object> params, NetObserver<BaseResponse<WitchdrawCashResponse>> observer) {
        // Reads WitchdrawCashResponse, spelled that way in the class name, which must be matched
        // exactly in the observer type.
        api.getBindAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //提现
    public void cash(Map<String, Object> params, NetObserver<BaseResponse<CashAccountResponse>> observer) {
        // Answers with CashAccountResponse; the cash log is read separately by getCashLogs.
        api.cash(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //真实充值记录
    public void getOrders(Map<String, Object> params, NetObserver<BaseResponse<List<RechargeResponse>>> observer) {
        api.getOrders(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //添加主播亮灯
    public void anchorStar(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        // One of the ChangeState toggles, alongside submitcollect, zanComment, comment_delete and
        // submitdislike.
        api.anchorStar(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //直播间主播存在接口
    public void livepaa(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Overloaded with the LiveNetObserver variant below; both bodies send the same request
        // with a raw BaseResponse result.
        api.livepaa(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //直播间主播存在接口 LiveNetObserver
    public void livepaa(Map<String, Object> params, LiveNetObserver<BaseResponse> observer) {
        // LiveNetObserver twin of the method above; keep both bodies the same.
        api.livepaa(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //绑定三方账号
    public void bindThird(Map<String, Object> params, NetObserver<BaseResponse<BindThirdResponse>> observer) {
        api.bindThird(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //主播预告
    public void getNotice(Map<String, Object> params, NetObserver<BaseResponse<RecentlyNoticeResponse>> observer) {
        // Reads one RecentlyNoticeResponse, while getTimeLine below reads a List of
        // RecentlyNoticeDetailResponse from a different Api method.
        api.getNotice(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    public void getTimeLine(Map<String, Object> params, NetObserver<BaseResponse<List<RecentlyNoticeDetailResponse>>> observer) {
        api.getTimeLine(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //直播首页
    public void filmLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.filmLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //邀请好友列表
    public void getList(Map<String, Object> params, NetObserver<BaseResponse<List<InviteFriendListResponse>>> observer) {
        // The name getList says nothing of the payload; the result is a List of
        // InviteFriendListResponse.
        api.getList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //下次修改昵称
    public void nextRenickTime(Map<String, Object> params, NetObserver<BaseResponse<NextRenickTimeBean>> observer) {
        // NextRenickTimeBean is also the result type of shareResult, so a change to that class
        // alters how both responses are read.
        api.nextRenickTime(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //搜索首页
    public void searchIndex(Map<String, Object> params, NetObserver<BaseResponse<SearchHomeResponse>> observer) {
        api.searchIndex(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //综合搜索
    public void complex(Map<String, Object> params, NetObserver<BaseResponse<AllSearchResponse>> observer) {
        // Reads one AllSearchResponse, while the single-kind searches below read lists: VideoInfo
        // for searchFilms, UserSearchResponse for searchUsers, HotLiveListBean for searchLives.
        api.complex(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //搜索作品
    public void searchFilms(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.searchFilms(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //搜索用户
    public void searchUsers(Map<String, Object> params, NetObserver<BaseResponse<List<UserSearchResponse>>> observer) {
        // searchUsers reads a List of UserSearchResponse inside BaseResponse; getUserSearch
        // further down reads SearchUser with no wrapper from a different Api method.
        api.searchUsers(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //礼物详情
    public void giftInfo(Map<String, Object> params, NetObserver<BaseResponse<GiftVideoBean>> observer) {
        api.giftInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //搜索直播间
    public void searchLives(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.searchLives(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取国家码地址
    public void getPhoneCodes(Map<String, Object> params, NetObserver<BaseResponse<List<CountryListResponse>>> observer) {
        // Reads a List of CountryListResponse, separate from the CityChooseResponse tree of
        // getRegionTree.
        api.getPhoneCodes(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //清空未读消息
    public void clearUnread(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.clearUnread(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取未读消息总数
    public void getUnreadTotal(Map<String, Object> params, NetObserver<BaseResponse<UnreadTotalBean>> observer) {
        // Reads UnreadTotalBean; clearUnread above answers with a raw BaseResponse, so a caller
        // that wants a fresh count after clearing needs this second request.
        api.getUnreadTotal(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //新人弹幕
    public void getNotices(Map<String, Object> params, NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>> observer) {
        api.getNotices(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //关闭弹幕
    public void closeNotice(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.closeNotice(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //下载安装包
    public void downloadFile(Map<String, Object> params, NetObserver<BaseResponse<OnlineUpgrade>> observer) {
        // Despite the name this is a normal subscribed request yielding
        // BaseResponse<OnlineUpgrade>; only download, further down, hands back a Call for a
        // ResponseBody.
        api.downloadFile(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取话题列表
    public void getTopic(Map<String, Object> params, NetObserver<BaseResponse<List<TopicBean>>> observer) {
        api.getTopic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //打开抽奖小黄车
    public void shareResult(Map<String, Object> params, NetObserver<BaseResponse<NextRenickTimeBean>> observer) {
        // Answers with NextRenickTimeBean, the same class as nextRenickTime, while shareResult2
        // below answers with a raw BaseResponse.
        api.shareResult(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //分享抽奖小黄车
    public void shareResult2(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.shareResult2(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //子评论列表
    public void getSubCommentList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoComment>>> observer) {
        api.getSubCommentList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //pk朋友列表
    public void getPKFriendsList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getPKFriendsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //pk邀请
    public void getPkList(Map<String, Object> params, NetObserver<BaseResponse<List<LiveHotPkBean>>> observer) {
        // Yields LiveHotPkBean items, while getPKFriendsList above yields HotLiveListBean items.
        api.getPkList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //好友搜索
    public void getFriendSearch(Map<String, Object> params, NetObserver<BaseResponse<List<FriendBean>>> observer) {
        api.getFriendSearch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //pk设置参数
    public void defaultPkOption(Map<String, Object> params, NetObserver<BaseResponse<PkParams>> observer) {
        // Reads PkParams in a BaseResponse; the class is in the response package, not the bean
        // package that holds the other PK result.
        api.defaultPkOption(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取用户礼物包裹
    public void getUserPackage(Map<String, Object> params, NetObserver<BaseResponse<List<LiveGiftBean>>> observer) {
        api.getUserPackage(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取道具列表
    public void getPropsList(Map<String, Object> params, NetObserver<BaseResponse<HonorableCarBean>> observer) {
        // Reads HonorableCarBean, while getUserProps below reads a List of MyHonorableCarResponse
        // and useProps reads MyHonorableResponse, three separate classes for related calls.
        api.getPropsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //购买道具
    public void payProps(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.payProps(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取用户道具列表
    public void getUserProps(Map<String, Object> params, NetObserver<BaseResponse<List<MyHonorableCarResponse>>> observer) {
        api.getUserProps(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //佩戴道具、取消
    public void useProps(Map<String, Object> params, NetObserver<BaseResponse<MyHonorableResponse>> observer) {
        api.useProps(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //送礼
    public void sendGift(Map<String, Object> params, NetObserver<BaseResponse<SendResultBean>> observer) {
        // Reads SendResultBean; giveReward further down is a separate request answering with
        // RewardResponse.
        api.sendGift(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //轮播图
    public void getSlider(Map<String, Object> params, NetObserver<BaseResponse<LiveBannerBean>> observer) {
        api.getSlider(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //客户端首页
    public void apphome(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.apphome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //根据位置获取作品
    public void videosByLocation(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.videosByLocation(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //根据音乐获取作品
    public void videosByMusicId(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.videosByMusicId(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //音乐首页
    public void musicHome(Map<String, Object> params, NetObserver<BaseResponse<List<MusicMoreResponse>>> observer) {
        // musicHome and musichome further down are separate wrappers whose names differ only in
        // case; they call api.musicHome and api.musichome and both yield a List of
        // MusicMoreResponse.
        api.musicHome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //一键录歌统计接口
    public void reportUseMusic(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.reportUseMusic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //用户一键录歌统计接口
    public void useMusicList(Map<String, Object> params, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        // Yields MusicRespone items, the class also used by searchMusic, musicsByCategory and
        // ownListMusic, so one music list adapter can serve all four.
        api.useMusicList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //推荐
    public void recommend(Map<String, Object> params, NetObserver<BaseResponse<List<RecommendListResponse>>> observer) {
        api.recommend(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //最新发布
    public void newPublish(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.newPublish(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //搜索热榜单
    public void hotSearchRankList(Map<String, Object> params, NetObserver<BaseResponse<List<HotSearchHotRankListResponse>>> observer) {
        // The three rank calls use three result types: HotSearchHotRankListResponse here,
        // VideoInfo for videoSearchrankList and HotSearchUserRankListResponse for
        // userSearchrankList.
        api.hotSearchRankList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //视频排行榜
    public void videoSearchrankList(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.videoSearchrankList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //用户排行榜
    public void userSearchrankList(Map<String, Object> params, NetObserver<BaseResponse<List<HotSearchUserRankListResponse>>> observer) {
        api.userSearchrankList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //点不喜欢
    public void submitdislike(Map<String, Object> params, NetObserver<BaseResponse<ChangeState>> observer) {
        api.submitdislike(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //答题作品详情
    public void getVideoDetailActivity(Map<String, Object> params, NetObserver<BaseResponse<VideoInfo>> observer) {
        // Reads a single VideoInfo rather than a list, so it shares the model class but not the
        // list observer of the feeds.
        api.getVideoDetailActivity(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //保存封面
    public void saveCover(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.saveCover(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //选择音乐轮播图广告位
    public void sliderAd(Map<String, Object> params, NetObserver<BaseResponse<ChooseMusicBannerResponse>> observer) {
        api.sliderAd(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //推荐音乐
    public void recommendMusic(Map<String, Object> params, NetObserver<BaseResponse<RecommendMusicResponse>> observer) {
        api.recommendMusic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //选择音乐排行榜tab
    public void categoryList(Map<String, Object> params, NetObserver<BaseResponse<CategoryListBean>> observer) {
        // Reads one CategoryListBean, not a list, even though it feeds tabs.
        api.categoryList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //客户端音乐首页
    public void musichome(Map<String, Object> params, NetObserver<BaseResponse<List<MusicMoreResponse>>> observer) {
        // Twin of musicHome above that differs only in case; the two reach different Api methods.
        api.musichome(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //等用音乐搜索
    public void searchMusic(Map<String, Object> params, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        api.searchMusic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * The observer takes AppUpdateBean with no BaseResponse wrapper, matching the Api method's
     * return type.
     */
    public void getLastPackage2(Map<String, Object> params, NetObserver<AppUpdateBean> observer) {
        api.getLastPackage2(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //地点详情
    public void locationDetail(Map<String, Object> params, NetObserver<BaseResponse<VideoLocation>> observer) {
        // Reads one VideoLocation; ownListLocation below reads a List of the same class.
        api.locationDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //音乐详情页切换下一种音乐
    public void musicsByCategory(Map<String, Object> params, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        api.musicsByCategory(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //最近收藏与使用的音乐
    public void ownListMusic(Map<String, Object> params, NetObserver<BaseResponse<List<MusicRespone>>> observer) {
        api.ownListMusic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //最近收藏与使用的地点
    public void ownListLocation(Map<String, Object> params, NetObserver<BaseResponse<List<VideoLocation>>> observer) {
        api.ownListLocation(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //根据音乐id获取音乐信息
    public void detailByMusicId(Map<String, Object> params, NetObserver<BaseResponse<MusicRespone>> observer) {
        // Reads one MusicRespone, the same class that the music lists hold as items.
        api.detailByMusicId(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //打赏--获取礼物列表
    public void getRewardGift(Map<String, Object> params, NetObserver<BaseResponse<NewGiftDialogResponse>> observer) {
        api.getRewardGift(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //打赏送礼
    public void giveReward(Map<String, Object> params, NetObserver<BaseResponse<RewardResponse>> observer) {
        // Reads RewardResponse; getRewardRank below reads a List of RewardRankResponse.
        api.giveReward(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    //打赏榜
    public void getRewardRank(Map<String, Object> params, NetObserver<BaseResponse<List<RewardRankResponse>>> observer) {
        api.getRewardRank(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //开启大礼物
    public void openReward(Map<String, Object> params, NetObserver<BaseResponse<List<TreasuerGift>>> observer) {
        // Reads a List of TreasuerGift, while preOpenReward below answers with a raw BaseResponse.
        api.openReward(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //预开启大礼物
    public void preOpenReward(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.preOpenReward(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //文章列表
    public void getArticleList(Map<String, Object> params, NetObserver<BaseResponse<List<LiveNewLeadResponse>>> observer) {
        api.getArticleList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //相册列表
    public void getUserAlbumList(Map<String, Object> params, NetObserver<BaseResponse<List<UserAlbumBean>>> observer) {
        api.getUserAlbumList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //保存相册照片
    public void getUserAlbumSave(Map<String, Object> params, NetObserver<BaseResponse<List<UserAlbumBean>>> observer) {
        // Saving answers with the same List of UserAlbumBean type as getUserAlbumList, so one
        // observer type can read either.
        api.getUserAlbumSave(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //删除相册照片
    public void getUserAlbumDelete(Map<String, Object> params, NetObserver<BaseResponse<Object>> observer) {
        api.getUserAlbumDelete(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    //520活动PK
    public void entry520pk(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.entry520pk(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //获取动画资源列表
    public void resourcesgetList(Map<String, Object> params, NetObserver<BaseResponse<List<ResourceListResponse>>> observer) {
        // ResourceListResponse is the only result class here imported from outside this app's own
        // entity packages and the baselibrary, so the observer depends on that outside package.
        api.resourcesgetList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取融云rtoken
    public void getrToken(Map<String, Object> params, NetObserver<BaseResponse<SealRtokenResponse>> observer) {
        // Reads SealRtokenResponse inside BaseResponse, separate from the RongcloudTokenInfo of
        // getToken.
        api.getrToken(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取导航列表
    public void getNavTree(Map<String, Object> params, NetObserver<BaseResponse<List<NavTreeResponse>>> observer) {
        api.getNavTree(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //雷达通讯录
    public void addbooks(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.addbooks(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //好友列表
    public void getFriendsList(Map<String, Object> params, NetObserver<BaseResponse<List<FansResponse>>> observer) {
        api.getFriendsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //已用联系人
    public void bookslist(Map<String, Object> params, NetObserver<BaseResponse<List<ContactFindFriendResponse>>> observer) {
        // bookslist and recommendFriends both yield ContactFindFriendResponse items, so one
        // contact list adapter can serve both.
        api.bookslist(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //推荐好友
    public void recommendFriends(Map<String, Object> params, NetObserver<BaseResponse<List<ContactFindFriendResponse>>> observer) {
        api.recommendFriends(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //不再推荐
    public void unrecommend(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.unrecommend(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取通讯录提示口号
    public void getfriendcode(Map<String, Object> params, NetObserver<BaseResponse<SloganResponse>> observer) {
        api.getfriendcode(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取我的二维码提示口号
    public void friendcodeto(Map<String, Object> params, NetObserver<BaseResponse<QrCodeSloganResponse>> observer) {
        // Reads QrCodeSloganResponse, a different class from the SloganResponse of getfriendcode
        // above.
        api.friendcodeto(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //好友最新发布
    public void friendNewPublish(Map<String, Object> params, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        api.friendNewPublish(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //生成我的二维码
    public void generate(Map<String, Object> params, NetObserver<BaseResponse<MyCodeResponse>> observer) {
        api.generate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //发红包
    public void sendRedPacket(Map<String, Object> params, NetObserver<SendRedPacketBean> observer) {
        // From here on many observers take the bean directly, not BaseResponse<T>; the red packet
        // calls use SendRedPacketBean, RedPacketRecordBean, RedPacketStatisticBean,
        // RedPacketDetailBean and OpenRedPacketBean.
        api.sendRedPacket(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取指令菜单
    public void getCommandMenu(Map<String, Object> params, NetObserver<CommandMenuBean> observer) {
        // getCommandMenu reads CommandMenuBean and getMenuList below reads CommandListBean, both
        // unwrapped.
        api.getCommandMenu(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取指令列表
    public void getMenuList(Map<String, Object> params, NetObserver<CommandListBean> observer) {
        api.getMenuList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取红包列表，和榜列表
    public void getRedPacketRecord(Map<String, Object> params, NetObserver<RedPacketRecordBean> observer) {
        api.getRedPacketRecord(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //直播间红包统计
    public void getRedPacketStatistic(Map<String, Object> params, NetObserver<RedPacketStatisticBean> observer) {
        api.getRedPacketStatistic(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //下载文件
    public Call<ResponseBody> download(String url) {
        // Unlike every other public method, this skips putParams and the scheduler and returns the
        // Retrofit Call unexecuted, so the caller must execute or enqueue it, may run it only once
        // unless cloned, and must close the ResponseBody it gets back.
        return api.download(url);
    }

    //连麦列表
    public void getLinkReplyList(Map<String, Object> params, NetObserver<ApplyConnectVoice> observer) {
        // getLinkReplyList and getLinkMicList both yield ApplyConnectVoice unwrapped, while
        // getLiveActiveUser yields ActivityConnectVoice.
        api.getLinkReplyList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //在线列表
    public void getLiveActiveUser(Map<String, Object> params, NetObserver<ActivityConnectVoice> observer) {
        api.getLiveActiveUser(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
    //获取红包详情
    public void getRedPacketDetail(Map<String, Object> params, NetObserver<RedPacketDetailBean> observer) {
        api.getRedPacketDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //抢麦列表
    public void getLinkMicList(Map<String, Object> params, NetObserver<ApplyConnectVoice> observer) {
        api.getLinkMicList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //开红包
    public void openRedPacket(Map<String, Object> params, NetObserver<OpenRedPacketBean> observer) {
        api.openRedPacket(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //获取礼物资源
    public void getGiftResources(Map<String, Object> params, NetObserver<GiftResourcesBean> observer) {
        // Reads GiftResourcesBean unwrapped; getGiftNumConfig further down reads GiftNumConfigBean
        // the same way.
        api.getGiftResources(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //搜索用户（新）
    public void getUserSearch(Map<String, Object> params, NetObserver<SearchUser> observer) {
        api.getUserSearch(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //流水
    public void getFlowAccount(Map<String, Object> params, NetObserver<FlowAccountBean> observer) {
        // getFlowAccount and getAccountList read FlowAccountBean and AccountListBean unwrapped;
        // delAccount further down answers with a raw BaseResponse.
        api.getFlowAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //账户列表
    public void getAccountList(Map<String, Object> params, NetObserver<AccountListBean> observer) {
        api.getAccountList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //兑换提现比例，审核类型
    public void getLiveAppendInfo(Map<String, Object> params, NetObserver<LiveAppendInfo> observer) {
        api.getLiveAppendInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    /**
     * Takes HotLiveListInfo directly, unlike the other live listings that yield BaseResponse lists
     * of HotLiveListBean.
     */
    public void getNewHotLiveList(Map<String, Object> params, NetObserver<HotLiveListInfo> observer) {
        api.getNewHotLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //关注主播及主播动态
    public void getFollowDynamics(Map<String, Object> params, NetObserver<FollowDynamicsInfo> observer) {
        api.getFollowDynamics(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //小米记录
    public void getFlowLogs(Map<String, Object> params, NetObserver<MilletFlowLogInfo> observer) {
        api.getFlowLogs(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //粉丝列表
    public void messageFollowList(Map<String, Object> params, NetObserver<BaseResponse<List<FansResponse>>> observer) {
        // Reads FansResponse items, the same class as fansList and getFriendsList, not the
        // FollowResponse of msgFollowGetList.
        api.messageFollowList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //删除账户
    public void delAccount(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.delAccount(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //消费明细
    public void consumerDetails(Map<String, Object> params, NetObserver<ConsumerDetails> observer) {
        // Reads ConsumerDetails unwrapped; the class name has no Bean or Response suffix, unlike
        // most result types.
        api.consumerDetails(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取封面背景
    public void getRoomPresetBackground(Map<String, Object> params, NetObserver<RoomPresetBackgroundInfo> observer) {
        api.getRoomPresetBackground(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //推荐直播列表
    public void getRecommendData(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getRecommendData(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //直播列表
    public void getLiveList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getLiveList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //上麦申请列表
    public void micSeatApplyList(Map<String, Object> params, NetObserver<MicSeatApplyListInfo> observer) {
        // Reads MicSeatApplyListInfo unwrapped, separate from the ApplyConnectVoice of the link
        // lists.
        api.micSeatApplyList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 音频直播列表
    public void getVoiceList(Map<String, Object> params, NetObserver<BaseResponse<List<HotLiveListBean>>> observer) {
        api.getVoiceList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取融云token
    public void getToken(Map<String, Object> params, NetObserver<RongcloudTokenInfo> observer) {
        // getToken and getUser read RongcloudTokenInfo and RongcloudUserInfo with no BaseResponse
        // wrapper.
        api.getToken(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取融云userinfo
    public void getUser(Map<String, Object> params, NetObserver<RongcloudUserInfo> observer) {
        api.getUser(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //修改房间信息
    public void changeRoomInfo(Map<String, Object> params, LiveNetObserver<BaseResponse> observer) {
        // Takes only a LiveNetObserver, like createRoom; no NetObserver overload exists.
        api.changeRoomInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    ///////////////////////////////////////////////漂流瓶///////////////////////////////////
    //我的匿名漂流瓶列表
    public void bottleChat(Map<String, Object> params, NetObserver<BottleChatInfo> observer) {
        // BottleChatInfo is in the response package, while most other result classes of the bottle
        // calls below come from the entity.bottle package.
        api.bottleChat(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //最近匹配匿名漂流瓶列表
    public void anonymousList(Map<String, Object> params, NetObserver<AnonymousListInfo> observer) {
        // anonymousList and newAnonymousList carry the same comment and both read
        // AnonymousListInfo, but call different Api methods.
        api.anonymousList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //最近匹配匿名漂流瓶列表
    public void newAnonymousList(Map<String, Object> params, NetObserver<AnonymousListInfo> observer) {
        api.newAnonymousList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //回复漂流瓶
    public void replyBottle(Map<String, Object> params, NetObserver<ReplyBottleBean> observer) {
        // Reads ReplyBottleBean, while respondBottle below answers with a raw BaseResponse; the
        // two calls reach different Api methods.
        api.replyBottle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //添加漂流瓶
    public void addBottle(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.addBottle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //捞取漂流瓶列表
    public void pickBottleList(Map<String, Object> params, NetObserver<PickBottleListBean> observer) {
        // Reads PickBottleListBean, separate from the PickBottleBean of pickBottle and the
        // SendBottleListBean of sendBottleList.
        api.pickBottleList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //发布的漂流瓶列表
    public void sendBottleList(Map<String, Object> params, NetObserver<SendBottleListBean> observer) {
        api.sendBottleList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //漂流瓶详情
    public void bottleDetail(Map<String, Object> params, NetObserver<BottleDetailBean> observer) {
        api.bottleDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //删除漂流瓶
    public void delBottle(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.delBottle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //捞到瓶子
    public void pickBottle(Map<String, Object> params, NetObserver<PickBottleBean> observer) {
        // Reads PickBottleBean; userPickLimit further down reads UserPickLimitBean from its own
        // request, so no limit check happens inside this call.
        api.pickBottle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //扔回漂流瓶
    public void throwBackBottle(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // throwBackBottle, respondBottle and receivingGifts all answer with a raw BaseResponse.
        api.throwBackBottle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //回应漂流瓶
    public void respondBottle(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.respondBottle(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //匿名回复礼物
    public void receivingGifts(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.receivingGifts(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //注销账号检测
    public void checkUserCancel(Map<String, Object> params, NetObserver<CheckUserCancelInfo> observer) {
        // checkUserCancel and doUserCancel are independent requests; nothing here makes the second
        // wait for the first, so any order between them is up to the caller.
        api.checkUserCancel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //注销账号
    public void doUserCancel(Map<String, Object> params, NetObserver<DoUserCancelInfo> observer) {
        api.doUserCancel(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //捡拾限制
    public void userPickLimit(Map<String, Object> params, NetObserver<UserPickLimitBean> observer) {
        api.userPickLimit(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //未成年启用时间
    public void timeList(Map<String, Object> params, NetObserver<TimeListBean> observer) {
        // The minor-mode calls use separate classes: TimeListBean here,
        // JuvenileprotectionSetPwdBean and CloseTimeLockBean below, while checkPwd and
        // changeJuvenilePwd answer with a raw BaseResponse.
        api.timeList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //设置未成年模式密码
    public void juvenileprotectionSetPwd(Map<String, Object> params, NetObserver<JuvenileprotectionSetPwdBean> observer) {
        api.juvenileprotectionSetPwd(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //关闭未成年时间锁
    public void closeTimeLock(Map<String, Object> params, NetObserver<CloseTimeLockBean> observer) {
        api.closeTimeLock(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //检测未成年密码是否正确
    public void checkPwd(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.checkPwd(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //修改未成年密码
    public void changeJuvenilePwd(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.changeJuvenilePwd(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    // 贵族标签栏
    public void nobilityNav(Map<String, Object> params, NetObserver<NobleNameResponse> observer) {
        // Reads NobleNameResponse unwrapped; nobilityDetail and nobilityOrderDetail below read
        // NobleDetailsResponse and NobleOrderListResponse the same way.
        api.nobilityNav(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //详情
    public void nobilityDetail(Map<String, Object> params, NetObserver<NobleDetailsResponse> observer) {
        api.nobilityDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //待支付
    public void nobilityOrderDetail(Map<String, Object> params, NetObserver<NobleOrderListResponse> observer) {
        api.nobilityOrderDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //余额支付
    public void payByBalance(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // payByBalance and nobilityPlaceOrder are independent wrappers; any value passed from the
        // order to the payment travels only in the caller's map.
        api.payByBalance(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //创建贵族订单
    public void nobilityPlaceOrder(Map<String, Object> params, NetObserver<NobilityPlaceOrderResponse> observer) {
        api.nobilityPlaceOrder(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //支付记录
    public void payByNobilityLog(Map<String, Object> params, NetObserver<PayByNobilityLogResponse> observer) {
        // Reads PayByNobilityLogResponse unwrapped, separate from the BaseResponse lists of
        // getOrders and buyRecord.
        api.payByNobilityLog(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //推荐主播上热门
    public void recommendAnchorOnHot(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.recommendAnchorOnHot(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //聊天热词
    public void chatHotWords(Map<String, Object> params, NetObserver<ChatHotWordsInfo> observer) {
        // Reads ChatHotWordsInfo unwrapped.
        api.chatHotWords(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //店铺模块
    //获取分类
    public void storeCategoryList(Map<String, Object> params, NetObserver<StoreCategoryListBean> observer) {
        // Reads StoreCategoryListBean, a different class from the GoodsCategoryInfo of
        // goodsCategoryList below.
        api.storeCategoryList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //创建店铺
    public void storeCreate(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.storeCreate(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //商品分类列表
    public void goodsCategoryList(Map<String, Object> params, NetObserver<GoodsCategoryInfo> observer) {
        api.goodsCategoryList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //更新分类
    public void modifyGoodsCategory(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.modifyGoodsCategory(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //删除分类
    public void removeGoodsCategory(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.removeGoodsCategory(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //添加商品分类
    public void addGoodsCategory(Map<String, Object> params, NetObserver<AddGoodsCategoryInfo> observer) {
        // Adding a category answers with AddGoodsCategoryInfo, while updating and removing answer
        // with a raw BaseResponse.
        api.addGoodsCategory(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //主播获取口袋商品列表
    public void roomGoodsList(Map<String, Object> params, NetObserver<RoomGoodsInfo> observer) {
        // roomGoodsList and shelvesGoodsList both read RoomGoodsInfo and differ only in the Api
        // method called.
        api.roomGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //主播商品上架
    public void goodsOnShelves(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // goodsOnShelves and goodsOffShelves both answer with a raw BaseResponse, so the observer
        // cannot tell which change was made from the result type.
        api.goodsOnShelves(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //主播商品下架
    public void goodsOffShelves(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.goodsOffShelves(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //主播获取上架商品列表
    public void shelvesGoodsList(Map<String, Object> params, NetObserver<RoomGoodsInfo> observer) {
        api.shelvesGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取店铺商品列表
    public void storeGoodsList(Map<String, Object> params, NetObserver<StoreGoodsListInfo> observer) {
        api.storeGoodsList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //搜索店铺商品
    public void storeSearchGoods(Map<String, Object> params, NetObserver<StoreSearchGoodsBean> observer) {
        // storeSearchGoods and storeRefreshGoodsInfo both read StoreSearchGoodsBean, so a change
        // to that class affects both.
        api.storeSearchGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //添加店铺商品
    public void storeAddGoods(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.storeAddGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //商品详情
    public void goodsDetail(Map<String, Object> params, NetObserver<GoodsDetailInfo> observer) {
        // Reads GoodsDetailInfo from the entity package, not the response package that holds most
        // other result types.
        api.goodsDetail(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //修改商品分类
    public void storeShiftGoodsCategory(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.storeShiftGoodsCategory(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //删除商品
    public void storeRemoveGoods(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        api.storeRemoveGoods(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //店铺商品用户详情
    public void storeGetUserGoodsInfo(Map<String, Object> params, NetObserver<UserGoodsInfo> observer) {
        // Reads UserGoodsInfo unwrapped, separate from the GoodsDetailInfo of goodsDetail.
        api.storeGetUserGoodsInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //刷新商品信息
    public void storeRefreshGoodsInfo(Map<String, Object> params, NetObserver<StoreSearchGoodsBean> observer) {
        api.storeRefreshGoodsInfo(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //贴纸商城列表
    public void stickerGetList(Map<String, Object> params, NetObserver<StickerListBean> observer) {
        // Reads StickerListBean; addSticker below reads AddStickerInfo from the entity package.
        api.stickerGetList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //贴纸商城购买贴纸
    public void addSticker(Map<String, Object> params, NetObserver<AddStickerInfo> observer) {
        api.addSticker(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //获取礼物数量配置
    public void getGiftNumConfig(Map<String, Object> params, NetObserver<GiftNumConfigBean> observer) {
        api.getGiftNumConfig(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //增加心愿单
    public void addWish(Map<String, Object> params, NetObserver<BaseResponse> observer) {
        // Adding a wish answers with a raw BaseResponse; wishList and useLastWish read WshListInfo
        // and UseLastWishInfo unwrapped.
        api.addWish(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }


    //心愿单列表
    public void wishList(Map<String, Object> params, NetObserver<WshListInfo> observer) {
        api.wishList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

    //使用上一条心愿
    public void useLastWish(Map<String, Object> params, NetObserver<UseLastWishInfo> observer) {
        // Reads UseLastWishInfo, a separate class from the WshListInfo of wishList.
        api.useLastWish(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }

}
