package com.franmontiel.persistentcookiejar.persistence;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Stand-in (not the real library) for the PersistentCookieJar library's cookie record: the library
 * is served from JitPack only. The app no longer stores cookies this way; it reads the records an
 * older version left in the "CookiePersistence" preferences, to move them into its database.
 * Only reading is needed: the fields come in the order the library wrote them.
 */
public class SerializableCookie implements Serializable {
    private static final long serialVersionUID = -8594045714036645534L;

    /** The expiry the library writes for a session cookie. */
    private static final long NON_VALID_EXPIRES_AT = -1L;

    private transient Cookie cookie;

    public Cookie getCookie() {
        return cookie;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder();
        builder.name((String) in.readObject());
        builder.value((String) in.readObject());
        long expiresAt = in.readLong();
        if (expiresAt != NON_VALID_EXPIRES_AT) {
            builder.expiresAt(expiresAt);
        }
        final String domain = (String) in.readObject();
        builder.domain(domain);
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        if (in.readBoolean()) {
            builder.hostOnlyDomain(domain);
        }
        cookie = builder.build();
    }
}
