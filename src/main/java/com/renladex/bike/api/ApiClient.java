/*
 * Builds the app's API URLs and issues its network calls, either as callback-style request objects
 * handed to the shared SDKApiClient or as RxJava Observables. Most Rx methods join BASE_URL or
 * BASE_ADS_URL with a path from the nested constant classes, often adding a sessionId query, and
 * pass the result to performRequestGET, POST or PUT. Those choose either the session-aware or the
 * plain ApiRequest path. Query pairs come from getParams, which reads a request model's fields by
 * reflection. File uploads go separately through a multipart OkHttp call. The payment methods
 * chain calls: a deposit or bill is created, Alipay runs with its payload, and then the server
 * status is queried, for deposits again while it is still Processing.
 */
package com.renladex.bike.api;

import android.app.Activity;
import android.util.Pair;

import com.android.volley.Request;
import com.renladex.bike.MainApplication;
import com.renladex.bike.api.okhttp3.OkClient;
import com.renladex.bike.api.volleyrequest.AdGroupsRequest;
import com.renladex.bike.api.volleyrequest.ArticlesCategoryRequest;
import com.renladex.bike.api.volleyrequest.GetAccountTransactions;
import com.renladex.bike.api.volleyrequest.GetActivitiesRequest;
import com.renladex.bike.api.volleyrequest.GetBikesRequest;
import com.renladex.bike.api.volleyrequest.GetUserInfoRequest;
import com.renladex.bike.api.volleyrequest.PostBikeStationsRequest;
import com.renladex.bike.api.volleyrequest.PostMemberFeedbackRequest;
import com.renladex.bike.api.volleyrequest.PostPhotoLikeRequest;
import com.renladex.bike.api.volleyrequest.RentalPhotoRequest;
import com.renladex.bike.api.volleyrequest.ReportBikeError;
import com.renladex.bike.api.volleyrequest.RewardRequest;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.api.volleyrequest.VersionRequest;
import com.renladex.bike.api.volleyresponse.AccountTransactionResponse;
import com.renladex.bike.api.volleyresponse.ActivitiesResponse;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.api.volleyresponse.AdResponse;
import com.renladex.bike.api.volleyresponse.ArticlesCategory;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.api.volleyresponse.BikeStationsResponse;
import com.renladex.bike.api.volleyresponse.BillsInfoResponse;
import com.renladex.bike.api.volleyresponse.BusinessScopesResponse;
import com.renladex.bike.api.volleyresponse.FeedbackCategorieResponse;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.GetDepositCardsResponse;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.api.volleyresponse.MessageResponse;
import com.renladex.bike.api.volleyresponse.MessageStatsResponse;
import com.renladex.bike.api.volleyresponse.PostBillsResponse;
import com.renladex.bike.api.volleyresponse.PostDepositResponse;
import com.renladex.bike.api.volleyresponse.PostRefundResponse;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.api.volleyresponse.RechargeResponse;
import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.api.volleyresponse.RewardInfoResponse;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.renladex.bike.api.volleyresponse.RideTicketResponse;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.api.volleyresponse.WithdrawResponse;
import com.renladex.bike.api.volleyresponse.WithdrawResultResponse;
import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.AccountTransactionRequest;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.request.Ads;
import com.renladex.bike.model.request.Appeal;
import com.renladex.bike.model.request.Bike;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.BikeStation;
import com.renladex.bike.model.request.BikeTrack;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.model.request.FeedbackCategory;
import com.renladex.bike.model.request.FeedbackRestrictionRequest;
import com.renladex.bike.model.request.FeedbakRequest;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.model.request.MemberFeedback;
import com.renladex.bike.model.request.MessageRequest;
import com.renladex.bike.model.request.PutMessageRequest;
import com.renladex.bike.model.request.PutUserInfo;
import com.renladex.bike.model.request.Refund;
import com.renladex.bike.model.request.RideTicketRequest;
import com.renladex.bike.model.request.SeasonTick;
import com.renladex.bike.model.request.TripRequest;
import com.renladex.bike.model.request.Version;
import com.renladex.bike.model.request.WithdrawRequest;
import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.model.response.PostSeasonTicksReponse;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.pay.Alipay;
import com.renladex.bike.rx.RxApiCallback;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;
import com.bratarel.loginlib.api.request.ArticlesRequest;
import com.bratarel.loginlib.model.request.RequestModel;
import com.bratarel.loginlib.model.response.Articles;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ApiClient {
    /**
     * Read once, when the class loads, from the system property bike.api.url, falling back to the
     * literal default; changing the property afterwards has no effect on URLs built here.
     */
    private static final String BASE_URL = System.getProperty("bike.api.url", "https://m.bikeshare.example/bike/api");
    /**
     * Base for the ad, file, version and activity endpoints in AdsApiConstants, taken from the
     * SDK's system URL rather than from BASE_URL.
     */
    public static final String BASE_ADS_URL = SDKApiClient.BASE_SYSTEM_URL;
    /**
     * Base for the invite and trip links built below, which are web pages rather than API calls.
     */
    public static final String SHARE_URL = "https://m.bikeshare.example";

    public static final String H5_LIANDOU_URL = "http://mobile.points.bikeshare.example/html/Hybrid";
    // 停车规范
    public static final String HOW_TO_PARK_URL = "http://m.bikeshare.example/bike/main.html?channel=BikeShare&app=bike&header=false&adcode=HowToPark#/hot/ad";
    // 骑行服务范围
    public static final String RIDE_AREA_DESCRIPTION_URL = "http://m.bikeshare.example/bike/main.html?channel=BikeShare&app=bike&header=false&adcode=RidingAreaExpl#/hot/ad";
    // 关于搬运费用
    public static final String ABOUT_PORTAGE_URL = "http://m.bikeshare.example/bike/main.html?channel=BikeShare&app=bike&header=false&adcode=AboutPorterage#/hot/ad";
    // 手机充值规则
    public static final String MOBILE_CHARGE_URL = "http://m.bikeshare.example/bike/main.html?channel=BikeShare&app=bike&header=false&adcode=PhoneCharing#/hot/ad";
    // 活动规则
    public static final String ACTIVITY_DETAIL_URL = "http://m.bikeshare.example/bike/main.html?channel=BikeShare&app=bike&header=false&adcode=ActivityBikeRules#/hot/ad";
    // 红包规则
    public static final String RED_PACKET_GUIDE_URL = "http://m.bikeshare.example/bike/main.html?channel=BikeShare&app=bike&header=false&adcode=RedPacketGuide#/hot/ad";
    // 站点说明
    public static final String STATION_DESCRIPTION_URL = "http://m.bikeshare.example/bike/main.html?channel=BikeShare&app=bike&header=false&adcode=ParkingSpotExpl#/hot/ad";

    /**
     * 相对于BASE_ADS_URL的绝对地址
     */
    public static String getAdsAbsoluteUrl(String relativePath) {
        // Plain concatenation onto BASE_ADS_URL, so relativePath must start with "/";
        // getActivitiesAbsoluteUrl below gives the identical result for the same path.
        return getAbsoluteUrl(BASE_ADS_URL, relativePath);
    }

    /**
     * 相对于BASE_ADS_URL的绝对地址
     */
    public static String getActivitiesAbsoluteUrl(String relativePath) {
        return getAbsoluteUrl(BASE_ADS_URL, relativePath);
    }

    /**
     * Example: "/bikes" yields BASE_URL followed by "/bikes", with no query string.
     */
    public static String getAbsoluteUrl(String relativePath) {
        return getAbsoluteUrl(BASE_URL, relativePath);
    }

    public static String getAbsoluteUrlWithSessionId(String relativePath) {
        return getAbsoluteUrlWithSessionId(BASE_URL, relativePath);
    }

    /**
     * The session id is read from LoginLibrary at the moment the URL is built, so for the Rx
     * methods it is fixed when the method is called, not when the Observable is subscribed.
     */
    public static String getAbsoluteUrlWithSessionId(String baseUrl, String relativePath) {
        String absoluteUrl = getAbsoluteUrl(baseUrl, relativePath);
        // Because the result already contains "?", anything added after it must begin with "&", as
        // the getParams output and the "&id=" suffixes do; for "/me/deposits" and session S the
        // result is BASE_URL + "/me/deposits?sessionId=S".
        return absoluteUrl + "?sessionId=" + LoginLibrary.getInstance().getSessionId();
    }

    /**
     * Turns a request model into query text made of "&key=value" pairs, one per non-null instance
     * field, with the field name as key; a null model, or one with no non-null fields, gives "".
     * The leading "&" is why callers append it after a URL that already holds "?". Example: fields
     * city = "x" and kind = 2 give "&city=x&kind=2", though the pair order is not guaranteed.
     */
    public static String getParams(RequestModel requestModel) {
        if (requestModel == null) {
            return "";
        }
        Class<? extends RequestModel> clazz = requestModel.getClass();
        // getDeclaredFields returns only the fields declared on the runtime class itself, not
        // inherited ones, and in no particular order, so a field moved into a superclass stops
        // being sent.
        Field[] fields = clazz.getDeclaredFields();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            // Constants belong to the class, not to the request.
            if (Modifier.isStatic(fields[i].getModifiers())) {
                continue;
            }
            try {
                String key = fields[i].getName();
                // Null references are left out, but a primitive field is boxed and never null, so
                // it is always sent; for example, an unset int kind sends "&kind=0".
                if (fields[i].get(requestModel) != null) {
                    Object value = fields[i].get(requestModel);
                    // An object array repeats the key for each element: ids = {"a", "b"} becomes
                    // "&ids=a&ids=b", and an empty array adds nothing.
                    if (value.getClass().isArray()) {
                        Object[] values = (Object[]) value;
                        for (Object object : values) {
                            stringBuilder.append("&" + key + "=" + String.valueOf(object));
                        }
                    } else {
                        stringBuilder.append("&" + key + "=" + String.valueOf(fields[i].get(requestModel)));
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * No slash is added or removed: a path without its leading "/" would run straight into the
     * base, as in ".../apibikes".
     */
    public static String getAbsoluteUrl(String baseUrl, String relativePath) {
        return baseUrl + relativePath;
    }

    /**
     * Issue a network request to SDK Server.
     *
     * @param request ApiRequest
     */
    private static void performRequest(ApiRequest request) {
        // Every ApiRequest goes to the one SDKApiClient instance, whether it comes from a
        // callback-style method or from inside an Observable, and that instance is also where
        // cancel(tag) looks for it.
        SDKApiClient.getInstance().performRequest(request);
    }


    public static String getInviteUrl(String inviterId, String nickName) {
        String url = "";
        try {
            // Only nickName is URL-encoded as UTF-8, so "a b" becomes "a+b"; inviterId is inserted
            // exactly as given.
            url = String.format(SHARE_URL + "/bike/signUp.html?inviterId=%s&nickName=%s", inviterId, URLEncoder.encode(nickName, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this empty result is not
            // expected in practice.
            url = "";
        }
        return url;
    }

    public static String getTripUrl(String tripId, String sessionId) {
        // Neither tripId nor sessionId is encoded; both are inserted exactly as given.
        return String.format(SHARE_URL + "/bike/trip.html?id=%s&sessionId=%s", tripId, sessionId);
    }

    public static String getH5LiandouUrl() {
        // The extra query parameters come from MainApplication; this method only hands it the
        // fixed URL.
        return MainApplication.getApplication().appendExtraParams(H5_LIANDOU_URL);
    }

    /**
     * @param tag Use the tag to cancel all its associated requests
     */
    public static void cancel(Object tag) {
        // Only requests sent with this same tag object are cancelled; those sent with a null tag
        // or a fresh new Object(), as many Rx methods below do, cannot be picked out this way.
        SDKApiClient.getInstance().cancelAll(tag);
    }

    /* ========================= 以下是对外接口 ========================= */

    /**
     * Get customer info.
     *
     * @param tag      of request
     * @param callback ApiCallback
     */
    public static void requestGetUserInfo(Object tag, ApiCallback<UserInfoResponse> callback) {
        // Callback-style request: nothing is returned, the reply or error reaches callback through
        // the request object once SDKApiClient runs it, and tag allows cancel(tag).
        GetUserInfoRequest request = new GetUserInfoRequest(tag, callback);
        performRequest(request);
    }


    /**
     * 上传公共文件，可上传多个文件
     */
    public static Observable<UploadFileResponse> requestUploadImage(UploadImageRequest body, List<File> files) {
        // The getParams output starts with "&", so substring(1) drops it after the "?": "&a=1&b=2"
        // gives ".../MemberFiles?a=1&b=2". An empty result makes substring(1) throw, so body must
        // yield at least one pair. params is null in the call below, so nothing is appended a
        // second time.
        String url = getAbsoluteUrl(BASE_ADS_URL, AdsApiConstants.ADS_MEMBER_FILES) + "?" + getParams(body).substring(1);
        return performMultipartRequest(url, null, body, UploadFileResponse.class, false, files);
    }

    public static Observable<QuerySeasonTicketReponse> querySeasonTicket() {
        // Session-aware GET with no query model and a null tag.
        return performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.SEASONTICKETS), null, null, QuerySeasonTicketReponse.class);
    }

    public static Observable<PostSeasonTicksReponse> postSeasonTick(SeasonTick body) {
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.SEASONTICKETS), null, null, body, PostSeasonTicksReponse.class);
    }

    /**
     *  获取附近自行车
     */
    public static void requestGetBikes(Object tag,
                                       double latitude,
                                       double longitude,
                                       int kind,
                                       ApiCallback<GetBikesResponse> callback) {
        // Callback-style counterpart of the Observable overload below; the position and kind are
        // handed to the request object.
        GetBikesRequest request = new GetBikesRequest(tag, latitude, longitude, kind, callback);

        performRequest(request);
    }

    /**
     * 获得活动
     */
    public static void requestActivities(Object tag, ApiCallback<ActivitiesResponse> callback, String params) {
        GetActivitiesRequest request = new GetActivitiesRequest(tag, callback, params);
        performRequest(request);
    }
    /* ===========================自定义=========================== */
    /**
     * 获取自行车rxjava1
     */
    public static Observable<GetBikesResponse> requestGetBikes(Object tag, Bike body) {
        // The Bike model's fields become query pairs after the session id; if its only non-null
        // field were id = 7, the URL would end "/bikes?sessionId=S&id=7".
        return performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.BIKES), tag, body, GetBikesResponse.class);
    }

    public static Observable<GetBikesResponse> updateBike(Bike body) {
        // PUT to the same path the GET above reads, with the model sent as body instead of query,
        // and a fresh tag that no caller holds.
        return performRequestPUT(true, getAbsoluteUrlWithSessionId(ApiConstants.BIKES), new Object(), null, body, GetBikesResponse.class);
    }

    /**
     * 获取问题分类
     */
    public static Observable<FeedbackCategorieResponse> getFeedbackCategories(Object tag, FeedbackCategory body) {
        String url = getAbsoluteUrlWithSessionId(ApiConstants.FEEDBACKCATEGORIES);
        // needSessionId is false here, so the plain path without session-error retry is used even
        // though the URL carries a sessionId.
        return performRequestGET(false, url, tag, body, FeedbackCategorieResponse.class);
    }

    /**
     * 意见反馈问题描述rxjava1
     */
    public static Observable<ResponseModel> feedback(Object tag, FeedbakRequest body) {
        // Session-aware POST; the request model travels as body and nothing is added to the query.
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.FEEDBACK), tag, null, body, ResponseModel.class);
    }

    /**
     * 提交自行车里程和电量
     *
     * @param uploadImageRequest 上传存储的图片
     */
    public static Observable<ResponseModel> uploadBike(UploadImageRequest uploadImageRequest,
                                                                            final RentalPhotoRequest body,
                                                                            List<File> list) {
        // The upload URL is built from uploadImageRequest's fields; the files are sent first and
        // the photo record only afterwards.
        String url = getAbsoluteUrl(BASE_ADS_URL, AdsApiConstants.ADS_MEMBER_FILES) + "?" + getParams(uploadImageRequest);
        Observable<UploadFileResponse> upLoadFileObserver = performMultipartRequest(url, null, uploadImageRequest, UploadFileResponse.class, false, list);

        // flatMap starts the rental-photo POST only after the upload emits its reply, so a failed
        // upload ends the chain with its error and no photo record is posted.
        return upLoadFileObserver.flatMap(new Func1<UploadFileResponse, Observable<ResponseModel>>() {
            @Override
            public Observable<ResponseModel> call(UploadFileResponse responseModel) {
                // Writes the uploaded file's URL into the caller's body object, which is then sent
                // as the POST body.
                body.photoUrl = responseModel.getUrl();
                return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.RentalPhoto), null, null, body, ResponseModel.class);
            }
        });
    }

    /**
     * 读消息状态
     */
    public static Observable<ResponseModel> putMessageRead(PutMessageRequest body) {
        // Message endpoints sit under SDKApiClient's system base instead of BASE_URL, and the
        // trailing "?" lets the "&..." pairs from getParams follow it, as in ".../Messages?&id=5".
        // The same model is passed both as query params and as body.
        return performRequestPUT(true, SDKApiClient.getBaseSystemUrl(ApiConstants.MESSAGE) + "?", new Object(), body, body, ResponseModel.class);
    }

    /**
     * 获取申诉限制
     */
    public static Observable<ResponseModel> feedbackRestrictions(FeedbackRestrictionRequest body) {
        // Session-aware POST with a fresh tag, so it cannot be cancelled by tag.
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.FEEDBACKRESTRICITIONS), new Object(), null, body, ResponseModel.class);
    }

    /**
     * 获取全部消息
     */
    public static Observable<MessageResponse> getMessage(MessageRequest body) {
        return performRequestGET(true, SDKApiClient.getBaseSystemUrl(ApiConstants.MESSAGE) + "?", new Object(), body, MessageResponse.class);
    }

    /**
     * 获取未读消息数量
     */
    public static Observable<MessageStatsResponse> getMessageStats(MessageRequest body) {
        // Same base and query handling as getMessage, with "/Stats" placed before the "?".
        return performRequestGET(true, SDKApiClient.getBaseSystemUrl(ApiConstants.MESSAGE) + "/Stats?", new Object(), body, MessageStatsResponse.class);
    }

    /**
     * 寻车操作
     */
    public static Observable<BikeCommandResponse> requestPostBikeCommand(BikeCommand body) {
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.BIKE_COMMAND), new Object(), null, body, BikeCommandResponse.class);
    }


    /**
     * 点赞请求
     */
    public static void requestPostPhotoLike(Object tag, String photoId, ApiCallback<ResponseModel> callback) {
        // Callback-style; only the photo id is handed to the request object.
        PostPhotoLikeRequest request = new PostPhotoLikeRequest(tag, photoId, callback);
        performRequest(request);
    }


    /**
     * 获取会员账户交易记录
     */
    public static void requestPostAccountTransactions(Object tag,
                                                      AccountKind accountKind,
                                                      IncomeAndExpensesKind incomeAndExpensesKind,
                                                      int skip,
                                                      ApiCallback<AccountTransactionResponse> callback) {
        // Callback-style; the account kind, income/expense kind and skip count are handed to the
        // request object as they are.
        GetAccountTransactions request = new GetAccountTransactions(tag, accountKind, incomeAndExpensesKind, skip, callback);
        performRequest(request);
    }


    /**
     * 获取会员骑行结算费用(要骑车里程参数和骑车)
     */
    public static Observable<PutAndPostOrderResponse> requestPostOrder(Object tag, Bike body) {
        // POST to the orders path; requestModifyOrder sends PUT and requestGetOrder sends GET to
        // the same URL, so the HTTP method alone tells these three calls apart.
        String url = getAbsoluteUrlWithSessionId(ApiConstants.ORDERS);
        return performRequestPOST(true, url, tag, null, body, PutAndPostOrderResponse.class);
    }

    /**
     * 获取会员信息
     */
    public static Observable<UserInfoResponse> getUserInfo() {
        // GET on "/me"; modifyUserInfo uses PUT on the same path with a PutUserInfo body.
        return performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.MEMBERS_GET_INFO), new Object(), null, UserInfoResponse.class);
    }

    /**
     * 修改会员信息
     */
    public static Observable<UserInfoResponse> modifyUserInfo(PutUserInfo body) {
        return performRequestPUT(true, getAbsoluteUrlWithSessionId(ApiConstants.MEMBERS_GET_INFO), new Object(), null, body, UserInfoResponse.class);
    }

    /**
     * 结算费用
     */
    public static Observable<PutAndPostOrderResponse> requestModifyOrder(Object tag, Bike body) {
        String url = getAbsoluteUrlWithSessionId(ApiConstants.ORDERS);
        return performRequestPUT(true, url, tag, null, body, PutAndPostOrderResponse.class);
    }

    /**
     * 获取会员账号交易记录(收入,支出)
     */
    public static Observable<AccountTransactionResponse> requestGetAccountTransaction(Object tag, AccountTransactionRequest requetModel) {
        // The request model's fields become query pairs after the session id.
        String url = getAbsoluteUrlWithSessionId(ApiConstants.ACOUNTTRANSACTIONS);
        return performRequestGET(true, url, tag, requetModel, AccountTransactionResponse.class);
    }

    /**
     * 获取自行车订单信息
     */
    public static Observable<GetOrderResponse> requestGetOrder(Object tag, Bike body) {
        String url = getAbsoluteUrlWithSessionId(ApiConstants.ORDERS);
        return performRequestGET(true, url, tag, body, GetOrderResponse.class);
    }


    /**
     * 获取租赁计费规则
     */
    public static Observable<RentalBillingRulesResponse> requestGetRentalBillingRules(Object tag, int kind) {
        // No session: kind is appended directly, so kind 2 gives BASE_URL +
        // "/rentalBillingRules?kind=2".
        return performRequestGET(false, getAbsoluteUrl(ApiConstants.RENTALBILLINGRULES) + "?kind=" + kind, tag, null, RentalBillingRulesResponse.class);
    }

    /**
     * 获取押金卡种类
     */
    public static Observable<GetDepositCardsResponse> requestGetDepositCards(Object tag) {
        // Session-aware path, but the URL carries no sessionId query.
        return performRequestGET(true, getAbsoluteUrl(ApiConstants.DEPOSIT_CARDS), tag, null, GetDepositCardsResponse.class);
    }

    /**
     * 创建押金预订单
     */
    public static Observable<PostDepositResponse> requestPostDeposit(Object tag, Deposit body) {
        // Creates the deposit pre-order whose reply supplies the Alipay payload and the id that
        // requestRecharhe later uses for status queries.
        String url = getAbsoluteUrlWithSessionId(ApiConstants.DEPOSIT);
        return performRequestPOST(true, url, tag, null, body, PostDepositResponse.class);
    }

    /**
     * 创建Bills订单
     */
    public static Observable<PostBillsResponse> requestPostBills(Object tag, Deposit body) {
        // Bills counterpart of requestPostDeposit, used by requestBills in the same way.
        String url = getAbsoluteUrlWithSessionId(ApiConstants.BILLS);
        return performRequestPOST(true, url, tag, null, body, PostBillsResponse.class);
    }


    /**
     * 支付押金状态查询
     */
    public static Observable<RechargeResponse> requestGetDesposit(String id) {
        // The id joins the session query with "&": id "7" and session S give
        // ".../me/deposits?sessionId=S&id=7", and the id is not encoded.
        String url = getAbsoluteUrlWithSessionId(ApiConstants.DEPOSIT) + "&id=" + id;
        return performRequestGET(true, url, new Object(), null, RechargeResponse.class);
    }

    /**
     * 支付Bills状态查询
     */
    public static Observable<ResponseModel> requestGetBills(String id) {
        String url = getAbsoluteUrlWithSessionId(ApiConstants.BILLS) + "&id=" + id;
        // The reply is parsed as BillsInfoResponse, but the Observable is typed as ResponseModel.
        return performRequestGET(true, url, new Object(), null, BillsInfoResponse.class);
    }

    /**
     * 申请押金退还
     */
    public static Observable<PostRefundResponse> requestPostRefund(Object tag, Refund body) {
        String url = getAbsoluteUrlWithSessionId(ApiConstants.REFUND);
        return performRequestPOST(true, url, tag, null, body, PostRefundResponse.class);
    }

    /**
     * 分享行程
     */
    public static Observable<ResponseModel> putTripShare(String id) {
        // Only id is set on the TripRequest, which goes as the PUT body.
        TripRequest request = new TripRequest();
        request.id = id;
        String url = getAbsoluteUrlWithSessionId(ApiConstants.TRIPSHARE);
        return performRequestPUT(true, url, new Object(), null, request, ResponseModel.class);
    }

    /**
     * 获取请求配置
     */
    public static Observable<AppSettings> getAppSettings() {
        String url = getAbsoluteUrlWithSessionId(ApiConstants.APPSETTINGS);
        return performRequestGET(true, url, null, null, AppSettings.class);
    }

    /**
     * 充值
     */
    public static Observable<RechargeResponse> requestRecharhe(final Activity context, Deposit body) {
        // Recharge chain: POST the deposit, run Alipay with the payload from that reply, then for
        // each payment result query the deposit by id, polling while it is still Processing. An
        // error at any step, including a status other than Processed, ends the Observable with
        // that error.
        return requestPostDeposit(new Object(), body)
                .flatMap(new Func1<PostDepositResponse, Observable<Pair<PostDepositResponse, Observable<Alipay.PayResult>>>>() {
                    @Override
                    public Observable<Pair<PostDepositResponse, Observable<Alipay.PayResult>>> call(PostDepositResponse postDepositResponse) {
                        // Alipay.pay is called as soon as the deposit reply arrives; the Pair
                        // keeps that reply next to the payment Observable so the next step still
                        // has its result.id.
                        return Observable.just(Pair.create(postDepositResponse, Alipay.pay(context, postDepositResponse.payload)));
                    }
                })
                .flatMap(new Func1<Pair<PostDepositResponse, Observable<Alipay.PayResult>>, Observable<RechargeResponse>>() {
                    @Override
                    public Observable<RechargeResponse> call(Pair<PostDepositResponse, Observable<Alipay.PayResult>> postDepositResponseObservablePair) {
                        // Because the payment Observable is flattened, every PayResult it emits
                        // starts one status query through RechargePayFunc.
                        return postDepositResponseObservablePair.second.flatMap(new RechargePayFunc(postDepositResponseObservablePair));
                    }
                });
    }

    /**
     * bills支付
     */
    public static Observable<ResponseModel> requestBills(final Activity context,Deposit body){
        // Same shape as requestRecharhe, but BillsPayFunc queries the bill status once and does
        // not poll.
        return requestPostBills(new Object(), body)
                .flatMap(new Func1<PostBillsResponse, Observable<Pair<PostBillsResponse, Observable<Alipay.PayResult>>>>() {
                    @Override
                    public Observable<Pair<PostBillsResponse, Observable<Alipay.PayResult>>> call(PostBillsResponse response) {
                        return Observable.just(Pair.create(response, Alipay.pay(context, response.payload)));
                    }
                })
                .flatMap(new Func1<Pair<PostBillsResponse, Observable<Alipay.PayResult>>, Observable<ResponseModel>>() {
                    @Override
                    public Observable<ResponseModel> call(Pair<PostBillsResponse, Observable<Alipay.PayResult>> response) {
                        return response.second.flatMap(new BillsPayFunc(response));
                    }
                });
    }

    /**
     * 上传行程数据
     */
    public static Observable<ResponseModel> requestPostBikeTrack(Object tag, BikeTrack body) {
        // Session-aware POST of the track model as body; the caller's tag allows cancel(tag).
        String url = getAbsoluteUrlWithSessionId(ApiConstants.BIKE_TRACKS);
        return performRequestPOST(true, url, tag, null, body, ResponseModel.class);
    }

    /**
     * 意见反馈
     */
    public static void responsePostMemberFeedback(Object tag, MemberFeedback body, ApiCallback<ResponseModel> callback) {
        // Callback-style; the feedback model is handed to the request object with tag and
        // callback.
        PostMemberFeedbackRequest request = new PostMemberFeedbackRequest(tag, body, callback);
        performRequest(request);
    }

    /**
     * 申诉
     */
    public static Observable<ResponseModel> requestPostAppeal(Object tag, Appeal body) {
        String url = getAbsoluteUrlWithSessionId(ApiConstants.APPEAL);
        return performRequestPOST(true, url, tag, null, body, ResponseModel.class);
    }

    /**
     * 获取文章分类
     */
    public static void requestGetArticlesCategories(Object tag, ApiCallback<ArticlesCategory> callback, String params) {
        // Callback-style; params is handed to the request as a ready-made string, not built
        // through getParams.
        ArticlesCategoryRequest request = new ArticlesCategoryRequest(tag, callback, params);
        performRequest(request);
    }

    /**
     * 获取文字广告
     */
    public static void requestGetArticles(Object tag, ApiCallback<Articles> callback, String params) {
        ArticlesRequest request = new ArticlesRequest(tag, callback, params);
        performRequest(request);
    }

    /**
     * 获取广告组
     */
    public static void requestGetAdGroups(Object tag, ApiCallback<AdGroupsResponse> callback, String params) {
        // Callback-style counterpart of requestGetAdGroupsObservable; here params is a ready-made
        // string.
        AdGroupsRequest request = new AdGroupsRequest(tag, callback, params);
        performRequest(request);
    }

    public static Observable<AdResponse> requestGetAdsObservable(Ads body) {
        // No session: the ads base, the path and a bare "?" are followed by the getParams pairs,
        // giving for example ".../ads?&key=value".
        return performRequestGET(false, getAbsoluteUrl(BASE_ADS_URL, AdsApiConstants.ADS) + "?", null, body, AdResponse.class);
    }

    public static Observable<AdGroupsResponse> requestGetAdGroupsObservable(AdGroup body) {
        return performRequestGET(false, getAbsoluteUrl(BASE_ADS_URL, AdsApiConstants.ADS_GROUPS) + "?", null, body, AdGroupsResponse.class);
    }

    public static Observable<VersionResponse> requestCheckVersionObservable(Version body) {
        return performRequestGET(false, getAbsoluteUrl(BASE_ADS_URL, AdsApiConstants.ADS_VERSION) + "?", null, body, VersionResponse.class);
    }

    /**
     * 获取版本信息
     */
    @Deprecated
    public static void requestCheckVersion(Object tag, ApiCallback<VersionResponse> callback, String params) {
        // Deprecated callback form; requestCheckVersionObservable reaches the versions path
        // through the Rx route with a Version model.
        VersionRequest request = new VersionRequest(tag, callback, params);
        performRequest(request);
    }


    /**
     * 获取站点信息
     */

    public static Observable<BikeStationsResponse> requestGetBikeStations(BikeStation body) {
        // Reads stations through the plain path; requestPostBikeStations POSTs to the same URL
        // through the session-aware path.
        return performRequestGET(false, getAbsoluteUrlWithSessionId(ApiConstants.BIKE_STATIONS), null, body, BikeStationsResponse.class);
    }


    /**
     * 获取骑行范围
     */
    public static Observable<BusinessScopesResponse> requestGetRideArea(String cities) {
        // cities is appended as given, unencoded, after "?city="; no session id is added.
        String url = getAbsoluteUrl(ApiConstants.BUSINESS_SCOPES) + "?city=" + cities;
        return performRequestGET(false, url, null, null, BusinessScopesResponse.class);
    }


    /**
     * 获取活动信息
     */
    public static Observable<RewardingBikeResponse> requestRewardingRiding(long id) {
        // GET with the id as query; requestRewardInfo POSTs to the same path without it.
        String url = getAbsoluteUrl(ApiConstants.REWARDING_RIDING) + "?id=" + id;
        return performRequestGET(false, url, null, null, RewardingBikeResponse.class);
    }

    /**
     * 领取分享活动
     */
    public static Observable<RewardInfoResponse> requestRewardInfo(Object tag, RewardRequest request) {
        // Session-aware POST, although the URL has no sessionId query; request travels as body.
        String url = getAbsoluteUrl(ApiConstants.REWARDING_RIDING);
        return performRequestPOST(true, url, tag, null, request, RewardInfoResponse.class);
    }

    /**
     * 上传站点信息
     */
    public static Observable<ResponseModel> requestPostBikeStations(PostBikeStationsRequest body) {
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.BIKE_STATIONS), null, null, body, ResponseModel.class);
    }

    /**
     * 上报开锁异常
     */
    public static Observable<ResponseModel> reportUnlockError(ReportBikeError body) {
        // Session-aware POST of the error report as body, with a null tag.
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.REPORT_BIKE_ERROR), null, null, body, ResponseModel.class);
    }


    /**
     * 获取车券
     */
    public static Observable<RideTicketResponse> requestGetRideTicket(Object tag, RideTicketRequest request) {
        // The coupon query model's fields become query pairs after the session id.
        String url = getAbsoluteUrlWithSessionId(ApiConstants.RIDE_TICKET);
        return performRequestGET(true, url, tag, request, RideTicketResponse.class);
    }

    /**
     * 获取提现
     */
    public static Observable<WithdrawResponse> requestGetWithdraw(Object tag, WithdrawRequest request) {
        // GET puts the request's fields in the query; requestPostWithdraw sends the same model as
        // body to the same URL.
        String url = getAbsoluteUrlWithSessionId(ApiConstants.WITHDRAW);
        return performRequestGET(true, url, tag, request, WithdrawResponse.class);
    }

    /**
     * 提交提现
     */
    public static Observable<WithdrawResultResponse> requestPostWithdraw(Object tag, WithdrawRequest request) {
        String url = getAbsoluteUrlWithSessionId(ApiConstants.WITHDRAW);
        return performRequestPOST(true, url, null, null, request, WithdrawResultResponse.class);
    }

    /* ===========================自定义=========================== */

    // method codes: 0 = GET, 1 = POST, 2 = PUT
    public static <T extends ResponseModel> Observable<T> performRequestGET(
            final boolean needSessionId,
            final String url,
            final Object tag,
            final RequestModel params,
            final Class clazz) {
        // needSessionId picks between the two paths, which differ only in whether the request may
        // retry on a session error; GET passes no body. clazz is what the reply is parsed into,
        // while T is inferred at the call site, so the two must agree.
        return needSessionId ? performRequestWithSession(Request.Method.GET, url, tag, params, null, clazz) : performRequest(Request.Method.GET, url, tag, params, null, clazz);
    }

    public static <T extends ResponseModel> Observable<T> performRequestPOST(
            final boolean needSessionId,
            final String url,
            final Object tag,
            final RequestModel params,
            final RequestModel body,
            final Class clazz
    ) {
        // params become query pairs appended to url, and body is what the request sends; either
        // may be null.
        return needSessionId ? performRequestWithSession(Request.Method.POST, url, tag, params, body, clazz)
                : performRequest(Request.Method.POST, url, tag, params, body, clazz);
    }

    public static <T extends ResponseModel> Observable<T> performRequestPUT(
            final boolean needSessionId,
            final String url,
            final Object tag,
            final RequestModel params,
            final RequestModel body,
            final Class clazz) {
        // Same split as performRequestPOST, with the PUT method code.
        return needSessionId ? performRequestWithSession(Request.Method.PUT, url, tag, params, body, clazz)
                : performRequest(Request.Method.PUT, url, tag, params, body, clazz);
    }

    /**
     * 网络请求文件
     */
    public static <T extends ResponseModel> Observable<T> performMultipartRequest(
            final String url,
            final RequestModel params,
            final RequestModel body,
            final Class clazz,
            final boolean bSecurity,
            final List mListItem) {
        // Observable.create is lazy: nothing is uploaded until subscription, and each new
        // subscription builds the form and uploads the files again.
        Observable<T> wrapped = Observable.create(new Observable.OnSubscribe<T>() {
                @Override
                public void call(final Subscriber<? super T> subscriber) {
                    MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // Every item must be a File or the cast throws. All parts share the field name
                    // "UploadFile", keep each file's own name and are typed
                    // application/octet-stream. With an empty list OkHttp's build() throws, since
                    // a multipart body needs at least one part.
                    for (Object item : mListItem) {
                        File file = (File) item;
                        form.addFormDataPart("UploadFile", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    }
                    // getParams(params) is appended to url, and with params null nothing is added;
                    // the form is always sent as POST.
                    okhttp3.Request request = new okhttp3.Request.Builder().url(url + getParams(params)).post(form.build()).build();
                    // enqueue sends the call on OkHttp's own threads; MultipartCallback receives
                    // clazz as the reply type and an RxApiCallback that wraps the subscriber.
                    OkClient.getIns().getClient().newCall(request).enqueue(new MultipartCallback<T>(clazz, new RxApiCallback<T>(subscriber)));
                }
        });
        // Replies reach the subscriber on the main thread, as the other requests' do.
        return wrapped.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Session-aware path: the ApiRequest keeps its default retriesOnSessionError. Unlike
     * performMultipartRequest, no observeOn is applied here.
     */
    public static <T extends ResponseModel> Observable<T> performRequestWithSession(
            final int method,
            final String url,
            final Object tag,
            final RequestModel params,
            final RequestModel body,
            final Class clazz) {

        // Lazy like the other factories: each subscription builds and sends a new ApiRequest, with
        // params appended to url at that moment.
        Observable<T> wrapped = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                // A 401 or 402 reply gets a new session and the request is sent again with it.
                performRequest(new ApiRequest<T>(method, url + getParams(params), tag, body, clazz, new RxApiCallback<T>(subscriber)));
            }
        });
        return wrapped;
    }

    /**
     * Plain path, for requests sent without session handling; apart from the override below it
     * matches performRequestWithSession.
     */
    public static <T extends ResponseModel> Observable<T> performRequest(
            final int method,
            final String url,
            final Object tag,
            final RequestModel params,
            final RequestModel body,
            final Class clazz) {
        Observable<T> wrapped = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                performRequest(new ApiRequest<T>(method, url + getParams(params), tag, body, clazz, new RxApiCallback<T>(subscriber)) {
                    @Override
                    protected boolean retriesOnSessionError() {
                        // Returning false opts this request out of the session-error retry; this
                        // override is the only difference between the two paths.
                        return false;
                    }
                });
            }
        });
        return wrapped;
    }

    /**
     * Paths joined to BASE_URL, each starting with "/" because getAbsoluteUrl adds no separator;
     * MESSAGE is the exception, joined to SDKApiClient's system base by the message methods.
     */
    public static final class ApiConstants {
        public static final String MEMBERS_GET_INFO = "/me";
        public static final String RIDE_TICKET = "/me/coupons";
        public static final String FEEDBACK = "/me/feedbacks";
        public static final String APPEAL = "/me/appeals";
        public static final String PHOTO_LIKE = "/rentalPhotoLikes";
        public static final String ACOUNTTRANSACTIONS = "/me/accountTransactions";
        public static final String BIKES = "/bikes";
        public static final String ORDERS = "/me/orders";
        public static final String RENTALBILLINGRULES = "/rentalBillingRules";
        public static final String DEPOSIT_CARDS = "/depositCards";
        public static final String DEPOSIT = "/me/deposits";
        public static final String REFUND = "/me/refunds";
        public static final String BILLS = "/bills";
        public static final String TRIPSHARE = "/me/sharedtrip";
        public static final String APPSETTINGS = "/appsettings";
        public static final String BIKE_COMMAND = "/bikeCommands";
        public static final String BIKE_STATIONS = "/bikestations";
        public static final String MESSAGE = "/Messages";
        public static final String BIKE_TRACKS = "/me/bikeTracks";
        public static final String FEEDBACKRESTRICITIONS = "/me/feedbackRestrictions";
        public static final String FEEDBACKCATEGORIES = "/feedbackCategories";
        public static final String BUSINESS_SCOPES = "/businessScopes";
        public static final String REWARDING_RIDING = "/rewardingRiding";
        public static final String RentalPhoto = "/me/rentalPhotos";
        public static final String REPORT_BIKE_ERROR = "/me/abnormities";
        public static final String SEASONTICKETS  =  "/seasonTickets";
        public static final String WITHDRAW = "/me/withdraw";
    }

    /**
     * Paths joined to BASE_ADS_URL in the same way; ADS_MEMBER_FILES and MEMBERFILE hold the same
     * path.
     */
    public static final class AdsApiConstants {
        public static final String ADS_ARTICLES = "/Articles";
        public static final String ADS_MEMBER_FILES = "/MemberFiles";
        public static final String ADS_ARTICLES_CATEGORIES = "/Articles/Categories";
        public static final String ADS_GROUPS = "/AdGroups";
        public static final String ADS_KEYWORDS = "/Keywords";
        public static final String MEMBERFILE = "/MemberFiles";
        public static final String ADS_VERSION = "/Versions/Latest";
        public static final String ADS = "/ads";
        public static final String SYSNOTICE = "/Messages";
        public static final String MEMBER_FEEDBACK = "/MemberFeedbacks";
        public static final String ACTIVITIES = "/Activities";
    }
}
