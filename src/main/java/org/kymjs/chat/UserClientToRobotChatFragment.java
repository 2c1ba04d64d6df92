/*
 * Runs the user's chat with the service robot for the current work order, over a REST call and a
 * web socket. initParam loads the saved user, and initData sets up the list and input box and then
 * calls chatToRobot. That call stores the order id and its message history, renders them through
 * setData, and opens the socket keyed by that id. Text, images (uploaded first), shared articles,
 * and menu or tag taps all leave as JSON over the socket; the list grows only when onMessage
 * receives a message. Events from Messenger are registered in initViewObservable and are ignored
 * while this fragment or its parent is hidden or the activity is finishing.
 */
package org.kymjs.chat;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.SatisfactionDialog;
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
import com.ralnetra.common.widget.SmoothScrollLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.binding.command.BindingAction;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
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

/**
 * 用户端与智能机器人聊天
 * Use the {@link UserClientToRobotChatFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UserClientToRobotChatFragment extends BaseFragment<FragChatTaxBinding, BaseViewModel>
        implements IReceiveMessage, ChildAdapter.ChildItemClickListener, TagAdapter.TagItemClickListener {


    /**
     * Loaded from saved storage in initParam. setData and both send methods read its type without
     * a null check, so it must be present before a work order arrives or a message is sent. Type
     * "1" marks an expert.
     */
    private UserInfo userInfo;
    private SmoothScrollLayoutManager linearLayoutManager;
    /**
     * Created lazily by the first setData call, so it stays null until the work order first loads;
     * every other use checks for null first.
     */
    private TaxChatAdapter adapter;
    /**
     * Set only from the chatToRobot result. While it is empty, socketConnect, chooseCustomer,
     * receiveFeedback and both send methods return without doing anything.
     */
    private String mWorkOrderId;

    /**
     * Replaced wholesale by the order's message list in chatToRobot, then appended to by
     * onMessage. It may become null if the order carries no list.
     */
    private List<WorkMessageModel> msgDatas = new ArrayList<>();
    private List<Integer> layouts = new ArrayList<>();

    /**
     * 是否正在滚动
     */
    private boolean isScroll = false;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process death.
     */
    public UserClientToRobotChatFragment() {
    }

    public static UserClientToRobotChatFragment newInstance() {
        return new UserClientToRobotChatFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_chat_tax;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //联系客服
        Messenger.getDefault().register(this, "ChooseStaffService", new BindingAction() {
            @Override
            public void call() {
                // Several instances can share the same global events. This guard lets only the
                // visible instance, in a live activity with a visible parent, pick a customer
                // service agent.
                if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                    return;
                }
                if (getParentFragment() != null && getParentFragment().isHidden()) {
                    return;
                }
                //选择客服
                chooseCustomer();
            }
        });


        //文章分享
        Messenger.getDefault().register(this, "ChatFunction", HomeDataEntity.class, it -> {
            // A null article payload is dropped before the visibility guard runs.
            if (it != null) {
                if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                    return;
                }
                if (getParentFragment() != null && getParentFragment().isHidden()) {
                    return;
                }
                //发送文章
                sendArticleMsg(it);
            }
        });

        //弹出满意度对话框
        Messenger.getDefault().register(this, "SatisfactionDialog", String.class, it -> {
            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                return;
            }
            if (getParentFragment() != null && getParentFragment().isHidden()) {
                return;
            }

            // The string payload is passed straight to the satisfaction dialog for the current
            // activity.
            new SatisfactionDialog(getActivity(), it).show();
        });

        //工单结束
        Messenger.getDefault().register(this, "CloseWorkOrder", () -> {
            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                return;
            }
            if (getParentFragment() != null && getParentFragment().isHidden()) {
                return;
            }
            // Closes the shared socket first, then broadcasts "checkHome" so that other screens
            // can react to the ended order.
            WebSocketManager.getInstance().close();
            Messenger.getDefault().sendNoMsg("checkHome");
        });


        //刷新聊天布局
        Messenger.getDefault().register(this, "ChatDismiss", () -> {
            if (getActivity() == null || getActivity().isFinishing() || isHidden()) {
                return;
            }
            if (getParentFragment() != null && getParentFragment().isHidden()) {
                return;
            }
            if (adapter != null) {
                adapter.change();
            }
        });

        //监听滚动
        getDataBinding().mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // isScroll makes adapter.change() run once per gesture. For example, DRAGGING
                // calls it and sets the flag; the following SETTLING is skipped; IDLE clears the
                // flag for the next gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                } else {
                    if (isScroll) {
                        return;
                    }

                    if (adapter != null) {
                        adapter.change();
                        // The flag is set only when an adapter exists, so a scroll that starts
                        // before the first load does not suppress the call on a later scroll.
                        isScroll = true;
                    }
                }
            }
        });

        getDataBinding().mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The bottom edge moves up when the visible area shrinks, for example when the
                // soft keyboard opens and bottom drops from 1600 to 900. In that case the list is
                // re-scrolled to its last item so the newest message stays in view. The scroll is
                // posted because a layout pass is still running.
                if (bottom < oldBottom) {
                    getDataBinding().mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                if (adapter.getItemCount() > 0) {
                                    getDataBinding().mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        userInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        // Three item layout ids, in order: left, right, system.
        layouts.add(R.layout.chat_item_tax_left);
        layouts.add(R.layout.chat_item_tax_right);
        layouts.add(R.layout.chat_item_tax_system);
    }

    @Override
    public void initData() {
        super.initData();
        // The layout manager is attached before any adapter, because setData runs later, from the
        // network callback.
        linearLayoutManager = new SmoothScrollLayoutManager(getContext());
        getDataBinding().mRecyclerView.setLayoutManager(linearLayoutManager);
        initMessageInputToolBox();
        // The work order is fetched last, after the input box listeners are in place, since its
        // result triggers rendering and the socket connection.
        chatToRobot();
    }

    public void socketConnect() {
        if (TextUtils.isEmpty(mWorkOrderId)) {
            return;
        }
        getDataBinding().chatMsgInputBox.setWorkOrderId(mWorkOrderId);
        // This fragment is registered as the socket's message receiver, and the order id is
        // appended to the endpoint path. A new call replaces the connection held by the shared
        // manager.
        WebSocketManager.getInstance().init(this, "wss://chat-service.example/app/chatWebSocket/" + mWorkOrderId);
    }

    private void initMessageInputToolBox() {
        getDataBinding().chatMsgInputBox.setOnOperationListener(new OnOperationListener() {
            @Override
            public void send(String content) {
                //发送文本消息
                sendMsg(content, "0");
            }

            @Override
            public void selectedFace(Faceicon content) {

            }

            @Override
            public void selectedEmoji(Emojicon emojicon) {
                // The emoji is only appended to the text in the edit box; it goes out with the
                // next send.
                getDataBinding().chatMsgInputBox.getEditTextBox().append(emojicon.getValue());
            }

            @Override
            public void selectedFunction(String title) {
                // Only the "images" and "camera" titles are handled; any other title is ignored.
                switch (title) {
                    case "images":
                        //打开相册
                        openGallery();
                        break;
                    case "camera":
                        //打开相机
                        openCamera();
                        break;
                }
            }

            @Override
            public void selectedBackSpace(Emojicon back) {

            }
        });

        // Any touch on the list collapses the input panel and the keyboard.
        getDataBinding().mRecyclerView.setOnTouchListener(getOnTouchListener());
    }

    private void setData() {
        try {
            // A null list can occur when the loaded order has no messages; nothing is rendered in
            // that case.
            if (msgDatas == null) {
                return;
            }

            if (adapter == null) {
                // The first call builds the adapter around the current list. Later calls hand the
                // possibly replaced list to refresh, because chatToRobot swaps msgDatas for a new
                // reference.
                adapter = new TaxChatAdapter(getActivity(), msgDatas);
                adapter.setChildItemClickListener(this);
                adapter.setTagItemClickListener(this);
                // Expert mode follows the user type: "1" enables it, and any other value disables
                // it.
                adapter.setIsExpert(userInfo.getType().equals("1") ? true : false);
                adapter.setWorkOrderId(mWorkOrderId);
                getDataBinding().mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setIsExpert(userInfo.getType().equals("1") ? true : false);
                adapter.setWorkOrderId(mWorkOrderId);
                adapter.refresh(msgDatas);
            }
            // The 100 ms delay lets the adapter lay out the new rows before the list scrolls to
            // the last index.
            new Handler().postDelayed(() ->
                    getDataBinding().mRecyclerView.smoothScrollToPosition(msgDatas.size() - 1), 100);
        } catch (Exception e) {
            // If any step above throws, the scroll to the end is still attempted once,
            // immediately.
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
                // Returning false leaves the event unconsumed, so the list still scrolls normally.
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
        // A failed connection is only logged. Reconnection happens elsewhere: when a send finds
        // the socket down, when a code 500 arrives, or through isConnect.
        Log.e("Chat", " socket onConnectFailed " + this.getClass().getName());
    }

    @Override
    public void onClose() {
        Log.e("Chat", " socket onClose " + this.getClass().getName());
    }

    @Override
    public void onMessage(String message) {
        try {
            // The work runs on the UI thread because it mutates msgDatas and the adapter. A throw
            // inside the posted Runnable is not caught here.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ResponseMsgModel responseMsgModel = GsonUtils.fromJson(message, ResponseMsgModel.class);
                    // Unparseable text, or a reply with no data, is ignored.
                    if (responseMsgModel == null || responseMsgModel.getData() == null) {
                        return;
                    }
                    // Code "0" appends the payload as a new chat row and re-renders. Code "500"
                    // shows the server message and reconnects only if the socket is down. Other
                    // codes are dropped.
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
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 获取当前工单
     */
    public void chatToRobot() {
        CommonApi.chatToRobot()
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<SccWorkOrder>() {
                    @Override
                    public void onResult(SccWorkOrder sccWorkOrder, String... other) {
                        if (sccWorkOrder == null) {
                            // Substitutes an empty order object so the getters below are not
                            // called on null.
                            sccWorkOrder = new SccWorkOrder();
                        }
                        mWorkOrderId = sccWorkOrder.getId();
                        msgDatas = sccWorkOrder.getWorkMessages();
                        // Rendering happens before socketConnect, so the adapter receives the new
                        // order id first, then the socket opens for that id.
                        setData();
                        socketConnect();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Errors are only logged; the screen keeps its previous order and list.
                        Log.e("TAG", responeThrowable.message);
                    }
                }));
    }


    /**
     * 选择客服
     */
    public void chooseCustomer() {
        if (StringUtils.isEmpty(mWorkOrderId)) {
            return;
        }
        CommonApi.chooseCustomer(mWorkOrderId)
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o, String... other) {
                        // On success, a "refreshChatInfo" event is broadcast, and the service is
                        // then told that feedback was received. Failures are ignored.
                        Messenger.getDefault().sendNoMsg("refreshChatInfo");
                        receiveFeedback();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                }));
    }


    /**
     * 收到反馈
     */
    public void receiveFeedback() {
        if (StringUtils.isEmpty(mWorkOrderId)) {
            return;
        }
        CommonApi.receiveFeedback(mWorkOrderId)
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o, String... other) {
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                }));
    }


    /**
     * 结束工单
     */
    public void closeWorkOrder() {
        // There is no empty-id check here. Both success and failure reload the current order
        // through chatToRobot, which resets the list and reconnects the socket.
        CommonApi.closeWorkOrder(mWorkOrderId)
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o, String... other) {
                        chatToRobot();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        chatToRobot();
                    }
                }));
    }


    private void sendMsg(String msg, String type) {
        // Empty content shows a prompt and is not sent.
        if (StringUtils.isEmpty(msg)) {
            ToastUtils.show("请输入内容");
            return;
        }

        // When the socket is down, the message is dropped after a toast and a reconnect attempt;
        // the user has to send it again.
        if (!WebSocketManager.getInstance().isConnect()) {
            ToastUtils.show("网络异常");
            WebSocketManager.getInstance().reconnect();
            return;
        }

        if (StringUtils.isEmpty(mWorkOrderId)) {
            return;
        }

        WorkMessageModel workMessageModel = new WorkMessageModel();
        workMessageModel.setWorkOrderId(mWorkOrderId);
        // Callers pass "0" for typed text and menu or tag picks, and "1" for an uploaded image
        // URL.
        workMessageModel.setContentType(type);
        workMessageModel.setAnswerType("Text");
        workMessageModel.setContent(msg);
        // Experts send under their expert id; all other users send under their user id.
        if (userInfo.getType().equals("1")) {
            workMessageModel.setSender(userInfo.getExpertId());
        } else {
            workMessageModel.setSender(userInfo.getId());
        }
        workMessageModel.setSenderName(userInfo.getUsername());
        workMessageModel.setSenderAvatar(userInfo.getAvatar());
        // The message is not added to msgDatas here; it appears only if it comes back through
        // onMessage.
        WebSocketManager.getInstance().sendMessage(GsonUtils.toJson(workMessageModel));
    }

    /**
     * The entity is assumed non-null, because the event handler filters out null before calling.
     */
    private void sendArticleMsg(HomeDataEntity entity) {
        if (!WebSocketManager.getInstance().isConnect()) {
            ToastUtils.show("网络异常");
            WebSocketManager.getInstance().reconnect();
            return;
        }

        if (StringUtils.isEmpty(mWorkOrderId)) {
            return;
        }

        WorkMessageModel workMessageModel = new WorkMessageModel();
        workMessageModel.setWorkOrderId(mWorkOrderId);
        // Articles use content type "2" and carry only the article id as content. Unlike sendMsg,
        // no answer type is set and no empty-content check is made.
        workMessageModel.setContentType("2");
        workMessageModel.setContent(entity.getId());
        if (userInfo.getType().equals("1")) {
            workMessageModel.setSender(userInfo.getExpertId());
        } else {
            workMessageModel.setSender(userInfo.getId());
        }
        workMessageModel.setSenderName(userInfo.getUsername());
        workMessageModel.setSenderAvatar(userInfo.getAvatar());
        WebSocketManager.getInstance().sendMessage(GsonUtils.toJson(workMessageModel));
    }

    /**
     * 二级菜单点击事件
     *
     * @param groupPosition
     * @param childPosition
     * @param content
     */
    @Override
    public void childItem(int groupPosition, int childPosition, String content) {
        //发送文本消息
        sendMsg(content, "0");
    }

    /**
     * 子类改变
     */
    @Override
    public void childChange() {
        // Nudges the list 5 pixels down after a child item changes.
        getDataBinding().mRecyclerView.scrollBy(0, 5);
    }


    /**
     * 打开相册
     */
    private void openGallery() {
        // The gallery opens only after camera and storage permissions are granted. It allows a
        // single compressed image, with no camera tile and no cropping. A refused permission does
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
                        .isCamera(false)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .synOrAsy(false)
                        .withAspectRatio(1, 1)
                        .isGif(false).minimumCompressSize(100).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }

                        // Single-selection mode means at most the first item matters. Its
                        // compressed path is uploaded, not the original file.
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


    /**
     * 打开相机
     */
    private void openCamera() {
        PermissionXUtils.requestCameraAndStorage(getActivity(), new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                // Same permission gate and compression settings as the gallery, but the capture
                // comes straight from the camera.
                PictureSelector.create(getActivity()).openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isPreviewImage(false)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .synOrAsy(false)
                        .withAspectRatio(1, 1)
                        .minimumCompressSize(100).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }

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
        // The upload result's src becomes the content of an image message of type "1". A null
        // result or an empty src sends nothing, and errors are ignored.
        CommonApi.uploadOss(path)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<UploadPicEntity>() {
                    @Override
                    public void onResult(UploadPicEntity uploadPicEntity, String... other) {
                        if (uploadPicEntity == null) {
                            return;
                        }

                        if (StringUtils.isEmpty(uploadPicEntity.getSrc())) {
                            return;
                        }

                        sendMsg(uploadPicEntity.getSrc(), "1");
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter gets the same change() call on pause as on scroll start and ChatDismiss.
        if (adapter != null) {
            adapter.change();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The socket manager is a shared instance, so destroying this fragment closes whatever
        // connection it currently holds. Leaving the view alone does not close it.
        WebSocketManager.getInstance().close();
    }


    /**
     * Opens the socket only when it is not already connected, which lets callers request a
     * reconnect without creating a duplicate connection. socketConnect still returns early while
     * no order id is set.
     */
    public void isConnect() {
        if (WebSocketManager.getInstance().isConnect()) {
            return;
        }

        socketConnect();
    }

    /**
     * 标签点击事件
     *
     * @param groupPosition 一级菜单位置
     * @param tagPosition   标签位置
     * @param content
     */
    @Override
    public void tagItemClick(int groupPosition, int tagPosition, String content) {
        //发送文本消息
        sendMsg(content, "0");
    }
}
