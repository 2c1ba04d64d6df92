/*
 * Shows a chat screen for a single work order, with history from the order's own message list and
 * new messages pushed over a WebSocket. At setup, initParam reads the order and saved user, then
 * initData sets up the list and input box, draws the history and opens the socket. Outgoing text,
 * tapped list items and uploaded image links all go through sendMsg. sendMsg writes the message to
 * the socket and nothing else. The message list grows only when onMessage receives an item back
 * from the socket, then setData redraws the list and scrolls to the newest entry.
 */
package org.kymjs.chat;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.ResponseMsgModel;
import com.ralnetra.common.entity.SccWorkOrder;
import com.ralnetra.common.entity.UploadPicEntity;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.entity.WorkMessageModel;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.socket.IReceiveMessage;
import com.ralnetra.common.socket.WebSocketManager;
import com.ralnetra.common.utils.GlideEngine;
import com.ralnetra.common.widget.SmoothScrollLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GsonUtils;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.util.permissions.PermissionXUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.kymjs.chat.adapter.ChildAdapter;
import org.kymjs.chat.adapter.TagAdapter;
import org.kymjs.chat.adapter.TaxChatAdapter;
import org.kymjs.chat.bean.Emojicon;
import org.kymjs.chat.bean.Faceicon;
import org.kymjs.chat.databinding.FragChatTaxBinding;

/**
 * 用户端发给导师端聊天界面
 */
public class UserClientToExpertChatFragment extends BaseFragment<FragChatTaxBinding, BaseViewModel> implements IReceiveMessage, ChildAdapter.ChildItemClickListener, TagAdapter.TagItemClickListener {
    /**
     * Stays null until setData runs with a message list; every other user null-checks it before
     * calling change().
     */
    private TaxChatAdapter adapter;
    private SccWorkOrder mWorkOrder;
    private UserInfo userInfo;
    /**
     * Holds the same list object the work order carries, once initMsgView assigns it; onMessage
     * appends to it and setData passes it to the adapter.
     */
    private List<WorkMessageModel> msgDatas = new ArrayList<>();
    private List<Integer> layouts = new ArrayList<>();
    private SmoothScrollLayoutManager linearLayoutManager;

    public static UserClientToExpertChatFragment newInstance() {
        return new UserClientToExpertChatFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.frag_chat_tax;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 监听输入键盘
        getDataBinding().mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                /*判断的条件不为右边这就不会触动，true这键盘区域变化时执行*/
                if (bottom < oldBottom) {
                    /*利用post函数执行必须要执行的动作*/
                    getDataBinding().mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            /*利用RecyclerView的smoothScrollToPosition（）方法实现平滑上移*/
                            if (adapter != null && adapter.getItemCount() > 0) {
                                // The count check keeps the index at zero or above; with 5 items
                                // the list scrolls to position 4.
                                getDataBinding().mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    });

                }
            }
        });

    }

    /**
     * Makes sure adapter.change() runs once per scroll gesture and not on every state change; it
     * is reset when the list comes to rest.
     */
    boolean isScroll = false;

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            // The order arrives as a Serializable argument under the key "workOrder".
            mWorkOrder = (SccWorkOrder) getArguments().getSerializable("workOrder");
        }
        // A blank order stands in when none was passed, so the later setup code has a non-null
        // order to read.
        if (mWorkOrder == null) {
            mWorkOrder = new SccWorkOrder();
        }
        // The signed-in user is read from saved storage; its type decides expert mode and which id
        // goes out as the sender.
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
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                } else {
                    //滚动时
                    if (!isScroll){
                        // A move from dragging to settling leaves isScroll true, so change() runs
                        // only on the first non-idle state of a gesture.
                        if (adapter != null) {
                            adapter.change();
                        }
                        isScroll = true;
                    }
                }
            }
        });
        // 初始化输入框
        initMessageInputToolBox();
        initMsgView();
        // Only a status of "0" hides the input box; any other value shows it.
        if (mWorkOrder.getStatus().equals("0")) {
            // 订单结束
            getDataBinding().chatMsgInputBox.setVisibility(View.GONE);
        } else {
            // 订单未结束
            getDataBinding().chatMsgInputBox.setVisibility(View.VISIBLE);
        }

        // The socket opens after the list and input box are set up, so incoming messages have a
        // view to land in.
        socketConnect();
    }

    // 连接 socket
    private void socketConnect() {
        // The input box and the socket address both use the order id, so each screen talks on the
        // channel of its own order.
        getDataBinding().chatMsgInputBox.setWorkOrderId(mWorkOrder.getId());
        // Passing this as the receiver routes connect, close and message callbacks to the methods
        // below.
        WebSocketManager.getInstance().init(this, "wss://chat-service.example/app/chatWebSocket/" + mWorkOrder.getId());
    }

    private void initMessageInputToolBox() {
        getDataBinding().chatMsgInputBox.setOnOperationListener(new OnOperationListener() {

            @Override
            public void send(String message) {
                // Typed text is sent with content type "0", plain text.
                sendMsg(message, "0");
            }

            @Override
            public void selectedEmoji(Emojicon emoji) {
                // The emoji's text goes on the end of the input, whatever the cursor position.
                getDataBinding().chatMsgInputBox.getEditTextBox().append(emoji.getValue());
            }

            @Override
            public void selectedBackSpace(Emojicon back) {

            }

            @Override
            public void selectedFace(Faceicon face) {

            }

            @Override
            public void selectedFunction(String func) {
                // Only "images" and "camera" lead anywhere; any other function name is ignored.
                switch (func) {
                    case "images": {
                        openGallery();
                    }
                    break;
                    case "camera": {
                        openCamera();
                    }
                    break;
                }
            }
        });
        // A touch on the message list closes the tool panel and the soft keyboard.
        getDataBinding().mRecyclerView.setOnTouchListener(getOnTouchListener());
    }

    private void initMsgView() {
        // With no history the method returns at once and the adapter is built later, by the first
        // message from the socket.
        if (mWorkOrder == null || mWorkOrder.getWorkMessages().isEmpty()) {
            return;
        }
        // The order's list itself is used, not a copy, so appends in onMessage also change the
        // order's message list.
        msgDatas = mWorkOrder.getWorkMessages();
        setData();
    }

    private void setData() {
        try {
            if (msgDatas == null) {
                return;
            }
            // The first call builds and attaches the adapter; later calls keep it and hand it the
            // current list through refresh.
            if (adapter == null) {
                // 展示数据 第一次展示
                adapter = new TaxChatAdapter(getActivity(), msgDatas);
                adapter.setChildItemClickListener(this);
                adapter.setTagItemClickListener(this);
                // A user type of "1" puts the adapter in expert mode; this is set again on every
                // refresh.
                adapter.setIsExpert(userInfo.getType().equals("1"));
                adapter.setWorkOrderId(mWorkOrder.getId());
                getDataBinding().mRecyclerView.setAdapter(adapter);
            } else {
                // 不是第一次展示
                adapter.setIsExpert(userInfo.getType().equals("1"));
                adapter.setWorkOrderId(mWorkOrder.getId());
                adapter.refresh(msgDatas);
            }
            // 滚动到最新消息
            new Handler().postDelayed(() -> {
                getDataBinding().mRecyclerView.smoothScrollToPosition(msgDatas.size() - 1);
            }, 100);

        } catch (Exception e) {
            // The failure path still tries to jump to the last message before printing the error.
            getDataBinding().mRecyclerView.smoothScrollToPosition(msgDatas.size() - 1);
            e.printStackTrace();
        }
    }

    private View.OnTouchListener getOnTouchListener() {
        // Returning false leaves the event unconsumed, so the list still scrolls after the panels
        // close.
        return (v, event) -> {
            getDataBinding().chatMsgInputBox.hideLayout();
            getDataBinding().chatMsgInputBox.hideKeyboard(getActivity());
            return false;
        };
    }

    @Override
    public void onConnectSuccess() {
        // Connection events are only logged; reconnecting happens in onMessage and sendMsg.
        Log.e("Chat", " socket onConnectSuccess " + getClass().getName());
    }

    @Override
    public void onConnectFailed() {
        Log.e("Chat", " socket onConnectFailed " + getClass().getName());
    }

    @Override
    public void onClose() {
        Log.e("Chat", " socket onClose " + getClass().getName());
    }

    @Override
    public void onMessage(String message) {
        try {
            // Socket callbacks may come off the main thread, so parsing and list updates run on
            // the UI thread. With no host activity, requireNonNull throws, and the catch below
            // drops the message.
            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replies with code "0" carry a chat message to append. Code "500" shows its
                    // text and reconnects if the socket is down. Any other code, and any reply
                    // without data, is ignored.
                    ResponseMsgModel model = GsonUtils.fromJson(message, ResponseMsgModel.class);
                    if (model != null && model.getData() != null) {
                        if (model.getCode().equals("0")) {
                            // This is the only place the list grows, so the sender's own messages
                            // appear only once the server sends them back.
                            msgDatas.add(model.getData());
                            setData();
                        } else if (model.getCode().equals("500")) {
                            ToastUtils.show(model.getMsg());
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

    // 发送消息
    private void sendMsg(String message, String contentType) {
        // Empty input is turned away before the connection is checked, so a blank send never
        // triggers a reconnect.
        if (StringUtils.isEmpty(message)) {
            ToastUtils.show("请输入内容");
            return;
        }
        // With no live connection the message is discarded after starting a reconnect; the user
        // has to send it again.
        if (!WebSocketManager.getInstance().isConnect()) {
            ToastUtils.show("网络异常");
            WebSocketManager.getInstance().reconnect();
            return;
        }
        if (mWorkOrder == null) {
            return;
        }
        WorkMessageModel model = new WorkMessageModel();
        model.setWorkOrderId(mWorkOrder.getId());
        // Text goes out as "0" and uploaded image links as "1", while the answer type is always
        // "Text".
        model.setContentType(contentType); //0 文本 1 图片
        model.setAnswerType("Text");
        model.setContent(message);
        // Experts (type "1") send as their expert id, and all other users send as their user id.
        if (userInfo.getType().equals("1")) {
            model.setSender(userInfo.getExpertId());
        } else {
            model.setSender(userInfo.getId());
        }
        model.setSenderName(userInfo.getUsername());
        model.setSenderAvatar(userInfo.getAvatar());
        // The model is serialized to JSON and written to the socket, with no local echo.
        WebSocketManager.getInstance().sendMessage(GsonUtils.toJson(model));
    }

    // 子元素单击事件
    @Override
    public void childItem(int parentPosition, int childPosition, String message) {
        // A tapped child item in a message is sent back as a new text message.
        sendMsg(message, "0");
    }

    // 子元素变化时
    @Override
    public void childChange() {
        // A 5-pixel nudge makes the list lay out again after a child item changes size.
        getDataBinding().mRecyclerView.scrollBy(0, 5);
    }

    // 选择图片
    private void openGallery() {
        // The picker opens only after camera and storage permission are granted; a refusal does
        // nothing.
        PermissionXUtils.requestCameraAndStorage(getActivity(), new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .isPreviewImage(false)
                        .isCamera(false)// 是否拍照
                        .isEnableCrop(false)// 是否裁剪
                        .isCompress(true)// 是否压缩
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .withAspectRatio(1, 1)// 裁剪比列
                        .isGif(false)// 是否显示gif
                        .minimumCompressSize(100)// 小于100kb不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                if (result != null && !result.isEmpty()) {
                                    // The compressed file's path is uploaded, and a successful
                                    // upload is sent as an image message.
                                    uploadOss(result.get(0).getCompressPath());
                                }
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

    // 打开相机
    private void openCamera() {
        PermissionXUtils.requestCameraAndStorage(getActivity(), new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                // The camera flow matches the gallery flow, using the same compression settings
                // and the same upload path.
                PictureSelector.create(getActivity())
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isPreviewImage(false)
                        .isEnableCrop(false)// 是否裁剪
                        .isCompress(true)// 是否压缩
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .withAspectRatio(1, 1)// 裁剪比列
                        .minimumCompressSize(100)// 小于100kb不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                if (result != null && !result.isEmpty()) {
                                    uploadOss(result.get(0).getCompressPath());
                                }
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

    // 上传图片
    public void uploadOss(String imgPath) {
        // The upload runs through the shared schedulers tied to this fragment. On success the
        // returned src becomes an image message with content type "1".
        CommonApi.uploadOss(imgPath).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<UploadPicEntity>() {
            @Override
            public void onResult(UploadPicEntity entity, String... extras) {
                // An empty src from the upload sends nothing, and upload errors are shown to the user.
                if (entity != null && !StringUtils.isEmpty(entity.getSrc())) {
                    sendMsg(entity.getSrc(), "1");
                }
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                // On failure the user sees a toast and no message is sent.
                ToastUtils.show("图片上传失败");
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the order cleared, any late sendMsg call returns before building a message.
        mWorkOrder = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the same adapter change() hook used at the start of a scroll when the screen loses
        // focus.
        if (adapter != null) {
            adapter.change();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The socket is closed in onDestroy, not onDestroyView, so it outlives a view being
        // rebuilt while the fragment is kept.
        WebSocketManager.getInstance().close();
    }

    @Override
    public void tagItemClick(int parentPosition, int tagPosition, String content) {
        // A tapped tag's content is sent as a text message, the same way as a child item.
        sendMsg(content, "0");
    }
}
