/*
 * Builds one tab of a bottom bar from an icon, a caption, a badge and an optional top image that
 * replaces icon and caption while the tab is selected. setIcon stores a MYTabBarIcon and loads its
 * images through ImageLoader. setSelected reloads the icon for the new state and, when top-view
 * mode is on, swaps in the top image with a scale-in animation. Badge text and visibility come
 * from setBadgeNumber together with the number-or-dot mode flag.
 */
package com.xiao.bai.module.hometab;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.xiao.bai.R;
import com.xiao.bai.model.MYTabBarIcon;

/**
 * Tab bar item: icon, text and badge.
 */
public class TabBarItemView extends FrameLayout
{
	private boolean mShowRecommendIconView;
	private ImageView mTopView;
	/**
	 * Chooses between a numeric badge and a plain dot. It is read only inside showBadge, so a
	 * change shows up on the next setBadgeNumber call.
	 */
	private boolean mBadgeNumberMode = true;
	private SimpleDraweeView mIconView;
	private TextView mTextView;
	private View mBadgeDotView;
	private TextView mBadgeNumberView;
	private MYTabBarIcon mIcon;
	/**
	 * When true, selecting the tab hides icon and caption and shows mTopView instead, and
	 * refreshIcon preloads the selected image into mTopView.
	 */
	private boolean mShowTopViewWhenSelected;

	public TabBarItemView(Context context)
	{
		this(context, null);
	}

	public TabBarItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflate(context, R.layout.tab_bar_item, this);
		mIconView = findViewById(R.id.tab_item_icon);
		mTextView = findViewById(R.id.tab_item_text);
		mBadgeNumberView = findViewById(R.id.tab_item_badge_number);
		mBadgeDotView = findViewById(R.id.tab_item_badge_dot);
		mTopView = findViewById(R.id.tab_item_top_view);
		// Starts with a count of zero, which hides both badge views.
		setBadgeNumber(0);
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		// The icon must be reloaded because in normal mode the selected and unselected states use
		// different image URLs.
		refreshIcon();
		if (mShowTopViewWhenSelected)
		{
			showTopView(selected);
		}
	}

	public void setDefaultIconAndText(int resId, String text)
	{
		mTextView.setText(text);
		// The resource stays as a placeholder until setIcon supplies remote images; refreshIcon
		// clears it once an icon is set.
		mIconView.getHierarchy().setPlaceholderImage(resId, ScalingUtils.ScaleType.CENTER_INSIDE);
	}

	public void showTopViewWhenSelected(boolean showTopViewWhenSelected)
	{
		mShowTopViewWhenSelected = showTopViewWhenSelected;
		// Applies the new mode at once: the top view appears only if the flag is on and the tab is
		// already selected.
		showTopView(showTopViewWhenSelected && isSelected());
	}

	public void setBadgeNumberMode(boolean badgeNumberMode)
	{
		mBadgeNumberMode = badgeNumberMode;
	}

	public void setBadgeNumber(int number)
	{
		// Counts above 99 are capped: 150 shows "99+" and 7 shows "7". Zero or negative values
		// still set the text but hide the badge.
		mBadgeNumberView.setText(number > 99 ? "99+" : "" + number);
		showBadge(number > 0);
	}

	private void showBadge(boolean show)
	{
		// At most one badge view is visible: the number in number mode, the dot otherwise, and
		// neither when show is false.
		mBadgeNumberView.setVisibility(show && mBadgeNumberMode ? View.VISIBLE : View.GONE);
		mBadgeDotView.setVisibility(show && !mBadgeNumberMode ? View.VISIBLE : View.GONE);
	}

	private void showTopView(boolean show)
	{
		mTopView.setVisibility(show ? View.VISIBLE : View.GONE);
		mIconView.setVisibility(show ? View.GONE : View.VISIBLE);
		mTextView.setVisibility(show ? View.GONE : View.VISIBLE);
		if (show)
		{
			executeTopViewAnimation();
		}
	}

	private void executeTopViewAnimation()
	{
		// The keyframes 0, 0, 1 hold the scale at zero for the first half of the 300 ms run and
		// grow it to full size in the second half.
		PropertyValuesHolder releaseScaleHolderX = PropertyValuesHolder.ofFloat("scaleX", 0,
				0, 1f);
		PropertyValuesHolder releaseScaleHolderY = PropertyValuesHolder.ofFloat("scaleY", 0,
				0, 1f);
		ObjectAnimator.ofPropertyValuesHolder(mTopView, releaseScaleHolderX,
				releaseScaleHolderY).setDuration(300).start();
	}

	public void setIcon(MYTabBarIcon icon)
	{
		mIcon = icon;
		refreshIcon();
		refreshText();
	}

	public void setTopViewBgColor(int bgColor)
	{
		mTopView.setBackgroundColor(bgColor);
	}

	public void setTextViewColor(ColorStateList stateList)
	{
		mTextView.setTextColor(stateList);
	}

	private void refreshText()
	{
		if (mIcon == null || TextUtils.isEmpty(mIcon.title)) return;
		mTextView.setText(mIcon.title);
	}

	private void refreshIcon()
	{
		// Without an icon nothing is loaded and the default placeholder stays.
		if (mIcon == null) return;
		mIconView.getHierarchy().setPlaceholderImage(null);
		if (mShowTopViewWhenSelected)
		{
			// In top-view mode the icon view always shows the unselected image, because the
			// selected image goes to mTopView.
			mIconView.setAspectRatio(1.0f);
			ImageLoader.displayImage(mIcon.imageUnselected, mIconView);
			if (mIcon.imageSelected != null)
			{
				loadTopViewImage(mIcon.imageSelected);
			}
		} else
		{
			// Falls back to the unselected image when the tab is selected but no selected URL is
			// given.
			String imageUrl = isSelected() && mIcon.imageSelected != null ? mIcon.imageSelected
					: mIcon.imageUnselected;
			mIconView.setAspectRatio(1.0f);
			ImageLoader.displayImage(imageUrl, mIconView);
		}
	}

	private void loadTopViewImage(String imageUrl)
	{
		// The image is loaded as a Bitmap because mTopView is a plain ImageView; a failed load
		// leaves the top view as it was.
		ImageLoader.loadImage(imageUrl, new ImageLoader.ImagePreloadListener()
		{
			@Override
			public void onLoadingSuccess(Bitmap bitmap)
			{
				if (bitmap == null) return;
				// Sets the bitmap density to 320 before display, which fixes the size at which
				// ImageView draws it whatever density it was decoded with.
				if (bitmap.getDensity() != 320)
				{
					bitmap.setDensity(320);
				}
				mTopView.setImageBitmap(bitmap);
			}

			@Override
			public void onLoadingFailed()
			{

			}
		});
	}
}
