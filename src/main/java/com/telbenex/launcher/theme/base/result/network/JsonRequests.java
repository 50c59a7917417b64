/*
 * Wraps a Volley JSON request so that the response body goes through a caller-supplied parser and
 * the outcome reaches a ResultCallback. A non-null parse result goes to onSuccess. A parser
 * exception or a null result reports failure code 2, and a transport error reports code 0.
 */
package com.telbenex.launcher.theme.base.result.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telbenex.launcher.theme.base.result.core.callback.ResultCallback;

import org.json.JSONObject;

public class JsonRequests {
    public interface JsonParser<K> {
        K parse (JSONObject jo);
    }

    public static <T> JsonObjectRequest newJsonRequest(
        String url,
        JSONObject requestBody,
        final ResultCallback<T> callback,
        final JsonParser<T> parser) {

        // With this Volley constructor, a null requestBody makes a GET and a non-null one a POST.
        // The request is only built here, so the caller must add it to a queue.
        JsonObjectRequest request = new JsonObjectRequest(url,
            requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                T t;
                // Any exception from the parser is caught and reported the same way as a null
                // result, so the callback never receives the exception itself.
                try {
                    t = parser.parse(response);
                } catch (Exception e) {
                    callback.onFailure(null, 2, null);
                    return;
                }
                if (null == t) {
                    // 2: the response could not be turned into a result
                    callback.onFailure(null, 2, null);
                } else {
                    callback.onSuccess(null, t);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 0: the request itself failed
                callback.onFailure(null, 0, null);
            }
        });
        return request;
    }
}
