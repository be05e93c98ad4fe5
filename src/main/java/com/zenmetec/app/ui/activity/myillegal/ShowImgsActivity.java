/*
 * Full-screen swipeable viewer for violation pictures passed as a Bean in the "entity" extra. Each
 * page is a PhotoView that ImageLoader fills from the picture's address. A row of dots below marks
 * the current page with wf_21 and every other page with wf_22. The dots are rebuilt from scratch
 * at start and on every page change.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.serverservices.entity.ISurveilPictureEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.photoview.PhotoView;
import com.zenmetec.app.ui.view.HackyViewPager;

import java.util.List;

public class ShowImgsActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{
	private Bean entity;
	private List<ISurveilPictureEntity> pictures;
	private HackyViewPager viewPager;
	private LinearLayout pointLayout;
	
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.show_imgs);
		 entity = (Bean)getIntent().getSerializableExtra("entity");	
		 // The cast expects the extra's object to be a list of picture entities; that list sets
		 // both the page count and the dot count.
		 pictures = (List<ISurveilPictureEntity>)entity.getObj();
		 initViews();
	 }

	private void initViews()
	{
		viewPager = (HackyViewPager)findViewById(R.id.viewPager);
		pointLayout = (LinearLayout)findViewById(R.id.point_layout);
		viewPager.setAdapter(new PicturePagerAdapter());
		viewPager.setOnPageChangeListener(this);
		pointLayout.removeAllViews();
		// Page 0 is shown first, so only the first dot starts marked; with no pictures the row
		// stays empty.
		for (int i = 0; i < pictures.size(); i++) {
			if (i == 0) {
				ImageView pointImageView = new ImageView(this);
				pointImageView.setImageResource(R.drawable.wf_21);
				pointLayout.addView(pointImageView);
			}else {
				ImageView pointImageView = new ImageView(this);
				pointImageView.setImageResource(R.drawable.wf_22);
				pointLayout.addView(pointImageView);
			}
		}
	}
	class PicturePagerAdapter extends PagerAdapter{

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view itself serves as the key object, which is why isViewFromObject
			// compares by identity and destroyItem can remove it directly.
			return createPageView(container,position);
		}
		@Override
		public int getCount()
		{
			return pictures.size();
		}
		
        /** 
         * 创建页面ImageView显示图片 
         */  
        public View createPageView(ViewGroup container,final int position) {
        	PhotoView imageView = new PhotoView(container.getContext());
            // The view is added to the container at once, and ImageLoader fills it when the image
            // is ready.
            ImageLoader.getInstance().displayImage(pictures.get(position).getPic(), imageView);
            container.addView((View) imageView, ViewGroup.LayoutParams.MATCH_PARENT,  
            		ViewGroup.LayoutParams.MATCH_PARENT);  
            return imageView;  
        }

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		
		
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageSelected(int position) {
		// For example, with three pictures and position 1, the dots become wf_22, wf_21, wf_22.
		pointLayout.removeAllViews();
		for (int i = 0; i < pictures.size(); i++) {
			if (position == i) {
				ImageView pointImageView = new ImageView(this);
				pointImageView.setImageResource(R.drawable.wf_21);
				pointLayout.addView(pointImageView);
			}else {
				ImageView pointImageView = new ImageView(this);
				pointImageView.setImageResource(R.drawable.wf_22);
				pointLayout.addView(pointImageView);
			}
		}
	}
}
