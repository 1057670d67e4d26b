package com.pelvatix.base.widgets;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A {@link TabLayout} with text tabs added one by one ({@link #addTab(String)}) that tells a
 * listener which tab was chosen. {@link #setupWithViewPager(ViewPager)} makes choosing a tab turn
 * the pager; keeping the tab in step with swipes is the caller's (a
 * {@link TabLayout.TabLayoutOnPageChangeListener} on the pager).
 */
public class EnhanceTabLayout extends FrameLayout {

    /** Told the position of the tab the user chose. */
    public interface OnTabChangeListener {
        void onTabChanged(int position);
    }

    private final TabLayout tabLayout;
    private OnTabChangeListener listener;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (listener != null) {
                    listener.onTabChanged(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void addTab(String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public void setListener(OnTabChangeListener listener) {
        this.listener = listener;
    }
}
