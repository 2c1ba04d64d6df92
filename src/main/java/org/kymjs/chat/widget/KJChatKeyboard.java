/*
 * A chat input bar that inflates its own tool layout, passes typed text and menu choices to an
 * OnOperationListener, and swaps a tool panel with the soft keyboard. The constructors inflate the
 * layout, and onFinishInflate then registers a keyboard listener and wires the widgets, so the
 * child views exist only after inflation has finished. The "more" check box is the main switch.
 * Checking it refreshes two menu entries from the server and shows the panel after a short delay.
 * Unchecking it, tapping the input field or the keyboard opening hides the panel.
 */
package org.kymjs.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.UserInfo;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import org.kymjs.chat.OnOperationListener;
import org.kymjs.chat.R;
import org.kymjs.chat.SoftKeyboardStateHelper;

/**
 * 聊天键盘
 */
public class KJChatKeyboard extends RelativeLayout implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    /**
     * 输入框
     */
    private EditText mEtMsg;
    /**
     * 发送按钮
     */
    private ImageView mBtnSend;
    /**
     * 更多按钮
     */
    private CheckBox mBtnMore;
    /**
     * 表情区域
     */
    private RelativeLayout mRlFace;
    /**
     * 键盘监听
     */
    private SoftKeyboardStateHelper mKeyboardHelper;
    /**
     * 工具面板展示监听
     */
    private OnToolBoxListener mFaceListener;
    /**
     * 弹出类型
     */
    private int layoutType = LAYOUT_TYPE_HIDE;

    public static final int LAYOUT_TYPE_HIDE = 0;
    public static final int LAYOUT_TYPE_FACE = 1;
    public static final int LAYOUT_TYPE_MORE = 2;
    private Context context;
    private TextView imagesTv;
    private TextView cameraTv;
    private TextView msgTv;
    private TextView inviteTv;
    private View articleView;
    private TextView lawLibraryTv;
    private TextView articleLibraryTv;
    private TextView videoLibraryTv;
    private TextView qALibraryTv;

    /**
     * Receives both the sent text and the string key of each menu choice. While it is null, send
     * taps and menu taps do nothing.
     */
    private OnOperationListener listener;
    /**
     * When this is null or empty, both server checks return before making a request, so the
     * message and invite entries keep their current state.
     */
    private String workOrderId;

    public KJChatKeyboard(Context context) {
        super(context);
        init(context);
    }

    public KJChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KJChatKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With a null parent, the inflated root loses its XML layout params, and addView gives it
        // this RelativeLayout's default params.
        View view = View.inflate(context, R.layout.chat_tool_box, null);
        addView(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initData();
        initWidget();
    }

    private void initData() {
        // getContext() is cast to Activity, so this view must be created with an Activity context,
        // or the cast throws ClassCastException.
        mKeyboardHelper = new SoftKeyboardStateHelper(((Activity) getContext())
                .getWindow().getDecorView()); // 键盘监听
        mKeyboardHelper.addSoftKeyboardStateListener(this);
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        // 控件初始化
        mEtMsg = (EditText) findViewById(R.id.toolbox_et_message);
        mBtnSend = (ImageView) findViewById(R.id.toolbox_btn_send);
        mBtnMore = (CheckBox) findViewById(R.id.toolbox_btn_more);
        // Starting unchecked matches the panel's hidden state, so the first tap goes to the
        // checked branch of the listener.
        mBtnMore.setChecked(false);
        mRlFace = (RelativeLayout) findViewById(R.id.toolbox_layout_face);

        imagesTv = (TextView) findViewById(R.id.imagesTv);
        cameraTv = (TextView) findViewById(R.id.cameraTv);
        msgTv = (TextView) findViewById(R.id.msgTv);
        inviteTv = (TextView) findViewById(R.id.inviteTv);
        articleView = findViewById(R.id.articleView);
        lawLibraryTv = (TextView) findViewById(R.id.lawLibraryTv);
        articleLibraryTv =  (TextView) findViewById(R.id.articleLibraryTv);
        videoLibraryTv = (TextView) findViewById(R.id.videoLibraryTv);
        qALibraryTv = (TextView) findViewById(R.id.qALibraryTv);

        // Only a saved user whose type is "1" sees the message, invite and article entries. For
        // anyone else, the message and invite entries become INVISIBLE and keep their space, while
        // articleView becomes GONE and collapses.
        UserInfo userInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        if(userInfo!=null && userInfo.getType().equals("1")) {
            msgTv.setVisibility(VISIBLE);
            inviteTv.setVisibility(VISIBLE);
            articleView.setVisibility(VISIBLE);
        } else {
            msgTv.setVisibility(INVISIBLE);
            inviteTv.setVisibility(INVISIBLE);
            articleView.setVisibility(GONE);
        }

        imagesTv.setOnClickListener(v -> clickMenu("images"));
        cameraTv.setOnClickListener(v -> clickMenu("camera"));
        msgTv.setOnClickListener(v -> {
            // Reports the click only while the entry is shown for the current user type.
            if(msgTv.getVisibility()!=VISIBLE) {
                return;
            }
            clickMenu("msgTip");
        });
        inviteTv.setOnClickListener(v -> {
            if(inviteTv.getVisibility()!=VISIBLE) {
                return;
            }
            clickMenu("invite");
        });
        lawLibraryTv.setOnClickListener(v -> clickMenu("lawLibrary"));
        articleLibraryTv.setOnClickListener(v -> clickMenu("articleLibrary"));
        videoLibraryTv.setOnClickListener(v -> clickMenu("videoLibrary"));
        qALibraryTv.setOnClickListener(v -> clickMenu("qALibrary"));

        // 发送消息按钮，若需要其功能，在对应activity的OnOperationListener.send实现即可
        mBtnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The text is sent as typed, even when it is empty. The field is cleared only
                    // when a listener exists, so with no listener the text stays.
                    String text = mEtMsg.getText().toString();
                    listener.send(text);
                    mEtMsg.setText(null);
                }
            }
        });

        // 更多按钮，选中时刷新菜单状态并展示面板，取消时隐藏面板
        mBtnMore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Both server checks are started before the panel is shown. Their answers arrive
            // asynchronously and update the icons whenever they come back, which may be after the
            // panel is already visible.
            if (isChecked) {
                checkSendSmsToCustomer();
                checkInviteFeedback();
                showLayout();
            } else {
                hideLayout();
            }
        });

        // 点击编辑框时隐藏面板
        mEtMsg.setOnClickListener(v -> hideLayout());

        // 软键盘的发送按钮事件【发送】
        mEtMsg.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's send action runs the same path as the send button. Returning false
            // leaves the editor's default action handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mBtnSend.performClick();
            }
            return false;
        });
    }

    /**
     * The keyboard and the panel are never shown together. hideLayout also unchecks the check box.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        // Opening the keyboard always closes the panel and unchecks the more box.
        hideLayout();
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    /**
     * 获取输入框控件实例
     */
    public EditText getEditTextBox() {
        return mEtMsg;
    }

    /**
     * 展示弹窗布局
     */
    public void showLayout() {
        /** 隐藏键盘 */
        hideKeyboard(context);

        // The panel is shown 50 ms after the request to hide the keyboard, not at once. onShowFace
        // fires only after the panel is visible.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlFace.setVisibility(VISIBLE);

                if (mFaceListener != null) {
                    mFaceListener.onShowFace();
                }
            }
        }, 50);
    }

    public boolean isShow() {
        // Returns true only for VISIBLE. Both INVISIBLE and GONE count as not shown.
        return mRlFace.getVisibility()==VISIBLE;
    }

    /**
     * 隐藏弹窗布局
     */
    public void hideLayout() {
        mRlFace.setVisibility(GONE);
        // If the box was checked, this call fires the listener's unchecked branch, which calls
        // hideLayout again. That second setChecked(false) changes nothing, so no further callback
        // follows.
        mBtnMore.setChecked(false);
    }

    /**
     * 隐藏键盘
     *
     * @param context
     */
    public void hideKeyboard(Context context) {
        Activity activity = (Activity) context;
        // Does nothing when no view in the activity has focus, because the window token comes from
        // the focused view.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
    }

    /**
     * 打开键盘
     */
    public static void showKeyboard(Context context) {
        Activity activity = (Activity) context;
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            // toggleSoftInput flips the current keyboard state. Calling this while the keyboard is
            // already open can therefore close it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    public interface OnToolBoxListener {
        void onShowFace();
    }

    public OnOperationListener getOnOperationListener() {
        return listener;
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    public void setOnToolBoxListener(OnToolBoxListener listener) {
        mFaceListener = listener;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    /**
     * functionName is one of the fixed keys set in initWidget, such as "images", "camera",
     * "msgTip" or "invite".
     */
    private void clickMenu(String functionName) {
        if (listener != null) {
            listener.selectedFunction(functionName);
        }
    }

    public void checkSendSmsToCustomer() {
        // Makes no request when there is no work order, or when the message entry is hidden for
        // this user type.
        if(StringUtils.isEmpty(workOrderId) || msgTv.getVisibility()!=VISIBLE) {
            return;
        }
        CommonApi.checkSendSmsToCustomer(workOrderId).compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Boolean>(){
            @Override
            public void onResult(Boolean o, String... msg) {
                // true enables the entry and shows the normal icon. false shows the "_1" icon and
                // disables it. Errors are ignored, so a failed request leaves the entry as it was.
                if(o) {
                    msgTv.setEnabled(true);
                    msgTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_chat_msg, 0, 0);
                } else {
                    msgTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_chat_msg_1, 0, 0);
                    msgTv.setEnabled(false);
                }
            }
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {

            }
        }));
    }

    public void checkInviteFeedback() {
        if(StringUtils.isEmpty(workOrderId) || inviteTv.getVisibility()!=VISIBLE) {
            return;
        }
        // Follows the same rules as checkSendSmsToCustomer, but for the invite entry and its
        // chat_menu_tip icons.
        CommonApi.checkInviteFeedback(workOrderId).compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Boolean>(){
            @Override
            public void onResult(Boolean o, String... msg) {
                if(o) {
                    inviteTv.setEnabled(true);
                    inviteTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.chat_menu_tip, 0, 0);
                } else {
                    inviteTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.chat_menu_tip_1, 0, 0);
                    inviteTv.setEnabled(false);
                }
            }
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
            }
        }));
    }

    public void changeLayoutMsg() {
        // Sets the same disabled state as a false server answer, without making a request. A later
        // checkSendSmsToCustomer that returns true enables the entry again.
        msgTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_chat_msg_1, 0, 0);
        msgTv.setEnabled(false);
    }

    public void changeLayoutTip() {
        // Disables the invite entry the same way a false answer from checkInviteFeedback does. The
        // next check that returns true restores it.
        inviteTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.chat_menu_tip_1, 0, 0);
        inviteTv.setEnabled(false);
    }
}
