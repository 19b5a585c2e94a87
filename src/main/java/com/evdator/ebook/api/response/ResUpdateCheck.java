/*
 * Holds a list of UpdateCheck entries and a resultMsg string. Unlike most responses here, neither
 * field has an initializer, so both getters return null until the fields are set.
 */
package com.evdator.ebook.api.response;

import java.util.List;

public final class ResUpdateCheck extends ResBaseObject {
    private List<UpdateCheck> List;
    private String resultMsg;

    public final List<UpdateCheck> getList() {
        return List;
    }

    public final void setList(List<UpdateCheck> list) {
        List = list;
    }

    public final String getResultMsg() {
        return resultMsg;
    }

    public final void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

}
