// Stand-in for the image slider library, which no registry here serves: only the page-change
// listener that the slider tells about each move.
package com.potyvideo.slider.library.Tricks;

public final class ViewPagerEx {
    private ViewPagerEx() {
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
