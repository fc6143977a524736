/*
 * Holds one topic post as a mutable bean. Each private field has a getter and setter that store or
 * return the value unchanged, with no checks or derived values. Unlike the event record, its view,
 * follow, share, like and review counters are ints, so they start at 0 and need no parsing. Dates,
 * ids and the attached file's type, id and path stay strings. Implementing Serializable makes
 * every field part of the object-stream form.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

/**
 * 运动赛 话题
 */

public class TalkMain implements Serializable{

    /**
     * The poster's id, nickname and avatar are held on each topic instance, so changing them here
     * updates no other object and they can drift from any separate user data.
     */
    private String UserID;                    //用户ID
    private String Alias;                    //用户昵称
    private String Logo;                    //用户头像
    /**
     * Bean introspection lowers only the first letter, so this key is exposed as property talk_ID.
     */
    private String Talk_ID;                   //主键
    private String Talk_LinkURL;               //话题吸头图链接
    private String Talk_ImgURL;               //话题吸头图
    private String Talk_Content;              //话题内容
    /**
     * Each Is_ flag is an int that the setters accept unchecked; the 0 and 1 pair in the comments
     * is a convention, and a new instance reads 0 for all of them.
     */
    private int Is_Top;                      //是否置顶 0 否 1 是'
    private int Is_Rec;                     //是否推荐 0 否 1 是'
    private int Is_Hot;                    //是否热门 0 否 1 是'
    private int Is_Play;                  //是否直播 0 否 1 是'
    private int Is_Official;             //是否官方 0 否 1 是'
    /**
     * Counters are plain ints that are replaced wholesale. The class offers no increment, so a
     * change is a get, an add and a set, all done by the caller.
     */
    private int Views;                    //浏览量'
    private int FollowNum;               //关注量'
    private int ShareNum;               //分享量'
    private int LikeNum;               //点赞量'
    /**
     * The status code is not checked against the three listed values, and a fresh instance starts
     * at 0.
     */
    private int Status;               //审核状态（0未审核，1通过，2未通过）'
    private int Enabled;               //是否启用
    private String SortCode;               //排序码
    private int DeleteMark;               //是否删除'
    private String CreateDate;               //创建日期'
    private String CreateUserId;               //创建用户ID'
    private String CreateUserName;               //创建用户昵称'
    private String ModifyDate;               //修改时间'
    private String ModifyUserId;               //修改用户ID'
    private String ModifyUserName;               //修改用户昵称'
    /**
     * Reached through getIsLike, so introspection reports it as isLike, while the underscored
     * flags map to names such as is_Top.
     */
    private int IsLike;                    //是否点赞'
    private int ReviewNum;               //评论量'
    /**
     * Type, id and path describe a single attachment as three independent strings. Nothing ties
     * them together, so setting one leaves the other two as they were.
     */
    private String FileType;               //文件类型'
    private String FileID;               //文件ID'
    private String FilePath;               //文件路径'

    public String getTalk_ID() {
        return Talk_ID;
    }

    public void setTalk_ID(String talk_ID) {
        Talk_ID = talk_ID;
    }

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

    public String getTalk_LinkURL() {
        return Talk_LinkURL;
    }

    public void setTalk_LinkURL(String talk_LinkURL) {
        Talk_LinkURL = talk_LinkURL;
    }

    public String getTalk_ImgURL() {
        return Talk_ImgURL;
    }

    public void setTalk_ImgURL(String talk_ImgURL) {
        Talk_ImgURL = talk_ImgURL;
    }

    public String getTalk_Content() {
        return Talk_Content;
    }

    public void setTalk_Content(String talk_Content) {
        Talk_Content = talk_Content;
    }

    public int getIs_Top() {
        return Is_Top;
    }

    public void setIs_Top(int is_Top) {
        Is_Top = is_Top;
    }

    public int getIs_Rec() {
        return Is_Rec;
    }

    public void setIs_Rec(int is_Rec) {
        Is_Rec = is_Rec;
    }

    public int getIs_Hot() {
        return Is_Hot;
    }

    public void setIs_Hot(int is_Hot) {
        Is_Hot = is_Hot;
    }

    public int getIs_Play() {
        return Is_Play;
    }

    public void setIs_Play(int is_Play) {
        Is_Play = is_Play;
    }

    public int getIs_Official() {
        return Is_Official;
    }

    public void setIs_Official(int is_Official) {
        Is_Official = is_Official;
    }

    public int getViews() {
        return Views;
    }

    public void setViews(int views) {
        Views = views;
    }

    public int getFollowNum() {
        return FollowNum;
    }

    public void setFollowNum(int followNum) {
        FollowNum = followNum;
    }

    public int getShareNum() {
        return ShareNum;
    }

    public void setShareNum(int shareNum) {
        ShareNum = shareNum;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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


    /**
     * Each file accessor simply returns or replaces its string, with null allowed.
     */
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

    public int getReviewNum() {
        return ReviewNum;
    }

    public void setReviewNum(int reviewNum) {
        ReviewNum = reviewNum;
    }

    public int getIsLike() {
        return IsLike;
    }

    public void setIsLike(int isLike) {
        IsLike = isLike;
    }

    public String getLogo() {
        return Logo;
    }

    /**
     * Setting the avatar changes only this topic instance.
     */
    public void setLogo(String logo) {
        Logo = logo;
    }
}
