// Stand-in backend handlers: League/League.ashx, League/BaseLeague.ashx,
// Dormitory/Dormitory.ashx and Dormitory/BaseDormitory.ashx of the app's backend. Clubs and dorms
// share one piece of code, parameterised by the kind.
package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Groups {

  /** One kind of group: League (Mass) or Dormitory (Bedroom). */
  private static final class Kind {
    final String area;
    final String idKey;
    final String name;
    /** the keys the Application and editinfo forms may set */
    final String[] keys;

    Kind(String area, String name, String keys) {
      this.area = area;
      this.idKey = area + "_ID";
      this.name = name;
      this.keys = keys.split(" ");
    }

    JsonObject emit(JsonObject rec, Req q) {
      return area.equals("League") ? league(rec, q) : dorm(rec, q);
    }

    JsonObject get(String id) {
      JsonObject rec = Store.get(area, id);
      if (rec == null) {
        throw new Fail(1004, name + "不存在");
      }
      return rec;
    }

    boolean isAdmin(String id, String uid) {
      return area.equals("League") ? isLeagueAdmin(id, uid)
          : "creator".equals(Store.state(area, id, uid));
    }
  }

  private static final Kind LEAGUE = new Kind("League", "社团", "League_Name League_TypeName"
      + " League_SchoolID League_SchoolArea League_PIC League_PICTel Teacher League_About"
      + " League_Logo League_Certify");
  private static final Kind DORM = new Kind("Dormitory", "宿舍", "Dormitory_Name Dormitory_Type"
      + " Dormitory_SchoolID Dormitory_SchoolArea Dormitory_BuldingNum Dormitory_RoomNum"
      + " Dormitory_Memeber Dormitory_Members Dormitory_PIC Dormitory_PICTel Dormitory_About"
      + " Dormitory_Logo");

  public static void register() {
    for (Kind k : new Kind[] {LEAGUE, DORM}) {
      String path = k.area + "/" + k.area + ".ashx";
      String base = k.area + "/Base" + k.area + ".ashx";
      route(path, "gettopList", q -> list(k, q));
      route(path, "getpageList", q -> list(k, q));
      route(path, k == LEAGUE ? "getLeagueInfo" : "getDormitoryInfo", q -> {
        JsonObject rec = k.get(q.p("ID"));
        if (q.caller != null) {
          Store.addRel(BROWSE, k.area, q.p("ID"), q.uid());
        }
        return k.emit(rec, q);
      });
      route(path, k == LEAGUE ? "gettopleagueuser" : "gettopDormitoryuser",
          q -> page(q, byDesc(users(Store.members(k.area, q.p("ID")), q), "Charisma")));
      route(path, "getTopBrowseLog",
          q -> page(q, users(Store.users(BROWSE, k.area, q.p("ID")), q)));
      route(base, "Application", q -> create(k, q));
      route(base, "editinfo", q -> {
        q.me();
        JsonObject rec = k.get(q.p("AboutID"));
        if (!k.isAdmin(q.p("AboutID"), q.uid())) {
          throw new Fail(1003, "没有修改权限");
        }
        JsonObject posted = q.json(k.area);
        if (k == LEAGUE && posted.has("SchoolArea") && !posted.get("SchoolArea").isJsonNull()) {
          posted.add("League_SchoolArea", posted.get("SchoolArea"));
        }
        copy(k, rec, posted);
        return OK;
      });
      route(base, "add", q -> join(k, q));
    }

    String league = "League/League.ashx";
    route(league, "getmoneylist", q -> {
      q.me();
      LEAGUE.get(q.p("ID"));
      if (Store.members("League", q.p("ID")).indexOf(q.uid()) < 0) {
        throw new Fail(1003, "只有社团成员可以查看");
      }
      List<JsonObject> rows = new ArrayList<>();
      double income = 0;
      double pay = 0;
      for (JsonObject m : newest(Store.all("Money"), "CreateDate")) {
        if (s(m, "League_ID").equals(q.p("ID"))) {
          rows.add(emit("MoneyDetail", m));
          if (num(m, "Is_Income") == 1) {
            income += num(m, "MoneySum");
          } else {
            pay += num(m, "MoneySum");
          }
        }
      }
      JsonObject money = new JsonObject();
      money.addProperty("Balance", String.format("%.2f", income - pay));
      money.addProperty("Income", String.format("%.2f", income));
      money.addProperty("Pay", String.format("%.2f", pay));
      money.add("data", toJson(page(q, rows)));
      return money;
    });
    route(league, "getleagueroles", q -> {
      q.top.addProperty("HasPower", isLeagueAdmin(q.p("ID"), q.uid()) ? "True" : "False");
      List<JsonObject> roles = new ArrayList<>();
      for (JsonObject r : Store.all("Role")) {
        roles.add(emit("Organize", r));
      }
      return roles;
    });
    route(league, "setleagueuserrole", q -> {
      q.me();
      JsonObject rec = LEAGUE.get(q.p("ID"));
      if (!isLeagueAdmin(q.p("ID"), q.uid())) {
        throw new Fail(1003, "没有设置权限");
      }
      String target = q.p("UserID");
      if (Store.members("League", q.p("ID")).indexOf(target) < 0) {
        throw new Fail(1004, "该用户不是社团成员");
      }
      JsonObject role = Store.get("Role", q.p("RoleID"));
      if (role == null) {
        throw new Fail(1004, "角色不存在");
      }
      Store.rels(MEMBER, "League", q.p("ID"), target).get(0).addProperty("RoleId", q.p("RoleID"));
      systemMessage(target, "角色变更",
          "您在社团“" + s(rec, "League_Name") + "”的角色已变更为" + s(role, "FullName"));
      return OK;
    });
  }

  /** gettopList / getpageList: all, approved only (status=1) or the caller's own (IsMine=1). */
  private static List<JsonObject> list(Kind k, Req q) {
    List<JsonObject> rows = new ArrayList<>();
    if (q.mine()) {
      q.me();
      List<JsonObject> rels = Store.rel(MEMBER);
      for (int i = rels.size() - 1; i >= 0; i--) {
        JsonObject r = rels.get(i);
        if (s(r, "AreaType").equals(k.area) && s(r, "UserId").equals(q.uid())) {
          rows.add(k.emit(Store.get(k.area, s(r, "AboutID")), q));
        }
      }
    } else {
      for (JsonObject rec : Store.all(k.area)) {
        if ((!q.normalOnly() || rec.get("Approved").getAsBoolean())
            && inArea(q, s(rec, k.area + "_SchoolID"))) {
          rows.add(k.emit(rec, q));
        }
      }
      rows = newest(rows, "CreateDate");
    }
    return page(q, q.rec() ? byDesc(rows, k.area + "_Charisma") : rows);
  }

  /** Copies the form keys present (non-null) in a posted model into the record. */
  private static void copy(Kind k, JsonObject rec, JsonObject posted) {
    for (String key : k.keys) {
      if (posted.has(key) && !posted.get(key).isJsonNull()) {
        rec.add(key, posted.get(key));
      }
    }
  }

  /** Application: a new group, approved at once, with the caller as creator. */
  private static Object create(Kind k, Req q) {
    q.me();
    JsonObject posted = q.json(k.area);
    if (s(posted, k.area + "_Name").trim().isEmpty()) {
      throw new Fail(1001, k.name + "名称不能为空");
    }
    JsonObject rec = new JsonObject();
    copy(k, rec, posted);
    if (k == DORM) {
      String size = s(rec, "Dormitory_Memeber").isEmpty() ? s(rec, "Dormitory_Members")
          : s(rec, "Dormitory_Memeber");
      rec.addProperty("Dormitory_Memeber", size);
      rec.addProperty("Dormitory_Members", size);
    }
    rec.addProperty("CreateUserId", q.uid());
    rec.addProperty("Approved", true);
    String id = s(Store.insert(k.area, k.idKey, rec), k.idKey);
    JsonObject r = Store.addRel(MEMBER, k.area, id, q.uid());
    r.addProperty("State", "creator");
    if (k == LEAGUE) {
      r.addProperty("RoleId", firstRole("Admin"));
    }
    systemMessage(q.uid(), "审核通过", "您创建的" + k.name + "“" + s(rec, k.area + "_Name")
        + "”已通过审核");
    return OK;
  }

  /** add: an application to join, accepted at once; IsUpdate=1 also updates the profile. */
  private static Object join(Kind k, Req q) {
    JsonObject me = q.me();
    String id = q.p(k.area + "_id");
    JsonObject rec = k.get(id);
    if (Store.state(k.area, id, q.uid()) != null) {
      throw new Fail(1001, "您已申请或已加入");
    }
    JsonObject user = q.json("User");
    if (q.p("IsUpdate").equals("1")) {
      Account.applyProfile(me, user);
    }
    JsonObject r = Store.addRel(MEMBER, k.area, id, q.uid());
    r.add("User", user);
    // no screen reviews applications: accepted at once
    r.addProperty("State", "member");
    if (k == LEAGUE) {
      r.addProperty("RoleId", firstRole("Default"));
    }
    systemMessage(q.uid(), "申请通过", "您已加入" + k.name + "“" + s(rec, k.area + "_Name") + "”");
    return OK;
  }

  private Groups() {
  }
}
