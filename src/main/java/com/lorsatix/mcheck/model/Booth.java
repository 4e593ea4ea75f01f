package com.lorsatix.mcheck.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable booth record with its seminar and domain, an image location, a visit flag and the
 * beacons that belong to the booth.
 */
public class Booth implements Serializable {
    private String boothId;
    private String seminarId;
    private String domainId;
    private String imageUri;
    /**
     * The visit flag is kept as text rather than boolean, so callers compare strings.
     */
    private String visitCompleteYn;
    /**
     * Stays null when the server's answer has no such field, because Gson leaves absent fields
     * unset.
     */
    private List<Beacon> beaconList;

    public String getBoothId() {
        return boothId;
    }

    public void setBoothId(String boothId) {
        this.boothId = boothId;
    }

    public String getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(String seminarId) {
        this.seminarId = seminarId;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getVisitCompleteYn() {
        return visitCompleteYn;
    }

    public void setVisitCompleteYn(String visitCompleteYn) {
        this.visitCompleteYn = visitCompleteYn;
    }

    public List<Beacon> getBeaconList() {
        return beaconList;
    }
}
