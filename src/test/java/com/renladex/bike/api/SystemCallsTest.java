package com.renladex.bike.api;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.model.response.ResponseModel;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyrequest.ReportBikeError;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.api.volleyresponse.ArticlesCategory;
import com.renladex.bike.api.volleyresponse.MessageResponse;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.model.enums.FeedbackCategoryKind;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.request.Ads;
import com.renladex.bike.model.request.Appeal;
import com.renladex.bike.model.request.FeedbackCategory;
import com.renladex.bike.model.request.FeedbackRestrictionRequest;
import com.renladex.bike.model.request.FeedbakRequest;
import com.renladex.bike.model.request.MemberFeedback;
import com.renladex.bike.model.request.MessageRequest;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.request.PutMessageRequest;
import com.renladex.bike.model.request.Version;
import com.renladex.bike.model.response.FeedbackCategorie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.error;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SystemCallsTest {

    private static int code(Throwable throwable) {
        return ((ServiceThrowable) throwable).getCode();
    }

    private static FeedbakRequest.FeedBackRequestItem item(String bikeCode, String type) {
        FeedbakRequest.FeedBackRequestItem item = new FeedbakRequest.FeedBackRequestItem();
        item.bikeCode = bikeCode;
        item.type = type;
        return item;
    }

    @Test
    public void feedbackOnCategoriesAndAppeals() {
        signIn("13900000501");
        List<FeedbackCategorie.Item> failures = await(ApiClient.getFeedbackCategories(this, FeedbackCategory.newInstance(FeedbackCategoryKind.Failure))).getList();
        assertEquals(4, failures.size());
        assertEquals(3, FeedbackCategorie.getFeedbackList(failures).size());
        List<FeedbackCategorie.Item> tree = await(ApiClient.getFeedbackCategories(this, FeedbackCategory.newInstance(FeedbackCategoryKind.Feedback))).getList();
        assertEquals("Failure", tree.get(0).children.get(0).label);
        assertEquals(3, FeedbackCategorie.getFeedbackList(tree).get(0).children.get(0).children.size());

        assertTrue(await(ApiClient.feedback(this, FeedbakRequest.instance(item("100002", "Tyre"), item("100002", "Brake")))).isSuccess());
        signIn("13900000502");
        Order reserve = new Order();
        reserve.bikeCode = "200002";
        int orderId = await(ApiClient.requestPostOrder(this, reserve)).data.id;
        signIn("13900000501");
        assertEquals(468, code(error(ApiClient.feedback(this, FeedbakRequest.instance(item("200002", "Lock"))))));

        assertTrue(await(ApiClient.requestPostAppeal(this, Appeal.newInstance("没有违规停车"))).isSuccess());
        assertEquals(400, code(error(ApiClient.requestPostAppeal(this, Appeal.newInstance("")))));
        FeedbackRestrictionRequest restriction = new FeedbackRestrictionRequest();
        restriction.content = "信用分被扣";
        assertEquals("提交成功", await(ApiClient.feedbackRestrictions(restriction)).getDescription());
        assertTrue(await(ApiClient.reportUnlockError(new ReportBikeError())).isSuccess());
        Await.Result<ResponseModel> member = Await.call(cb -> ApiClient.responsePostMemberFeedback(this, MemberFeedback.newInstance("车座太高"), cb));
        assertTrue(member.response.isSuccess());

        signIn("13900000502");
        reserve.orderId = String.valueOf(orderId);
        reserve.status = OrderStatus.Cancelled;
        await(ApiClient.requestModifyOrder(this, reserve));
    }

    @Test
    public void adsOfGroupsAndPositionsAndTheLatestVersion() {
        AdGroupsResponse flash = await(ApiClient.requestGetAdGroupsObservable(AdGroup.newInstance("FlashbannerGroup")));
        assertEquals(2, flash.data.count);
        assertEquals(AdGroupsResponse.Data.AdGroup.AD_POSITION_FLASH_BANNER, flash.data.items.get(0).adPosition);
        assertEquals("Home", flash.data.items.get(0).ads.get(0).data.target);
        assertTrue(flash.data.items.get(0).ads.get(0).availableTo.isAfterNow());
        assertEquals("A3", await(ApiClient.requestGetAdsObservable(Ads.newInstance("HomePop"))).data.items.get(0).id);
        Await.Result<AdGroupsResponse> home = Await.call(cb -> ApiClient.requestGetAdGroups(this, cb, "code=HomeGroup"));
        assertEquals("HomePop", home.response.data.items.get(0).adPosition);

        assertEquals("2.9.1", await(ApiClient.requestCheckVersionObservable(new Version())).data.code);
        Await.Result<VersionResponse> latest = Await.call(cb -> ApiClient.requestCheckVersion(this, cb, "platform=android&version=2.9.1"));
        assertTrue(latest.response.data.url.endsWith(".apk"));
        Await.Result<ArticlesCategory> categories = Await.call(cb -> ApiClient.requestGetArticlesCategories(this, cb, "application=bike"));
        assertEquals("CreditRules", categories.response.data.items.get(0).code);
    }

    @Test
    public void messagesNewestFirstAndReadOneByOne() {
        signIn("13900000503");
        MessageResponse messages = await(ApiClient.getMessage(new MessageRequest()));
        assertEquals(2, messages.data.count);
        assertEquals("新人红包", messages.data.items.get(0).title);
        assertEquals(2, await(ApiClient.getMessageStats(new MessageRequest())).data.unreadCount);
        PutMessageRequest read = new PutMessageRequest();
        read.id = String.valueOf(messages.data.items.get(0).id);
        await(ApiClient.putMessageRead(read));
        assertEquals(1, await(ApiClient.getMessageStats(new MessageRequest())).data.unreadCount);
        await(ApiClient.putMessageRead(new PutMessageRequest()));
        assertEquals(0, await(ApiClient.getMessageStats(new MessageRequest())).data.unreadCount);
    }
}
