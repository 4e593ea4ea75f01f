/*
 * Serializable seminar record used in both directions. Gson fills it from the server's answer:
 * name, dates, URLs, flags, check-in and check-out times, and beacons. As request params, page,
 * pageSize and phoneNumber ask for a slice of the list. Sent through ApiExecuteManager, every
 * non-null field goes into the body, and a phoneNumber set here replaces the device's own. AppTest
 * builds its expected Seminar by adding checkInTime and checkOutTime to the server's record, so
 * these two fields carry one user's attendance state.
 */
package com.lorsatix.mcheck.model;

import java.io.Serializable;
import java.util.List;

public class Seminar implements Serializable {
    private String seminarId;
    private String domainId;
    private String seminarName;
    private String startDate;
    private String endDate;
    private String agendaUrl;
    private String surveyUrl;
    private String surveyEndUrl;
    private String progressYn;
    private String earlybirdOnlyYn;
    private String grantYn;
    /**
     * Times as text in a date-and-time format, as AttendanceTest stores them. A null here is how
     * the tests present a seminar with no check-in or no check-out yet.
     */
    private String checkInTime;
    private String checkOutTime;
    private String surveyCompleteYn;
    private List<Beacon> beaconList;

    // request paging
    private String page;
    /**
     * page and pageSize are Strings, so they go into the JSON as text such as "1" and not as
     * numbers.
     */
    private String pageSize;
    /**
     * Setter only: sent with the request, not read.
     */
    private String phoneNumber;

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

    public String getSeminarName() {
        return seminarName;
    }

    public void setSeminarName(String seminarName) {
        this.seminarName = seminarName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getAgendaUrl() {
        return agendaUrl;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public String getSurveyEndUrl() {
        return surveyEndUrl;
    }

    public String getProgressYn() {
        return progressYn;
    }

    public String getEarlybirdOnlyYn() {
        return earlybirdOnlyYn;
    }

    public String getGrantYn() {
        return grantYn;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getSurveyCompleteYn() {
        return surveyCompleteYn;
    }

    public List<Beacon> getBeaconList() {
        return beaconList;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
