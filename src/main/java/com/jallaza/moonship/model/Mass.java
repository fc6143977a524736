/*
 * Holds one league record, together with its follow, join and admin flags, as serializable mutable
 * state. Each field is reached only through its own getter and setter, none of which validates or
 * derives anything, so setters may run in any order and unset fields stay null or 0. No field is
 * transient, so default Java serialization writes all of them, the payment strings included.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

public class Mass implements Serializable {
    private String League_ID;
    private String League_Name;
    private String League_About;
    private String League_Logo;
    private String League_PIC;
    private String League_PICTel;
    /**
     * The member, fan, charisma, activity and race counts are plain ints with no bound checks, so
     * setters accept negatives. Nothing keeps League_Members in step with IsJoin.
     */
    private int League_Members;
    private int League_Fans;
    private int League_Charisma;
    private int League_Activity;
    private int League_Race;
    /**
     * League_TypeID and League_TypeName are set separately, and changing one does not update the
     * other, so callers must keep them matching.
     */
    private int League_TypeID;
    private String League_SchoolID;
    private String League_TypeName;
    private String League_SchoolArea;
    private String Teacher;
    private String League_Certify;
    /**
     * The payment fields from League_PayType to League_Money are all strings. League_Money is
     * never parsed, so arithmetic on it needs the caller to convert text such as "12.50" to a
     * number first, and nothing checks its format.
     */
    private String League_PayType;
    private String League_PayBind;
    private String League_PayAcount;
    private String League_PayCode;
    private String League_PaySign;
    private String League_Money;
    /**
     * League_Status, Enabled and DeleteMark are raw ints; the class never filters a record by
     * them.
     */
    private int League_Status;
    private int Enabled;
    /**
     * SortCode is a String here, so it reads as null when unset, unlike FileInfo, where the int
     * SortCode reads as 0.
     */
    private String SortCode;
    private int DeleteMark;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;
    /**
     * IsAttention, IsJoin and IsAdmin are ints with no range check. A caller testing for 1 treats
     * every other value, including the default 0, as not set.
     */
    private int IsAttention;//是否已关注
    private int IsJoin;//是否已加入
    /**
     * League_SchoolID is not resolved here: SchoolName, ProvinceName and CityName are independent
     * fields that only hold what a caller sets.
     */
    private String SchoolName;

    private String ProvinceName;
    private String CityName;
    private int ReviewNum;//评价数
    private int IsAdmin;//是否是管理员

    /**
     * SchoolArea is a separate field from League_SchoolArea. Setting either leaves the other
     * untouched, so code reading one will not see a value written to the other.
     */
    private String SchoolArea;

    public String getLeague_ID() {
        return League_ID;
    }

    /**
     * The setters in this class assign without this because each parameter, such as league_ID,
     * differs in case from its field. Giving a parameter the field's exact name would turn the
     * assignment into a self-assignment.
     */
    public void setLeague_ID(String league_ID) {
        League_ID = league_ID;
    }

    public String getLeague_Name() {
        return League_Name;
    }

    public void setLeague_Name(String league_Name) {
        League_Name = league_Name;
    }

    public String getLeague_About() {
        return League_About;
    }

    public void setLeague_About(String league_About) {
        League_About = league_About;
    }

    public String getLeague_Logo() {
        return League_Logo;
    }

    public void setLeague_Logo(String league_Logo) {
        League_Logo = league_Logo;
    }

    public String getLeague_PIC() {
        return League_PIC;
    }

    public void setLeague_PIC(String league_PIC) {
        League_PIC = league_PIC;
    }

    public String getLeague_PICTel() {
        return League_PICTel;
    }

    public void setLeague_PICTel(String league_PICTel) {
        League_PICTel = league_PICTel;
    }

    public int getLeague_Fans() {
        return League_Fans;
    }

    public void setLeague_Fans(int league_Fans) {
        League_Fans = league_Fans;
    }

    public int getLeague_Charisma() {
        return League_Charisma;
    }

    public void setLeague_Charisma(int league_Charisma) {
        League_Charisma = league_Charisma;
    }

    public int getLeague_Members() {
        return League_Members;
    }

    public void setLeague_Members(int league_Members) {
        League_Members = league_Members;
    }

    public int getLeague_Activity() {
        return League_Activity;
    }

    public void setLeague_Activity(int league_Activity) {
        League_Activity = league_Activity;
    }

    public int getLeague_Race() {
        return League_Race;
    }

    public void setLeague_Race(int league_Race) {
        League_Race = league_Race;
    }

    public int getLeague_TypeID() {
        return League_TypeID;
    }

    public void setLeague_TypeID(int league_TypeID) {
        League_TypeID = league_TypeID;
    }

    public String getLeague_SchoolArea() {
        return League_SchoolArea;
    }

    public void setLeague_SchoolArea(String league_SchoolArea) {
        League_SchoolArea = league_SchoolArea;
    }

    public String getLeague_TypeName() {
        return League_TypeName;
    }

    public void setLeague_TypeName(String league_TypeName) {
        League_TypeName = league_TypeName;
    }

    public String getLeague_SchoolID() {
        return League_SchoolID;
    }

    public void setLeague_SchoolID(String league_SchoolID) {
        League_SchoolID = league_SchoolID;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String teacher) {
        Teacher = teacher;
    }

    public String getLeague_Certify() {
        return League_Certify;
    }

    public void setLeague_Certify(String league_Certify) {
        League_Certify = league_Certify;
    }

    public String getLeague_PayType() {
        return League_PayType;
    }

    public void setLeague_PayType(String league_PayType) {
        League_PayType = league_PayType;
    }

    public String getLeague_PayBind() {
        return League_PayBind;
    }

    public void setLeague_PayBind(String league_PayBind) {
        League_PayBind = league_PayBind;
    }

    public String getLeague_PayAcount() {
        return League_PayAcount;
    }

    public void setLeague_PayAcount(String league_PayAcount) {
        League_PayAcount = league_PayAcount;
    }

    public String getLeague_PayCode() {
        return League_PayCode;
    }

    public void setLeague_PayCode(String league_PayCode) {
        League_PayCode = league_PayCode;
    }

    public String getLeague_PaySign() {
        return League_PaySign;
    }

    public void setLeague_PaySign(String league_PaySign) {
        League_PaySign = league_PaySign;
    }

    public String getLeague_Money() {
        return League_Money;
    }

    public void setLeague_Money(String league_Money) {
        League_Money = league_Money;
    }

    public int getLeague_Status() {
        return League_Status;
    }

    public void setLeague_Status(int league_Status) {
        League_Status = league_Status;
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

    public int getIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(int isAttention) {
        IsAttention = isAttention;
    }

    public int getIsJoin() {
        return IsJoin;
    }

    public void setIsJoin(int isJoin) {
        IsJoin = isJoin;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * Reads only SchoolArea, never League_SchoolArea.
     */
    public String getSchoolArea() {
        return SchoolArea;
    }

    public void setSchoolArea(String schoolArea) {
        SchoolArea = schoolArea;
    }

    public int getReviewNum() {
        return ReviewNum;
    }

    public void setReviewNum(int reviewNum) {
        ReviewNum = reviewNum;
    }

    public int getIsAdmin() {
        return IsAdmin;
    }

    /**
     * Stores any int. The class does not tie IsAdmin to IsJoin, so a record can hold IsAdmin 1
     * with IsJoin 0.
     */
    public void setIsAdmin(int isAdmin) {
        IsAdmin = isAdmin;
    }
}
