/*
 * Holds one review record, without Serializable and without any logic. It carries the review text,
 * the review and ad IDs, the author's ID and alias, int counters and status values, and string
 * audit fields. It also holds Logo and the FileType, FileID and FilePath of an attachment. Each
 * setter stores its argument unchanged, and each getter returns the stored value.
 */
package com.jallaza.moonship.model;

public class ReviewSystem {
    private String System_ReviewID;
    private String System_AdsID;
    private String UserID;
    private String Alias;
    private String System_ReviewContent;
    /**
     * These counters are ints, unlike the string counters in MassSpeak, so they read 0 when never
     * set.
     */
    private int Views;
    private int FollowNum;
    private int ShareNum;
    private int LikeNum;
    /**
     * Status, Enabled and DeleteMark are ints, while SortCode below stays a String, so the two
     * kinds cannot be compared directly.
     */
    private int Status;
    private int Enabled;
    private String SortCode;
    private int DeleteMark;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;
    private String Logo;//用户图像
    /**
     * The attachment fields are independent strings, so a review without a file leaves all three
     * null, and nothing here checks that they are set together.
     */
    private String FileType;
    private String FileID;
    private String FilePath;

    public void setSystem_ReviewID(String System_ReviewID) {
        this.System_ReviewID = System_ReviewID;
    }

    public void setSystem_AdsID(String System_AdsID) {
        this.System_AdsID = System_AdsID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }

    public void setSystem_ReviewContent(String System_ReviewContent) {
        this.System_ReviewContent = System_ReviewContent;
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

    public String getSystem_ReviewID() {
        return System_ReviewID;
    }

    public String getSystem_AdsID() {
        return System_AdsID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getAlias() {
        return Alias;
    }

    public String getSystem_ReviewContent() {
        return System_ReviewContent;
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
     * The lowercase parameter lets the bare assignment reach the capitalised Logo field without
     * this, and the same holds for the file setters below.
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

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
