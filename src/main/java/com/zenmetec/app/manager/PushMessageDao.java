/*
 * Loads and deletes stored push messages for the current user through ORMLite. A user's rows are
 * matched on the ck column, which holds the InternetChecksum of the UTF-8 username, the same value
 * MyPushMessageReceiver fills in for group messages lacking one. Rows with a null ck are shared
 * and are included in both the query and the delete. With a blank username, loading returns null
 * and deleting returns 0 without opening the database.
 */
package com.zenmetec.app.manager;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.services.packet.InternetChecksum;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.DatabaseHelper;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PushMessageDao {

	public static List<PushMsgEntity> loadPushMessages(Context c) {
		List<PushMsgEntity> ret = null;
		try {
			String username = AppPreferences.getInstance().getUsername();
			if(StringUtils.isBlank(username))
				return ret;
			
			long ck = InternetChecksum.checksum(username.getBytes("UTF-8"));
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<PushMsgEntity, String> dao = helper.getDao(PushMsgEntity.class);
			
			QueryBuilder<PushMsgEntity, String> builder0 = dao.queryBuilder();
			// Returns null rather than an empty list when the username is blank or a database
			// error occurs.
			ret = builder0.where().eq("ck", ck).or().isNull("ck").query();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int deletePushMessages(Context c) {
		try {
			String username = AppPreferences.getInstance().getUsername();
			if(StringUtils.isBlank(username)) return 0;
			
			long ck = InternetChecksum.checksum(username.getBytes("UTF-8"));
			DatabaseHelper helper = OpenHelperManager.getHelper(c, DatabaseHelper.class);
			Dao<PushMsgEntity, String> dao = helper.getDao(PushMsgEntity.class);
			DeleteBuilder<PushMsgEntity, String> dbuilder = dao.deleteBuilder();
			dbuilder.where().eq("ck", ck).or().isNull("ck"); // 清除用户或'补充'消息
			// Returns the number of deleted rows; 0 also covers a blank username or an error.
			return dbuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
}
