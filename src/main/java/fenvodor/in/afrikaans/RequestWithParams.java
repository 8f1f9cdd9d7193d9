/*
 * Volley string request that sends one form parameter built from a string given at construction;
 * the listeners passed in go straight to StringRequest.
 */
package fenvodor.in.afrikaans;

import java.util.HashMap;
import java.util.Map;

class RequestWithParams extends com.android.volley.toolbox.StringRequest {
    final Opgeslaan owner;
    final String requestParam;

    RequestWithParams(Opgeslaan owner, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String requestParam) {
        // Volley builds the request body from getParams, so the parameter travels only with
        // methods that carry a body, such as POST.
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.requestParam = requestParam;
    }

    /**
     * Returns a new map on each call. It holds one entry, "request": requestParam passed through
     * owner.utils.toCharCodes.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("request", owner.utils.toCharCodes(this.requestParam));
        return params;
    }
}
