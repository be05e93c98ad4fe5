// Stand-in for SQLCipher for Android, whose Maven package needs native code that does not load
// here. The app's data go through OrmLite to Android's own SQLite (not encrypted); the native
// libraries that loadLibs would load are not needed for that.
package net.sqlcipher.database;

import android.content.Context;

public final class SQLiteDatabase {

	private SQLiteDatabase() {
	}

	public static void loadLibs(Context context) {
	}
}
