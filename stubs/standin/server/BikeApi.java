/*
 * Registers the bike routes on the given server under its bike prefix. Each handler runs while
 * holding this instance's lock, so the bike, order and member lists are shared state that changes
 * one request at a time. An order starts as Pending, a reservation. The start method makes it
 * Confirmed, opens a trip and unlocks the bike. The lock method makes it Completed, closes the
 * trip, moves the bike and charges a bill. The active-order look-ups and order listings call
 * refresh first, which turns an expired reservation into Cancelled. A member is created on first
 * call, with starting transactions and coupons.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Call;

import static standin.server.StandInServer.data;
import static standin.server.StandInServer.items;
import static standin.server.StandInServer.paged;

/**
 * Stand-in server routes for the bike API (users, bikes, stations, billing rules, orders, bills,
 * deposits, tickets, transactions). Everything lives in memory, seeded with a few bikes and two
 * stations around 39.9087,116.3975, one rider (13900001001) with a history of finished orders
 * and one (13900001002) whose 50 credit points are below the feedback restriction's 60; member
 * data is kept per signed-in mobile. A payment is never confirmed: deposits and bills stay
 * "Pending" (unpaid), unless a test sets what the deposit status queries answer.
 */
final class BikeApi {
    static final double LAT = 39.9087;
    static final double LNG = 116.3975;
    /** Bikes farther than this from the asked point are not "nearby" (metres). */
    static final double NEAR = 1000;
    /** A reservation holds the bike this long (seconds). */
    static final int RESERVE_SECONDS = 900;
    static final double FINE = 2.0;

    final StandInServer server;
    final List<Bike> bikes = new ArrayList<>();
    final List<Station> stations = new ArrayList<>();
    final List<Rule> rules = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final List<Object> reports = new ArrayList<>();
    final Map<String, Object> settings = settings();
    /** What the next deposit status queries answer, set by a test (the payment keeps the last). */
    static final Queue<String> depositStatuses = new ConcurrentLinkedQueue<>();

    private BikeApi(StandInServer server) {
        this.server = server;
        bikes.add(bike("1", "100001", 1, LAT + 0.0001, LNG + 0.0001, null));
        bikes.add(bike("2", "100002", 1, LAT + 0.0003, LNG - 0.0005, null));
        bikes.add(bike("3", "100003", 1, LAT - 0.0004, LNG + 0.0006, null));
        bikes.add(bike("4", "200001", 2, LAT + 0.0002, LNG - 0.0002, "GB-a1b2"));
        bikes.add(bike("5", "200002", 2, LAT - 0.0002, LNG + 0.0003, "GB-c3d4"));
        bikes.get(2).isFaulty = true;
        bikes.get(0).rewardingRidingId = 1;
        bikes.get(3).lockCode = "22812c2";
        bikes.get(4).lockCode = "2303344";
        stations.add(station(1, "天安门东停车点", 20, LAT, LNG + 0.002));
        stations.add(station(2, "王府井停车点", 30, LAT + 0.0013, LNG + 0.0125));
        rules.add(rule("Day1", "包天套餐(蓝牙)", 2));
        rules.get(0).unitLength = 86400;
        rules.get(0).unitPrice = 5;
        rules.add(rule("Time30", "30分钟1元", 1));
        rules.add(rule("Time30B", "30分钟1元(蓝牙)", 2));
        history("13900001001");
        Member restricted = new Member("13900001002", server.ids.incrementAndGet());
        restricted.creditPoint = 50;
        members.put(restricted.mobile, restricted);
    }

    /**
     * A rider who has ridden before: 21 day packages, each ridden twice, the second time after
     * the day and so billed by the half hour with a 1 yuan ride ticket, then one single ride.
     */
    private void history(String mobile) {
        members.put(mobile, new Member(mobile, server.ids.incrementAndGet()));
        long hour = 3600000L, start = Instant.parse("2026-03-01T00:00:00Z").toEpochMilli();
        for (int i = 0; i <= 21; i++, start += 48 * hour) {
            boolean single = i == 21;
            Order o = new Order();
            o.id = (int) server.ids.incrementAndGet();
            o.mobile = mobile;
            o.status = "Completed";
            o.closedNotes = "User";
            o.billingCode = single ? "Time30B" : "Day1";
            o.bikeCode = single ? "200002" : "200001";
            o.bikeId = single ? 5 : 4;
            o.bikeKind = 2;
            o.createdAt = o.startedAt = iso(start);
            o.completedAt = iso(start + (single ? hour / 3 : 25 * hour));
            o.parkedInStation = 1;
            o.isValidParking = true;
            o.trips.add(trip(start, start + (single ? hour / 3 : hour / 2), single ? 600 : 1200));
            o.bills.add(paid(o.billingCode, single ? 1800 : 86400, single ? 1 : 5, start, single ? hour / 3 : 24 * hour, 0));
            if (!single) {
                o.trips.add(trip(start + 24 * hour, start + 25 * hour, 800));
                o.bills.add(paid("Time30B", 1800, 1, start + 24 * hour, hour, 1));
            }
            orders.add(o);
        }
    }

    private Trip trip(long from, long to, int metres) {
        Trip t = new Trip();
        t.id = (int) server.ids.incrementAndGet();
        t.status = "Completed";
        t.startedAt = iso(from);
        t.stoppedAt = iso(to);
        t.distance = metres;
        return t;
    }

    private Bill paid(String code, int unitLength, double unitPrice, long from, long millis, double coupon) {
        Bill b = new Bill();
        b.id = (int) server.ids.incrementAndGet();
        b.status = "Paid";
        b.billingCode = code;
        b.unitLength = unitLength;
        b.unitPrice = unitPrice;
        b.startedAt = iso(from);
        b.stoppedAt = iso(from + millis);
        b.actualBillDuration = millis / 1000;
        b.amount = unitPrice * Math.ceil(millis / 1000.0 / unitLength);
        b.coupon = coupon;
        b.actualAmount = b.amount - coupon;
        return b;
    }

    static void register(StandInServer server) {
        new BikeApi(server).routes();
    }

    private void route(String method, String path, StandInServer.Handler handler) {
        server.route(method, StandInServer.BIKE + path, c -> {
            synchronized (this) {
                return handler.handle(c);
            }
        });
    }

    private void routes() {
        route("GET", "/me", c -> data(user(member(c))));
        route("PUT", "/me", c -> {
            Member m = member(c);
            JsonObject b = body(c);
            if (b.has("nickName")) m.nickName = str(b, "nickName");
            if (b.has("portraitUrl")) m.portraitUrl = str(b, "portraitUrl");
            if (b.has("realName")) m.realName = str(b, "realName");
            if (b.has("idCardNo")) m.idCardNo = str(b, "idCardNo");
            return data(user(m));
        });
        route("GET", "/me/coupons", c -> {
            List<Coupon> list = new ArrayList<>();
            for (Coupon coupon : member(c).coupons) {
                if (c.q("status") == null || c.q("status").equals(coupon.status)) list.add(coupon);
            }
            return paged(list, c);
        });
        route("POST", "/me/feedbacks", this::postFeedbacks);
        route("POST", "/me/appeals", c -> {
            Member m = member(c);
            if (str(body(c), "content") == null || str(body(c), "content").isEmpty()) throw new ApiError(400, "申诉内容不能为空");
            return report(m, "appeal", body(c));
        });
        route("POST", "/me/feedbackRestrictions", c -> report(member(c), "feedbackRestriction", body(c)));
        route("POST", "/me/abnormities", c -> report(member(c), "abnormity", body(c)));
        route("POST", "/rentalPhotoLikes", c -> {
            Member m = member(c);
            String photoId = str(body(c), "photoId");
            for (Bike b : bikes) {
                if (photoId != null && photoId.equals(b.photoId)) {
                    b.likers.add(m.mobile);
                    Map<String, Object> reply = data(show(b, m));
                    reply.put("description", "点赞成功");
                    return reply;
                }
            }
            throw new ApiError(404, "照片不存在");
        });
        route("GET", "/me/accountTransactions", c -> {
            List<Tx> list = new ArrayList<>();
            for (Tx tx : member(c).txs) {
                if ((c.q("accountKind") == null || c.q("accountKind").equals(tx.accountKind))
                        && (c.q("kind") == null || c.q("kind").equals(tx.kind))) list.add(0, tx);
            }
            return paged(list, c);
        });
        route("GET", "/bikes", this::getBikes);
        route("PUT", "/bikes", c -> {
            Member m = member(c);
            JsonObject b = body(c);
            Bike bike = find(str(b, "bikeId"), str(b, "bikeCode"), null);
            if (str(b, "lockStatus") != null) lockState(bike, str(b, "lockStatus"));
            return items(Collections.singletonList(show(bike, m)));
        });
        route("POST", "/me/orders", this::postOrder);
        route("PUT", "/me/orders", this::putOrder);
        route("GET", "/me/orders", this::getOrders);
        route("GET", "/rentalBillingRules", c -> {
            int kind = num(c.q("kind"), 0);
            List<Rule> list = new ArrayList<>();
            for (Rule r : rules) {
                if (kind <= 0 || r.bikeKind == kind) list.add(r);
            }
            return items(list);
        });
        route("GET", "/depositCards", c -> items(Arrays.asList(
                card("Foregift", "押金", 99), card("Credit", "充值50元", 50))));
        route("POST", "/me/deposits", c -> {
            Member m = member(c);
            Payment p = payment(m, body(c));
            if ("Foregift".equals(p.kind) && m.foregift > 0) throw new ApiError(4631, "已经充值押金");
            m.deposits.add(p);
            return payReply(p);
        });
        route("GET", "/me/deposits", c -> {
            Payment p = payment(member(c).deposits, c.q("id"));
            String next = depositStatuses.poll();
            if (next != null) p.status = next;
            return payReply(p);
        });
        route("POST", "/bills", c -> {
            Member m = member(c);
            Payment p = payment(m, body(c));
            m.bills.add(p);
            return payReply(p);
        });
        route("GET", "/bills", c -> payReply(payment(member(c).bills, c.q("id"))));
        route("POST", "/me/refunds", this::postRefund);
        route("PUT", "/me/sharedtrip", c -> {
            Member m = member(c);
            String id = str(body(c), "id");
            for (Order o : orders) {
                for (Trip t : o.trips) {
                    if (o.mobile.equals(m.mobile) && String.valueOf(t.id).equals(id)) {
                        if (!t.shared) {
                            t.shared = true;
                            m.creditPoint += 1;
                            m.txs.add(new Tx(server.ids.incrementAndGet(), "CreditPoint", "Income", 1, "分享行程"));
                        }
                        return data(t);
                    }
                }
            }
            throw new ApiError(404, "行程不存在");
        });
        route("GET", "/appsettings", c -> data(settings));
        route("POST", "/bikeCommands", this::bikeCommand);
        route("GET", "/bikestations", c -> {
            List<Station> list = new ArrayList<>(stations);
            if (c.q("latitude") != null && c.q("longitude") != null) {
                double lat = dbl(c.q("latitude")), lng = dbl(c.q("longitude"));
                list.removeIf(s -> distance(lat, lng, s.gLatitude, s.gLongitude) > 3 * NEAR);
                list.sort((a, b) -> Double.compare(distance(lat, lng, a.gLatitude, a.gLongitude),
                        distance(lat, lng, b.gLatitude, b.gLongitude)));
            }
            return items(list);
        });
        route("POST", "/bikestations", c -> report(member(c), "bikeStation", body(c)));
        route("POST", "/me/bikeTracks", c -> {
            JsonObject b = body(c);
            Order o = active(member(c));
            if (o == null || !"Confirmed".equals(o.status) || !String.valueOf(o.bikeId).equals(str(b, "bikeId"))) {
                throw new ApiError(472, "订单已结束，无法操作");
            }
            o.trips.get(0).track.add(new double[]{dbl(str(b, "latitude")), dbl(str(b, "longitude"))});
            return data(null);
        });
        route("GET", "/feedbackCategories", c -> items(categories(c.q("kind"))));
        route("GET", "/businessScopes", c -> {
            // No city (the app could not tell where it is) asks for every scope.
            List<String> cities = c.q("city") == null || c.q("city").isEmpty() ? null : Arrays.asList(c.q("city").split(","));
            Map<String, Object> scope = new LinkedHashMap<>();
            scope.put("city", "北京市");
            scope.put("cityCode", "110000");
            scope.put("points", square(LAT, LNG, 0.05));
            boolean match = cities == null || cities.contains("北京市") || cities.contains("110000");
            return items(match ? Collections.singletonList(scope) : Collections.emptyList());
        });
        route("GET", "/rewardingRiding", c -> {
            if (num(c.q("id"), 0) != 1) throw new ApiError(404, "活动不存在");
            return data(rewarding());
        });
        route("POST", "/rewardingRiding", this::postReward);
        route("GET", "/seasonTickets", c -> items(Arrays.asList(plan(1, "周卡", 7, 5), plan(2, "月卡", 30, 15))));
        route("POST", "/seasonTickets", this::buySeasonTicket);
        route("GET", "/me/withdraw", c -> data(withdrawState(member(c))));
        route("POST", "/me/withdraw", c -> {
            Member m = member(c);
            if (m.cashAmount < 1) throw new ApiError(400, "红包余额不足1元，不能提现");
            if (m.withdrawCount >= 3) throw new ApiError(400, "今日提现次数已用完");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("amount", m.cashAmount);
            result.put("paymentMethod", "Alipay");
            m.txs.add(new Tx(server.ids.incrementAndGet(), "Cash", "Outgo", m.cashAmount, "提现"));
            m.cashAmount = 0;
            m.withdrawCount++;
            return data(result);
        });
        route("POST", "/me/rentalPhotos", c -> {
            Member m = member(c);
            JsonObject b = body(c);
            Order o = order(m, str(b, "orderId"));
            Bike bike = find(String.valueOf(o.bikeId), null, null);
            bike.photoId = String.valueOf(server.ids.incrementAndGet());
            bike.photoUrl = str(b, "photoUrl");
            bike.comments = str(b, "comments");
            return data(show(bike, m));
        });
    }

    // ---------------------------------------------------------------- members

    Member member(Call c) {
        String mobile = c.mobile();
        Member m = members.get(mobile);
        if (m == null) {
            m = new Member(mobile, server.ids.incrementAndGet());
            m.txs.add(new Tx(server.ids.incrementAndGet(), "CreditPoint", "Income", 100, "注册奖励"));
            m.txs.add(new Tx(server.ids.incrementAndGet(), "Cash", "Income", 5, "新人红包"));
            m.coupons.add(new Coupon(server.ids.incrementAndGet(), "1元骑行券", 1));
            m.coupons.add(new Coupon(server.ids.incrementAndGet(), "2元骑行券", 2));
            members.put(mobile, m);
        }
        return m;
    }

    Map<String, Object> user(Member m) {
        long now = System.currentTimeMillis();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", String.valueOf(m.id));
        u.put("realName", m.realName);
        u.put("idCardNo", m.idCardNo);
        u.put("portraitUrl", m.portraitUrl);
        u.put("nickName", m.nickName);
        u.put("creditPoint", String.valueOf(m.creditPoint));
        u.put("overdraft", money(m.overdraft));
        u.put("creditAmount", money(m.creditAmount));
        u.put("cashAmount", m.cashAmount);
        u.put("freeDuration", "0");
        u.put("freeDurationToday", "0");
        Order active = active(m);
        u.put("ongoingOrderId", active == null ? 0 : active.id);
        u.put("ongoingDepositForegift", 0);
        u.put("foregift", money(m.foregift));
        u.put("durationRode", String.valueOf(m.durationRode));
        u.put("distanceRode", String.valueOf(m.distanceRode));
        u.put("billingRate", "1");
        int coupons = 0;
        for (Coupon coupon : m.coupons) {
            if ("Available".equals(coupon.status)) coupons++;
        }
        u.put("couponsCount", coupons);
        u.put("hasForegiftRecord", m.foregift > 0);
        u.put("isForegiftLocked", false);
        u.put("realNameVerifiedCount", m.realName == null ? 0 : 1);
        u.put("realNameVerifiedAt", null);
        u.put("foregiftRefundStatus", m.foregiftRefundStatus);
        u.put("availableVerifiedCount", 3);
        u.put("credentialCode", m.mobile);
        int fines = 0;
        for (Fine fine : m.fines) {
            if ("UnPaid".equals(fine.status)) fines++;
        }
        u.put("parkingFineCount", fines);
        u.put("seasonTicketCountDown", Math.max(0, (m.seasonTicketUntil - now) / 1000));
        u.put("seasonTicketExpiry", m.seasonTicketUntil > now ? iso(m.seasonTicketUntil) : null);
        return u;
    }

    Object report(Member m, String kind, JsonElement body) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", server.ids.incrementAndGet());
        r.put("kind", kind);
        r.put("mobile", m.mobile);
        r.put("content", body);
        r.put("createdAt", iso(System.currentTimeMillis()));
        reports.add(r);
        Map<String, Object> reply = data(r);
        reply.put("description", "提交成功");
        return reply;
    }

    Object postFeedbacks(Call c) {
        Member m = member(c);
        JsonArray list = c.json().getAsJsonArray();
        for (JsonElement item : list) {
            Bike bike = null;
            for (Bike b : bikes) {
                if (b.code.equals(str(item.getAsJsonObject(), "bikeCode"))) bike = b;
            }
            Order using = bike == null ? null : activeFor(bike);
            if (using != null && !using.mobile.equals(m.mobile)) {
                throw new ApiError(468, "此车正在使用中，暂时不能报修");
            }
        }
        return report(m, "feedback", list);
    }

    // ---------------------------------------------------------------- bikes

    Object getBikes(Call c) {
        Member m = c.session().mobile == null ? null : member(c);
        String locks = c.q("lockCodes"), codes = c.q("bikeCodes");
        int kind = num(c.q("kind"), 0);
        List<Bike> list = new ArrayList<>();
        for (Bike b : bikes) {
            if (c.q("bikeId") != null && !c.q("bikeId").equals(b.id)) continue;
            if (c.q("bikeCode") != null && !c.q("bikeCode").equals(b.code)) continue;
            if (locks != null && !Arrays.asList(locks.split(",")).contains(b.lockCode)) continue;
            if (codes != null && !codes.isEmpty() && !Arrays.asList(codes.split(",")).contains(b.code)) continue;
            if (kind > 0 && b.kind != kind) continue;
            if (c.q("latitude") != null && c.q("longitude") != null
                    && distance(dbl(c.q("latitude")), dbl(c.q("longitude")), b.latitude, b.longitude) > NEAR) continue;
            list.add(show(b, m));
        }
        return paged(list, c);
    }

    Bike show(Bike b, Member m) {
        b.likedByMe = m != null && b.likers.contains(m.mobile);
        // What the rider of this bike sees during the ride: balance left, metres along the uploaded
        // track, refused stops and, after the third, a free window to report a fault.
        Order o = m == null ? null : active(m);
        boolean riding = o != null && "Confirmed".equals(o.status) && o.bikeId == Integer.parseInt(b.id);
        b.left_fee = riding ? money(m.creditAmount - m.overdraft) : null;
        b.mileage = riding ? metres(o.trips.get(0)) : 0;
        b.stopTimes = riding ? o.stopTimes : 0;
        b.freeTimeLimitSecond = b.stopTimes > 2 ? 300 : 0;
        return b;
    }

    Bike find(String id, String code, String lockCode) {
        for (Bike b : bikes) {
            if ((id != null && id.equals(b.id)) || (code != null && code.equals(b.code))
                    || (lockCode != null && lockCode.equals(b.lockCode))) return b;
        }
        throw new ApiError(474, "车辆编号不存在");
    }

    static void lockState(Bike bike, String state) {
        bike.lockStatus = state;
        bike.isLocked = "Locked".equals(state);
    }

    Object bikeCommand(Call c) {
        Member m = member(c);
        JsonObject b = body(c);
        Bike bike = find(str(b, "bikeId"), str(b, "bikeCode"), str(b, "lockCode"));
        double lat = dbl(str(b, "latitude")), lng = dbl(str(b, "longitude"));
        String code = String.valueOf(str(b, "code"));
        if ("Unlock".equals(code)) {
            unlock(m, bike, str(b, "billingCode"), lat, lng);
        } else if ("Lock".equals(code)) {
            lock(m, bike, b.has("isForced") && b.get("isForced").getAsBoolean(), lat, lng, num(str(b, "stationId"), 0));
        } else if (!"Beep".equals(code) && !"Blink".equals(code)) {
            throw new ApiError(400, "unknown command " + code);
        }
        return data(show(bike, m));
    }

    void unlock(Member m, Bike bike, String billingCode, double lat, double lng) {
        if (bike.isFaulty) throw new ApiError(479, "车辆维修中，不能开锁");
        if (bike.battery < 10) throw new ApiError(480, "车辆电量低，不能开锁");
        if ((lat != 0 || lng != 0) && distance(lat, lng, bike.latitude, bike.longitude) > 500) {
            throw new ApiError(475, "不在车辆附近，不能开锁");
        }
        Order o = active(m);
        if (o == null) {
            o = newOrder(m, bike, billingCode);
        } else if (o.bikeId != Integer.parseInt(bike.id)) {
            throw new ApiError(478, "已经预约过其他车辆");
        }
        start(o, bike);
    }

    void lock(Member m, Bike bike, boolean forced, double lat, double lng, long stationId) {
        Order o = active(m);
        if (o == null || !"Confirmed".equals(o.status) || o.bikeId != Integer.parseInt(bike.id)) {
            throw new ApiError(472, "订单已结束，无法操作");
        }
        if (lat == 0 && lng == 0) {
            lat = bike.latitude;
            lng = bike.longitude;
        }
        Station at = null;
        for (Station s : stations) {
            if (s.id == stationId || (stationId <= 0 && inside(s.points, lat, lng))) at = s;
        }
        if (at == null) {
            if (!forced) o.stopTimes++;
            if (!inside(square(LAT, LNG, 0.05), lat, lng)) throw new ApiError(47033, "未停车，超出骑行区域");
            if (!forced) throw new ApiError(4701, "未在合法地点停车，请停到停车点内");
            Fine fine = new Fine(server.ids.incrementAndGet(), o.id, FINE);
            m.fines.add(fine);
            o.fineId = fine.id;
        }
        long now = System.currentTimeMillis();
        Trip trip = o.trips.get(0);
        trip.track.add(new double[]{lat, lng});
        trip.status = "Completed";
        trip.stopLatitude = lat;
        trip.stopLongitude = lng;
        trip.stoppedAt = iso(now);
        trip.distance = (int) Math.round(metres(trip));
        bike.latitude = lat;
        bike.longitude = lng;
        lockState(bike, "Locked");
        o.status = "Completed";
        o.completedAt = iso(now);
        o.closedNotes = "User";
        o.parkedInStation = at != null ? 1 : 3;
        o.isValidParking = at != null;
        o.bills.add(bill(m, o, now));
        m.durationRode += (now - o.startMs) / 1000;
        m.distanceRode += trip.distance;
    }

    /** The length of the trip's track so far, from where it started. */
    static double metres(Trip trip) {
        double metres = 0;
        double[] from = {trip.startLatitude, trip.startLongitude};
        for (double[] point : trip.track) {
            metres += distance(from[0], from[1], point[0], point[1]);
            from = point;
        }
        return metres;
    }

    // ---------------------------------------------------------------- orders

    Object postOrder(Call c) {
        Member m = member(c);
        JsonObject b = body(c);
        Bike bike = find(null, str(b, "bikeCode"), null);
        Order o = newOrder(m, bike, str(b, "billingCode"));
        if ("Confirmed".equals(str(b, "status"))) start(o, bike);
        return data(o.refresh());
    }

    Order newOrder(Member m, Bike bike, String billingCode) {
        if (active(m) != null) throw new ApiError(465, "已有进行中的订单，预约失败");
        if (activeFor(bike) != null) throw new ApiError(476, "车辆已被预约");
        Rule rule = null;
        for (Rule r : rules) {
            if (r.bikeKind == bike.kind && (billingCode == null || r.code.equals(billingCode))) rule = r;
        }
        if (rule == null) throw new ApiError(483, "计费规则已发生变化");
        if (m.creditAmount - m.overdraft < rule.unitPrice && m.seasonTicketUntil < System.currentTimeMillis()) {
            throw new ApiError(461, "余额不足,请充值");
        }
        Order o = new Order();
        o.id = (int) server.ids.incrementAndGet();
        o.mobile = m.mobile;
        o.status = "Pending";
        o.createdMs = System.currentTimeMillis();
        o.createdAt = iso(o.createdMs);
        o.willCompleteAt = iso(o.createdMs + RESERVE_SECONDS * 1000L);
        o.billingCode = rule.code;
        o.bikeCode = bike.code;
        o.bikeId = Integer.parseInt(bike.id);
        o.bikeKind = bike.kind;
        o.rewardingRidingId = bike.rewardingRidingId;
        orders.add(o);
        return o;
    }

    void start(Order o, Bike bike) {
        if (!"Pending".equals(o.status)) return;
        o.status = "Confirmed";
        o.startMs = System.currentTimeMillis();
        o.startedAt = iso(o.startMs);
        for (Rule r : rules) {
            // A package ride lasts its whole unit (a day).
            if (r.code.equals(o.billingCode) && r.unitLength >= 86400) o.willCompleteAt = iso(o.startMs + r.unitLength * 1000L);
        }
        Trip trip = new Trip();
        trip.id = (int) server.ids.incrementAndGet();
        trip.startedAt = o.startedAt;
        trip.startLatitude = bike.latitude;
        trip.startLongitude = bike.longitude;
        o.trips.add(trip);
        lockState(bike, "Unlocked");
    }

    Bill bill(Member m, Order o, long now) {
        Rule rule = null;
        for (Rule r : rules) {
            if (r.code.equals(o.billingCode)) rule = r;
        }
        long seconds = (now - o.startMs) / 1000;
        Bill bill = new Bill();
        bill.id = (int) server.ids.incrementAndGet();
        bill.billingCode = o.billingCode;
        bill.startedAt = o.startedAt;
        bill.stoppedAt = iso(now);
        bill.unitLength = rule.unitLength;
        bill.unitPrice = rule.unitPrice;
        bill.actualBillDuration = seconds;
        bill.amount = rule.unitPrice * (seconds / rule.unitLength + 1);
        bill.usedSeasonTicket = m.seasonTicketUntil > now;
        bill.actualAmount = bill.usedSeasonTicket ? 0 : bill.amount;
        if (m.creditAmount >= bill.actualAmount) {
            m.creditAmount -= bill.actualAmount;
            bill.status = "Paid";
        } else {
            m.overdraft += bill.actualAmount - m.creditAmount;
            m.creditAmount = 0;
            bill.status = "UnPaid";
        }
        bill.balance = m.creditAmount - m.overdraft;
        return bill;
    }

    Object putOrder(Call c) {
        Member m = member(c);
        JsonObject b = body(c);
        Order o = str(b, "orderId") != null ? order(m, str(b, "orderId")) : active(m);
        if (o == null) throw new ApiError(404, "订单不存在");
        String status = str(b, "status");
        String billing = str(b, "billingCode");
        if (billing != null && !billing.equals(o.billingCode)) {
            boolean known = false;
            for (Rule r : rules) {
                known |= r.code.equals(billing) && r.bikeKind == o.bikeKind;
            }
            if (!known || !"Pending".equals(o.status)) throw new ApiError(483, "计费规则已发生变化");
            o.billingCode = billing;
        }
        if ("Completed".equals(status) && "Confirmed".equals(o.status)) {
            // A package ride ends here, where its bike stands; outside a station only when forced.
            try {
                lock(m, find(String.valueOf(o.bikeId), null, null), b.has("isForced") && b.get("isForced").getAsBoolean(), 0, 0, 0);
            } catch (ApiError e) {
                throw e.code == 4701 ? new ApiError(4702, "未在停车点内，不能结束用车") : e;
            }
        }
        if ("Cancelled".equals(status) || "Confirmed".equals(status)) {
            if (!"Pending".equals(o.status)) throw new ApiError(472, "订单已结束，无法操作");
            if ("Confirmed".equals(status)) {
                start(o, find(String.valueOf(o.bikeId), null, null));
            } else {
                o.status = "Cancelled";
                o.cancelledAt = iso(System.currentTimeMillis());
            }
        }
        return data(o.refresh());
    }

    Object getOrders(Call c) {
        Member m = member(c);
        if (c.q("orderId") != null) return items(Collections.singletonList(order(m, c.q("orderId")).refresh()));
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.mobile.equals(m.mobile) && (c.q("status") == null || c.q("status").equals(o.status))) {
                list.add(0, o.refresh());
            }
        }
        return paged(list, c);
    }

    Order order(Member m, String id) {
        for (Order o : orders) {
            if (o.mobile.equals(m.mobile) && String.valueOf(o.id).equals(id)) return o;
        }
        throw new ApiError(404, "订单不存在");
    }

    /** The member's reservation or ride, if any; a reservation past its time is cancelled. */
    Order active(Member m) {
        for (Order o : orders) {
            if (o.mobile.equals(m.mobile) && o.refresh().isActive()) return o;
        }
        return null;
    }

    Order activeFor(Bike bike) {
        for (Order o : orders) {
            if (o.bikeCode.equals(bike.code) && o.refresh().isActive()) return o;
        }
        return null;
    }

    // ---------------------------------------------------------------- payments, rewards

    Payment payment(Member m, JsonObject b) {
        Payment p = new Payment();
        p.id = String.valueOf(server.ids.incrementAndGet());
        p.kind = str(b, "kind");
        p.paymentMethod = str(b, "paymentMethod");
        p.amount = str(b, "amount") == null ? "" : str(b, "amount").replace("￥", "");
        if (dbl(p.amount) <= 0) throw new ApiError(400, "金额不正确");
        return p;
    }

    static Payment payment(List<Payment> list, String id) {
        for (Payment p : list) {
            if (p.id.equals(id)) return p;
        }
        throw new ApiError(404, "支付单不存在");
    }

    static Object payReply(Payment p) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("result", p);
        reply.put("payload", "partner=standin&out_trade_no=" + p.id + "&total_fee=" + p.amount + "&subject=" + p.kind);
        return reply;
    }

    Object postRefund(Call c) {
        Member m = member(c);
        JsonObject b = body(c);
        if ("ParkingFine".equals(str(b, "referenceKind"))) {
            Fine fine = null;
            for (Fine f : m.fines) {
                if (String.valueOf(f.id).equals(str(b, "referenceId"))) fine = f;
            }
            if (fine == null) throw new ApiError(404, "罚款不存在");
            fine.status = "Refunding";
        } else {
            if (m.foregift <= 0) throw new ApiError(462, "押金不足");
            m.foregiftRefundStatus = "Pending";
        }
        return report(m, "refund", b);
    }

    Object postReward(Call c) {
        String orderId = str(body(c), "orderId");
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(orderId) && "Completed".equals(o.status) && o.rewardingRidingId > 0) {
                if (o.rewarded) throw new ApiError(400, "奖励已领取");
                o.rewarded = true;
                members.get(o.mobile).coupons.add(new Coupon(server.ids.incrementAndGet(), "奖励骑行券", 1));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("amount", 1.0);
                info.put("count", 1);
                info.put("duration", 7);
                info.put("prize", "Coupon");
                return data(info);
            }
        }
        throw new ApiError(404, "没有可领取的奖励");
    }

    Object buySeasonTicket(Call c) {
        Member m = member(c);
        long id = num(str(body(c), "id"), 0);
        if (id != 1 && id != 2) throw new ApiError(404, "季票不存在");
        Map<String, Object> plan = id == 1 ? plan(1, "周卡", 7, 5) : plan(2, "月卡", 30, 15);
        double price = (Double) plan.get("price");
        if (m.creditAmount - m.overdraft < price) throw new ApiError(461, "余额不足,请充值");
        long now = System.currentTimeMillis();
        m.creditAmount -= price;
        m.seasonTicketUntil = Math.max(now, m.seasonTicketUntil) + ((Double) plan.get("period")).longValue() * 86400000L;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("name", plan.get("name"));
        result.put("period", plan.get("period"));
        result.put("price", price);
        result.put("expiry", iso(m.seasonTicketUntil));
        return data(result);
    }

    Map<String, Object> withdrawState(Member m) {
        double today = 0, total = 0;
        String day = iso(System.currentTimeMillis()).substring(0, 10);
        for (Tx tx : m.txs) {
            if ("Cash".equals(tx.accountKind) && "Income".equals(tx.kind)) {
                total += tx.amount;
                if (tx.createdAt.startsWith(day)) today += tx.amount;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("amount", m.cashAmount);
        d.put("limitAmount", 1.0);
        d.put("limitCount", 3);
        d.put("withdrawCount", m.withdrawCount);
        d.put("todayIncomeCashAmount", today);
        d.put("totalIncomeCashAmount", total);
        return d;
    }

    // ---------------------------------------------------------------- seed data

    static Bike bike(String id, String code, int kind, double lat, double lng, String name) {
        Bike b = new Bike();
        b.id = id;
        b.code = code;
        b.kind = kind;
        b.latitude = lat;
        b.longitude = lng;
        b.name = name;
        b.lockCode = "L" + code;
        b.macAddress = String.format("C8:FD:19:00:00:%02d", Integer.parseInt(id));
        b.battery = id.equals("2") ? 5 : 90;
        b.powerBattery = 80;
        b.color = kind == 2 ? "Blue" : "Yellow";
        lockState(b, "Locked");
        return b;
    }

    static Station station(long id, String name, int spaces, double lat, double lng) {
        Station s = new Station();
        s.id = id;
        s.name = name;
        s.totalSpaces = spaces;
        s.gLatitude = lat;
        s.gLongitude = lng;
        s.points = square(lat, lng, 0.0005);
        return s;
    }

    static Rule rule(String code, String name, int kind) {
        Rule r = new Rule();
        r.code = code;
        r.name = name;
        r.bikeKind = kind;
        r.unitLength = 1800;
        r.unitPrice = 1;
        r.displayPrice = 1;
        r.isEnabled = true;
        return r;
    }

    static Map<String, Object> card(String code, String name, double amount) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("code", code);
        card.put("name", name);
        card.put("amount", amount);
        return card;
    }

    static Map<String, Object> plan(long id, String name, double period, double price) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("id", id);
        plan.put("name", name);
        plan.put("period", period);
        plan.put("price", price);
        plan.put("comments", "有效期内每次骑行2小时内免费");
        plan.put("pictureUrl", null);
        return plan;
    }

    static Map<String, Object> rewarding() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", 1);
        r.put("description", "骑红包车，得骑行券");
        r.put("autoInvolved", true);
        r.put("rewardedImg", null);
        r.put("rewardingImg", null);
        return r;
    }

    /**
     * Failure: the bike's failure types, one level. Feedback: the feedback tree, whose second level
     * holds under "Failure" the reports of a lock that does not open or close and of a wrong bill,
     * each with its reasons.
     */
    static List<Map<String, Object>> categories(String kind) {
        List<Map<String, Object>> failures = Arrays.asList(
                category("11", "Lock", "车锁故障", false, null),
                category("12", "Tyre", "轮胎没气", false, null),
                category("13", "Brake", "刹车失灵", false, null),
                category("14", "Other", "其他", true, null));
        if ("Failure".equals(kind)) {
            return failures;
        }
        List<Map<String, Object>> reports = Arrays.asList(
                category("31", "CanNotUnLock", "无法开锁", false, Arrays.asList(
                        category("311", "NoResponse", "车锁没有反应", false, null),
                        category("312", "NotFound", "搜不到车锁", false, null))),
                category("32", "CanNotLock", "无法还车", false, Arrays.asList(
                        category("321", "Stuck", "车锁关不上", false, null),
                        category("322", "Refused", "在停车点内不能还车", false, null))),
                category("33", "BillingError", "费用不对", false, Arrays.asList(
                        category("331", "Overcharged", "多扣了费用", false, null),
                        category("332", "StillBilling", "还车后仍在计费", false, null))));
        List<Map<String, Object>> parking = Arrays.asList(
                category("21", "NoStation", "找不到停车点", false, null),
                category("22", "StationFull", "停车点已满", false, null));
        return Collections.singletonList(category("1", "Feedback", "意见反馈", false, Arrays.asList(
                category("2", "Failure", "车辆故障", false, reports),
                category("3", "Parking", "停车问题", false, parking))));
    }

    static Map<String, Object> category(String id, String code, String name, boolean hide, List<?> children) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("code", code);
        // A category that holds reasons is found by its code; a reason reads as words.
        c.put("label", children == null ? name : code);
        c.put("type", code);
        c.put("name", name);
        c.put("hide", hide);
        c.put("isRidable", !"Brake".equals(code) && !"Lock".equals(code));
        c.put("canBilling", true);
        c.put("children", children);
        return c;
    }

    static Map<String, Object> settings() {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("tel", "400-000-0000");
        s.put("ActivityTel", "400-000-0001");
        s.put("qq", "100000");
        s.put("faultReportUnitGiftCreditPoint", 1);
        s.put("faultReportUnitGiftFreeDuration", 30);
        s.put("feedbackRestrictionCreditPoint", 60);
        s.put("dayCreditPointsUpperLimit", 10);
        s.put("dayMaxUnlockTimes", 20);
        s.put("creditExchangeRate", 1.0);
        s.put("distanceBetweenPeopleAndBike", 100);
        s.put("beepDistance", 50);
        s.put("bikeNearDistance", (int) NEAR);
        s.put("orderAutoCancelTimes", 3);
        s.put("foregiftAmount", 99.0);
        s.put("parkingFineAmount", 5.0);
        s.put("parkingFineDiscount", 0.4);
        s.put("chargingLowerLimit", 1);
        s.put("topupHints", "充值金额不退还");
        s.put("freeChargeLimit", map("activity", 60, "cache", 10));
        s.put("bluetoothReceptionRange", map("shakeMin", -90, "shakeMax", -30, "searchMin", -100, "searchMax", -20));
        s.put("currency", map("currencyCode", "CNY", "name", "人民币", "displayLocale", "zh_CN", "customFormatting", "¥"));
        s.put("payments", Collections.singletonList(map("code", "Alipay", "name", "支付宝", "pictureUrl", null)));
        s.put("parkingFine", map("originalInScope", 5.0, "discountInScope", FINE, "originalOutScope", 20.0, "discountOutScope", 10.0));
        s.put("dialogConfig", map("bluetoothIntervalConfig", map("shakeSpeed", 20)));
        return s;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- helpers

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.ofHours(8)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String money(double amount) {
        return String.valueOf(Math.round(amount * 100) / 100.0);
    }

    static JsonObject body(Call c) {
        JsonElement json = c.json();
        if (json == null || !json.isJsonObject()) throw new ApiError(400, "body must be a JSON object");
        return json.getAsJsonObject();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double dbl(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double[][] square(double lat, double lng, double half) {
        return new double[][]{{lat - half, lng - half}, {lat - half, lng + half}, {lat + half, lng + half}, {lat + half, lng - half}};
    }

    static boolean inside(double[][] polygon, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            if ((polygon[i][1] > lng) != (polygon[j][1] > lng)
                    && lat < (polygon[j][0] - polygon[i][0]) * (lng - polygon[i][1]) / (polygon[j][1] - polygon[i][1]) + polygon[i][0]) {
                in = !in;
            }
        }
        return in;
    }

    // ---------------------------------------------------------------- records (field names are the JSON names)

    static final class Member {
        final String mobile;
        final long id;
        String nickName, realName, idCardNo, portraitUrl, foregiftRefundStatus;
        int creditPoint = 100;
        double creditAmount = 10, overdraft, cashAmount = 5, foregift = 99;
        long durationRode, distanceRode, seasonTicketUntil;
        int withdrawCount;
        final List<Tx> txs = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Fine> fines = new ArrayList<>();
        final List<Payment> deposits = new ArrayList<>();
        final List<Payment> bills = new ArrayList<>();

        Member(String mobile, long id) {
            this.mobile = mobile;
            this.id = id;
            this.nickName = "骑友" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
    }

    static final class Bike {
        String id, code, photoId, photoUrl, comments, icon, macAddress, lockCode, name, color, colorIcon, lockStatus;
        String left_fee, freeRideId;
        double mileage;
        int stopTimes, freeTimeLimitSecond;
        boolean showTroubleTips;
        boolean likedByMe, isLocked, isNewLockStatus, isFaulty;
        double latitude, longitude;
        int battery, kind, powerBattery;
        long rewardingRidingId;
        transient Set<String> likers = new HashSet<>();
    }

    static final class Station {
        long id;
        String name;
        int totalSpaces;
        double gLatitude, gLongitude;
        double[][] points;
    }

    static final class Rule {
        boolean needPrepay, isEnabled;
        String code, name;
        int unitLength, bikeKind;
        double unitPrice, displayPrice;
    }

    static final class Order {
        int id, parkedInStation, bikeKind, bikeId, stopTimes;
        String status, closedNotes = "", startedAt, billingCode, bikeCode, cancelledAt, willCompleteAt, completedAt, createdAt;
        double countdown;
        List<Bill> bills = new ArrayList<>();
        List<Trip> trips = new ArrayList<>();
        boolean isValidParking;
        long rewardingRidingId, fineId;
        transient String mobile;
        transient long createdMs, startMs;
        transient boolean rewarded;

        boolean isActive() {
            return "Pending".equals(status) || "Confirmed".equals(status);
        }

        Order refresh() {
            if ("Pending".equals(status)) {
                long left = RESERVE_SECONDS - (System.currentTimeMillis() - createdMs) / 1000;
                countdown = Math.max(0, left);
                if (left <= 0) {
                    status = "Cancelled";
                    cancelledAt = willCompleteAt;
                }
            } else {
                countdown = 0;
            }
            return this;
        }
    }

    static final class Bill {
        double balance, amount, actualAmount, coupon, discount, actualBillDuration, unitPrice;
        String status, stoppedAt, startedAt, billingCode;
        int unitLength, id, freeDurationUsed;
        boolean usedSeasonTicket;
    }

    static final class Trip {
        double startLongitude, startLatitude, stopLatitude, stopLongitude;
        String status = "OnGoing", stoppedAt, startedAt;
        int distance, id;
        transient List<double[]> track = new ArrayList<>();
        transient boolean shared;
    }

    static final class Tx {
        long id;
        String accountKind, kind, description, createdAt = iso(System.currentTimeMillis());
        double amount;

        Tx(long id, String accountKind, String kind, double amount, String description) {
            this.id = id;
            this.accountKind = accountKind;
            this.kind = kind;
            this.amount = amount;
            this.description = description;
        }
    }

    static final class Coupon {
        long id;
        String name, status = "Available", availableTo = iso(System.currentTimeMillis() + 30 * 86400000L);
        double amount;

        Coupon(long id, String name, double amount) {
            this.id = id;
            this.name = name;
            this.amount = amount;
        }
    }

    static final class Fine {
        long id, orderId;
        double amount;
        String status = "UnPaid";

        Fine(long id, long orderId, double amount) {
            this.id = id;
            this.orderId = orderId;
            this.amount = amount;
        }
    }

    static final class Payment {
        String id, kind, amount, paymentMethod, status = "Pending";
    }
}
