/*
 * Fetches advert data through the AdvertManager API on a BaseAsyncTask and hands the outcome to a
 * single AdvertCallback. loadAdvert cancels the previous FetchTask before starting a new one, so
 * task holds only the latest request and cancel reaches only that one. The listener is read when
 * the task finishes, so it must be set by then. getScreenLevel turns the screen's pixel count into
 * the level 1, 2 or 3 that callers send with the request.
 */
package com.zenmetec.app.ui.utils.advert;

import android.app.Activity;
import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.AdvertManager;
import com.zenmetec.app.services.entity.AdvertParam;
import com.zenmetec.app.services.entity.AdvertResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

/**
 * 广告加载器
 */
public class AdvertLoader {

	public interface AdvertCallback {
		void onSuccess(Object data);
		void onError(String message);
	}

	public AdvertLoader() {
        this.advertApi = Manager.INSTANCE.create(AdvertManager.class);
	}
	
	public void loadAdvert(Context context, AdvertParam param, boolean disBackground) {
		TaskUtils.cancelTask(task);
		task = new FetchTask(context);
		// When disBackground is false a NoDialogProvider replaces the task's dialog provider; when
		// true the BaseAsyncTask default is kept.
		if (!disBackground) {
			task.setDialogProvider(new NoDialogProvider());
		}
		task.execute(param);
	}
	
	public void cancel() {
		TaskUtils.cancelTask(task);
	}
	
	public void setListener(AdvertCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * 从屏幕分辨率
	 * @param activity 上下文
	 * @param screenOri 屏幕方向
	 * @return  1,2,3
	 */
	public int getScreenLevel(Activity activity, boolean screenOri) {
		int level = 3;
		int height = ScreenUtils.getScreenHeight(activity);
		int width = ScreenUtils.getScreenWidth(activity);
		
		// Widening to long before multiplying keeps the product from overflowing int. With
		// screenOri true, 720x1280 gives exactly 921600, which fails the first test and yields
		// level 2, and 1080x1920 gives 2073600 and yields 3.
		long wxh =  (long)height * (long)width;
		if (screenOri) {
			if (wxh < 921600) {  //720*1280
				level = 1;
			} else if (wxh < 2073600 ) { //1080*1920
				level = 2;
			} else {
				level = 3;
			}
		} else {
			if (wxh < 384000L) {
				level = 1;
			} else if (wxh < 921600) {
				level = 2;
			} else {
				level = 3;
			}
		}
		return level;
	}

	private AdvertManager advertApi;
	private FetchTask task;
	private AdvertCallback listener;

	class FetchTask extends BaseAsyncTask<AdvertParam, Integer, AdvertResult> {
		public FetchTask(Context context) {
			super(context);
		}

		@Override
		protected AdvertResult runRequest(AdvertParam... params) {
			AdvertResult ar = null;
			// A thrown exception is reported to the listener from inside runRequest, and null is
			// returned to BaseAsyncTask.
			try {
				ar = advertApi.queryAdvert(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
                if (listener != null) {
                    listener.onError("请求失败");
                }
			}
			return ar;
		}

		@Override
		protected void onSuccess(ResponseObject<AdvertResult> response) {
			if (listener != null) {
				listener.onSuccess(response.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<AdvertResult> response) {
			if (listener != null) {
				listener.onError(response.getMessage());
			}
		}
	}
	
}
