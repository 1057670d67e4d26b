package com.pelvatix.base.widgets.bottomtabbar;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvatix.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of bottom tabs, each an icon over a name; the current one is drawn selected.
 * {@code init(fm).addTab(...).addTab(...).setOnTabClickListener(...)}. The screen shows the
 * fragment for a tab itself when told of a click; the fragment manager and fragment classes given
 * here are not used to show anything (a tab's tag is its fragment class's name).
 */
public class BottomTabBar extends LinearLayout {

    /** Told when the user taps a tab. */
    public interface OnTabClickListener {
        void onTabClick(int position, String tag, View view);
    }

    private final List<LinearLayout> tabs = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();
    private OnTabClickListener listener;
    private int current = -1;

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Starts the bar over, without tabs. */
    public BottomTabBar init(FragmentManager fragmentManager) {
        removeAllViews();
        tabs.clear();
        tags.clear();
        current = -1;
        return this;
    }

    public BottomTabBar addTab(String name, int iconRes, Class<?> fragmentClass) {
        final int position = tabs.size();
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int padding = dp(4);
        tab.setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        tab.addView(icon, new LayoutParams(dp(24), dp(24)));

        TextView text = new TextView(getContext());
        text.setText(name);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.addView(text);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position, true);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabs.add(tab);
        tags.add(fragmentClass != null ? fragmentClass.getName() : null);
        showSelected(tab, false);
        return this;
    }

    public BottomTabBar setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Draws the tab at index as the current one. Moving from one tab to another tells the listener,
     * as a tap does, so that the screen shows that tab; the first tab set after init does not.
     */
    public void setCurrentTab(int index) {
        select(index, current >= 0 && current != index);
    }

    private void select(int index, boolean tellListener) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        if (current >= 0 && current < tabs.size()) {
            showSelected(tabs.get(current), false);
        }
        current = index;
        showSelected(tabs.get(index), true);
        if (tellListener && listener != null) {
            listener.onTabClick(index, tags.get(index), tabs.get(index));
        }
    }

    private void showSelected(LinearLayout tab, boolean selected) {
        tab.setSelected(selected);
        TextView text = (TextView) tab.getChildAt(1);
        text.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_cfaa6f : R.color.color_999ba3));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
