/*
 * Holds one message of a work-order chat and derives display facts from its raw string fields.
 * Getters replace null with a default, mostly an empty string, so callers can compare with equals
 * without null checks. getMsgType, isSystem and isSend classify a message from contentType,
 * answerType, type and sender. getBubbleArray and getFileModel parse JSON stored in string fields
 * through GsonUtils. The expand flag and start index are plain mutable state, and statusType is
 * read and written through the ExpandableStatusFix interface.
 */
package com.ralnetra.common.entity;

import android.text.TextUtils;

import com.ralnetra.common.widget.expand.ExpandableStatusFix;
import com.ralnetra.common.widget.expand.StatusType;
import com.google.gson.reflect.TypeToken;
import com.sfrog.zcj.util.GsonUtils;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Discription:  工单聊天
 */

public class WorkMessageModel implements Serializable, ExpandableStatusFix {
    private String  answerType;
    private String  contentType; //2文章 1图片6文档
    private String  type;
    private String  content;
    private String sender;
    private String senderAvatar;
    private String senderName;
    private String milliseconds;
    private String createTime;
    private String createTimeStr;
    private String id;
    private String workOrderId;
    private String relatedTitles;
    private List<String> relatedTitleArray;
    private String bubbleList;
    private HomeDataEntity article;
    private String title;
    private String  receiver; //接收人ID
    private String  extraData; //扩展JSON
    private String  feedBack;//0:未反馈 1已反馈
    private String   robotMessageId;
    private int      startIndex;//下标
    private boolean  isExpand;//是否展开
    private StatusType statusType;


    public WorkMessageModel( ) {

    }

    /**
     * A missing answer type reads as "Text", the same value getMsgType falls back to, so isSystem
     * is false for such a message.
     */
    public String getAnswerType() {
        return answerType == null ? "Text" : answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType == null ? "" : contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSenderName() {
        return senderName == null ? "" : senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar == null ? "" : senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getSender() {
        return sender == null ? "" : sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getMilliseconds() {
        return milliseconds == null ? "" : milliseconds;
    }

    public void setMilliseconds(String milliseconds) {
        this.milliseconds = milliseconds;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTimeStr() {
        return createTimeStr == null ? "" : createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkOrderId() {
        return workOrderId == null ? "" : workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getRelatedTitles() {
        return relatedTitles == null ? "" : relatedTitles;
    }

    public void setRelatedTitles(String relatedTitles) {
        this.relatedTitles = relatedTitles;
    }

    public List<String> getRelatedTitleArray() {

        // The list is created lazily and stored in the field, so changes made to the returned list
        // stay on this message.
        if (relatedTitleArray == null) {
            relatedTitleArray = new ArrayList<>();
        }
        return relatedTitleArray;
    }

    public String getBubbleList() {
        return TextUtils.isEmpty(bubbleList) ? "" : bubbleList;
    }

    public void setBubbleList(String bubbleList) {
        this.bubbleList = bubbleList;
    }

    public List<String> getBubbleArray() {
        // The JSON array string is parsed again on every call. An empty string, or a null result
        // from GsonUtils, yields a new empty list, so callers never get null.
        if (StringUtils.isEmpty(getBubbleList())){
            return new ArrayList<>();
        }
        List<String> bubbles = GsonUtils.fromJson(getBubbleList(), new TypeToken<ArrayList<String>>() {}.getType());
        if (bubbles == null) return new ArrayList<>();
        return bubbles;
    }
    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * Splits list into consecutive chunks of n items, with the last chunk cut to what remains. For
     * example, seven items with n = 3 give chunk sizes 3, 3 and 1. Each chunk is a subList of the
     * given list and shares its storage.
     */
    public List<List<String>> groupList(int n, List<String> list){
        List<List<String>> listGroup = new ArrayList<List<String>>();
        int listSize = list.size();
        for(int i = 0;i < listSize;i += n) {
            // n is reassigned only on the final pass. After that, i + n equals the size and the
            // loop ends.
            if(i + n > listSize) {
                n = listSize-i;
            }
            listGroup.add(list.subList(i,i + n));
        }
        return listGroup;
    }

    public void setRelatedTitleArray(List<String> relatedTitleArray) {
        this.relatedTitleArray = relatedTitleArray;
    }
    public HomeDataEntity getArticle() {
        // When no article is set, a fresh empty HomeDataEntity is returned but not stored, so
        // edits to it are lost.
        return article == null ? new HomeDataEntity() : article;
    }

    public void setArticle(HomeDataEntity article) {
        this.article = article;
    }

    public String getReceiver() {
        return receiver == null ? "" : receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getExtraData() {
        return extraData == null ? "" : extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getFeedBack() {
        // An absent feedback flag reads as "0", which the field comment marks as not yet given.
        return feedBack == null ? "0" : feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    /**
     * 当前用户（专家用户取专家ID）是否为发送人
     */
    public boolean isSend( ) {
        // The current user is read from saved storage under the "userInfo" key. An empty UserInfo
        // is used when nothing is stored.
        UserInfo userInfo= SaveUtils.getObj("userInfo",UserInfo.class);
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        String userId = userInfo.getId();
        if (userInfo.getType().equals("1")) {
            userId = userInfo.getExpertId();
        }
        // The comparison uses the raw sender field, so a message with no sender never counts as
        // sent by the current user.
        return userId.equals(sender);
    }
    public boolean isSystem() {
        // Both conditions must hold. A type "6" message with no answer type reads as "Text" and is
        // not a system message.
        return getType().equals("6") && getAnswerType().equals("System");
    }

    /**
     * 根据内容类型和回答类型得出消息类型
     */
    public String getMsgType() {
        // Content type is checked first and takes priority over answer type. For example,
        // contentType "1" with answerType "Recommend" still yields "photo". Any other content type
        // falls through to the answer-type checks, which end in "Text".
        if (getContentType().equals("1")){
            return  "photo";
        } else if (getContentType().equals("2")) {
            return "article";
        } else if (getContentType().equals("6")) {
            return "pdf";
        } else {
            if (getAnswerType().equals("Recommend")) {
                return "Recommend";
            } else if(getAnswerType().equals("Knowledge")){
                return "Knowledge";
            } else if(getAnswerType().equals("InviteFeedBackAnswer")){
                return "InviteFeedBackAnswer";
            }else{
                return "Text";
            }
        }
    }

    public String getRobotMessageId() {
        return robotMessageId == null ? "" : robotMessageId;
    }

    public void setRobotMessageId(String robotMessageId) {
        this.robotMessageId = robotMessageId;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    @Override
    public void setStatus(StatusType status) {
        statusType = status;
    }

    @Override
    public StatusType getStatus() {
        return statusType;
    }

    public FileEntity getFileModel() {
        FileEntity fileEntity = null;
        // Only content type "6" makes content hold the file as a JSON object. This check reads the
        // raw fields rather than the getters.
        if ("6".equals(contentType) && !TextUtils.isEmpty(content)) {
            fileEntity = GsonUtils.fromJson(content,FileEntity.class);
        }
        // Callers always get an object, empty when the message carries no file or parsing returned
        // null.
        if (fileEntity == null) fileEntity  = new FileEntity();
        return fileEntity;
    }
}
