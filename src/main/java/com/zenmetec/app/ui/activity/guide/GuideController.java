/*
 * Builds the fixed guide entry lists for the guide screens and drives the lookup of nearby service
 * sites. locate starts a location request and shows a dialog. GuideLocationListener dismisses the
 * dialog and posts the city name to handler, which calls queryCity on the main looper.
 * CityLevelCallback then calls queryPlaceSites, and its PlaceSiteTask delivers results through
 * callback. The fields cityName, currentLocation, dialog and resetMode are shared with these
 * helper classes, and setCallback should run before locate because results are dropped while
 * callback is null.
 */
package com.zenmetec.app.ui.activity.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.PlaceSiteManager;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListParam;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.services.entity.PlaceSiteListParam;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GuideController {

	
	/**
	 * Receives results for the screen: site lists or an error message from PlaceSiteTask, and the
	 * resolved organ code, city name and host from CityLevelCallback.
	 */
	public interface GuideCallback {
		void onSitesLoaded(List<IPlaceSiteListResult> sites);
		void onError(String message);
		void onCityResolved(String organCode, String cityName, String hostUrl);
	}
	/**
	 * Null until setCallback is called; every caller checks it, so results arriving earlier are
	 * dropped.
	 */
	GuideCallback callback;
	/**
	 * Created afresh by each locate call and dismissed by GuideLocationListener when a location
	 * event arrives.
	 */
	RequestDialog dialog;
	
	/**
	 * Filled once by the constructor; the other three lists stay empty until their getter is first
	 * called.
	 */
	private List<GuideEntry> homeTypes = new ArrayList<GuideEntry>();
	private List<GuideEntry> commonTypes = new ArrayList<GuideEntry>();
	private List<GuideEntry> trafficTypes = new ArrayList<GuideEntry>();
	private List<GuideEntry> drivingTypes = new ArrayList<GuideEntry>();
	private Context context;
	
	boolean resetMode;
	
	public GuideController(Context context, boolean resetMode) {
		this.context = context;
		this.resetMode = resetMode;
		initHomeTypes();
	}
	
	public List<GuideEntry> getHomeTypes() {
		return homeTypes;
	}
	
	/**
	 * Filled on the first call, then returned as the same mutable list, so changes made by a
	 * caller persist; if a caller empties it, the next call refills it.
	 */
	public List<GuideEntry> getCommonTypes() {
		if(commonTypes.isEmpty()) {
			commonTypes.add(new GuideEntry(Guide.Type_YHZC.id, Guide.Type_YHZC.name, Guide.Type_YHZC.type));
			commonTypes.add(new GuideEntry(Guide.Type_YYTJ.id, Guide.Type_YYTJ.name, Guide.Type_YYTJ.type));
			commonTypes.add(new GuideEntry(Guide.Type_LPBL.id, Guide.Type_LPBL.name, Guide.Type_LPBL.type));
			commonTypes.add(new GuideEntry(Guide.Type_ZJZQ.id, Guide.Type_ZJZQ.name, Guide.Type_ZJZQ.type));
			commonTypes.add(new GuideEntry(Guide.Type_HPZQ.id, Guide.Type_HPZQ.name, Guide.Type_HPZQ.type));
		}
		return commonTypes;
	}
	
	/**
	 * The four-argument GuideEntry constructor takes a leading number, here 1 to 5, shared by runs
	 * of consecutive entries; WFCL appears both here and in the home list.
	 */
	public List<GuideEntry> getTrafficTypes() {
		if(trafficTypes.isEmpty()) {
			trafficTypes.add(new GuideEntry(1, Guide.Type_XCSP.id, Guide.Type_XCSP.name, Guide.Type_XCSP.type));
			trafficTypes.add(new GuideEntry(1, Guide.Type_CLGH.id, Guide.Type_CLGH.name, Guide.Type_CLGH.type));
			trafficTypes.add(new GuideEntry(1, Guide.Type_SGLP.id, Guide.Type_SGLP.name, Guide.Type_SGLP.type));
			trafficTypes.add(new GuideEntry(1, Guide.Type_SGCL.id, Guide.Type_SGCL.name, Guide.Type_SGCL.type));
			trafficTypes.add(new GuideEntry(1, Guide.Type_MFXX.id, Guide.Type_MFXX.name, Guide.Type_MFXX.type));
			trafficTypes.add(new GuideEntry(2, Guide.Type_BHLPZ.id, Guide.Type_BHLPZ.name, Guide.Type_BHLPZ.type));
			trafficTypes.add(new GuideEntry(2, Guide.Type_SXQKS.id, Guide.Type_SXQKS.name, Guide.Type_SXQKS.type));
			trafficTypes.add(new GuideEntry(2, Guide.Type_JSZSY.id, Guide.Type_JSZSY.name, Guide.Type_JSZSY.type));
			trafficTypes.add(new GuideEntry(2, Guide.Type_BHJSZ.id, Guide.Type_BHJSZ.name, Guide.Type_BHJSZ.type));
			trafficTypes.add(new GuideEntry(3, Guide.Type_KSKM_1.id, Guide.Type_KSKM_1.name, Guide.Type_KSKM_1.type));
			trafficTypes.add(new GuideEntry(3, Guide.Type_KSKM_2.id, Guide.Type_KSKM_2.name, Guide.Type_KSKM_2.type));
			trafficTypes.add(new GuideEntry(3, Guide.Type_KSKM_3.id, Guide.Type_KSKM_3.name, Guide.Type_KSKM_3.type));
			trafficTypes.add(new GuideEntry(3, Guide.Type_JTPSL.id, Guide.Type_JTPSL.name, Guide.Type_JTPSL.type));
			trafficTypes.add(new GuideEntry(4, Guide.Type_AQWM.id, Guide.Type_AQWM.name, Guide.Type_AQWM.type));
			trafficTypes.add(new GuideEntry(4, Guide.Type_SQTXZ.id, Guide.Type_SQTXZ.name, Guide.Type_SQTXZ.type));
			trafficTypes.add(new GuideEntry(4, Guide.Type_HGBZ.id, Guide.Type_HGBZ.name, Guide.Type_HGBZ.type));
			trafficTypes.add(new GuideEntry(4, Guide.Type_WFCL.id, Guide.Type_WFCL.name, Guide.Type_WFCL.type));
			trafficTypes.add(new GuideEntry(5, Guide.Type_XXXNYQC.id, Guide.Type_XXXNYQC.name, Guide.Type_XXXNYQC.type));
			trafficTypes.add(new GuideEntry(5, Guide.Type_DXXNYQC.id, Guide.Type_DXXNYQC.name, Guide.Type_DXXNYQC.type));
		}
		return trafficTypes;
	}
	
	/**
	 * Uses the same lazy fill as getTrafficTypes, with leading numbers 1 and 2.
	 */
	public List<GuideEntry> getDrivingTypes() {
		if(drivingTypes.isEmpty()) {
			drivingTypes.add(new GuideEntry(1, Guide.Type_JNFK.id, Guide.Type_JNFK.name, Guide.Type_JNFK.type));
			drivingTypes.add(new GuideEntry(1, Guide.Type_CLBF.id, Guide.Type_CLBF.name, Guide.Type_CLBF.type));
			drivingTypes.add(new GuideEntry(1, Guide.Type_GMCL.id, Guide.Type_GMCL.name, Guide.Type_GMCL.type));
			drivingTypes.add(new GuideEntry(1, Guide.Type_CLJY.id, Guide.Type_CLJY.name, Guide.Type_CLJY.type));
			drivingTypes.add(new GuideEntry(2, Guide.Type_JSRPX.id, Guide.Type_JSRPX.name, Guide.Type_JSRPX.type));
			drivingTypes.add(new GuideEntry(2, Guide.Type_GZSBL.id, Guide.Type_GZSBL.name, Guide.Type_GZSBL.type));
			drivingTypes.add(new GuideEntry(2, Guide.Type_ESCJY.id, Guide.Type_ESCJY.name, Guide.Type_ESCJY.type));
			drivingTypes.add(new GuideEntry(2, Guide.Type_JTSGJD.id, Guide.Type_JTSGJD.name, Guide.Type_JTSGJD.type));
			
		}
		return drivingTypes;
	}
	
	/**
	 * Has no emptiness check, unlike the getters, so a second call would append duplicate entries;
	 * only the constructor calls it. The eight entries end with the MORE entry.
	 */
	private void initHomeTypes() {
		homeTypes.add(new GuideEntry(Guide.Type_YHZC.id, Guide.Type_YHZC.name, Guide.Type_YHZC.type));
		homeTypes.add(new GuideEntry(Guide.Type_WFCL.id, Guide.Type_WFCL.name, Guide.Type_WFCL.type));
		homeTypes.add(new GuideEntry(Guide.Type_JNFK.id, Guide.Type_JNFK.name, Guide.Type_JNFK.type));
		
		homeTypes.add(new GuideEntry(Guide.Type_SGLP.id, Guide.Type_SGLP.name, Guide.Type_SGLP.type));
		homeTypes.add(new GuideEntry(Guide.Type_MFXX.id, Guide.Type_MFXX.name, Guide.Type_MFXX.type));
		homeTypes.add(new GuideEntry(Guide.Type_JSZSY.id, Guide.Type_JSZSY.name, Guide.Type_JSZSY.type));
		
		homeTypes.add(new GuideEntry(Guide.Type_CLJY.id, Guide.Type_CLJY.name, Guide.Type_CLJY.type));
		homeTypes.add(new GuideEntry(Guide.Type_MORE.id, Guide.Type_MORE.name, Guide.Type_MORE.type));
	}
	
	public void onStatusChanged(int status) {
	}
	/**
	 * Assigned by locate; GuideLocationListener uses it to stop updates and unregister itself.
	 */
	LocationProvider locationManager;
	/**
	 * A single instance, so the object that locate registers is the same one that
	 * GuideLocationListener removes.
	 */
	Listener locationCallback = new GuideLocationListener(this);
	
	/**
	 * Bound to the main looper, so queryCity runs on the main thread whichever thread delivers the
	 * location event.
	 */
	Handler handler = new GuideHandler(this, Looper.getMainLooper());
	/**
	 * Set by locate and passed by CityLevelCallback as the city code argument of queryPlaceSites.
	 */
	String cityName;
	
	public void locate(String city) {
		cityName = city;
		dialog = new RequestDialog(context);
		dialog.setMessage("");
		
		LocationProvider.init(context);
		locationManager = LocationProvider.getInstance();
		// The observer is registered before the client starts, and stop first ends any request
		// already running, so the new fix reaches GuideLocationListener.
		locationManager.addObserver(locationCallback);
		locationManager.stop();
		locationManager.getClient().start();
		
		// Shown last; it stays up until GuideLocationListener handles a location event.
		dialog.show();
	}
	
	final void queryCity(String city) {
		// The callback keeps a reference to the task so it can cancel the task once a result or
		// message has been handled.
		CityLevelLoader task = new CityLevelLoader();
		task.setCallback(new CityLevelCallback(this, task));
		
		if(StringUtils.isEmpty(city) || !city.endsWith("")) {
		} else {
			city = city.substring(0, city.length() - 1);
		}
		
		task.loadCityByCode(context, city);
	}

	/**
	 * 查询网点信息
	 */
	public void queryPlaceSites(String organCode, String cityCode, String hostUrl) {
		// Hands the task from an earlier query to TaskUtils.cancelTask before replacing it, so
		// only one PlaceSiteTask is referenced here at a time.
		TaskUtils.cancelTask(placeSiteTask);
		placeSiteTask = new PlaceSiteTask(context);
		placeSiteTask.setDialogProvider(new RequestDialogProvider());
		
		double lat, lon;
		// Coordinates come from preferences, not from currentLocation, and are formatted longitude
		// first: lon 116.4 and lat 39.9 give "116.4,39.9". The result overwrites the value
		// GuideLocationListener stored.
		lat = AppPreferences.getInstance().getLatitude();
		lon = AppPreferences.getInstance().getLongitude();
		currentLocation = new StringBuilder().append(lon).append(",").append(lat).toString();
		
		PlaceSiteListParam params = new PlaceSiteListParam(organCode, "", cityCode, "", currentLocation);
		// A null host is replaced before execution, because fetchSites casts the second parameter
		// to String and passes it to the service.
		if(hostUrl == null) {
			hostUrl = "";
		}
		// The argument order must match fetchSites, which reads the parameter object at index 0
		// and the host at index 1.
		placeSiteTask.execute(params, hostUrl);
	}
	/**
	 * Created by the first PlaceSiteTask constructor and reused by every later task.
	 */
	private PlaceSiteManager placeSiteService;
	private PlaceSiteTask placeSiteTask;
	
	String currentLocation;
	
	/**
	 * Inner class, so it reads the controller's callback and placeSiteService directly; results
	 * leave only through callback.
	 */
	class PlaceSiteTask extends BaseAsyncTask {
		
		@Override
		protected Object runRequest(Object... params)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return fetchSites(params);
		}

		public PlaceSiteTask(Context context) {
			super(context);
			if (placeSiteService == null) {
				placeSiteService = Manager.INSTANCE.create(PlaceSiteManager.class);
			}
		}

		/**
		 * Casts without checks; arguments of other types, or fewer than two arguments, throw at
		 * run time.
		 */
		protected List<IPlaceSiteListResult> fetchSites(Object... params)
				throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
			IPlaceSiteListParam p = (IPlaceSiteListParam)params[0];
			String hostUrl = (String) params[1];
			return placeSiteService.getPlaceSiteList(p, hostUrl);
		}

		/**
		 * Casts the response data to the site list without checking its type.
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected void onSuccess(ResponseObject response) {
			if(callback != null) {
				callback.onSitesLoaded((List<IPlaceSiteListResult>) response.getData());
			}
		}
		
		/**
		 * Forwards only the response message to callback.
		 */
		@Override
		protected void onFailure(ResponseObject response) {
			if(callback != null) {
				callback.onError(response.getMessage());
			}
			
		}
	}
	
	public void setCallback(GuideCallback callback) {
		this.callback = callback;
	}

}
