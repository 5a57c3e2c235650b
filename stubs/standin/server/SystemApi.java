package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Call;

import static standin.server.BikeApi.iso;
import static standin.server.BikeApi.map;
import static standin.server.BikeApi.str;
import static standin.server.StandInServer.data;
import static standin.server.StandInServer.items;
import static standin.server.StandInServer.paged;

/**
 * Stand-in server routes for the system API (ads, versions, messages, member files, activities,
 * feedback), in memory: ad groups (the home pop-up shown once a day, the other ads without
 * limits, each ending in 30 days), the app's own version as the latest,
 * twelve activities, and two messages for each member the first time they ask.
 */
final class SystemApi {
    static final String VERSION = "2.9.1";
    /** The version offered as the latest: the app's own, unless a test offers a newer one. */
    static volatile String latest = VERSION;

    final StandInServer server;
    final List<Map<String, Object>> groups = new ArrayList<>();
    final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    final List<Object> feedbacks = new ArrayList<>();
    final List<Object> files = new ArrayList<>();
    final List<Map<String, Object>> activities = new ArrayList<>(Arrays.asList(
            map("id", 1, "title", "骑红包车，得骑行券", "imageUrl", null, "url", "https://m.bikeshare.example/act/1"),
            map("id", 2, "title", "季票限时优惠", "imageUrl", null, "url", "https://m.bikeshare.example/act/2")));

    private SystemApi(StandInServer server) {
        this.server = server;
        for (int id = 3; id <= 12; id++) {
            activities.add(map("id", id, "title", "往期活动 " + id, "imageUrl", null, "url", "https://m.bikeshare.example/act/" + id));
        }
        groups.add(group("FlashbannerGroup", "Flashbanner", ad("A1", "Flashbanner", 1, "Home")));
        groups.add(group("FlashbannerGroup", "AutoFlashbanner", ad("A2", "AutoFlashbanner", 2, "SeasonTickets")));
        Map<String, Object> pop = ad("A3", "HomePop", 1, "Invitation");
        ((Map<String, Object>) pop.get("data")).put("dailyShowQuantity", 1);
        groups.add(group("HomeGroup", "HomePop", pop));
        groups.add(map("code", "HomeGroup", "adPosition", "HomeTop", "adTemplate", "Image",
                "ads", Arrays.asList(ad("A4", "HomeTop", 1, "SeasonTickets"), ad("A5", "HomeTop", 2, "Activities"))));
        Map<String, Object> invitation = ad("A6", "MessgeInInvitation", 1, "Invitation");
        ((Map<String, Object>) invitation.get("data")).put("title", "邀请好友注册，双方各得1元骑行券");
        groups.add(group("MessageGroup", "MessgeInInvitation", invitation));
    }

    static void register(StandInServer server) {
        new SystemApi(server).routes();
    }

    private void route(String method, String path, StandInServer.Handler handler) {
        server.route(method, StandInServer.SYSTEM + path, c -> {
            synchronized (this) {
                return handler.handle(c);
            }
        });
    }

    private void routes() {
        route("GET", "/AdGroups", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : groups) {
                if (c.q("code") == null || c.q("code").equals(g.get("code"))) list.add(g);
            }
            return items(list);
        });
        route("GET", "/ads", c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : groups) {
                if (c.q("position") == null || c.q("position").equals(g.get("adPosition"))) list.addAll((List<?>) g.get("ads"));
            }
            return items(list);
        });
        route("GET", "/Versions/Latest", c -> data(map("code", latest,
                "url", server.url() + StandInServer.SYSTEM + "/Versions/" + latest + ".apk",
                "isMandatory", false, "description", "当前最新版本")));
        route("GET", "/Activities", c -> paged(activities, c));
        route("GET", "/Articles/Categories", c -> items(Arrays.asList(
                map("code", "CreditRules", "name", "信用分规则"), map("code", "UserFAQ", "name", "常见问题"))));
        route("POST", "/MemberFeedbacks", c -> {
            JsonObject b = BikeApi.body(c);
            if (str(b, "content") == null || str(b, "content").trim().isEmpty()) throw new ApiError(400, "反馈内容不能为空");
            feedbacks.add(b);
            return data(b);
        });
        route("POST", "/MemberFiles", this::upload);
        route("GET", "/Messages", c -> {
            List<Map<String, Object>> list = new ArrayList<>(messages(c));
            Collections.reverse(list);
            return paged(list, c);
        });
        route("GET", "/Messages/Stats", c -> data(stats(messages(c))));
        route("PUT", "/Messages", c -> {
            List<Map<String, Object>> list = messages(c);
            String id = c.q("id");
            for (Map<String, Object> m : list) {
                if (id == null || id.equals(String.valueOf(m.get("id")))) m.put("isRead", true);
            }
            return data(stats(list));
        });
    }

    List<Map<String, Object>> messages(Call c) {
        return messages.computeIfAbsent(c.mobile(), k -> new ArrayList<>(Arrays.asList(
                message(server.ids.incrementAndGet(), "欢迎", "欢迎使用共享单车"),
                message(server.ids.incrementAndGet(), "新人红包", "5元红包已放入您的账户"))));
    }

    static Map<String, Object> message(long id, String title, String content) {
        return map("id", id, "title", title, "content", content, "isRead", false, "createdAt", iso(System.currentTimeMillis()));
    }

    static Map<String, Object> stats(List<Map<String, Object>> list) {
        int unread = 0;
        for (Map<String, Object> m : list) {
            if (!(Boolean) m.get("isRead")) unread++;
        }
        return map("count", list.size(), "unreadCount", unread);
    }

    /** Keeps a multipart upload's file names and answers where each file now lives. */
    Object upload(Call c) {
        List<String> contentType = c.headers.get("Content-type");
        if (contentType == null || !contentType.get(0).startsWith("multipart/")) throw new ApiError(400, "multipart body expected");
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(c.body);
        if (!m.find()) throw new ApiError(400, "no file");
        String path = "/MemberFiles/" + server.ids.incrementAndGet() + "/" + m.group(1);
        files.add(path);
        return data(map("url", server.url() + StandInServer.SYSTEM + path, "filePath", path));
    }

    Map<String, Object> group(String code, String position, Map<String, Object> ad) {
        return map("code", code, "adPosition", position, "adTemplate", "Image", "ads", Collections.singletonList(ad));
    }

    static Map<String, Object> ad(String id, String position, int sortIndex, String target) {
        long now = System.currentTimeMillis();
        return map("id", id, "kind", "Image", "position", position, "code", id, "sortIndex", sortIndex,
                "availableFrom", iso(now - 86400000L), "availableTo", iso(now + 30 * 86400000L),
                "data", map("target", target, "parameters", null, "header", true, "footer", false, "isOfficial", false,
                        "url", null, "title", "广告" + id, "imageUrl", null, "authorizedOnly", false,
                        "showQuantity", -1, "shareImageUrl", null, "dailyShowQuantity", -1));
    }
}
