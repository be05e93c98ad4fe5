/*
 * Fetches VehicleSurisResult records for a vehicle from /m/uservio/vehssuris and keeps them in the
 * DataBuffer. shouldSkipBuffer chooses between the server and the buffer from connectivity and
 * from whether rows with the request's hphm value are stored. cacheResponse stores successful
 * replies, and readBuffer returns the stored rows that parseBuffer wraps in a ResponseList.
 * queryByPlate reads the stored rows for any given hphm value, separately from the request cycle.
 */
package com.zenmetec.app.services.user;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleSurisParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleSurisResult;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleSurisResult;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserVioVehsSurisService extends TmriBufablePostServiceClientExecutor {

	private static final String vehsSurisPath = "/m/uservio/vehssuris";
	private static final String simpleName = UserVioVehsSurisService.class.getSimpleName();

	private static final TypeToken<ResponseList<VehicleSurisResult>> responseType = new VehicleSurisListToken();

	/**
	 * Taken from the IVehicleSurisParam request data by the buffered constructor; it stays null
	 * with the two-argument constructor.
	 */
	private String plateNumber;

	@Override
	protected CommResponse parseBuffer(Object data) {
		return createResponse(data);
	}

	@Override
	protected void cacheResponse(CommResponse response) {
		cacheSurisData((ResponseList<IVehicleSurisResult>) response);
	}

	public UserVioVehsSurisService(String prefix, IRequestParam param) {
		super(AccessServer.append(prefix, vehsSurisPath), param);
	}

	public UserVioVehsSurisService(String prefix, IRequestParam param, DataBuffer buffer) {
		super(AccessServer.append(prefix, vehsSurisPath), param, buffer);
		plateNumber = ((IVehicleSurisParam) param.getData()).getHphm();
	}

	@Override
	protected Type getResponseType() {
		return this.responseType.getType();
	}

	@Override
	protected boolean shouldSkipBuffer() {

		// Returns false, meaning the buffer, whenever offline, whatever it holds. When online, it
		// returns true to go to the server if there is no buffer, the key is empty, the lookup
		// fails, or no row has this hphm value. It returns false only when at least one row
		// matches.
		if (NetworkMonitor.getInstance().isDisconnected()) {
			// 如果无网络,则请求缓存
			return false;
		} else {
			if (buffer != null) {
				// Needs plateNumber to be set, so a buffer must come with the three-argument
				// constructor.
				if (plateNumber.equals("")) {
					return true;
				} else {

					Dao<VehicleSurisResult, Long> tieDao = (Dao<VehicleSurisResult, Long>) buffer
							.getdao(VehicleSurisResult.class);

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("hphm", plateNumber);

					try {
						List<VehicleSurisResult> list = tieDao.queryForFieldValues(map);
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
	 * Stores nothing when noBuffer is set, the reply is not a success, or its data list is null;
	 * otherwise the list goes to bufdataes with false as its third argument.
	 */
	protected void cacheSurisData(ResponseList<IVehicleSurisResult> response) {

		if (!noBuffer) {

			if (response.isSuccess()) {
				List<? extends IVehicleSurisResult> list = response.getData();
				if (list != null) {
					List<VehicleSurisResult> resultList = (List<VehicleSurisResult>) list;
					buffer.bufdataes(VehicleSurisResult.class, resultList, false);
				}
			}
		}
	}

	/**
	 * Instantiates the raw ResponseList class of responseType and sets resultData as its list; on
	 * failure it logs under simpleName and returns null.
	 */
	protected ResponseList<IVehicleSurisResult> createResponse(Object resultData) {
		ResponseList<IVehicleSurisResult> response = null;
		try {
			response = (ResponseList<IVehicleSurisResult>) responseType.getRawType().newInstance();
			response.setData((List<IVehicleSurisResult>) resultData);
		} catch (InstantiationException e) {
			Log.e(simpleName, "populate result data failure. ", e);
		} catch (IllegalAccessException e) {
			Log.e(simpleName, "populate result data failure. ", e);
		}
		return response;
	}

	@Override
	protected Object readBuffer() {
		// With an empty key, the rows come from the one-argument bufdataes for the whole class and
		// are returned as they are, even if the list is empty. With a key, an empty match or a
		// SQLException becomes null.
		List<VehicleSurisResult> surisList = null;

		if (plateNumber.equals("")) {
			// 请求的条件为空,则查询全部
			surisList = buffer.bufdataes(VehicleSurisResult.class);
		} else {
			// 请求的条件不为空，则根据条件查询
			Dao<VehicleSurisResult, Long> tieDao = (Dao<VehicleSurisResult, Long>) buffer
					.getdao(VehicleSurisResult.class);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hphm", plateNumber);

			try {
				surisList = tieDao.queryForFieldValues(map);
				if (surisList == null) {
					return surisList;
				} else {
					if (surisList.size() == 0) {
						// 根据条件查到的结果为0，则返回null
						return null;
					} else {
						return surisList;
					}
				}

			} catch (SQLException e) {
				return null;
			}
		}

		return surisList;
	}

	/**
	 * 根据号牌号码号查询缓存数据
	 */
	public List<VehicleSurisResult> queryByPlate(String hphm) {

		// Unlike readBuffer, this returns the query result unchanged, so a plate with no rows
		// gives whatever ORMLite returns (an empty list), and only a SQLException gives null.
		List<VehicleSurisResult> result = null;
		Dao<VehicleSurisResult, Long> tieDao = (Dao<VehicleSurisResult, Long>) buffer
				.getdao(VehicleSurisResult.class);
		Map<String, Object> tieParam = new HashMap<String, Object>();
		tieParam.put("hphm", hphm);

		try {
			result = tieDao.queryForFieldValues(tieParam);
		} catch (SQLException e) {
		}

		return result;
	};
}
