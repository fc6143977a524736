/*
 * Holds one review entry as a serializable bean. It carries Dormitory_ID and Dormitory_AdsID as
 * String references, plus review text, user fields, int counts, status and audit fields, and
 * attached-file fields. Each getter and setter touches only its own field, so there is no shared
 * state and no required call order.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, any change to the field set alters the JVM-derived value and
 * breaks reading instances that were serialized earlier.
 */
public class BedroomReview  implements Serializable{

    private String Dormitory_ReviewID;
    private String Dormitory_ID;
    private String Dormitory_ReviewContent;
    /**
     * Dormitory_AdsID is a plain String. Nothing here checks that it names an existing record, and
     * null is accepted.
     */
    private String Dormitory_AdsID;
    private int Status;
    private int Enabled;
    private String SortCode;
    private String CreateDate;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;
    /**
     * DeleteMark is a String here but an int in Bedroom. Moving the value between the two classes
     * needs conversion, and an unset value here reads as null rather than 0.
     */
    private String DeleteMark;
    private String UserID;
    private String Alias;
    private String Logo;
    /**
     * Views, FollowNum, ShareNum and LikeNum are ints that read 0 until set. The class never
     * increments them itself.
     */
    private int Views;
    private int FollowNum;
    private int ShareNum;
    private int LikeNum;
    /**
     * Is_Fraternal is typed Object, so its setter accepts any value and callers must check the
     * runtime type before casting. A wrong cast fails at the caller with ClassCastException. The
     * stored value must also be Serializable, or serializing the review throws
     * NotSerializableException.
     */
    private Object Is_Fraternal;
    /**
     * FileType, FileID and FilePath are independent Strings. Setting one neither fills nor clears
     * the others.
     */
    private String FileType;
    private String FileID;

    public String getDormitory_AdsID() {
        return Dormitory_AdsID;
    }

    /**
     * The lower-case parameter lets the bare Dormitory_AdsID refer to the field. The same pattern
     * is used by the other setters whose parameter names start lower-case.
     */
    public void setDormitory_AdsID(String dormitory_AdsID) {
        Dormitory_AdsID = dormitory_AdsID;
    }

    public String getDormitory_ReviewContent() {
        return Dormitory_ReviewContent;
    }

    public void setDormitory_ReviewContent(String dormitory_ReviewContent) {
        Dormitory_ReviewContent = dormitory_ReviewContent;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    /**
     * CreateUserId and FilePath at the end are declared after their accessors. Their position in
     * the class does not change how those accessors behave.
     */
    private String CreateUserId;

    public String getDormitory_ReviewID() {
        return Dormitory_ReviewID;
    }

    public void setDormitory_ReviewID(String Dormitory_ReviewID) {
        this.Dormitory_ReviewID = Dormitory_ReviewID;
    }

    public String getDormitory_ID() {
        return Dormitory_ID;
    }

    public void setDormitory_ID(String Dormitory_ID) {
        this.Dormitory_ID = Dormitory_ID;
    }

    public Object getIs_Fraternal() {
        return Is_Fraternal;
    }

    public void setIs_Fraternal(Object Is_Fraternal) {
        this.Is_Fraternal = Is_Fraternal;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }


    public int getViews() {
        return Views;
    }

    public void setViews(int Views) {
        this.Views = Views;
    }

    public int getFollowNum() {
        return FollowNum;
    }

    public void setFollowNum(int FollowNum) {
        this.FollowNum = FollowNum;
    }

    public int getShareNum() {
        return ShareNum;
    }

    public void setShareNum(int ShareNum) {
        this.ShareNum = ShareNum;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int LikeNum) {
        this.LikeNum = LikeNum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getEnabled() {
        return Enabled;
    }

    public void setEnabled(int Enabled) {
        this.Enabled = Enabled;
    }

    public String getSortCode() {
        return SortCode;
    }

    public void setSortCode(String SortCode) {
        this.SortCode = SortCode;
    }

    public String getDeleteMark() {
        return DeleteMark;
    }

    public void setDeleteMark(String DeleteMark) {
        this.DeleteMark = DeleteMark;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getModifyUserId() {
        return ModifyUserId;
    }

    public void setModifyUserId(String ModifyUserId) {
        this.ModifyUserId = ModifyUserId;
    }

    public String getModifyUserName() {
        return ModifyUserName;
    }

    public void setModifyUserName(String ModifyUserName) {
        this.ModifyUserName = ModifyUserName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String FileType) {
        this.FileType = FileType;
    }

    public String getFileID() {
        return FileID;
    }

    public void setFileID(String FileID) {
        this.FileID = FileID;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    private String FilePath;
}
