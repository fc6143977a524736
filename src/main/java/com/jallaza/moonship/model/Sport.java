/*
 * Holds one event record as plain mutable state. Every field is private and is reached only
 * through a matching getter and setter that store or return the value unchanged, with no
 * validation, copying or derived values. Most fields are strings, including the times and most of
 * the counters. The flags, the review status, the enable and delete markers and the review count
 * are ints. Because the class implements Serializable, every field belongs to the form written to
 * and read back from Java object streams.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

/**
 * 运动赛
 */

public class Sport implements Serializable{

    /**
     * Accessors follow bean naming off capitalised field names, so introspection lowers only the
     * first letter and reports this as property sports_ID rather than Sports_ID; every other field
     * maps the same way.
     */
    private String Sports_ID;                  //主键赛事ID
    private String Sports_Type;                //比赛类型
    private String Sports_Organizer;            //赛事发起方
    private String Sports_OrganizerID;          //赛事发起方ID
    private String Sports_Invite;                //邀约单位
    private String Sports_InviteID;              //邀约单位代码
    private String Sports_InviteClick;           //邀约单位点击链接
    private String Sports_Invite2;               //联系人
    private String Sports_InviteID2;              //联系人电话
    private String Sports_Invite2Click;          //联系人点击链接
    private String Sports_Name;                  //赛事名称
    private String Sports_PosterURL;             //赛事海报URL
    private String Sports_About;                 //赛事简介
    /**
     * Start, finish and sign-up window times are raw strings that nothing here parses or compares,
     * so orderings such as start before finish or sign-up closing before the event are not
     * enforced by this class.
     */
    private String Sports_Start;                 //赛事开始时间
    private String Sports_Finish;                //赛事结束时间
    private String Sports_SignStart;             //赛事报名开始时间
    private String Sports_SignFinish;            //赛事报名结束时间
    private String Sports_Address;               //赛事城市
    private String Sports_Tag;               //赛事地址Tag
    private String Sports_TagID;             //赛事地址TagID
    /**
     * From here through the like count, limits and counters are strings, not numbers. Callers must
     * parse them before any arithmetic, and an unset one reads as null, not 0.
     */
    private String Sports_MaxSign;               //赛事最大邀约数
    private String Sports_SignNum;               //赛事报名数
    private String Sports_JoinNum;               //赛事参与数
    private String Sports_Views;                 //点击量
    private String Sports_FollowNum;             //赛事关注人数
    private String Sports_ShareNum;              //赛事分享数量
    private String Sports_Charisma;               //赛事魅力值
    private String Sports_LikeNum;               //赞同量
    /**
     * Int flags default to 0 on construction, so an instance built without calling these setters
     * reads the 0 value of each flag.
     */
    private int Is_Vote;                         //是否投票赛事
    private int Is_Live;                         //是否直播
    private String UserID;                       //用户ID
    private String  Alias;                       //用户昵称
    /**
     * The setter accepts any int; the three listed codes are a convention this class never checks.
     * A new instance starts at 0.
     */
    private int Sports_Status;                   //赛事审核状态（0未审核，1通过，2未通过）
    private int Enabled;                         //是否启用
    private String SortCode;                     //排序码
    /**
     * Deletion is only a stored marker and leaves the object in place; nothing in this class
     * filters on it, so code that reads lists of events must test it itself.
     */
    private int DeleteMark;                    //是否删除
    /**
     * Audit dates are strings like the event times, so their format is whatever the caller stores.
     */
    private String CreateDate;                 //创建日期
    private String CreateUserId;              //创建用户ID
    private String CreateUserName;             //创建用户昵称
    private String ModifyDate;               //修改时间
    private String ModifyUserId;             //修改用户ID
    private String ModifyUserName;              //修改用户昵称
    /**
     * Unlike the string counters above, the review count is an int, so it defaults to 0 and needs
     * no parsing.
     */
    private int ReviewNum;              //评论量

    /**
     * Getters hand back the stored reference directly. For String fields no caller can alter the
     * value through it, because String is immutable.
     */
    public String getSports_ID() {
        return Sports_ID;
    }

    /**
     * Setters assign without null or format checks, so passing null clears the field and an empty
     * string is stored as given.
     */
    public void setSports_ID(String sports_ID) {
        Sports_ID = sports_ID;
    }

    public String getSports_Type() {
        return Sports_Type;
    }

    public void setSports_Type(String sports_Type) {
        Sports_Type = sports_Type;
    }

    public String getSports_Organizer() {
        return Sports_Organizer;
    }

    public void setSports_Organizer(String sports_Organizer) {
        Sports_Organizer = sports_Organizer;
    }

    public String getSports_OrganizerID() {
        return Sports_OrganizerID;
    }

    public void setSports_OrganizerID(String sports_OrganizerID) {
        Sports_OrganizerID = sports_OrganizerID;
    }

    public String getSports_Invite() {
        return Sports_Invite;
    }

    public void setSports_Invite(String sports_Invite) {
        Sports_Invite = sports_Invite;
    }

    public String getSports_InviteID() {
        return Sports_InviteID;
    }

    public void setSports_InviteID(String sports_InviteID) {
        Sports_InviteID = sports_InviteID;
    }

    public String getSports_InviteClick() {
        return Sports_InviteClick;
    }

    public void setSports_InviteClick(String sports_InviteClick) {
        Sports_InviteClick = sports_InviteClick;
    }

    public String getSports_Invite2() {
        return Sports_Invite2;
    }

    public void setSports_Invite2(String sports_Invite2) {
        Sports_Invite2 = sports_Invite2;
    }

    public String getSports_InviteID2() {
        return Sports_InviteID2;
    }

    public void setSports_InviteID2(String sports_InviteID2) {
        Sports_InviteID2 = sports_InviteID2;
    }

    public String getSports_Invite2Click() {
        return Sports_Invite2Click;
    }

    public void setSports_Invite2Click(String sports_Invite2Click) {
        Sports_Invite2Click = sports_Invite2Click;
    }

    public String getSports_Name() {
        return Sports_Name;
    }

    public void setSports_Name(String sports_Name) {
        Sports_Name = sports_Name;
    }

    public String getSports_PosterURL() {
        return Sports_PosterURL;
    }

    public void setSports_PosterURL(String sports_PosterURL) {
        Sports_PosterURL = sports_PosterURL;
    }

    public String getSports_About() {
        return Sports_About;
    }

    public void setSports_About(String sports_About) {
        Sports_About = sports_About;
    }

    public String getSports_Start() {
        return Sports_Start;
    }

    public void setSports_Start(String sports_Start) {
        Sports_Start = sports_Start;
    }

    public String getSports_Finish() {
        return Sports_Finish;
    }

    public void setSports_Finish(String sports_Finish) {
        Sports_Finish = sports_Finish;
    }

    public String getSports_SignStart() {
        return Sports_SignStart;
    }

    public void setSports_SignStart(String sports_SignStart) {
        Sports_SignStart = sports_SignStart;
    }

    public String getSports_SignFinish() {
        return Sports_SignFinish;
    }

    public void setSports_SignFinish(String sports_SignFinish) {
        Sports_SignFinish = sports_SignFinish;
    }

    public String getSports_Address() {
        return Sports_Address;
    }

    public void setSports_Address(String sports_Address) {
        Sports_Address = sports_Address;
    }

    public String getSports_Tag() {
        return Sports_Tag;
    }

    public void setSports_Tag(String sports_Tag) {
        Sports_Tag = sports_Tag;
    }

    public String getSports_TagID() {
        return Sports_TagID;
    }

    public void setSports_TagID(String sports_TagID) {
        Sports_TagID = sports_TagID;
    }

    public String getSports_MaxSign() {
        return Sports_MaxSign;
    }

    public void setSports_MaxSign(String sports_MaxSign) {
        Sports_MaxSign = sports_MaxSign;
    }

    public String getSports_SignNum() {
        return Sports_SignNum;
    }

    public void setSports_SignNum(String sports_SignNum) {
        Sports_SignNum = sports_SignNum;
    }

    public String getSports_JoinNum() {
        return Sports_JoinNum;
    }

    public void setSports_JoinNum(String sports_JoinNum) {
        Sports_JoinNum = sports_JoinNum;
    }

    public String getSports_Views() {
        return Sports_Views;
    }

    public void setSports_Views(String sports_Views) {
        Sports_Views = sports_Views;
    }

    public String getSports_FollowNum() {
        return Sports_FollowNum;
    }

    public void setSports_FollowNum(String sports_FollowNum) {
        Sports_FollowNum = sports_FollowNum;
    }

    public String getSports_ShareNum() {
        return Sports_ShareNum;
    }

    public void setSports_ShareNum(String sports_ShareNum) {
        Sports_ShareNum = sports_ShareNum;
    }

    public String getSports_Charisma() {
        return Sports_Charisma;
    }

    public void setSports_Charisma(String sports_Charisma) {
        Sports_Charisma = sports_Charisma;
    }

    public String getSports_LikeNum() {
        return Sports_LikeNum;
    }

    public void setSports_LikeNum(String sports_LikeNum) {
        Sports_LikeNum = sports_LikeNum;
    }

    public int getIs_Vote() {
        return Is_Vote;
    }

    /**
     * Stores whatever int is given. Only the 0 default is fixed by the class, and any on or off
     * meaning of other values is up to callers.
     */
    public void setIs_Vote(int is_Vote) {
        Is_Vote = is_Vote;
    }

    public int getIs_Live() {
        return Is_Live;
    }

    public void setIs_Live(int is_Live) {
        Is_Live = is_Live;
    }

    /**
     * UserID and Alias are kept apart from the CreateUserId and CreateUserName audit pair; the
     * class never copies one into the other, so each must be set on its own.
     */
    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public int getSports_Status() {
        return Sports_Status;
    }

    public void setSports_Status(int sports_Status) {
        Sports_Status = sports_Status;
    }

    public int getEnabled() {
        return Enabled;
    }

    public void setEnabled(int enabled) {
        Enabled = enabled;
    }

    public String getSortCode() {
        return SortCode;
    }

    public void setSortCode(String sortCode) {
        SortCode = sortCode;
    }

    public int getDeleteMark() {
        return DeleteMark;
    }

    /**
     * Changing the delete marker leaves Enabled and the status untouched; each of these ints
     * changes independently of the others.
     */
    public void setDeleteMark(int deleteMark) {
        DeleteMark = deleteMark;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getModifyUserId() {
        return ModifyUserId;
    }

    public void setModifyUserId(String modifyUserId) {
        ModifyUserId = modifyUserId;
    }

    public String getModifyUserName() {
        return ModifyUserName;
    }

    public void setModifyUserName(String modifyUserName) {
        ModifyUserName = modifyUserName;
    }

    public int getReviewNum() {
        return ReviewNum;
    }

    /**
     * Takes a plain int with no lower bound, so a negative count is stored as given.
     */
    public void setReviewNum(int reviewNum) {
        ReviewNum = reviewNum;
    }
}
