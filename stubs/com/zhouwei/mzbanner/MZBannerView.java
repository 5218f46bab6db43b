// Replaces com.zhouwei.mzbanner.MZBannerView: a banner that pages through the items its holder
// creator binds (a new holder per page), with a row of indicator dots. With looping on, start()
// plays the pages by itself, going back to the first after the last; pause() pauses it.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The library shows pages by default in its own scaled, side-peeking style; here they are plain
 * full-width ViewPager pages.
 */
public class MZBannerView extends RelativeLayout {

    private static final int DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private MZHolderCreator creator;
    private boolean canLoop = true;
    private boolean playing;
    /** indicator drawables; 0 draws a plain dot */
    private int indicatorUnselected;
    private int indicatorSelected;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = items.size();
            if (!playing || !canLoop || count < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // After the last page this jumps to the first without animation, and a swipe cannot go
            // past the last page; the library's looping banner instead keeps scrolling forward
            // through repeated pages.
            viewPager.setCurrentItem(next < count ? next : 0, next < count);
            handler.postDelayed(this, DELAY_MS);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorContainer, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    public void setPages(List data, MZHolderCreator creator) {
        this.creator = creator;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        viewPager.setAdapter(new BannerAdapter());
        buildIndicators();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) {
            pause();
        }
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        indicatorUnselected = unselectedRes;
        indicatorSelected = selectedRes;
        updateIndicators();
    }

    /** plays the pages by themselves */
    public void start() {
        handler.removeCallbacks(advance);
        playing = true;
        handler.postDelayed(advance, DELAY_MS);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(advance);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicatorContainer.addView(dot, params);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            int res = i == current ? indicatorSelected : indicatorUnselected;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable plain = new GradientDrawable();
                plain.setShape(GradientDrawable.OVAL);
                plain.setColor(i == current ? Color.WHITE : Color.GRAY);
                int size = (int) (6 * getResources().getDisplayMetrics().density);
                plain.setSize(size, size);
                dot.setImageDrawable(plain);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, items.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
