/*
 * Builds Volley request queues that use a disk cache under the app cache directory and an HTTP
 * stack chosen by API level. getRequestQueue lazily keeps one shared queue in a static field. The
 * newRequestQueue overloads each fill in defaults for stack, network and cache, then start the
 * queue before returning it.
 */
package com.telbenex.launcher.theme.base.result.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class Volley {

    /**
     * The shared queue is created on the first getRequestQueue call; the context passed on later
     * calls is not used.
     */
    private static RequestQueue requestQueue;

    private static final String CACHE_DIR_NAME = "volley";

    public static HttpStack createStack(Context context, HttpStack
        userStack) {
        // This is the fallback agent for when the package lookup fails. The agent is only used by
        // the HttpClientStack branch below.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().
                getPackageInfo(packageName, 0);
            // For example, package com.example with versionCode 12 gives "com.example/12".
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default user agent
        }
        // A caller-provided stack is returned unchanged; only a null one is replaced.
        if (userStack == null) {
            // API 9 and above uses HurlStack (HttpURLConnection); older releases use the
            // Apache-based AndroidHttpClient.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                userStack = new HurlStack();
            } else {
                userStack = new HttpClientStack(AndroidHttpClient.
                    newInstance(userAgent));
            }
        }
        return userStack;
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = newRequestQueue(context);
        }
        return requestQueue;
    }

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null, null);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack, Network network) {
        return newRequestQueueWithCache(context, stack, network, null);
    }

    public static RequestQueue newRequestQueueWithCache(Context context, HttpStack stack,
        Network network, Cache cache) {
        if (cache == null) {
            // The default cache lives in the "volley" folder inside the app's cache directory.
            File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
            cache = new DiskBasedCache(cacheDir);
        }
        // The stack is resolved first so that a default BasicNetwork can wrap it; a supplied
        // network is used as is.
        stack = createStack(context, stack);
        if (network == null) {
            network = new BasicNetwork(stack);
        }
        RequestQueue queue = new RequestQueue(cache, network);
        // start() launches the cache and network dispatcher threads, so each newRequestQueue call
        // creates its own set of threads.
        queue.start();
        return queue;

    }
}
