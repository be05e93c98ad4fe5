package com.zenmetec.app.ui.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * Controls zoom, scale, scale type, rotation and the display matrix of an ImageView-based photo
 * view. Tap, long-click and matrix-change listeners are also set through it.
 */
public interface IPhotoView {
    /**
     * Allows you to enable/disable the zoom functionality on the ImageView
     *
     * @param zoomable Whether the zoom functionality is enabled.
     */
    public void setZoomable(boolean zoomable);

    /**
     * Reports the flag last set by setZoomable.
     */
    public boolean isZoomable();

    /**
     * 获取放大或缩小的倍数.
     *
     * @return 当前放大缩小的倍数.
     */
    public float getScale();

    /**
     * 获取图片的缩放类型
     * Returns the current ScaleType that is used to scale the bounds of an image to the bounds of the ImageView.
     */
    public ImageView.ScaleType getScaleType();

    /**
     * 获取当前显示的矩阵
     *
     * @return 当前显示的矩阵.
     */
    public Matrix getDisplayMatrix();

    /**
     * 设置自定义的显示矩阵.
     */
    public boolean setDisplayMatrix(Matrix finalRectangle);

    /**
     * Return the current scaled bounds of the image
     *
     * @return RectF - Bounds of image
     */
    public RectF getDisplayRect();

    /**
     * 设置图片缩放的倍数
     *
     * @param scale 需要设置的倍数
     */
    public void setScale(float scale);

    /**
     * 设置图片以的中心为支点
     *
     * @param scale 需要设置的倍数
     * @param animate 是否使用动画
     */
    public void setScale(float scale, boolean animate);

    /**
     * 设置图片缩放的倍数.
     *
     * @param scale 需要设置的倍数.
     * @param focalX 缩放的支点X坐标.
     * @param focalY 缩放的支点Y坐标.
     * @param animate 是否使用动画
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate);

    /**
     * 允许其他父控制器劫持此控制器的Touch事件.
     */
    public void setAllowParentInterceptOnEdge(boolean allow);

    /**
     * 设置最小放大或缩小倍数.
     * @param minScale 最小放大或缩小倍数.
     */
    @Deprecated
    public void setMinScale(float minScale);
    /**
     * Each deprecated Min/Mid/Max accessor sits beside a Minimum/Medium/Maximum counterpart with
     * the same float type. New callers should use the non-deprecated names.
     */
    public void setMinimumScale(float minimumScale);

    /**
     * 获取最小放大或缩小倍数.
     * @return 返回最小放大或缩小倍数.
     */
    @Deprecated
    public float getMinScale();
    public float getMinimumScale();

    /**
     * 设置中等放大或缩小倍数.
     * @param midScale 中等放大或缩小倍数.
     */
    @Deprecated
    public void setMidScale(float midScale);
    public void setMediumScale(float mediumScale);

    /**
     * 获取中等放大或缩小倍数.
     * @return 返回中等放大或缩小倍数.
     */
    @Deprecated
    public float getMidScale();
    public float getMediumScale();

    /**
     * 设置最大放大或缩小倍数.
     * @param maxScale 最大放大或缩小倍数.
     */
    @Deprecated
    public void setMaxScale(float maxScale);
    public void setMaximumScale(float maximumScale);

    /**
     * 获取最大放大或缩小倍数.
     * @return 最大放大或缩小倍数.
     */
    @Deprecated
    public float getMaxScale();
    public float getMaximumScale();

    // Set Gestural Listeners
    public void setOnLongClickListener(View.OnLongClickListener listener);

    // Setters & Getters
    /**
     * 设置缩放类型.
     *
     * @param scaleType ScaleType 枚举类型.
     */
    public void setScaleType(ImageView.ScaleType scaleType);

    /**
     * Allows to get notified when a tap occurs with the user on the Photo View.
     *
     * @param listener the {@link PhotoViewAttacher.OnPhotoTapListener} to set.
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener);

    /**
     * 设置矩阵变化监听.
     * @param listener - {@link PhotoViewAttacher.OnMatrixChangeListener}.
     */
    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangeListener listener);

    /**
     * Allows to get notified when a tap occurs with the user on the View.
     *
     * @param listener the {@link PhotoViewAttacher.OnViewTapListener} to set.
     */
    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener);

    /**
     * 设置图片旋转角度
     */
    public void setPhotoViewRotation(float rotationDegree);
}
