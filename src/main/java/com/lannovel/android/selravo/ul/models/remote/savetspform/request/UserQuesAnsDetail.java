/*
 * Carries one question-and-answer entry for a SaveTspNeedRequest: a question id, a parent id, the
 * answer text and a type string, each held exactly as given.
 */
package com.lannovel.android.selravo.ul.models.remote.savetspform.request;

public class UserQuesAnsDetail {
    /**
     * Both ids are boxed Long and stay null when their setters are never called.
     */
    private Long quesId;
    private Long parentId;
    private String ansValue;
    private String type;

    public String getAnsValue() {
        return ansValue;
    }

    public Long getParentId() {
        return parentId;
    }

    public Long getQuesId() {
        return quesId;
    }

    public String getType() {
        return type;
    }

    public void setAnsValue(final String ansValue) {
        this.ansValue = ansValue;
    }

    public void setParentId(final Long parentId) {
        this.parentId = parentId;
    }

    public void setQuesId(final Long quesId) {
        this.quesId = quesId;
    }

    public void setType(final String type) {
        this.type = type;
    }
}
