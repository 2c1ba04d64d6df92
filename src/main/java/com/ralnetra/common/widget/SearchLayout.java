/*
 * Builds a search bar in code: a grey rounded box holds a single-line EditText and a clear icon,
 * followed by a "搜索" text button. The keyboard's search action or a tap on the button hides the
 * keyboard. It then sends a SearchEvent through Messenger under "keywords", carrying the trimmed
 * text and fromFlag, so receivers can tell apart bars given different flags. The clear icon shows
 * only while there is text. Tapping it empties the field and sends "clearKeywords" with no
 * payload.
 */
package com.ralnetra.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetra.common.R;
import com.ralnetra.common.entity.event.SearchEvent;
import com.sfrog.zcj.base.bus.Messenger;

/**
 * 搜索栏：搜索时发送 "keywords"（SearchEvent，带 fromFlag），清空时发送 "clearKeywords"
 */
public class SearchLayout extends LinearLayout {

    private final EditText searchEt;
    private final ImageView clearIv;
    /**
     * Copied into every SearchEvent; never null, since setFromFlag maps null to an empty string.
     */
    private String fromFlag = "";

    public SearchLayout(Context context) {
        this(context, null);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);

        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F6F6F6"));
        bg.setCornerRadius(dp(16));
        box.setBackground(bg);
        box.setPadding(pad, 0, dp(6), 0);

        searchEt = new EditText(context);
        searchEt.setBackground(null);
        searchEt.setSingleLine(true);
        searchEt.setHint("请输入关键词");
        searchEt.setHintTextColor(getResources().getColor(R.color.grey_99));
        searchEt.setTextColor(getResources().getColor(R.color.main_black));
        searchEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setPadding(0, 0, 0, 0);
        // Width 0 with weight 1 makes the field take all box width left after the clear icon. The
        // same setting on the box gives it all row width left after the button.
        box.addView(searchEt, new LayoutParams(0, dp(32), 1));

        clearIv = new ImageView(context);
        clearIv.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearIv.setVisibility(GONE);
        box.addView(clearIv, new LayoutParams(dp(24), dp(24)));
        addView(box, new LayoutParams(0, dp(32), 1));

        TextView searchTv = new TextView(context);
        searchTv.setText("搜索");
        searchTv.setTextColor(getResources().getColor(R.color.main_blue));
        searchTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchTv.setPadding(pad, 0, 0, 0);
        addView(searchTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typed text and for setText calls, so clearing the field also hides the
                // icon again.
                clearIv.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; other actions fall through to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        searchTv.setOnClickListener(v -> search());
        clearIv.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which hides this icon.
            searchEt.setText("");
            Messenger.getDefault().sendNoMsg("clearKeywords");
        });
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void search() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null manager only skips hiding the keyboard; the event is still sent.
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
        SearchEvent event = new SearchEvent();
        // Leading and trailing spaces are trimmed, and an empty result is still sent, e.g. "  "
        // searches for "".
        event.setKeywords(searchEt.getText().toString().trim());
        event.setFlag(fromFlag);
        Messenger.getDefault().send(event, "keywords");
    }

    public void setFromFlag(String fromFlag) {
        this.fromFlag = fromFlag == null ? "" : fromFlag;
    }

    public void setText(String text) {
        searchEt.setText(text);
        // Moves the cursor to the end so typing continues after prefilled text; empty text needs
        // no selection.
        if (!TextUtils.isEmpty(text)) {
            searchEt.setSelection(searchEt.length());
        }
    }
}
