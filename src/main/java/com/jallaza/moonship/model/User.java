/*
 * User profile that Gson fills from JSON, as PersonListParser does for an array. Every field is a
 * String except the int IsAttention. Account, LastToken, Fans, Charisma, Signature and IsAttention
 * have getters only, AboutRoleID has a setter only, and the other fields have both, so those are
 * the values a caller may change.
 */
package com.jallaza.moonship.model;

/**
 * 用户
 */
public class User {

    /**
     * Capitalized field names are kept exactly as in the JSON, because Gson's default naming
     * matches keys to field names verbatim.
     */
    private String UserId;
    private String Account;
    /**
     * Readable only; no setter here changes it.
     */
    private String LastToken;
    private String Alias;
    private String Logo;
    /**
     * Fans and Charisma are Strings like the other profile values, and neither has a setter.
     */
    private String Fans;
    private String Charisma;
    private String Gender;
    private String RealName;
    private String Mobile;
    private String ProvinceName;
    private String CityName;
    private String SchoolName;
    /**
     * SchoolID and SpecialtyID sit beside their names; each pair has separate setters, so changing
     * a name does not touch its ID.
     */
    private String SchoolID;
    private String SchoolArea;
    private String SpecialtyName;
    private String SpecialtyID;
    private String Birthday;
    private String ClassName;
    private String StudentNum;
    private String WeiXin;
    private String OICQ;
    private String Email;
    private String Description;
    /**
     * Signature can be read but not set, unlike Description just above.
     */
    private String Signature;
    /**
     * If the JSON lacks this key it stays 0, and missing String fields stay null, because the
     * class declares no initial values.
     */
    private int IsAttention;
    /**
     * Write-only role id, while AboutRoleName below can also be read.
     */
    private String AboutRoleID;
    private String AboutRoleName;

    public String getUserId() {
        return UserId;
    }

    public String getAlias() {
        return Alias;
    }

    public String getLogo() {
        return Logo;
    }

    public String getAccount() {
        return Account;
    }

    public String getLastToken() {
        return LastToken;
    }

    public String getFans() {
        return Fans;
    }

    public String getCharisma() {
        return Charisma;
    }

    public String getGender() {
        return Gender;
    }

    public String getRealName() {
        return RealName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public String getSchoolArea() {
        return SchoolArea;
    }

    public String getSpecialtyName() {
        return SpecialtyName;
    }

    public String getSpecialtyID() {
        return SpecialtyID;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getStudentNum() {
        return StudentNum;
    }

    public String getWeiXin() {
        return WeiXin;
    }

    public String getOICQ() {
        return OICQ;
    }

    public String getEmail() {
        return Email;
    }

    public String getDescription() {
        return Description;
    }

    public String getSignature() {
        return Signature;
    }

    public String getAboutRoleName() {
        return AboutRoleName;
    }

    public int getIsAttention() {
        return IsAttention;
    }

    /**
     * Each setter only stores its value and checks neither format nor emptiness.
     */
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public void setSchoolArea(String SchoolArea) {
        this.SchoolArea = SchoolArea;
    }

    public void setSpecialtyName(String SpecialtyName) {
        this.SpecialtyName = SpecialtyName;
    }

    public void setSpecialtyID(String SpecialtyID) {
        this.SpecialtyID = SpecialtyID;
    }

    public void setSchoolID(String SchoolID) {
        this.SchoolID = SchoolID;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public void setStudentNum(String StudentNum) {
        this.StudentNum = StudentNum;
    }

    public void setWeiXin(String WeiXin) {
        this.WeiXin = WeiXin;
    }

    public void setOICQ(String OICQ) {
        this.OICQ = OICQ;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public void setAboutRoleID(String AboutRoleID) {
        this.AboutRoleID = AboutRoleID;
    }

    public void setAboutRoleName(String AboutRoleName) {
        this.AboutRoleName = AboutRoleName;
    }
}
