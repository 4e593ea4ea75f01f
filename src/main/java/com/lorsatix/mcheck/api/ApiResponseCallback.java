package com.lorsatix.mcheck.api;

import com.lorsatix.mcheck.type.ApiType;

/**
 * Answers of ApiExecuteManager, always delivered on the main thread.
 */
public interface ApiResponseCallback {
    // resultCode SUCCESS: data is the JSON text of "data", or "" when the answer has none
    void onResponseSuccess(ApiType apiType, String data);

    // any other resultCode, an HTTP error or no connection
    void onResponseFailure(ApiType apiType, String message);

    // resultCode NOTICE, e.g. a request that was already done
    void onResponseOptionSuccess(ApiType apiType, String message);
}
