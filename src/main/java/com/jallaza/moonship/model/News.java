/*
 * Serializable bean for one activity record, and it holds no logic beyond storing and returning
 * each field. The two IDs are doubles, the counters and status values are ints, SortCode is an
 * untyped Object and the times are unparsed strings. Because no serialVersionUID is declared, any
 * change to the fields makes earlier serialized copies unreadable.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

public class News implements Serializable {
    /**
     * A double holds whole-number IDs exactly only up to 2^53 (9007199254740992). Past that,
     * neighbouring IDs can round to the same value, so equality checks on this field stop telling
     * them apart.
     */
    private double Activity_ID;
    private String Activity_Type;
    private String Activity_Organizer;
    /**
     * Same double representation as Activity_ID, with the same 2^53 limit on exact whole numbers.
     */
    private double Activity_OrganizerID;
    private String Activity_Name;
    private String Activity_PosterURL;
    private String Activity_About;
    /**
     * The start, finish and sign-up times are kept as raw strings, so ordering or comparing them
     * needs parsing by the caller.
     */
    private String Activity_Start;
    private String Activity_Finish;
    private String Activity_SignStart;
    private String Activity_SignFinish;
    private String Activity_Address;
    private String Activity_Tag;
    private String Activity_TagID;
    /**
     * All these counters are ints that default to 0, and no setter here rejects negative values.
     */
    private int Activity_SignNum;
    private int Activity_JoinNum;
    private int Activity_Views;
    private int Activity_FollowNum;
    private int Activity_ShareNum;
    private int Activity_Charisma;
    private int Activity_LikeNum;
    /**
     * Is_Vote and Is_Live are ints here, whereas MassSpeak keeps its Is_ flags as strings.
     */
    private int Is_Vote;
    private int Is_Live;
    private String UserID;
    private String Alias;
    private int Activity_Status;
    private int Enabled;
    /**
     * Declared as Object, so it can hold a number, a string or null, and callers must check its
     * runtime type before casting it.
     */
    private Object SortCode;
    private int DeleteMark;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;

    public void setActivity_ID(double Activity_ID) {
        this.Activity_ID = Activity_ID;
    }

    public void setActivity_Type(String Activity_Type) {
        this.Activity_Type = Activity_Type;
    }

    public void setActivity_Organizer(String Activity_Organizer) {
        this.Activity_Organizer = Activity_Organizer;
    }

    public void setActivity_OrganizerID(double Activity_OrganizerID) {
        this.Activity_OrganizerID = Activity_OrganizerID;
    }

    public void setActivity_Name(String Activity_Name) {
        this.Activity_Name = Activity_Name;
    }

    public void setActivity_PosterURL(String Activity_PosterURL) {
        this.Activity_PosterURL = Activity_PosterURL;
    }

    public void setActivity_About(String Activity_About) {
        this.Activity_About = Activity_About;
    }

    public void setActivity_Start(String Activity_Start) {
        this.Activity_Start = Activity_Start;
    }

    public void setActivity_Finish(String Activity_Finish) {
        this.Activity_Finish = Activity_Finish;
    }

    public void setActivity_SignStart(String Activity_SignStart) {
        this.Activity_SignStart = Activity_SignStart;
    }

    public void setActivity_SignFinish(String Activity_SignFinish) {
        this.Activity_SignFinish = Activity_SignFinish;
    }

    public void setActivity_Address(String Activity_Address) {
        this.Activity_Address = Activity_Address;
    }

    public void setActivity_Tag(String Activity_Tag) {
        this.Activity_Tag = Activity_Tag;
    }

    public void setActivity_TagID(String Activity_TagID) {
        this.Activity_TagID = Activity_TagID;
    }

    public void setActivity_SignNum(int Activity_SignNum) {
        this.Activity_SignNum = Activity_SignNum;
    }

    public void setActivity_JoinNum(int Activity_JoinNum) {
        this.Activity_JoinNum = Activity_JoinNum;
    }

    public void setActivity_Views(int Activity_Views) {
        this.Activity_Views = Activity_Views;
    }

    public void setActivity_FollowNum(int Activity_FollowNum) {
        this.Activity_FollowNum = Activity_FollowNum;
    }

    public void setActivity_ShareNum(int Activity_ShareNum) {
        this.Activity_ShareNum = Activity_ShareNum;
    }

    public void setActivity_Charisma(int Activity_Charisma) {
        this.Activity_Charisma = Activity_Charisma;
    }

    public void setActivity_LikeNum(int Activity_LikeNum) {
        this.Activity_LikeNum = Activity_LikeNum;
    }

    public void setIs_Vote(int Is_Vote) {
        this.Is_Vote = Is_Vote;
    }

    public void setIs_Live(int Is_Live) {
        this.Is_Live = Is_Live;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }

    public void setActivity_Status(int Activity_Status) {
        this.Activity_Status = Activity_Status;
    }

    public void setEnabled(int Enabled) {
        this.Enabled = Enabled;
    }

    public void setSortCode(Object SortCode) {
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

    public double getActivity_ID() {
        return Activity_ID;
    }

    public String getActivity_Type() {
        return Activity_Type;
    }

    public String getActivity_Organizer() {
        return Activity_Organizer;
    }

    public double getActivity_OrganizerID() {
        return Activity_OrganizerID;
    }

    public String getActivity_Name() {
        return Activity_Name;
    }

    public String getActivity_PosterURL() {
        return Activity_PosterURL;
    }

    public String getActivity_About() {
        return Activity_About;
    }

    public String getActivity_Start() {
        return Activity_Start;
    }

    public String getActivity_Finish() {
        return Activity_Finish;
    }

    public String getActivity_SignStart() {
        return Activity_SignStart;
    }

    public String getActivity_SignFinish() {
        return Activity_SignFinish;
    }

    public String getActivity_Address() {
        return Activity_Address;
    }

    public String getActivity_Tag() {
        return Activity_Tag;
    }

    /**
     * The field is a String, but this getter's declared return type is Object, so callers must
     * cast the result to String to use it as text.
     */
    public Object getActivity_TagID() {
        return Activity_TagID;
    }

    public int getActivity_SignNum() {
        return Activity_SignNum;
    }

    public int getActivity_JoinNum() {
        return Activity_JoinNum;
    }

    public int getActivity_Views() {
        return Activity_Views;
    }

    public int getActivity_FollowNum() {
        return Activity_FollowNum;
    }

    public int getActivity_ShareNum() {
        return Activity_ShareNum;
    }

    public int getActivity_Charisma() {
        return Activity_Charisma;
    }

    public int getActivity_LikeNum() {
        return Activity_LikeNum;
    }

    public int getIs_Vote() {
        return Is_Vote;
    }

    public int getIs_Live() {
        return Is_Live;
    }

    public String getUserID() {
        return UserID;
    }

    public String getAlias() {
        return Alias;
    }

    public int getActivity_Status() {
        return Activity_Status;
    }

    public int getEnabled() {
        return Enabled;
    }

    /**
     * Returns whatever object was stored; it is null when setSortCode was never called.
     */
    public Object getSortCode() {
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
}
