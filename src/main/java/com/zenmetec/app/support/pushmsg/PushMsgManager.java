/*
 * Stores and reads PushMsgEntity push messages through the shared BufService, so
 * BufService.onCreate must have run first or get() throws. Listing and saving use BufService's own
 * methods. Single reads, read-status updates and deletes take a DAO keyed by Long from getdao and
 * call it directly. SQL errors are swallowed, and the methods return null or -1 instead.
 */
package com.zenmetec.app.support.pushmsg;

import com.j256.ormlite.dao.Dao;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.support.databuffer.BufService;

import java.sql.SQLException;
import java.util.List;

public class PushMsgManager {

	private static int UPDATE_FAILURE = -1;
	private static int DELETE_FAILURE = -1;
	
	PushMsgManager() {
	}
	
	public static PushMsgManager getInstance() {
		return PushMsgManagerHolder.INSTANCE.pushMsgManager;
	}
	
	/**
	 * 读取所有没有被删除的消息
	 */
	public List<PushMsgEntity> getAllMessages() {
		List<PushMsgEntity> pushMsgEntityList = null;
		pushMsgEntityList = BufService.get().bufdataes(PushMsgEntity.class);
		return pushMsgEntityList;
	
	}
	
	/**
	 * 创建和更新到数据库
	 * 
	 * @param data
	 */
	public void saveMessage(PushMsgEntity data) {
		  
		// Inserts or updates by id, and on success clears the expired flag for PushMsgEntity.
		BufService.get().bufdata(PushMsgEntity.class, data); 
		
	}
	
	/**
	 * 获取单条消息
	 */
	public PushMsgEntity getMessage(int msg_index) {
		PushMsgEntity data = null;
		Dao<PushMsgEntity, Long> dao;
		// 获取主键Id
		Long index = Long.valueOf(msg_index);
		try {
			dao = BufService.get().getdao(PushMsgEntity.class);
			data = dao.queryForId(index);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 根据id更新单条消息
	 */
	public int updateReadStatus(int msg_index, boolean flag) {
		PushMsgEntity data = null;
		Dao<PushMsgEntity, Long> dao;
		// 获取主键Id
		Long index = Long.valueOf(msg_index);
		int result = UPDATE_FAILURE;
		try {
			dao = BufService.get().getdao(PushMsgEntity.class);
			data = dao.queryForId(index);
			// A missing row returns -1, the same value as an SQL failure. Otherwise the result is
			// the update's row count.
			if (data == null) {
				return result;
			}
			
			// The read status is stored as 1 for true and 0 for false.
			if (flag == true) {
				data.setRead(1);				
			} else {
				data.setRead(0);
			}
			result = dao.update(data);
		} catch (SQLException e) {
		}

		return result;
	}

	public int deleteMessage(long id) {
		int result = DELETE_FAILURE;
		Dao<PushMsgEntity, Long> dao;
		try {
			dao = BufService.get().getdao(PushMsgEntity.class);
			// Returns the number of rows removed, so 0 means no message had that id and -1 means
			// an SQL error.
			result = dao.deleteById(id);
		} catch (SQLException e) {
		}

		return result;
	}
	
}
