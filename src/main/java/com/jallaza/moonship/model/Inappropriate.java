/*
 * Collects the reporter's contact details and the identifiers of the reported content as mutable
 * fields with paired accessors and no checks, so any field left unset reads back as null. Unlike
 * the neighbouring model classes, it does not implement Serializable, so Java object serialization
 * rejects it.
 */
package com.jallaza.moonship.model;

/**
 * 不当举报实体类
 */

public class Inappropriate {
    private String realName;
    /**
     * Field names and accessor names differ in case, as with Mobile and getMobile. Bean-property
     * introspection therefore sees "mobile", while field-based access sees "Mobile".
     */
    private String Mobile;
    private String Email;
    private String Ina_Area;//不当地区上传
    private String Ina_Content;
    private String ina_Model;//不当模块名
    private String AboutID;//不当内容主键

    private String UserID;//用户ID
    private String About_AdsID;



    public String getIna_Area() {
        return Ina_Area;
    }

    public void setIna_Area(String ina_Area) {
        Ina_Area = ina_Area;
    }

    public String getIna_Model() {
        return ina_Model;
    }

    public void setIna_Model(String ina_Model) {
        this.ina_Model = ina_Model;
    }

    public String getAboutID() {
        return AboutID;
    }

    public void setAboutID(String aboutID) {
        AboutID = aboutID;
    }

    public String getIna_Content() {
        return Ina_Content;
    }

    public void setIna_Content(String ina_Content) {
        Ina_Content = ina_Content;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAbout_AdsID() {
        return About_AdsID;
    }

    public void setAbout_AdsID(String about_AdsID) {
        About_AdsID = about_AdsID;
    }
}
