package com.ralnetra.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ralnetra.common.widget.flow.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签流式布局：每个标签是一个 TextView，放不下时自动换行（排列见 FlowLayout）
 */
public class LabelsView extends FlowLayout {

    /**
     * Parallel to the children: index i holds the data behind child i, and it is cleared together
     * with the views.
     */
    private final List<Object> mLabels = new ArrayList<>();
    private OnLabelClickListener mLabelClickListener;
    private final int mPadH;
    private final int mPadV;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPadH = dp(8);
        mPadV = dp(3);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** 纯文字标签，灰字灰边 */
    public void setLabels(List<String> labels) {
        // Fixed styling for plain strings: the string itself as text, grey text with a 0.5dp grey
        // stroke, a transparent fill and a 3dp corner radius.
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }

            @Override
            public int getLabelTextColor(int position, String data) {
                return Color.parseColor("#999999");
            }

            @Override
            public String getLabelBackgroundColor(TextView label, int position, String data) {
                return "#00000000";
            }

            @Override
            public String getLabelStrokeColor(TextView label, int position, String data) {
                return "#999999";
            }

            @Override
            public int getRadius(TextView label, int position, String data) {
                return 3;
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabels.clear();
        // A null list still clears the old labels and leaves the view empty.
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            label.setPadding(mPadH, mPadV, mPadH, mPadV);
            label.setText(provider.getLabelText(label, i, data));
            label.setTextColor(provider.getLabelTextColor(i, data));
            GradientDrawable bg = new GradientDrawable();
            // Colour strings go through Color.parseColor, so they must be forms like "#RRGGBB" or
            // "#AARRGGBB"; an unparseable one throws IllegalArgumentException.
            bg.setColor(Color.parseColor(provider.getLabelBackgroundColor(label, i, data)));
            // The stroke width is 0.5dp cast to whole pixels, e.g. 1.5 becomes 1px at density 3.
            bg.setStroke(dp(0.5f), Color.parseColor(provider.getLabelStrokeColor(label, i, data)));
            // The provider's radius is in dp: 3 becomes 9px at density 3.
            bg.setCornerRadius(dp(provider.getRadius(label, i, data)));
            label.setBackground(bg);
            final int position = i;
            // The listener field is read at click time, so setOnLabelClickListener works whether
            // it is called before or after setLabels.
            label.setOnClickListener(v -> {
                if (mLabelClickListener != null) {
                    mLabelClickListener.onLabelClick((TextView) v, mLabels.get(position), position);
                }
            });
            mLabels.add(data);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);

        int getLabelTextColor(int position, T data);

        String getLabelBackgroundColor(TextView label, int position, T data);

        String getLabelStrokeColor(TextView label, int position, T data);

        int getRadius(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
