// Stand-in backend handlers: User/Login.ashx, User/UserInfo.ashx and
// User/MessageInfo.ashx of the app's backend.
package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Account {

  /** (mobile|purpose) → {code, expires (ms)} */
  private static final Map<String, Object[]> CODES = new HashMap<>();
  private static final String[] PROFILE = {"Alias", "RealName", "Gender", "SchoolArea", "Birthday",
      "ClassName", "StudentNum", "WeiXin", "OICQ", "Email", "SchoolID", "SpecialtyID",
      "Description", "Logo"};

  public static void register() {
    String login = "User/Login.ashx";
    route(login, "SendCode", q -> {
      boolean registered = byAccount(q.p("Mobile")) != null;
      boolean forRegister = q.p("IsRegist").equals("1");
      if (forRegister && registered) {
        throw new Fail(1001, "该手机号已注册");
      }
      if (!forRegister && !registered) {
        throw new Fail(1001, "该手机号未注册");
      }
      String purpose = forRegister ? "register" : "reset";
      String code = String.format("%06d", (int) (Math.random() * 1000000));
      CODES.put(q.p("Mobile") + "|" + purpose,
          new Object[] {code, System.currentTimeMillis() + 10 * 60 * 1000});
      System.setProperty("standin.sms." + q.p("Mobile"), code);
      System.out.println("[SMS] " + q.p("Mobile") + " " + purpose + " code=" + code
          + " (valid 10 min)");
      return OK;
    });
    route(login, "regist", q -> {
      if (byAccount(q.p("Account")) != null) {
        throw new Fail(1001, "该手机号已注册");
      }
      useCode(q.p("Account"), "register", q.p("varCode"));
      JsonObject u = new JsonObject();
      u.addProperty("Account", q.p("Account"));
      u.addProperty("Pwd", q.p("Pwd"));
      u.addProperty("Alias", "");
      Store.insert("User", "UserId", u);
      return OK;
    });
    route(login, "Login", q -> {
      JsonObject u = byAccount(q.p("Account"));
      if (u == null || !s(u, "Pwd").equals(q.p("Pwd"))) {
        throw new Fail(1001, "账号或密码错误");
      }
      u.addProperty("DeviceId", q.p("DeviceId"));
      q.token = randomToken();
      Store.TOKENS.put(q.token, s(u, "UserId"));
      q.caller = u;
      return self(q);
    });
    route(login, "UpDatePassWord", q -> {
      JsonObject u = byAccount(q.p("Account"));
      if (u == null) {
        throw new Fail(1001, "该手机号未注册");
      }
      if (q.p("isForget").equals("1")) {
        useCode(q.p("Account"), "reset", q.p("varCode"));
      } else if (!s(u, "Pwd").equals(q.p("OldPws"))) {
        throw new Fail(1001, "原密码错误");
      }
      u.addProperty("Pwd", q.p("Pwd"));
      return OK;
    });

    String info = "User/UserInfo.ashx";
    route(info, "getloginuserinfo", q -> {
      q.me();
      return self(q);
    });
    route(info, "getuserinfo", q -> {
      JsonObject u = Store.user(q.p("AboutID"));
      if (u == null) {
        throw new Fail(1004, "用户不存在");
      }
      if (q.caller != null && !q.uid().equals(q.p("AboutID"))) {
        Store.addRel(BROWSE, "Person", q.p("AboutID"), q.uid());
      }
      return user(u, q);
    });
    route(info, "Additional", q -> {
      applyProfile(q.me(), q.json("User"));
      return self(q);
    });
    Action userList = q -> {
      List<String> ids = new ArrayList<>();
      String type = q.p("Type");
      if (type.equals("League") || type.equals("Dormitory")) {
        ids = Store.members(type, q.p("AboutID"));
      } else {
        for (JsonObject u : newest(Store.all("User"), "CreateDate")) {
          if ((!q.normalOnly() || !s(u, "Alias").isEmpty()) && inArea(q, s(u, "SchoolID"))) {
            ids.add(s(u, "UserId"));
          }
        }
      }
      List<JsonObject> rows = users(ids, q);
      if (type.equals("League")) {
        for (JsonObject r : rows) {
          String role = s(Store.rels(MEMBER, "League", q.p("AboutID"), s(r, "UserId")).get(0),
              "RoleId");
          r.addProperty("AboutRoleID", role);
          r.addProperty("AboutRoleName", s(Store.get("Role", role), "FullName"));
        }
      }
      return page(q, q.rec() ? byDesc(rows, "Charisma") : rows);
    };
    route(info, "gettopList", userList);
    route(info, "getpagelist", userList);
    route(info, "getTopBrowseLog",
        q -> page(q, users(Store.users(BROWSE, "Person", q.p("AboutID")), q)));
    Action talks = q -> {
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject t : newest(Store.all("Talk"), "CreateDate")) {
        if (q.p("AboutID").isEmpty() || s(t, "UserID").equals(q.p("AboutID"))) {
          rows.add(talk(t, q));
        }
      }
      return page(q, rows);
    };
    route(info, "gettoptalk", talks);
    route(info, "getpagetalk", talks);
    route(info, "gettalkinfo", q -> {
      JsonObject t = talkOf(q);
      t.addProperty("Views", (int) num(t, "Views") + 1);
      return talk(t, q);
    });
    route(info, "pushtalk", q -> {
      q.me();
      JsonObject posted = q.json("Talk");
      if (s(posted, "Talk_Content").isEmpty() && s(posted, "FilePath").isEmpty()) {
        throw new Fail(1001, "内容不能为空");
      }
      JsonObject t = new JsonObject();
      for (String k : new String[] {"Talk_Content", "FilePath", "FileType"}) {
        t.addProperty(k, s(posted, k));
      }
      t.addProperty("UserID", q.uid());
      t.addProperty("CreateUserId", q.uid());
      t.addProperty("Status", 1);
      Store.insert("Talk", "Talk_ID", t);
      return OK;
    });
    route(info, "deletetalk", q -> {
      q.me();
      JsonObject t = talkOf(q);
      if (!s(t, "UserID").equals(q.uid())) {
        throw new Fail(1003, "只能删除自己的说说");
      }
      String id = s(t, "Talk_ID");
      Store.table("Talk").remove(id);
      Store.table("Review").values().removeIf(
          r -> s(r, "AreaType").equals("Person") && s(r, "AboutID").equals(id));
      Store.rel(LIKE).removeAll(Store.rels(LIKE, "Person", id, null));
      return OK;
    });

    String msg = "User/MessageInfo.ashx";
    route(msg, "getpagelist", q -> {
      q.me();
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject m : newest(Store.all("Message"), "CreateDate")) {
        if (s(m, "Messgae_UserID").equals(q.uid()) && s(m, "Message_Type").equals(q.p("Type"))) {
          rows.add(message(m));
        }
      }
      return page(q, rows);
    });
    route(msg, "getmessageinfo", q -> {
      JsonObject m = myMessage(q);
      m.addProperty("Is_View", 1);
      return message(m);
    });
    route(msg, "deletemessage", q -> {
      Store.table("Message").remove(s(myMessage(q), "Message_ID"));
      return OK;
    });
    route(msg, "sendmessage", q -> {
      q.me();
      JsonObject posted = q.json("Message");
      String to = s(posted, "Messgae_UserID");
      if (Store.user(to) == null) {
        throw new Fail(1004, "用户不存在");
      }
      if (s(posted, "Message_Content").isEmpty()) {
        throw new Fail(1001, "内容不能为空");
      }
      JsonObject m = new JsonObject();
      m.addProperty("Message_Type", 0);
      m.addProperty("Message_Title", s(posted, "Message_Title"));
      m.addProperty("Message_Content", s(posted, "Message_Content"));
      m.addProperty("Is_View", 0);
      m.addProperty("UserID", q.uid());
      m.addProperty("Messgae_UserID", to);
      Store.insert("Message", "Message_ID", m);
      return OK;
    });
  }

  /** Applies the profile keys present in a posted User to a user record (Additional, add). */
  public static void applyProfile(JsonObject user, JsonObject posted) {
    for (String k : PROFILE) {
      if (posted.has(k) && !posted.get(k).isJsonNull()) {
        String v = s(posted, k);
        user.addProperty(k, k.equals("Birthday") && v.length() == 10 ? v + "T00:00:00" : v);
      }
    }
  }

  /** The caller's own User, with LastToken = the token of this request. */
  private static JsonObject self(Req q) {
    JsonObject u = user(q.caller, q);
    u.addProperty("LastToken", q.token);
    return u;
  }

  static JsonObject byAccount(String account) {
    for (JsonObject u : Store.all("User")) {
      if (s(u, "Account").equals(account)) {
        return u;
      }
    }
    return null;
  }

  private static void useCode(String mobile, String purpose, String code) {
    Object[] c = CODES.get(mobile + "|" + purpose);
    if (c == null || !c[0].equals(code) || (long) c[1] < System.currentTimeMillis()) {
      throw new Fail(1001, "验证码错误或已过期");
    }
    CODES.remove(mobile + "|" + purpose);
  }

  private static JsonObject talkOf(Req q) {
    JsonObject t = Store.get("Talk", q.p("AboutID", "ID"));
    if (t == null) {
      throw new Fail(1004, "说说不存在");
    }
    return t;
  }

  private static JsonObject myMessage(Req q) {
    q.me();
    JsonObject m = Store.get("Message", q.p("MessageID"));
    if (m == null) {
      throw new Fail(1004, "消息不存在");
    }
    if (!s(m, "Messgae_UserID").equals(q.uid())) {
      throw new Fail(1003, "无权查看该消息");
    }
    return m;
  }

  /** A SiMessage with the current names of sender (system messages keep theirs) and recipient. */
  private static JsonObject message(JsonObject m) {
    JsonObject out = emit("SiMessage", m);
    if (!s(m, "UserID").equals("0")) {
      out.addProperty("Alias", s(Store.user(s(m, "UserID")), "Alias"));
    }
    out.addProperty("Messgae_Alias", s(Store.user(s(m, "Messgae_UserID")), "Alias"));
    return out;
  }

  private Account() {
  }
}
