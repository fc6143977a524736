/*
 * Review record for an activity that Gson fills from JSON, as ActivityReviewListParser does for a
 * whole array. Getters expose the review text, its author, date and attached file path, and
 * setters fill the activity id, content, creator, file path and file type.
 */
package com.jallaza.moonship.model;

/**
 * 活动评论
 */
public class ActivityReview {

    /**
     * Field names keep the exact spelling and case of the JSON keys, which Gson's default naming
     * needs in order to match them.
     */
    private String Activity_ReviewID;
    private String Activity_ID;
    private String Activity_AdsID;
    private String Activity_ReviewContent;
    private String UserID;
    private String Alias;
    private String Logo;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String FileType;
    private String FileID;
    private String FilePath;

    public String getActivity_ID() {
        return Activity_ID;
    }

    public String getActivity_AdsID() {
        return Activity_AdsID;
    }

    public String getActivity_ReviewContent() {
        return Activity_ReviewContent;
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

    public void setActivity_ID(String Activity_ID) {
        this.Activity_ID = Activity_ID;
    }

    public void setActivity_ReviewContent(String Activity_ReviewContent) {
        this.Activity_ReviewContent = Activity_ReviewContent;
    }

    /**
     * CreateUserId and FileType are never read back by this class; they can only be set, here or
     * by Gson.
     */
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
