/*
 * Supplies the guide screen's fixed menu lists plus its location, geocoding and nearby-site
 * lookups. The main list is built in the constructor; the quick, category and service lists are
 * filled on their first getter call and then cached. startLocating starts LocationHelper with a
 * progress dialog and this service's location callback, and searchCityLocation passes a city name
 * to CityGeocoder. searchPlaceSites runs a background PlaceSiteTask against PlaceSiteService using
 * the saved coordinates and reports to the PlaceSiteCallback given to setListener.
 */
package com.zenmetec.app.ui.activity.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.ServiceManager;
import com.zenmetec.app.manager.services.PlaceSiteService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.mapper.location.LocationHelper;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListParam;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.services.entity.PlaceSiteListParam;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.CityGeocoder;
import com.zenmetec.app.ui.utils.handler.DefaultTaskHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事指南条目与附近网点查询
 */

public class GuideService {
	/**
	 * Built once in the constructor; getMainItems returns this same list, so a caller's changes to
	 * it persist.
	 */
	private List<GuideItem> mainItems = new ArrayList<GuideItem>();
	/**
	 * The getters below fill their lists only while empty, so a list a caller clears is rebuilt on
	 * the next call.
	 */
	private List<GuideItem> quickItems = new ArrayList<GuideItem>();
	private List<GuideItem> categoryItems = new ArrayList<GuideItem>();
	private List<GuideItem> serviceItems = new ArrayList<GuideItem>();
	private Context context;
	private PlaceSiteService placeSiteService;
	RequestDialog dialog;
	LocationHelper locator;
	String city;
	/**
	 * Coordinates of the last site query, latitude first.
	 */
	String coordinates;
	/**
	 * Receives site results and failure messages; each call is skipped while it is null.
	 */
	PlaceSiteCallback listener;

	/**
	 * PlaceSiteTask also uses onLocated to pass on failure messages.
	 */
	public interface PlaceSiteCallback {
		void onLocated(String mesage);

		void onCityResolved(String city, String longitude, String latitude);

		void onPlaceSitesLoaded(List<IPlaceSiteListResult> sites);
	};

	public GuideService(Context context) {
		this.context = context;
		initMainItems();
	}

	public void onStepChanged(int step) {

	}

	private void initMainItems() {
		mainItems.add(new GuideItem(GuideType.Type_YHZC.label, GuideType.Type_YHZC.icon, GuideType.Type_YHZC.target));
		mainItems.add(new GuideItem(GuideType.Type_WFCL.label, GuideType.Type_WFCL.icon, GuideType.Type_WFCL.target));
		mainItems.add(new GuideItem(GuideType.Type_JNFK.label, GuideType.Type_JNFK.icon, GuideType.Type_JNFK.target));
		mainItems.add(new GuideItem(GuideType.Type_SGLP.label, GuideType.Type_SGLP.icon, GuideType.Type_SGLP.target));
		mainItems.add(new GuideItem(GuideType.Type_MFXX.label, GuideType.Type_MFXX.icon, GuideType.Type_MFXX.target));
		mainItems.add(new GuideItem(GuideType.Type_JSZSY.label, GuideType.Type_JSZSY.icon, GuideType.Type_JSZSY.target));
		mainItems.add(new GuideItem(GuideType.Type_CLJY.label, GuideType.Type_CLJY.icon, GuideType.Type_CLJY.target));
		mainItems.add(new GuideItem(GuideType.Type_MORE.label, GuideType.Type_MORE.icon, GuideType.Type_MORE.target));
	}

	public List<GuideItem> getMainItems() {
		return mainItems;
	}

	public List<GuideItem> getQuickItems() {
		if (quickItems.isEmpty()) {
			quickItems.add(new GuideItem(GuideType.Type_YHZC.label, GuideType.Type_YHZC.icon, GuideType.Type_YHZC.target));
			quickItems.add(new GuideItem(GuideType.Type_YYTJ.label, GuideType.Type_YYTJ.icon, GuideType.Type_YYTJ.target));
			quickItems.add(new GuideItem(GuideType.Type_LPBL.label, GuideType.Type_LPBL.icon, GuideType.Type_LPBL.target));
			quickItems.add(new GuideItem(GuideType.Type_ZJZQ.label, GuideType.Type_ZJZQ.icon, GuideType.Type_ZJZQ.target));
			quickItems.add(new GuideItem(GuideType.Type_HPZQ.label, GuideType.Type_HPZQ.icon, GuideType.Type_HPZQ.target));
		}
		return quickItems;
	}

	public List<GuideItem> getCategoryItems() {
		if (categoryItems.isEmpty()) {
			// Entries are added in runs sharing the leading int value, 1 through 4, in the order
			// the list keeps them.
			categoryItems.add(new GuideItem(1, GuideType.Type_XCSP.label, GuideType.Type_XCSP.icon, GuideType.Type_XCSP.target));
			categoryItems.add(new GuideItem(1, GuideType.Type_CLGH.label, GuideType.Type_CLGH.icon, GuideType.Type_CLGH.target));
			categoryItems.add(new GuideItem(1, GuideType.Type_SGLP.label, GuideType.Type_SGLP.icon, GuideType.Type_SGLP.target));
			categoryItems.add(new GuideItem(1, GuideType.Type_SGCL.label, GuideType.Type_SGCL.icon, GuideType.Type_SGCL.target));
			categoryItems.add(new GuideItem(1, GuideType.Type_MFXX.label, GuideType.Type_MFXX.icon, GuideType.Type_MFXX.target));
			categoryItems.add(new GuideItem(2, GuideType.Type_BHLPZ.label, GuideType.Type_BHLPZ.icon, GuideType.Type_BHLPZ.target));
			categoryItems.add(new GuideItem(2, GuideType.Type_SXQKS.label, GuideType.Type_SXQKS.icon, GuideType.Type_SXQKS.target));
			categoryItems.add(new GuideItem(2, GuideType.Type_JSZSY.label, GuideType.Type_JSZSY.icon, GuideType.Type_JSZSY.target));
			categoryItems.add(new GuideItem(2, GuideType.Type_BHJSZ.label, GuideType.Type_BHJSZ.icon, GuideType.Type_BHJSZ.target));
			categoryItems.add(new GuideItem(3, GuideType.Type_KSKM_1.label, GuideType.Type_KSKM_1.icon, GuideType.Type_KSKM_1.target));
			categoryItems.add(new GuideItem(3, GuideType.Type_KSKM_2.label, GuideType.Type_KSKM_2.icon, GuideType.Type_KSKM_2.target));
			categoryItems.add(new GuideItem(3, GuideType.Type_KSKM_3.label, GuideType.Type_KSKM_3.icon, GuideType.Type_KSKM_3.target));
			categoryItems.add(new GuideItem(3, GuideType.Type_JTPSL.label, GuideType.Type_JTPSL.icon, GuideType.Type_JTPSL.target));
			categoryItems.add(new GuideItem(4, GuideType.Type_AQWM.label, GuideType.Type_AQWM.icon, GuideType.Type_AQWM.target));
			categoryItems.add(new GuideItem(4, GuideType.Type_SQTXZ.label, GuideType.Type_SQTXZ.icon, GuideType.Type_SQTXZ.target));
			categoryItems.add(new GuideItem(4, GuideType.Type_HGBZ.label, GuideType.Type_HGBZ.icon, GuideType.Type_HGBZ.target));
			categoryItems.add(new GuideItem(4, GuideType.Type_WFCL.label, GuideType.Type_WFCL.icon, GuideType.Type_WFCL.target));
		}
		return categoryItems;
	}

	public List<GuideItem> getServiceItems() {
		if (serviceItems.isEmpty()) {
			// Same layout as the category list but with only the values 1 and 2, four entries
			// each.
			serviceItems.add(new GuideItem(1, GuideType.Type_JNFK.label, GuideType.Type_JNFK.icon, GuideType.Type_JNFK.target));
			serviceItems.add(new GuideItem(1, GuideType.Type_CLBF.label, GuideType.Type_CLBF.icon, GuideType.Type_CLBF.target));
			serviceItems.add(new GuideItem(1, GuideType.Type_GMCL.label, GuideType.Type_GMCL.icon, GuideType.Type_GMCL.target));
			serviceItems.add(new GuideItem(1, GuideType.Type_CLJY.label, GuideType.Type_CLJY.icon, GuideType.Type_CLJY.target));

			serviceItems.add(new GuideItem(2, GuideType.Type_JSRPX.label, GuideType.Type_JSRPX.icon, GuideType.Type_JSRPX.target));
			serviceItems.add(new GuideItem(2, GuideType.Type_GZSBL.label, GuideType.Type_GZSBL.icon, GuideType.Type_GZSBL.target));
			serviceItems.add(new GuideItem(2, GuideType.Type_ESCJY.label, GuideType.Type_ESCJY.icon, GuideType.Type_ESCJY.target));
			serviceItems.add(new GuideItem(2, GuideType.Type_JTSGJD.label, GuideType.Type_JTSGJD.icon, GuideType.Type_JTSGJD.target));
		}
		return serviceItems;
	}

	public void startLocating(String city) {
		this.city = city;
		// A new dialog is created on every call and shown only after the location client is
		// started.
		dialog = new RequestDialog(context);
		dialog.setMessage("正在定位...");
		// init must run before getInstance, and the callback is set before start so an early
		// result is not missed.
		LocationHelper.init(context);
		locator = LocationHelper.getInstance();
		locator.setCallback(locationCallback);
		locator.configure();
		locator.getClient().start();
		dialog.show();
	}

	/**
	 * Field initializers run at construction, so this callback and the handler exist before any
	 * method uses them.
	 */
	Listener locationCallback = new GuideLocationCallback(this);

	/**
	 * Bound to the main looper, so its messages are handled on the UI thread whichever thread
	 * posts them.
	 */
	Handler handler = new GuideLocationHandler(this, Looper.getMainLooper());

	final void searchCityLocation(String city) {
		CityGeocoder geocoder = new CityGeocoder();
		geocoder.setListener(new GuideGeocodeListener(this, geocoder));
		// Drops one trailing 市 so "X市" is geocoded as "X"; city must not be null.
		if (city.endsWith("市")) {
			city = city.substring(0, city.length() - 1);
		}
		geocoder.geocode(context, city);
	}

	public void searchPlaceSites(String category, String district, String cursor) {
		// The previous task is cancelled and a fresh one made per search, so only the latest query
		// should reach the listener.
		TaskUtils.cancelTask(placeSiteTask);
		placeSiteTask = new PlaceSiteTask(context);
		placeSiteTask.setTaskHandler(new DefaultTaskHandler());
		String longitude = String.valueOf(AppPreferences.getInstance().getLongitude());
		String latitude = String.valueOf(AppPreferences.getInstance().getLatitude());
		// Read from preferences on every call, not from the located city; latitude 30.5 and
		// longitude 104.0 give "30.5,104.0".
		this.coordinates = latitude + "," + longitude;
		PlaceSiteListParam param = new PlaceSiteListParam(category, "", district, "", this.coordinates);
		// A null cursor is sent as an empty string; the task reads it as params[1].
		cursor = cursor == null ? "" : cursor;
		placeSiteTask.execute(param, cursor);
	}

	/**
	 * Inner class, so it uses the enclosing service's placeSiteService and listener.
	 */
	class PlaceSiteTask extends BaseAsyncTask {

		@Override
		protected Object runRequest(Object... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return queryPlaceSites(params);
		}

		public PlaceSiteTask(Context context) {
			super(context);
			// The service is looked up once, then shared by every later task.
			if (placeSiteService == null) {
				placeSiteService = ServiceManager.INSTANCE.getService(PlaceSiteService.class);
			}
		}

		protected List<IPlaceSiteListResult> queryPlaceSites(Object... params) throws ServiceResultException,
				ServiceExecuteException, ServiceNetworkFailedException {
			// Must match the execute call in searchPlaceSites: query parameter first, cursor
			// second.
			IPlaceSiteListParam siteListParam = (IPlaceSiteListParam) params[0];
			String cursorMark = (String) params[1];
			return placeSiteService.getPlaceSiteList(siteListParam, cursorMark);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onSuccess(ResponseObject responseObject) {
			if (listener != null) {
				// Unchecked cast: the data is expected to be the list queryPlaceSites returned.
				listener.onPlaceSitesLoaded((List<IPlaceSiteListResult>) responseObject.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject responseObject) {
			if (listener != null) {
				// Failures are forwarded with the response message through onLocated.
				listener.onLocated(responseObject.getMessage());
			}
		}

	}

	private PlaceSiteTask placeSiteTask;

	public void setListener(PlaceSiteCallback listener) {
		this.listener = listener;
	}
}
