package com.zenmetec.app.main;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.zenmetec.app.common.utils.AppInfo;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.pushservice.Utils;
import com.zenmetec.app.services.packet.InternetChecksum;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.pushmsg.PushMsgManager;
import com.zenmetec.app.ui.activity.TmriActivity;
import com.zenmetec.app.ui.activity.message.MessageActivity;
import com.zenmetec.app.ui.service.WriteDeviceService;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Push消息处理receiver。请编写您需要的回调函数， 一般来说： onBind是必须的，用来处理startWork返回值；
 * onMessage用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调； onUnbind是stopWork接口的返回值回调
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
	public static final String EXTRA_PUSH_FLAG = "is_push_flag";//推送点击灯泡标志
	public static final String TAG = PushMessageReceiver.class
			.getSimpleName();
	private static int retryCount = 0;

	public static boolean tagsListed = false;
	
	/**
	 * 调用PushManager.startWork后，sdk将对push
	 * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
	 * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。 上线注册用户 userid channelid
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功 其它 - 失败
	 * @param appid
	 *            应用id。errorCode非0时为null
	 * @param userId
	 *            应用user id。errorCode非0时为null
	 * @param channelId
	 *            应用channel id。errorCode非0时为null
	 * @param requestId
	 *            向服务端发起的请求id。在追查问题时有用；
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(channelId)) {
			if (!AppPreferences.getInstance().isDeviceInfoUpload()
					|| AppInfo.getInstance().getBuildNumber() > AppPreferences
							.getInstance().getVersionCode()) {
				// 保存PUSH通道id并启动设备信息上传服务
				AppPreferences.getInstance().setBaiduUserId(userId);
				AppPreferences.getInstance().setBaiduChannelId(channelId);

				Intent intent = new Intent(context, WriteDeviceService.class);
				context.startService(intent);

				AppPreferences.getInstance().setVersionCode(
						AppInfo.getInstance().getBuildNumber());
			}
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
	}

	/**
	 * 接收通知点击的函数。注：推送通知被用户点击前，应用无法通过接口获取通知的内容。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		// 点击推送通知,切换到个人事体面,
		AppPreferences.init(context);
		Intent intent = new Intent();
		if (AppPreferences.getInstance().isSidEnable()) {
			intent.setClass(context.getApplicationContext(),
					MessageActivity.class);
		} else {
			intent.setClass(context.getApplicationContext(), TmriActivity.class);
		}
		// 返回到已打开的activity
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(EXTRA_PUSH_FLAG, true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param successTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		if (errorCode == 0) {
			retryCount = 0;
			AppPreferences.getInstance().setBaiduPushTagsSuccess(true);
			AppPreferences.getInstance().setBaiduPushTags(null);
		} else { // 自动重试机制
			if (retryCount < 5) {
				retryCount++;
				AppPreferences.getInstance().getPushInitial()
						.setTagsFromString(AppPreferences.getInstance().getBaiduPushTags());
			} else {
				retryCount = 0;
			}
		}
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
	 * @param successTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。
	 *            0表示列举tag成功；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		if (!tagsListed) {
			new Thread(new PushTagsSyncTask(this, tags)).start();
		}
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}

	/**
	 * 接收通知到达的函数
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		if((customContentString == null) || (customContentString.length()) < 5) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String createtime = sdf.format(new Date());
			customContentString = "{\"servicetype\":\"0401\",\"msgtype\":\"01\","
					+ "\"contentid\":\"\",\"createtime\":\"" + createtime + "\"}";
		}

		if(customContentString != null) {
			PushMsgEntity entity = Utils.convertToMsg(title, description, customContentString);
			if(entity != null) {
				if(StringUtils.isBlank(entity.getCk())) {
					String username = AppPreferences.getInstance().getUsername();
					if (StringUtils.isNotBlank(username) && "GROUP".equals(entity.getMsgTarget())) {
						try {
							entity.setCk(Long.toString(InternetChecksum.checksum(username.getBytes("UTF-8"))));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}
				PushMsgManager.getInstance().saveMessage(entity);
			}
		}
	}
}
