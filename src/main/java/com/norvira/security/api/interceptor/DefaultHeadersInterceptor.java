/*
 * Rebuilds every request with User-Agent, Accept, Accept-Language and Accept-Locale headers. Their
 * values are computed on each call from the app version, the device build, the screen metrics and
 * the current default locale.
 */
package com.norvira.security.api.interceptor;

import android.os.Build;
import android.util.DisplayMetrics;

import com.norvira.security.SecurityApplication;
import com.norvira.security.util.StringUtil;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();
        // header() replaces any value the caller already set for these four names.
        Request request = original.newBuilder()
                .header("User-Agent", userAgent())
                .header("Accept", "application/json")
                .header("Accept-Language", acceptLanguage())
                .header("Accept-Locale", acceptLocale())
                .build();

        return chain.proceed(request);

    }

    private static String userAgent() {
        DisplayMetrics displayMetrics = SecurityApplication.get().getResources().getDisplayMetrics();
        // This gives the screen part of the agent, listing density, then width, then height in
        // pixels.
        String screenSize = StringUtil.format("%sdpi; %sx%s",
                displayMetrics.densityDpi,
                displayMetrics.widthPixels,
                displayMetrics.heightPixels);
        return StringUtil.format("Security/%s (%s; Android %s#%s#%s; %s)",
                SecurityApplication.getVersion(),
                Build.MODEL,
                Build.VERSION.RELEASE,
                Build.VERSION.INCREMENTAL,
                Build.VERSION.SDK_INT,
                screenSize);
    }

    private static String acceptLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Non-English locales get English as a weighted fallback. For example, language "de"
        // yields "de;q=1, en;q=0.9", while "en" is sent alone.
        if (!language.equals(Locale.ENGLISH.getLanguage())) {
            return language + ";q=1, en;q=0.9";
        }
        return language;
    }

    private static String acceptLocale() {
        // Locale.toString joins language and country with an underscore, for example "en_GB".
        return Locale.getDefault().toString();
    }

}
