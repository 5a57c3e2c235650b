/*
 * Each StandInServer gets its own MembershipApi through register, kept in a weak map so sentCode
 * reaches that server's codes, while sessions live on the server itself and the session routes
 * create, renew and drop them; a sign-in without mobile opens an anonymous session. A verification
 * code is six digits stored under mobile/kind: asking for one may first spend a single-use
 * four-digit image code, registering and password recovery consume it, and the GET check consumes
 * it only with consume=true. Profile updates touch only nickName and avatarUrl.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static standin.server.StandInServer.data;

/**
 * Stand-in server routes for the membership API (sign-in, sessions, members, codes, profiles, articles).
 * Members, passwords, verification codes and profiles live in memory; one member is there from the
 * start (13800000000 / 123456). A verification code is "sent" into {@link #sentCode}, the phone's side.
 */
public final class MembershipApi {
    private static final Map<StandInServer, MembershipApi> INSTANCES = new WeakHashMap<>();
    private static final String M = StandInServer.MEMBERSHIP;
    private static final Random RANDOM = new Random();
    /** Segments a..g of the digits 0-9, as bits, for the image codes. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    static final class Member {
        String password;
        final Map<String, Object> profile = new LinkedHashMap<>();
    }

    final Map<String, Member> members = new ConcurrentHashMap<>();
    /** Verification codes by mobile + "/" + kind. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    final List<Map<String, Object>> articles = new ArrayList<>();

    private MembershipApi() {
        addMember("13800000000", "123456");
        article("RefundRules", "退款规则", "<p>押金退款将在 1-7 个工作日内原路退回。</p>");
        article("CreditRules", "信用积分规则", "<p>按时还车加 1 分，违规停车扣 10 分。</p>");
        article("RedPacketAgreement", "红包协议", "<p>红包金额满 10 元可提现。</p>");
        articles.get(1).put("category", "CreditRules");
        article("HowToUnlock", "如何开锁？", "<p>扫描车身二维码或输入车辆编号即可开锁。</p>").put("category", "UserFAQ");
        article("HowToLock", "如何还车？", "<p>在停车点内关上车锁即可结束行程。</p>").put("category", "UserFAQ");
    }

    /** The last verification code the server sent to a mobile for a kind, as the phone received it. */
    public static String sentCode(StandInServer server, String mobile, String kind) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server).codes.get(mobile + "/" + kind);
        }
    }

    static void register(StandInServer server) {
        MembershipApi api = new MembershipApi();
        synchronized (INSTANCES) {
            INSTANCES.put(server, api);
        }
        server.route("POST", M + "/sessions", call -> {
            JsonObject body = body(call);
            String mobile = str(body, "mobile");
            if (mobile == null) {
                return session(server.newSession(null));
            }
            Member member = api.members.get(mobile);
            if (member == null || !member.password.equals(str(body, "password"))) {
                throw new StandInServer.ApiError(400, "手机号或密码错误");
            }
            return session(server.newSession(mobile));
        });
        server.route("PUT", M + "/sessions", call -> {
            // a stale session may be renewed, a missing one not
            StandInServer.Session old = call.sessionId() == null ? null : server.sessions.remove(call.sessionId());
            if (old == null) {
                throw new StandInServer.ApiError(401, "no session");
            }
            return session(server.newSession(old.mobile));
        });
        server.route("DELETE", M + "/sessions", call -> {
            server.sessions.remove(call.session().id);
            return data(null);
        });
        server.route("GET", M + "/memberCredentials", call -> {
            Map<String, Object> credentials = new LinkedHashMap<>();
            credentials.put("mobile", call.q("mobile"));
            credentials.put("registered", api.members.containsKey(call.q("mobile")));
            return data(credentials);
        });
        server.route("GET", M + "/imageVeriCodes", call -> {
            String id = "I" + server.ids.incrementAndGet();
            String code = String.format("%04d", RANDOM.nextInt(10000));
            api.imageCodes.put(id, code);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", id);
            image.put("image", png(code));
            return data(image);
        });
        server.route("POST", M + "/veriCodes", call -> {
            JsonObject body = body(call);
            String mobile = call.q("mobile");
            String kind = str(body, "kind");
            if (mobile == null || kind == null) {
                throw new StandInServer.ApiError(400, "缺少手机号或类型");
            }
            String imageCodeId = str(body, "imageCodeId");
            if (imageCodeId != null && !String.valueOf(api.imageCodes.remove(imageCodeId)).equals(str(body, "imageCode"))) {
                throw new StandInServer.ApiError(400, "图形验证码错误");
            }
            boolean registered = api.members.containsKey(mobile);
            if ("Register".equals(kind) && registered) {
                throw new StandInServer.ApiError(409, "该手机号已注册");
            }
            if ("PasswordRecovery".equals(kind) && !registered) {
                throw new StandInServer.ApiError(404, "该手机号未注册");
            }
            api.codes.put(mobile + "/" + kind, String.format("%06d", RANDOM.nextInt(1000000)));
            return data(null);
        });
        server.route("GET", M + "/veriCodes", call -> {
            boolean valid = api.checkCode(call.q("mobile"), call.q("kind"), call.q("code"), "true".equals(call.q("consume")));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("valid", valid);
            return data(result);
        });
        server.route("POST", M + "/members", call -> {
            JsonObject body = body(call);
            String mobile = str(body, "mobile");
            String password = str(body, "password");
            if (mobile == null || password == null || password.isEmpty()) {
                throw new StandInServer.ApiError(400, "请输入手机号和密码");
            }
            if (api.members.containsKey(mobile)) {
                throw new StandInServer.ApiError(409, "该手机号已注册");
            }
            if (!api.checkCode(mobile, "Register", str(body, "verificationCode"), true)) {
                throw new StandInServer.ApiError(400, "验证码错误");
            }
            api.addMember(mobile, password);
            return session(server.newSession(mobile));
        });
        server.route("POST", M + "/passwordRecoveries", call -> {
            JsonObject body = body(call);
            Member member = api.members.get(String.valueOf(str(body, "mobile")));
            if (member == null) {
                throw new StandInServer.ApiError(404, "该手机号未注册");
            }
            if (!api.checkCode(str(body, "mobile"), "PasswordRecovery", str(body, "verificationCode"), true)) {
                throw new StandInServer.ApiError(400, "验证码错误");
            }
            member.password = str(body, "newPassword");
            return data(null);
        });
        server.route("PUT", M + "/password", call -> {
            JsonObject body = body(call);
            String mobile = signedIn(call);
            Member member = api.members.get(mobile);
            if (!mobile.equals(str(body, "mobile")) || !member.password.equals(str(body, "oldPassword"))) {
                throw new StandInServer.ApiError(400, "原密码错误");
            }
            member.password = str(body, "newPassword");
            return data(null);
        });
        server.route("GET", M + "/profile", call -> data(api.members.get(signedIn(call)).profile));
        server.route("PUT", M + "/profile", call -> {
            Map<String, Object> profile = api.members.get(signedIn(call)).profile;
            JsonObject body = body(call);
            for (String field : new String[]{"nickName", "avatarUrl"}) {
                if (str(body, field) != null) {
                    profile.put(field, str(body, field));
                }
            }
            return data(profile);
        });
        server.route("GET", StandInServer.SYSTEM + "/Articles", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> article : api.articles) {
                if (call.q("category") != null && !call.q("category").equals(article.get("category"))) continue;
                if (call.q("code") == null || call.q("code").equals(article.get("code"))) {
                    found.add(article);
                }
            }
            return StandInServer.items(found);
        });
    }

    private void addMember(String mobile, String password) {
        Member member = new Member();
        member.password = password;
        member.profile.put("mobile", mobile);
        member.profile.put("nickName", "用户" + mobile.substring(mobile.length() - 4));
        members.put(mobile, member);
    }

    private Map<String, Object> article(String code, String title, String content) {
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("code", code);
        article.put("title", title);
        article.put("content", content);
        articles.add(article);
        return article;
    }

    private boolean checkCode(String mobile, String kind, String code, boolean consume) {
        String key = mobile + "/" + kind;
        boolean valid = code != null && code.equals(codes.get(key));
        if (valid && consume) {
            codes.remove(key);
        }
        return valid;
    }

    /** The member of a live session; an anonymous session is refused with 403, not 401. */
    private static String signedIn(StandInServer.Call call) {
        String mobile = call.session().mobile;
        if (mobile == null) {
            throw new StandInServer.ApiError(403, "请先登录");
        }
        return mobile;
    }

    private static Map<String, Object> session(StandInServer.Session session) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sessionId", session.id);
        data.put("mobile", session.mobile);
        return data(data);
    }

    private static JsonObject body(StandInServer.Call call) {
        JsonElement json = call.json();
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The code drawn as seven-segment digits, PNG in Base64. */
    private static String png(String code) throws Exception {
        BufferedImage image = new BufferedImage(code.length() * 20 + 10, 40, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            int x = 10 + i * 20;
            int[][] rects = {{x, 5, 12, 2}, {x + 10, 5, 2, 15}, {x + 10, 19, 2, 15}, {x, 33, 12, 2},
                    {x, 19, 2, 15}, {x, 5, 2, 15}, {x, 19, 12, 2}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    for (int dx = 0; dx < rects[s][2]; dx++) {
                        for (int dy = 0; dy < rects[s][3]; dy++) {
                            image.setRGB(rects[s][0] + dx, rects[s][1] + dy, 0xffffff);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
