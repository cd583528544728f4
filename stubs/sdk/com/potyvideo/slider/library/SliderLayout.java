// Stand-in for the image slider library, which no registry here serves: shows one slide at a time
// and, while cycling, moves to the next after each duration, telling the page-change listeners.
package com.potyvideo.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides here swap by visibility, with no pager behind them. The transformer, indicator and
 * description animation set on this class are kept but never applied, unlike the library, which
 * animates each page change and draws the indicator.
 */
public class SliderLayout extends FrameLayout {
    public enum Transformer {
        Stack
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private final List<ViewPagerEx.OnPageChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                showSlide((current + 1) % getChildCount());
            }
            handler.postDelayed(this, duration);
        }
    };
    private long duration = 4000;
    private int current;
    Transformer transformer;
    PresetIndicators indicator;
    DescriptionAnimation animation;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlider(BaseSliderView slide) {
        View view = slide.getView();
        view.setVisibility(getChildCount() == current ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showSlide(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        // Listeners hear only onPageSelected; the library's pager also calls onPageScrolled and
        // onPageScrollStateChanged as a page moves.
        for (ViewPagerEx.OnPageChangeListener listener : listeners) {
            listener.onPageSelected(position);
        }
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPresetTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    public void setPresetIndicator(PresetIndicators indicator) {
        this.indicator = indicator;
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        this.animation = animation;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, duration);
    }

    public void stopAutoCycle() {
        handler.removeCallbacks(cycle);
    }
}
