/*
 * Stand-in for the event's API server: answers the app's POST /mcheck/api/<call> requests from an
 * in-memory state loaded from data.json (nothing is written back), and serves booth images under
 * GET /mcheck/images/<file>. The caller is the request body's phoneNumber; per-user fields are
 * computed for that caller. Every handler runs synchronized on the state.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ApiServer {
    public static final int PORT = 9090;

    static final String SUCCESS = "SUCCESS", NOTICE = "NOTICE", FAIL = "FAIL";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final State state;
    private final Path imageDir;
    private final Map<String, Function<JsonObject, JsonObject>> calls = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public ApiServer(Path dataFile) {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            state = GSON.fromJson(in, State.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + dataFile, e);
        }
        Path dir = dataFile.toAbsolutePath().getParent().resolve("images");
        imageDir = Files.isDirectory(dir) ? dir : Paths.get("stubs/server/images");
        calls.put("getApp", this::getApp);
        calls.put("getAgreement", this::getAgreement);
        calls.put("acceptUser", this::acceptUser);
        calls.put("getUser", this::getUser);
        calls.put("addUser", this::addUser);
        calls.put("getSeminarList", this::getSeminarList);
        calls.put("checkInSeminar", this::checkInSeminar);
        calls.put("checkOutSeminar", this::checkOutSeminar);
        calls.put("getSurveyCompleteYn", this::getSurveyCompleteYn);
        calls.put("completeSurvey", this::completeSurvey);
        calls.put("addEarlybird", this::addEarlybird);
        calls.put("getCouponList", this::getCouponList);
        calls.put("usedCoupon", this::usedCoupon);
        calls.put("getBoothList", this::getBoothList);
        calls.put("visitBooth", this::visitBooth);
    }

    public ApiServer() {
        this(Paths.get("stubs/server/data.json"));
    }

    public State state() {
        return state;
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind localhost:" + PORT, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/mcheck/api/", this::handleApi);
        server.createContext("/mcheck/images/", this::handleImage);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) {
        ApiServer api = args.length > 0 ? new ApiServer(Paths.get(args[0])) : new ApiServer();
        api.start();
        System.out.println("API server stand-in on http://localhost:" + PORT + "/mcheck/");
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            String call = ex.getRequestURI().getPath().substring("/mcheck/api/".length());
            Function<JsonObject, JsonObject> handler = calls.get(call);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (handler == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("unknown call: " + call).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            int status = 200;
            JsonObject answer;
            try {
                JsonObject req = parse(new String(body, StandardCharsets.UTF_8));
                synchronized (state) {
                    answer = handler.apply(req);
                }
            } catch (Fail f) {
                answer = answer(FAIL, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = answer(FAIL, "서버 오류가 발생했습니다.", null);
            }
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void handleImage(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            in.readAllBytes();
            String name = ex.getRequestURI().getPath().substring("/mcheck/images/".length());
            Path file = imageDir.resolve(name);
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "GET only".getBytes(StandardCharsets.UTF_8));
            } else if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain; charset=utf-8", ("no image: " + name).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static JsonObject parse(String body) {
        if (body.isBlank()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // falls through to FAIL
        }
        throw new Fail("잘못된 요청입니다.");
    }

    // ---- answers and request fields ----

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    private static JsonObject answer(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return answer(SUCCESS, "정상 처리되었습니다.", data);
    }

    private static JsonObject notice(String message) {
        return answer(NOTICE, message, null);
    }

    /** The field as text, or null when absent, null, blank or not a plain value. */
    private static String opt(JsonObject req, String name) {
        JsonElement e = req.get(name);
        if (e == null || !e.isJsonPrimitive() || e.getAsString().isBlank()) {
            return null;
        }
        return e.getAsString().trim();
    }

    private static String need(JsonObject req, String name) {
        String value = opt(req, name);
        if (value == null) {
            throw new Fail("필수 항목이 없습니다: " + name);
        }
        return value;
    }

    /** The seminar named by seminarId, checked against domainId when the request has one. */
    private Seminar seminar(JsonObject req) {
        Seminar s = state.seminar(need(req, "seminarId"));
        if (s == null) {
            throw new Fail("세미나 정보가 없습니다.");
        }
        String domainId = opt(req, "domainId");
        if (domainId != null && !domainId.equals(s.domainId)) {
            throw new Fail("도메인 정보가 일치하지 않습니다.");
        }
        return s;
    }

    /** Records the caller's one-time action; doing it again answers NOTICE. */
    private static JsonObject once(Set<String> done, String key, String already) {
        return done.add(key) ? ok(null) : notice(already);
    }

    private static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    // ---- calls ----

    private JsonObject getApp(JsonObject req) {
        return ok(GSON.toJsonTree(state.app));
    }

    private JsonObject getAgreement(JsonObject req) {
        Agreement a = state.agreement;
        if (a == null) {
            return answer(SUCCESS, "등록된 약관이 없습니다.", null);
        }
        JsonObject o = GSON.toJsonTree(a).getAsJsonObject();
        o.addProperty("userAcceptYn", state.acceptances.contains(State.key(a.agreementId, opt(req, "phoneNumber"))));
        return ok(o);
    }

    private JsonObject acceptUser(JsonObject req) {
        String agreementId = need(req, "agreementId");
        String phone = need(req, "phoneNumber");
        if (state.agreement == null || !agreementId.equals(state.agreement.agreementId)) {
            throw new Fail("약관 정보가 없습니다.");
        }
        return once(state.acceptances, State.key(agreementId, phone), "이미 동의한 약관입니다.");
    }

    private JsonObject getUser(JsonObject req) {
        Attendee a = state.attendee(opt(req, "phoneNumber"));
        return a == null ? answer(SUCCESS, "등록된 사용자가 없습니다.", null) : ok(GSON.toJsonTree(a));
    }

    private JsonObject addUser(JsonObject req) {
        need(req, "userName");
        Attendee a = saveAttendee(req);
        String deviceId = opt(req, "deviceId");
        String deviceToken = opt(req, "deviceToken");
        a.deviceId = deviceId != null ? deviceId : a.deviceId;
        a.deviceToken = deviceToken != null ? deviceToken : a.deviceToken;
        return ok(null);
    }

    /** Creates or updates the caller's attendee record with the profile fields present in the request. */
    private Attendee saveAttendee(JsonObject req) {
        String phone = need(req, "phoneNumber");
        Attendee a = state.attendee(phone);
        if (a == null) {
            a = new Attendee();
            a.phoneNumber = phone;
            state.attendees.add(a);
        }
        a.userName = keep(opt(req, "userName"), a.userName);
        a.companyName = keep(opt(req, "companyName"), a.companyName);
        a.deptName = keep(opt(req, "deptName"), a.deptName);
        a.positionName = keep(opt(req, "positionName"), a.positionName);
        a.emailAddress = keep(opt(req, "emailAddress"), a.emailAddress);
        a.carNumber = keep(opt(req, "carNumber"), a.carNumber);
        return a;
    }

    private static String keep(String given, String old) {
        return given != null ? given : old;
    }

    private JsonObject getSeminarList(JsonObject req) {
        int page, size;
        try {
            page = opt(req, "page") == null ? 1 : Integer.parseInt(opt(req, "page"));
            size = opt(req, "pageSize") == null ? Math.max(1, state.seminars.size()) : Integer.parseInt(opt(req, "pageSize"));
        } catch (NumberFormatException e) {
            throw new Fail("페이지 정보가 올바르지 않습니다.");
        }
        if (page < 1 || size < 1) {
            throw new Fail("페이지 정보가 올바르지 않습니다.");
        }
        String phone = opt(req, "phoneNumber");
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * size;
        for (int i = (int) Math.min(from, state.seminars.size()); i < Math.min(from + size, state.seminars.size()); i++) {
            Seminar s = state.seminars.get(i);
            JsonObject o = GSON.toJsonTree(s).getAsJsonObject();
            o.remove("booths");
            o.remove("coupons");
            o.add("beaconList", GSON.toJsonTree(s.beaconList == null ? List.of() : s.beaconList));
            Grant g = state.grant(s.seminarId, phone);
            if (g != null) {
                o.addProperty("grantYn", g.grantYn);
            }
            String key = State.key(s.seminarId, phone); // null times are left out of the JSON
            o.addProperty("checkInTime", state.checkIns.get(key));
            o.addProperty("checkOutTime", state.checkOuts.get(key));
            list.add(o);
        }
        return ok(list);
    }

    private JsonObject checkInSeminar(JsonObject req) {
        String key = State.key(seminar(req).seminarId, need(req, "phoneNumber"));
        if (state.checkIns.containsKey(key)) {
            return notice("이미 체크인한 세미나입니다.");
        }
        state.checkIns.put(key, LocalDateTime.now().format(TIME));
        return ok(null);
    }

    private JsonObject checkOutSeminar(JsonObject req) {
        String key = State.key(seminar(req).seminarId, need(req, "phoneNumber"));
        if (!state.checkIns.containsKey(key)) {
            throw new Fail("체크인 기록이 없습니다.");
        }
        if (state.checkOuts.containsKey(key)) {
            return notice("이미 체크아웃한 세미나입니다.");
        }
        state.checkOuts.put(key, LocalDateTime.now().format(TIME));
        return ok(null);
    }

    private JsonObject getSurveyCompleteYn(JsonObject req) {
        JsonObject o = new JsonObject();
        o.addProperty("surveyCompleteYn", yn(state.surveys.contains(State.key(seminar(req).seminarId, opt(req, "phoneNumber")))));
        return ok(o);
    }

    private JsonObject completeSurvey(JsonObject req) {
        return once(state.surveys, State.key(seminar(req).seminarId, need(req, "phoneNumber")), "이미 완료한 설문입니다.");
    }

    private JsonObject addEarlybird(JsonObject req) {
        Seminar s = seminar(req);
        String phone = need(req, "phoneNumber");
        Grant g = state.grant(s.seminarId, phone);
        if (g != null) {
            return notice("Y".equals(g.grantYn) ? "이미 승인된 세미나입니다." : "이미 신청한 세미나입니다.");
        }
        saveAttendee(req);
        g = new Grant();
        g.seminarId = s.seminarId;
        g.phoneNumber = phone;
        g.grantYn = "N";
        state.grants.add(g);
        return ok(null);
    }

    private JsonObject getCouponList(JsonObject req) {
        Seminar s = seminar(req);
        String phone = opt(req, "phoneNumber");
        JsonArray list = new JsonArray();
        for (Coupon c : s.coupons == null ? List.<Coupon>of() : s.coupons) {
            JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
            o.addProperty("couponUsedYn", yn(state.usedCoupons.contains(State.key(s.seminarId, c.couponId, phone))));
            list.add(o);
        }
        return ok(list);
    }

    private JsonObject usedCoupon(JsonObject req) {
        Seminar s = seminar(req);
        String couponId = need(req, "couponId");
        String phone = need(req, "phoneNumber");
        if (s.coupons == null || s.coupons.stream().noneMatch(c -> couponId.equals(c.couponId))) {
            throw new Fail("쿠폰 정보가 없습니다.");
        }
        return once(state.usedCoupons, State.key(s.seminarId, couponId, phone), "이미 사용한 쿠폰입니다.");
    }

    private JsonObject getBoothList(JsonObject req) {
        Seminar s = seminar(req);
        String phone = opt(req, "phoneNumber");
        JsonArray list = new JsonArray();
        for (Booth b : s.booths == null ? List.<Booth>of() : s.booths) {
            JsonObject o = GSON.toJsonTree(b).getAsJsonObject();
            o.addProperty("seminarId", s.seminarId);
            o.add("beaconList", GSON.toJsonTree(b.beaconList == null ? List.of() : b.beaconList));
            o.addProperty("visitCompleteYn", yn(state.visitedBooths.contains(State.key(s.seminarId, b.boothId, phone))));
            list.add(o);
        }
        return ok(list);
    }

    private JsonObject visitBooth(JsonObject req) {
        Seminar s = seminar(req);
        String boothId = need(req, "boothId");
        String phone = need(req, "phoneNumber");
        if (s.booths == null || s.booths.stream().noneMatch(b -> boothId.equals(b.boothId))) {
            throw new Fail("부스 정보가 없습니다.");
        }
        return once(state.visitedBooths, State.key(s.seminarId, boothId, phone), "이미 방문한 부스입니다.");
    }

    // ---- state ----

    /**
     * The live data. The per-user records are keyed with {@link #key}: acceptances
     * "agreementId|phone", checkIns/checkOuts (time "yyyy-MM-dd HH:mm:ss") and surveys
     * "seminarId|phone", usedCoupons "seminarId|couponId|phone", visitedBooths "seminarId|boothId|phone".
     */
    public static class State {
        public App app;
        public Agreement agreement;
        public List<Attendee> attendees = new ArrayList<>();
        public List<Seminar> seminars = new ArrayList<>();
        public List<Grant> grants = new ArrayList<>();
        public Set<String> acceptances = new LinkedHashSet<>();
        public Map<String, String> checkIns = new HashMap<>();
        public Map<String, String> checkOuts = new HashMap<>();
        public Set<String> surveys = new LinkedHashSet<>();
        public Set<String> usedCoupons = new LinkedHashSet<>();
        public Set<String> visitedBooths = new LinkedHashSet<>();

        public static String key(String... parts) {
            return String.join("|", parts);
        }

        public Attendee attendee(String phoneNumber) {
            return attendees.stream().filter(a -> a.phoneNumber != null && a.phoneNumber.equals(phoneNumber)).findFirst().orElse(null);
        }

        public Seminar seminar(String seminarId) {
            return seminars.stream().filter(s -> s.seminarId != null && s.seminarId.equals(seminarId)).findFirst().orElse(null);
        }

        public Grant grant(String seminarId, String phoneNumber) {
            return grants.stream().filter(g -> g.seminarId != null && g.seminarId.equals(seminarId)
                    && g.phoneNumber != null && g.phoneNumber.equals(phoneNumber)).findFirst().orElse(null);
        }
    }

    public static class App {
        public int versionCode;
        public String marketUrl;
    }

    public static class Agreement {
        public String agreementId;
        public String title;
        public String contents;
    }

    public static class Attendee {
        public String userName;
        public String phoneNumber;
        public String companyName;
        public String deptName;
        public String positionName;
        public String emailAddress;
        public String carNumber;
        public String deviceToken;
        public String deviceId;
    }

    public static class Beacon {
        public String macAddress;
        public int major;
        public int minor;
    }

    public static class Seminar {
        public String seminarId;
        public String domainId;
        public String seminarName;
        public String startDate;
        public String endDate;
        public String agendaUrl;
        public String surveyUrl;
        public String surveyEndUrl;
        public String progressYn;
        public String earlybirdOnlyYn;
        public List<Beacon> beaconList = new ArrayList<>();
        public List<Booth> booths = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
    }

    public static class Booth {
        public String boothId;
        public String seminarId;
        public String imageUri;
        public List<Beacon> beaconList = new ArrayList<>();
    }

    public static class Coupon {
        public String couponId;
        public String couponName;
        public String couponType;
        public String couponDesc;
    }

    public static class Grant {
        public String seminarId;
        public String phoneNumber;
        public String grantYn;
    }
}
