/*
 * Horizontally scrolling row of text tabs. setTabTextList rebuilds every tab in the unselected
 * state. setSelectTab restyles the old and the new tab and scrolls the new one toward the centre.
 * A tap calls setSelectTab and then each registered listener in the order added; calling
 * setSelectTab directly notifies no one.
 */
package com.ralnetra.common.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetra.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字标签栏：点击标签时通知 OnTabSelectedListener
 */
public class YPKTabLayoutView extends HorizontalScrollView {

    private final LinearLayout mTabContainer;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    /**
     * -1 means no tab is selected, which is the state after every setTabTextList call.
     */
    private int mSelected = -1;

    public YPKTabLayoutView(Context context) {
        this(context, null);
    }

    public YPKTabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row grow past the view's width, which is what makes it
        // scroll.
        addView(mTabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextList(List<String> tabs) {
        mTabContainer.removeAllViews();
        mSelected = -1;
        if (tabs == null) {
            return;
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            final int index = i;
            // index is fixed per tab when it is created, so positions match list order.
            tab.setOnClickListener(v -> {
                setSelectTab(index);
                for (OnTabSelectedListener l : mListeners) {
                    l.onTabSelected(index);
                }
            });
            mTabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            styleTab(tab, false);
        }
    }

    public void setSelectTab(int position) {
        // Out-of-range positions are ignored, including any position when the list is empty.
        if (position < 0 || position >= mTabContainer.getChildCount()) {
            return;
        }
        if (mSelected >= 0 && mSelected < mTabContainer.getChildCount()) {
            styleTab((TextView) mTabContainer.getChildAt(mSelected), false);
        }
        mSelected = position;
        TextView tab = (TextView) mTabContainer.getChildAt(position);
        styleTab(tab, true);
        // Brings the tab's centre to the view's centre. A tab at left 400 and 100 wide in a
        // 360-wide view gives 400 - 130 = 270; tabs near the start clamp to 0.
        smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    private void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(getResources().getColor(selected ? R.color.main_blue : R.color.grey_66));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 16 : 14);
        tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void addTabSelectedListener(OnTabSelectedListener listener) {
        // No duplicate check: a listener added twice is called twice per tap.
        mListeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
