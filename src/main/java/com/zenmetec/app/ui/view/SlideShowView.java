package com.zenmetec.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.recommend.RecommendManager;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.WebViewActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.display.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：显示热门推荐，每隔几秒自动切换，点击打开推荐详情
 */
public class SlideShowView extends FrameLayout {

	/**
	 * 轮播内容更新后的回调
	 */
	public interface SlideCallback {
		void onSlideChanged();
	}

	/** 自动切换间隔 */
	private static final long SLIDE_INTERVAL = 5000;

	ViewPager viewPager;
	int currentIndex = 0;
	private TextView titleView;
	private final List<HotRecResult> recs = new ArrayList<HotRecResult>();
	private final SlideShowHandler handler = new SlideShowHandler(this);
	private SlideCallback listener;
	/** 游客模式 */
	private boolean vistor;
	private HotRecTask task;

	private final Runnable slideRunnable = new Runnable() {
		@Override
		public void run() {
			if (!recs.isEmpty()) {
				currentIndex = (currentIndex + 1) % recs.size();
				handler.sendEmptyMessage(0);
			}
			postDelayed(this, SLIDE_INTERVAL);
		}
	};

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this);
		viewPager = (ViewPager) findViewById(R.id.slideshow_pager);
		titleView = (TextView) findViewById(R.id.slideshow_title);
		viewPager.setAdapter(new SlidePagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				updateTitle();
			}
		});
	}

	public void setVistor(boolean vistor) {
		this.vistor = vistor;
	}

	public void setListener(SlideCallback listener) {
		this.listener = listener;
	}

	/**
	 * 加载热门推荐
	 */
	public void loadHotRecs() {
		TaskUtils.cancelTask(task);
		task = new HotRecTask(getContext());
		task.setDialogProvider(new NoDialogProvider());
		task.execute();
	}

	/**
	 * 显示当前推荐的标题
	 */
	final void updateTitle() {
		if (currentIndex < recs.size()) {
			titleView.setText(recs.get(currentIndex).xwbt);
		} else {
			titleView.setText("");
		}
	}

	final void showRecs(List<HotRecResult> data) {
		recs.clear();
		if (data != null) {
			recs.addAll(data);
		}
		currentIndex = 0;
		viewPager.getAdapter().notifyDataSetChanged();
		viewPager.setCurrentItem(0);
		updateTitle();
		removeCallbacks(slideRunnable);
		postDelayed(slideRunnable, SLIDE_INTERVAL);
		if (listener != null) {
			listener.onSlideChanged();
		}
	}

	/**
	 * 停止轮播和加载
	 */
	public void release() {
		removeCallbacks(slideRunnable);
		handler.removeCallbacksAndMessages(null);
		TaskUtils.cancelTask(task);
	}

	class SlidePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return recs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final HotRecResult rec = recs.get(position);
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageResource(R.drawable.ic_launcher);
			ImageLoader.getInstance().displayImage(rec.xwtp, image, ImageOptions.defaultOptions());
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), WebViewActivity.class);
					intent.putExtra("url", rec.xwlj);
					intent.putExtra("title", "推荐详情");
					getContext().startActivity(intent);
				}
			});
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	class HotRecTask extends BaseAsyncTask<String, Integer, List<HotRecResult>> {

		HotRecTask(Context context) {
			super(context);
		}

		@Override
		protected List<HotRecResult> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return Manager.INSTANCE.create(RecommendManager.class).getRecommendTop(vistor ? AppPreferences.getInstance().getGpsYm() : AppConfig.blank);
		}

		@Override
		protected void onSuccess(ResponseObject<List<HotRecResult>> result) {
			showRecs(result.getData());
		}

		@Override
		protected void onFailure(ResponseObject<List<HotRecResult>> result) {
			showRecs(null);
		}
	}
}
