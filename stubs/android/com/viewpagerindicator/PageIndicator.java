// Stand-in for ViewPagerIndicator's PageIndicator interface.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {
    void setViewPager(ViewPager pager);
}
