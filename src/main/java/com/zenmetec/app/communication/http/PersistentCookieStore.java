/*
 * CookieStore that keeps cookies in an in-memory BasicCookieStore and mirrors them into a private
 * SharedPreferences file, so they survive restarts. The constructor reloads every saved entry and
 * then drops expired cookies, and each later change rewrites the whole file from memory. Each
 * cookie is stored as Java-serialized bytes in Base64 text under a key built from its name, domain
 * and path. Public methods lock on the store itself.
 */
package com.zenmetec.app.communication.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * 保存在SharedPreferences中的Cookie存储，应用重启后会话Cookie仍在
 */
public class PersistentCookieStore implements CookieStore {

	private static final String PREFS_NAME = "CookiePrefsFile";

	private final BasicCookieStore cookies = new BasicCookieStore();

	private final SharedPreferences prefs;

	public PersistentCookieStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			// Entries that cannot be decoded are skipped rather than failing construction.
			Cookie cookie = decode(String.valueOf(e.getValue()));
			if (cookie != null) {
				cookies.addCookie(cookie);
			}
		}
		// Removes cookies that expired while the app was not running, and rewrites the file if any
		// were removed.
		clearExpired(new Date());
	}

	@Override
	public synchronized void addCookie(Cookie cookie) {
		// BasicCookieStore replaces an existing cookie with the same name, domain and path, and it
		// does not add one that has already expired.
		cookies.addCookie(cookie);
		save();
	}

	@Override
	public synchronized List<Cookie> getCookies() {
		return cookies.getCookies();
	}

	@Override
	public synchronized boolean clearExpired(Date date) {
		boolean cleared = cookies.clearExpired(date);
		if (cleared) {
			save();
		}
		return cleared;
	}

	@Override
	public synchronized void clear() {
		cookies.clear();
		// apply writes in the background, while memory is cleared at once.
		prefs.edit().clear().apply();
	}

	private void save() {
		// The editor starts from an empty file, so cookies that are gone from memory also
		// disappear from disk.
		SharedPreferences.Editor editor = prefs.edit().clear();
		for (Cookie c : cookies.getCookies()) {
			String value = encode(c);
			// A cookie that cannot be serialized stays in memory but is not written.
			if (value != null) {
				// Key is name@domain followed by the path, so a cookie n with domain d and path /
				// is stored under n@d/.
				editor.putString(c.getName() + "@" + c.getDomain() + c.getPath(), value);
			}
		}
		editor.apply();
	}

	private static String encode(Cookie cookie) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(cookie);
			out.close();
			return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	private static Cookie decode(String text) {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
			return (Cookie) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
