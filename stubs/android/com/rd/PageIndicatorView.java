// Stand-in for PageIndicatorView: the same dots as the CirclePageIndicator stand-in, one per page of its ViewPager.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

public class PageIndicatorView extends CirclePageIndicator {

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
