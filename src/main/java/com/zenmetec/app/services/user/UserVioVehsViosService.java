/*
 * Fetches UserVioVehsViosResult records for a vehicle from /m/uservio/vehsvios and mirrors them in
 * the DataBuffer, in the same way as the other per-vehicle buffered services. shouldSkipBuffer
 * decides from connectivity and from whether stored rows match the request's hphm value.
 * cacheResponse stores successful replies. readBuffer and parseBuffer turn stored rows back into a
 * ResponseList, and queryByPlate looks up stored rows for any hphm value on demand.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IUserVioVehsViosParam;
import com.zenmetec.app.serverservices.entity.IUserVioVehsViosResult;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.UserVioVehsViosResult;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserVioVehsViosService extends TmriBufablePostServiceClientExecutor {

	private static final String vehsViosPath = "/m/uservio/vehsvios";

	private static final TypeToken<ResponseList<UserVioVehsViosResult>> responseType = new UserVioVehsListToken();

	/**
	 * Read from the IUserVioVehsViosParam request data by the buffered constructor; it is null
	 * when the two-argument constructor is used.
	 */
	private String plateNumber;

	@Override
	protected CommResponse parseBuffer(Object data) {
		return createResponse(data);
	}

	@Override
	protected void cacheResponse(CommResponse response) {
		cacheViosData((ResponseList<IUserVioVehsViosResult>) response);
	}

	public UserVioVehsViosService(String prefix, IRequestParam param) {
		super(AccessServer.append(prefix, vehsViosPath), param);
	}

	public UserVioVehsViosService(String prefix, IRequestParam param, DataBuffer buffer) {
		super(AccessServer.append(prefix, vehsViosPath), param, buffer);
		this.plateNumber = ((IUserVioVehsViosParam) param.getData()).getHphm();
	}

	@Override
	protected Type getResponseType() {
		return this.responseType.getType();
	}

	@Override
	protected boolean shouldSkipBuffer() {
		// When offline, this always returns false to use the buffer. When online, it returns true
		// (the server) for no buffer, an empty key, a failed lookup or no matching rows. It
		// returns false only when rows for this hphm value exist.
		if (NetworkMonitor.getInstance().isDisconnected()) {
			// 如果无网络,则请求缓存
			return false;
		} else {
			if (buffer != null) {
				// Needs plateNumber to be set, so a buffer has to come with the three-argument
				// constructor.
				if (this.plateNumber.equals("")) {
					return true;
				} else {
					Dao<UserVioVehsViosResult, Long> userVioDao = (Dao<UserVioVehsViosResult, Long>) buffer
							.getdao(UserVioVehsViosResult.class);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("hphm", this.plateNumber);
					try {

						List<UserVioVehsViosResult> list = userVioDao.queryForFieldValues(map);

						if (list != null) {

							if (list.size() == 0) {
								// 列表为0,则重新获取
								return true;
							} else {
								return false;
							}

						} else {
							// 列表为空,则重新获取
							return true;
						}

					} catch (SQLException e) {
						return true;
					}

				}
			} else {
				return true;
			}
		}
	}

	/**
	 * Stores nothing for noBuffer, a reply that is not a success, or a null list; otherwise the
	 * list goes to bufdataes with true as its third argument.
	 */
	protected void cacheViosData(ResponseList<IUserVioVehsViosResult> response) {

		if (!noBuffer) {

			if (response.isSuccess()) {
				List<? extends IUserVioVehsViosResult> list = response.getData();
				if (list != null) {
					List<UserVioVehsViosResult> resultList = (List<UserVioVehsViosResult>) list;
					buffer.bufdataes(UserVioVehsViosResult.class, resultList, true);
				}
			}
		}
	}

	/**
	 * Creates a ResponseList through the no-argument constructor of the raw class of responseType
	 * and sets resultData as its data; on failure it prints the exception and returns null.
	 */
	protected ResponseList<IUserVioVehsViosResult> createResponse(Object resultData) {
		ResponseList<IUserVioVehsViosResult> response = null;
		try {
			response = (ResponseList<IUserVioVehsViosResult>) responseType.getRawType().newInstance();
			response.setData((List<IUserVioVehsViosResult>) resultData);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected Object readBuffer() {
		// With an empty key, the list from the one-argument bufdataes is returned unchanged, even
		// if it is empty. With a key, no match or a SQLException gives null.
		List<UserVioVehsViosResult> viosList = null;

		if (this.plateNumber.equals("")) {
			viosList = buffer.bufdataes(UserVioVehsViosResult.class);
		} else {
			Dao<UserVioVehsViosResult, Long> userVioDao = (Dao<UserVioVehsViosResult, Long>) buffer
					.getdao(UserVioVehsViosResult.class);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hphm", plateNumber);
			try {
				viosList = userVioDao.queryForFieldValues(map);
				if (viosList == null) {
					return viosList;
				} else {
					if (viosList.size() == 0) {
						// 根据条件查到的结果为0，则返回null
						return null;
					} else {
						return viosList;
					}

				}
			} catch (SQLException e) {
				return null;
			}
		}

		return viosList;
	}

	/**
	 * 根据号牌号码号查询缓存数据
	 */
	public List<UserVioVehsViosResult> queryByPlate(String hphm) {
		// Returns the query result unchanged (an empty list when nothing matches), and null only
		// when the query throws a SQLException.
		List<UserVioVehsViosResult> result = null;
		Dao<UserVioVehsViosResult, Long> userVioDao = (Dao<UserVioVehsViosResult, Long>) buffer
				.getdao(UserVioVehsViosResult.class);
		Map<String, Object> tieParam = new HashMap<String, Object>();
		tieParam.put("hphm", hphm);

		try {
			result = userVioDao.queryForFieldValues(tieParam);
		} catch (SQLException e) {
		}

		return result;
	};

}
