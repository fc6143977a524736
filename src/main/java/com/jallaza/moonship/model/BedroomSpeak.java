/*
 * Holds one dormitory-linked entry as a serializable bean. It has an ID, title, link, image URL,
 * summary and content text, display and flag fields, user and audit fields, and counts. All
 * setters come first and the getters follow. Each accessor touches only its own field, so there is
 * no shared state or call order. Most counts and flags are Strings here, while ReviewNum and
 * IsLike are ints.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, adding, removing or retyping any field changes the derived
 * value and breaks deserializing earlier instances.
 */
public class BedroomSpeak  implements Serializable{

    private String Dormitory_Name;
    private String Dormitory_ID;
    private String Dormitory_AdsID;
    private String Dormitory_AdsTitle;
    /**
     * The link and image URLs are stored as raw text. No parsing or encoding happens, so relative
     * or malformed values pass through unchanged.
     */
    private String Dormitory_AdsLinkURL;
    private String Dormitory_AdsImgURL;
    private String Dormitory_AdsSummary;
    private String Dormitory_AdsContent;
    private String ShowArea;
    /**
     * Is_Top, Is_Rec, Is_Hot, Is_Play and Is_Official are Strings, not booleans. The class treats
     * no value as true or false, and any text or null is stored and returned as given.
     */
    private String Is_Top;
    private String Is_Rec;
    private String Is_Hot;
    private String Is_Play;
    private String Is_Official;
    private String UserID;
    private String Alias;
    /**
     * Views, FollowNum, ShareNum and LikeNum are Strings here but ints in BedroomReview. Copying a
     * count from here into BedroomReview with Integer.parseInt throws NumberFormatException on
     * null, empty or non-numeric text, for example "12a".
     */
    private String Views;
    private String FollowNum;
    private String ShareNum;
    private String LikeNum;
    /**
     * Status, Enabled and DeleteMark are Strings, so when unset they read null, unlike the int
     * fields of the same names in Bedroom, which read 0.
     */
    private String Status;
    private String Enabled;
    /**
     * SortCode is compared as text if compared at all, so "10" sorts before "9".
     */
    private String SortCode;
    private String DeleteMark;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;

    /**
     * ReviewNum and IsLike are the only int fields. They read 0 when never set, while every other
     * getter here returns null.
     */
    private int ReviewNum;

    private int IsLike;

    /**
     * Each setter stores its argument without checks, so null or empty strings are kept as given.
     */
    public void setDormitory_Name(String Dormitory_Name) {
        this.Dormitory_Name = Dormitory_Name;
    }

    public void setDormitory_ID(String Dormitory_ID) {
        this.Dormitory_ID = Dormitory_ID;
    }

    public void setDormitory_AdsID(String Dormitory_AdsID) {
        this.Dormitory_AdsID = Dormitory_AdsID;
    }

    public void setDormitory_AdsTitle(String Dormitory_AdsTitle) {
        this.Dormitory_AdsTitle = Dormitory_AdsTitle;
    }

    public void setDormitory_AdsLinkURL(String Dormitory_AdsLinkURL) {
        this.Dormitory_AdsLinkURL = Dormitory_AdsLinkURL;
    }

    public void setDormitory_AdsImgURL(String Dormitory_AdsImgURL) {
        this.Dormitory_AdsImgURL = Dormitory_AdsImgURL;
    }

    public void setDormitory_AdsSummary(String Dormitory_AdsSummary) {
        this.Dormitory_AdsSummary = Dormitory_AdsSummary;
    }

    public void setDormitory_AdsContent(String Dormitory_AdsContent) {
        this.Dormitory_AdsContent = Dormitory_AdsContent;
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

    public void setLikeNum(String LikeNum) {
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

    /**
     * ReviewNum is stored exactly as passed. Nothing here counts reviews or keeps it in step with
     * any review list.
     */
    public void setReviewNum(int ReviewNum) {
        this.ReviewNum = ReviewNum;
    }

    public String getDormitory_Name() {
        return Dormitory_Name;
    }

    public String getDormitory_ID() {
        return Dormitory_ID;
    }

    public String getDormitory_AdsID() {
        return Dormitory_AdsID;
    }

    public String getDormitory_AdsTitle() {
        return Dormitory_AdsTitle;
    }

    public String getDormitory_AdsLinkURL() {
        return Dormitory_AdsLinkURL;
    }

    public String getDormitory_AdsImgURL() {
        return Dormitory_AdsImgURL;
    }

    public String getDormitory_AdsSummary() {
        return Dormitory_AdsSummary;
    }

    public String getDormitory_AdsContent() {
        return Dormitory_AdsContent;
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

    public String getLikeNum() {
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

    /**
     * Returns 0 when setReviewNum has never been called, because ReviewNum is an int.
     */
    public int getReviewNum() {
        return ReviewNum;
    }

    public int getIsLike() {
        return IsLike;
    }

    /**
     * The lower-case parameter isLike lets the bare IsLike resolve to the field without needing
     * this.
     */
    public void setIsLike(int isLike) {
        IsLike = isLike;
    }
}
