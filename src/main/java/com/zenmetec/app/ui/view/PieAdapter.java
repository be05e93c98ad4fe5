package com.zenmetec.app.ui.view;

/**
 * 饼图数据适配接口
 */
public abstract class PieAdapter<T> {

	private PieView pieView;

	/**
	 * 获取数据个数
	 */
	public abstract int getCount();

	/**
	 * 根据位置获取扇区数据
	 * 
	 * @param position
	 *            获取数据的位置
	 * @return 返回指定位置的数据
	 */
	public abstract T getItem(int position);

	/**
	 * 获取饼图落点的扇区区域比例值
	 * 
	 * @param position
	 *            获取数据的位置
	 * @return 返回指定位置的扇区区域比例值
	 */
	public abstract float getPercent(int position);

	/**
	 * 获取扇区扫过的角度（根据比例值获取）
	 * 
	 * @param position
	 *            获取数据的位置
	 * @return 返回指定位置的扇区扫过的角度
	 */
	public float getSweepAngle(int position) {
		// The percent is a fraction of the whole: 0.25 gives 90 degrees, and percents summing to 1
		// fill the circle.
		return 360 * getPercent(position);
	}

	/**
	 * 获取扇区起始键角位置
	 * 
	 * @param position
	 *            获取数据的位置
	 * @return 返回扇区起始键角位置
	 */
	public float getStartAngle(int position) {
		// This recursively sums all earlier sweeps, so cost grows with position. With percents
		// 0.25 and 0.5, position 2 starts at 270.
		if (position == 0) {
			return 0;
		} else {
			return getStartAngle(position - 1) + getSweepAngle(position - 1);
		}
	}

	/**
	 * 获取饼图落点的扇区区域颜色值
	 * 
	 * @param position
	 *            获取数据的位置
	 * @return 返回指定位置的扇区区域的颜色值
	 */
	public abstract int getSliceColor(int position);

	/**
	 * 获取PieView实体
	 * 
	 * @return 返回关联的PieView实体
	 */
	public PieView getPieView() {
		return pieView;
	}

	/**
	 * 设置PieView实体
	 * 
	 * @param pieView
	 *            设置关联的PieView实体
	 */
	public void setPieView(PieView pieView) {
		this.pieView = pieView;
		// Attaching a view redraws it at once. Passing null just detaches without drawing.
		this.refresh();
	}

	/**
	 * 具体界面刷新方法
	 */
	public void refresh() {
		if (pieView != null) {
			// PieView的刷新由该方法执行
			pieView.refreshAngles();
			pieView.invalidate();
		}
	}
}
