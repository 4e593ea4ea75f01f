/*
 * Serializable terms record as the server sends it. The client sets only agreementId before
 * sending the record back to accept it, as ApiClientTest's ACCEPT_USER call does.
 */
package com.lorsatix.mcheck.model;

import java.io.Serializable;

public class Agreement implements Serializable {
    private String agreementId;
    private String title;
    private String contents;
    private boolean userAcceptYn;

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public boolean isUserAcceptYn() {
        return userAcceptYn;
    }
}
