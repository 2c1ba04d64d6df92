/*
 * A work-order chat screen that exchanges JSON messages over a WebSocket whose path is the order
 * id. initParam reads the order and any pending advisory from the arguments, then initData builds
 * the list and input box and opens the socket. Outgoing text, tag picks and uploaded image sources
 * all go through sendMsg, which serializes a WorkMessageModel and does not touch the local list.
 * The list only grows in onMessage, where server replies with code "0" are appended and shown
 * through setData. A pending advisory is sent once, on the first successful connect.
 */
package org.kymjs.chat;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.AdvisoryModel;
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

import org.kymjs.chat.adapter.ChildAdapter;
import org.kymjs.chat.adapter.TagAdapter;
import org.kymjs.chat.adapter.TaxChatAdapter;
import org.kymjs.chat.bean.Emojicon;
import org.kymjs.chat.bean.Faceicon;
import org.kymjs.chat.databinding.FragChatTaxBinding;

/**
 * 工单聊天页面，通过 WebSocket 收发消息
 */
public class UserClientToCustomerChatFrag extends BaseFragment<FragChatTaxBinding, BaseViewModel> implements IReceiveMessage, ChildAdapter.ChildItemClickListener, TagAdapter.TagItemClickListener {

    /**
     * Comes from the arguments, or is an empty placeholder. Its id names the socket channel and
     * stamps every outgoing message. It is set to null in onDestroyView, after which sendMsg drops
     * messages.
     */
    private SccWorkOrder mWorkOrder;
    /**
     * An inquiry waiting to be sent when the socket connects. It is cleared after sending so later
     * connects do not resend it.
     */
    private AdvisoryModel mAdvisoryModel;
    /**
     * initMsgView replaces this with the work order's own list, so later adds in onMessage go into
     * that same list object.
     */
    private List<WorkMessageModel> msgDatas = new ArrayList<>();
    private List<Integer> layouts = new ArrayList<>();

    private TaxChatAdapter adapter;
    private SmoothScrollLayoutManager linearLayoutManager;
    private UserInfo userInfo;
    /**
     * Makes adapter.change run once per scroll gesture: it is set when scrolling starts and reset
     * when the list goes idle.
     */
    private boolean isScroll = false;


    public static UserClientToCustomerChatFrag newInstance() {
        return new UserClientToCustomerChatFrag();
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

        // When the list starts to scroll it calls adapter.change once, then ignores further state
        // changes until the list stops.
        getDataBinding().mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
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

        // When the list's bottom edge moves up, it scrolls to the last item so the newest message
        // stays visible. The scroll is posted so it runs after the new layout is done.
        getDataBinding().mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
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

    @Override
    public void initParam() {
        super.initParam();

        if (getArguments() != null) {
            mWorkOrder = (SccWorkOrder) getArguments().getSerializable("workOrder");
            mAdvisoryModel = getArguments().getParcelable("advisoryChoose");
        }

        // The placeholder order keeps the later getId and getStatus calls from running on a null
        // reference.
        if (mWorkOrder == null) {
            mWorkOrder = new SccWorkOrder();
        }

        // userInfo's type decides the expert flag and which id is used as the message sender.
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

        initMessageInputToolBox();
        initMsgView();

        // An order whose status is "0" gets no input box, so the user cannot type, tag or upload
        // into it.
        if (mWorkOrder.getStatus().equals("0")) {
            getDataBinding().chatMsgInputBox.setVisibility(View.GONE);
        } else {
            getDataBinding().chatMsgInputBox.setVisibility(View.VISIBLE);
        }

        // The socket is connected last, because onConnectSuccess may send messages right away and
        // incoming ones need the list set up.
        socketConnect();
    }

    private void socketConnect() {
        getDataBinding().chatMsgInputBox.setWorkOrderId(mWorkOrder.getId());
        // Registers this fragment as the receiver of socket callbacks, on a channel path that ends
        // with the order id.
        WebSocketManager.getInstance().init(this, "wss://chat.example/app/chatWebSocket/" + mWorkOrder.getId());
    }

    private void initMessageInputToolBox() {
        getDataBinding().chatMsgInputBox.setOnOperationListener(new OnOperationListener() {
            @Override
            public void send(String content) {
                sendMsg(content, "0");
            }

            @Override
            public void selectedFace(Faceicon content) {

            }

            @Override
            public void selectedFunction(String title) {
                switch (title) {
                    case "camera":
                        openCamera();
                        break;
                    case "images":
                        openGallery();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void selectedEmoji(Emojicon emojicon) {
                getDataBinding().chatMsgInputBox.getEditTextBox().append(emojicon.getValue());
            }

            @Override
            public void selectedBackSpace(Emojicon back) {

            }
        });

        // Touching the list closes the input panel and keyboard. The listener returns false so the
        // list still scrolls.
        getDataBinding().mRecyclerView.setOnTouchListener(getOnTouchListener());
    }

    private void initMsgView() {
        // With no stored messages the adapter stays null until the first incoming message reaches
        // setData.
        if (mWorkOrder == null || mWorkOrder.getWorkMessages().isEmpty()) {
            return;
        }

        msgDatas = mWorkOrder.getWorkMessages();
        setData();
    }

    /**
     * The first call creates and attaches the adapter, and later calls refresh it with the same
     * list. Either way, after 100 ms it scrolls to the last item; with 5 messages that is position
     * 4. The delay gives the new rows time to be laid out.
     */
    private void setData() {
        try {
            if (msgDatas == null) {
                return;
            }

            if (adapter == null) {
                adapter = new TaxChatAdapter(getActivity(), msgDatas);
                adapter.setChildItemClickListener(this);
                adapter.setTagItemClickListener(this);

                // The expert flag and order id are pushed on both branches, so a refresh picks up
                // current values.
                adapter.setIsExpert(userInfo.getType().equals("1"));
                adapter.setWorkOrderId(mWorkOrder.getId());
                getDataBinding().mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setIsExpert(userInfo.getType().equals("1"));
                adapter.setWorkOrderId(mWorkOrder.getId());
                adapter.refresh(msgDatas);
            }

            new Handler().postDelayed(() -> getDataBinding().mRecyclerView.smoothScrollToPosition(msgDatas.size() - 1), 100);
        } catch (Exception e) {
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
                return false;
            }
        };
    }

    /**
     * Sends the pending advisory as one text message and then each picture source as a type "1"
     * message. An advisory with 2 pictures makes 3 sends. It is cleared afterwards.
     */
    @Override
    public void onConnectSuccess() {
        Log.e("Chat", " socket onConnectSuccess " + getClass().getName());


        if (mAdvisoryModel == null) {
            return;
        }

        sendMsg(mAdvisoryModel.getContentStr(), "0");

        if (!mAdvisoryModel.getPics().isEmpty()) {
            for (int i = 0; i < mAdvisoryModel.getPics().size(); i++) {
                sendMsg(mAdvisoryModel.getPics().get(i).getSrc(), "1");
            }
        }

        mAdvisoryModel = null;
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
    public void onMessage(String text) {
        try {
            // Socket callbacks may arrive off the main thread, so parsing and list changes are
            // moved onto the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ResponseMsgModel responseMsgModel = GsonUtils.fromJson(text, ResponseMsgModel.class);
                    if (responseMsgModel == null || responseMsgModel.getData() == null) {
                        return;
                    }

                    // Code "0" carries a new message to append. Code "500" shows the server's text
                    // and reconnects if the link dropped. Other codes, or a reply with no data,
                    // are ignored.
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

    /**
     * Checks run in order: empty content gets a toast, then a closed socket gets a toast and a
     * reconnect, and the message is dropped rather than queued. Type "0" is used for typed or
     * picked text and "1" for image sources. The answer type is always "Text". Experts (type "1")
     * send under their expert id, and everyone else under their user id.
     */
    private void sendMsg(String content, String type) {
        if (StringUtils.isEmpty(content)) {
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

        WorkMessageModel workMessage = new WorkMessageModel();

        workMessage.setWorkOrderId(mWorkOrder.getId());
        workMessage.setContentType(type);
        workMessage.setAnswerType("Text");
        workMessage.setContent(content);
        if (userInfo.getType().equals("1")) {
            workMessage.setSender(userInfo.getExpertId());
        } else {
            workMessage.setSender(userInfo.getId());
        }
        workMessage.setSenderName(userInfo.getUsername());
        workMessage.setSenderAvatar(userInfo.getAvatar());
        WebSocketManager.getInstance().sendMessage(GsonUtils.toJson(workMessage));
    }

    @Override
    public void childItem(int parentPosition, int childPosition, String item) {
        // A picked child option is sent as an ordinary text message.
        sendMsg(item, "0");
    }

    @Override
    public void childChange() {
        getDataBinding().mRecyclerView.scrollBy(0, 5);
    }


    /**
     * Asks for camera and storage permission, then lets the user pick one compressed image from
     * the gallery. Its compressed file path goes to uploadOss. A refusal or a cancel does nothing.
     */
    private void openGallery() {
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

    /**
     * Follows the same permission and upload path as openGallery, but takes the image with the
     * camera.
     */
    private void openCamera() {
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

    /**
     * 上传文件
     */
    public void uploadOss(String filePath) {
        // Upload errors show a toast. On success the returned src is sent as an image message.
        CommonApi.uploadOss(filePath).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<UploadPicEntity>() {
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.show("图片上传失败");
                    }

                    @Override
                    public void onResult(UploadPicEntity uploadPicEntity, String... args) {

                        // A missing result or an empty src sends nothing and shows no toast.
                        if (uploadPicEntity == null || StringUtils.isEmpty(uploadPicEntity.getSrc())) {
                            return;
                        }

                        sendMsg(uploadPicEntity.getSrc(), "1");
                    }
                })
        );
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWorkOrder = null;
    }

    @Override
    public void onPause() {
        // Calls adapter.change here too, the same call made when a scroll starts.
        super.onPause();
        if (adapter != null) {
            adapter.change();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared socket connection only when the fragment itself is destroyed, not when
        // its view is destroyed.
        WebSocketManager.getInstance().close();
    }

    @Override
    public void tagItemClick(int TagGroupPosition, int TagPosition, String content) {
        // A tapped tag's text is sent as an ordinary text message.
        sendMsg(content, "0");
    }
}
