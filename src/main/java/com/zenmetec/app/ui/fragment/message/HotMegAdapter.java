/*
 * List adapter for HotRecResult rows, each with a title, a time and an optional picture. Plain
 * images load through Universal Image Loader. URLs ending in .gif are read from a per-URL file
 * under the storage root's hot directory, or downloaded there by ApkDownloader, whose result
 * HotGifHandler turns into a GifDrawable. The image view's tag holds the URL currently bound to
 * it, and late downloads are matched to recycled rows by that tag. Delete-icon clicks reach the
 * optional HotItemClickListener through HotRowClickListener, together with the row position.
 */
package com.zenmetec.app.ui.fragment.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.FileNameUtils;
import com.zenmetec.app.ui.utils.ApkDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HotMegAdapter extends BaseAdapter {

 /**
  * Read by HotRowClickListener at click time; while it is null, delete clicks do nothing.
  */
 HotItemClickListener itemClickListener = null;
 
 /**
  * Null until setItems or addItems runs, and getCount reports 0 rows until then.
  */
 List<HotRecResult>  items;


 /**
  * Row views are looked up once per inflated row and kept in the row's tag for reuse.
  */
 class HotViewHolder {
	 TextView titleView;
	 GifImageView imageView;
	 TextView timeView;
	 View footerView;
	 ImageView deleteIcon;
	 boolean flag = false;

	 View redIcon;
 }

  public interface  HotItemClickListener{
	   void onItemClick(View v,int position);
 }

	Context context;

	public HotMegAdapter(Context paramContext) {
		this.context = paramContext;
	}

	public void setItems(List<HotRecResult> paramList) {
		this.items = paramList;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends instead of replacing, and creates the list on first use. Adding to a list that was
	 * passed to setItems changes that same list object.
	 */
	public void addItems(List<HotRecResult> paramList) {
		if (this.items == null)
			this.items = new ArrayList<HotRecResult>();
		this.items.addAll(paramList);
		notifyDataSetChanged();
	}

	private void initViews(View row,HotViewHolder holder) {
		holder.redIcon = row.findViewById(R.id.message_mine_redIcon);
		holder.titleView = (TextView)row.findViewById(R.id.message_hot_title_tv);
		holder.imageView = ((GifImageView)row.findViewById(R.id.message_hot_iv));
		holder.timeView = ((TextView)row.findViewById(R.id.message_hot_time_tv));
		holder.deleteIcon = ((ImageView)row.findViewById(R.id.img_delete));
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		HotViewHolder holder;
		if( null == view ){
			holder  = new HotViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.message_hot,null);
			initViews(view,holder);
			view.setTag(holder);
		}else{
			holder = (HotViewHolder) view.getTag();
		}
		HotRecResult item = items.get(position);
		holder.titleView.setText(item.xwbt == null ? "" : item.xwbt);
		holder.timeView.setText(item.cjsj == null ? "" : item.cjsj);
		final String url = item.xwtp;
		// The view carries the URL it now shows, so a GIF download finishing after the row is
		// recycled for another item is not put on it (HotGifHandler compares it).
		holder.imageView.setTag(url);
		if(!TextUtils.isEmpty(url)){
			holder.imageView.setVisibility(View.VISIBLE);
			if(url.endsWith(".gif")){
				// An image still loading for the row's earlier item must not replace the GIF.
				ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
				loadGif(holder.imageView,url);
			}else{
				ImageLoader.getInstance().displayImage(url,  holder.imageView );
			}
		}else{
			holder.imageView.setVisibility(View.GONE);
		}	
		// A new listener is made on each bind, so a click reports the position this row shows now,
		// not the one it was inflated for.
		holder.deleteIcon.setOnClickListener(new HotRowClickListener(this,position));
		return view;
	}

	private void loadGif(GifImageView iv,final String url) {
		//Load from the local hot directory if already downloaded
		String fileName = FileNameUtils.toFileName(url)+".gif";
		String path = new StringBuilder(String.valueOf(StorageUtils.getInstance().getRootPath())).append("/hot/").toString();
		// The file name comes from the URL through FileNameUtils, so a later bind of the same GIF
		// URL finds the file that an earlier download left here.
		File localFile = new File(path,fileName);
		if(localFile.exists()){
			try {
				GifDrawable drawable = new GifDrawable(localFile);
				iv.setImageDrawable(drawable);
			} catch (IOException e) {
				e.printStackTrace();
			}				
		}else{
			// The handler captures this view and URL, so the finished GIF is only shown if the
			// view still carries the same URL tag.
			ApkDownloader downloader = new ApkDownloader(url,new File(path),new HotGifHandler(this,iv,url));
			downloader.setFileName(fileName);
			downloader.start();
		}	
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size():0;
	}

	@Override
	public Object getItem(int paramInt) {
		return this.items == null ? null : this.items.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}
	
	public void setItemClickListener(HotItemClickListener listener){
		this.itemClickListener = listener;
	}
}
