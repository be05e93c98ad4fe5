/*
 * Wraps an ORMLite table store behind the DataBuffer interface, with one shared instance kept in
 * BufServiceHolder. onCreate must run first: it loads the SQLCipher native libraries, obtains a
 * DatabaseHelper, links that helper back to this instance so it can list the table classes, and
 * marks each registered class as expired. Until then, get() throws. Reads and writes go through
 * DAOs from the helper and catch SQL and runtime failures, returning null or 0 instead. A
 * successful save clears a class's expired flag, and isExpireBuf reports that flag only while the
 * network is not disconnected.
 */
package com.zenmetec.app.support.databuffer;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.common.utils.AppConfig;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

public class BufService implements DataBuffer {

	private static final String TAG = "BufService";
	
	private List<Class> tableClasses;
	
	DatabaseHelper databaseHelper;
	
	/**
	 * Only classes passed to onCreate get a key here. expireBuf ignores any other class, and
	 * isExpireBuf returns false for it.
	 */
	private Map<Class<?>, Boolean> expiredStates = new HashMap<Class<?>, Boolean>();
	
	/**
	 * A non-null helper is the only sign that onCreate has run, so calling get() before onCreate
	 * throws IllegalStateException.
	 */
	public static DataBuffer get() {
		if (BufServiceHolder.INSTANCE.bufService.databaseHelper != null) {
			return BufServiceHolder.INSTANCE.bufService;
		} else {
			throw new IllegalStateException("not init BufService with onCreate method.");
		}
	}

	BufService () {
	}
	
	/**
	 * <pre>
	 * 初始化BufService对象。
	 * </pre>
	 */
	public static synchronized void onCreate(Context context, List<Class> tableClasses) {
		// Repeat calls do nothing, so a later call cannot replace the helper or the table list.
		// The synchronized modifier keeps two concurrent first calls from each creating a helper.
		if (BufServiceHolder.INSTANCE.bufService.databaseHelper == null) {
			SQLiteDatabase.loadLibs(context);
			
			BufServiceHolder.INSTANCE.bufService.databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
			// The helper reads tableClasses() through this link when it creates or upgrades
			// tables, so both this field and tableClasses must be set before the database is first
			// opened.
			BufServiceHolder.INSTANCE.bufService.databaseHelper.dataBuffer = BufServiceHolder.INSTANCE.bufService;
			BufServiceHolder.INSTANCE.bufService.tableClasses = tableClasses;
			
			for (Class clazz : tableClasses) {
				// Each registered class starts as expired, so it reads as expired while online
				// until its first successful save.
				BufServiceHolder.INSTANCE.bufService.expiredStates.put(clazz, true);
			}
		}
	}

	@Override
	public <T> T bufdata(Class<T> clazz) {
		CloseableIterator<T> iterator = null;
		T t = null;
        try {
            Dao<T, String> simpleDao = (Dao<T, String>) databaseHelper.getDao(clazz);
            // only the first row is read
            iterator = simpleDao.iterator();
            while (iterator.hasNext()) {
            	t = iterator.next();
            	break;
            }
        } catch (SQLException e) {
            Log.e(TAG, "buf data failure ", e);
        } catch (RuntimeException e) {
        	Log.e(TAG, "buf data failure ", e);
        } finally {
        	// Closing in finally releases the underlying cursor even when the read throws or stops
        	// after one row.
        	if (iterator != null) {
        		iterator.closeQuietly();
        	}
        }

		return t;
	}
	
	@Override
	public <T> List<T> bufdataes(Class<T> clazz) {
		List<T> t = null;
        try {
            Dao<T, String> simpleDao = (Dao<T, String>) databaseHelper.getDao(clazz);
            t = simpleDao.queryForAll();
            // An empty table is turned into null, so callers get null both for "no rows" and for a
            // failed query.
            if (t.isEmpty()) {
            	t = null;
            }
        } catch (SQLException e) {
        	AppConfig.logDebug("buf data failure :" + e.getMessage());
        } catch (Exception e) {
        	AppConfig.logDebug("buf data failure :" + e.getMessage());
        }

		return t;
	}
	
	@Override
	public <T, ID> int deleteById(Class<T> clazz, ID key) {
		int r = 0;
        try {
            Dao<T, ID> simpleDao = (Dao<T, ID>) databaseHelper.getDao(clazz);
            r = simpleDao.deleteById(key);
        } catch (SQLException e) {
        	AppConfig.logDebug("buf data deleteById :" + e.getMessage());
        } catch (Exception e) {
        	AppConfig.logDebug("buf data deleteById :" + e.getMessage());
        }

		return r;
	}
	
	@Override
	public <T> int delete(Class<T> clazz, T data) {
		int r = 0;
        try {
            Dao<T, String> simpleDao = (Dao<T, String>) databaseHelper.getDao(clazz);
            r = simpleDao.delete(data);
        } catch (SQLException e) {
        	AppConfig.logDebug("buf data delete class :" + e.getMessage());
        } catch (Exception e) {
        	AppConfig.logDebug("buf data delete class :" + e.getMessage());
        }

		return r;
	}
	
	@Override
	public <T> int delete(Class<T> clazz, Collection<T> data) {
		int r = 0;
        try {
            Dao<T, String> simpleDao = (Dao<T, String>) databaseHelper.getDao(clazz);
            r = simpleDao.delete(data);
        } catch (SQLException e) {
        	AppConfig.logDebug("buf data delete Collection :" + e.getMessage());
        } catch (Exception e) {
        	AppConfig.logDebug("buf data delete Collection :" + e.getMessage());
        }

		return r;
	}

	@Override
	public List<Class> tableClasses() {
		return tableClasses;
	}

	@Override
	public <T> void bufdata(Class<T> clazz, T data) {
        try {
            Dao<T, String> simpleDao = (Dao<T, String>) databaseHelper.getDao(clazz);
            // createOrUpdate inserts the object or updates the row with the same id. If it throws,
            // the flag step below is skipped and the class stays expired.
            simpleDao.createOrUpdate(data);
            expireBuf(clazz, false);
        } catch (SQLException e) {
        	AppConfig.logDebug("save data failure :" + e.getMessage());
        } catch (Exception e) {
        	AppConfig.logDebug("save data failure :" + e.getMessage());
        }
	}
	
	@Override
	public <T> void bufdataes(Class<T> clazz, Collection<T> data, boolean overwrite) {
        try {
            Dao<T, String> simpleDao = (Dao<T, String>) databaseHelper.getDao(clazz);
            // With overwrite, every existing row is removed before the insert. If create then
            // fails, the table is left cleared and the expired flag is unchanged.
            if (overwrite) {
            	TableUtils.clearTable(databaseHelper.getConnectionSource(), clazz);
            }
            simpleDao.create(data);
            expireBuf(clazz, false);
        } catch (SQLException e) {
        	AppConfig.logDebug("save datas failure :" + e.getMessage());
        } catch (Exception e) {
        	AppConfig.logDebug("save datas failure :" + e.getMessage());
        }
	}

	@Override
	public <T> boolean isExpireBuf(Class<T> clazz) {
		boolean expired = false;
		if (this.expiredStates.containsKey(clazz)) {
			// While disconnected this returns false even for expired data, so callers keep using
			// the buffered rows offline. For example, a class registered but never saved reads
			// true online and false offline.
			if (!NetworkMonitor.getInstance().isDisconnected()) {
				expired = this.expiredStates.get(clazz);
			}
		}
		return expired;
	}
	

	@Override
	public <T> void expireBuf(Class<T> clazz, boolean expired) {
		if (this.expiredStates.containsKey(clazz)) {
			this.expiredStates.put(clazz, expired);
		}
	}

	@Override
	public <D, T, ID> D getdao(Class<T> clazz) {
		D dao = null;
        try {
			dao = (D) DaoManager.createDao(databaseHelper.getConnectionSource(), clazz);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dao;
	}

	@Override
	public void clearTables(Class... clazz) {
        try {
			// A failure stops the loop, so classes after the failing one are not cleared.
			for (Class cls : clazz ) {
				TableUtils.clearTable(databaseHelper.getConnectionSource(), cls);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
