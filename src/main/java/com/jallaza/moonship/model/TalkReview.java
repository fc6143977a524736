/*
 * Review record for a post with the same shape as ActivityReview but keyed by Talk_ID; Gson fills
 * it through field names that must equal the JSON keys.
 */
package com.jallaza.moonship.model;

/**
 * 说说评论
 */
public class TalkReview {

    private String Talk_ReviewID;
    private String Talk_ID;
    private String Talk_ReviewContent;
    private String UserID;
    private String Alias;
    private String Logo;
    private String CreateDate;
    /**
     * CreateUserId and FileType are never read back by this class; they can only be set, here or
     * by Gson.
     */
    private String CreateUserId;
    private String CreateUserName;
    private String FileType;
    private String FileID;
    private String FilePath;

    public String getTalk_ID() {
        return Talk_ID;
    }

    public String getTalk_ReviewContent() {
        return Talk_ReviewContent;
    }

    public String getUserID() {
        return UserID;
    }

    public String getAlias() {
        return Alias;
    }

    public String getLogo() {
        return Logo;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public String getFilePath() {
        return FilePath;
    }

    /**
     * Talk_ID, the content, the creator, the file path and the file type are the only fields with
     * setters.
     */
    public void setTalk_ID(String Talk_ID) {
        this.Talk_ID = Talk_ID;
    }

    public void setTalk_ReviewContent(String Talk_ReviewContent) {
        this.Talk_ReviewContent = Talk_ReviewContent;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public void setFileType(String FileType) {
        this.FileType = FileType;
    }
}
