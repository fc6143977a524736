/*
 * Private message record, Serializable so it can be put into an Intent or Bundle as an extra.
 * Getters read the id, title, content, sender, date and read flag, while setters fill the type,
 * title, content and recipient.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

/**
 * 私信(Messgae_UserID/Messgae_Alias 为收信人, 拼写与接口一致)
 */
public class SiMessage implements Serializable {

    private String Message_ID;
    /**
     * Message_Type can only be set here; no getter reads it back.
     */
    private int Message_Type;
    private String Message_Title;
    private String Message_Content;
    /**
     * The only field with both a getter and a setter, so its value can be changed after the
     * message is loaded.
     */
    private int Is_View;
    private String UserID;
    private String Alias;
    private String Messgae_UserID;
    private String Messgae_Alias;
    private String CreateDate;

    public String getAlias() {
        return Alias;
    }

    public String getUserID() {
        return UserID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getMessage_ID() {
        return Message_ID;
    }

    public String getMessage_Title() {
        return Message_Title;
    }

    public String getMessage_Content() {
        return Message_Content;
    }

    public int getIs_View() {
        return Is_View;
    }

    public void setIs_View(int Is_View) {
        this.Is_View = Is_View;
    }

    public void setMessage_Type(int Message_Type) {
        this.Message_Type = Message_Type;
    }

    public void setMessage_Title(String Message_Title) {
        this.Message_Title = Message_Title;
    }

    public void setMessage_Content(String Message_Content) {
        this.Message_Content = Message_Content;
    }

    public void setMessgae_UserID(String Messgae_UserID) {
        this.Messgae_UserID = Messgae_UserID;
    }

    public void setMessgae_Alias(String Messgae_Alias) {
        this.Messgae_Alias = Messgae_Alias;
    }
}
