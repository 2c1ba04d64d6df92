/*
 * Adds whole-text selection to a TextView, set up through Builder. The constructor re-sets the
 * text as spannable. On long press it marks the entire text with a BackgroundColorSpan and reports
 * it via onTextSelected. It then either asks the listener to show its own menu or shows a
 * CustomPop built from the Builder's items. A tap clears an existing selection, or, when nothing
 * was selected, is passed on to the listener's onClick. reset removes the span and closes the
 * popup. A "dismissAllPop" message runs reset with mSilent set, which keeps the popup's dismiss
 * listener from calling onDismissCustomPop.
 */
package com.ralnetra.common.widget.selecttext;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.sfrog.zcj.base.bus.Messenger;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按文字选中并弹出操作菜单。长按选中全部文字，点击或菜单关闭时取消选中。
 */
public class SelectTextHelper {

    private final TextView mTextView;
    private final Builder mBuilder;
    private OnSelectListener mListener;
    private CustomPop mPop;
    /**
     * The current selection marker: non-null while a selection exists, and the test used by the
     * tap handler and reset.
     */
    private BackgroundColorSpan mSpan;
    /**
     * True only while a "dismissAllPop" reset runs.
     */
    private boolean mSilent;

    private SelectTextHelper(Builder builder) {
        mBuilder = builder;
        mTextView = builder.textView;
        // SPANNABLE makes getText return a Spannable, so select can add its span in place.
        mTextView.setText(mTextView.getText(), TextView.BufferType.SPANNABLE);
        // The listener's onLongClick runs before the selection is made, and returning true
        // consumes the long press.
        mTextView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onLongClick(v);
            }
            select();
            return true;
        });
        mTextView.setOnClickListener(v -> {
            // Read before reset clears mSpan, so a tap that ends a selection is not also reported
            // as a click.
            boolean selected = mSpan != null;
            reset();
            if (!selected && mListener != null) {
                mListener.onClick(v);
            }
        });
        Messenger.getDefault().register(this, "dismissAllPop", () -> {
            mSilent = true;
            reset();
            mSilent = false;
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    private void select() {
        CharSequence text = mTextView.getText();
        // Empty text cannot be selected and shows no menu.
        if (text.length() == 0) {
            return;
        }
        clearSpan();
        // If the text was replaced by a non-spannable value after construction, a SpannableString
        // copy gets the span and is set back.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        mSpan = new BackgroundColorSpan(mBuilder.selectedColor);
        spannable.setSpan(mSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!(text instanceof Spannable)) {
            mTextView.setText(spannable);
        }
        if (mListener != null) {
            mListener.onTextSelected(text.toString());
        }
        // With selectedAllNoPop, the helper's own menu is skipped only when a listener exists to
        // show one; otherwise the menu appears anyway.
        if (mBuilder.selectedAllNoPop && mListener != null) {
            mListener.onSelectAllShowCustomPop();
            return;
        }
        showPop();
    }

    private void showPop() {
        // The popup and its buttons are built once from the Builder's items, in addItem order, and
        // reused for later selections.
        if (mPop == null) {
            mPop = new CustomPop(mTextView.getContext(), mTextView, true);
            if (mBuilder.popBg != 0) {
                mPop.getContentView().setBackgroundResource(mBuilder.popBg);
            }
            for (Item item : mBuilder.items) {
                mPop.addItem(item.drawableId, item.textId, () -> {
                    if (item.listener != null) {
                        item.listener.onClick();
                    }
                    // After an item's action the selection is cleared and the menu closed.
                    reset();
                });
            }
            mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!mSilent && mListener != null) {
                        mListener.onDismissCustomPop();
                    }
                }
            });
        }
        mPop.setMsgView(mTextView);
        mPop.show();
    }

    private void clearSpan() {
        if (mSpan != null && mTextView.getText() instanceof Spannable) {
            ((Spannable) mTextView.getText()).removeSpan(mSpan);
        }
        mSpan = null;
    }

    /** 取消选中并关闭菜单 */
    public void reset() {
        // onReset and onDismiss fire only when a selection actually existed, so repeated reset
        // calls stay quiet.
        boolean had = mSpan != null;
        clearSpan();
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
        if (had && mListener != null) {
            mListener.onReset();
            mListener.onDismiss();
        }
    }

    public interface OnItemClickListener {
        void onClick();
    }

    public interface OnSelectListener {
        void onTextSelected(CharSequence content);

        void onReset();

        void onDismiss();

        void onLongClick(View view);

        void onClick(View view);

        void onClickUrl(String url);

        void onDismissCustomPop();

        void onScrolling();

        void onSelectAllShowCustomPop();
    }

    private static class Item {
        int drawableId;
        int textId;
        OnItemClickListener listener;
    }

    public static class Builder {
        private final TextView textView;
        private int cursorHandleSize;
        private int cursorHandleColor;
        /**
         * Default highlight: ARGB black at alpha 0x66, about 40% opaque.
         */
        private int selectedColor = 0x66000000;
        private boolean selectAll;
        private boolean scrollShow;
        private boolean selectedAllNoPop;
        private boolean magnifierShow;
        private int popSpanCount;
        /**
         * 0 keeps CustomPop's own dark rounded background.
         */
        private int popBg;
        private int popArrow;
        private final List<Item> items = new ArrayList<>();

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleSizeInDp(int size) {
            cursorHandleSize = size;
            return this;
        }

        public Builder setCursorHandleColor(int color) {
            cursorHandleColor = color;
            return this;
        }

        public Builder setSelectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            return this;
        }

        public Builder setScrollShow(boolean scrollShow) {
            this.scrollShow = scrollShow;
            return this;
        }

        public Builder setSelectedAllNoPop(boolean selectedAllNoPop) {
            this.selectedAllNoPop = selectedAllNoPop;
            return this;
        }

        public Builder setMagnifierShow(boolean magnifierShow) {
            this.magnifierShow = magnifierShow;
            return this;
        }

        public Builder addItem(@DrawableRes int drawableId, @StringRes int textId, OnItemClickListener listener) {
            Item item = new Item();
            item.drawableId = drawableId;
            item.textId = textId;
            item.listener = listener;
            items.add(item);
            return this;
        }

        public Builder setPopSpanCount(int count) {
            popSpanCount = count;
            return this;
        }

        public Builder setPopStyle(@DrawableRes int bg, @DrawableRes int arrow) {
            popBg = bg;
            popArrow = arrow;
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
