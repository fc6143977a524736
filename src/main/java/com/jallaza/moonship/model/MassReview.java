/*
 * Holds one league review with its author, counters, audit fields and a single attached file, as
 * serializable mutable state whose accessors store and return values unchanged. The file is kept
 * as three flat fields rather than as a FileInfo, so a review instance carries at most one file's
 * type, identifier and path.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

public class MassReview implements Serializable {

    private String League_ReviewID;
    /**
     * League_ID and League_AdsID are stored independently; nothing requires either to be set or
     * relates one to the other.
     */
    private String League_ID;
    private String League_AdsID;
    private String UserID;
    /**
     * Alias is held beside UserID, and changing one does not update the other.
     */
    private String Alias;
    private String League_ReviewContent;
    /**
     * Views, FollowNum, ShareNum and LikeNum are unchecked ints that start at 0 and accept any
     * value, including negatives.
     */
    private int Views;
    private int FollowNum;
    private int ShareNum;
    private int LikeNum;
    private int Status;
    private int Enabled;
    /**
     * SortCode is a String, as in Mass, but not in FileInfo, which uses an int, or in Exercise,
     * which uses an Object.
     */
    private String SortCode;
    private int DeleteMark;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;

    private String Logo;// 用户头像
    /**
     * FileType, FileID and FilePath are set one by one, so a review can hold a path with no type
     * or identifier. Readers should check each field for null.
     */
    private String FileType;
    private String FileID;
    private String FilePath;

    public void setLeague_ReviewID(String League_ReviewID) {
        this.League_ReviewID = League_ReviewID;
    }

    public void setLeague_ID(String League_ID) {
        this.League_ID = League_ID;
    }

    public void setLeague_AdsID(String League_AdsID) {
        this.League_AdsID = League_AdsID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }

    public void setLeague_ReviewContent(String League_ReviewContent) {
        this.League_ReviewContent = League_ReviewContent;
    }

    public void setViews(int Views) {
        this.Views = Views;
    }

    public void setFollowNum(int FollowNum) {
        this.FollowNum = FollowNum;
    }

    public void setShareNum(int ShareNum) {
        this.ShareNum = ShareNum;
    }

    public void setLikeNum(int LikeNum) {
        this.LikeNum = LikeNum;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setEnabled(int Enabled) {
        this.Enabled = Enabled;
    }

    public void setSortCode(String SortCode) {
        this.SortCode = SortCode;
    }

    public void setDeleteMark(int DeleteMark) {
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

    public String getLeague_ReviewID() {
        return League_ReviewID;
    }

    public String getLeague_ID() {
        return League_ID;
    }

    public String getLeague_AdsID() {
        return League_AdsID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getAlias() {
        return Alias;
    }

    public String getLeague_ReviewContent() {
        return League_ReviewContent;
    }

    public int getViews() {
        return Views;
    }

    public int getFollowNum() {
        return FollowNum;
    }

    public int getShareNum() {
        return ShareNum;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public int getStatus() {
        return Status;
    }

    public int getEnabled() {
        return Enabled;
    }

    public String getSortCode() {
        return SortCode;
    }

    public int getDeleteMark() {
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

    public String getLogo() {
        return Logo;
    }

    /**
     * The accessors declared after the audit fields use a lowercase parameter and assign without
     * this. Keeping the parameter's case different from the field's is what makes the assignment
     * reach the field.
     */
    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public String getFileID() {
        return FileID;
    }

    public void setFileID(String fileID) {
        FileID = fileID;
    }

    public String getFilePath() {
        return FilePath;
    }

    /**
     * Stores the path text only; nothing here checks that it matches FileID.
     */
    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
