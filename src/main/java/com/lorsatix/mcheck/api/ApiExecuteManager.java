/*
 * Sends one API request per call. It builds the URL from the api_url meta-data of the app's
 * manifest plus the ApiType's value, and turns params into a JSON object with Gson. It adds phone
 * number, device id and domain id unless params already carry them, then posts the body from an
 * AsyncTask. post() runs on the background thread and returns the parsed JSON object or null.
 * onPostExecute then runs on the main thread and picks one of the three callback methods from
 * resultCode. The context and callback given to the constructor serve every call made on this
 * manager.
 */
package com.lorsatix.mcheck.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.type.ApiType;
import com.lorsatix.mcheck.util.DeviceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts params as JSON to the api_url of the manifest plus the API name, off the main thread, and
 * hands the answer to the callback on the main thread.
 */
public class ApiExecuteManager {
    private static final String TAG = ApiExecuteManager.class.getSimpleName();

    /**
     * These resultCode values select onResponseSuccess and onResponseOptionSuccess; any other
     * value, or none at all, goes to onResponseFailure.
     */
    private static final String SUCCESS = "SUCCESS";
    private static final String NOTICE = "NOTICE";

    private Context context;
    private ApiResponseCallback callback;

    public ApiExecuteManager(Context context, ApiResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void call(final ApiType apiType, Object params) {
        final String url;
        try {
            // apiType.getValue() is appended with no separator, so api_url must already end where
            // the API name begins.
            url = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("api_url") + apiType.getValue();
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so a failure is thrown as
            // IllegalStateException on the caller's thread rather than reported through the
            // callback.
            throw new IllegalStateException(e);
        }

        // 공통 파라미터: 요청에 없을 때만 채운다
        final JsonObject body = params == null ? new JsonObject() : new Gson().toJsonTree(params).getAsJsonObject();
        // params must serialize to a JSON object, since a String or a list makes getAsJsonObject
        // throw. Gson drops null fields by default, so a model whose phoneNumber is null is filled
        // from the device. A phoneNumber the caller set is kept.
        if (!body.has("phoneNumber")) {
            body.addProperty("phoneNumber", DeviceUtil.getPhoneNumber(context));
        }
        if (!body.has("deviceId")) {
            body.addProperty("deviceId", DeviceUtil.getDeviceId(context));
        }
        if (!body.has("domainId")) {
            body.addProperty("domainId", DeviceUtil.getDomainId(context));
        }

        // url and body are final locals captured by the task. The network work runs in
        // doInBackground and the callback runs in onPostExecute on the main thread.
        new AsyncTask<Void, Void, JsonObject>() {
            @Override
            protected JsonObject doInBackground(Void... voids) {
                return post(url, body.toString());
            }

            @Override
            protected void onPostExecute(JsonObject answer) {
                // null stands for every failure inside post(): a status other than 200, an I/O
                // error or a body that is not a JSON object. In each case the user gets the
                // network_check string.
                if (answer == null) {
                    callback.onResponseFailure(apiType, context.getString(R.string.network_check));
                    return;
                }
                // A missing resultCode stays null, which matches neither constant and so falls
                // through to failure; a missing message becomes the empty string.
                String resultCode = answer.has("resultCode") ? answer.get("resultCode").getAsString() : null;
                String message = answer.has("message") ? answer.get("message").getAsString() : "";
                JsonElement data = answer.get("data");

                if (SUCCESS.equals(resultCode)) {
                    // data is handed on as JSON text for the receiver to parse, and an absent or
                    // JSON-null data becomes "". For example, an answer of only resultCode SUCCESS
                    // yields "", as the ACCEPT_USER check in ApiClientTest expects.
                    callback.onResponseSuccess(apiType, data == null || data.isJsonNull() ? "" : data.toString());
                } else if (NOTICE.equals(resultCode)) {
                    callback.onResponseOptionSuccess(apiType, message);
                } else {
                    callback.onResponseFailure(apiType, message);
                }
            }
        }.execute();
    }

    // Returns the parsed answer, or null when the server gave no usable answer.
    private static JsonObject post(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Ten-second limits for connecting and for each read, so a server that does not answer
            // ends in the failure callback.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Any status but 200 counts as no answer, even when the body holds JSON.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, url + " : HTTP " + connection.getResponseCode());
                return null;
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // getAsJsonObject throws IllegalStateException for a top-level array or primitive,
                // and the RuntimeException catch below turns that into null too.
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, url + " : " + e);
            return null;
        } finally {
            // The finally block runs on every path, including the early return for a bad status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
