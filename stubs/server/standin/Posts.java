// Stand-in backend handlers: Activity/Activity.ashx,
// Announcement/Announcement.ashx, Review/Review.ashx and Sports/Sports.ashx of the app's backend.
package standin;

import static standin.StandInServer.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Posts {

  /** AreaType → {table, id key, model} of announcements (System ones are seeded). */
  private static final Map<String, String[]> ADS = Map.of(
      "System", new String[] {"System", "System_AdsID", "Advertisement"},
      "League", new String[] {"LeagueAds", "League_AdsID", "MassSpeak"},
      "Dormitory", new String[] {"DormitoryAds", "Dormitory_AdsID", "BedroomSpeak"});
  /** AreaType → {model, key prefix} of reviews. */
  private static final Map<String, String[]> REVIEWS = Map.of(
      "System", new String[] {"ReviewSystem", "System"},
      "League", new String[] {"MassReview", "League"},
      "Dormitory", new String[] {"BedroomReview", "Dormitory"},
      "Activity", new String[] {"ActivityReview", "Activity"},
      "Person", new String[] {"TalkReview", "Talk"});

  public static void register() {
    String act = "Activity/Activity.ashx";
    route(act, "gettoplist", Posts::activities);
    route(act, "getpagelist", Posts::activities);
    route(act, "getactivityinfo", q -> {
      JsonObject a = found(Store.get("Activity", q.p("ID")), "活动");
      a.addProperty("Activity_Views", (int) num(a, "Activity_Views") + 1);
      return activity(a, q);
    });
    Action signUsers = q -> page(q, users(Store.users(SIGN, "Activity", q.p("ID")), q));
    route(act, "gettopsignuser", signUsers);
    route(act, "getpagesignuser", signUsers);
    route(act, "sign", q -> {
      q.me();
      JsonObject a = found(Store.get("Activity", q.p("ID")), "活动");
      String now = now();
      String start = s(a, "Activity_SignStart");
      String finish = s(a, "Activity_SignFinish");
      if (!start.isEmpty() && now.compareTo(start) < 0
          || !finish.isEmpty() && now.compareTo(finish) > 0) {
        throw new Fail(1001, "不在报名时间内");
      }
      Store.rel(SIGN).removeAll(Store.rels(SIGN, "Activity", q.p("ID"), q.uid()));
      Store.addRel(SIGN, "Activity", q.p("ID"), q.uid()).add("User", q.json("User"));
      systemMessage(q.uid(), "报名成功", "您已成功报名活动“" + s(a, "Activity_Name") + "”");
      return OK;
    });

    String ann = "Announcement/Announcement.ashx";
    route(ann, "gettoplist", Posts::announcements);
    route(ann, "getpagelist", Posts::announcements);
    route(ann, "getAnnouncementInfo", q -> {
      String[] t = kind(ADS, q);
      JsonObject rec = found(Store.get(t[0], q.p("AboutID")), "公告");
      rec.addProperty("Views", (int) num(rec, "Views") + 1);
      return announcement(q, rec);
    });
    route(ann, "pushannouncement", q -> {
      q.me();
      String area = q.p("AreaType");
      if (area.equals("System")) {
        throw new Fail(1003, "没有发布权限");
      }
      String[] t = kind(ADS, q);
      JsonObject posted = q.json("Announcement");
      String group = s(posted, area + "_ID");
      found(Store.get(area, group), area.equals("League") ? "社团" : "宿舍");
      if (!Store.members(area, group).contains(q.uid())) {
        throw new Fail(1003, "只有成员可以发布");
      }
      if (s(posted, area + "_AdsTitle").isEmpty() && s(posted, area + "_AdsContent").isEmpty()) {
        throw new Fail(1001, "标题或内容不能为空");
      }
      JsonObject rec = new JsonObject();
      for (String k : new String[] {"_ID", "_AdsTitle", "_AdsContent", "_AdsSummary", "_AdsImgURL",
          "_AdsLinkURL"}) {
        rec.addProperty(area + k, s(posted, area + k));
      }
      rec.addProperty("UserID", q.uid());
      rec.addProperty("CreateUserId", q.uid());
      Store.insert(t[0], t[1], rec);
      return OK;
    });

    String rev = "Review/Review.ashx";
    route(rev, "getpagelist", q -> {
      String area = q.p("AreaType");
      String[] t = kind(REVIEWS, q);
      // System and Person reviews are always on a notice or talk; the others by IsNews
      String news = area.equals("System") || area.equals("Person") ? null
          : q.p("IsNews").equals("1") ? "1" : "0";
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject r : newest(Store.all("Review"), "CreateDate")) {
        if (s(r, "AreaType").equals(area) && s(r, "AboutID").equals(q.p("AboutID"))
            && (news == null || s(r, "IsNews").equals(news))) {
          JsonObject c = r.deepCopy();
          c.addProperty(t[1] + "_ReviewID", s(r, "ReviewID"));
          rows.add(author(emit(t[0], c), s(r, "UserID")));
        }
      }
      return page(q, rows);
    });
    route(rev, "pushreview", Posts::pushReview);

    String sports = "Sports/Sports.ashx";
    Action sportList = q -> {
      List<JsonObject> rows = new ArrayList<>();
      String about = q.p("AboutID");
      for (JsonObject sp : newest(Store.all("Sport"), "CreateDate")) {
        // AboutID: one club's matches, as organizer, challenger or opponent
        if (s(sp, "Sports_Type").equals(q.p("Sports_Type", "Type")) && (about.isEmpty()
            || List.of(s(sp, "Sports_OrganizerID"), s(sp, "Sports_InviteID"), s(sp, "Sports_InviteID2")).contains(about))) {
          JsonObject c = sp.deepCopy();
          for (String k : new String[] {"SignNum", "JoinNum", "Views", "FollowNum", "ShareNum",
              "Charisma", "LikeNum"}) {
            c.addProperty("Sports_" + k, String.valueOf((int) num(sp, "Sports_" + k)));
          }
          rows.add(emit("Sport", c));
        }
      }
      return page(q, rows);
    };
    route(sports, "gettoplist", sportList);
    route(sports, "getpagelist", sportList);
  }

  private static JsonObject found(JsonObject rec, String what) {
    if (rec == null) {
      throw new Fail(1004, what + "不存在");
    }
    return rec;
  }

  private static String[] kind(Map<String, String[]> kinds, Req q) {
    String[] t = kinds.get(q.p("AreaType"));
    if (t == null) {
      throw new Fail(1001, "未知的AreaType");
    }
    return t;
  }

  /** gettoplist / getpagelist: by type and organizer (AboutID), or the caller's sign-ups. */
  private static Object activities(Req q) {
    List<JsonObject> rows = new ArrayList<>();
    if (q.mine()) {
      q.me();
      List<JsonObject> signs = Store.rel(SIGN);
      for (int i = signs.size() - 1; i >= 0; i--) {
        if (s(signs.get(i), "UserId").equals(q.uid())) {
          rows.add(activity(Store.get("Activity", s(signs.get(i), "AboutID")), q));
        }
      }
      return page(q, rows);
    }
    String type = q.p("Activity_Type", "Type");
    String about = q.p("AboutID");
    for (JsonObject a : newest(Store.all("Activity"), "CreateDate")) {
      if ((type.isEmpty() || s(a, "Activity_Type").equals(type))
          && (about.isEmpty() || about.equals("0")
              || String.valueOf((long) num(a, "Activity_OrganizerID")).equals(about))
          && (!q.normalOnly() || num(a, "Activity_Status") == 1)) {
        rows.add(activity(a, q));
      }
    }
    return page(q, rows);
  }

  /** gettoplist / getpagelist: System ones by tab Type (Is_Top first), others by AboutID. */
  private static Object announcements(Req q) {
    String area = q.p("AreaType");
    String[] t = kind(ADS, q);
    String about = q.p("AboutID");
    List<JsonObject> rows = new ArrayList<>();
    List<JsonObject> top = new ArrayList<>();
    for (JsonObject rec : newest(Store.all(t[0]), "CreateDate")) {
      if (area.equals("System") ? s(rec, "Type").equals(q.p("Type"))
          : about.isEmpty() || about.equals("0") || s(rec, area + "_ID").equals(about)) {
        (s(rec, "Is_Top").equals("1") ? top : rows).add(announcement(q, rec));
      }
    }
    top.addAll(rows);
    return page(q, top);
  }

  /** An announcement with its derived counts, the group's name and the author's profile. */
  private static JsonObject announcement(Req q, JsonObject rec) {
    String area = q.p("AreaType");
    String[] t = ADS.get(area);
    String id = s(rec, t[1]);
    JsonObject c = rec.deepCopy();
    c.addProperty("Views", (int) num(rec, "Views"));
    c.addProperty("LikeNum", Store.count(LIKE, area, id));
    c.addProperty("ReviewNum", Store.reviewNum(area, id, "1"));
    c.addProperty("IsLike", Store.has(LIKE, area, id, q.uid()) ? 1 : 0);
    if (area.equals("System")) {
      return emit(t[2], c);
    }
    c.addProperty(area + "_Name", s(Store.get(area, s(rec, area + "_ID")), area + "_Name"));
    return author(emit(t[2], c), s(rec, "UserID"));
  }

  /** pushreview: the target is a notice, talk, announcement (*_AdsID) or the entity itself. */
  private static Object pushReview(Req q) {
    q.me();
    String area = q.p("AreaType");
    String p = kind(REVIEWS, q)[1];
    JsonObject posted = q.json("Review");
    JsonObject r = new JsonObject();
    String ads = s(posted, p + "_AdsID");
    boolean news = area.equals("System") || area.equals("Person") || !ads.isEmpty();
    String about;
    if (area.equals("System") || area.equals("Person")) {
      about = s(posted, area.equals("System") ? "System_AdsID" : "Talk_ID");
      found(Store.get(area.equals("System") ? "System" : "Talk", about), "评论对象");
    } else if (news) {
      about = ads;
      r.addProperty(p + "_ID", s(found(Store.get(ADS.get(area)[0], ads), "公告"), p + "_ID"));
    } else {
      about = s(posted, p + "_ID");
      found(Store.get(area, about), "评论对象");
    }
    if (s(posted, p + "_ReviewContent").trim().isEmpty()) {
      throw new Fail(1001, "评论内容不能为空");
    }
    r.addProperty(area.equals("Person") ? "Talk_ID" : news ? p + "_AdsID" : p + "_ID", about);
    r.addProperty(p + "_ReviewContent", s(posted, p + "_ReviewContent"));
    r.addProperty("FilePath", s(posted, "FilePath"));
    r.addProperty("FileType", s(posted, "FileType"));
    r.addProperty("AreaType", area);
    r.addProperty("AboutID", about);
    r.addProperty("IsNews", news ? "1" : "0");
    r.addProperty("UserID", q.uid());
    r.addProperty("CreateUserId", q.uid());
    Store.insert("Review", "ReviewID", r);
    return OK;
  }

  private Posts() {
  }
}
