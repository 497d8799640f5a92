/*
 * Gives the app one shared networking setup. A lazily created singleton owns an OkHttp client
 * wrapped by a Retrofit instance with Gson conversion, plus a lazily created AsyncHttpClient for
 * untyped get and post calls. init should run before requests: until then the cookie store is null
 * and the OkHttp client has no timeouts, cache, header interceptor or cookie handler, and repeat
 * calls do nothing. Both clients read the same header map and cookie store, so a header or cookie
 * set through one is seen by the other. Callback and PtrBaseCallback turn Retrofit replies into
 * onSuccess or onFailure after checking the body's own result flag.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.protocol.HttpContext;

import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class VelviVioBaseClient {
    private static String TAG="test";
    /**
     * Set only at the end of init, so a second init call leaves the configured client, headers and
     * cookie store as they are.
     */
    private boolean clientInited=false;

    /**
     * Retrofit is built on this same object at construction. init then changes its settings in
     * place, so cache, timeouts, interceptor and cookies reach Retrofit calls without rebuilding
     * anything.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final GsonConverterFactory gsonConverterFactory=GsonConverterFactory.create();
    /**
     * init adds this to OkHttp. Its header map is also what getHeaders returns and what the
     * AsyncHttpClient copies onto each of its requests.
     */
    private final HeaderApplicationInterceptor headerApplicationInterceptor=new HeaderApplicationInterceptor();

    private static VelviVioBaseClient baseClient;
    /**
     * Null until init runs. After that it is the single store behind both the OkHttp cookie
     * handler and the AsyncHttpClient cookie adapter.
     */
    private CookieStore cookieStore;
    /**
     * Creates the instance on the first call. The null check is repeated under the class lock so
     * that two threads racing past the first check still build only one instance.
     */
    public static VelviVioBaseClient getInstance(){
        if(baseClient==null){
            synchronized (VelviVioBaseClient.class){
                if(baseClient==null){
                    synchronized (VelviVioBaseClient.class){
                        baseClient=new VelviVioBaseClient();
                    }
                }
            }
        }
        return baseClient;
    }


    /**
     * Built when the singleton is constructed, so its base URL is fixed. get and post reuse that
     * base URL to turn relative paths into full ones.
     */
    private Retrofit retrofit_2 = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("http://api.service.example/")
            .addConverterFactory(gsonConverterFactory)
            .build();

    /**
     * Adapts Retrofit's callback to the app's result model. Subclasses implement onSuccess and the
     * two-argument onFailure, and both replies and transport errors are funnelled into one of
     * those two.
     */
    public static abstract class Callback<T extends BaseResult> implements retrofit.Callback<T> {

        @Override
        public void onResponse(Response<T> response, Retrofit retrofit) {
            Log.d(TAG, "onResponse:" + "isSuccess?" + response.isSuccess() + ",message:" + response.message() + ",code:" + response.code());
            T result = response.body();
            // A null body means the converter produced nothing, and Retrofit also leaves the body
            // null for error statuses. In that case the HTTP code, for example 404, is passed on
            // with a fixed message.
            if (result == null) {
                onFailure(response.code(), "结果解析失败！");
            } else {
                if (response.isSuccess()) {
                    // A body parsed from a successful status still has to pass the result's own
                    // check before onSuccess is called.
                    onCheckResult(result);
                }
            }
        }

        @Override
        public void onFailure(Throwable t) {
            Log.d(TAG, "onFailure:" + t.getMessage());
            onFailure(ERROR_REQUEST, t.getMessage());
            t.printStackTrace();
        }

        protected abstract void onSuccess(T result);

        protected abstract void onFailure(int code, String desc);

        /**
         * Overload for failures that the body itself reports, so a subclass can inspect the parsed
         * result. By default it drops the result and calls the two-argument form.
         */
        protected void onFailure(int code, String desc, T result) {
            onFailure(code, desc);
        }

        /**
         * Routes on the body's own check. For example, a body whose check fails with code 2 goes
         * to onFailure(2, desc, result) instead of onSuccess.
         */
        protected void onCheckResult(T result) {
            if (result.isResultCheckSuccess()) {
                onSuccess(result);
            } else {
                onFailure(result.getCode(), result.getDesc(), result);
            }
        }
    }


    /**
     * Configures the shared OkHttp client once for the singleton's lifetime. The headers map is
     * kept by reference, not copied, so later edits to it show up on the next request of either
     * client. maxCacheSize is the disk cache limit in bytes, as OkHttp's Cache takes it.
     */
    public void init(Context context,HashMap<String,String> headers,File cacheDir,int maxCacheSize){
        if (!clientInited){
            headerApplicationInterceptor.setHeaders(headers);
            OkHttpClient client = okHttpClient;
            // The disk cache is set only when a directory is given and already exists; otherwise
            // responses are not cached.
            if(!(cacheDir ==null || (!cacheDir.exists()))){
                com.squareup.okhttp.Cache cache = new com.squareup.okhttp.Cache(cacheDir, maxCacheSize);
                client.setCache(cache);
            }
            // A connection attempt fails after 3 s and a stalled read fails after 10 s.
            client.setConnectTimeout(3000, TimeUnit.MILLISECONDS);
            client.setReadTimeout(10000, TimeUnit.MILLISECONDS);
            // Registered as an application interceptor, so it runs once per call, before OkHttp's
            // cache and network steps.
            client.interceptors().add(headerApplicationInterceptor);

            cookieStore = new PersistentCookieStore(context);
            // ACCEPT_ALL stores every cookie the server sends, whatever its domain.
            CookieManager cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
            client.setCookieHandler(cookieManager);
            clientInited=true;
        }
    }

    /**
     * Null until init has run.
     */
    public CookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * Returns the live map the interceptor uses, so puts and removes on it take effect for later
     * requests.
     */
    public HashMap<String,String> getHeaders(){
        return headerApplicationInterceptor.getHeaders();
    }

    private VelviVioInterfaces velviVioInterfaces;


    /**
     * Static shortcut to the typed API proxy held by the singleton.
     */
    public static VelviVioInterfaces interfaces(){
        return getInstance().getVelviVioInterfaces();
    }

    /**
     * Retrofit builds a proxy that implements the interface's declared calls. It is created on
     * first use, and the same proxy is returned afterwards.
     */
    private VelviVioInterfaces getVelviVioInterfaces() {
        if(this.velviVioInterfaces ==null){
            synchronized (VelviVioBaseClient.class){
                velviVioInterfaces =create(VelviVioInterfaces.class);
            }
        }
        return this.velviVioInterfaces;
    }

    private <T> T create(final Class<T> service) {
        return getRetrofit().create(service);
    }
    private Retrofit getRetrofit(){
        return retrofit_2;

    }
    /**
     * Negative, so it never equals an HTTP status code.
     */
    public static final int ERROR_REQUEST=-1;

    /**
     * Created on the first getClient call and reused after that.
     */
    private AsyncHttpClient asyncHttpClient;

    /**
     * The check and the creation both run under the class lock, so only one AsyncHttpClient is
     * built. The client is wired to the OkHttp side's headers and cookie store instead of keeping
     * its own.
     */
    public static AsyncHttpClient getClient(){
        final VelviVioBaseClient base=getInstance();
        synchronized (VelviVioBaseClient.class){
            if(base.asyncHttpClient==null){
                AsyncHttpClient client=new AsyncHttpClient();
                // the common headers as they stand at each request (login and logout change Token)
                ((DefaultHttpClient) client.getHttpClient()).addRequestInterceptor(new HttpRequestInterceptor() {
                    @Override
                    public void process(HttpRequest request, HttpContext context) {
                        for (Map.Entry<String, String> entry : base.getHeaders().entrySet()) {
                            request.setHeader(entry.getKey(), entry.getValue());
                        }
                    }
                });
                // the cookie store the OkHttp client keeps
                client.setCookieStore(new org.apache.http.client.CookieStore() {
                    @Override
                    public void addCookie(Cookie cookie) {
                        // Converts the Apache cookie to a java.net one, keeping name, value,
                        // domain and path. An expiry date becomes a max age in seconds from now:
                        // an expiry 90 000 ms ahead gives 90. Without an expiry, the max age stays
                        // at HttpCookie's default of -1, which makes it a session cookie.
                        HttpCookie httpCookie = new HttpCookie(cookie.getName(), cookie.getValue());
                        httpCookie.setDomain(cookie.getDomain());
                        httpCookie.setPath(cookie.getPath());
                        if (cookie.getExpiryDate() != null) {
                            httpCookie.setMaxAge((cookie.getExpiryDate().getTime() - System.currentTimeMillis()) / 1000);
                        }
                        // Written into the shared store, so the OkHttp client sends this cookie
                        // too.
                        base.cookieStore.add(null, httpCookie);
                    }

                    @Override
                    public List<Cookie> getCookies() {
                        // Rebuilt from the shared store on every call. Only name, value, domain
                        // and path carry over, so the returned cookies have no expiry or secure
                        // flag.
                        List<Cookie> cookies = new ArrayList<>();
                        for (HttpCookie httpCookie : base.cookieStore.getCookies()) {
                            BasicClientCookie cookie = new BasicClientCookie(httpCookie.getName(), httpCookie.getValue());
                            cookie.setDomain(httpCookie.getDomain());
                            cookie.setPath(httpCookie.getPath());
                            cookies.add(cookie);
                        }
                        return cookies;
                    }

                    @Override
                    public boolean clearExpired(Date date) {
                        // the store drops expired cookies itself
                        return false;
                    }

                    @Override
                    public void clear() {
                        // Empties the shared store, which removes the cookies from the OkHttp
                        // client as well.
                        base.cookieStore.removeAll();
                    }
                });
                base.asyncHttpClient=client;
            }
        }
        return base.asyncHttpClient;
    }

    public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler){
        // The base URL string is prefixed as it stands and already ends in a slash. A relative
        // path such as news/list works, while /news/list would produce a double slash.
        getWithoutBaseUrl(context, getInstance().getRetrofit().baseUrl().url() + url, params, responseHandler);
    }

    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler){
        // Uses the same base URL prefixing as get, then sends the params as a POST through the
        // shared AsyncHttpClient.
        postWithoutBaseUrl(context, getInstance().getRetrofit().baseUrl().url() + url, params, responseHandler);
    }

    /**
     * For full URLs: goes straight to the shared AsyncHttpClient, which adds the common headers
     * and cookies.
     */
    public static void getWithoutBaseUrl(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler){
        getClient().get(context, url, params, responseHandler);
    }

    public static void postWithoutBaseUrl(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler){
        getClient().post(context, url, params, responseHandler);
    }


    /**
     * Copies the configured headers onto every OkHttp request at the application level.
     */
    private class HeaderApplicationInterceptor implements Interceptor{

        /**
         * setHeaders replaces the whole map, and the map becomes null if init is given null.
         */
        private HashMap<String, String> headers=new HashMap<>();

        public HashMap<String, String> getHeaders() {
            return headers;
        }

        public void setHeaders(HashMap<String, String> headers) {
            this.headers = headers;
        }

        @Override
        public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // Add new header
            if(headers!=null && headers.size()>0){
                Request.Builder requestBuilder = request.newBuilder();
                Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<String, String> entry = iterator.next();
                    requestBuilder.header(entry.getKey(),entry.getValue());
                }
                request = requestBuilder.build();
            }

            return chain.proceed(request);
        }
    }

    /**
     * Logs each call's URL and headers before sending, and the response headers with the elapsed
     * time after. (t2 - t1) / 1e6 turns nanoseconds into milliseconds, so 2 500 000 ns prints as
     * 2.5ms.
     */
    private class LoggingApplicationInterceptor implements Interceptor {
        @Override
        public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.nanoTime();
            Log.d(TAG, String.format("Application Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            com.squareup.okhttp.Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            Log.d(TAG, String.format("Application Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            return response;
        }
    }

    /**
     * Logs the URL, the connection and the elapsed milliseconds for each request, leaving headers
     * out.
     */
    private class LoggingNetworkInterceptor implements Interceptor {
        @Override
        public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Log.d(TAG, String.format("Network Sending request %s on %s%n",
                    request.url(), chain.connection()));
            com.squareup.okhttp.Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            Log.d(TAG, String.format("Network Received response for %s in %.1fms%n",
                    response.request().url(), (t2 - t1) / 1e6d));

            return response;
        }
    }

    /**
     * Converter factory that hands every response body over as raw text and every request value
     * over as a text/plain body, whatever the declared type.
     */
    public class CustomConverter extends Converter.Factory{

        @Override
        public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
            return new CustomResponseBodyConverter<>();
        }

        @Override
        public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
            return new CustomRequestBodyConverter<>();
        }

        public class CustomRequestBodyConverter<T> implements Converter<T,RequestBody>{

            private final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");
            @Override
            public RequestBody convert(T value) throws IOException {
                // value has to be an okio ByteString, or the cast throws ClassCastException.
                return RequestBody.create(MEDIA_TYPE, (ByteString) value);
            }
        }
        public class CustomResponseBodyConverter<T> implements Converter<ResponseBody,T>{
            @Override
            public T convert(ResponseBody value) throws IOException {
                // Reads the whole body into one string. Because the cast is unchecked, T has to be
                // String for callers to use the result.
                return (T) value.string();
            }
        }

    }

    /**
     * Wraps an int as a plain-text request body in decimal form; 42 becomes the body 42.
     */
    public static RequestBody makeRequestBody(int input){
        return RequestBody.create(VelviVioInterfaces.TYPE_TXT,String.valueOf(input));
    }


    /**
     * Callback for pull-to-refresh lists. The type given at construction decides whether success
     * and failure go to the refreshing or the loading-more handlers, and the optional listener is
     * then told which kind finished.
     */
    public static abstract class PtrBaseCallback<T extends BaseResult> extends Callback<T> {

        /**
         * Any type value other than TYPE_RERESH (0) is treated as load-more.
         */
        public static final int TYPE_RERESH=0;
        public static final int TYPE_LOAD_MORE=1;
        int type;
        public PtrBaseCallback(int type) {
            super();
            this.type=type;
        }

        @Override
        protected void onSuccess(T result) {
            // The listener is told after the subclass handler runs: false for a refresh, true for
            // load-more.
            if(type==TYPE_RERESH){
                onSuccessRefreshing(result);
                if(onRefreshCompleteListener!=null){
                    onRefreshCompleteListener.onRefreshComplete(false);
                }

            }else{
                onSuccessLoadingMore(result);
                if(onRefreshCompleteListener!=null){
                    onRefreshCompleteListener.onRefreshComplete(true);
                }
            }
        }

        protected abstract void onSuccessLoadingMore(T result);

        protected abstract void onSuccessRefreshing(T result);

        @Override
        protected void onFailure(int code, String desc) {
            // Mirrors onSuccess, so the listener gets the same completion flag whether the request
            // succeeded or failed.
            if(type==TYPE_RERESH){
                onFailureRefreshing(code, desc);
                if(onRefreshCompleteListener!=null){
                    onRefreshCompleteListener.onRefreshComplete(false);
                }
            }else {
                onFailureLoadingMore(code, desc);
                if(onRefreshCompleteListener!=null){
                    onRefreshCompleteListener.onRefreshComplete(true);
                }
            }
        }
        /**
         * Empty by default; override only for the failure cases a screen needs to show.
         */
        protected void onFailureRefreshing(int code, String desc) {

        }
        protected void onFailureLoadingMore(int code, String desc) {

        }

        /**
         * Receives true when a load-more request has ended and false when a refresh has ended.
         */
        public interface OnRefreshCompleteListener{
            void onRefreshComplete(boolean loadingMore);
        }

        public OnRefreshCompleteListener getOnRefreshCompleteListener() {
            return onRefreshCompleteListener;
        }

        public void setOnRefreshCompleteListener(OnRefreshCompleteListener onRefreshCompleteListener) {
            this.onRefreshCompleteListener = onRefreshCompleteListener;
        }

        /**
         * Optional; when null, nothing is notified.
         */
        private OnRefreshCompleteListener onRefreshCompleteListener;
    }
}
