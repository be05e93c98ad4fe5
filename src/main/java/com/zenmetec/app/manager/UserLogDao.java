/*
 * Stores UserLogEntity rows keyed by sfzmhm, which findUserLog relies on as the id, and updates
 * single columns on them. Each updater runs an UPDATE on rows whose sfzmhm matches and returns the
 * count changed. So 0 means either no matching row or a SQLException, which is printed and
 * swallowed. saveUserLog inserts or replaces a row with status 0 and the current time, and the
 * lookups return null on error.
 */
package com.zenmetec.app.manager;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.zenmetec.app.services.entity.user.UserLogEntity;
import com.zenmetec.app.support.databuffer.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class UserLogDao {

	public static int updateGestureSecret(Context c, String sfzmhm, String gestureSecret) {
		int ret = 0;
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<UserLogEntity, String> dao = helper.getDao(UserLogEntity.class);

			UpdateBuilder<UserLogEntity, String> builder = dao.updateBuilder();
			// Column names are string literals and must match the entity's database column names
			// exactly, or the update throws and 0 is returned.
			builder.updateColumnValue("gestureSecret", gestureSecret).where().eq("sfzmhm", sfzmhm); 
			ret = builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int updateGestureWrongCount(Context c, String sfzmhm, int gestureWrongCount) {
		int ret = 0;
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<UserLogEntity, String> dao = helper.getDao(UserLogEntity.class);

			UpdateBuilder<UserLogEntity, String> builder = dao.updateBuilder();
			builder.updateColumnValue("gestureWrongCount", gestureWrongCount).where().eq("sfzmhm", sfzmhm); 
			ret = builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int updateStatus(Context c, String sfzmhm, int status) {
		int ret = 0;
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<UserLogEntity, String> dao = helper.getDao(UserLogEntity.class);

			UpdateBuilder<UserLogEntity, String> builder = dao.updateBuilder();
			builder.updateColumnValue("status", status).where().eq("sfzmhm", sfzmhm); 
			ret = builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int updateLoginTime(Context c, String sfzmhm, String loginTime) {
		int ret = 0;
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<UserLogEntity, String> dao = helper.getDao(UserLogEntity.class);

			UpdateBuilder<UserLogEntity, String> builder = dao.updateBuilder();
			builder.updateColumnValue("loginTime", loginTime).where().eq("sfzmhm", sfzmhm); 
			ret = builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int updatePassword(Context c, String sfzmhm, String password) {
		int ret = 0;
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<UserLogEntity, String> dao = helper.getDao(UserLogEntity.class);

			UpdateBuilder<UserLogEntity, String> builder = dao.updateBuilder();
			builder.updateColumnValue("password", password).where().eq("sfzmhm", sfzmhm); 
			ret = builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static boolean saveUserLog(Context c, String sfzmhm, String password) {
		
		UserLogEntity e = new UserLogEntity();
		e.setSfzmhm(sfzmhm);
		e.setPassword(password);
		e.setStatus(0);
		// loginTime is set in epoch milliseconds from the system clock.
		e.setLoginTime(System.currentTimeMillis());
		
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<UserLogEntity, String> dao = helper.getDao(UserLogEntity.class);
			// createOrUpdate replaces an existing row with the same sfzmhm in full, so columns not
			// set above, such as the gesture fields, take the new object's default values.
			dao.createOrUpdate(e);
			return true;
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return false;
	}
	
	public static UserLogEntity findLatestUserLog(Context c) {
		List<UserLogEntity> ret = queryUserLogs(c, true);
		// With ascending order, the first element is the status-0 row with the smallest loginTime;
		// null when no such row exists or the query failed.
		return ((ret != null) && (ret.size() != 0)) ? ret.get(0) : null;
	}
	
	public static UserLogEntity findUserLog(Context c, String sfzmhm) {
		UserLogEntity ret = null;
		try {
			UserLogEntity e = new UserLogEntity();
			e.setSfzmhm(sfzmhm);
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<UserLogEntity, String> dao = helper.getDao(UserLogEntity.class);
			// Looks the row up by the id field of this probe object, here sfzmhm; null when
			// absent.
			ret = dao.queryForSameId(e);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Unlike queryUserLogs, returns rows of every status; null on error.
	 */
	public static List<UserLogEntity> queryAllUserLogs(Context c) {
		List<UserLogEntity> l = null;
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<UserLogEntity, String> dao = helper.getDao(UserLogEntity.class);
			l = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return l;
	}
	
	/**
	 * Returns only rows with status 0, sorted by loginTime ascending when asc is true and
	 * descending otherwise; null on SQLException.
	 */
	public static List<UserLogEntity> queryUserLogs(Context c, boolean asc) {
		List<UserLogEntity> l = null;
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<UserLogEntity, String> dao = helper.getDao(UserLogEntity.class);
			QueryBuilder<UserLogEntity, String> builder = dao.queryBuilder();
			builder.orderBy("loginTime", asc);
			Where<UserLogEntity, String> where = builder.where();
			where.eq("status", 0);	
			l = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return l;
	}
}
