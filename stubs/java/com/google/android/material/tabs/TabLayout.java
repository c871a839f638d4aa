// Stand-in for Material's TabLayout: a row of TextViews, one per tab; a tap or a page change selects a tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<c_2> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new tab, not yet added. */
    public Tab c() {
        return new Tab(new TextView(getContext()));
    }

    /** Adds the tab; the first one added is selected without telling the listeners. */
    public void a(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setOnClickListener(new TabClickListener(this, tab));
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (selected == null) {
            selected = tab;
            tab.view.setSelected(true);
        }
    }

    /** Adds a listener. */
    public void a(c_2 listener) {
        listeners.add(listener);
    }

    public int getTabCount() {
        return tabs.size();
    }

    private void select(Tab tab) {
        if (tab == selected) {
            for (c_2 listener : listeners) {
                listener.c(tab);
            }
            return;
        }
        Tab old = selected;
        old.view.setSelected(false);
        selected = tab;
        tab.view.setSelected(true);
        for (c_2 listener : listeners) {
            listener.b(old);
        }
        for (c_2 listener : listeners) {
            listener.a(tab);
        }
    }

    public static class Tab {
        private final TextView view;
        private int position = -1;

        Tab(TextView view) {
            this.view = view;
        }

        /** Sets the text. */
        public Tab b(CharSequence text) {
            view.setText(text);
            return this;
        }

        /** The position, or -1 before the tab is added. */
        public int c() {
            return position;
        }
    }

    /** Tab selection listener: a selected, b unselected, c reselected. */
    public interface c_2 {
        void a(Tab tab);

        void b(Tab tab);

        void c(Tab tab);
    }

    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.select(tabLayout.tabs.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private static final class TabClickListener implements View.OnClickListener {
        final TabLayout tabLayout;
        final Tab tab;

        TabClickListener(TabLayout tabLayout, Tab tab) {
            this.tabLayout = tabLayout;
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            tabLayout.select(tab);
        }
    }
}
