package fenvodor.in.afrikaans;

import java.util.HashMap;
import java.util.Map;

class RequestWithParams extends b.a.a.a.m {
    final Opgeslaan owner;
    final String requestParam;

    RequestWithParams(Opgeslaan owner, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener, String requestParam) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.requestParam = requestParam;
    }

    /**
     * Returns a new map on each call. It holds one entry, "request": requestParam passed through
     * owner.utils.encodeRequest.
     */
    @Override
    protected Map<String, String> r() {
        Map<String, String> params = new HashMap<>();
        params.put("request", owner.utils.encodeRequest(this.requestParam));
        return params;
    }
}
