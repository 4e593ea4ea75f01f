/*
 * Serializable coupon record with id, name, type, description and used flag from the server.
 * seminarId and domainId can be set for requests.
 */
package com.lorsatix.mcheck.model;

import java.io.Serializable;

public class Coupon implements Serializable {
    private String couponId;
    private String couponName;
    private String couponType;
    private String couponDesc;
    /**
     * String flag with a setter, so a caller can change it on its own copy.
     */
    private String couponUsedYn;
    private String seminarId;
    private String domainId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponUsedYn() {
        return couponUsedYn;
    }

    public void setCouponUsedYn(String couponUsedYn) {
        this.couponUsedYn = couponUsedYn;
    }

    /**
     * seminarId and domainId are write-only here: set before a request, never read back.
     */
    public void setSeminarId(String seminarId) {
        this.seminarId = seminarId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }
}
