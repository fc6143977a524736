/*
 * Holds the server endpoints as constant strings, each built once when the class loads by joining
 * a scheme, a host and a path, sometimes with a query. Most API endpoints start from URL_API_HOST,
 * which is HTTPS joined with HOST. The sport pages use plain HTTP with HOST_WEB, and the picture
 * address stands alone, so changing HOST moves only the first group. Constants that already carry
 * a query end right after a parameter, so callers adding more must start with '&'; those without a
 * query need '?'. Several share one path with no query, such as the three UserInfo.ashx constants
 * and the pairs on BaseDormitory.ashx and BaseLeague.ashx, so the constant alone does not tell
 * them apart.
 */
package com.jallaza.moonship.network;

/**
 * 网络请求接口
 */
public class URLs {

  // HTTPS
  public static final String HTTPS = "https://";
  // HTTP
  public static final String HTTP = "http://";
  // 接口服务器
  public static final String HOST = "api.campus-app.example";

  /**
   * Shared prefix for every endpoint below that starts from it. For example, LOGIN is this prefix
   * followed by "/User/Login.ashx?action=Login&DeviceType=android".
   */
  private static final String URL_API_HOST = HTTPS + HOST + "";

  // 图片服务器
  public static final String HOST_PIC = "";
  // 赛事服务器
  public static final String HOST_WEB = "web.campus-app.example";

  //// register startpage
  // 登录
  public final static String LOGIN = URL_API_HOST + "/User/Login.ashx?action=Login&DeviceType=android";
  // 注册
  public final static String REGISTER = URL_API_HOST + "/User/Login.ashx?action=regist&DeviceType=android";
  // 修改密码
  public final static String PASSWORD = URL_API_HOST + "/User/Login.ashx?action=UpDatePassWord";
  // 发送验证码
  public final static String GET_CODE = URL_API_HOST + "/User/Login.ashx?action=SendCode";
  // 推送用户id
  public final static String PUSH = URL_API_HOST + "/Public/PublicAjax.ashx?action=pushtel&DeviceType=ANROID";

  //// /main homepage
  // 上传七牛 图片域名
  public final static String HOST_QINIU_PIC = "http://pic.campus-app.example/@";

  // 获取自己的用户信息
  public final static String GET_USERDETAIL = URL_API_HOST + "/User/UserInfo.ashx?action" +
    "=getloginuserinfo";

  // 获取公告信息
  public final static String HOME_AD_LIST = URL_API_HOST + "/Announcement/Announcement.ashx?action" +
    "=gettoplist&TopNum=3&Type=4&AreaType=System&ShowArea=0&AboutID=0";

  // 获取市内主题台帖子
  public final static String HOME_SPEAK = URL_API_HOST + "/User/UserInfo.ashx?action=gettoptalk" +
    "&TopNum=10&st" + "=1&orderBy=new";

  // 获取 街坊 信息
  public final static String HOME_PERSON_LIST = URL_API_HOST + "/User/UserInfo.ashx?action" +
    "=gettopList&TopNum=10&status=1&orderBy=rec";

  // 获取街坊信息(分页)
  public static final String HOME_PERSON_LIST_PAGE = URL_API_HOST + "/User/UserInfo.ashx?action" +
    "=getpagelist&orderBy=rec&status=1";

  // 获取宿舍 信息
  public final static String HOME_BEDROOM_LIST = URL_API_HOST + "/Dormitory/Dormitory.ashx?action" +
    "=gettopList&TopNum=10&status=1&orderBy=rec";
  /**
   * Paged dormitory list with status=-1, where HOME_BEDROOM_LIST uses status=1 and a fixed TopNum
   * of 10. No page number or size is included, so the caller appends them with '&'.
   */
  public static final String HOME_BEDROOM_LIST_PAGE = URL_API_HOST + "/Dormitory/Dormitory.ashx" +
    "?action=getpageList&status=-1&orderBy=rec";

  // 获取社团 信息
  public final static String HOME_MASS_LIST = URL_API_HOST + "/League/League.ashx?action" +
    "=gettopList&TopNum=4&status=1&orderBy=rec";
  // 获取社团活动 信息
  public final static String HOME_MASS_ACTIVITY_LIST = URL_API_HOST +
    "/Activity/Activity.ashx?action" + "=gettoplist&TopNum=4&status=1";

  // 获取赛事列表 信息
  public final static String HOME_SOPRT = URL_API_HOST + "/Sports/Sports.ashx?action" +
    "=gettoplist&TopNum=3";


  //// 发现--显示信息
  // 获取公告信息
  public final static String NOTICE_LIST = URL_API_HOST + "/Announcement/Announcement" +
    ".ashx?action=gettoplist&TopNum=3&AreaType=System&ShowArea=0&AboutID=0";
  // 获取公告详情信息
  public final static String NOTICE_DETAIL = URL_API_HOST + "/Announcement/Announcement" +
    ".ashx?action=getAnnouncementInfo";
  // 获取活动信息
  public final static String EXERCISE_LIST = URL_API_HOST + "/Activity/Activity.ashx?action" +
    "=getpagelist&orderBy=new";
  // 获取活动详情信息
  public final static String EXERCISE_DETAIL = URL_API_HOST + "/Activity/Activity.ashx?action" +
    "=getactivityinfo";
  // 获取关注的赛事
  public final static String SPORT = HTTP + HOST_WEB + "/default.aspx";
  // 获取官方的赛事
  public final static String SPORT_LIST = HTTP + HOST_WEB + "/Official.aspx";
  // 获取社团的赛事
  public final static String SPORT_MASS_LIST = HTTP + HOST_WEB + "/SeTuan.aspx";
  // 获取赛事详情
  public final static String SPORT_DETAIL = HTTP + HOST_WEB + "/RaceInfo.aspx";

  // 宿舍
  public final static String BEDROOM_SETUP = URL_API_HOST + "/Dormitory/BaseDormitory.ashx";
  // 获取宿舍公告
  public final static String BEDROOM_AD_LIST = URL_API_HOST + "/Announcement/Announcement" +
    ".ashx?action=gettoplist&TopNum=3&Type=6&AreaType=System";
  /**
   * Dormitory announcements with Type=0, limited to five. BEDROOM_DETAIL_SPEAK uses the same
   * action with ten items and an added ShowArea=0.
   */
  public final static String BEDROOM_SPEAK = URL_API_HOST + "/Announcement/Announcement" +
    ".ashx?action=gettoplist&TopNum=5&Type=0&AreaType=Dormitory";
  // 获取宿舍活动
  public final static String BEDROOM_EXERCISE = URL_API_HOST + "/Activity/Activity.ashx?action" +
    "=gettoplist&TopNum=3&status=1&Activity_Type=Dormitory&orderBy=new";
  // 获取宿舍
  public final static String BEDROOM_BEDROOM = URL_API_HOST + "/Dormitory/Dormitory.ashx?action" +
    "=gettopList&TopNum=4&status=1&orderBy=rec";


  /**
   * Paged dormitory list with no status or orderBy at all, unlike HOME_BEDROOM_LIST_PAGE. The
   * string ends right after the action value.
   */
  public final static String BEDROOM_BEDROOM_LIST = URL_API_HOST + "/Dormitory/Dormitory.ashx?action" +
    "=getpageList";

  // 获取宿舍详情信息
  public final static String BEDROOM_DETAIL = URL_API_HOST + "/Dormitory/Dormitory.ashx?action" +
    "=getDormitoryInfo";
  // 获取宿舍详情公告
  public final static String BEDROOM_DETAIL_SPEAK = URL_API_HOST + "/Announcement/Announcement" +
    ".ashx?action=gettoplist&TopNum=10&Type=0&AreaType=Dormitory&ShowArea=0";
  // 获取宿舍详情的活动
  public final static String BEDROOM_DETAIL_EXERCISE = URL_API_HOST + "/Activity/Activity.ashx?action" +
    "=gettoplist&TopNum=3&status=1&Activity_Type=Dormitory&orderBy=new";
  // 获取宿舍详情的最新浏览
  public final static String BEDROOM_DETAIL_LIULAN = URL_API_HOST +
    "/Dormitory/Dormitory.ashx?action=getTopBrowseLog&TopNum=5";
  // 获取宿舍详情的人气宿舍成员列表
  public final static String BEDROOM_DETAIL_RENQI = URL_API_HOST + "/Dormitory/Dormitory.ashx?action" +
    "=gettopDormitoryuser&TopNum=5&orderBy=rec";
  // 加入宿舍
  public final static String ADD_BEDROOM_PERSON = URL_API_HOST + "/Dormitory/BaseDormitory.ashx";

  //// 回复列表
  // 获取回复列表
  public final static String SPEAKLIST_PAGE = URL_API_HOST + "/Activity/Activity.ashx?action" +
    "=getpagelist";
  // 上传回复列表
  public final static String EXERCISE_SIGNUP = URL_API_HOST + "/Activity/Activity.ashx";
  // 获取报名用户列表
  public final static String EXERCISE_SIGNUP_USER = URL_API_HOST +
    "/Activity/Activity.ashx?action" + "=gettopsignuser&TopNum=5";

  /**
   * Same string as EXERCISE_SIGNUP_USER, top five signed-up users. The two are separate constants,
   * so editing one leaves the other unchanged.
   */
  public final static String EXERCISE_DETAIL_USER = URL_API_HOST + "/Activity/Activity.ashx?action" +
    "=gettopsignuser&TopNum=5";


  /**
   * Paged form of the signed-up user list; the two constants above it return at most five users.
   */
  public final static String EXERCISE_DETAIL_USER_LIST = URL_API_HOST + "/Activity/Activity.ashx?action" +
    "=getpagesignuser";
  // 上传文件获取key
  public final static String GET_FILEKEY = URL_API_HOST + "/Public/PublicAjax.ashx?action" +
    "=getfilekey";
  //// city 选择
  public final static String GET_PROVINCE = URL_API_HOST + "/Public/PublicAjax.ashx?action" +
    "=getprovince";
  /**
   * The action value keeps its mixed case exactly as written, unlike the lowercase actions of the
   * neighbouring lookup constants.
   */
  public final static String GET_CITY = URL_API_HOST + "/Public/PublicAjax.ashx?action=getCity";
  /**
   * Like the other lookup constants here, it ends right after the action value, so any filter is
   * appended with '&'.
   */
  public final static String GET_SCHOOL = URL_API_HOST + "/Public/PublicAjax.ashx?action" +
    "=getschool";
  /**
   * Last of the four lookup endpoints on PublicAjax.ashx, alongside province, city and school.
   */
  public final static String GET_ZHUANYE = URL_API_HOST + "/Public/PublicAjax.ashx?action" +
    "=getspecialty";


  // 关注信息
  public static final String ATTENTION_LIST = URL_API_HOST + "/Attention/Attention.ashx?action" +
    "=getpagelist";
  // 删除关注
  public static final String ATTEN_CANCEL = URL_API_HOST + "/Attention/Attention.ashx?action" +
    "=deleteattention";
  // 添加关注
  public static final String ATTEN_ADD = URL_API_HOST + "/Attention/Attention.ashx?action" +
    "=pushattention";

  // 赞
  public static final String ZAN_ADD = URL_API_HOST + "/Public/PublicAjax.ashx?action=pushlike";
  /**
   * Same endpoint as ZAN_ADD; only the action value differs, one adding and one removing a like.
   */
  public static final String ZAN_DELETE = URL_API_HOST + "/Public/PublicAjax.ashx?action" +
    "=deletelike";



  //个人页面
  // 获取 个人浏览信息
  public final static String PERSON_LIULAN = URL_API_HOST + "/User/UserInfo.ashx?action" +
    "=getTopBrowseLog&TopNum=5";
  /**
   * Same final string as MASS_LIULAN_MORE_LIST, built from one piece here and two pieces there;
   * both are the paged browse log on PublicAjax.ashx.
   */
  public static final String PERSON_LIULAN_LIST = URL_API_HOST + "/Public/PublicAjax.ashx?action" +
    "=getpageBrowseLog";
  /**
   * Announcement top list with Type=7. The home, league and dormitory lists use Type 4, 5 and 6;
   * the dormitory one omits ShowArea and AboutID.
   */
  public static final String PERSON_AD_LIST = URL_API_HOST + "/Announcement/Announcement.ashx?action" +
    "=gettoplist&TopNum=3&Type=7&AreaType=System&ShowArea=0&AboutID=0";
  /**
   * Top five followed items, restricted by AreaType=Person and Type=0.
   */
  public static final String PERSON_ATTEN = URL_API_HOST + "/Attention/Attention.ashx?action" +
    "=gettoplist&TopNum=5&AreaType=Person&Type=0";
  /**
   * Same action as PERSON_ATTEN, but without TopNum, AreaType or Type, so whatever limits the
   * caller needs must be appended.
   */
  public static final String PERSON_ATTEN_LIST = URL_API_HOST + "/Attention/Attention.ashx?action" +
    "=gettoplist";
  /**
   * Differs from GET_USERDETAIL only in its action, getuserinfo rather than getloginuserinfo, on
   * the same UserInfo.ashx path.
   */
  public static final String PERSON_DETAIL = URL_API_HOST + "/User/UserInfo.ashx?action" +
    "=getuserinfo";
  // 获取用户发言列表
  public static final String USER_SPEAK = URL_API_HOST + "/User/UserInfo.ashx?action" +
    "=getpagetalk";
  /**
   * Single-item counterpart to USER_SPEAK's paged list on the same path.
   */
  public static final String USER_SPEAK_DETAIL = URL_API_HOST + "/User/UserInfo.ashx?action" +
    "=gettalkinfo";
  // 用户发表和修改
  public static final String USER_SPEAK_FA = URL_API_HOST + "/User/UserInfo.ashx";
  // 用户相关的删除
  public static final String USER_SPEAK_DELETE = URL_API_HOST + "/User/UserInfo.ashx";
  // 修改用户信息
  public static final String UPDATE_USER = URL_API_HOST + "/User/UserInfo.ashx";
  // 获取用户消息列表
  public static final String USER_MESSAGE = URL_API_HOST + "/User/MessageInfo.ashx?action=getpagelist";

  /**
   * Shares the MessageInfo.ashx path with USER_MESSAGE and USER_MESSAGE_DETAIL; only the action
   * value separates listing, deleting and reading messages.
   */
  public static final String USER_MESSAGE_DETELE = URL_API_HOST + "/User/MessageInfo.ashx?action" +
    "=deletemessage";

  // 获取用户消息信息
  public static final String USER_MESSAGE_DETAIL = URL_API_HOST + "/User/MessageInfo.ashx?action" +
    "=getmessageinfo";


  //// 社团信息
  public static final String MASS_LIST = URL_API_HOST + "/League/League.ashx?action=getpageList&orderBy=rec";
  // 获取社团公告
  public static final String MASS_AD_LIST = URL_API_HOST + "/Announcement/Announcement.ashx?action" +
    "=gettoplist&TopNum=3&Type=5&AreaType=System&ShowArea=0&AboutID=0";
  // 获取社团
  public static final String MASS_MASS_LIST = URL_API_HOST + "/League/League.ashx?action" +
    "=gettopList&TopNum=4&status=1&orderBy=rec";
  /**
   * Paged version of HOME_SOPRT, which returns a fixed top three.
   */
  public static final String SPORTLIST_PAGE = URL_API_HOST + "/Sports/Sports.ashx?action" +
    "=getpagelist";

  //创建社团
  public static final String ADD_MASS = URL_API_HOST + "/League/BaseLeague.ashx";

  //获取社团人员信息
  public static final String  MASS_PEOPLE_LIST = URL_API_HOST + "/League/League.ashx?action" +
    "=getleagueroles";


  /**
   * Fetches one league's details; the league to fetch is not in the string, so the caller supplies
   * it.
   */
  public static final String  MASS_DETAIL_MESSAGE = URL_API_HOST + "/League/League.ashx?action" +
      "=getLeagueInfo";

  //获取更多人员信息
  public static final String MASS_USER_MORE_LIST = URL_API_HOST + "/USer/UserInfo.ashx?action" +
    "=getpagelist&orderby=rec";

  //获取更多浏览
  public static final String MASS_LIULAN_MORE_LIST = URL_API_HOST + "/Public/PublicAjax.ashx" +
    "?action=getpageBrowseLog";

  //加入社团
  public static final String ADD_MASS_PERSON = URL_API_HOST + "/League/BaseLeague.ashx";

  //获取社团活动
  public static final String MASS_NEWS_LIST = URL_API_HOST + "/Activity/Activity.ashx?action" +
    "=gettoplist&TopNum=3&status=1&Activity_Type=League&orderBy=new";

  //获取社团活动列表
  public static final String MASS_DETAIL_NEWSLIST = URL_API_HOST + "/Activity/Activity.ashx?action" +
    "=gettoplist&TopNum=3&status=1&Activity_Type=League&orderBy=new";


  //获取用户浏览最新的
  public static final String MASS_DETAIL_LIULAN = URL_API_HOST + "/League/League.ashx?action" +
    "=getTopBrowseLog&TopNum=5";

  //获取人气社团成员列表
  public static final String MASS_DETAIL_RENQILIST = URL_API_HOST + "/League/League.ashx?action" +
    "=gettopleagueuser&TopNum=5&orderBy=rec";


  //获取社团广播列表
  public static final String MASS_MASS_SPEAK_LIST = URL_API_HOST + "/Announcement/Announcement" +
    ".ashx?action=gettoplist&TopNum=10&Type=0&AreaType=League";

  //发广播
  public static final String MASS_DETAIL_FA_SPEAK = URL_API_HOST + "/Announcement/Announcement" +
      ".ashx";
  //获取广播列表
  public static final String MASS_DETAIL_SPEAK = URL_API_HOST + "/Announcement/Announcement" +
      ".ashx?action=gettoplist&TopNum=10&Type=0&AreaType=League&ShowArea=0";

  //获取广播详情列表
  public static final String MASS_DETAIL_SPEAKLIST = URL_API_HOST + "/Announcement/Announcement" +
    ".ashx?action=getpagelist";
  //获取广播详情信息
  public static final String MASS_DETAIL_SPEAK_DETAIL = URL_API_HOST + "/Announcement/Announcement" +
      ".ashx?action=getAnnouncementInfo";
  //广播详情评论
  public static final String MASS_DETAIL_SPEAK_COMMENT = URL_API_HOST + "/Review/Review.ashx";

  //获取广播的评论列表
  public static final String MASS_MASS_SPEAK_COMMENT_LIST = URL_API_HOST + "/Review/Review.ashx" +
    "?action=getpagelist&orderBy=new";

  //获取社团资金列表
  public static final String MASS_MONEY_LIST = URL_API_HOST + "/League/League.ashx?action" +
    "=getmoneylist";

  //验证社团是不是自己加入的
  public static final String YANZHENG_MASS_PERSON = URL_API_HOST + "/League/League.ashx?action" +
      "=isleagueuser";

  //人员职位调整
  public static final String MASS_PEOPLE_CHANGE = URL_API_HOST + "/League/League.ashx?action" +
      "=setleagueuserrole";

  //发布社团公告
  public static final String FA_MASS_SPEAK = URL_API_HOST + "/Announcement/Announcement.ashx?action" +
      "=pushannouncement&AreaType=League";

  //发私信
  public static final String FA_SI_MESSAGE = URL_API_HOST + "/User/MessageInfo.ashx";

  //举报
  public static final String REPORT = URL_API_HOST + "/Public/PublicAjax.ashx?action" +
      "=pushinappropriate";
}
