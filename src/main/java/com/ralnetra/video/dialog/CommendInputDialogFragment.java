/*
 * Bottom-anchored input dialog for writing a comment, which reports every edit, the send tap and
 * each close to whoever set OnDisMissCallBack. Text arrives through the newInstance arguments or
 * setContent. It is written into the EditText after the TextWatcher is attached, so the initial
 * text is also reported back. About 100 ms after the view is created, the dialog toggles the soft
 * keyboard, records how much of the screen lies below the visible frame, and starts watching the
 * activity's decor view layout. Once that hidden height falls back to the recorded value, the
 * dialog closes itself; the layout listener is detached in onDestroyView.
 */
package com.ralnetra.video.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ralnetra.video.R;
import com.luck.picture.lib.tools.ToastUtils;

public class CommendInputDialogFragment extends DialogFragment {
    private EditText mEditText;
    private TextView mTvSend;
    private String mContent;
    /**
     * Hidden screen height seen at the previous layout change; it only feeds the close check and
     * is reset to 0 by dismiss().
     */
    private int mLastDiff = 0;
    /**
     * Baseline height in pixels between the root view's bottom and the visible frame's bottom,
     * read once when the keyboard is toggled; a later layout at or under it closes the dialog.
     */
    private int mAllowableErrorHeight;
    /**
     * Both are kept so onDestroyView can remove exactly this listener from the view it was added
     * to.
     */
    private View mKeyBordDecorView;
    private View.OnLayoutChangeListener mKeyBordListener;

    /**
     * newInstance constructor for creating fragment with arguments
     */
    public static CommendInputDialogFragment newInstance(String content) {
        // The text travels in the arguments under the "mContent" key, which onCreate reads back,
        // so it survives the system recreating the fragment.
        CommendInputDialogFragment fragment = new CommendInputDialogFragment();
        Bundle args = new Bundle();
        args.putString("mContent", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the text of a reused instance; before onCreateView the EditText is null and only the
     * field changes, which onViewCreated later writes into the view. Setting the text fires the
     * TextWatcher, so the callback's onCommendTextChanged receives the same string back.
     */
    public void setContent(String content) {
        this.mContent = content;
        if (mEditText != null) {
            mEditText.setText(content);
            if (!TextUtils.isEmpty(mContent) && mContent.length() > 0) {
                mEditText.setSelection(content.length());//将光标移至文字末尾
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContent = getArguments().getString("mContent");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        // Both cancel routes end in the dismiss listener set below, so the callback's onDismiss
        // runs for them too.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        window.setWindowAnimations(R.style.DialogBottomAnim);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));

        // Full-width, content-height window pinned to the bottom, with the area behind it dimmed
        // to half.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0.5f;

        window.setAttributes(attributes);
        // The keyboard starts hidden and is opened by the delayed toggle in onViewCreated;
        // ADJUST_RESIZE shrinks the window for it, which keeps the bottom panel above the
        // keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Back press, outside tap and any other dismissal end in dismissDialog, so the owner hears
        // of every close.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDialog();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.dialog_input_text_msg, container, false);
        mEditText = (EditText) view.findViewById(R.id.et_input_message);
        mTvSend = (TextView) view.findViewById(R.id.submitBtn);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and keeps the dialog open; otherwise the owner
                // saves first and the dialog closes afterwards.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    ToastUtils.show("内容不能为空");
                    return;
                }
                if (mOnDisMissCallBack != null) {
                    mOnDisMissCallBack.saveCommend();
                }
                dismissDialog();
            }
        });
        // Focus is placed on the EditText before the keyboard is toggled, giving the input method
        // its target.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        //自动弹起键盘
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later, when the fragment may already be gone; without a view or
                // activity there is no window to measure.
                if (getView() == null || getActivity() == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state; since the window opened with the
                // keyboard hidden, this shows it.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                //获取屏幕高度
                Rect rect = new Rect();
                getActivity().getWindow().getDecorView().getRootView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                // Worked example: a root view 2340 px high whose visible frame ends at 2214 gives
                // a baseline of 126. The value is read in the same run as the toggle request, and
                // only afterwards is the layout listener attached.
                mAllowableErrorHeight = screenHeight - rect.bottom;
                setOnKeyBordListener();
            }
        }, 100);
        // Each change forwards the whole current text, not a delta, so the owner's copy always
        // matches the field.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = mEditText.getText().toString();
                if (mOnDisMissCallBack != null) {
                    mOnDisMissCallBack.onCommendTextChanged(content);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Written after the watcher is attached, so the initial text is also reported to the
        // owner; the caret then moves to the end.
        mEditText.setText(mContent);
        if (!TextUtils.isEmpty(mContent) && mContent.length() > 0) {
            mEditText.setSelection(mContent.length());//将光标移至文字末尾
        }
    }

    /**
     * Listens on the activity's decor view rather than this dialog's, because the visible display
     * frame measured there is what the keyboard changes.
     */
    private void setOnKeyBordListener() {
        mKeyBordDecorView = getActivity().getWindow().getDecorView();
        mKeyBordDecorView.addOnLayoutChangeListener(mKeyBordListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener is removed in onDestroyView, before the fragment is detached.
                try {
                    Rect rect = new Rect();
                    getActivity().getWindow().getDecorView().getRootView().getWindowVisibleDisplayFrame(rect);
                    int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                    // Continuing the example: a keyboard lifting the frame's bottom to 1400 gives
                    // diff 940, above 126, so nothing happens; when it hides and the bottom
                    // returns to 2214, diff is 126 and the dialog closes.
                    int diff = screenHeight - rect.bottom;

                    // Close once the hidden area shrinks back to the initial offset (keyboard hidden)
                    if (diff <= mAllowableErrorHeight || mLastDiff < 0) {
                        dismissDialog();
                    }
                    mLastDiff = diff;
                } catch (Exception e) {
                    // A failure while measuring is printed and ignored, leaving the dialog open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single close path: the owner is told first, then the fragment is dismissed allowing state
     * loss, so it can run from a layout callback or after the activity saved its state. It is
     * reached from the send button, the keyboard listener and the dialog's dismiss listener.
     */
    private void dismissDialog() {
        if (mOnDisMissCallBack != null) {
            mOnDisMissCallBack.onDismiss();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Null when the delayed runnable never ran, in which case no listener was added; clearing
        // it makes a second call skip removal.
        if (mKeyBordDecorView != null) {
            mKeyBordDecorView.removeOnLayoutChangeListener(mKeyBordListener);
            mKeyBordDecorView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the stored offset, so a later show of the same instance does not start from the
        // previous layout's value.
        mLastDiff = 0;
    }

    private OnDisMissCallBack mOnDisMissCallBack;

    public void setOnDisMissCallBack(OnDisMissCallBack onDisMissCallBack) {
        this.mOnDisMissCallBack = onDisMissCallBack;
    }

    /**
     * onDismiss runs on each close, saveCommend on a send tap with non-empty text, and
     * onCommendTextChanged on every edit with the full text.
     */
    public interface OnDisMissCallBack {
        void onDismiss();

        void saveCommend();

        void onCommendTextChanged(String s);
    }
}
