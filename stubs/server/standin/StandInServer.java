// Stand-in for the app's backend: an in-memory HTTP/HTTPS server that
// plays every *.ashx handler the app calls, the upload service and the picture hosts. This file is
// the core: transport, routing, parameters, envelope, store, derived values and emitters. The
// handlers live in the other files of this package and register themselves through route().
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

  /** A handler of one action; returns the payload: a String ("True"), a JsonElement or a List. */
  public interface Action {
    Object run(Req q);
  }

  /** Thrown by handlers for an error envelope. */
  public static class Fail extends RuntimeException {
    final int code;

    public Fail(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  public static final String OK = "True";

  private static final Map<String, Map<String, Action>> ROUTES = new HashMap<>();
  private static final SecureRandom RANDOM = new SecureRandom();

  // ---------------------------------------------------------------- start

  /** Starts the server once per JVM (Robolectric may load this class in several class loaders). */
  public static synchronized void ensureStarted() {
    if (System.getProperty("standin.started") != null) {
      return;
    }
    System.setProperty("standin.started", "1");
    Thread t = new Thread(() -> {
      try {
        start();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    // the servers' dispatcher threads inherit daemon status from this thread
    t.setDaemon(true);
    t.start();
    try {
      t.join();
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  private static void start() throws Exception {
    Account.register();
    Public.register();
    Groups.register();
    Posts.register();
    Seed.load();
    String ip = System.getProperty("standin.ip", "127.0.0.1");
    HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
    http.createContext("/", StandInServer::handle);
    http.setExecutor(Executors.newCachedThreadPool(StandInServer::daemon));
    http.start();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
      ks.load(in, "stand-in".toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, "stand-in".toCharArray());
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
    https.createContext("/", StandInServer::handle);
    https.setExecutor(Executors.newCachedThreadPool(StandInServer::daemon));
    https.start();
    System.out.println("[stand-in] listening on " + ip + ":80 and :443");
  }

  private static Thread daemon(Runnable r) {
    Thread t = new Thread(r, "stand-in");
    t.setDaemon(true);
    return t;
  }

  /** Registers a handler: path like "User/Login.ashx"; both are matched case-insensitively. */
  public static void route(String path, String action, Action a) {
    ROUTES.computeIfAbsent(("/" + path).toLowerCase(), k -> new HashMap<>())
        .put(action.toLowerCase(), a);
  }

  /** The last SMS code sent to a mobile (kept in a system property: shared by all class loaders). */
  public static String lastCode(String mobile) {
    return System.getProperty("standin.sms." + mobile);
  }

  // ---------------------------------------------------------------- transport

  private static void handle(HttpExchange ex) {
    try {
      String path = ex.getRequestURI().getRawPath();
      int at = path.indexOf("/@");
      if (System.getProperty("standin.down") != null) {
        // a test's outage: every request fails until the property is cleared
        send(ex, 503, "text/plain", new byte[0]);
      } else if (at >= 0 && ex.getRequestMethod().equals("GET")) {
        Files.serve(ex, decode(path.substring(at + 2)));
      } else if (path.equals("/upload")) {
        Files.upload(ex);
      } else {
        Map<String, Action> actions = ROUTES.get(path.toLowerCase());
        if (actions == null) {
          send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
          String body;
          synchronized (StandInServer.class) {
            body = answer(new Req(ex), actions);
          }
          send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      try {
        send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
      } catch (Exception ignored) {
        // the client is gone
      }
    } finally {
      ex.close();
    }
  }

  private static String answer(Req q, Map<String, Action> actions) {
    JsonObject env = new JsonObject();
    try {
      Action a = actions.get(q.p("action").toLowerCase());
      if (a == null) {
        throw new Fail(1001, "未知的action");
      }
      Object r = a.run(q);
      env.addProperty("error", 1000);
      env.addProperty("Message", "");
      for (Map.Entry<String, JsonElement> e : q.top.entrySet()) {
        env.add(e.getKey(), e.getValue());
      }
      env.add("infos", toJson(r));
    } catch (Fail f) {
      env = new JsonObject();
      env.addProperty("error", f.code);
      env.addProperty("Message", f.getMessage());
    }
    return env.toString();
  }

  static JsonElement toJson(Object r) {
    if (r instanceof JsonElement) {
      return (JsonElement) r;
    }
    if (r instanceof List) {
      JsonArray arr = new JsonArray();
      for (Object o : (List<?>) r) {
        arr.add(toJson(o));
      }
      return arr;
    }
    return new JsonPrimitive(String.valueOf(r));
  }

  static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    if (body.length > 0) {
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    }
  }

  /** Percent-decoding only ('+' stays '+'); a stray '%' is kept as it is. */
  static String decode(String s) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] b = s.getBytes(StandardCharsets.UTF_8);
    for (int i = 0; i < b.length; i++) {
      if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
        out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
        i += 2;
      } else {
        out.write(b[i]);
      }
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  private static int hex(byte c) {
    return Character.digit(c, 16);
  }

  // ---------------------------------------------------------------- request

  /** One request: merged parameters (case-insensitive names), the caller and extra envelope keys. */
  public static final class Req {
    final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Header Token (may be empty). */
    public final String headerToken;
    /** Top-level envelope keys besides error/Message/infos (HasPower). */
    public final JsonObject top = new JsonObject();
    /** The token that identified the caller, or null. */
    public String token;
    /** The caller's user record, or null. */
    public JsonObject caller;

    Req(HttpExchange ex) throws Exception {
      String raw = ex.getRequestURI().getRawQuery();
      if (raw != null) {
        for (String kv : raw.split("&")) {
          int eq = kv.indexOf('=');
          if (eq > 0) {
            params.putIfAbsent(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
          }
        }
      }
      if (ex.getRequestMethod().equals("POST")) {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String kv : body.split("&")) {
          int eq = kv.indexOf('=');
          if (eq > 0) {
            params.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
          }
        }
      }
      String h = ex.getRequestHeaders().getFirst("Token");
      headerToken = h == null ? "" : h;
      for (String t : new String[] {headerToken, p("Token")}) {
        if (caller == null && Store.TOKENS.containsKey(t)) {
          token = t;
          caller = Store.get("User", Store.TOKENS.get(t));
        }
      }
    }

    /** The first of these parameters that is present, or "". */
    public String p(String... names) {
      for (String n : names) {
        if (params.containsKey(n)) {
          return params.get(n);
        }
      }
      return "";
    }

    public boolean has(String name) {
      return params.containsKey(name);
    }

    public int i(String name, int def) {
      try {
        return Integer.parseInt(p(name).trim());
      } catch (NumberFormatException e) {
        return def;
      }
    }

    /** A parameter holding model JSON; an empty object when absent or not JSON. */
    public JsonObject json(String name) {
      try {
        JsonElement e = JsonParser.parseString(p(name));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
      } catch (RuntimeException e) {
        return new JsonObject();
      }
    }

    /** The caller, or 1002. */
    public JsonObject me() {
      if (caller == null) {
        throw new Fail(1002, "请先登录");
      }
      return caller;
    }

    /** The caller's UserId, or "" when anonymous. */
    public String uid() {
      return caller == null ? "" : s(caller, "UserId");
    }

    /** orderBy=rec */
    public boolean rec() {
      return p("orderBy").equalsIgnoreCase("rec");
    }

    /** status/st = 1: normal records only. */
    public boolean normalOnly() {
      return p("status", "st").equals("1");
    }

    public boolean mine() {
      return p("IsMine").equals("1");
    }
  }

  // ---------------------------------------------------------------- lists

  /** TopNum, or PageIndex/PageSize (1-based), or everything. */
  public static <T> List<T> page(Req q, List<T> rows) {
    int from = 0;
    int n = rows.size();
    if (q.has("TopNum")) {
      n = q.i("TopNum", n);
    } else if (q.has("PageSize")) {
      n = q.i("PageSize", 10);
      from = (Math.max(1, q.i("PageIndex", 1)) - 1) * n;
    }
    if (from >= rows.size()) {
      return new ArrayList<>();
    }
    return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + n)));
  }

  /** Stable sort of emitted rows by a numeric (or numeric text) key, highest first. */
  public static List<JsonObject> byDesc(List<JsonObject> rows, String key) {
    List<JsonObject> l = new ArrayList<>(rows);
    l.sort(Comparator.comparingDouble((JsonObject o) -> num(o, key)).reversed());
    return l;
  }

  /** Newest first: by CreateDate (or the given date key), then later insertion first. */
  public static List<JsonObject> newest(List<JsonObject> rows, String dateKey) {
    List<JsonObject> l = new ArrayList<>(rows);
    Collections.reverse(l);
    l.sort(Comparator.comparing((JsonObject o) -> s(o, dateKey)).reversed());
    return l;
  }

  /** AreaCode filter: the school code starts with the area code ("" keeps all). */
  public static boolean inArea(Req q, String schoolCode) {
    return schoolCode.startsWith(q.p("AreaCode"));
  }

  // ---------------------------------------------------------------- JSON helpers

  public static String s(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  public static double num(JsonObject o, String key) {
    try {
      return Double.parseDouble(s(o, key));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public static String now() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
  }

  public static String randomToken() {
    byte[] b = new byte[16];
    RANDOM.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) {
      sb.append(String.format("%02x", x));
    }
    return sb.toString();
  }

  /** Copies the non-null keys of a posted model into a record, except the listed ones. */
  public static void merge(JsonObject rec, JsonObject posted, String... ignore) {
    List<String> skip = List.of(ignore);
    for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
      if (!e.getValue().isJsonNull() && !skip.contains(e.getKey())) {
        rec.add(e.getKey(), e.getValue());
      }
    }
  }

  // ---------------------------------------------------------------- store

  /** The in-memory state. Records are JsonObjects in per-kind maps keyed by id (insertion order). */
  public static final class Store {
    static final Map<String, Map<String, JsonObject>> TABLES = new HashMap<>();
    static final Map<String, Integer> IDS = new HashMap<>();
    static final Map<String, List<JsonObject>> RELS = new HashMap<>();
    /** session token → UserId */
    public static final Map<String, String> TOKENS = new HashMap<>();
    /** region code → {Code, Name}; children by parent code ("" = provinces) */
    public static final Map<String, JsonObject> REGIONS = new HashMap<>();
    public static final Map<String, List<JsonObject>> REGION_CHILDREN = new HashMap<>();

    public static Map<String, JsonObject> table(String kind) {
      return TABLES.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    public static List<JsonObject> all(String kind) {
      return new ArrayList<>(table(kind).values());
    }

    public static JsonObject get(String kind, String id) {
      return table(kind).get(id);
    }

    /** Stores a new record under a new id (set as a string under idKey); sets CreateDate if absent. */
    public static JsonObject insert(String kind, String idKey, JsonObject rec) {
      int id = IDS.merge(kind, 1, Integer::sum);
      rec.addProperty(idKey, String.valueOf(id));
      if (s(rec, "CreateDate").isEmpty()) {
        rec.addProperty("CreateDate", now());
      }
      table(kind).put(String.valueOf(id), rec);
      return rec;
    }

    /** A relation list, oldest first. */
    public static List<JsonObject> rel(String kind) {
      return RELS.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Adds a relation {AreaType, AboutID, UserId, CreateDate}. */
    public static JsonObject addRel(String kind, String area, String aboutId, String userId) {
      JsonObject r = new JsonObject();
      r.addProperty("AreaType", area);
      r.addProperty("AboutID", aboutId);
      r.addProperty("UserId", userId);
      r.addProperty("CreateDate", now());
      rel(kind).add(r);
      return r;
    }

    /** Relations of a target (userId null = any user), oldest first. */
    public static List<JsonObject> rels(String kind, String area, String aboutId, String userId) {
      List<JsonObject> l = new ArrayList<>();
      for (JsonObject r : rel(kind)) {
        if (s(r, "AreaType").equalsIgnoreCase(area) && s(r, "AboutID").equals(aboutId)
            && (userId == null || s(r, "UserId").equals(userId))) {
          l.add(r);
        }
      }
      return l;
    }

    public static int count(String kind, String area, String aboutId) {
      return rels(kind, area, aboutId, null).size();
    }

    public static boolean has(String kind, String area, String aboutId, String userId) {
      return !userId.isEmpty() && !rels(kind, area, aboutId, userId).isEmpty();
    }

    /** Distinct users of a target's relations, latest first. */
    public static List<String> users(String kind, String area, String aboutId) {
      List<JsonObject> l = rels(kind, area, aboutId, null);
      Collections.reverse(l);
      LinkedHashSet<String> ids = new LinkedHashSet<>();
      for (JsonObject r : l) {
        ids.add(s(r, "UserId"));
      }
      return new ArrayList<>(ids);
    }

    /** A relation of a user to a League or Dormitory: "creator", "applied", "member" or null. */
    public static String state(String area, String aboutId, String userId) {
      List<JsonObject> l = rels(MEMBER, area, aboutId, userId);
      return l.isEmpty() || userId.isEmpty() ? null : s(l.get(0), "State");
    }

    /** Creator + approved members of a League or Dormitory, in joining order. */
    public static List<String> members(String area, String aboutId) {
      List<String> ids = new ArrayList<>();
      for (JsonObject r : rels(MEMBER, area, aboutId, null)) {
        if (!s(r, "State").equals("applied")) {
          ids.add(s(r, "UserId"));
        }
      }
      return ids;
    }

    /** Reviews (kind "Review") of a target; isNews "0"/"1", or null for both. */
    public static int reviewNum(String area, String aboutId, String isNews) {
      int n = 0;
      for (JsonObject r : table("Review").values()) {
        if (s(r, "AreaType").equalsIgnoreCase(area) && s(r, "AboutID").equals(aboutId)
            && (isNews == null || s(r, "IsNews").equals(isNews))) {
          n++;
        }
      }
      return n;
    }

    public static JsonObject user(String id) {
      return get("User", id);
    }
  }

  /** Relation kinds (Store.rel): {AreaType, AboutID, UserId, CreateDate} + the listed keys. */
  public static final String FOLLOW = "follow";
  public static final String LIKE = "like";
  public static final String BROWSE = "browse";
  /** + State (creator|applied|member), RoleId (League), User (snapshot JSON object) */
  public static final String MEMBER = "member";
  /** AreaType "Activity"; + User (snapshot) */
  public static final String SIGN = "sign";

  /** Sends a system message (Message_Type 1, sender "0" / 系统消息) to a user. */
  public static void systemMessage(String toUserId, String title, String content) {
    JsonObject m = new JsonObject();
    m.addProperty("Message_Type", 1);
    m.addProperty("Message_Title", title);
    m.addProperty("Message_Content", content);
    m.addProperty("Is_View", 0);
    m.addProperty("UserID", "0");
    m.addProperty("Alias", "系统消息");
    m.addProperty("Messgae_UserID", toUserId);
    m.addProperty("Messgae_Alias", s(Store.user(toUserId), "Alias"));
    Store.insert("Message", "Message_ID", m);
  }

  // ---------------------------------------------------------------- emitting

  private static final Map<String, Map<String, Character>> MODELS = new HashMap<>();

  /** Model keys → 's' (String), 'i' (int) or 'd' (double), from model/*.java. */
  static Map<String, Character> model(String name) {
    return MODELS.computeIfAbsent(name, n -> {
      Map<String, Character> m = new LinkedHashMap<>();
      try {
        for (Field f : Class.forName("com.jallaza.moonship.model." + n).getDeclaredFields()) {
          Class<?> t = f.getType();
          if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
            m.put(f.getName(), t == String.class ? 's' : t == int.class ? 'i'
                : t == double.class ? 'd' : 'o');
          }
        }
      } catch (ClassNotFoundException e) {
        throw new RuntimeException(e);
      }
      return m;
    });
  }

  /** Every key of the model, from the record or defaulted ("" / 0), typed as the model's fields. */
  public static JsonObject emit(String model, JsonObject rec) {
    JsonObject out = new JsonObject();
    for (Map.Entry<String, Character> k : model(model).entrySet()) {
      String v = s(rec, k.getKey());
      switch (k.getValue()) {
        case 's':
          out.addProperty(k.getKey(), v);
          break;
        case 'i':
          out.addProperty(k.getKey(), (int) num(rec, k.getKey()));
          break;
        case 'd':
          out.addProperty(k.getKey(), num(rec, k.getKey()));
          break;
        default:
          if (rec.has(k.getKey())) {
            out.add(k.getKey(), rec.get(k.getKey()));
          }
      }
    }
    return out;
  }

  /** Sets Alias, Logo, UserID and CreateUserName from the author's current profile. */
  public static JsonObject author(JsonObject out, String userId) {
    JsonObject u = Store.user(userId);
    out.addProperty("UserID", userId);
    out.addProperty("Alias", s(u, "Alias"));
    out.addProperty("Logo", s(u, "Logo"));
    out.addProperty("CreateUserName", s(u, "Alias"));
    return out;
  }

  /** Name of a region code cut to a length (3 province, 6 city, 9 school, 12 specialty). */
  public static String region(String code, int len) {
    return code.length() < len ? "" : s(Store.REGIONS.get(code.substring(0, len)), "Name");
  }

  /** Sets ProvinceName, CityName, SchoolName from a 9-character school code. */
  static void names(JsonObject out, String school) {
    out.addProperty("ProvinceName", region(school, 3));
    out.addProperty("CityName", region(school, 6));
    out.addProperty("SchoolName", region(school, 9));
  }

  private static int flag(boolean b) {
    return b ? 1 : 0;
  }

  public static int userCharisma(String id) {
    int likes = 0;
    for (JsonObject t : Store.table("Talk").values()) {
      if (s(t, "UserID").equals(id)) {
        likes += Store.count(LIKE, "Person", s(t, "Talk_ID"));
      }
    }
    return Store.count(FOLLOW, "Person", id) + likes + Store.users(BROWSE, "Person", id).size();
  }

  /** A User (never with LastToken; the Login handlers add it for the caller). */
  public static JsonObject user(JsonObject rec, Req q) {
    String id = s(rec, "UserId");
    JsonObject out = emit("User", rec);
    out.addProperty("UserID", id);
    out.addProperty("LastToken", "");
    out.addProperty("Mobile", s(rec, "Account"));
    out.addProperty("Fans", String.valueOf(Store.count(FOLLOW, "Person", id)));
    out.addProperty("Charisma", String.valueOf(userCharisma(id)));
    names(out, s(rec, "SchoolID"));
    out.addProperty("SpecialtyName", region(s(rec, "SpecialtyID"), 12));
    out.addProperty("IsAttention", flag(Store.has(FOLLOW, "Person", id, q.uid())));
    return out;
  }

  /** Users by id, emitted, in the given order (unknown ids skipped). */
  public static List<JsonObject> users(List<String> ids, Req q) {
    List<JsonObject> l = new ArrayList<>();
    for (String id : ids) {
      if (Store.user(id) != null) {
        l.add(user(Store.user(id), q));
      }
    }
    return l;
  }

  /** Charisma of a League or Dormitory: fans + approved members + distinct visitors. */
  public static int groupCharisma(String area, String id) {
    return Store.count(FOLLOW, area, id) + Store.members(area, id).size()
        + Store.users(BROWSE, area, id).size();
  }

  /** 1-based rank by charisma among approved records (ties: lower id first); 0 while pending. */
  static int race(String area, JsonObject rec, String idKey) {
    if (!rec.has("Approved") || !rec.get("Approved").getAsBoolean()) {
      return 0;
    }
    int mine = groupCharisma(area, s(rec, idKey));
    int rank = 1;
    for (JsonObject o : Store.all(area)) {
      int c = groupCharisma(area, s(o, idKey));
      if (o != rec && o.get("Approved").getAsBoolean()
          && (c > mine || c == mine && num(o, idKey) < num(rec, idKey))) {
        rank++;
      }
    }
    return rank;
  }

  static int activities(String type, String organizerId) {
    int n = 0;
    for (JsonObject a : Store.table("Activity").values()) {
      if (s(a, "Activity_Type").equals(type)
          && num(a, "Activity_OrganizerID") == Double.parseDouble(organizerId)) {
        n++;
      }
    }
    return n;
  }

  /** Membership status code for the caller. */
  static int status(String area, JsonObject rec, String id, Req q) {
    boolean approved = rec.get("Approved").getAsBoolean();
    String st = Store.state(area, id, q.uid());
    if (st == null) {
      return flag(approved);
    }
    switch (st) {
      case "applied":
        return 0;
      case "creator":
        return approved ? 1 : 2;
      default:
        return area.equals("League") ? 4 : 3;
    }
  }

  /** A League record (table "League"; Approved: boolean) as a Mass with derived values. */
  public static JsonObject league(JsonObject rec, Req q) {
    String id = s(rec, "League_ID");
    JsonObject out = emit("Mass", rec);
    String area = s(rec, "League_SchoolArea");
    out.addProperty("SchoolArea", area);
    out.addProperty("League_SchoolArea", area);
    names(out, s(rec, "League_SchoolID"));
    out.addProperty("League_Fans", Store.count(FOLLOW, "League", id));
    out.addProperty("League_Members", Store.members("League", id).size());
    out.addProperty("League_Charisma", groupCharisma("League", id));
    out.addProperty("League_Race", race("League", rec, "League_ID"));
    out.addProperty("League_Activity", activities("League", id));
    out.addProperty("League_Status", status("League", rec, id, q));
    out.addProperty("ReviewNum", Store.reviewNum("League", id, "0"));
    out.addProperty("IsAttention", flag(Store.has(FOLLOW, "League", id, q.uid())));
    String st = Store.state("League", id, q.uid());
    out.addProperty("IsJoin", flag(st != null && !st.equals("applied")));
    out.addProperty("IsAdmin", flag(isLeagueAdmin(id, q.uid())));
    return out;
  }

  /** Creator, or holds a role with Admin:true. */
  public static boolean isLeagueAdmin(String leagueId, String userId) {
    String st = Store.state("League", leagueId, userId);
    if (st == null || st.equals("applied")) {
      return false;
    }
    JsonObject role = Store.get("Role", s(Store.rels(MEMBER, "League", leagueId, userId).get(0),
        "RoleId"));
    return st.equals("creator") || role != null && role.get("Admin").getAsBoolean();
  }

  /** A Dormitory record (table "Dormitory"; Approved: boolean) as a Bedroom with derived values. */
  public static JsonObject dorm(JsonObject rec, Req q) {
    String id = s(rec, "Dormitory_ID");
    JsonObject out = emit("Bedroom", rec);
    names(out, s(rec, "Dormitory_SchoolID"));
    out.addProperty("Dormitory_Fans", Store.count(FOLLOW, "Dormitory", id));
    out.addProperty("Dormitory_Charisma", groupCharisma("Dormitory", id));
    out.addProperty("Dormitory_Race", race("Dormitory", rec, "Dormitory_ID"));
    out.addProperty("Dormitory_Activity", activities("Dormitory", id));
    out.addProperty("Dormitory_Status", status("Dormitory", rec, id, q));
    out.addProperty("ReviewNum", Store.reviewNum("Dormitory", id, "0"));
    out.addProperty("IsAttention", flag(Store.has(FOLLOW, "Dormitory", id, q.uid())));
    String st = Store.state("Dormitory", id, q.uid());
    out.addProperty("IsJoin", flag(st != null && !st.equals("applied")));
    out.addProperty("IsAdmin", flag("creator".equals(st)));
    return out;
  }

  /** An Activity record (table "Activity") as an Exercise with derived values. */
  public static JsonObject activity(JsonObject rec, Req q) {
    String id = s(rec, "Activity_ID");
    JsonObject out = emit("Exercise", rec);
    int follows = Store.count(FOLLOW, "Activity", id);
    int signs = Store.count(SIGN, "Activity", id);
    out.addProperty("Activity_FollowNum", follows);
    out.addProperty("Activity_SignNum", signs);
    out.addProperty("Activity_JoinNum", signs);
    out.addProperty("Activity_Charisma", follows + signs);
    out.addProperty("ReviewNum", Store.reviewNum("Activity", id, null));
    out.addProperty("IsAttention", flag(Store.has(FOLLOW, "Activity", id, q.uid())));
    out.addProperty("IsJoin", flag(Store.has(SIGN, "Activity", id, q.uid())));
    return out;
  }

  /** A talk (table "Talk", TalkMain keys, author in UserID) as AllSpeak. */
  public static JsonObject talk(JsonObject rec, Req q) {
    String id = s(rec, "Talk_ID");
    JsonObject t = author(emit("TalkMain", rec), s(rec, "UserID"));
    t.addProperty("LikeNum", Store.count(LIKE, "Person", id));
    t.addProperty("ReviewNum", Store.reviewNum("Person", id, null));
    t.addProperty("IsLike", flag(Store.has(LIKE, "Person", id, q.uid())));
    JsonObject all = new JsonObject();
    all.add("TalkMain", t);
    all.add("FileInfo", JsonNull.INSTANCE);
    all.add("ReviewList", new JsonArray());
    return all;
  }

  // ---------------------------------------------------------------- seed data and files

  /** Loads seed.json (classpath standin/seed.json, else stubs/server/standin/seed.json). */
  static final class Seed {
    static void load() throws Exception {
      InputStream in = StandInServer.class.getResourceAsStream("seed.json");
      if (in == null) {
        in = new FileInputStream("stubs/server/standin/seed.json");
      }
      JsonObject seed;
      try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
        seed = JsonParser.parseReader(r).getAsJsonObject();
      }
      regions(seed.getAsJsonArray("Regions"), "");
      for (JsonElement e : seed.getAsJsonArray("Roles")) {
        Store.table("Role").put(s(e.getAsJsonObject(), "RoleId"), e.getAsJsonObject());
      }
      for (JsonElement e : seed.getAsJsonArray("Users")) {
        Store.insert("User", "UserId", e.getAsJsonObject());
      }
      for (JsonElement e : seed.getAsJsonArray("Announcements")) {
        e.getAsJsonObject().addProperty("System_Area", "System");
        Store.insert("System", "System_AdsID", e.getAsJsonObject());
      }
      for (JsonElement e : seed.getAsJsonArray("Sports")) {
        Store.insert("Sport", "Sports_ID", e.getAsJsonObject());
      }
      groups(seed.getAsJsonArray("Leagues"), "League", "League_ID");
      groups(seed.getAsJsonArray("Dormitories"), "Dormitory", "Dormitory_ID");
      for (JsonElement e : seed.getAsJsonArray("Activities")) {
        Store.insert("Activity", "Activity_ID", e.getAsJsonObject());
      }
      for (JsonElement e : seed.getAsJsonArray("Money")) {
        Store.insert("Money", "Money_ID", e.getAsJsonObject());
      }
      for (JsonElement e : seed.getAsJsonArray("Files")) {
        JsonObject f = e.getAsJsonObject();
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.decode(s(f, "color")));
        g.fillRect(0, 0, 32, 32);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Files.put(s(f, "key"), png.toByteArray(), "image/png");
      }
    }

    private static void regions(JsonArray level, String parent) {
      List<JsonObject> children = new ArrayList<>();
      for (JsonElement e : level) {
        JsonObject r = e.getAsJsonObject();
        JsonObject item = new JsonObject();
        item.addProperty("Code", s(r, "Code"));
        item.addProperty("Name", s(r, "Name"));
        Store.REGIONS.put(s(r, "Code"), item);
        children.add(item);
        if (r.has("Children")) {
          regions(r.getAsJsonArray("Children"), s(r, "Code"));
        }
      }
      Store.REGION_CHILDREN.put(parent, children);
    }

    private static String account(String account) {
      for (JsonObject u : Store.all("User")) {
        if (s(u, "Account").equals(account)) {
          return s(u, "UserId");
        }
      }
      throw new IllegalArgumentException("seed: no user " + account);
    }

    /** Leagues/dorms: CreatorAccount gets the first admin role, Members their RoleId or default. */
    private static void groups(JsonArray list, String kind, String idKey) {
      for (JsonElement e : list) {
        JsonObject g = e.getAsJsonObject();
        JsonArray members = g.remove("Members").getAsJsonArray();
        String id = s(Store.insert(kind, idKey, g), idKey);
        JsonObject c = Store.addRel(MEMBER, kind, id, account(s(g, "CreatorAccount")));
        c.addProperty("State", "creator");
        c.addProperty("RoleId", firstRole("Admin"));
        for (JsonElement m : members) {
          JsonObject r = Store.addRel(MEMBER, kind, id, account(s(m.getAsJsonObject(), "Account")));
          r.addProperty("State", "member");
          String role = s(m.getAsJsonObject(), "RoleId");
          r.addProperty("RoleId", role.isEmpty() ? firstRole("Default") : role);
        }
      }
    }
  }

  /** The first seeded role with this flag (Admin or Default) set. */
  public static String firstRole(String flagKey) {
    for (JsonObject r : Store.all("Role")) {
      if (r.has(flagKey) && r.get(flagKey).getAsBoolean()) {
        return s(r, "RoleId");
      }
    }
    return "";
  }

  /** The upload service and the picture hosts. */
  static final class Files {
    static final Map<String, byte[]> DATA = new HashMap<>();
    static final Map<String, String> TYPES = new HashMap<>();
    /** upload tokens issued by getfilekey */
    static final java.util.Set<String> TOKENS = java.util.Collections.synchronizedSet(
        new java.util.HashSet<>());

    static synchronized void put(String key, byte[] data, String type) {
      DATA.put(key, data);
      TYPES.put(key, type);
    }

    static synchronized void serve(HttpExchange ex, String key) throws Exception {
      if (DATA.containsKey(key)) {
        send(ex, 200, TYPES.get(key), DATA.get(key));
      } else {
        send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
      }
    }

    /** multipart/form-data with the fields token, key and file. */
    static void upload(HttpExchange ex) throws Exception {
      String ct = ex.getRequestHeaders().getFirst("Content-Type");
      byte[] body = ex.getRequestBody().readAllBytes();
      byte[] boundary = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""))
          .getBytes(StandardCharsets.ISO_8859_1);
      Map<String, String> fields = new HashMap<>();
      byte[] file = null;
      String fileType = "application/octet-stream";
      int pos = indexOf(body, boundary, 0);
      while (pos >= 0) {
        int start = pos + boundary.length + 2;
        int next = indexOf(body, boundary, start);
        if (next < 0) {
          break;
        }
        int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
        String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
        if (name.equals("file")) {
          file = value;
          for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
              fileType = line.substring(13).trim();
            }
          }
        } else {
          fields.put(name, new String(value, StandardCharsets.UTF_8));
        }
        pos = next;
      }
      JsonObject res = new JsonObject();
      if (!TOKENS.contains(fields.get("token")) || file == null) {
        res.addProperty("error", "invalid token");
        send(ex, 401, "application/json", res.toString().getBytes(StandardCharsets.UTF_8));
        return;
      }
      put(fields.get("key"), file, fileType);
      res.addProperty("key", fields.get("key"));
      send(ex, 200, "application/json", res.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
      outer:
      for (int i = from; i <= a.length - b.length; i++) {
        for (int j = 0; j < b.length; j++) {
          if (a[i + j] != b[j]) {
            continue outer;
          }
        }
        return i;
      }
      return -1;
    }
  }

  /** Issues an upload token (getfilekey). */
  public static String uploadToken() {
    String t = randomToken();
    Files.TOKENS.add(t);
    return t;
  }

  private StandInServer() {
  }
}
