/*
 * Pages are requested from VideoApi by pageNum, which starts at 0. Refresh resets it, load more
 * increments it, and a failed request steps it back; setData replaces the adapter's list for page
 * 0 and appends otherwise. The comment text lives in mContent, which the input dialog's callback
 * keeps in step with every edit and mirrors into the TextView. Both the send button here and the
 * input dialog's send call submitComment, which on success clears the text and reloads page 0.
 * setId has to be called before the view is created, since the first load is issued from
 * onViewCreated and returns early without an id.
 */
package com.ralnetra.video.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.entity.SccArticleComment;
import com.ralnetra.video.R;
import com.ralnetra.video.adapter.CommentAdapter;
import com.ralnetra.video.api.VideoApi;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

/**
 * Bottom sheet listing the comments of articleId page by page. Its text field opens
 * CommendInputDialogFragment to edit mContent.
 */
public class CommentDialog extends BottomSheetDialogFragment implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView recyclerView;
    private TextView mTextView;
    private View sendBtn;
    private TextView numTv;
    private View closeIv;
    private CommentAdapter commentAdapter;
    /**
     * Draft text shared with the input dialog; submitComment reads this field, not the TextView.
     */
    private String mContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-frame style and the bottom sheet theme are set here, before onCreateDialog builds
        // the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        //BottomSheetDialog 点击外部 隐藏  默认ture 代码如下
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        //获取dialog的Window
        Window window = bottomSheetDialog.getWindow();

        window.getAttributes();

        // The sheet itself does not move for the keyboard; typing happens in the separate input
        // dialog, whose window resizes instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        // The sheet's content is fixed at half the screen height, for example 1170 px on a 2340 px
        // screen.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) / 2));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        mTextView = view.findViewById(R.id.mTextView);
        sendBtn = view.findViewById(R.id.sendBtn);
        closeIv = view.findViewById(R.id.closeIv);
        numTv = view.findViewById(R.id.numTv);

        // This class handles both pull-to-refresh and load-more through onRefresh and onLoadMore.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_1_bg));
        recyclerView.addItemDecoration(itemDecoration);

        // Tapping the text opens the input dialog, while the send button submits whatever mContent
        // holds.
        mTextView.setOnClickListener(v -> {
            showInputDialog();
        });
        sendBtn.setOnClickListener(v -> {
            submitComment();
        });
        closeIv.setOnClickListener(v -> {
            dismiss();
        });
        // The first load uses pageNum's initial 0 and needs articleId to be set already.
        getCommentList();
    }

    private String articleId;

    private CommendInputDialogFragment mCommendInputDialog;

    public void setId(String id) {
        this.articleId = id;
    }

    /**
     * Only one input dialog exists at a time. A new one is seeded with mContent and clears this
     * reference from its onDismiss, so the next tap builds a fresh instance; while the reference
     * exists, it is reused and given the current text.
     */
    private void showInputDialog() {
        if (mCommendInputDialog == null) {
            mCommendInputDialog = CommendInputDialogFragment.newInstance(mContent);
            mCommendInputDialog.setOnDisMissCallBack(new CommendInputDialogFragment.OnDisMissCallBack() {
                @Override
                public void onDismiss() {
                    mCommendInputDialog = null;
                }

                @Override
                public void saveCommend() {
                    // Sends the same mContent that onCommendTextChanged has been updating, so the
                    // text sent matches the field.
                    submitComment();
                }

                @Override
                public void onCommendTextChanged(String s) {
                    mContent = s;
                    if (mTextView != null) {
                        mTextView.setText(mContent);
                    }
                }
            });
        } else {
            mCommendInputDialog.setContent(mContent);
        }
        // Shown through the child fragment manager, so it belongs to this sheet; the tag passed is
        // the fragment's own, which is null for a fresh instance.
        mCommendInputDialog.show(getChildFragmentManager(), mCommendInputDialog.getTag());
    }

    /**
     * Zero-based page index shared by the loaders, setData and the error path.
     */
    private int pageNum;

    private void getCommentList() {
        if (StringUtils.isEmpty(articleId)) {
            return;
        }
        VideoApi.articleComment(articleId, pageNum).compose(VideoApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<SccArticleComment>>() {
            @Override
            public void onResult(BaseListResponse<SccArticleComment> response, String... args) {
                // Both indicators are finished, because this call serves refresh and load more
                // alike.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (response == null) {
                    return;
                }
                // On the last page, load more is switched off and the footer shows no more data;
                // any other page turns it back on.
                if (response.isLastPage()) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mSmartRefreshLayout.setNoMoreData(true);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mSmartRefreshLayout.setNoMoreData(false);
                }
                setData(response.getList());
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Steps back the page that onLoadMore advanced, so the next pull retries it; for
                // example, a failed page 3 leaves pageNum at 2, while page 0 stays at 0.
                if (pageNum > 0) {
                    pageNum--;
                }
            }
        }));
    }


    /**
     * The first response creates the adapter with its list regardless of page; after that, page 0
     * replaces the list and later pages append to it.
     */
    private void setData(List<SccArticleComment> data) {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(getContext(), data);
            recyclerView.setAdapter(commentAdapter);
        } else {
            if (pageNum == 0) {
                commentAdapter.setDataSource(data);
                commentAdapter.notifyDataSetChanged();
            } else {
                commentAdapter.getDataSource().addAll(data);
                commentAdapter.notifyDataSetChanged();
            }
        }
        if (commentAdapter != null) {
            // The count is the number of items loaded so far, for example 20 after pages 0 and 1
            // with 10 each, not a server total.
            numTv.setText("共" + commentAdapter.getItemCount() + "条评论");
        }
    }

    private void submitComment() {
        // Nothing is sent without both an article id and text.
        if (StringUtils.isEmpty(articleId) || StringUtils.isEmpty(mContent)) {
            return;
        }
        VideoApi.submitComment(articleId, mContent).compose(VideoApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
            @Override
            public void onResult(Object response, String... args) {
                // On success the draft is cleared here and in mContent, and the list reloads from
                // page 0.
                mTextView.setText("");
                mContent = "";
                pageNum = 0;
                getCommentList();
            }

            // A failure is ignored, leaving mContent and the TextView unchanged.
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {

            }
        }));
    }

    /**
     * Closing the sheet also closes an input dialog that is still referenced.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mCommendInputDialog != null) {
            mCommendInputDialog.dismiss();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before loading; the error path in getCommentList undoes it.
        pageNum++;
        getCommentList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to the first page, so setData replaces the list instead of appending.
        pageNum = 0;
        getCommentList();
    }
}
