/*
 * Crossfades between two stacked ImageViews to show a looping slideshow, using resource ids when
 * they are set and image files otherwise. Setting a non-empty source, or attaching to a window
 * while one is set, calls start3, which posts swapRunnable on the handler. That runnable runs
 * doSwap and reschedules itself every swapMillis until stop sets the stopped flag. Each doSwap
 * decodes the next image into the hidden view, gives it a slow random zoom and pan, and fades the
 * two views over animMillis. viewIndex and imageIndex keep the rotation position between swaps.
 */
package com.ixravia.zenlibrary.widget.zbt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.storage.prefs.SpUtils;
import app.core.TraceLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class ImageSwapLayout extends FrameLayout {

	/**
	 * The views built in onFinishInflate; doSwap alternates which one fades in.
	 */
	public ImageView[] swapViews;

	public final Random random = new Random();
	public ImageView currentView;
	public ImageView nextView;
	public int viewIndex = 0;
	/**
	 * Starts at -1, and the setters reset it to the last index, so the increment in the next
	 * doSwap wraps it to 0.
	 */
	public int imageIndex = -1;
	public Bitmap currentBitmap;

	/**
	 * Interval between swaps, and also the zoom/pan duration; start3 replaces it once from the
	 * stored setting, which defaults to 16 s, so 16000 ms.
	 */
	public int swapMillis = 4000 * 4; // 时间设置
	public int animMillis = 4000;

	public int[] resourceIds;

	public ArrayList<File> pictureList;

	/**
	 * Bounds for randomScale; a scale above 1 is what lets randomOffset pan without uncovering the
	 * view's edges.
	 */
	public float minScale = 1.0f;
	public float maxScale = 1.3f;

	public volatile boolean stopped = false;
	public volatile boolean started = false;

	public ImageSwapLayout(Context context) {
		this(context, null);
	}

	public ImageSwapLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageSwapLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Start and end scale and offset are chosen independently and animated over the whole
	 * swapMillis, so the image keeps drifting until the next swap; a view of size 0 gets no pan.
	 */
	public void randomizeTransform(View view) {
		float scaleStart = randomScale();
		float scaleEnd = randomScale();

		float translationXStart = randomOffset(view.getWidth(), scaleStart);
		float translationYStart = randomOffset(view.getHeight(), scaleStart);
		float translationXEnd = randomOffset(view.getWidth(), scaleEnd);
		float translationYEnd = randomOffset(view.getHeight(), scaleEnd);

		animateView(view, this.swapMillis, scaleStart, scaleEnd, translationXStart, translationYStart, translationXEnd,
				translationYEnd);

	}

	/**
	 *
	 * @Title： getResIDIndex
	 * @Description: 得到资源id的索引
	 *
	 * @return: int
	 */
	public int getResIDIndex() {
		return imageIndex;
	}

	public final void stopAnimations() {
		if (swapViews != null) {
			for (ImageView view : swapViews) {
				if (view != null && view.animate() != null) {
					view.setImageBitmap(null);
					view.animate().cancel();
				}
			}
		}

		if (handler != null)
			handler.removeMessages(0);
	}

	public final float randomScale() {
		// Maps nextFloat's [0,1) onto (minScale, maxScale]: e.g. 0.5 gives 1.3 + 0.5 × (1.0 − 1.3)
		// = 1.15.
		return this.maxScale + this.random.nextFloat() * (this.minScale - this.maxScale);
	}

	public final float randomOffset(int size, float scale) {
		// Around the centre pivot the scaled view overhangs by size × (scale − 1) / 2 on each
		// side, and the offset stays within that: size 1000 and scale 1.2 give −100 to +100 px.
		return size * (scale - 1) * (this.random.nextFloat() - 0.5f);
	}

	public final void clearOutgoingImage() {
		// Called when the fade ends, it drops the image from the view that faded out, guarded by
		// the last decoded bitmap being present and not recycled.
		if (this.currentBitmap != null && !currentBitmap.isRecycled()) {
			currentView.setImageBitmap(null);
		}
	}

	public void stop() {
		// Set first so that a swapRunnable already queued exits without rescheduling.
		this.stopped = true;
		stopAnimations();
	}

	public final void animateView(View view, long swapMillis, float scaleStart, float scaleEnd, float translationXStart,
			float translationYStart, float translationXEnd, float translationYEnd) {
		view.setScaleX(scaleStart);
		view.setScaleY(scaleStart);
		view.setTranslationX(translationXStart);
		view.setTranslationY(translationYStart);
		view.animate().translationX(translationXEnd).translationY(translationYEnd).scaleX(scaleEnd).scaleY(scaleEnd)
				.setDuration(swapMillis).start();
	}


	public final void start3() {
		if (!this.started) {
			this.started = true;
			this.swapMillis = SpUtils.getInt("ZEN_SETINGMILLIS",16) * 1000;
		} else {
			// When already running, both views are cleared and their animations cancelled before
			// the runnable is posted again.
			stopAnimations();
		}

		this.handler.post(this.swapRunnable);
	}

	public final Runnable swapRunnable = new Runnable() {
		public void run() {
			if (!ImageSwapLayout.this.stopped) {
				ImageSwapLayout.this.doSwap();
				ImageSwapLayout.this.handler.postDelayed(this, ImageSwapLayout.this.swapMillis);
			}
		}
	};

	/**
	 * A no-arg Handler binds to the looper of the constructing thread, so doSwap and its
	 * animations run there.
	 */
	public final Handler handler = new Handler();

	/**
	 *
	 * @Title： doSwap
	 * @Description: 图片滚动方法，而且是渐变的
	 *
	 * @return: void
	 */
	public final void doSwap() {
		// Taken before viewIndex advances, so this is the view now showing.
		this.currentView = this.swapViews[this.viewIndex];

		this.imageIndex++;
		// resourceIds take precedence over pictureList, and the index wraps at the end of
		// whichever list is in use.
		if (resourceIds != null ? this.imageIndex == this.resourceIds.length
				: this.imageIndex == this.pictureList.size()) {
			this.imageIndex = 0;
		}
		this.viewIndex++;
		if (this.viewIndex == this.swapViews.length)
			this.viewIndex = 0;

		this.nextView = null;
		// 所有的childview 都听从索引viewIndex
		this.nextView = this.swapViews[this.viewIndex];
		// Decoded on the handler's thread at each swap.
		this.currentBitmap = resourceIds != null ? BitmapFactory.decodeResource(getResources(), resourceIds[imageIndex])
				: BitmapFactory.decodeFile((pictureList.get(imageIndex).getAbsolutePath()));

		TraceLogger.log(this.currentView);
		TraceLogger.log(this.nextView);

		this.nextView.setImageBitmap(this.currentBitmap);
		// Starts transparent for the fade-in; the zoom/pan set next runs for swapMillis, longer
		// than the fade.
		this.nextView.setAlpha(0.0F);

		// 随机设置缩放倍数与开始，结束的位置
		randomizeTransform(this.nextView);

		AnimatorSet as = new AnimatorSet();
		as.setDuration(this.animMillis);

		ObjectAnimator outgoingAnimator = ObjectAnimator.ofFloat(this.currentView, "alpha", 1.0F, 0.0F);

		ObjectAnimator incomingAnimator = ObjectAnimator.ofFloat(this.nextView, "alpha", 0.0F, 1.0F);

		as.playTogether(outgoingAnimator, incomingAnimator);
		as.start();

		as.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);

				// Frees the image of the outgoing view once it is fully transparent.
				ImageSwapLayout.this.clearOutgoingImage();
			}
		});
	}

	@Override
	public void onAttachedToWindow() { // 当附加到window时
		super.onAttachedToWindow();

		// Starts only when some source has images; otherwise the setters start it later.
		if ((this.resourceIds == null || this.resourceIds.length <= 0)
				&& (this.pictureList == null || this.pictureList.size() <= 0))
			return;

		// 开始滚动
		start3();
	}

	@Override
	public void onDetachedFromWindow() { // 当从父类移除掉时
		super.onDetachedFromWindow();
		// Drops the pending swap while detached; reattaching calls start3 again.
		this.handler.removeCallbacks(this.swapRunnable);
	}

	@Override
	public void onFinishInflate() { // 当xml视图解析完成时
		super.onFinishInflate();

		this.swapViews = new ImageView[2]; // 两张图片

		for (int i = 0; i < this.swapViews.length; i++) {
			this.swapViews[i] = new ImageView(getContext());
			this.swapViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Added in order, so index 1 draws above index 0.
			addView(this.swapViews[i]); // 添加view
		}
	}

	public void setSwapMillis(int mil) {
		this.swapMillis = mil;

		// Keeps the interval at least as long as the fade, e.g. 1000 becomes 4000.
		if (this.swapMillis < this.animMillis)
			this.swapMillis = this.animMillis;
	}

	/**
	 *
	 * @Title： setPictureList
	 * @Description: 设置图片列表
	 *
	 * @return: void
	 */
	public void setPictureList(ArrayList<File> pictureList) {
		this.pictureList = pictureList;

		if (this.pictureList == null || this.pictureList.size() <= 0) {
			stopAnimations();
			return;
		}

		this.imageIndex = (this.resourceIds != null ? this.resourceIds.length : this.pictureList.size()) - 1;
		// 开始滚动
		start3();
	}

	/**
	 *
	 * @Title： setResourceIds
	 * @Description: 设置资源列表
	 *
	 * @return: void
	 */
	public void setResourceIds(int... resourceIds) {
		if (resourceIds == null || resourceIds.length <= 0)
			return;

		this.resourceIds = resourceIds;
		this.imageIndex = this.resourceIds.length - 1;

		// 开始滚动
		start3();
	}
}
