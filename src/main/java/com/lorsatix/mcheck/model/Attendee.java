/*
 * Plain data holder for a person's registration: name, phone number, company, department,
 * position, email and car number. It also carries the push token, device id, domain id and seminar
 * id for the registering device. Passed to ApiExecuteManager, its non-null fields become the
 * request body through Gson.
 */
package com.lorsatix.mcheck.model;

public class Attendee {
    private String userName;
    private String phoneNumber;
    private String companyName;
    private String deptName;
    private String positionName;
    private String emailAddress;
    private String carNumber;
    /**
     * Push registration token, such as the one GcmSenderIdManager reports.
     */
    private String deviceToken;
    /**
     * ApiExecuteManager fills deviceId from the device only when this field is null, and the same
     * holds for phoneNumber and domainId.
     */
    private String deviceId;
    private String domainId;
    private String seminarId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * domainId and seminarId have setters only, so they are filled in for sending and never read
     * back here.
     */
    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setSeminarId(String seminarId) {
        this.seminarId = seminarId;
    }
}
