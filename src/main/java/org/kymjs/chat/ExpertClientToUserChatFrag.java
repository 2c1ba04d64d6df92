/*
 * Runs a chat screen for one work order over a shared WebSocket connection. initParam reads the
 * work order, optional advisory settings and the saved user; initData then builds the message list
 * and input box and opens the socket, whose URL depends on the user type. Incoming socket frames
 * are parsed on the UI thread and appended to msgDatas, which TaxChatAdapter renders. Typed text,
 * uploaded image sources, quick replies, tags and article ids are serialized as WorkMessageModel
 * JSON and sent over the same socket without being added locally, so the list grows only through
 * onMessage. Function buttons also open confirm dialogs that call server endpoints, and onDestroy
 * closes the socket.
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

/**
 * Serves as the socket listener and as the click listener for the adapter's child items and tags;
 * both click paths send their content as a plain text message.
 */
public class ExpertClientToUserChatFrag extends BaseFragment<FragChatTaxBinding, BaseViewModel> implements IReceiveMessage, ChildAdapter.ChildItemClickListener, TagAdapter.TagItemClickListener {

    /**
     * Created lazily by setData on its first call with a non-null list, so it stays null until
     * messages exist.
     */
    private TaxChatAdapter adapter;
    private SmoothScrollLayoutManager linearLayoutManager;
    /**
     * Replaced by the work order's own message list in setWorkOrder and initMsgView; that list is
     * handed to the adapter and onMessage appends to it.
     */
    private List<WorkMessageModel> msgDatas = new ArrayList<>(); // 展示消息
    private List<Integer> layouts = new ArrayList<>(); // 对话item

    /**
     * Falls back to an empty SccWorkOrder when none is supplied so later field reads have an
     * object; onDestroyView sets it to null, which makes the send methods return early.
     */
    private SccWorkOrder mWorkOrder; // 当前工单
    /**
     * Built only when both the advisoryType and expert arguments are non-empty; otherwise it stays
     * null and initData skips the expert or chat selection.
     */
    private AdvisoryModel mAdvisoryModel;


    /**
     * Loaded from saved storage in initParam; its type decides the sender id, the socket URL and
     * the adapter's expert mode.
     */
    private UserInfo userInfo;

    public ExpertClientToUserChatFrag() {
    }

    /**
     * No arguments bundle is attached, so initParam leaves an empty work order until setWorkOrder
     * supplies one.
     */
    public static ExpertClientToUserChatFrag newInstance() {
        return new ExpertClientToUserChatFrag();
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

        // Non-null HomeDataEntity payloads posted under the "ChatFunction" token are sent as
        // article messages; null payloads are ignored.
        Messenger.getDefault().register(this, "ChatFunction", HomeDataEntity.class, entity -> {

            if (entity == null){
                return;
            }
            sendArticleMsg(entity);

        });


        // 布局高度变小（如弹出键盘）时滚动到最后一条消息
        getDataBinding().mRecyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a shrinking bottom edge triggers this; posting defers the scroll until the
            // current layout pass has finished, so the last position is measured against the new
            // height.
            if (bottom < oldBottom) {
                getDataBinding().mRecyclerView.post(() -> {
                    if (adapter != null && adapter.getItemCount() > 0) {
                        getDataBinding().mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                    }
                });
            }
        });

    }

    /**
     * Latch so adapter.change() runs once when a drag or fling starts, not on every state change;
     * it resets when scrolling goes idle.
     */
    private boolean isScroll = false;

    /**
     * Switches the screen to another work order: the socket is re-initialised first, then the
     * input box is toggled by status and the order's messages replace the current list.
     */
    public void setWorkOrder(SccWorkOrder workOrder) {

        socketConnect(workOrder);

        this.mWorkOrder = workOrder;
        if (mWorkOrder == null) {
            mWorkOrder = new SccWorkOrder();
        }


        // Status "0" hides the input box and any other status shows it; initData applies the same
        // rule on first load.
        if (mWorkOrder.getStatus().equals("0")){
            getDataBinding().chatMsgInputBox.setVisibility(View.GONE);

        }else{
            getDataBinding().chatMsgInputBox.setVisibility(View.VISIBLE);

        }

        msgDatas = mWorkOrder.getWorkMessages();
        setData();



    }

    /**
     * initData relies on the non-null mWorkOrder and on the userInfo set here.
     */
    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            mWorkOrder = (SccWorkOrder) getArguments().getSerializable("workOrder");
            String advisoryType = getArguments().getString("advisoryType");
            String expert = getArguments().getString("expert");

            // For example, advisoryType "expert" with a non-empty expert builds the model, while
            // an empty value for either leaves mAdvisoryModel null.
            if (!StringUtils.isEmpty(advisoryType) && !StringUtils.isEmpty(expert)) {
                mAdvisoryModel = new AdvisoryModel();
                mAdvisoryModel.setExpert(expert);
                mAdvisoryModel.setAdvisoryType(advisoryType);
            }
        }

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
        // Watches scroll state so the adapter is told once per gesture that scrolling has begun.
        getDataBinding().mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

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
        // The input box listener is set up before messages are shown, and the socket opens only
        // after both.
        initMessageInputToolBox();

        initMsgView();

        if (mWorkOrder.getStatus().equals("0")){
            getDataBinding().chatMsgInputBox.setVisibility(View.GONE);

        }else{
            getDataBinding().chatMsgInputBox.setVisibility(View.VISIBLE);

        }
        socketConnect(mWorkOrder);


        // With advisory type "expert", a user of type "1" (the type the adapter treats as expert)
        // calls chooseChat for this order; any other user calls chooseExpert.
        if (mAdvisoryModel!=null&&mAdvisoryModel.getAdvisoryType().equals("expert")){

            if (userInfo.getType().equals("1")){
                chooseChat();
            }else{
                chooseExpert();

            }
        }
    }

    /**
     * Points the input box at the work order id and re-initialises the shared WebSocketManager
     * with this fragment as listener; type "1" users add a "/system/" segment and the expert id to
     * the URL, while others connect with the order id alone.
     */
    private void socketConnect(SccWorkOrder workOrder) {
        getDataBinding().chatMsgInputBox.setWorkOrderId(workOrder.getId());

        if (userInfo.getType().equals("1")) {
            WebSocketManager.getInstance().init(ExpertClientToUserChatFrag.this,
                    "wss://chat.example/app/chatWebSocket/" + workOrder.getId() + "/system/" + workOrder.getExpertId());
        } else {
            WebSocketManager.getInstance().init(ExpertClientToUserChatFrag.this,
                    "wss://chat.example/app/chatWebSocket/" + workOrder.getId());

        }
    }

    /**
     * 输入工具栏
     */
    private void initMessageInputToolBox() {
        getDataBinding().chatMsgInputBox.setOnOperationListener(new OnOperationListener() {

            @Override
            public void send(String content) {

                // Typed text goes out with contentType "0", the same type used for quick replies
                // and tags.
                sendMsg(content, "0");

            }

            @Override
            public void selectedEmoji(Emojicon emojicon) {
                getDataBinding().chatMsgInputBox.getEditTextBox().append(emojicon.getValue());
            }

            @Override
            public void selectedFunction(String title) {

                // "invite" and "msgTip" ask for confirmation first, passing codes 1 and 0 to
                // showSend; "images" and "camera" pick a photo; any other title is passed as
                // "fromFlag" to the article search screen.
                switch (title) {
                    case "invite":
                        showSend(1,"是否确认邀请反馈？");
                        break;
                    case "msgTip":
                        showSend(0,"确定需要发送短信提醒用户吗，1小时只能提醒一次哦~");
                        break;
                    case "images":
                        openGallery();
                        break;
                    case "camera":
                        openCamera();
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putString("fromFlag", title);
                        TaxJumpUtils.toChatSearchArticleAct(bundle);
                        break;
                }
            }

            // Face and backspace events are ignored on this screen.
            @Override
            public void selectedFace(Faceicon content) {

            }

            @Override
            public void selectedBackSpace(Emojicon emojicon) {

            }

        });

        // Any touch on the message list closes the open panel and the keyboard.
        getDataBinding().mRecyclerView.setOnTouchListener(getOnTouchListener());

    }

    /**
     *  初始化展示view
      */
    private void initMsgView() {

        // With no stored messages the adapter is not created here; the first message arriving
        // through onMessage calls setData, which creates it.
        if (mWorkOrder == null || mWorkOrder.getWorkMessages().isEmpty())
            return;
        msgDatas = mWorkOrder.getWorkMessages();

        setData();
    }
    /**
     * The first call creates the adapter with the list, both click listeners, expert mode and work
     * order id; later calls update mode and id and pass the current list to refresh. A non-empty
     * list schedules a smooth scroll to its last index after 100 ms, e.g. 12 messages scroll to
     * position 11.
     */
    private void setData() {
        try {

            if (msgDatas==null){
                return;
            }

            if (adapter == null) {
                adapter = new TaxChatAdapter(getActivity(), msgDatas);
                adapter.setChildItemClickListener(ExpertClientToUserChatFrag.this);
                adapter.setTagItemClickListener(ExpertClientToUserChatFrag.this);
                adapter.setIsExpert(userInfo.getType().equals("1"));
                adapter.setWorkOrderId(mWorkOrder.getId());

                getDataBinding().mRecyclerView.setAdapter(adapter);
            } else {

                adapter.setIsExpert(userInfo.getType().equals("1"));
                adapter.setWorkOrderId(mWorkOrder.getId());
                adapter.refresh(msgDatas);

            }
            if (!msgDatas.isEmpty()) {
                new Handler().postDelayed(() -> getDataBinding().mRecyclerView.smoothScrollToPosition(msgDatas.size() - 1), 100);
            }

        } catch (Exception e) {
            getDataBinding().mRecyclerView.smoothScrollToPosition(msgDatas.size() - 1);
            e.printStackTrace();
        }
    }

    /**
     * 界面点击事件,控制关闭MessageInputToolBox
     */
    private View.OnTouchListener getOnTouchListener() {
        // Hides input panels and keyboard on every touch event.
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏显示的布局
                getDataBinding().chatMsgInputBox.hideLayout();
                // 隐藏键盘
                getDataBinding().chatMsgInputBox.hideKeyboard(getActivity());
                // Returning false leaves the event unconsumed, so the list still scrolls and its
                // items still receive clicks.
                return false;
            }
        };
    }

    /**
     * The three connection callbacks only write a log line.
     */
    @Override
    public void onConnectSuccess() {
        Log.e("Chat", " socket onConnectSuccess " + getClass().getName());
    }

    @Override
    public void onConnectFailed() {
        Log.e("Chat", " socket onConnectSuccess " + getClass().getName());
    }

    @Override
    public void onClose() {

        Log.e("Chat", " socket onConnectSuccess " + getClass().getName());
    }

    /**
     * Parsing and list updates are posted to the UI thread because setData touches views and the
     * adapter.
     */
    @Override
    public void onMessage(String message) {

        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ResponseMsgModel model = GsonUtils.fromJson(message, ResponseMsgModel.class);

                    if (model != null&&model.getData()!=null) {
                        // Code "0" with data appends the message and refreshes the list; code
                        // "500" shows the server text and reconnects if the socket is down; other
                        // codes and frames without data are dropped.
                        if (model.getCode().equals("0")) {
                            msgDatas.add(model.getData());
                            setData();
                        }else if (model.getCode().equals("500")){

                            ToastUtils.show(model.getMsg());

                            if(!WebSocketManager.getInstance().isConnect()){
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
     * Runs only with a non-empty expert; success broadcasts "refreshChatInfo" with no payload, and
     * errors are ignored.
     */
    public void chooseExpert(){

        if (mAdvisoryModel!=null&&!StringUtils.isEmpty(mAdvisoryModel.getExpert())){

            CommonApi.chooseExpert(mAdvisoryModel.getExpert()).compose(CommonApi.getInstance().<Object>applySchedulers(new BaseObserver<Object>() {
                @Override
                public void onResult(Object o, String... msg) {
                    Messenger.getDefault().sendNoMsg("refreshChatInfo");
                }

                @Override
                public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }));
        }
    }


    /**
     * Needs both a non-empty expert and a non-empty work order id; on success it broadcasts the
     * same "refreshChatInfo" token as chooseExpert.
     */
    public void chooseChat(){

        if (mAdvisoryModel!=null&&!StringUtils.isEmpty(mAdvisoryModel.getExpert())){
            if (mWorkOrder!=null&&!StringUtils.isEmpty(mWorkOrder.getId())){

                CommonApi.chooseChat(mWorkOrder.getId(),mAdvisoryModel.getExpert()).compose(CommonApi.getInstance().<Object>applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o, String... msg) {
                        Messenger.getDefault().sendNoMsg("refreshChatInfo");
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }));
            }
        }
    }

    /**
     * Checks run in order: empty content shows a toast; a closed socket shows a toast and starts a
     * reconnect, and the message is dropped rather than queued; only then is the message built.
     */
    private void sendMsg(String content, String contentType) {

        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请输入内容");
            return;
        }

        if (!WebSocketManager.getInstance().isConnect()){
            ToastUtils.show("网络异常");
            WebSocketManager.getInstance().reconnect();
            return;
        }
        if (mWorkOrder == null) {
            return;
        }

        WorkMessageModel workMessageModel = new WorkMessageModel();


        workMessageModel.setWorkOrderId(mWorkOrder.getId());
        workMessageModel.setContentType(contentType);
        // answerType is set to "Text" for every contentType passed in, including images.
        workMessageModel.setAnswerType("Text");
        workMessageModel.setContent(content);
        // Type "1" users send under their expert id, all others under their user id.
        if (userInfo.getType().equals("1")) {
            workMessageModel.setSender(userInfo.getExpertId());
        } else {
            workMessageModel.setSender(userInfo.getId());
        }

        workMessageModel.setSenderName(userInfo.getUsername());
        workMessageModel.setSenderAvatar(userInfo.getAvatar());


        // Nothing is added to msgDatas here; the message appears only if it comes back through
        // onMessage.
        WebSocketManager.getInstance().sendMessage(GsonUtils.toJson(workMessageModel));

    }

    /**
     * Follows sendMsg's connection check but skips the empty-content check, uses contentType "2",
     * sends the entity id as content and sets no answerType.
     */
    private void sendArticleMsg(HomeDataEntity entity){

        if (!WebSocketManager.getInstance().isConnect()){
            ToastUtils.show("网络异常");
            WebSocketManager.getInstance().reconnect();
            return;
        }
        if (mWorkOrder == null) {
            return;
        }

        WorkMessageModel workMessageModel = new WorkMessageModel();


        workMessageModel.setWorkOrderId(mWorkOrder.getId());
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
     * A tapped quick-reply child item is sent as a text message.
     */
    @Override
    public void childItem(int groupPosition, int childPosition, String content) {
        sendMsg(content, "0");
    }


    @Override
    public void childChange() {
        // Shifts the list by 5 pixels when the adapter reports a child change.
        getDataBinding().mRecyclerView.scrollBy(0, 5);
    }


    /**
     * After camera and storage permission is granted, opens a single-selection image picker with
     * compression; the compressed path of the first result is uploaded. Denial or cancel does
     * nothing.
     */
    private void openGallery() {
        PermissionXUtils.requestCameraAndStorage(getActivity(), new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {

                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .isPreviewImage(false)// 是否可预览图片 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .isEnableCrop(false)// 是否裁剪 true or false
                        .isCompress(true)// 是否压缩 true or false
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .isGif(false)// 是否显示gif图片 true or false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> list) {
                                if (list != null && !list.isEmpty()) {

                                    uploadOss(list.get(0).getCompressPath());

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

    /**
     * Same flow as openGallery, but captures a new photo with the camera instead of picking one.
     */
    private void openCamera() {
        PermissionXUtils.requestCameraAndStorage(getActivity(), new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {

                PictureSelector.create(getActivity())
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isPreviewImage(false)// 是否可预览图片 true or false
                        .isEnableCrop(false)// 是否裁剪 true or false
                        .isCompress(true)// 是否压缩 true or false
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> list) {
                                if (list != null && !list.isEmpty()) {

                                    uploadOss(list.get(0).getCompressPath());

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


    /**
     * 上传图片并作为图片消息发送
     *
     * @param img 本地图片路径
     */
    public void uploadOss(String img) {

        // On success the returned src is sent as an image message (contentType "1"). An empty src
        // sends nothing; an upload error shows a toast.
        CommonApi.uploadOss(img)
                .compose(CommonApi.getInstance().applySchedulers(this,
                        new BaseObserver<UploadPicEntity>() {
                            @Override
                            public void onResult(UploadPicEntity uploadPicEntity, String... msg) {

                                // The src passes through sendMsg, so it is also dropped if the
                                // socket has disconnected during the upload.
                                if (uploadPicEntity != null && !StringUtils.isEmpty(uploadPicEntity.getSrc())) {

                                    sendMsg(uploadPicEntity.getSrc(), "1");

                                }
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                                ToastUtils.show("图片上传失败");
                            }
                        }));

    }


    /**
     * 确认对话框
     * <p>
     * 0 短信提醒  1 邀请反馈
     */
    private void showSend(int code, String msg) {
        // Code 1 runs inviteFeedback and any other code runs sendSmsToCustomer; the cancel button
        // has no listener and only dismisses the dialog.
        new CustomDialog.Builder(getContext())

                .setMessage(msg)
                .setPositiveButton("确定", v -> {
                    if (code==1){
                        inviteFeedback();

                    }else{
                        sendSmsToCustomer();

                    }
                })
                .setNegativeButton("取消", null)
                .createDialog().show();
    }

    /**
     * Requires a non-empty work order id; on success it shows the second response message string
     * and switches the input box with changeLayoutMsg. Errors are ignored.
     */
    public void sendSmsToCustomer() {

        if (mWorkOrder!=null&&!StringUtils.isEmpty(mWorkOrder.getId())){

            CommonApi.sendSmsToCustomer(mWorkOrder.getId()).compose(CommonApi.getInstance().<Object>applySchedulers(this, new BaseObserver<Object>() {

                @Override
                public void onResult(Object o, String... msg) {

                    ToastUtils.show(msg[1]);
                    getDataBinding().chatMsgInputBox.changeLayoutMsg();
                }

                @Override
                public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }));
        }

    }
    /**
     * Same pattern as sendSmsToCustomer, but on success it calls changeLayoutTip.
     */
    public void inviteFeedback() {

        if (mWorkOrder!=null&&!StringUtils.isEmpty(mWorkOrder.getId())){
            CommonApi.inviteFeedback(mWorkOrder.getId()).compose(CommonApi.getInstance().<Object>applySchedulers(this, new BaseObserver<Object>() {


                @Override
                public void onResult(Object o, String... msg) {
                    ToastUtils.show(msg[1]);
                    getDataBinding().chatMsgInputBox.changeLayoutTip();

                }

                @Override
                public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the order makes any later send attempt return without sending.
        mWorkOrder = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            // Applies the same adapter hook used when scrolling starts.
            adapter.change();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the shared socket manager; a later screen has to call init again before sending.
        WebSocketManager.getInstance().close();

    }

    @Override
    public void tagItemClick(int groupPosition, int childPosition, String content) {
        // A tapped tag is sent as a text message, like quick replies.
        sendMsg(content, "0");

    }
}
