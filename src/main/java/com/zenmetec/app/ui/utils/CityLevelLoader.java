/*
 * Runs city and province lookups against a CityManager service on background tasks and hands each
 * result to one ResultCallback, tagged with a MSG_ code that names the kind of request. Each
 * public load method cancels the task held in its field before creating and starting a new one, so
 * each field refers only to the newest request of its kind. cancelTask cancels the same fields by
 * number. On success a task passes its data to onDataResult; on failure it passes the response
 * message to onMessageResult. The callback field is read when a task completes, so whichever
 * callback is set at that moment receives the result.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.CityManager;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.utils.callback.DialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.List;

/**
 * 城市信息加载器
 * 
 */
public class CityLevelLoader {

	/**
	 * 获取省份列表（异步）<br>
	 * 异步任务结果数据通过接口回调。
	 * 
	 * @param urlCode
	 *            为"1"时按该代码查询，否则查询全部省份
	 */
	public void loadProvinces(Context context, String urlCode) {
		// Only the exact string "1" is forwarded to the service. Any other value, including null,
		// takes the else branch, which executes with no arguments, so ProvinceListTask asks
		// getProvinceLevels for null.
		if ("1".equals(urlCode)) {
			// Requests for "1" and requests for all provinces are kept in separate fields, so
			// starting one does not cancel the other.
			TaskUtils.cancelTask(provinceTask);
			provinceTask = new ProvinceListTask(context);
			provinceTask.execute(urlCode);
		} else {
			TaskUtils.cancelTask(allProvincesTask);
			allProvincesTask = new ProvinceListTask(context);
			// Only the all-provinces request is given a PersistentDialogProvider; the "1" branch
			// sets no provider here.
			allProvincesTask.setDialogProvider(new PersistentDialogProvider());
			allProvincesTask.execute();
		}

	}

	/**
	 * 获取指定省份的下级城市（异步）<br>
	 * 异步任务结果数据通过接口回调。
	 * 
	 * @param levelCode
	 *            上级城市代码
	 * @param provCode
	 *            级城市代码
	 */
	public void loadCities(Context context, String levelCode, String provCode) {
		// An empty or null parent code starts nothing, leaves any running city-list task alone and
		// produces no callback.
		if (TextUtils.isEmpty(levelCode)) {
			return;
		}
		TaskUtils.cancelTask(cityListTask);
		cityListTask = new CityListTask(context);
		cityListTask.setDialogProvider(new PersistentDialogProvider());
		// A null provCode becomes "", so CityListTask always receives two strings, at indexes 0
		// and 1.
		cityListTask.execute(levelCode, provCode == null ? "" : provCode);
	}

	/**
	 * 获取指定城市的所属的省份城市信息（异步）<br>
	 * 异步任务结果数据通过接口回调。
	 * 
	 * @param urlCode
	 *            城市代码
	 */
	public void loadCityByCode(Context context, String urlCode) {
		// An empty or null code returns at once, with no callback.
		if (TextUtils.isEmpty(urlCode))
			return;
		// loadCityByCode and loadCityDetail share cityByCodeTask, so calling either one cancels a
		// pending request from the other. Both report as MSG_CITY_BY_CODE.
		TaskUtils.cancelTask(cityByCodeTask);
		cityByCodeTask = new CityByCodeTask(context);
		cityByCodeTask.execute(urlCode);
	}
	
	/**
	 * 获取指定城市的所属的省份城市信息（异步）<br>
	 * 异步任务结果数据通过接口回调。
	 * 
	 * @param urlCode
	 *            城市代码
	 */
	public void loadCityDetail(Context context, String urlCode,DialogProvider dialogProvider) {
		if (TextUtils.isEmpty(urlCode))
			return;
		TaskUtils.cancelTask(cityByCodeTask);
		cityByCodeTask = new CityByCodeTask(context);
		// Unlike loadCityByCode, this method lets the caller choose the dialog behaviour.
		cityByCodeTask.setDialogProvider(dialogProvider);
		cityByCodeTask.execute(urlCode);
	}

	/**
	 * 获取指定城市的所属的省份城市信息（异步）<br>
	 * 异步任务结果数据通过接口回调。
	 * 
	 * @param levelCode
	 *            上级城市的代码
	 * @param urlCode
	 *            城市代码
	 */
	public void loadCityLookup(Context context, String levelCode, String urlCode) {
		if (TextUtils.isEmpty(levelCode)) {
			return;
		}
		TaskUtils.cancelTask(cityLookupTask);
		cityLookupTask = new CityLookupTask(context);
		// Only levelCode is checked; urlCode is passed on as given, even when it is null or empty.
		cityLookupTask.execute(levelCode, urlCode);
	}

	// /////////////// 异步任务 ///////////////

	/** 异步任务 根据父城市的代码获取省份城市列表 */
	private ProvinceListTask provinceTask;
	/** 异步任务 获取全部省份 */
	private ProvinceListTask allProvincesTask;
	/** 异步任务 根据父城市的代码获取城市列表 */
	private CityListTask cityListTask;
	/** 异步任务 根据城市城市查找其隶属的城市代码 */
	private CityByCodeTask cityByCodeTask;
	/** 异步任务 查询城市代码的对应城市信息 */
	private CityLookupTask cityLookupTask;

	// /////////////// 异步任务接口定义 ///////////////

	/**
	 * 城市信息数据获取的返回的参数接口
	 */
	private ResultCallback callback;

	/**
	 * 设置返回的参数接口
	 * 
	 * @param callback
	 *            返回的参数接口
	 */
	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * 获取省份列表
	 */
	class ProvinceListTask extends BaseAsyncTask<String, Integer, List<ProvinceLevel>> {
		public ProvinceListTask(Context context) {
			super(context);
		}

		@Override
		protected List<ProvinceLevel> runRequest(String... requestData2Array)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// execute() with no arguments arrives here as an empty array and maps to a null code.
			// execute("1") becomes getProvinceLevels("1").
			if (requestData2Array != null && requestData2Array.length > 0) {
				return api.getProvinceLevels( requestData2Array[0]);
			} else {
				return api.getProvinceLevels(null);
			}

		}

		@Override
		protected void onSuccess(ResponseObject<List<ProvinceLevel>> data) {
			// With no callback set, the result is dropped silently. The same check guards every
			// success and failure path in this class.
			if (callback != null) {
				callback.onDataResult(MSG_PROVINCES, data.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<ProvinceLevel>> data) {
			if (callback != null) {
				callback.onMessageResult(MSG_PROVINCES, data.getMessage());
			}
		}

	}

	/**
	 * 城市信息获取异步任务
	 */
	class CityListTask extends BaseAsyncTask<String, Integer, List<CityLevel>> {
		public CityListTask(Context context) {
			super(context);
		}

		@Override
		protected List<CityLevel> runRequest(String... requestData)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Index 0 is the parent code and index 1 the province code, in the order loadCities
			// passes them.
			return api.getCityLevels(requestData[0],
					requestData[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<CityLevel>> data) {
			if (callback != null) {
				callback.onDataResult(MSG_CITIES, data.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<CityLevel>> data) {
			if (callback != null) {
				callback.onMessageResult(MSG_CITIES, data.getMessage());
			}
		}

	}

	/**
	 * 查询城市代码的对应城市信息 异步任务
	 */
	class CityLookupTask extends BaseAsyncTask<String, Integer, CityLevel> {
		public CityLookupTask(Context context) {
			super(context);
		}

		@Override
		protected CityLevel runRequest(String... requestData)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Index 0 is levelCode and index 1 is urlCode, in the order loadCityLookup passes
			// them.
			return api.getCityLevelByCode(requestData[0],
					requestData[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<CityLevel> data) {
			if (callback != null) {
				callback.onDataResult(MSG_CITY_LOOKUP, data.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<CityLevel> data) {
			if (callback != null) {
				callback.onMessageResult(MSG_CITY_LOOKUP, data.getMessage());
			}
		}

	}

	/**
	 * 根据城市城市查找其隶属的城市代码 异步任务
	 */
	class CityByCodeTask extends BaseAsyncTask<String, Integer, CityLevel> {
		public CityByCodeTask(Context context) {
			super(context);
		}

		@Override
		protected CityLevel runRequest(String... requestData)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// The single code argument is passed to getCityLevelByName.
			return api.getCityLevelByName(requestData[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<CityLevel> data) {
			if (callback != null) {
				callback.onDataResult(MSG_CITY_BY_CODE, data.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<CityLevel> data) {
			if (callback != null) {
				callback.onMessageResult(MSG_CITY_BY_CODE, data.getMessage());
			}
		}

	}

	/**
	 * 省份查询
	 */
	public static final int MSG_PROVINCES = 0x6f;

	/**
	 * 获取市列表
	 */
	public static final int MSG_CITIES = 0x70;

	/**
	 * 获取县区列表
	 */
	public static final int MSG_CITY_SEARCH = 0x71;

	/**
	 * 查询城市携带的城市信息
	 */
	public static final int MSG_CITY_BY_CODE = 0x72;

	/**
	 * 按城市代码查询城市
	 */
	public static final int MSG_CITY_LOOKUP = 0x73;

	/** 城市管理服务 */
	private CityManager api = Manager.INSTANCE
			.create(CityManager.class);

	/**
	 * 取消某个类型的异步任务
	 * 
	 * @param taskId
	 *            异步任务ID：1 全部省份，2 城市列表，3 城市所属信息，4 城市代码查询
	 */
	public void cancelTask(int taskId) {
		// Ids 1 to 4 select allProvincesTask, cityListTask, cityByCodeTask and cityLookupTask in
		// that order. Any other number does nothing.
		switch (taskId) {
		case 1:
			TaskUtils.cancelTask(allProvincesTask);
			break;
		case 2:
			TaskUtils.cancelTask(cityListTask);
			break;
		case 3:
			TaskUtils.cancelTask(cityByCodeTask);
			break;
		case 4:
			TaskUtils.cancelTask(cityLookupTask);
			break;
		}
	}

}
