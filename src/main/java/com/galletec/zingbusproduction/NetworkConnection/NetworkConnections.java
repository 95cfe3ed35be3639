package com.galletec.zingbusproduction.NetworkConnection;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galletec.zingbusproduction.Utils.SPreferences;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley wrapper: each request answers its listener with the raw body (getApiData) or the
 * VolleyError (getErrorData), tagged with the caller's request code, on the main thread.
 */
public class NetworkConnections {

    private final Context context;
    private final RequestQueue requestQueue;

    public NetworkConnections(Context context) {
        this.context = context;
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void GetTripCustomStringRequest(ApiResponse listener, int requestCode, int method, String url, String accessToken) {
        send(listener, requestCode, method, url, null, accessToken);
    }

    public void CustomJsongetString(ApiResponse listener, int requestCode, int method, String url, JSONObject body) {
        send(listener, requestCode, method, url, body, new SPreferences().getAccessToken(context));
    }

    private void send(final ApiResponse listener, final int requestCode, int method, String url, final JSONObject body, final String token) {
        StringRequest request = new StringRequest(method, url,
                response -> listener.getApiData(requestCode, new ArgumentData(response)),
                error -> listener.getErrorData(requestCode, new ErrorData(error))) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                if (token != null && !token.isEmpty()) {
                    headers.put("Authorization", "Bearer " + token);
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
            }
        };
        // Same 30 s policy as the code's other Volley calls; POST answers are never cached.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        requestQueue.add(request);
    }
}
