/*
 * Static helpers shared across the app: leveled logging that forwards errors and throttled info
 * messages to Firebase Analytics, VPN and installed-app probes, DNS checks, alert and fragment
 * helpers, and a breached-password check. verifyHostAddress and DnsCheckTask share the recentHosts
 * cache under lock. The first answers from the cache when it can; otherwise it queues a
 * DnsCheckTask on the given executor, which resolves the host, calls back on a match and records
 * the result. checkPwned hashes its input with sha1Hex and sends only the first five hex digits to
 * the range service, then matches the remainder locally.
 */
package com.belnolia.beanstalkhps.gambanapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.b.b.i;
import c.b.b.o;
import c.b.b.q;

import com.belnolia.beanstalkhps.gambanapp.ui.UrlFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import f.a0;

import h.r;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantLock;

import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.Address;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;

public class Utils {
    /**
     * Created on the first report from whichever context is passed then, and reused afterwards.
     */
    private static FirebaseAnalytics analytics;

    private interface HaveibeenpwnedApiClient {
        /**
         * The range endpoint takes a five-character hash prefix in the path and answers with one
         * line per known hash sharing that prefix.
         */
        @h.w.f_2("/range/{hash}")
        h.b_2<String> range(@h.w.r("hash") String hash);
    }

    /**
     * For each checkPwned call that gets a hash, exactly one of these methods is called,
     * asynchronously; when hashing fails, none is called.
     */
    public interface PwnedCheckListener {
        void onPwned();

        void onNotPwned();

        void onError(String error);
    }

    /**
     * One cache entry: the host name and whether its resolved A address matched the expected IP.
     */
    private static class CachedHost {
        String host;
        boolean reachable;
    }

    public static class DnsCheckTask implements Runnable
    {
        String expectedIp;
        String host;
        HostCheckCallback callback;
        SimpleResolver resolver;

        DnsCheckTask(String expectedIp, String host, HostCheckCallback callback, Context context, SimpleResolver resolver)
        {
            this.expectedIp = expectedIp;
            this.host = host;
            this.callback = callback;
            this.resolver = resolver;
        }

        /**
         * Runs on an executor thread, so onMatch is called from that thread; the host is recorded
         * whether or not it matched, so later checks of it are answered from the cache.
         */
        @Override
        public void run()
        {
            CachedHost ch = new CachedHost();
            ch.host = host;
            String ip = resolveAddress(ch.host, Type.A, resolver);
            if (ip != null && ip.equals(expectedIp))
            {
                callback.onMatch();
                ch.reachable = true;
            } else {
                ch.reachable = false;
            }

            // add host to cache
            recordHost(ch);
        }
    }

    /**
     * Log tag used for every Log call made by log.
     */
    private static String tag = "_shieldco_";

    /**
     * Set by verifyHostAddress before the lookup starts; the same host asked for again right away
     * returns at once, without a cache check or callback, even when it matched.
     */
    public static String lastResolvedHost;
    /**
     * Shared with DnsCheckTask threads and always accessed under lock.
     */
    private static Vector<CachedHost> recentHosts = new Vector<>();
    private static ReentrantLock lock = new ReentrantLock();

    /**
     * Only level 123 reads and updates these two fields, for its five-second repeat filter.
     */
    private static long lastLogTime = 0;
    private static String lastMessage = "";

    /**
     * Returns true when any interface that is up and has at least one address has a name starting
     * with tun; any exception while listing interfaces gives false.
     */
    public static Boolean isVpnActive(Context ctx) {
        try {
            List<NetworkInterface> networkInterfaces;
            networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : networkInterfaces) {
                if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                    if (networkInterface.getName().startsWith("tun")) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A package without a launch intent, or whose launch intent resolves to no default activity,
     * is reported as not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }

        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !list.isEmpty();
    }

    /**
     * ERROR logs and reports to analytics, 123 logs at info level and reports with repeat
     * filtering, WARN only logs, and every other level does nothing; analytics receives msg but
     * never param.
     */
    public static void log(Context context, int level, String msg, String param) {
        String p = "";
        long now = 0;
        if (param != null)
            p = " -> " + param;

        switch (level) {
            case Log.ERROR:
                Log.e(tag, msg + p);
                reportToAnalytics(context, msg);
                break;
            case 123:
                // don't send same log again within 5000 msec
                now = System.currentTimeMillis();
                // Example: message x sent at 1000 ms, again at 4000 ms is dropped, and at 6500 ms
                // it is sent because 5500 is not below 5000; dropped calls do not move
                // lastLogTime, so repeats do not extend the window.
                if (lastMessage.equals(msg) && now - lastLogTime < 5000) break;

                Log.i(tag, msg + p);
                reportToAnalytics(context, msg);
                lastLogTime = now;
                lastMessage = msg;
                break;
            case Log.WARN:
                Log.w(tag, msg + p);
                break;
        }
    }

    private static String extractHost(Context context, String url) {
        String u = url;

        // don't resolve invalid urls
        if (u.contains(" ") || !u.contains(".")) return null;

        if (!u.startsWith("http"))
            u = "http://" + u;

        URL urlObj;
        try {
            urlObj = new URL(u);
        } catch (MalformedURLException e) {
            Utils.log(context, Log.ERROR, "dnsLookupUrlError", url + " " + e.toString());
            return null;
        }

        return urlObj.getHost();
    }

    static void logMessage(Context context, int level, String str) {
        log(context, level, str, null);
    }

    /**
     * The oldest entry is dropped whenever the size is over 50, even when the host is already
     * present, so the cache tops out at 51 entries; an existing entry for the same host is kept
     * and the new result is discarded.
     */
    private static synchronized void recordHost(CachedHost host) {
        lock.lock();

        // don't let the vector grow too big
        if (recentHosts.size() > 50)
            recentHosts.remove(0);

        boolean hostExists = false;

        // check if host is already in cache
        for (CachedHost h : recentHosts) {
            if (host.host.equals(h.host)) {
                hostExists = true;
            }
        }

        // if not, store it there
        if (!hostExists)
        {
            recentHosts.add(host);
        }

        lock.unlock();
    }

    private static void reportToAnalytics(Context context, String msg){
        if (analytics == null)
            analytics = FirebaseAnalytics.getInstance(context);
        analytics.a(msg, null);
    }

    /**
     * Returns the 32-byte SHA-256 digest, or null after logging when the algorithm is unavailable,
     * so callers must check for null.
     */
    static byte[] sha256(Context ctx, byte[] input) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            digest.update(input);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            // Not much we can do here...
            Utils.log(ctx, Log.ERROR, "BlockedAppInterface", "hash error " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the address text of one record chosen at random by the shuffle, or null when there
     * are no records, when the type is neither A nor AAAA, or when any exception occurs, including
     * a record of an unexpected class.
     */
    private static String resolveAddress(String host, int type, SimpleResolver resolver)
    {
        Lookup l;
        try {
            l = new Lookup(host, type);
            l.setResolver(resolver);
            Record[] records = l.run();
            if (records == null) return null;

            // convert array to list
            List<Record> recordsList = Arrays.asList(records);

            // and shuffle to get random host
            Collections.shuffle(recordsList);

            // take first ip
            for (Record oneRecord : recordsList) {
                if (type == Type.A) {
                    ARecord ipv4 = (ARecord) oneRecord;
                    return ipv4.getAddress().getHostAddress();
                } else if (type == Type.AAAA) {
                    AAAARecord ipv6 = (AAAARecord) oneRecord;
                    return ipv6.getAddress().getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Guard order: unparsable url, repeat of the previous host, the block host, then a missing
     * resolver; each returns without calling the callback.
     */
    static void verifyHostAddress(Context context, String url, String expectedIp, HostCheckCallback callback, SimpleResolver resolver, ThreadPoolExecutor executor)
    {
        String host = extractHost(context, url);

        if (host == null) return;
        if (host.equals(lastResolvedHost)) return; // don't look up the same host again
        if (host.contains("block.shieldco.example"))
            return; // don't resolve the block host

        if (resolver == null)
            return;

        lastResolvedHost = host;
        // A cached host answers from the cache: onMatch is called only if it was reachable, and no
        // new lookup is queued either way; the lock is released on both paths.
        lock.lock();
        for (CachedHost h : recentHosts) {
            if (h.host.equals(host)) {
                if (h.reachable) {
                    callback.onMatch();
                }
                lock.unlock();
                return; // just return if host is in cache, reachable or not
            }
        }
        lock.unlock();

        // Only hosts not yet cached reach the executor; the task calls the callback later on its
        // own thread.
        executor.execute(new DnsCheckTask(expectedIp, host, callback, context, resolver));
    }

    public static int parseJson(String jsonLine) {
        c.c.a.j parser  = new c.c.a.j();
        return parser.a(jsonLine).b();
    }

    /**
     * Expects the view to contain the alert, its text and the scroll view; the alert fades in over
     * 500 ms and the scroll view jumps to the top so the alert is in view.
     */
    public static void showAlert(View view, String alertText) {
        LinearLayout alert = view.findViewById(R.id.alert_dialog);
        TextView alertTextView = view.findViewById(R.id.alert_dialog_text);
        alertTextView.setText(alertText);
        alert.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        alert.startAnimation(anim);

        ScrollView scrollView = view.findViewById(R.id.scroll_view);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Unlike showAlert, this returns quietly when the alert views or the text are missing.
     */
    public static void showAlertOnActivity(Activity activity, String alertText) {
        LinearLayout alert = activity.findViewById(R.id.alert_dialog);
        TextView alertTextView = activity.findViewById(R.id.alert_dialog_text);
        if (alert == null || alertTextView == null || alertText == null) return;
        alertTextView.setText(alertText);
        alert.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        alert.startAnimation(anim);

        ScrollView scrollView = activity.findViewById(R.id.scroll_view);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * An alert that is not visible is left as it is, so no fade-out starts for it.
     */
    public static void hideAlert(View view) {
        LinearLayout alert = view.findViewById(R.id.alert_dialog);
        if (alert.getVisibility() != View.VISIBLE) return;
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500);
        alert.startAnimation(anim);
        alert.setVisibility(View.GONE);
    }

    /**
     * Null input gives null; a missing IPv4 or IPv6 key gives an empty list; each entry's text
     * form has every double quote removed, so a quoted string entry yields its bare value.
     */
    public static List<String> parseIpList(String jsonLine, boolean isV4) {
        if (jsonLine == null) return null;

        List<String> retval = new ArrayList<>();
        q parser  = new q();
        o json = parser.a(jsonLine).e();
        i ipList = isV4 ? json.b("IPv4") : json.b("IPv6");
        if (ipList != null) {
            for (int i=0; i<ipList.size(); i++) {
                retval.add(ipList.get(i).toString().replaceAll("\"", ""));
            }
        }
        return retval;
    }

    static void checkDnsServers(Context context, o json, DnsServerCheckCallback callback, ThreadPoolExecutor executor)
    {
        executor.execute(new Runnable() {
           @Override
            public void run() {
                i ipList = json.b("IPv4");
                // The default A cache is cleared so that earlier answers are not reused for these
                // checks.
                Lookup.getDefaultCache(Type.A).clearCache();
                if (ipList != null) {
                    for (int i=0; i<ipList.size(); i++) {
                        Lookup l;
                        String ip = ipList.get(i).toString().replaceAll("\"", "");
                        try {
                            l = new Lookup("www.example.com", Type.A);
                            SimpleResolver resolver = new SimpleResolver();
                            InetAddress host = Address.getByName(ip);
                            resolver.setAddress(host);
                            resolver.setTimeout(5);
                            l.setCache(null);
                            l.setResolver(resolver);
                            Record[] records = l.run();
                            if (records == null) {
                                Utils.log(context, Log.ERROR, "checkDnsServersError", "lookup failed for " + ip);
                                callback.onFailure("lookup failed for " + ip);
                                return;
                            }
                            // convert array to list
                            List<Record> recordsList = Arrays.asList(records);

                            // and shuffle to get random host
                            Collections.shuffle(recordsList);

                            if (recordsList.size() == 0)
                            {
                                Utils.log(context, Log.ERROR, "checkDnsServersError", "no records for " + ip);
                                callback.onFailure("no records for " + ip);
                                return;
                            }
                        } catch (Exception e) {
                            Utils.log(context, Log.ERROR, "checkDnsServersError", "getHost failed" + e.getMessage());
                            callback.onFailure("getHost failed" + e.getMessage());
                            return;
                        }
                    }
                    // all went well, we got a response from all of the servers
                    callback.onSuccess();
                } else {
                    // A json without an IPv4 entry is reported as a failure, not as success.
                    Utils.log(context, Log.ERROR, "checkDnsServersError", "json error");
                    callback.onFailure("getHost failed: json error");
                }
            }
        });
        return;
    }

    /**
     * A network that is still connecting counts as connected; no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static void setClickableSpan(TextView textView, String initialText, String clickableText, ClickableSpan clickableSpan) {
        setClickableSpanWithSuffix(textView, initialText, clickableText, null, clickableSpan);
    }

    /**
     * The span covers the appended clickableText, right after initialText. "Read Terms"
     * plus "Terms" marks characters 10 to 15, not 5 to 10.
     */
    public static void setClickableSpanWithSuffix(TextView textView, String initialText, String clickableText, String suffix, ClickableSpan clickableSpan) {
        // The suffix is appended after the clickable text, so it falls outside the span.
        String str = suffix == null ? initialText + clickableText : initialText + clickableText + suffix;
        int clickableStart = initialText.length();
        int clickableEnd = clickableStart + clickableText.length();
        SpannableStringBuilder s = new SpannableStringBuilder(str);
        Object what = clickableSpan;
        s.setSpan(what, clickableStart, clickableEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * When not adding to the back stack, f() is called once for each pass of a loop bounded by
     * b(), which is read again on every pass, before the new fragment is placed in
     * fragment_container under its class name.
     */
    public static void replaceFragment(androidx.fragment.app.i fragmentManager, Fragment fragment, boolean addToBackStack) {
        if (fragmentManager != null) {
            if (!addToBackStack) {
                for (int i = 0; i < fragmentManager.b(); i++) {
                    fragmentManager.f();
                }
            }

            androidx.fragment.app.n fragmentTransaction = fragmentManager.a();
            fragmentTransaction.b(R.id.fragment_container, fragment, fragment.getClass().getName());
            if (addToBackStack) {
                fragmentTransaction.a((String) null);
            }
            fragmentTransaction.a();
        }
    }

    public static void replaceFragmentWithArgs(androidx.fragment.app.i fragmentManager, Fragment fragment, boolean addToBackStack, Bundle args) {
        if (fragmentManager != null) {
            if (!addToBackStack) {
                for (int i = 0; i < fragmentManager.b(); i++) {
                    fragmentManager.f();
                }
            }

            androidx.fragment.app.n fragmentTransaction = fragmentManager.a();
            fragment.m(args);
            fragmentTransaction.b(R.id.fragment_container, fragment, fragment.getClass().getName());
            if (addToBackStack) {
                fragmentTransaction.a((String) null);
            }

            // If c() throws, b() is called on the same transaction instead.
            try {
                fragmentTransaction.c();
            } catch (Exception e) {
                fragmentTransaction.b();
            }
        }
    }

    /**
     * Always adds to the back stack, so the clearing loop in openUrlFragment is skipped.
     */
    public static void openUrl(androidx.fragment.app.i fragmentManager, String url) {
        openUrlFragment(fragmentManager, url, true);
    }

    /**
     * The url travels to UrlFragment in its arguments under the key url.
     */
    private static void openUrlFragment(androidx.fragment.app.i fragmentManager, String url, boolean addToBackStack) {
        if (fragmentManager != null) {
            Fragment frag = new UrlFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            frag.m(bundle);
            if (!addToBackStack) {
                for (int i = 0; i < fragmentManager.b(); i++) {
                    fragmentManager.e();
                }
            }

            androidx.fragment.app.n fragmentTransaction = fragmentManager.a();
            fragmentTransaction.b(R.id.fragment_container, frag, UrlFragment.class.getName());
            if (addToBackStack) {
                fragmentTransaction.a((String) null);
            }
            fragmentTransaction.a();
        }
    }

    /**
     * Returns the 40-character uppercase hex SHA-1 of the UTF-8 bytes, or null on any exception.
     */
    private static String sha1Hex(String url){
        try {
            MessageDigest sh = MessageDigest.getInstance("SHA-1");
            sh.update(url.getBytes("UTF-8"));
            String sha1 = "";
            for (byte aMessageDigest : sh.digest()) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading one,
                // giving zero-padded pairs: byte 0x0a becomes 266, then 10a, then 0a.
                sha1 += Integer.toString((aMessageDigest & 0xff) + 0x100, 16).substring(1);
            }

            return sha1.toUpperCase();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a new HTTP client and service on every call, with the base URL taken from the
     * haveibeenpwned_url string resource.
     */
    public static void checkPwned(Context context, String url, final PwnedCheckListener listener) {

        a0 client = new a0.a_2().a();
        h.s.b_2 builder = new h.s.b_2();
        builder.a(client);
        builder.a(h.v.b.k.a());
        builder.a(context.getString(R.string.haveibeenpwned_url));

        HaveibeenpwnedApiClient service = builder.a().a(HaveibeenpwnedApiClient.class);

        final String hash = sha1Hex(url);

        if (hash != null) {
            // Only the first five of the 40 hex digits leave the device; the remaining 35 are
            // compared locally.
            h.b_2<String> pwnedCheck = service.range(hash.substring(0, 5));
            pwnedCheck.a(new h.d_2<String>() {
                @Override
                public void a(h.b_2<String> call, r<String> response) {
                    int matches = 0;
                    // An unsuccessful response or an empty body is reported as an error.
                    if (!response.e() || response.a() == null || response.a().isEmpty()) {
                        listener.onError("range request failed");
                        return;
                    }
                    if (response.e() && response.a() != null) {
                        // Splitting on an optional carriage return handles both CRLF and LF; each
                        // line starts with the 35-digit suffix of a known hash, followed by a
                        // colon and a count.
                        String[] lines = response.a().split("\\r?\\n");
                        for (String line : lines) {
                            // One matching line is enough to report the input as pwned; the count
                            // after the colon is not read.
                            if (hash.substring(5).equals(line.substring(0, 35)))
                                matches++;
                        }
                    }

                    if (matches > 0)
                        listener.onPwned();
                    else
                        listener.onNotPwned();
                }

                @Override
                public void a(h.b_2<String> call, Throwable t) {
                    // A transport failure arrives here. A response with an error status is
                    // reported from the first one.
                    listener.onError(t.getLocalizedMessage());
                }
            });
        }
    }

    public static void noOp(String first, String second) {}
}
