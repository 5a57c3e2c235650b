/*
 * Runs the member API of SDKApiClient against StandInServer. The first test walks a new number
 * through the membership check, image and text verification codes, registration, a password change
 * and a password recovery. The second test writes and reads back a profile for the seeded member.
 * SignedInEvent is caught through SDKEventBus, and codes the server sends by text are read back
 * with MembershipApi.sentCode.
 */
package com.bratarel.loginlib.api;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.event.SDKEventBus;
import com.bratarel.loginlib.event.SignedInEvent;
import com.bratarel.loginlib.model.Profile;
import com.bratarel.loginlib.model.enums.MemberCredentialKind;
import com.bratarel.loginlib.model.enums.MemberVeriCodeBusinessKind;
import com.bratarel.loginlib.model.request.VeriCodes;
import com.bratarel.loginlib.model.response.GetProfileResponse;
import com.bratarel.loginlib.model.response.ImageVeriCodesResponse;
import com.bratarel.loginlib.model.response.MemberCredentialsResponse;
import com.bratarel.loginlib.model.response.PasswordRecoveriesResponse;
import com.bratarel.loginlib.model.response.PasswordResponse;
import com.bratarel.loginlib.model.response.PutProfileResponse;
import com.bratarel.loginlib.model.response.SignInResponse;
import com.bratarel.loginlib.model.response.ValidateVeriCodesResponse;
import com.bratarel.loginlib.model.response.VeriCodesResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.MembershipApi;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {
    private StandInServer server;
    private SDKApiClient client;
    private SignedInEvent signedIn;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        client = SDKApiClient.getInstance();
        // Registering lets onEvent receive SignedInEvent; tearDown unregisters so a finished test
        // instance gets no later events.
        SDKEventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        SDKEventBus.getDefault().unregister(this);
    }

    public void onEvent(SignedInEvent event) {
        signedIn = event;
    }

    @Test
    public void registerWithCodesThenChangeAndRecoverThePassword() {
        // A remainder of 4321 gives "139000014321", a number the shared server most likely has not
        // registered yet, so the first check expects registered to be false.
        String mobile = "1390000" + (System.nanoTime() % 10000 + 10000);
        assertFalse(Await.<MemberCredentialsResponse>call(cb -> client.requestMemberCredentials(mobile, cb)).response.data.registered);
        // 13800000000 is a member the server already has; the other tests sign in with it using
        // 123456.
        assertTrue(Await.<MemberCredentialsResponse>call(cb -> client.requestMemberCredentials("13800000000", cb)).response.data.registered);

        ImageVeriCodesResponse.Data image = Await.<ImageVeriCodesResponse>call(cb -> client.requestGetImageVeriCodes(this, "0755", cb)).response.data;
        assertNotNull(image.image);
        // The image code id is real but the answer "abcd" is a guess, so the server refuses, and
        // the test compares the refusal message rather than a reply.
        VeriCodes wrongImage = veriCodes(MemberVeriCodeBusinessKind.Register);
        wrongImage.imageCodeId = image.id;
        wrongImage.imageCode = "abcd";
        assertEquals("图形验证码错误", Await.<VeriCodesResponse>call(cb -> client.requestPostVeriCodes(mobile, wrongImage, cb)).message);

        // Without image code fields the server sends a Register code to the number, and sentCode
        // reads back what it sent for that number and kind.
        Await.<VeriCodesResponse>call(cb -> client.requestPostVeriCodes(mobile, veriCodes(MemberVeriCodeBusinessKind.Register), cb));
        String code = MembershipApi.sentCode(server, mobile, "Register");
        // Prefixing "x" gives a code that cannot match, so valid must be false before the real
        // code is checked.
        assertFalse(Await.<ValidateVeriCodesResponse>call(cb -> client.requestGetVeriCodes(mobile, false, MemberVeriCodeBusinessKind.Register, "x" + code, cb)).response.data.valid);
        assertTrue(Await.<ValidateVeriCodesResponse>call(cb -> client.requestGetVeriCodes(mobile, false, MemberVeriCodeBusinessKind.Register, code, cb)).response.data.valid);

        // Registering also signs the member in; the event check assumes SignedInEvent is posted
        // before the callback sets done.
        Await.<SignInResponse>call(cb -> client.requestPostMembers(mobile, "pw1", code, cb));
        assertTrue(LoginLibrary.getInstance().isUserSignedIn());
        assertEquals(mobile, signedIn.mobile);

        // A wrong old password is refused with a message, so the password stays pw1 until the next
        // call changes it to pw2.
        assertEquals("原密码错误", Await.<PasswordResponse>call(cb -> client.requestChangePassword(mobile, "bad", "pw2", cb)).message);
        Await.<PasswordResponse>call(cb -> client.requestChangePassword(mobile, "pw1", "pw2", cb));
        assertEquals(mobile, Await.<SignInResponse>call(cb -> client.requestSignIn(mobile, "pw2", MemberCredentialKind.Mobile, cb)).response.data.mobile);

        // Recovery uses its own PasswordRecovery code, which is read back just like the Register
        // code.
        Await.<VeriCodesResponse>call(cb -> client.requestPostVeriCodes(mobile, veriCodes(MemberVeriCodeBusinessKind.PasswordRecovery), cb));
        String recovery = MembershipApi.sentCode(server, mobile, "PasswordRecovery");
        Await.<PasswordRecoveriesResponse>call(cb -> client.requestPostPasswordRecoveries(mobile, "pw3", recovery, cb));
        // After recovery the old password pw2 gets status 400, and only pw3 signs in.
        assertEquals(400, Await.<SignInResponse>call(cb -> client.requestSignIn(mobile, "pw2", MemberCredentialKind.Mobile, cb)).status);
        assertEquals(mobile, Await.<SignInResponse>call(cb -> client.requestSignIn(mobile, "pw3", MemberCredentialKind.Mobile, cb)).response.data.mobile);
    }

    @Test
    public void profileIsWrittenAndReadBack() {
        // Profile calls need a signed-in member, so this test signs in the seeded member first.
        Await.<SignInResponse>call(cb -> client.requestSignIn("13800000000", "123456", MemberCredentialKind.Mobile, cb));
        Profile profile = new Profile();
        profile.nickName = "小明";
        assertEquals("小明", Await.<PutProfileResponse>call(cb -> client.requestPutProfile(profile, cb)).response.data.nickName);
        Profile read = Await.<GetProfileResponse>call(cb -> client.requestGetProfile(this, cb)).response.data;
        assertEquals("小明", read.nickName);
        // The saved profile carries no mobile, so the mobile read back comes from the signed-in
        // member.
        assertEquals("13800000000", read.mobile);
    }

    /**
     * Sets only the business kind, so the image code fields stay null and no image check is asked
     * for.
     */
    private static VeriCodes veriCodes(MemberVeriCodeBusinessKind kind) {
        VeriCodes veriCodes = new VeriCodes();
        veriCodes.kind = kind;
        return veriCodes;
    }
}
