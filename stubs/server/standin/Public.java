// Stand-in backend handlers: Attention/Attention.ashx (follows) and
// Public/PublicAjax.ashx (likes, browse logs, regions, reports, upload keys) of the app's backend.
package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Public {

  /** AreaType → table of the follow target, and of the like target. */
  private static final Map<String, String> FOLLOWED = Map.of("Person", "User", "League", "League",
      "Dormitory", "Dormitory", "Activity", "Activity");
  private static final Map<String, String> LIKED = Map.of("System", "System", "League",
      "LeagueAds", "Dormitory", "DormitoryAds", "Person", "Talk");

  public static void register() {
    String att = "Attention/Attention.ashx";
    route(att, "pushattention", q -> toggle(q, FOLLOW, FOLLOWED, true, "已关注", "未关注"));
    route(att, "deleteattention", q -> toggle(q, FOLLOW, FOLLOWED, false, "已关注", "未关注"));
    route(att, "gettoplist", q -> page(q, users(Store.users(FOLLOW, "Person", q.p("AboutID")), q)));
    route(att, "getpagelist", q -> {
      q.me();
      String area = q.p("AreaType");
      List<JsonObject> rows = new ArrayList<>();
      // the caller's follows of that kind, newest first
      for (JsonObject f : newest(Store.rel(FOLLOW), "CreateDate")) {
        if (!s(f, "AreaType").equals(area) || !s(f, "UserId").equals(q.uid())) {
          continue;
        }
        JsonObject rec = Store.get(FOLLOWED.getOrDefault(area, ""), s(f, "AboutID"));
        if (rec != null && (!q.normalOnly() || normal(area, rec))) {
          rows.add(area.equals("Person") ? user(rec, q) : area.equals("League") ? league(rec, q)
              : area.equals("Dormitory") ? dorm(rec, q) : activity(rec, q));
        }
      }
      String charisma = area.equals("Person") ? "Charisma" : area + "_Charisma";
      return page(q, q.rec() ? byDesc(rows, charisma) : rows);
    });

    String pub = "Public/PublicAjax.ashx";
    route(pub, "pushlike", q -> toggle(q, LIKE, LIKED, true, "已赞过", "未点赞"));
    route(pub, "deletelike", q -> toggle(q, LIKE, LIKED, false, "已赞过", "未点赞"));
    route(pub, "getpageBrowseLog",
        q -> page(q, users(Store.users(BROWSE, q.p("AreaType"), q.p("AboutID")), q)));
    route(pub, "getprovince", q -> Store.REGION_CHILDREN.get(""));
    Action children = q -> Store.REGION_CHILDREN.getOrDefault(q.p("ID"), new ArrayList<>());
    route(pub, "getCity", children);
    route(pub, "getschool", children);
    route(pub, "getspecialty", children);
    route(pub, "pushinappropriate", q -> {
      q.me();
      JsonObject report = q.json("Inappropriate");
      for (String k : new String[] {"realName", "Mobile", "Email", "Ina_Area", "Ina_Content",
          "ina_Model", "AboutID", "UserID", "About_AdsID"}) {
        if (!report.has(k)) {
          report.addProperty(k, q.p(k));
        }
      }
      report.addProperty("ReporterId", q.uid());
      Store.insert("Report", "ReportID", report);
      return OK;
    });
    route(pub, "getfilekey", q -> uploadToken());
  }

  /** Follow/unfollow or like/unlike the target AboutID of AreaType, by the caller. */
  private static Object toggle(Req q, String kind, Map<String, String> tables, boolean push,
      String already, String missing) {
    q.me();
    String area = q.p("AreaType");
    String id = q.p("AboutID");
    if (Store.get(tables.getOrDefault(area, ""), id) == null) {
      throw new Fail(1004, "对象不存在");
    }
    List<JsonObject> mine = Store.rels(kind, area, id, q.uid());
    if (push) {
      if (kind.equals(FOLLOW) && area.equals("Person") && id.equals(q.uid())) {
        throw new Fail(1001, "不能关注自己");
      }
      if (!mine.isEmpty()) {
        throw new Fail(1001, already);
      }
      Store.addRel(kind, area, id, q.uid());
    } else {
      if (mine.isEmpty()) {
        throw new Fail(1001, missing);
      }
      Store.rel(kind).removeAll(mine);
    }
    return OK;
  }

  /** status=1: approved League/Dormitory, Activity_Status 1, users with an Alias. */
  private static boolean normal(String area, JsonObject rec) {
    switch (area) {
      case "Person":
        return !s(rec, "Alias").isEmpty();
      case "Activity":
        return num(rec, "Activity_Status") == 1;
      default:
        return rec.get("Approved").getAsBoolean();
    }
  }

  private Public() {
  }
}
