/*
 * Horizontal bottom tab bar whose tabs are inflated from TabEntity data, share the width equally
 * and are matched to their data by a String tag holding the tab id. Clicks parse that tag as an
 * int and report it to OnTabCheckListener, while setCurrentItem, updateState and isBlack restyle
 * tabs by comparing each tag with the selected position. isBlack chooses between the white and
 * normal icon and text colors for unselected tabs, and the selected tab always gets the pressed
 * icon and select color.
 */
package com.ralnetra.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetra.common.R;
import com.ralnetra.common.callBack.OnTabCheckListener;
import com.ralnetra.common.entity.TabEntity;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制化底部Tab
 * 底部按钮长度需要相同
 */
public class CustomTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the added entities in order; the styling loops find a child's entity by matching tab
     * ids.
     */
    private List<TabEntity> mTabs;
    private OnTabCheckListener mOnTabCheckListener;
    private Context mContext;
    private boolean isBlack;

    public void setOnTabCheckListener(OnTabCheckListener mOnTabCheckListener) {
        this.mOnTabCheckListener = mOnTabCheckListener;
    }

    public CustomTabView(Context context) {
        super(context);
        init(context);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor, starting with an empty tab list.
     */
    private void init(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTabs = new ArrayList<>();
        removeAllViews();
    }

    /**
     * @param tab tab数据内容
     * @return 获取到 tab条目
     */
    public View addTab(TabEntity tab) {

        // Inflating with a null root usually leaves no layout params, so the fallback below is
        // normally the one used.
        @SuppressLint("InflateParams") View tabBarRoot = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_item_layout, null);
        LayoutParams params = (LayoutParams) tabBarRoot.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        }
        // Zero width with weight 1 makes every tab take an equal share of the bar.
        params.width = 0;
        params.weight = 1f;
        tabBarRoot.setLayoutParams(params);
        TextView tabBarTitle = tabBarRoot.findViewById(R.id.custom_tab_text);
        ImageView tabBarIcon = tabBarRoot.findViewById(R.id.custom_tab_icon);
        // The initial style uses the current isBlack value, so tabs added after isBlack changes
        // start in the new palette.
        if (isBlack) {
            tabBarIcon.setImageResource(tab.getmIconWhiteResId());
        } else {
            tabBarIcon.setImageResource(tab.getmIconNormalResId());
        }

        // A tab with empty text shows only its icon.
        if (!StringUtils.isEmpty(tab.getmText())) {
            tabBarTitle.setVisibility(View.VISIBLE);
            tabBarTitle.setText(tab.getmText());
            if (isBlack) {
                tabBarTitle.setTextColor(tab.getWhiteColor());
            } else {
                tabBarTitle.setTextColor(tab.getmNormalColor());
            }
        } else {
            tabBarTitle.setVisibility(View.GONE);
        }
        // The tab id becomes the tag that onClick parses and the styling loops match against, so
        // it must be the position written as a decimal string.
        tabBarRoot.setTag(tab.getTabID());
        tabBarRoot.setOnClickListener(this);
        mTabs.add(tab);
        addView(tabBarRoot);
        return tabBarRoot;
    }


    /**
     * Selects a tab by position, firing the listener through performClick and then restyling every
     * tab.
     */
    public void setCurrentItem(int pos) {
        // Positions below 0 or above the tab count fall back to 1; with 4 tabs, pos 5 becomes 1,
        // while pos 4 passes since only values greater than the size are replaced.
        if (pos > mTabs.size() || pos < 0) {
            pos = 1;
        }
        // Only a child whose tag equals StringUtils.toString(pos) is clicked; if none matches,
        // nothing happens and no restyle runs.
        for (int i = 0; i < this.getChildCount(); i++) {
            View itemView = getChildAt(i);
            // Every child must carry a tag, as addTab sets, or this comparison throws.
            if (itemView.getTag().equals(StringUtils.toString(pos))) {
                itemView.performClick();
                updateState(pos);
            }
        }
    }

    /**
     * Restyles all tabs for the selected position without notifying the listener.
     */
    public void updateState(int pos) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View itemView = this.getChildAt(i);
            String itemTag = (String) itemView.getTag();
            // Every child is compared with every entity, so the cost is children times tabs.
            for (int j = 0; j < mTabs.size(); j++) {
                if (itemTag.equals(mTabs.get(j).getTabID())) {
                    TabEntity tabBarInfo = mTabs.get(j);
                    TextView tabBarTitle = itemView.findViewById(R.id.custom_tab_text);
                    ImageView tabBarIcon = itemView.findViewById(R.id.custom_tab_icon);
                    // The selected tab is matched by its id text, so the id must match the
                    // position text exactly, with no padding.
                    if (tabBarInfo.getTabID().equals(StringUtils.toString(pos))) {
                        tabBarIcon.setImageResource(tabBarInfo.getmIconPressedResId());
                        tabBarTitle.setTextColor(tabBarInfo.getmSelectColor());
                    } else {
                        if (isBlack) {
                            tabBarIcon.setImageResource(tabBarInfo.getmIconWhiteResId());
                            tabBarTitle.setTextColor(tabBarInfo.getWhiteColor());
                        } else {
                            tabBarIcon.setImageResource(tabBarInfo.getmIconNormalResId());
                            tabBarTitle.setTextColor(tabBarInfo.getmNormalColor());
                        }

                    }
                }
            }
        }
    }

    /**
     * Reports a tapped tab's position; views without a String tag are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() != null && view.getTag() instanceof String) {
            // A non-numeric tab id makes parseInt throw here, so tab ids are expected to be plain
            // integers.
            int pos = Integer.parseInt((String) view.getTag());
            if (null != mOnTabCheckListener) {
                mOnTabCheckListener.onTabSelected(view, pos);
            }
        }
    }

    /**
     * 改变tab颜色
     *
     * @param isB 标记
     */
    public void isBlack(boolean isB, int pos) {
        // Restyles only when the flag actually changes; pos marks which tab keeps the selected
        // look.
        if (isBlack != isB) {
            isBlack = isB;
            change(pos);
        }
    }

    /**
     * 改变tab配色
     */
    private void change(int pos) {
        // Uses the same per-tab styling as updateState, using the new isBlack for unselected tabs.
        for (int i = 0; i < this.getChildCount(); i++) {
            View itemView = this.getChildAt(i);
            String itemTag = (String) itemView.getTag();
            for (int j = 0; j < mTabs.size(); j++) {
                if (itemTag.equals(mTabs.get(j).getTabID())) {
                    TabEntity tabBarInfo = mTabs.get(j);
                    TextView tabBarTitle = itemView.findViewById(R.id.custom_tab_text);
                    ImageView tabBarIcon = itemView.findViewById(R.id.custom_tab_icon);
                    if (tabBarInfo.getTabID().equals(StringUtils.toString(pos))) {
                        tabBarIcon.setImageResource(tabBarInfo.getmIconPressedResId());
                        tabBarTitle.setTextColor(tabBarInfo.getmSelectColor());
                    } else {
                        if (isBlack) {
                            tabBarIcon.setImageResource(tabBarInfo.getmIconWhiteResId());
                            tabBarTitle.setTextColor(tabBarInfo.getWhiteColor());
                        } else {
                            tabBarIcon.setImageResource(tabBarInfo.getmIconNormalResId());
                            tabBarTitle.setTextColor(tabBarInfo.getmNormalColor());
                        }

                    }
                }
            }
        }
    }
}
