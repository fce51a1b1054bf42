/*
 * Adds shared headers to OkHttp requests whose Retrofit method carries AddHeaders, and passes all
 * other requests on unchanged. The version and environment strings are built once in the
 * constructor from the repository's app info, while locale tags are read again on every request.
 * The annotation's two flags turn the version and request-id headers on or off, and the language
 * and environment headers are always set once the annotation is found.
 */
package httpheaders;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.repository.AppRepositoryImpl;

import device.info.AppInfo;

import kotlin.random.Random;

import retrofit2.Invocation;

import java.io.IOException;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;

public final class AppHeadersInterceptor implements Interceptor {
    public final AppRepositoryImpl appVersion;

    public final String appVersionHeader;
    public final String userAgentHeader;

    public AppHeadersInterceptor(AppRepositoryImpl appVersion) {
        this.appVersion = appVersion;
        AppInfo appInfo = appVersion.getAppSource();
        // For example, version name "1.2" and version code 34 give "1.2-34".
        this.appVersionHeader = appInfo.getVersionName() + "-" + appInfo.getVersionCode();
        this.userAgentHeader = "Android " + appInfo.getOS_VERSION();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Invocation routeTag = request.tag(Invocation.class);

        // Retrofit tags the requests it builds with an Invocation, so a request built without that
        // tag gets no added headers.
        AccessibleObject explicitHeaders = routeTag != null ? routeTag.method() : null;
        Annotation[] annotations = explicitHeaders != null ? explicitHeaders.getAnnotations() : null;
        AddHeaders headersAnn = null;

        if (annotations != null) {
            for (Annotation ann : annotations) {
                // Only the first AddHeaders found is used.
                if (ann instanceof AddHeaders && headersAnn == null) {
                    headersAnn = (AddHeaders) ann;
                }
            }
        }

        if (headersAnn != null) {
            Request.Builder builder = request.newBuilder();
            builder.header("Accept-Language", String.join(", ", this.appVersion.getAppSource().getLocaleTags()));
            builder.header("X-App-Environment", this.userAgentHeader);

            if (headersAnn.addAppVersion()) {
                builder.header("X-App-Version", this.appVersionHeader);
            }

            // A request that already has an X-Request-Id keeps it, so a retried or caller-supplied
            // id is not replaced.
            if (headersAnn.addRequestId() && request.header("X-Request-Id") == null) {
                // 24 random alphanumeric characters
                StringBuilder requestIdBuilder = new StringBuilder();
                int i = 0;
                while (true) {
                    String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
                    int nextInt = Random.Default.nextInt(chars.length());
                    requestIdBuilder.append(chars.charAt(nextInt));
                    // The character is appended before the check, so i running from 0 to 23 yields
                    // exactly 24 characters.
                    if (i == 23) {
                        break;
                    }
                    i++;
                }

                builder.header("X-Request-Id", requestIdBuilder.toString());
            }

            request = builder.build();
        }

        return chain.proceed(request);
    }
}
