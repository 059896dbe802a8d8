/*
 * Contract that maps one OkHttp Request directly to a Response.
 */
package converters;

import okhttp3.Request;
import okhttp3.Response;

public interface Transformer {
    Response transform(Request request);
}
