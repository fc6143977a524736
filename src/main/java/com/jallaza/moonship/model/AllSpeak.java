/*
 * Groups one talk post, its file information and its review list into a single Serializable value;
 * the accessors only store and return references.
 */
package com.jallaza.moonship.model;

import java.io.Serializable;
import java.util.List;

/**
 * @className: AllSpeak
 * @description: 所有说
 */
public class AllSpeak implements Serializable {

    /**
     * Because the class is Serializable, the TalkMain, FileInfo and MassReview objects it holds
     * must also be serializable for serialization to succeed.
     */
    private TalkMain TalkMain;
    private FileInfo FileInfo;
    /**
     * Null until set; callers have to check for that before iterating.
     */
    private List<MassReview> ReviewList;

    public com.jallaza.moonship.model.TalkMain getTalkMain() {
        return TalkMain;
    }

    public void setTalkMain(com.jallaza.moonship.model.TalkMain talkMain) {
        TalkMain = talkMain;
    }

    public com.jallaza.moonship.model.FileInfo getFileInfo() {
        return FileInfo;
    }

    public void setFileInfo(com.jallaza.moonship.model.FileInfo fileInfo) {
        FileInfo = fileInfo;
    }

    public List<MassReview> getReviewList() {
        return ReviewList;
    }

    public void setReviewList(List<MassReview> reviewList) {
        ReviewList = reviewList;
    }


}
