package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's three servers (the bike API, the system API and the membership API),
 * which belong to the app's maker and command bikes. A small HTTP server on 127.0.0.1 that keeps
 * its records in memory and answers each endpoint the app calls from what it was sent. The app
 * reaches it through the system properties {@link #BIKE_PROPERTY}, {@link #SYSTEM_PROPERTY} and
 * {@link #MEMBERSHIP_PROPERTY}; {@link #pointAppHere()} sets them.
 *
 * Errors go out as an HTTP status (the first three digits of the code) with the JSON body
 * {"code": full code, "message": text}; 401 means no session, 402 a stale one.
 */
public class StandInServer {
    public static final String BIKE = "/bike/api";
    public static final String SYSTEM = "/sys";
    public static final String MEMBERSHIP = "/member";
    public static final String BIKE_PROPERTY = "bike.api.url";
    public static final String SYSTEM_PROPERTY = "bike.system.url";
    public static final String MEMBERSHIP_PROPERTY = "bike.membership.url";

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        public final String body;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> headers;
        final StandInServer server;

        Call(StandInServer server, String method, String path, Map<String, List<String>> query, String body,
             Map<String, List<String>> headers) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** First value of a query parameter, or null. */
        public String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public List<String> qAll(String name) {
            List<String> v = query.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        public String param(String name) {
            return params.get(name);
        }

        public JsonElement json() {
            return body == null || body.isEmpty() ? null : JsonParser.parseString(body);
        }

        public <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        public String sessionId() {
            String id = q("sessionId");
            if (id == null && headers.containsKey("Sessionid")) id = headers.get("Sessionid").get(0);
            return id;
        }

        /** The live session of this call: 401 without one, 402 when it is stale. */
        public Session session() {
            String id = sessionId();
            Session s = id == null ? null : server.sessions.get(id);
            if (s == null) throw new ApiError(401, 401, "no session");
            if (s.stale) throw new ApiError(402, 402, "session expired");
            return s;
        }

        /** The signed-in member of this call, or 403 when the session is anonymous (401 would make the app sign in anonymously again). */
        public String mobile() {
            Session s = session();
            if (s.mobile == null) throw new ApiError(403, 403, "not signed in");
            return s.mobile;
        }
    }

    /** A session: anonymous while {@code mobile} is null. */
    public static final class Session {
        public final String id;
        public volatile String mobile;
        public volatile boolean stale;

        public Session(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    public interface Handler {
        /** Returns the reply, sent as JSON (a String is sent as it is). */
        Object handle(Call call) throws Exception;
    }

    /** An error reply; {@code code} may be longer than the status (4701 goes out as 470). */
    public static final class ApiError extends RuntimeException {
        public final int status;
        public final int code;

        public ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        public ApiError(int code, String message) {
            this(Integer.parseInt(String.valueOf(code).substring(0, 3)), code, message);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final AtomicLong ids = new AtomicLong(1000);
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        MembershipApi.register(this);
        BikeApi.register(this);
        SystemApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    private static StandInServer shared;

    /**
     * One started server for the whole JVM, the app pointed at it: the app's base URLs are read
     * once, when their classes load, so every test of a run talks to the same server.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = start(0).pointAppHere();
        }
        return shared;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Points the app's three base URLs at this server. */
    public StandInServer pointAppHere() {
        System.setProperty(BIKE_PROPERTY, url() + BIKE);
        System.setProperty(SYSTEM_PROPERTY, url() + SYSTEM);
        System.setProperty(MEMBERSHIP_PROPERTY, url() + MEMBERSHIP);
        return this;
    }

    public Session newSession(String mobile) {
        Session s = new Session("S" + ids.incrementAndGet(), mobile);
        sessions.put(s.id, s);
        return s;
    }

    /** Registers a handler; {@code path} holds the base prefix and may name parts as {name}. */
    public void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** A list reply in the {"data": {"count", "items"}} envelope. */
    public static Map<String, Object> items(List<?> items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", items.size());
        data.put("items", items);
        return data(data);
    }

    /**
     * One page of a list in the {"data": {"count", "items"}} envelope: count is the whole list's
     * size, items the part the query's skip and take (or limit) ask for, 20 by default.
     */
    public static Map<String, Object> paged(List<?> all, Call call) {
        int skip = Math.max(0, number(call.q("skip"), 0));
        int take = number(call.q("take") != null ? call.q("take") : call.q("limit"), 20);
        List<?> page = all.subList(Math.min(skip, all.size()), Math.min(all.size(), skip + Math.max(0, take)));
        Map<String, Object> reply = items(new ArrayList<>(page));
        ((Map<String, Object>) reply.get("data")).put("count", all.size());
        return reply;
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A reply in the {"data": ...} envelope. */
    public static Map<String, Object> data(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("data", data);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            String path = exchange.getRequestURI().getRawPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Call call = new Call(this, exchange.getRequestMethod(), path,
                    parseQuery(exchange.getRequestURI().getRawQuery()), body, exchange.getRequestHeaders());
            Route found = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(call.method)) continue;
                for (int i = 0; i < r.names.size(); i++) call.params.put(r.names.get(i), m.group(i + 1));
                found = r;
                break;
            }
            if (found == null) throw new ApiError(pathKnown ? 405 : 404, pathKnown ? 405 : 404, "no such endpoint");
            Object result = found.handler.handle(call);
            reply = result instanceof String ? (String) result : GSON.toJson(result == null ? data(null) : result);
        } catch (ApiError e) {
            status = e.status;
            reply = error(e.code, e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = error(500, String.valueOf(e));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        return GSON.toJson(body);
    }

    /** Splits a query; tolerates a leading '&' and values that were not URL-encoded. */
    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Starts the stand-in alone: {@code java ... standin.server.StandInServer [port]}. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server on " + server.url());
        System.out.println("  -D" + BIKE_PROPERTY + "=" + server.url() + BIKE);
        System.out.println("  -D" + SYSTEM_PROPERTY + "=" + server.url() + SYSTEM);
        System.out.println("  -D" + MEMBERSHIP_PROPERTY + "=" + server.url() + MEMBERSHIP);
    }
}
