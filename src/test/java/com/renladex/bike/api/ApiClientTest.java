package com.renladex.bike.api;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.model.response.ResponseModel;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bratarel.loginlib.api.request.ApiRequest;
import com.renladex.bike.api.okhttp3.OkHttp3Stack;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyrequest.GetUserInfoRequest;
import com.renladex.bike.api.volleyrequest.RentalPhotoRequest;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.request.Appeal;
import com.renladex.bike.model.request.Bike;
import com.renladex.bike.model.request.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.error;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void requestsCarryTheSessionAndQueryAndErrorsArriveTyped() {
        // The reply echoing the signed-in mobile as credentialCode shows that the request carried
        // the session saved by signIn.
        signIn("13900000101");
        UserInfoResponse me = await(ApiClient.getUserInfo());
        assertEquals("13900000101", me.data.credentialCode);
        assertEquals("10.0", me.data.creditAmount);

        Order order = new Order();
        order.orderId = "7";
        order.includes = new OrderInclude[]{OrderInclude.bills, OrderInclude.trips};
        // getParams turns the set fields into a query string in which each field starts with '&'.
        // An array repeats its key once per element, as in includes=bills&includes=trips. Fields
        // left null, here status and billingCode, are left out.
        String query = ApiClient.getParams(order);
        assertTrue(query, query.contains("&orderId=7") && query.contains("&includes=bills&includes=trips"));
        assertFalse(query, query.contains("status") || query.contains("billingCode"));
        // the class's constants are not the request's
        assertFalse(ApiClient.getParams(AdGroup.newInstance("HomeGroup")).contains("AD_GROUP"));
        // A null request gives an empty string rather than a bare separator.
        assertEquals("", ApiClient.getParams(null));

        // Looking up "L100003" finds exactly one bike, whose code is "100003".
        GetBikesResponse bikes = await(ApiClient.requestGetBikes(this, Bike.instance(null, null, "L100003", Collections.<String>emptyList(), 1)));
        assertEquals(1, bikes.data.count);
        assertEquals("100003", bikes.data.items.get(0).code);

        Order unknown = new Order();
        unknown.bikeCode = "999999";
        unknown.status = OrderStatus.Pending;
        // The server's refusal of an unknown bike number comes back as a ServiceThrowable that
        // carries the server's own code and message text.
        Throwable refused = error(ApiClient.requestPostOrder(this, unknown));
        assertTrue(refused instanceof ServiceThrowable);
        assertEquals(474, ((ServiceThrowable) refused).getCode());
        assertEquals("车辆编号不存在", refused.getMessage());

        // A URL on a closed local port fails without any server reply, and that failure must
        // surface as ClientThrowable rather than ServiceThrowable. The throwable itself is the
        // assertion message, to show what arrived instead.
        Throwable offline = error(ApiClient.performRequestGET(false, "http://127.0.0.1:1/none", null, null, ResponseModel.class));
        assertTrue(String.valueOf(offline), offline instanceof ClientThrowable);
    }

    @Test
    public void volleyRequestsGoThroughOkHttpToo() {
        signIn("13900000103");
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication(), new OkHttp3Stack());
        Await.Result<UserInfoResponse> me = Await.call(cb -> queue.add(new GetUserInfoRequest(this, cb)));
        assertEquals("13900000103", me.response.data.credentialCode);
        // Builds the appeal URL with the session attached, so the raw ApiRequest posts below act
        // as the signed-in member.
        String appeals = ApiClient.getAbsoluteUrlWithSessionId(ApiClient.ApiConstants.APPEAL);
        Await.Result<ResponseModel> sent = Await.call(cb -> queue.add(new ApiRequest<>(Request.Method.POST, appeals, this, Appeal.newInstance("停车点已满"), ResponseModel.class, cb)));
        assertTrue(sent.response.isSuccess());
        // An empty appeal text is refused. Await.Result exposes the HTTP status and the server's
        // message directly, without a parsed response.
        Await.Result<ResponseModel> refused = Await.call(cb -> queue.add(new ApiRequest<>(Request.Method.POST, appeals, this, Appeal.newInstance(""), ResponseModel.class, cb)));
        assertEquals(400, refused.status);
        assertEquals("申诉内容不能为空", refused.message);
    }

    @Test
    public void uploadedPhotoBecomesTheRentedBikesPhoto() throws Exception {
        signIn("13900000102");
        // Only the temp file's name is checked later, in the returned URL and in the bike's
        // photoUrl; its three bytes are just content to send.
        File photo = File.createTempFile("parked", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        UploadImageRequest upload = new UploadImageRequest();
        upload.UploadFile = photo;
        UploadFileResponse file = await(ApiClient.requestUploadImage(upload, Collections.singletonList(photo)));
        assertTrue(file.getUrl(), file.getUrl().startsWith(Calls.server().url()) && file.getUrl().endsWith(photo.getName()));
        assertTrue(file.getFilePath(), file.getFilePath().startsWith("/MemberFiles/"));

        Order reserve = new Order();
        reserve.bikeCode = "100002";
        reserve.status = OrderStatus.Pending;
        // Reserving bike "100002" with a Pending order yields the order id that the rental photo
        // and comment are attached to. The bike read back below must carry both.
        PutAndPostOrderResponse order = await(ApiClient.requestPostOrder(this, reserve));
        RentalPhotoRequest rentalPhoto = new RentalPhotoRequest();
        rentalPhoto.orderId = String.valueOf(order.data.id);
        rentalPhoto.comments = "停好了";
        assertTrue(await(ApiClient.uploadBike(upload, rentalPhoto, Collections.singletonList(photo))).isSuccess());
        com.renladex.bike.model.response.Bike bike = await(ApiClient.requestGetBikes(this, Bike.instance("2", null, (String) null, Collections.<String>emptyList(), 0))).data.items.get(0);
        assertTrue(bike.photoUrl, bike.photoUrl.endsWith(photo.getName()));
        assertEquals("停好了", bike.comments);

        // the photo can be liked, through the callback form
        Await.Result<ResponseModel> like = Await.call(cb -> ApiClient.requestPostPhotoLike(this, bike.photoId, cb));
        assertEquals("点赞成功", like.response.getDescription());
        // Reading the same bike again after the like shows likedByMe set for this member.
        assertTrue(await(ApiClient.requestGetBikes(this, Bike.instance("2", null, (String) null, Collections.<String>emptyList(), 0))).data.items.get(0).likedByMe);

        // The pending order is cancelled through requestModifyOrder, and the order in the reply
        // must read Cancelled.
        Order cancel = new Order();
        cancel.orderId = rentalPhoto.orderId;
        cancel.status = OrderStatus.Cancelled;
        assertEquals(OrderStatus.Cancelled, await(ApiClient.requestModifyOrder(this, cancel)).data.status);
    }
}
