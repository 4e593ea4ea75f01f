/*
 * Maps each server API call to the exact name string used for it, and turns such a string back
 * into its constant.
 */
package com.lorsatix.mcheck.type;

public enum ApiType {
    GET_APP("getApp"),
    GET_AGREEMENT("getAgreement"),
    ACCEPT_USER("acceptUser"),
    GET_USER("getUser"),
    ADD_USER("addUser"),

    GET_SEMINAR_LIST("getSeminarList"),
    GET_SEMINAR("getSeminar"),
    CHECK_IN_SEMINAR("checkInSeminar"),
    CHECK_OUT_SEMINAR("checkOutSeminar"),
    GET_SURVEY_COMPLETE_YN("getSurveyCompleteYn"),
    COMPLETE_SURVEY("completeSurvey"),

    ADD_EARLY_BIRD("addEarlybird"),

    GET_COUPON_LIST("getCouponList"),
    USED_COUPON("usedCoupon"),

    GET_BOOTH_LIST("getBoothList"),
    VISIT_BOOTH("visitBooth"),

    REMOVE_USER("removeUser");

    private String value;

    private ApiType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Linear, case-sensitive match on the stored string rather than the constant name, so
     * convert("addEarlybird") gives ADD_EARLY_BIRD while "addEarlyBird" gives null. A null value
     * throws NullPointerException.
     */
    public static ApiType convert(String value) {
        ApiType convertedApiType = null;

        for(ApiType apiType : ApiType.values()) {
            if(value.equals(apiType.getValue())) {
                convertedApiType = apiType;
                break;
            }
        }

        return convertedApiType;
    }
}
