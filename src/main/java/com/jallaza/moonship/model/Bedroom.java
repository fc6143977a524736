/*
 * Holds one dormitory record as a flat serializable bean made of String and int fields. Each field
 * has one getter and one setter, and those methods read or write only that field. No state is
 * shared between accessors and no call order is required. Every getter returns whatever its setter
 * last stored, or the Java default if that setter never ran. Because the class is Serializable,
 * all fields are written and read together by Java object serialization.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's structure. Adding,
 * removing or retyping a field changes that value, and earlier serialized instances then fail to
 * deserialize with InvalidClassException.
 */
public class Bedroom  implements Serializable{

    /**
     * Java serialization records fields by their exact names. Renaming any field here, including
     * the mixed-case and underscored ones, changes the serialized form even if the accessor names
     * stay the same.
     */
    private String Dormitory_ID;
    private String Dormitory_Name;
    private String Dormitory_About;
    private String Dormitory_Logo;
    private String Dormitory_PIC;
    private String Dormitory_PICTel;
    private String Dormitory_SchoolArea;
    /**
     * Dormitory_Memeber and Dormitory_Members below are two separate String fields with their own
     * accessors. Writing one leaves the other unchanged.
     */
    private String Dormitory_Memeber;
    private String Dormitory_BuldingNum;
    private String Dormitory_RoomNum;
    private String Dormitory_Type;
    /**
     * Int fields such as this one start at 0 when no setter has run, and String fields start at
     * null. A getter that returns 0 therefore cannot tell an unset value from a stored zero.
     */
    private int Dormitory_Fans;
    private int Dormitory_Charisma;
    private String Dormitory_Members;
    private int Dormitory_Activity;
    private int Dormitory_Race;
    private String Dormitory_TypeID;
    private String Dormitory_TypeName;
    private String Dormitory_SchoolID;
    private String Dormitory_PayType;
    private String Dormitory_PayBind;
    private String Dormitory_PayAcount;
    private String Dormitory_PayCode;
    private String Dormitory_PaySign;
    /**
     * Dormitory_Money is held as text, so no rounding or arithmetic happens here. Any conversion
     * to a number is up to the caller and fails on non-numeric text.
     */
    private String Dormitory_Money;
    /**
     * Dormitory_Status, Enabled and DeleteMark are raw ints. The class gives no meaning to
     * particular values and accepts any int, negatives included.
     */
    private int Dormitory_Status;
    private int Enabled;
    /**
     * SortCode is a String, so comparing it as text orders "10" before "9".
     */
    private String SortCode;
    private int IsAttention;
    private int IsJoin;
    private String CreateUserName;
    private String CreateUserId;
    /**
     * The date fields are plain Strings with no parsing or format check, so any text or null is
     * stored exactly as given.
     */
    private String CreateDate;
    private String ModifyUserId;
    private String ModifyUserName;
    private String ModifyDate;
    private int DeleteMark;
    private String SchoolName; // college
    private String ProvinceName;
    private String CityName;

    /**
     * Returns 0 until setIsAdmin runs, because IsAdmin is an int field declared a few lines below
     * its accessors.
     */
    public int getIsAdmin() {
        return IsAdmin;
    }

    /**
     * The parameter is the lower-case isAdmin, so the bare IsAdmin on the left resolves to the
     * field without needing this.
     */
    public void setIsAdmin(int isAdmin) {
        IsAdmin = isAdmin;
    }

    private int IsAdmin; // 是否是管理员
    /**
     * ReviewNum is only stored and returned. Nothing in this class derives it from review data, so
     * it holds whatever a caller last set.
     */
    private int ReviewNum;

    public String getDormitory_ID() {
        return Dormitory_ID;
    }

    /**
     * Like every setter in this class, this stores the given String without checking it, so null
     * and empty values are accepted.
     */
    public void setDormitory_ID(String Dormitory_ID) {
        this.Dormitory_ID = Dormitory_ID;
    }

    public String getDormitory_Name() {
        return Dormitory_Name;
    }

    public void setDormitory_Name(String Dormitory_Name) {
        this.Dormitory_Name = Dormitory_Name;
    }

    public String getDormitory_About() {
        return Dormitory_About;
    }

    public void setDormitory_About(String Dormitory_About) {
        this.Dormitory_About = Dormitory_About;
    }

    public String getDormitory_Logo() {
        return Dormitory_Logo;
    }

    public void setDormitory_Logo(String Dormitory_Logo) {
        this.Dormitory_Logo = Dormitory_Logo;
    }

    public String getDormitory_PIC() {
        return Dormitory_PIC;
    }

    public void setDormitory_PIC(String Dormitory_PIC) {
        this.Dormitory_PIC = Dormitory_PIC;
    }

    public String getDormitory_PICTel() {
        return Dormitory_PICTel;
    }

    public void setDormitory_PICTel(String Dormitory_PICTel) {
        this.Dormitory_PICTel = Dormitory_PICTel;
    }

    public String getDormitory_SchoolArea() {
        return Dormitory_SchoolArea;
    }

    public void setDormitory_SchoolArea(String Dormitory_SchoolArea) {
        this.Dormitory_SchoolArea = Dormitory_SchoolArea;
    }

    public String getDormitory_Memeber() {
        return Dormitory_Memeber;
    }

    public void setDormitory_Memeber(String Dormitory_Memeber) {
        this.Dormitory_Memeber = Dormitory_Memeber;
    }

    public String getDormitory_BuldingNum() {
        return Dormitory_BuldingNum;
    }

    public void setDormitory_BuldingNum(String Dormitory_BuldingNum) {
        this.Dormitory_BuldingNum = Dormitory_BuldingNum;
    }

    public String getDormitory_RoomNum() {
        return Dormitory_RoomNum;
    }

    public void setDormitory_RoomNum(String Dormitory_RoomNum) {
        this.Dormitory_RoomNum = Dormitory_RoomNum;
    }

    public String getDormitory_Type() {
        return Dormitory_Type;
    }

    public void setDormitory_Type(String Dormitory_Type) {
        this.Dormitory_Type = Dormitory_Type;
    }

    /**
     * Dormitory_Fans, Dormitory_Charisma, Dormitory_Activity and Dormitory_Race are plain int
     * values with no bounds enforced here. A caller that increments one past Integer.MAX_VALUE
     * wraps it to a negative number.
     */
    public int getDormitory_Fans() {
        return Dormitory_Fans;
    }

    public void setDormitory_Fans(int Dormitory_Fans) {
        this.Dormitory_Fans = Dormitory_Fans;
    }

    public int getDormitory_Charisma() {
        return Dormitory_Charisma;
    }

    public void setDormitory_Charisma(int Dormitory_Charisma) {
        this.Dormitory_Charisma = Dormitory_Charisma;
    }

    public String getDormitory_Members() {
        return Dormitory_Members;
    }

    public void setDormitory_Members(String Dormitory_Members) {
        this.Dormitory_Members = Dormitory_Members;
    }

    public int getDormitory_Activity() {
        return Dormitory_Activity;
    }

    public void setDormitory_Activity(int Dormitory_Activity) {
        this.Dormitory_Activity = Dormitory_Activity;
    }

    public int getDormitory_Race() {
        return Dormitory_Race;
    }

    public void setDormitory_Race(int Dormitory_Race) {
        this.Dormitory_Race = Dormitory_Race;
    }

    public String getDormitory_TypeID() {
        return Dormitory_TypeID;
    }

    public void setDormitory_TypeID(String Dormitory_TypeID) {
        this.Dormitory_TypeID = Dormitory_TypeID;
    }

    public String getDormitory_TypeName() {
        return Dormitory_TypeName;
    }

    public void setDormitory_TypeName(String Dormitory_TypeName) {
        this.Dormitory_TypeName = Dormitory_TypeName;
    }

    public String getDormitory_SchoolID() {
        return Dormitory_SchoolID;
    }

    public void setDormitory_SchoolID(String Dormitory_SchoolID) {
        this.Dormitory_SchoolID = Dormitory_SchoolID;
    }

    public String getDormitory_PayType() {
        return Dormitory_PayType;
    }

    public void setDormitory_PayType(String Dormitory_PayType) {
        this.Dormitory_PayType = Dormitory_PayType;
    }

    public String getDormitory_PayBind() {
        return Dormitory_PayBind;
    }

    public void setDormitory_PayBind(String Dormitory_PayBind) {
        this.Dormitory_PayBind = Dormitory_PayBind;
    }

    public String getDormitory_PayAcount() {
        return Dormitory_PayAcount;
    }

    public void setDormitory_PayAcount(String Dormitory_PayAcount) {
        this.Dormitory_PayAcount = Dormitory_PayAcount;
    }

    public String getDormitory_PayCode() {
        return Dormitory_PayCode;
    }

    public void setDormitory_PayCode(String Dormitory_PayCode) {
        this.Dormitory_PayCode = Dormitory_PayCode;
    }

    public String getDormitory_PaySign() {
        return Dormitory_PaySign;
    }

    public void setDormitory_PaySign(String Dormitory_PaySign) {
        this.Dormitory_PaySign = Dormitory_PaySign;
    }

    public String getDormitory_Money() {
        return Dormitory_Money;
    }

    public void setDormitory_Money(String Dormitory_Money) {
        this.Dormitory_Money = Dormitory_Money;
    }

    public int getDormitory_Status() {
        return Dormitory_Status;
    }

    public void setDormitory_Status(int Dormitory_Status) {
        this.Dormitory_Status = Dormitory_Status;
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

    public int getDeleteMark() {
        return DeleteMark;
    }

    public void setDeleteMark(int DeleteMark) {
        this.DeleteMark = DeleteMark;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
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

    /**
     * IsAttention and IsJoin are ints that read 0 until set, so a freshly built instance reports 0
     * for both.
     */
    public int getIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(int IsAttention) {
        this.IsAttention = IsAttention;
    }

    public int getIsJoin() {
        return IsJoin;
    }

    public void setIsJoin(int IsJoin) {
        this.IsJoin = IsJoin;
    }


    public int getReviewNum() {
        return ReviewNum;
    }

    public void setReviewNum(int ReviewNum) {
        this.ReviewNum = ReviewNum;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    /**
     * The lower-case parameter schoolName lets the bare SchoolName resolve to the field. A
     * parameter spelled the same as the field would shadow it and would need this.
     */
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

    /**
     * CityName, ProvinceName and SchoolName are stored independently. Nothing here checks that
     * they belong together or fills one from another.
     */
    public void setCityName(String cityName) {
        CityName = cityName;
    }


}
