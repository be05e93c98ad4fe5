/*
 * Brings the push service's tag list in line with the user's locally queried tags, running as a
 * Runnable on its own thread. Tags reported by the push service but absent locally are deleted,
 * and local tags missing from that list are added. When the reported list is null or empty, every
 * local tag is set. tagsListed becomes true only after both steps finish without an exception, so
 * a later onListTags call in MyPushMessageReceiver starts another sync if this one failed.
 */
package com.zenmetec.app.main;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.UserTagsManager;
import com.zenmetec.app.support.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步客户本地Tags标签/服务器Tags列表,Against服务器, 保持一致
 */
class PushTagsSyncTask implements Runnable {
	private final List tags;
	final MyPushMessageReceiver receiver;

	PushTagsSyncTask(MyPushMessageReceiver receiver, List tags) {
		this.receiver = receiver;
		this.tags = tags;
	}

	@Override
	public void run() {
		try {
			List<String> localTags = Manager.INSTANCE.create(
					UserTagsManager.class).queryUserTags();
			List<String> addTags = new ArrayList<String>();
			List<String> delTags = new ArrayList<String>();
			/**
			 * 服务器Tags中多余本地Tags, 须减除相应标签.反之需添加相应标签
			 */
			if (tags != null && tags.size() > 0) {
				// Example: server tags {a, b} and local tags {b, c} give delTags {a} here and
				// addTags {c} below.
				for (Object tag : tags) {
					if (!localTags.contains(tag)) {
						// The list is raw, so this cast assumes the push callback supplied
						// Strings.
						delTags.add((String) tag);
					}
				}

				if (delTags.size() > 0) {
					AppPreferences.getInstance().getPushInitial()
							.delTags(delTags);
				}
			}

			if (localTags != null && localTags.size() > 0) {
				if (tags != null && tags.size() != 0) {
					for (Object tag : localTags) {
						if (!tags.contains(tag)) {
							addTags.add((String) tag);
						}
					}

					if (addTags.size() > 0) {
						AppPreferences.getInstance().getPushInitial()
								.setTags(addTags);
					}
				} else {
					AppPreferences.getInstance().getPushInitial()
							.setTags(localTags);
				}
			}
			MyPushMessageReceiver.tagsListed = true;
		} catch (Exception e) {
			// Any failure is only printed; tagsListed stays false so the sync can run again.
			e.printStackTrace();
		}
	}
}
