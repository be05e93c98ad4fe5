/*
 * ORMLite open helper for the buffer database file at version 1. On first creation it creates a
 * table for each class reported by its dataBuffer field and rethrows any failure. On upgrade it
 * tries each class separately, logs failures and carries on, and drops no existing tables.
 * BufService.onCreate sets dataBuffer, and it must be set before the database is first opened,
 * because both callbacks dereference it.
 */
package com.zenmetec.app.support.databuffer;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zenmetec.app.common.callback.DataBuffer;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;

import android.database.sqlite.SQLiteDatabase;

/**
 * Database helper class used to manage the creation and upgrading of your
 * database. This class also usually provides the DAOs used by the other
 * classes.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	protected static final String TAG = "DatabaseHelper";
	private static final String DB_NAME = "databuf2.db";
	/**
	 * Raising this runs onUpgrade, which only adds missing tables. Changes to the columns of
	 * existing tables are not applied.
	 */
	private static final int DB_VERSION = 1;

	public static final long INVALID_ID = -1L;
	
	public DataBuffer dataBuffer;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public DatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion,
			File dbDirectoryIfNotDefault) {
		super(context, databaseName, factory, databaseVersion,
				dbDirectoryIfNotDefault);
	}

	public DatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion, InputStream stream) {
		super(context, databaseName, factory, databaseVersion, stream);
	}

	public DatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion, int configFileId) {
		super(context, databaseName, factory, databaseVersion, configFileId);
	}

	public DatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
	}

	@Override
	public final void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// An SQLException is logged and rethrown unchecked, so opening the database fails.
			for (Class clazz : dataBuffer.tableClasses()) {
				TableUtils.createTableIfNotExists(connectionSource, clazz);
			}
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {

		for (Class clazz : dataBuffer.tableClasses()) {
			// The try sits inside the loop, so one failing class does not stop the remaining
			// tables from being created. Unlike onCreate, the error is not rethrown.
			try {
				TableUtils.createTableIfNotExists(connectionSource, clazz);
			} catch (SQLException e) {
				Log.e(DatabaseHelper.class.getName(), "Can't create database",
						e);
			}
		}
	}

	@Override
	public void close() {
		super.close();
	}
	
	/**
	 * Returns the file name used by the single-argument constructor. The other constructors may
	 * open a differently named file.
	 */
	public static String getDefaultDatabaseName() {
		return DB_NAME;
	}
}
