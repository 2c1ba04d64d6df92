/*
 * Shows and runs the chat for one work order: the order's stored messages fill a RecyclerView
 * through TaxChatAdapter, a WebSocket opened for the order's id delivers new messages, and user
 * input goes back over the same socket as JSON. initParam reads the order, any advisory and the
 * saved user; initData then wires the list, the input box and the socket, and setWorkOrder can
 * swap in another order later. msgDatas is the list shared by the adapter, setData and onMessage.
 * Events on the Messenger bus start the customer, expert or chat selection calls and article
 * messages.
 */
package org.kymjs.chat;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.AdvisoryModel;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.ResponseMsgModel;
import com.ralnetra.common.entity.SccWorkOrder;
import com.ralnetra.common.entity.UploadPicEntity;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.entity.WorkMessageModel;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.socket.IReceiveMessage;
import com.ralnetra.common.socket.WebSocketManager;
import com.ralnetra.common.utils.GlideEngine;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.common.widget.SmoothScrollLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.CustomDialog;
import com.sfrog.zcj.util.GsonUtils;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.util.permissions.PermissionXUtils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.chat.adapter.ChildAdapter;
import org.kymjs.chat.adapter.TagAdapter;
import org.kymjs.chat.adapter.TaxChatAdapter;
import org.kymjs.chat.bean.Emojicon;
import org.kymjs.chat.bean.Faceicon;
import org.kymjs.chat.databinding.FragChatTaxBinding;
import org.kymjs.chat.widget.KJChatKeyboard;

/**
 * Acts as the socket message receiver, and as the listener for child and tag items in the adapter,
 * whose taps are sent as plain text messages.
 */
@Deprecated
public class TaxChatFragment extends BaseFragment<FragChatTaxBinding, BaseViewModel> implements IReceiveMessage, ChildAdapter.ChildItemClickListener, TagAdapter.TagItemClickListener {

    public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 1; //相册
    private TaxChatAdapter adapter;
    /**
     * Current order. initParam and setWorkOrder replace null with an empty SccWorkOrder, so
     * getters can be called on it. onDestroyView sets it back to null, which is why the send and
     * request methods check for null first.
     */
    private SccWorkOrder mWorkOrder;
    /**
     * Comes from the fragment arguments or from an "advisoryChoose" event. Its advisory type picks
     * which selection request runs, and chooseCustomer sends its text and pictures.
     */
    private AdvisoryModel mAdvisoryModel;
    /**
     * Backs the adapter. setWorkOrder and initMsgView reassign it to the order's
     * getWorkMessages(), and onMessage appends each received message to it.
     */
    private List<WorkMessageModel> msgDatas = new ArrayList<>();
    /**
     * Filled in initParam with the left, right and system item layouts, in that order.
     */
    private List<Integer> layouts = new ArrayList<>();
    /**
     * Loaded from saved storage in initParam. A type of "1" selects the expert paths: the longer
     * socket URL, the expert id as sender, the adapter's expert flag, and chooseChat instead of
     * chooseExpert.
     */
    private UserInfo userInfo;

    public static TaxChatFragment newInstance() {
        return new TaxChatFragment();
    }

    /**
     * Switches the screen to another order. It calls socketConnect and sets the input box, so the
     * view binding must already exist. A null order becomes an empty one before any getter runs.
     */
    public void setWorkOrder(SccWorkOrder workOrder) {
        mWorkOrder = workOrder;
        if (mWorkOrder == null) {
            mWorkOrder = new SccWorkOrder();
        }
        socketConnect(mWorkOrder);
        //判断当前是否可以可以发送消息
        if (mWorkOrder.getStatus().equals("0")) {
            getDataBinding().chatMsgInputBox.setVisibility(View.GONE);
        } else {
            getDataBinding().chatMsgInputBox.setVisibility(View.VISIBLE);
        }
        // A null message list makes setData return at once, which leaves the adapter showing the
        // previous order's messages.
        msgDatas = mWorkOrder.getWorkMessages();
        setData();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_chat_tax;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Registers three string-keyed bus listeners, plus a layout listener that keeps the newest
     * message visible when the list shrinks.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // For an expert advisory, a type "1" user opens a chat with chooseChat and anyone else
        // picks the expert. Any other advisory type goes to chooseCustomer, which also sends the
        // advisory content.
        Messenger.getDefault().register(this, "advisoryChoose", AdvisoryModel.class, advisoryModel -> {
            if (advisoryModel == null) {
                return;
            }
            mAdvisoryModel = advisoryModel;
            if (mAdvisoryModel.getAdvisoryType().equals("expert")) {
                if (userInfo.getType().equals("1")) {
                    chooseChat();
                } else {
                    chooseExpert();
                }
            } else {
                chooseCustomer();
            }
        });
        // The entity is sent as a content type "2" message carrying only its id.
        Messenger.getDefault().register(this, "ChatFunction", HomeDataEntity.class, entity -> {
            if (entity == null) {
                return;
            }
            sendArticleMsg(entity);
        });
        // Calls adapter.change, the same call made when a scroll starts and in onPause.
        Messenger.getDefault().register(this, "ChatDismiss", () -> {
            if (adapter != null) {
                adapter.change();
            }
        });
        getDataBinding().chatMsgInputBox.setOnToolBoxListener(new KJChatKeyboard.OnToolBoxListener() {
            @Override
            public void onShowFace() {
            }
        });
        // 监听软件盘是否弹起
        getDataBinding().mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list lost height, for example when the keyboard
                // opens. Posting defers the scroll until after this layout pass. For example,
                // oldBottom 1800 and bottom 1100 with 12 items scrolls to position 11, while
                // growing back to 1800 does nothing.
                if (bottom < oldBottom) {
                    getDataBinding().mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null && adapter.getItemCount() > 0) {
                                getDataBinding().mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads "workOrder", "advisoryType" and "expert" from the arguments. It then loads the saved
     * user, which initData, socketConnect and sendMsg dereference.
     */
    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            mWorkOrder = (SccWorkOrder) getArguments().getSerializable("workOrder");
            String advisoryType = getArguments().getString("advisoryType");
            String expert = getArguments().getString("expert");
            // An advisory is built only when both strings are non-empty. A type alone leaves
            // mAdvisoryModel null, so initData starts no selection.
            if (!StringUtils.isEmpty(advisoryType) && !StringUtils.isEmpty(expert)) {
                mAdvisoryModel = new AdvisoryModel();
                mAdvisoryModel.setExpert(expert);
                mAdvisoryModel.setAdvisoryType(advisoryType);
            }
        }
        // Guarantees a non-null order for the getStatus and getId calls in initData and
        // socketConnect.
        if (mWorkOrder == null) {
            mWorkOrder = new SccWorkOrder();
        }
        userInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        layouts.add(R.layout.chat_item_tax_left);
        layouts.add(R.layout.chat_item_tax_right);
        layouts.add(R.layout.chat_item_tax_system);
    }

    @Override
    public void initData() {
        super.initData();
        linearLayoutManager = new SmoothScrollLayoutManager(getContext());
        getDataBinding().mRecyclerView.setLayoutManager(linearLayoutManager);
        getDataBinding().mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isScroll makes adapter.change run once per gesture rather than on every state
                // change. For example, DRAGGING calls change and sets the flag, SETTLING is
                // skipped, and IDLE clears the flag for the next gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                } else {
                    if (!isScroll) {
                        adapter.change();
                        isScroll = true;
                    }
                }
            }
        });
        // Order matters here: listeners are set up first, then the stored messages are shown, then
        // input visibility is set and the socket connects. Only expert advisories from the
        // arguments are selected here; customer selection arrives only through the
        // "advisoryChoose" event.
        initMessageInputToolBox();
        initMsgView();
        //判断当前是否可以可以发送消息
        if (mWorkOrder.getStatus().equals("0")) {
            getDataBinding().chatMsgInputBox.setVisibility(View.GONE);
        } else {
            getDataBinding().chatMsgInputBox.setVisibility(View.VISIBLE);
        }
        socketConnect(mWorkOrder);
        if (mAdvisoryModel != null && mAdvisoryModel.getAdvisoryType().equals("expert")) {
            if (userInfo.getType().equals("1")) {
                chooseChat();
            } else {
                chooseExpert();
            }
        }
    }

    /**
     * Hands the order id to the input box, then initialises the shared WebSocketManager with this
     * fragment as receiver. The URL path always carries the order id. For type "1" users it also
     * carries a system segment and the order's expert id.
     */
    private void socketConnect(SccWorkOrder workOrder) {
        getDataBinding().chatMsgInputBox.setWorkOrderId(workOrder.getId());
        if (userInfo.getType().equals("1")) {
            WebSocketManager.getInstance().init(this, "wss://chat.example/app/chatWebSocket/" + workOrder.getId() + "/system/" + workOrder.getExpertId());
        } else {
            WebSocketManager.getInstance().init(this, "wss://chat.example/app/chatWebSocket/" + workOrder.getId());
        }
    }

    //判断聊天界面功能加号下的那些功能
    private void initMessageInputToolBox() {
        getDataBinding().chatMsgInputBox.setOnOperationListener(new OnOperationListener() {
            @Override
            public void send(String content) {
                // Typed text goes out as content type "0".
                sendMsg(content, "0");
            }

            @Override
            public void selectedFace(Faceicon content) {
            }

            @Override
            public void selectedFunction(String fromFlag) {
                // "images" and "camera" pick a picture and upload it. "invite" and "msgTip" first
                // confirm in a dialog: type 1 leads to inviteFeedback and type 0 to the SMS
                // reminder. Any other flag is put in a Bundle and opens the article search screen.
                switch (fromFlag) {
                    case "images":
                        openGallery();
                        break;
                    case "camera":
                        openCamera();
                        break;
                    case "invite":
                        showSend(1, "是否确认邀请反馈？");
                        break;
                    case "msgTip":
                        showSend(0, "确定需要发送短信提醒用户吗，1小时只能提醒一次哦~");
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putString("fromFlag", fromFlag);
                        TaxJumpUtils.toChatSearchArticleAct(bundle);
                        break;
                }
            }

            @Override
            public void selectedEmoji(Emojicon emojicon) {
                // append adds the emoji at the end of the text, not at the cursor.
                getDataBinding().chatMsgInputBox.getEditTextBox().append(emojicon.getValue());
            }

            @Override
            public void selectedBackSpace(Emojicon back) {
            }
        });
        // Any touch on the list closes the tool panel and the keyboard.
        getDataBinding().mRecyclerView.setOnTouchListener(getOnTouchListener());
    }

    /**
     * True once adapter.change has run for the current scroll gesture, until the list is idle
     * again.
     */
    boolean isScroll = false;
    private SmoothScrollLayoutManager linearLayoutManager;

    // 初始化列表数据
    private void initMsgView() {
        // With no stored messages, msgDatas stays the empty initial list and no adapter is
        // created. setData first builds one when onMessage adds the first message.
        // getWorkMessages() must not return null, or isEmpty throws.
        if (mWorkOrder == null || mWorkOrder.getWorkMessages().isEmpty()) {
            return;
        }
        msgDatas = mWorkOrder.getWorkMessages();
        setData();
    }

    /**
     * Creates the adapter on first use, with the click listeners, the expert flag and the order
     * id. Later calls refresh the same flags and pass the current list to refresh. Each call then
     * scrolls to the last message.
     */
    private void setData() {
        try {
            // A null list changes nothing and skips the scroll.
            if (msgDatas == null) return;
            if (adapter == null) {
                adapter = new TaxChatAdapter(getActivity(), msgDatas);
                adapter.setChildItemClickListener(this);
                adapter.setTagItemClickListener(this);
                adapter.setIsExpert(userInfo.getType().equals("1"));
                adapter.setWorkOrderId(mWorkOrder.getId());
                getDataBinding().mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setIsExpert(userInfo.getType().equals("1"));
                adapter.setWorkOrderId(mWorkOrder.getId());
                adapter.refresh(msgDatas);
            }
            // The 100 ms delay lets the refreshed items lay out before scrolling to the last one.
            // With an empty list there is nothing to scroll to.
            new Handler().postDelayed(() -> {
                if (!msgDatas.isEmpty()) {
                    getDataBinding().mRecyclerView.smoothScrollToPosition(msgDatas.size() - 1);
                }
            }, 100);
        } catch (Exception e) {
            // If setup throws, it falls back to an immediate scroll to the last item and prints
            // the stack trace. msgDatas cannot be null here because the null check comes first.
            getDataBinding().mRecyclerView.smoothScrollToPosition(msgDatas.size() - 1);
            e.printStackTrace();
        }
    }

    private View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getDataBinding().chatMsgInputBox.hideLayout();
                getDataBinding().chatMsgInputBox.hideKeyboard(getActivity());
                // Returning false leaves the event to the RecyclerView, so touching to dismiss the
                // keyboard still scrolls the list.
                return false;
            }
        };
    }

    @Override
    public void onConnectSuccess() {
        Log.e("Chat", " socket onConnectSuccess " + this.getClass().getName());
    }

    @Override
    public void onConnectFailed() {
        Log.e("Chat", " socket onConnectSuccess " + this.getClass().getName());
    }

    @Override
    public void onClose() {
        Log.e("Chat", " socket onConnectSuccess " + this.getClass().getName());
    }

    @Override
    public void onMessage(String text) {
        // Socket callbacks are handed to the UI thread because setData changes views. sendMsg
        // never adds to msgDatas, so a message reaches the list only through this method. Code "0"
        // with data appends and refreshes the list. Code "500" shows the server text and
        // reconnects if the socket is down. Other codes and empty data are ignored.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ResponseMsgModel responseMsgModel = GsonUtils.fromJson(text, ResponseMsgModel.class);
                    if (responseMsgModel != null && responseMsgModel.getData() != null) {
                        if (responseMsgModel.getCode().equals("0")) {
                            msgDatas.add(responseMsgModel.getData());
                            setData();
                        } else if (responseMsgModel.getCode().equals("500")) {
                            ToastUtils.show(responseMsgModel.getMsg());
                            if (!WebSocketManager.getInstance().isConnect()) {
                                WebSocketManager.getInstance().reconnect();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择客服
     */
    public void chooseCustomer() {
        // Needs an order id. On success it broadcasts "refreshChatInfo" and sends the advisory
        // text as type "0", then each picture source as type "1" in list order, then calls
        // receiveFeedback. Each sendMsg checks the connection on its own, so while disconnected
        // every item only toasts and reconnects, and nothing is queued. Errors are ignored.
        if (mWorkOrder == null || StringUtils.isEmpty(mWorkOrder.getId())) {
            return;
        }
        CommonApi.chooseCustomer(mWorkOrder.getId())
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object entity, String... message) {
                        Messenger.getDefault().sendNoMsg("refreshChatInfo");
                        sendMsg(mAdvisoryModel.getContentStr(), "0");
                        if (!mAdvisoryModel.getPics().isEmpty()) {
                            for (int i = 0; i < mAdvisoryModel.getPics().size(); i++) {
                                sendMsg(mAdvisoryModel.getPics().get(i).getSrc(), "1");
                            }
                        }
                        receiveFeedback();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }));
    }

    public void receiveFeedback() {
        // Needs an order id. Both the result and any error are ignored.
        if (mWorkOrder == null || StringUtils.isEmpty(mWorkOrder.getId())) {
            return;
        }
        CommonApi.receiveFeedback(mWorkOrder.getId())
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object entity, String... message) {
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }));
    }

    /**
     * 选择专家
     */
    public void chooseExpert() {
        // Needs only the advisory's expert, not an order id. On success it broadcasts
        // "refreshChatInfo".
        if (mAdvisoryModel == null || StringUtils.isEmpty(mAdvisoryModel.getExpert())) {
            return;
        }
        CommonApi.chooseExpert(mAdvisoryModel.getExpert())
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object entity, String... message) {
                        Messenger.getDefault().sendNoMsg("refreshChatInfo");
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }));
    }

    /**
     * 新建聊天
     */
    public void chooseChat() {
        // Needs both the advisory's expert and the order id. On success it broadcasts
        // "refreshChatInfo" so other screens reload the chat info.
        if (mAdvisoryModel == null || StringUtils.isEmpty(mAdvisoryModel.getExpert())) {
            return;
        }
        if (mWorkOrder == null || StringUtils.isEmpty(mWorkOrder.getId())) {
            return;
        }
        CommonApi.chooseChat(mWorkOrder.getId(), mAdvisoryModel.getExpert())
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object entity, String... message) {
                        Messenger.getDefault().sendNoMsg("refreshChatInfo");
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }));
    }

    private void sendMsg(String s, String contentType) {
        // Checks run in order. Empty text shows a toast and stops. A closed socket shows a toast,
        // starts a reconnect and drops the message, which is not retried. A null order stops
        // silently.
        if (StringUtils.isEmpty(s)) {
            ToastUtils.show("请输入内容");
            return;
        }
        if (!WebSocketManager.getInstance().isConnect()) {
            ToastUtils.show("网络异常");
            WebSocketManager.getInstance().reconnect();
            return;
        }
        if (mWorkOrder == null) {
            return;
        }
        WorkMessageModel messageModel = new WorkMessageModel();
        messageModel.setWorkOrderId(mWorkOrder.getId());
        messageModel.setContentType(contentType);
        // Answer type is "Text" for every content type, including image sources sent as "1".
        messageModel.setAnswerType("Text");
        messageModel.setContent(s);
        // Type "1" users send as their expert id and all others as their user id.
        if (userInfo.getType().equals("1")) {
            messageModel.setSender(userInfo.getExpertId());
        } else {
            messageModel.setSender(userInfo.getId());
        }
        messageModel.setSenderName(userInfo.getUsername());
        messageModel.setSenderAvatar(userInfo.getAvatar());
        // The model goes out as JSON over the shared socket. The list only updates when onMessage
        // receives a message.
        WebSocketManager.getInstance().sendMessage(GsonUtils.toJson(messageModel));
    }

    //发送文章链接消息
    private void sendArticleMsg(HomeDataEntity entity) {
        // Works like sendMsg but has no empty-content check and sets no answer type. The content
        // is the article's id under content type "2".
        if (!WebSocketManager.getInstance().isConnect()) {
            ToastUtils.show("网络异常");
            WebSocketManager.getInstance().reconnect();
            return;
        }
        if (mWorkOrder == null) {
            return;
        }
        WorkMessageModel messageModel = new WorkMessageModel();
        messageModel.setWorkOrderId(mWorkOrder.getId());
        messageModel.setContentType("2");
        messageModel.setContent(entity.getId());
        if (userInfo.getType().equals("1")) {
            messageModel.setSender(userInfo.getExpertId());
        } else {
            messageModel.setSender(userInfo.getId());
        }
        messageModel.setSenderName(userInfo.getUsername());
        messageModel.setSenderAvatar(userInfo.getAvatar());
        WebSocketManager.getInstance().sendMessage(GsonUtils.toJson(messageModel));
    }

    @Override
    public void childItem(int groupPosition, int ChildPosition, String content) {
        // A tapped child item's text is sent exactly like typed text.
        sendMsg(content, "0");
    }

    @Override
    public void childChange() {
        getDataBinding().mRecyclerView.scrollBy(0, 5);
    }

    @Override
    public void tagItemClick(int position, int childPosition, String content) {
        sendMsg(content, "0");
    }

    private void openGallery() {
        // Asks for camera and storage permission first. Rejection does nothing. On acceptance, one
        // image is picked from the gallery with no camera tile, no crop and no preview. It is
        // compressed, and the compressed file is uploaded.
        PermissionXUtils.requestCameraAndStorage(getActivity(), new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .isPreviewImage(false)
                        .isCamera(false)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .synOrAsy(false)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Single selection mode means only the first entry is used. A null
                                // or empty result, as well as cancelling, sends nothing.
                                if (result == null || result.isEmpty()) return;
                                uploadOss(result.get(0).getCompressPath());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void reject() {

            }
        });
    }

    private void openCamera() {
        // Same permission, compression and upload path as openGallery, but the image comes from a
        // camera capture.
        PermissionXUtils.requestCameraAndStorage(getActivity(), new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                PictureSelector.create(getActivity())
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isPreviewImage(false)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .synOrAsy(false)
                        .withAspectRatio(1, 1)
                        .minimumCompressSize(100)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                if (result == null || result.isEmpty()) return;
                                uploadOss(result.get(0).getCompressPath());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void reject() {

            }
        });
    }

    public void uploadOss(String path) {
        // On success, the returned source is sent as a type "1" message. A null entity, an empty
        // source and errors all send nothing.
        CommonApi.uploadOss(path)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<UploadPicEntity>() {
                    @Override
                    public void onResult(UploadPicEntity entity, String... message) {
                        if (entity != null && !StringUtils.isEmpty(entity.getSrc())) {
                            sendMsg(entity.getSrc(), "1");
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                }));
    }

    private void showSend(int type, String s) {
        // The positive button runs inviteFeedback for type 1 and the SMS reminder for any other
        // type. The negative button has no handler.
        new CustomDialog.Builder(getContext())
                .setMessage(s)
                .setPositiveButton("确定", view -> {
                    if (type == 1) {
                        inviteFeedback();
                    } else {
                        sendSmsToCustomer();
                    }
                })
                .setNegativeButton("取消", null)
                .createDialog()
                .show();
    }

    public void sendSmsToCustomer() {
        // Needs an order id. The result handler reads message[1], so the observer must pass at
        // least two message strings. It shows that text and switches the input box layout with
        // changeLayoutMsg.
        if (mWorkOrder == null || StringUtils.isEmpty(mWorkOrder.getId())) {
            return;
        }
        CommonApi.sendSmsToCustomer(mWorkOrder.getId())
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object entity, String... message) {
                        ToastUtils.show(message[1]);
                        getDataBinding().chatMsgInputBox.changeLayoutMsg();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                }));
    }

    public void inviteFeedback() {
        // Needs an order id. Like sendSmsToCustomer it shows message[1], then calls
        // changeLayoutTip instead.
        if (mWorkOrder == null || StringUtils.isEmpty(mWorkOrder.getId())) {
            return;
        }
        CommonApi.inviteFeedback(mWorkOrder.getId())
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object entity, String... message) {
                        ToastUtils.show(message[1]);
                        getDataBinding().chatMsgInputBox.changeLayoutTip();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later callbacks that check the order for null will then stop without sending or
        // requesting.
        mWorkOrder = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes the same adapter.change call used for scrolling and "ChatDismiss" when the
        // fragment leaves the foreground.
        if (adapter != null) {
            adapter.change();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared socket closes here, in onDestroy rather than onDestroyView, so it stays open
        // while only the view is torn down.
        WebSocketManager.getInstance().close();
    }
}
