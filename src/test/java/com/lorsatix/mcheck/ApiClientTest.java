/*
 * Drives ApiExecuteManager against the test API server and records each answer as a string
 * prefixed by the callback that fired. The checks cover a success with data, a success without
 * data, a notice for a repeated acceptance and a server failure message. They also cover the
 * network message for GET_SEMINAR and the same message once the server is stopped.
 */
package com.lorsatix.mcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.api.ApiResponseCallback;
import com.lorsatix.mcheck.model.Agreement;
import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.type.ApiType;

import apiserver.ApiServer;
import host.Phone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApiClientTest extends AppTest {
    private String answer;

    private String call(ApiType apiType, Object params) {
        // Reset before the call so the wait below sees only this call's answer.
        answer = null;
        new ApiExecuteManager(RuntimeEnvironment.getApplication(), new ApiResponseCallback() {
            public void onResponseSuccess(ApiType type, String data) {
                answer = "success " + data;
            }

            public void onResponseFailure(ApiType type, String message) {
                answer = "failure " + message;
            }

            public void onResponseOptionSuccess(ApiType type, String message) {
                answer = "notice " + message;
            }
        }).call(apiType, params);
        // Blocks until one of the callbacks, which run on the main looper, has set answer.
        Phone.waitFor(() -> answer != null);
        return answer;
    }

    @Test
    public void answersOfTheApi() {
        // The server's data object comes back as compact JSON text.
        assertEquals("success {\"versionCode\":1,\"marketUrl\":\"market://details?id=com.lorsatix.mcheck\"}", call(ApiType.GET_APP, null));

        Agreement agreement = new Agreement();
        agreement.setAgreementId("AGR-1");
        // A success without data leaves only the prefix and the empty string.
        assertEquals("success ", call(ApiType.ACCEPT_USER, agreement));
        // the device's phone number was added to the request
        assertTrue(server.state().acceptances.contains(ApiServer.State.key("AGR-1", PHONE)));
        // Sending the same agreement a second time gets a NOTICE answer.
        assertEquals("notice 이미 동의한 약관입니다.", call(ApiType.ACCEPT_USER, agreement));

        Seminar seminar = new Seminar();
        seminar.setSeminarId("S1");
        seminar.setDomainId("com.lorsatix.mcheck");
        assertEquals("failure 체크인 기록이 없습니다.", call(ApiType.CHECK_OUT_SEMINAR, seminar));
        assertEquals("failure " + string(R.string.network_check), call(ApiType.GET_SEMINAR, seminar));

        // With the server gone, post() cannot connect and returns null, which becomes the network
        // message.
        server.stop();
        assertEquals("failure " + string(R.string.network_check), call(ApiType.GET_APP, null));
    }
}
