/*
 * Declares the app's server API for Retrofit. Each method maps to one HTTP call on a path relative
 * to the Retrofit base URL and returns an RxJava Observable. That Observable emits the parsed
 * BaseResponse wrapper around the method's typed payload. POST methods marked FormUrlEncoded send
 * their Field arguments as a form body, GET methods put Query arguments in the URL, and the given
 * endpoints send a JSON body. Nothing is sent until a caller subscribes to the returned
 * Observable.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.bean.BaseResponse;
import com.peltavan.pcg.bean.CodeBean;
import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.push.PushDataBean;
import com.peltavan.pcg.ui.discover.bean.DiscoverBean;
import com.peltavan.pcg.ui.discover.bean.GameBean;
import com.peltavan.pcg.ui.discover.bean.GameModeBean;
import com.peltavan.pcg.ui.discover.bean.GameRankBean;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.ui.discover.bean.RewardListBean;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.bean.SynthesisBean;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;
import com.peltavan.pcg.ui.home.bean.AcceptGivenBean;
import com.peltavan.pcg.ui.home.bean.BoxIndexBean;
import com.peltavan.pcg.ui.home.bean.BoxListBean;
import com.peltavan.pcg.ui.home.bean.ExerciseRoomBean;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.ui.home.bean.OperateBean;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.peltavan.pcg.ui.home.bean.RechageBean;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;
import com.peltavan.pcg.ui.home.bean.RoomUserPackBean;
import com.peltavan.pcg.ui.home.bean.SuccessShareInfoBean;
import com.peltavan.pcg.ui.home.bean.UnlockFeeBean;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.ui.main.bean.DimensionDoorInfoBean;
import com.peltavan.pcg.ui.main.bean.DimensionDoorStatusBean;
import com.peltavan.pcg.ui.main.bean.MsgNumBean;
import com.peltavan.pcg.ui.my.bean.AddressInfoBean;
import com.peltavan.pcg.ui.my.bean.CouponBean;
import com.peltavan.pcg.ui.my.bean.FeeBean;
import com.peltavan.pcg.ui.my.bean.FeePrePayBean;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.ui.my.bean.GivenBean;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;
import com.peltavan.pcg.ui.my.bean.GivenDetailBean;
import com.peltavan.pcg.ui.my.bean.GivenVo;
import com.peltavan.pcg.ui.my.bean.InviteInfoBean;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;
import com.peltavan.pcg.ui.my.bean.YuWaBean;
import com.peltavan.pcg.ui.treasure.bean.BuildListBean;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordBean;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordDetailBean;
import com.peltavan.pcg.ui.treasure.bean.DonationListBean;
import com.peltavan.pcg.ui.treasure.bean.IceHouseDetailsBean;
import com.peltavan.pcg.ui.treasure.bean.IceHouseSquareBean;
import com.peltavan.pcg.ui.treasure.bean.TreasureCreateBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation of this interface at run time from the annotations. Several
 * Java names are overloaded, so the argument list picks the endpoint. The two login overloads even
 * post to different paths: login takes phone and SMS code, while thirdLogin takes a third-party
 * account.
 */
public interface HttpApis {

    String HOST = "";

    /**
     * These constants are complete page addresses, not relative paths, so they are not resolved
     * against the Retrofit base URL. Interface fields are implicitly public static final.
     */
    String MESSAGE_CENTER = "http://game.example/user/msgCenter";
    String HELP_CENTER = "http://game.example/user/helpCenter";
    String REWARD_REWARDRULES = "http://game.example/h5/bonusRules";
    String TO_BIND = "";
    /**
     * Ends with an open token query parameter, so a caller must append the token value to this
     * string to form the page address.
     */
    String VIP = "https://game.example/vip/vip.html?token=";
    String REGISTER_AGREEMENT= "http://game.example/user/protocol";




    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<UserInfo>> login(@Field("deviceId") String deviceId, @Field("userPhone") String userPhone, @Field("smsCode") String smsCode, @Field("channelId") String channelId, @Field("channelName") String channelName);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("thirdLogin")
    Observable<BaseResponse<UserInfo>> login(@Field("openid") String openid, @Field("name") String name, @Field("iconurl") String iconurl,
                                             @Field("gender") String gender, @Field("type") String type, @Field("deviceid") String deviceId,
                                             @Field("phoneNumber") String phoneNumber, @Field("channelId") String channelId, @Field("channelName") String channelName,
                                             @Field("deviceToken") String deviceToken);

    /**
     * 获取用户信息
     */
    @GET("user/getUserInfo")
    Observable<BaseResponse<MyUserInfoBean>> getUserInfo();
    /**
     * 获取登录短信验证码
     */
    @FormUrlEncoded
    @POST("sendLoginSmsCode")
    Observable<BaseResponse<CodeBean>> sendLoginSmsCode(@Field("userPhone") String userPhone);
    /**
     * 新版发现
     */
    @GET("discover/new")
    Observable<BaseResponse<DiscoverBean>> discover();

    /**
     * h5游戏
     */
    @GET("h5Games")
    Observable<BaseResponse<List<GameBean>>> getGames();

    /**
     * 游戏模式
     */
    @GET("h5GameModes")
    Observable<BaseResponse<List<GameModeBean>>> getGameModes(@Query("gameId") String gameId);

    /**
     * 各游戏榜单 游戏
     */
    @GET("h5GameRank")
    Observable<BaseResponse<GameRankBean>> getGameRank(@Query("gameId") String gameId, @Query("gameMode") String gameMode);





    /**
     * 接受赠送
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("given/accept")
    Observable<BaseResponse<List<AcceptGivenBean>>> acceptGiveAway(@Body GivenCancelVo cancelVo);

    /**
     * Takes the same JSON body type as acceptGiveAway, but cancelling returns only a string
     * payload rather than a list of accepted items.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("given/cancel")
    Observable<BaseResponse<String>> cancelGiveAway(@Body GivenCancelVo givenCancalVo);

    /**
     * Sends the same GivenCancelVo body and gets back a Boolean flag as the payload instead of
     * performing an action.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("given/hasAccept") //是否可赠送
    Observable<BaseResponse<Boolean>> hasAcceptAway(@Body GivenCancelVo cancelVo);

    /**
     * GET and POST on the same given path are separate endpoints. This one lists gift records,
     * while postGiveAway below creates one.
     */
    @GET("given") //全部赠送
    Observable<BaseResponse<List<GivenBean>>> getGiveAway();

    /**
     * The explicit JSON headers together with Body make the converter serialize GivenVo as the
     * request body instead of form fields. The created gift comes back as a GivenBean.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("given") //发起赠送
    Observable<BaseResponse<GivenBean>> postGiveAway(@Body GivenVo givenVo);


    /**
     * 新的首页全部数据接口
     */
    @FormUrlEncoded
    @POST("index")
    Observable<BaseResponse<HomeBean>> index(@Field("labelId") String id, @Field("version") String version);

    /**
     * 新的首页全部数据接口
     */
    @FormUrlEncoded
    @POST("index")
    Observable<BaseResponse<HomeBean>> indexNew(@Field("version") String version);

    /**
     * 房间详情
     */
    @GET("gameRoom")
    Observable<BaseResponse<HomeBean.RoomListBean>> getGameRoom(@Query("gameRoomId") String gameRoomId);


    /**
     * 天天领取
     */
    @GET("box/dailyBox")
    Observable<BaseResponse<String>> getDailyBox();

    /**
     * 首页可领取的资源
     */
    @GET("box/toggle")
    Observable<BaseResponse<List<BoxListBean>>> getBoxToggle();
    /**
     * 首页获取可领取的宝箱
     */
    @GET("box/index")
    Observable<BaseResponse<BoxIndexBean>> getBoxIndex(@Query("device_token") String device_token);


    /**
     * 宝箱详情
     */
    @GET("box/detail")
    Observable<BaseResponse<BoxListBean>> getBoxDetail(@Query(value = "id") int id);

    /**
     * 分享信息
     */
    @GET("share/getInfo")
    Observable<BaseResponse<ShareInfoBean>> getShareInfo();


    /**
     * 直接打开宝箱
     */
    @GET("box/directOpen")
    Observable<BaseResponse<OpenBoxBean>> getDirectOpenBox(@Query("id") int id, @Query("device_token") String device_token);

    /**
     * 支付完成获取详情
     */
    @GET("box/getDetailAfterPay")
    Observable<BaseResponse<OpenBoxBean>> getDetailAfterPay(@Query("id") int id, @Query("device_token") String device_token);

    /**
     * 解锁
     */
    @GET("box/unlockBox")
    Observable<BaseResponse<String>> getUnlockBox(@Query("id") int id, @Query("device_token") String device_token);


    /**
     * 删除缓存的宝箱
     */
    @GET("box/delRedisBox")
    Observable<BaseResponse<String>> delRedisBox(@Query("boxId") int id);


    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("box/boxPrePay")
    Observable<BaseResponse<PayInfoBean>> goBoxPrePay(@Field("payType") int payType, @Field("amount") String amount, @Field("boxId") int boxId);



    /**
     * 充值页面数据
     */
    @GET("recharge/gradient")
    Observable<BaseResponse<RechangeInfoBean>> getRechargeList();

    /**
     * 充值优惠券
     */
    @GET("recharge/coupon")
    Observable<BaseResponse<CouponBean>> getCoupons(@Query("gradientId") int gradientId);
    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("recharge/prePay")
    Observable<BaseResponse<PayInfoBean>> getPayInfo(@Field("payType") String payType, @Field("rechagePackageId") String rechagePackageId);
    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("recharge/prePay")
    Observable<BaseResponse<PayInfoBean>> getPayInfo(@Field("payType") String payType, @Field("rechagePackageId") String rechagePackageId, @Field("rechageActivityId") int rechageActivityId);

    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("recharge/prePay")
    Observable<BaseResponse<PayInfoBean>> getPayInfo(@Field("gradientId") String gradientId, @Field("payType") String payType, @Field("rechargeType") String rechargeType);

    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("recharge/prePay")
    Observable<BaseResponse<PayInfoBean>> getPayInfo(@Field("gradientId") String gradientId, @Field("payType") String payType, @Field("rechargeType") String rechargeType, @Field("couponId") String couponId);



    /**
     * 获取支付后信息
     */
    @FormUrlEncoded
    @POST("recharge/getResultPay")
    Observable<BaseResponse<OpenBoxBean>> getResultPay(@Field("rechageActivityId") String rechageActivityId, @Field("rechagePackageId") String rechagePackageId);

    /**
     * 微信充值页面数据
     */
    @GET("newIndex")
    Observable<BaseResponse<RechageBean>> getNewIndex();

    /**
     * orderIds is a single string form field, so a caller holding several order ids must combine
     * them into that one value itself.
     */
    @FormUrlEncoded
    @POST("gameOrder/getFee")
    Observable<BaseResponse<FeeBean>> getFee(@Field("orderIds") String orderIds);

    /**
     * Reads the saved shipping address that editAddressInfo below overwrites.
     */
    @GET("user/getAddressInfo")
    Observable<BaseResponse<AddressInfoBean>> getAddressInfo();

    /**
     * Every address part is its own form field and all six are always sent. An edit therefore has
     * to pass the unchanged values too.
     */
    @FormUrlEncoded
    @POST("user/updateAddress")
    Observable<BaseResponse<CommonResponse>> editAddressInfo(@Field("consigneeName") String consigneeName,
                                                             @Field("consigneePhone") String consigneePhone,
                                                             @Field("province") String province,
                                                             @Field("city") String city,
                                                             @Field("district") String district,
                                                             @Field("address") String address);

    /**
     * Overloads the one-argument applyMail further down. Both post to gameOrder/feePrePay, but
     * this version also sends payType and rechargeType and expects payment data back in a
     * PayInfoBean.
     */
    @FormUrlEncoded
    @POST("gameOrder/feePrePay")
    Observable<BaseResponse<PayInfoBean>> applyMail(@Field("ids") String ids, @Field("payType") String payType, @Field("rechargeType") String rechargeType);

    /**
     * Posts to the same recharge/prePay path as the getPayInfo overloads, with gradientId,
     * payType, rechargeType and the activity id as a string. The getPayInfo overloads take that id
     * as an int or omit it.
     */
    @FormUrlEncoded
    @POST("recharge/prePay")
    Observable<BaseResponse<PayInfoBean>> getRechagePayInfo(@Field("gradientId") String gradientId, @Field("payType") String payType, @Field("rechargeType") String rechargeType
            , @Field("rechageActivityId") String rechageActivityId);

    /**
     * 排行榜
     */
    @GET("reward/getDayListAndWeekList")
    Observable<BaseResponse<RankBean>> getRankInfo(@Query("type") String type);

    /**
     * 排行榜详情
     */
    @GET("reward/getRewardByType")
    Observable<BaseResponse<RankBean>> getRewardDetail(@Query("type") String type, @Query("fromId") int fromId);


    /**
     * 获取图片列表
     */
    @GET("gameOrder/yuwa")
    Observable<BaseResponse<YuWaBean>> getYuWa();


    /**
     * 获取图片列表
     */
    @GET("activity")
    Observable<BaseResponse<List<OperateBean>>> getActivity();

    /**
     * 退出程序
     */
    @GET("quit")
    Observable<BaseResponse<CommonResponse>> quit();


    /**
     * Like applyMail and calculationPostage, this sends the order ids as one ids form field. The
     * payload is only a CommonResponse.
     */
    @FormUrlEncoded
    @POST("gameOrder/delRedisFee")
    Observable<BaseResponse<CommonResponse>> delRedisFee(@Field("ids") String ids);

    /**
     * 物品赠送列表
     */
    @FormUrlEncoded
    @POST("product/info")
    Observable<BaseResponse<ProductInfoBean>> productInfo(@Field("productId") int prodId);

    /**
     * 获取房间内用户列表
     */
    @FormUrlEncoded
    @POST("game/getUserList")
    Observable<BaseResponse<RoomUserPackBean>> getUserList(@Field("roomId") String roomId);

    /**
     * 榜单列表
     */
    @GET("reward/list")
    Observable<BaseResponse<List<RewardListBean>>> getRewardList();


    /**
     * 获取开启VIP可以开启的宝箱
     */
    @GET("vip")
    Observable<BaseResponse<Integer>> getVip();

    /**
     * 推送的消息框
     */
    @GET("pull/msg")
    Observable<BaseResponse<PushDataBean>> getPullMsg(@Query("type") String type);


    /**
     * 合成大厅
     */
    @GET("prod/list")
    Observable<BaseResponse<List<SyntheticPrizeBean>>> getSyntheticPrizes();

    /**
     * doCombine and doPieceCombine share the prod/doCombine path. The two requests differ only in
     * whether orderIds or pieceNum accompanies prodId.
     */
    @FormUrlEncoded
    @POST("prod/doCombine")
    Observable<BaseResponse<SynthesisBean>> doCombine(@Field("prodId") String prodId, @Field("orderIds") String orderIds);

    @FormUrlEncoded
    @POST("prod/doCombine")
    Observable<BaseResponse<SynthesisBean>> doPieceCombine(@Field("prodId") String prodId, @Field("pieceNum") String pieceNum);

    /**
     * 申诉
     */
    @FormUrlEncoded
    @POST("gameOrder/appeal")
    Observable<BaseResponse<CommonResponse>> appeal(@Field("gameOrderId") int gameOrderId, @Field("content") String content);


    /**
     * Sends code as a query parameter and reads an InviteInfoBean. userInviteCode further down
     * posts an inviteCode as a form field instead.
     */
    @GET("user/getInvitationInfo")
    Observable<BaseResponse<InviteInfoBean>> getInvitationInfo(@Query("code") String code);

    /**
     * Returns detail for one combinable product, keyed by the same prodId string that doCombine
     * posts.
     */
    @GET("prod/toCombine")
    Observable<BaseResponse<SynPrizeDetailBean>> getSynPrizeDetail(@Query("prodId") String prodId);

    @GET("msg/unReadNum")
    Observable<BaseResponse<MsgNumBean>> getMessageNumber();

    @GET("ice/constructionIceHouse")
    Observable<BaseResponse<TreasureCreateBean>> getTreasureCreateList();

    /**
     * Three methods call ice/donationList. This one reads a paged BuildListBean, sending its menu
     * argument as the from parameter. The paged getDonationList reads DonationListBean and the
     * unpaged one reads ProductInfoBean. Each declared payload type must match what the server
     * returns for that parameter set for the response to parse correctly.
     */
    @GET("ice/donationList")
    Observable<BaseResponse<BuildListBean>> getBuildList(@Query("iceHouseId") String iceHouseId,
                                                         @Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("from") String menu);

    /**
     * pageNum and pageSize go into the query string, so page 2 with 10 items per page becomes
     * pageNum=2&pageSize=10.
     */
    @GET("ice/buildRecordList")
    Observable<BaseResponse<BuildRecordBean>> getBuildRecordList(@Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);

    /**
     * The record id travels as the id query parameter, although the Java argument is named
     * buildRecordId.
     */
    @GET("ice/buildRecord")
    Observable<BaseResponse<BuildRecordDetailBean>> getBuildRecordDetail(@Query("id") String buildRecordId);


    /**
     * enable is an int sent in the query as its decimal text, for example enable=1.
     */
    @GET("start")
    Observable<BaseResponse<List<AdvertisementBean>>> getAdvertisement(@Query("enable") int enable);

    //捐赠记录
    @GET("ice/donationList")
    Observable<BaseResponse<DonationListBean>> getDonationList(@Query("iceHouseId") String iceHouseId,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("from") String from);

    //冰屋捐赠
    @GET("ice/donationList")
    Observable<BaseResponse<ProductInfoBean>> getDonationList(@Query("iceHouseId") String iceHouseId,
                                                              @Query("from") String from);

    /**
     * Fetches a single ice house by id, while getIceHouseSquare below lists several without
     * parameters.
     */
    @GET("ice/iceHouseDetails")
    Observable<BaseResponse<IceHouseDetailsBean>> getIceHouseDetails(@Query("id") String id);

    @GET("ice/iceHouseSquare")
    Observable<BaseResponse<List<IceHouseSquareBean>>> getIceHouseSquare();


    /**
     * Declared with a raw BaseResponse, so callers receive the wrapper without a typed payload.
     * leaveRoom below is declared the same way.
     */
    @FormUrlEncoded
    @POST("game/enterRoom")
    Observable<BaseResponse> enterRoom(@Field("roomId") String roomId);

    /**
     * Requests a paged coin record list, with type as a string sent alongside the page numbers in
     * the query.
     */
    @GET("coin/gameRecordList")
    Observable<BaseResponse<GameCoinBean>> recordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") String type);

    /**
     * Posts the same ids field used by the mailing endpoints, plus a type string.
     */
    @FormUrlEncoded
    @POST("gameOrder/exchange")
    Observable<BaseResponse<CommonResponse>> exchange(@Field("ids") String ids, @Field("type") String type);

    /**
     * Like prizeList, this sends its paging values as POST form fields rather than in a query
     * string.
     */
    @FormUrlEncoded
    @POST("recharge/list")
    Observable<BaseResponse<RechargeRecordBean>> rechargeRecordList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Sends roomId as a form field and returns the share image data for that room in a
     * SuccessShareInfoBean.
     */
    @FormUrlEncoded
    @POST("share/getImgInfo")
    Observable<BaseResponse<SuccessShareInfoBean>> getSuccessShareInfo(@Field("roomId") String roomId);

    /**
     * The Java argument type is sent as the status form field, so a call with 1, 1, 20 posts
     * status=1&pageNum=1&pageSize=20.
     */
    @FormUrlEncoded
    @POST("gameOrder/list")
    Observable<BaseResponse<MyPrizeBean>> prizeList(@Field("status") int type,
                                                    @Field("pageNum") int pageNum,
                                                    @Field("pageSize") int pageSize);

    /**
     * 奖品详情
     */
    @FormUrlEncoded
    @POST("gameOrder/detail")
    Observable<BaseResponse<PrizeDetailBean>> prizeDetail(@Field("gameOrderId") int gameOrderId);

    /**
     * Sends practiceNo as a string form field and returns the entered practice room as an
     * ExerciseRoomBean.
     */
    @FormUrlEncoded
    @POST("practice/enterRoom")
    Observable<BaseResponse<ExerciseRoomBean>> getPracticeEnterRoom(@Field("practiceNo") String practiceNo);

    /**
     * Pairs with enterRoom: both post only roomId and get an untyped wrapper back.
     */
    @FormUrlEncoded
    @POST("game/leaveRoom")
    Observable<BaseResponse> leaveRoom(@Field("roomId") String roomId);

    @GET("given/detail")
    Observable<BaseResponse<GivenDetailBean>> givenDetail(@Query("givenId") String givenId);


    /**
     * Returns the same OpenBoxBean payload as getDirectOpenBox and getDetailAfterPay, but sends no
     * box id or device token.
     */
    @GET("box/pleasureToGet")
    Observable<BaseResponse<OpenBoxBean>> getPleasureToGet();


    /**
     * Reads the fee to unlock the box with this id. getUnlockBox performs the unlock itself, using
     * the id and the device token.
     */
    @GET("box/getUnlockFee")
    Observable<BaseResponse<UnlockFeeBean>> getUnlockFee(@Query("id") int id);

    /**
     * Posts the order ids and returns the postage figures in a FeePrePayBean. The two applyMail
     * overloads post the same ids field to gameOrder/feePrePay.
     */
    @FormUrlEncoded
    @POST("gameOrder/freeAdmission")
    Observable<BaseResponse<FeePrePayBean>> calculationPostage(@Field("ids") String ids);

    //申请邮寄
    @FormUrlEncoded
    @POST("gameOrder/feePrePay")
    Observable<BaseResponse<CommonResponse>> applyMail(@Field("ids") String ids);

    /**
     * Returns a list of records for one room rather than a single record.
     */
    @FormUrlEncoded
    @POST("gameOrder/roomSuccess")
    Observable<BaseResponse<List<RoomRecordBean>>> roomRecord(@Field("roomId") String roomId);

    /**
     * creamNumber is a string form field, so an amount such as 5 travels as creamNumber=5 in the
     * form body.
     */
    @FormUrlEncoded
    @POST("ice/immediateDonation")
    Observable<BaseResponse<CommonResponse>> postImmediateDonation(@Field("iceHouseId") String iceHouseId,
                                                                   @Field("creamNumber") String creamNumber);

    /**
     * Calls any/index for status only. getDimensionDoorInfo below calls any/enterRoom for the room
     * data.
     */
    @GET("any/index")
    Observable<BaseResponse<DimensionDoorStatusBean>> getDimensionDoorStatus();


    @GET("any/enterRoom")
    Observable<BaseResponse<DimensionDoorInfoBean>> getDimensionDoorInfo();

    /**
     * Submits an invite code as the inviteCode form field, and only a CommonResponse comes back.
     */
    @FormUrlEncoded
    @POST("user/userInviteCode")
    Observable<BaseResponse<CommonResponse>> userInviteCode(@Field("inviteCode") String inviteCode);

    /**
     * 上传埋点数据
     */
    @FormUrlEncoded
    @POST("appMdts")
    Observable<BaseResponse<CommonResponse>> uploadBuriedPoint(@Field("data") String data, @Field("app_type") String appType,
                                                               @Field("app_name") String appName, @Field("app_version") String appVersion,
                                                               @Field("userAgent") String userAgent);

}
