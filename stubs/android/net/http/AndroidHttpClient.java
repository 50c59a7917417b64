// Stand-in for the platform's AndroidHttpClient, gone from the SDK: only what the project calls,
// handing on to Apache httpclient.
package android.net.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public final class AndroidHttpClient {
    public static HttpClient newInstance(String userAgent) {
        // Unlike the platform's client: no 60-second timeouts, redirects followed.
        return HttpClientBuilder.create().setUserAgent(userAgent).build();
    }
}
