/*
 * Holds one record as a serializable bean, and nothing in it validates, parses or derives a value:
 * each setter stores its argument and each getter returns the stored value. Most values are text,
 * including the counters, flags and dates, while only LikeNum, ReviewNum and IsLike are int.
 * Because the class implements Serializable but declares no serialVersionUID, the JVM computes one
 * from the class's shape. Adding, removing, renaming or retyping any field therefore makes
 * instances serialized before the change fail to deserialize afterwards.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

public class MassSpeak implements Serializable {
    private String League_Name;
    private String League_ID;
    private String League_AdsID;
    private String League_AdsTitle;
    private String League_AdsLinkURL;
    private String League_AdsImgURL;
    private String League_AdsSummary;
    private String League_AdsContent;
    /**
     * ShowArea and the Is_ flags are kept as raw strings, and nothing here interprets them, so
     * comparing one to a yes or no value is left to each caller.
     */
    private String ShowArea;
    private String Is_Top;
    private String Is_Rec;
    private String Is_Hot;
    private String Is_Play;
    private String Is_Official;
    private String UserID;
    private String Alias;
    /**
     * Views, FollowNum and ShareNum are strings even though they look like counts, so a caller
     * needs Integer.parseInt or similar before doing arithmetic, and that parse throws on null or
     * non-numeric text.
     */
    private String Views;
    private String FollowNum;
    private String ShareNum;
    /**
     * This is an int, unlike the string counters above it, so it reads 0 when never set rather
     * than null.
     */
    private int LikeNum;
    private String Status;
    private String Enabled;
    private String SortCode;
    private String DeleteMark;
    /**
     * Dates are stored as unparsed strings, so their format is whatever the setter was given.
     */
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;
    private int ReviewNum;//评论数量
    /**
     * This is an int that defaults to 0 until setIsLike is called, and this class never checks
     * that it stays within any range.
     */
    private int IsLike;

    public void setLeague_Name(String League_Name) {
        this.League_Name = League_Name;
    }

    public void setLeague_ID(String League_ID) {
        this.League_ID = League_ID;
    }

    public void setLeague_AdsID(String League_AdsID) {
        this.League_AdsID = League_AdsID;
    }

    public void setLeague_AdsTitle(String League_AdsTitle) {
        this.League_AdsTitle = League_AdsTitle;
    }

    public void setLeague_AdsLinkURL(String League_AdsLinkURL) {
        this.League_AdsLinkURL = League_AdsLinkURL;
    }

    public void setLeague_AdsImgURL(String League_AdsImgURL) {
        this.League_AdsImgURL = League_AdsImgURL;
    }

    public void setLeague_AdsSummary(String League_AdsSummary) {
        this.League_AdsSummary = League_AdsSummary;
    }

    public void setLeague_AdsContent(String League_AdsContent) {
        this.League_AdsContent = League_AdsContent;
    }

    public void setShowArea(String ShowArea) {
        this.ShowArea = ShowArea;
    }

    public void setIs_Top(String Is_Top) {
        this.Is_Top = Is_Top;
    }

    public void setIs_Rec(String Is_Rec) {
        this.Is_Rec = Is_Rec;
    }

    public void setIs_Hot(String Is_Hot) {
        this.Is_Hot = Is_Hot;
    }

    public void setIs_Play(String Is_Play) {
        this.Is_Play = Is_Play;
    }

    public void setIs_Official(String Is_Official) {
        this.Is_Official = Is_Official;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }

    public void setViews(String Views) {
        this.Views = Views;
    }

    public void setFollowNum(String FollowNum) {
        this.FollowNum = FollowNum;
    }

    public void setShareNum(String ShareNum) {
        this.ShareNum = ShareNum;
    }

    /**
     * Takes an int, so a string count from the same source has to be converted before it is passed
     * in.
     */
    public void setLikeNum(int LikeNum) {
        this.LikeNum = LikeNum;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setEnabled(String Enabled) {
        this.Enabled = Enabled;
    }

    public void setSortCode(String SortCode) {
        this.SortCode = SortCode;
    }

    public void setDeleteMark(String DeleteMark) {
        this.DeleteMark = DeleteMark;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public void setModifyUserId(String ModifyUserId) {
        this.ModifyUserId = ModifyUserId;
    }

    public void setModifyUserName(String ModifyUserName) {
        this.ModifyUserName = ModifyUserName;
    }

    public String getLeague_Name() {
        return League_Name;
    }

    public String getLeague_ID() {
        return League_ID;
    }

    public String getLeague_AdsID() {
        return League_AdsID;
    }

    public String getLeague_AdsTitle() {
        return League_AdsTitle;
    }

    public String getLeague_AdsLinkURL() {
        return League_AdsLinkURL;
    }

    public String getLeague_AdsImgURL() {
        return League_AdsImgURL;
    }

    public String getLeague_AdsSummary() {
        return League_AdsSummary;
    }

    public String getLeague_AdsContent() {
        return League_AdsContent;
    }

    public String getShowArea() {
        return ShowArea;
    }

    public String getIs_Top() {
        return Is_Top;
    }

    public String getIs_Rec() {
        return Is_Rec;
    }

    public String getIs_Hot() {
        return Is_Hot;
    }

    public String getIs_Play() {
        return Is_Play;
    }

    public String getIs_Official() {
        return Is_Official;
    }

    public String getUserID() {
        return UserID;
    }

    public String getAlias() {
        return Alias;
    }

    public String getViews() {
        return Views;
    }

    public String getFollowNum() {
        return FollowNum;
    }

    public String getShareNum() {
        return ShareNum;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public String getStatus() {
        return Status;
    }

    public String getEnabled() {
        return Enabled;
    }

    public String getSortCode() {
        return SortCode;
    }

    public String getDeleteMark() {
        return DeleteMark;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getModifyUserId() {
        return ModifyUserId;
    }

    public String getModifyUserName() {
        return ModifyUserName;
    }

    public int getReviewNum() {
        return ReviewNum;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment still targets the
     * field without needing this.
     */
    public void setReviewNum(int reviewNum) {
        ReviewNum = reviewNum;
    }

    public int getIsLike() {
        return IsLike;
    }

    /**
     * Same as setReviewNum: the lowercase parameter lets the assignment reach the capitalised
     * field without this.
     */
    public void setIsLike(int isLike) {
        IsLike = isLike;
    }
}
