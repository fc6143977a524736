/*
 * Holds the descriptive and audit fields of one stored file as serializable mutable state. Each
 * field has a matching getter and setter with no logic between them, so values come back exactly
 * as set, and unset ones read as null or 0.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;

public class FileInfo implements Serializable {

    private String File_ID;
    private String File_Name;
    private String File_Path;
    private String File_Type;
    /**
     * File_TimeLength and File_Length are strings, not numbers, and no method here parses them.
     * Sums or comparisons need the caller to convert them first and to handle null or non-numeric
     * text.
     */
    private String File_TimeLength;
    private String File_Length;
    /**
     * No method reads anything at File_Path. File_Content holds only whatever text the caller
     * sets, and nothing keeps the two consistent.
     */
    private String File_Content;
    /**
     * Enabled and DeleteMark are unchecked ints; any value set is returned unchanged.
     */
    private int Enabled;
    /**
     * SortCode is an int here, so it reads as 0 when unset. The String SortCode of Mass and
     * MassReview and the Object one of Exercise read as null instead.
     */
    private int SortCode;
    private int DeleteMark;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;

    public void setFile_ID(String File_ID) {
        this.File_ID = File_ID;
    }

    public void setFile_Name(String File_Name) {
        this.File_Name = File_Name;
    }

    public void setFile_Path(String File_Path) {
        this.File_Path = File_Path;
    }

    public void setFile_Type(String File_Type) {
        this.File_Type = File_Type;
    }

    public void setFile_TimeLength(String File_TimeLength) {
        this.File_TimeLength = File_TimeLength;
    }

    public void setFile_Length(String File_Length) {
        this.File_Length = File_Length;
    }

    public void setFile_Content(String File_Content) {
        this.File_Content = File_Content;
    }

    public void setEnabled(int Enabled) {
        this.Enabled = Enabled;
    }

    public void setSortCode(int SortCode) {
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

    public String getFile_ID() {
        return File_ID;
    }

    public String getFile_Name() {
        return File_Name;
    }

    public String getFile_Path() {
        return File_Path;
    }

    public String getFile_Type() {
        return File_Type;
    }

    public String getFile_TimeLength() {
        return File_TimeLength;
    }

    public String getFile_Length() {
        return File_Length;
    }

    public String getFile_Content() {
        return File_Content;
    }

    public int getEnabled() {
        return Enabled;
    }

    public int getSortCode() {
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
