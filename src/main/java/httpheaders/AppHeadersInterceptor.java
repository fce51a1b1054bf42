package httpheaders;

import D.i_2;

import J7.C_2;
import J7.N_2;
import J7.z_2;

import L.D0;

import M5.n_2;

import O7.f_2;

import app.repository.AppRepositoryImpl;

import appinfo.AppInfo;

import b6.e_2;

import g8.q_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.util.Map;

public final class AppHeadersInterceptor implements C_2 {
    public final AppRepositoryImpl appVersion;

    public final String appVersionHeader;
    public final String userAgentHeader;

    public AppHeadersInterceptor(AppRepositoryImpl appVersion) {
        this.appVersion = appVersion;
        AppInfo appInfo = appVersion.appSource;
        // For example version name 1.2 with code 34 gives 1.2-34.
        this.appVersionHeader = appInfo.versionName + "-" + appInfo.versionCode;
        this.userAgentHeader = "Android " + appInfo.osVersion;
    }

    @Override
    public final N_2 a(f_2 chain) {
        D0 request = chain.e;
        // No route tag means no annotations, and the request passes on unchanged.
        q_2 routeTag = q_2.class.cast(((Map) request.j).get(q_2.class));

        AccessibleObject explicitHeaders = routeTag != null ? routeTag.c : null;
        Annotation[] annotations = explicitHeaders != null ? explicitHeaders.getAnnotations() : null;
        AddHeaders headersAnn = null;

        if (annotations != null) {
            for (Annotation ann : annotations) {
                // Only the first AddHeaders annotation is used; any others are ignored.
                if (ann instanceof AddHeaders && headersAnn == null) {
                    headersAnn = (AddHeaders) ann;
                }
            }
        }

        if (headersAnn != null) {
            i_2 builder = request.e0();
            builder.m("Accept-Language", n_2.n0(this.appVersion.appSource.languages(), ", ", null, null, null, 62));
            // The Android OS string goes under X-App-Environment, not User-Agent.
            builder.m("X-App-Environment", this.userAgentHeader);

            if (headersAnn.addAppVersion()) {
                builder.m("X-App-Version", this.appVersionHeader);
            }

            // A request that already has an X-Request-Id keeps it.
            if (headersAnn.addRequestId() && ((z_2) request.h).g("X-Request-Id") == null) {
                // 24 random alphanumeric characters
                StringBuilder requestIdBuilder = new StringBuilder();
                int i = 0;
                while (true) {
                    String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
                    int nextInt = e_2.f.e(chars.length());
                    requestIdBuilder.append(chars.charAt(nextInt));
                    // Stops after appending at i == 23, so 24 characters from a 62-character
                    // alphabet.
                    if (i == 23) {
                        break;
                    }
                    i++;
                }

                builder.m("X-Request-Id", requestIdBuilder.toString());
            }

            // The headers only take effect through this rebuilt request; the original is left as
            // it was.
            request = builder.q();
        }

        return chain.b(request);
    }
}
