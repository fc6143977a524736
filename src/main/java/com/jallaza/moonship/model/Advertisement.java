/*
 * Holds one information entry as a plain record of fields with setters and getters that only
 * assign and return. Every field is a String except the two counts added at the end, ReviewNum and
 * IsLike, which are ints. Nothing here converts or checks a value: flags, counts and dates stay as
 * the text that was set, and an unset String reads back as null while an unset int reads back as
 * 0.
 */
package com.jallaza.moonship.model;

/**
 * @description: 摩图资讯
 */
public class Advertisement {
    /**
     * AboutName : string
     * System_AdsID : string
     * System_Area : string
     * System_AdsTitle : string
     * System_AdsLinkURL : string
     * System_AdsImgURL : string
     * System_AdsSummary : string
     * System_AdsContent : string
     * ShowArea : string
     * Is_Top : string
     * Is_Rec : string
     * Is_Hot : string
     * Is_Play : string
     * Is_Official : string
     * UserID : string
     * Alias : string
     * Views : string
     * FollowNum : string
     * ShareNum : string
     * LikeNum : string
     * Status : string
     * Enabled : string
     * SortCode : string
     * DeleteMark : string
     * CreateDate : string
     * CreateUserId : string
     * CreateUserName : string
     * ModifyDate : string
     * ModifyUserId : string
     * ModifyUserName : string
     */

    private String AboutName;
    /**
     * Identifier kept as text; nothing here checks that it is present or unique.
     */
    private String System_AdsID;
    private String System_Area;
    private String System_AdsTitle;
    /**
     * Link and image addresses are stored exactly as given, with no trimming or validation.
     */
    private String System_AdsLinkURL;
    private String System_AdsImgURL;
    private String System_AdsSummary;
    private String System_AdsContent;
    private String ShowArea;
    /**
     * The Is_* flags are Strings, not booleans, so any truth test has to compare text and also
     * allow for null.
     */
    private String Is_Top;
    private String Is_Rec;
    private String Is_Hot;
    private String Is_Play;
    private String Is_Official;
    private String UserID;
    private String Alias;
    /**
     * Views, FollowNum, ShareNum and LikeNum are text counts; they must be parsed before any
     * arithmetic, and parsing a null or non-numeric value fails.
     */
    private String Views;
    private String FollowNum;
    private String ShareNum;
    private String LikeNum;
    /**
     * Status, Enabled, SortCode and DeleteMark are also held as raw text with no allowed-value
     * check.
     */
    private String Status;
    private String Enabled;
    private String SortCode;
    private String DeleteMark;
    /**
     * Creation and modification dates stay unparsed strings; formatting happens elsewhere, as the
     * adapters do with StringUtils.changeTime.
     */
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;

    /**
     * Each setter stores its argument as is, including null, and overwrites any earlier value.
     */
    public void setAboutName(String AboutName) {
        this.AboutName = AboutName;
    }

    public void setSystem_AdsID(String System_AdsID) {
        this.System_AdsID = System_AdsID;
    }

    public void setSystem_Area(String System_Area) {
        this.System_Area = System_Area;
    }

    public void setSystem_AdsTitle(String System_AdsTitle) {
        this.System_AdsTitle = System_AdsTitle;
    }

    public void setSystem_AdsLinkURL(String System_AdsLinkURL) {
        this.System_AdsLinkURL = System_AdsLinkURL;
    }

    public void setSystem_AdsImgURL(String System_AdsImgURL) {
        this.System_AdsImgURL = System_AdsImgURL;
    }

    public void setSystem_AdsSummary(String System_AdsSummary) {
        this.System_AdsSummary = System_AdsSummary;
    }

    public void setSystem_AdsContent(String System_AdsContent) {
        this.System_AdsContent = System_AdsContent;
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
     * Each getter returns the stored reference, which is null until the matching setter has run.
     */
    public String getAboutName() {
        return AboutName;
    }

    public String getSystem_AdsID() {
        return System_AdsID;
    }

    public String getSystem_Area() {
        return System_Area;
    }

    public String getSystem_AdsTitle() {
        return System_AdsTitle;
    }

    public String getSystem_AdsLinkURL() {
        return System_AdsLinkURL;
    }

    public String getSystem_AdsImgURL() {
        return System_AdsImgURL;
    }

    public String getSystem_AdsSummary() {
        return System_AdsSummary;
    }

    public String getSystem_AdsContent() {
        return System_AdsContent;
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
     * Unlike the String fields, these two ints default to 0 when never set, so a missing value
     * cannot be told apart from a real zero.
     */
    private int ReviewNum;//评论数
    /**
     * Held as an int and not a boolean; the class gives no meaning to any value other than 0.
     */
    private int IsLike;//是否点赞
    public int getReviewNum() {
        return ReviewNum;
    }

    /**
     * The parameter name is lower-case, so the bare ReviewNum on the left resolves to the field.
     */
    public void setReviewNum(int reviewNum) {
        ReviewNum = reviewNum;
    }

    public int getIsLike() {
        return IsLike;
    }

    /**
     * Stores the given value without limiting it to any range.
     */
    public void setIsLike(int isLike) {
        IsLike = isLike;
    }

}
