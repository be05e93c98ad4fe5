/*
 * Adapts a list of accident scene photo items, drawing each as an image with a type label
 * underneath. Items whose uploadCount is exactly 3 load their remote photo URL through Universal
 * Image Loader and show a failure flag. All other items decode a downsampled local file instead.
 * Rows reuse recycled views through PhotoHolder, and tplxNames turns each photo's type code into
 * its label.
 */
package com.zenmetec.app.ui.utils.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.accident.ScenePhotoItem;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ImageDisplayOptions;

import java.util.HashMap;
import java.util.List;

/**
 * 事故照片
 *
 */
public class AccidentPhotoAdapter extends BaseAdapter {
	private Context context;
	private List<ScenePhotoItem> photos;
	/**
	 * Maps type codes to display labels and is filled in the constructor. Codes missing from it
	 * get a fallback label from getTplxName.
	 */
	private HashMap<String, String> tplxNames = new HashMap<String, String>();

	@Override
	public Object getItem(int position) {
		return getPhoto(position);
	}

	public AccidentPhotoAdapter(Context context, List<ScenePhotoItem> items) {
		this.context = context;
		this.photos = items;
		tplxNames.put("01", "侧前方");
		tplxNames.put("02", "侧后方");
		tplxNames.put("03", "碰撞部位");
		tplxNames.put("11", "附加1");
		tplxNames.put("12", "附加2");
		tplxNames.put("13", "附加3");
		tplxNames.put("21", "证件照");
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getPhoto and getView index the list directly.
		return photos != null ? photos.size() : 0;
	}

	/**
	 * 替换getItem,直接获得特定bean对象
	 * */
	public ScenePhotoItem getPhoto(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoHolder holder;
		// Inflates the layout once per new view and caches its child views in the tag for reuse.
		if (convertView == null) {
			LayoutInflater vi = LayoutInflater.from(context);
			convertView = vi.inflate(R.layout.accident_site_photo_item, null);

			holder = new PhotoHolder();
			holder.photoView = (ImageView) convertView.findViewById(R.id.photo_imageView);
			holder.flagView = (ImageView) convertView.findViewById(R.id.flag_imageView);
			holder.noticeView = (TextView) convertView.findViewById(R.id.notice_textView);
			convertView.setTag(holder);
		} else {
			holder = (PhotoHolder) convertView.getTag();
		}

		// 添加数据
		ScenePhotoItem photo = photos.get(position);
		// Only a count of exactly 3 selects the remote display. Any other count takes the
		// local-file branch.
		if (photo.uploadCount == 3) {
			holder.flagView.setVisibility(View.VISIBLE);
			holder.flagView.setImageResource(R.drawable.img_failure);
			ImageLoader.getInstance().displayImage(photo.status.photourl, holder.photoView, ImageDisplayOptions.defaultOptions());
		} else {
			holder.flagView.setVisibility(View.GONE);
			// Cancels any pending remote load on this recycled ImageView and clears it, so an
			// earlier row's image cannot arrive here or linger.
			ImageLoader.getInstance().cancelDisplayTask(holder.photoView);
			holder.photoView.setImageDrawable(null);
			if (photo.file != null) {
				// Decoded with a sample factor of 8 on every bind. If decoding returns null, the
				// image stays empty.
				Bitmap bm = BitmapUtils.decodeSampledBitmap(photo.file.getAbsolutePath(), 8);
				if (bm != null) {
					holder.photoView.setImageBitmap(bm);
				}
			}
		}

		holder.noticeView.setText(getTplxName(photo.status.tplx));
		return convertView;
	}

	/**
	 * 返回图片类型名称
	 */
	public String getTplxName(String tplx) {
		// Unknown or null codes fall back to the default label. For example, "21" finds its entry
		// while "99" gets the fallback.
		return tplxNames.containsKey(tplx) ? tplxNames.get(tplx) : "其他";
	}

	/** 视图持有者 */
	class PhotoHolder {
		ImageView photoView;
		ImageView flagView;
		TextView noticeView;
	}
}
