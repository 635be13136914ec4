/*
 * Stands in for the Bmob cloud (open.bmob.cn and the api/file/push hosts its /8/init names), which
 * can't be had here: a small in-memory HTTP server (the JDK's com.sun.net.httpserver and Gson),
 * seeded only with the operator account admin (password "admin").
 * Start it by itself:  java -cp <classpath> cn.bmob.server.BmobServer [port]   (prints its base),
 * or in-process from the tests and the start class with BmobServer.start(0); point the SDK at it
 * with the system property bmob.host=<base>.
 * Every call is a POST of {"params":{...},"appKey":...,"sessionToken":...}; every reply is
 * {"result":{"code":200,"message":"ok"},"data":...}, or another code and message on failure.
 */
package cn.bmob.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

public final class BmobServer {
    private static final String USER = "_User";

    /** SMS that could not be sent: {phone, code, template} for a code, {phone, content, sendTime} for a custom one. */
    public final List<String[]> sentSms = Collections.synchronizedList(new ArrayList<String[]>());
    /** Mails that could not be sent: {address, "reset" or "verify", text}. */
    public final List<String[]> sentMails = Collections.synchronizedList(new ArrayList<String[]>());
    /** Pushes that could not be sent: {data, where or null}. */
    public final List<String[]> pushes = Collections.synchronizedList(new ArrayList<String[]>());

    private final HttpServer http;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** SMS records; smsId is the index + 1. */
    private final List<JsonObject> sms = new ArrayList<>();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Random random = new Random();
    private static final Gson GSON = new Gson();

    /** A failure answered in the envelope with a Bmob code. */
    private static final class BmobError extends RuntimeException {
        final int code;
        BmobError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BmobServer(HttpServer http) {
        this.http = http;
        insert(USER, json("username", "admin", "password", "admin", "nick", "admin"));
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static BmobServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BmobServer server = new BmobServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BmobServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.base());
    }

    /** Stores a new object (objectId, createdAt, updatedAt added) and returns it. User names and e-mails are unique. */
    public synchronized JsonObject insert(String table, JsonObject fields) {
        JsonObject o = fields.deepCopy();
        if (USER.equals(table)) {
            String name = str(o, "username"), email = str(o, "email");
            check(first(USER, "username", name) == null, 202, "username '" + name + "' already taken.");
            check(first(USER, "email", email) == null, 203, "email '" + email + "' already taken.");
        }
        String now = now();
        o.addProperty("objectId", randomId(10));
        o.addProperty("createdAt", now);
        o.addProperty("updatedAt", now);
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(o);
        return o;
    }

    /** The stored objects of a table, in insertion order (the live objects). */
    public synchronized List<JsonObject> table(String table) {
        return new ArrayList<>(rows(table));
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = obj(JsonParser.parseString(body));
            JsonElement data = answer(ex.getRequestURI().getPath(), obj(request.get("params")));
            reply = json("result", json("code", 200, "message", "ok"), "data", data);
        } catch (RuntimeException e) {
            int code = e instanceof BmobError ? ((BmobError) e).code : 301;
            status = code == 9015 ? 404 : 200;
            reply = json("result", json("code", code, "message", String.valueOf(e.getMessage())));
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void check(boolean ok, int code, String message) {
        if (!ok) {
            throw new BmobError(code, message);
        }
    }

    private static JsonObject ok() {
        return json("msg", "ok");
    }

    /** Computes the data of one call. */
    private synchronized JsonElement answer(String path, JsonObject p) {
        String c = str(p, "c");
        JsonObject d = obj(p.get("data"));
        long seconds = System.currentTimeMillis() / 1000;
        String b = base();
        switch (path) {
            case "/8/secret":
                return json("secretKey", randomId(16));
            case "/8/init":
                return json("api", b, "file", b, "push", b, "io", b, "other", b,
                        "timestamp", seconds, "isUp", false, "upyunVer", 0);
            case "/8/timestamp":
                return json("S", seconds);
            case "/8/create": {
                JsonObject o = insert(c, d);
                return json("objectId", o.get("objectId"), "createdAt", o.get("createdAt"));
            }
            case "/8/signup":
                return session(insert(USER, d));
            case "/8/update":
                return json("updatedAt", update(found(c, str(p, "objectId")), d).get("updatedAt"));
            case "/8/delete":
                rows(c).remove(found(c, str(p, "objectId")));
                return ok();
            case "/8/find":
                return find(c, d);
            case "/8/login":
            case "/8/login_or_signup":
                return login(d);
            case "/8/update_user_password": {
                JsonObject u = found(USER, str(p, "objectId"));
                check(str(d, "oldPassword").equals(str(u, "password")), 210, "old password incorrect.");
                setPassword(u, str(d, "newPassword"));
                return ok();
            }
            case "/8/reset":
            case "/8/email_verify": {
                String email = str(d, "email");
                JsonObject u = first(USER, "email", email);
                check(u != null, 205, "no user found with email '" + email + "'.");
                boolean reset = path.equals("/8/reset");
                // Mails are only listed here, never delivered, whereas the real service sends the
                // reset or verification mail to the address.
                sentMails.add(new String[]{email, reset ? "reset" : "verify",
                        (reset ? "Reset the password of " : "Verify the e-mail of ") + str(u, "username")});
                return ok();
            }
            case "/8/request_sms_code":
            case "/8/request_sms": {
                String phone = str(d, "mobilePhoneNumber");
                boolean withCode = path.equals("/8/request_sms_code");
                // The six-digit code is only kept in sms and sentSms and is never texted to the
                // phone, unlike the real service.
                String code = withCode ? String.format("%06d", random.nextInt(1000000)) : null;
                sms.add(json("phone", phone, "code", code, "sms_state", "SUCCESS", "verify_state", "false"));
                sentSms.add(withCode ? new String[]{phone, code, str(d, "template")}
                        : new String[]{phone, str(d, "content"), str(d, "sendTime")});
                return json("smsId", sms.size());
            }
            case "/8/verify_sms_code":
                useCode(str(d, "mobilePhoneNumber"), str(d, "smsCode"));
                return ok();
            case "/8/query_sms": {
                int id = d.get("smsId").getAsInt();
                check(id >= 1 && id <= sms.size(), 101, "sms " + id + " not found.");
                JsonObject s = sms.get(id - 1);
                return json("sms_state", s.get("sms_state"), "verify_state", s.get("verify_state"));
            }
            case "/8/phone_reset": {
                JsonObject s = useCode(null, str(d, "smsCode"));
                JsonObject u = first(USER, "mobilePhoneNumber", str(s, "phone"));
                check(u != null, 101, "no user with phone " + str(s, "phone") + ".");
                setPassword(u, str(d, "password"));
                return ok();
            }
            case "/8/push": {
                JsonElement where = d.get("where");
                // Pushes are only listed, not delivered to any device.
                pushes.add(new String[]{String.valueOf(d.get("data")), where == null ? null : where.toString()});
                return ok();
            }
            case "/8/schemas": {
                if (c != null && !c.isEmpty()) {
                    check(tables.containsKey(c), 101, "table '" + c + "' not found.");
                    return schema(c);
                }
                JsonArray all = new JsonArray();
                for (String t : tables.keySet()) {
                    all.add(schema(t));
                }
                return json("results", all);
            }
            default:
                throw new BmobError(9015, "unknown path " + path);
        }
    }

    // ---- objects

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        return rows == null ? Collections.<JsonObject>emptyList() : rows;
    }

    private JsonObject first(String table, String field, String value) {
        for (JsonObject o : rows(table)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** The object with that id, or 101. */
    private JsonObject found(String table, String id) {
        JsonObject o = first(table, "objectId", id);
        check(o != null, 101, "object not found for " + table + " " + id + ".");
        return o;
    }

    /** Sets fields and applies Increment, Delete and relation ops. */
    private JsonObject update(JsonObject o, JsonObject d) {
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            JsonElement v = e.getValue();
            String op = v.isJsonObject() ? str(v.getAsJsonObject(), "__op") : null;
            if ("Increment".equals(op)) {
                JsonElement cur = o.get(e.getKey());
                double base = cur != null && isNum(cur) ? cur.getAsDouble() : 0;
                o.add(e.getKey(), num(base + v.getAsJsonObject().get("amount").getAsDouble()));
            } else if ("Delete".equals(op)) {
                o.remove(e.getKey());
            } else if ("AddRelation".equals(op) || "RemoveRelation".equals(op)) {
                // Only a Relation marker naming the first object's class is kept. The related
                // objects themselves are not stored, so they can't be queried back as with the
                // real service.
                JsonObject target = v.getAsJsonObject().getAsJsonArray("objects").get(0).getAsJsonObject();
                o.add(e.getKey(), json("__type", "Relation", "className", target.get("className")));
            } else {
                o.add(e.getKey(), v);
            }
        }
        o.addProperty("updatedAt", now());
        return o;
    }

    private JsonObject find(String table, JsonObject q) {
        JsonObject where = obj(q.get("where"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (matches(o, where)) {
                rows.add(o);
            }
        }
        JsonObject r = new JsonObject();
        JsonArray results = new JsonArray();
        r.add("results", results);
        if (q.has("count")) {
            r.addProperty("count", rows.size());
        }
        if (q.has("sum")) {
            JsonObject row = new JsonObject();
            for (String f : str(q, "sum").split(",")) {
                double total = 0;
                for (JsonObject o : rows) {
                    total += o.has(f) && isNum(o.get(f)) ? o.get(f).getAsDouble() : 0;
                }
                row.add("_sum" + Character.toUpperCase(f.charAt(0)) + f.substring(1), num(total));
            }
            results.add(row);
            return r;
        }
        if (q.has("order")) {
            String[] keys = str(q, "order").split(",");
            rows.sort((a, b) -> {
                for (String k : keys) {
                    boolean desc = k.startsWith("-");
                    String f = desc ? k.substring(1) : k;
                    int c = cmp(a.get(f), b.get(f));
                    if (c != 0) {
                        return desc ? -c : c;
                    }
                }
                return 0;
            });
        }
        int skip = q.has("skip") ? q.get("skip").getAsInt() : 0;
        int limit = q.has("limit") ? q.get("limit").getAsInt() : 100;
        String include = str(q, "include");
        for (int i = skip; i < rows.size() && i < skip + limit; i++) {
            JsonObject o = out(rows.get(i));
            if (include != null && !include.isEmpty()) {
                // commas outside [..] separate the paths
                for (String spec : include.split(",(?![^\\[]*\\])")) {
                    int b = spec.indexOf('[');
                    String[] keep = b < 0 ? null : spec.substring(b + 1, spec.length() - 1).split("\\|");
                    include(o, (b < 0 ? spec : spec.substring(0, b)).trim().split("\\."), 0, keep);
                }
            }
            results.add(o);
        }
        return r;
    }

    /** Replaces the pointer at path[i] by its object, then goes on with the rest of the path. */
    private void include(JsonObject o, String[] path, int i, String[] keep) {
        JsonElement v = o.get(path[i]);
        if (v == null || !v.isJsonObject()) {
            return;
        }
        JsonObject target = v.getAsJsonObject();
        if ("Pointer".equals(str(target, "__type"))) {
            String cls = str(target, "className");
            JsonObject stored = first(cls, "objectId", str(target, "objectId"));
            if (stored == null) {
                return;
            }
            target = out(stored);
            target.addProperty("__type", "Object");
            target.addProperty("className", cls);
            o.add(path[i], target);
        }
        if (i + 1 < path.length) {
            include(target, path, i + 1, keep);
        } else if (keep != null) {
            Set<String> kept = new HashSet<>(Arrays.asList(keep));
            kept.addAll(Arrays.asList("objectId", "createdAt", "updatedAt", "__type", "className"));
            target.keySet().retainAll(kept);
        }
    }

    private boolean matches(JsonObject o, JsonObject where) {
        for (Map.Entry<String, JsonElement> e : where.entrySet()) {
            JsonElement have = o.get(e.getKey());
            JsonElement want = e.getValue();
            if (want.isJsonObject() && !want.getAsJsonObject().has("__type")) {
                for (Map.Entry<String, JsonElement> op : want.getAsJsonObject().entrySet()) {
                    if (!test(op.getKey(), have, op.getValue())) {
                        return false;
                    }
                }
            } else if (!eq(have, want)) {
                return false;
            }
        }
        return true;
    }

    private boolean test(String op, JsonElement have, JsonElement arg) {
        if (op.equals("$ne")) {
            return !eq(have, arg);
        }
        if (isNull(have)) {
            return false;
        }
        int c = cmp(have, arg);
        switch (op) {
            case "$gt": return c > 0;
            case "$gte": return c >= 0;
            case "$lt": return c < 0;
            case "$lte": return c <= 0;
            default: throw new BmobError(301, "unsupported operator " + op);
        }
    }

    private boolean eq(JsonElement a, JsonElement b) {
        return isNull(a) == isNull(b) && (isNull(a) || cmp(a, b) == 0);
    }

    /** Orders values: dates as times, numbers as numbers, pointers by objectId, the rest as text. */
    private int cmp(JsonElement a, JsonElement b) {
        Long ta = time(a), tb = time(b);
        if (ta != null && tb != null) {
            return Long.compare(ta, tb);
        }
        if (isNum(a) && isNum(b)) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return text(a).compareTo(text(b));
    }

    private static String text(JsonElement e) {
        if (isNull(e) || !e.isJsonObject()) {
            return isNull(e) ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        JsonObject o = e.getAsJsonObject();
        return o.has("objectId") ? str(o, "objectId") : o.has("iso") ? str(o, "iso") : o.toString();
    }

    /** Millis of a Date value or a "yyyy-MM-dd HH:mm:ss" string, else null. */
    private Long time(JsonElement e) {
        String s = isNull(e) || isNum(e) ? null : e.isJsonObject() ? str(e.getAsJsonObject(), "iso") : text(e);
        if (s == null || !s.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
            return null;
        }
        try {
            return format.parse(s).getTime();
        } catch (ParseException ex) {
            return null;
        }
    }

    /** A copy fit to send: users lose their password. */
    private static JsonObject out(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** Field names and types of a stored table: {className, fields: {name: {type[, targetClass]}}}. */
    private JsonObject schema(String table) {
        JsonObject fields = new JsonObject();
        for (JsonObject o : rows(table)) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (fields.has(e.getKey()) || isNull(v)) {
                    continue;
                }
                String t = v.isJsonObject() ? str(v.getAsJsonObject(), "__type") : null;
                String type = e.getKey().equals("createdAt") || e.getKey().equals("updatedAt") ? "Date"
                        : v.isJsonArray() ? "Array" : v.isJsonObject() ? (t == null ? "Object" : t)
                        : isNum(v) ? "Number" : v.getAsJsonPrimitive().isBoolean() ? "Boolean" : "String";
                JsonObject f = json("type", type);
                if ("Pointer".equals(t) || "Relation".equals(t)) {
                    f.add("targetClass", v.getAsJsonObject().get("className"));
                }
                fields.add(e.getKey(), f);
            }
        }
        return json("className", table, "fields", fields);
    }

    // ---- users and SMS

    /** Log-in by user name and password, by SMS code or by authData; the last two sign up an unknown user. */
    private JsonObject login(JsonObject d) {
        JsonObject user;
        if (d.has("authData")) {
            JsonObject auth = d.getAsJsonObject("authData");
            user = null;
            for (String platform : auth.keySet()) {
                // the same account on a platform: the same openid (or uid, id)
                String id = authId(auth.get(platform));
                for (JsonObject u : rows(USER)) {
                    if (id != null && id.equals(authId(obj(u.get("authData")).get(platform)))) {
                        user = u;
                    }
                }
            }
            if (user == null) {
                user = insert(USER, json("username", randomId(10), "authData", auth));
            }
        } else if (d.has("smsCode")) {
            String phone = str(d, "mobilePhoneNumber");
            useCode(phone, str(d, "smsCode"));
            user = first(USER, "mobilePhoneNumber", phone);
            if (user == null) {
                user = insert(USER, json("username", phone, "mobilePhoneNumber", phone,
                        "mobilePhoneNumberVerified", true));
            }
        } else {
            user = first(USER, "username", str(d, "username"));
            check(user != null && String.valueOf(str(user, "password")).equals(str(d, "password")),
                    101, "username or password incorrect.");
        }
        return session(user);
    }

    private static String authId(JsonElement e) {
        JsonObject o = isNull(e) || !e.isJsonObject() ? new JsonObject() : e.getAsJsonObject();
        return o.has("openid") ? str(o, "openid") : o.has("uid") ? str(o, "uid") : str(o, "id");
    }

    private JsonObject session(JsonObject user) {
        JsonObject r = out(user);
        r.addProperty("sessionToken", randomId(32));
        return r;
    }

    private void setPassword(JsonObject user, String password) {
        user.addProperty("password", password);
        user.addProperty("updatedAt", now());
    }

    /** Marks an unused code as verified (any phone when phone is null), or 207. */
    private JsonObject useCode(String phone, String code) {
        for (JsonObject s : sms) {
            if (code != null && code.equals(str(s, "code")) && (phone == null || phone.equals(str(s, "phone")))
                    && "false".equals(str(s, "verify_state"))) {
                s.addProperty("verify_state", "true");
                return s;
            }
        }
        throw new BmobError(207, "sms code wrong.");
    }

    // ---- small helpers

    private String now() {
        return format.format(new Date());
    }

    private String randomId(int n) {
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** An object from key, value pairs. */
    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    /** An object, parsing it when sent as a JSON string; empty when absent. */
    private static JsonObject obj(JsonElement e) {
        if (isNull(e)) {
            return new JsonObject();
        }
        return e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return isNull(e) ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean isNull(JsonElement e) {
        return e == null || e.isJsonNull();
    }

    private static boolean isNum(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber();
    }

    /** Whole numbers stay integral. */
    private static JsonPrimitive num(double d) {
        return d == Math.rint(d) && !Double.isInfinite(d) ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }
}
