/*
 * Shows videos as a vertical feed with one item per page, plays the item the user settles on, and
 * fetches more items when the last one is reached. It starts from a PreviewVideoModel passed in
 * the arguments (list, page number, source, keyword, expert id, start position); without one, it
 * requests page zero itself. Each paged request goes through requestData, which picks an endpoint
 * by flagFrom. A success sets isEnableLoadMore from the response and hands the list to setData; a
 * failure steps pageNum back. The isVisible flag, kept by the lifecycle and visibility callbacks,
 * gates both playback and scrolling to a position.
 */
package com.ralnetra.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.PreviewVideoModel;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.widget.BigCoverVideo;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.adapter.VideoAdapter;
import com.ralnetra.video.api.VideoApi;
import com.ralnetra.video.databinding.FragRecommendVideoBinding;
import com.ralnetra.video.dialog.CommentDialog;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.widget.recycler.OnPagerListener;
import com.sfrog.zcj.widget.recycler.PagerLayoutManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

/**
 * 视频详情
 */
public class RecommendVideoFrag extends BaseFragment<FragRecommendVideoBinding, BaseViewModel> {
    /**
     * Page index of the latest request. It is incremented before requestData, so setData sees the
     * new value and appends rather than replaces when it is nonzero.
     */
    private int pageNum;
    private PagerLayoutManager pagerLayoutManager;
    private String flagFrom;
    private String expertId;
    private VideoAdapter videoAdapter;
    private CommentDialog mCommentDialog;
    /**
     * Stays false until a response or a preview model sets it. While false, reaching the last item
     * shows a toast instead of requesting another page.
     */
    private boolean isEnableLoadMore;
    private PreviewVideoModel previewModel;
    private int videoPosition=-1;//表示没有跳转到某个视频位置
    private String keyword;
    /**
     * Read by playPosition and MoveToPosition, which return early while it is false. It is set
     * true by the preview start and onResume, false by onPause, and follows the hidden and
     * user-visible callbacks.
     */
    private boolean isVisible;
    /**
     * The bundle is empty, so initParam finds no preview model and initData loads the first page
     * itself.
     */
    public static RecommendVideoFrag newInstance() {
        RecommendVideoFrag fragment = new RecommendVideoFrag();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.frag_recommend_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each "comment" message with a non-empty id builds a new dialog and shows it in the child
        // fragment manager, replacing the previous reference.
        Messenger.getDefault().register(this, "comment", String.class, articleId -> {
            if (!StringUtils.isEmpty(articleId)) {
                mCommentDialog = new CommentDialog();
                mCommentDialog.setId(articleId);
                mCommentDialog.show(getChildFragmentManager(), "comment");
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            // An absent key leaves previewModel null, which sends initData down the requestData
            // branch.
            previewModel = (PreviewVideoModel) getArguments().getSerializable("previewVideo");
        }
    }



    @Override
    public void initData() {
        super.initData();
        pagerLayoutManager = new PagerLayoutManager(
                getContext(), OrientationHelper.VERTICAL);
        getDataBinding().mRecyclerView.setLayoutManager(pagerLayoutManager);
        pagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete() {
                // Plays the first item only if the player reports no play position above 0 and no
                // start position was passed. The 30 ms post runs playPosition after this callback
                // returns rather than inside it.
                if (GSYVideoManager.instance().getPlayPosition()<=0 && videoPosition==-1){
                    //自动播放第一条视频
                    new Handler().postDelayed(() -> playPosition(0), 30);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("TAG", "OnPagerListener---onPageRelease--" + position + "-----" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                Log.e("TAG", "OnPagerListener---onPageSelected--" + position + "-----" + isNext);
                try {
                    // Avoids restarting the video that the shared player already reports as
                    // playing at this position.
                    if (position != GSYVideoManager.instance().getPlayPosition()) {
                        playPosition(position);
                    }
                    // With paging off, landing on the last item only shows the toast and returns
                    // before the load check.
                    if (!isEnableLoadMore) {
                        if (videoAdapter != null && position == videoAdapter.getItemCount() - 1) {
                            ToastUtils.show("已经是最后一条");
                        }
                        return;
                    }
                    try {
                        // Example: with 10 items, selecting position 9 raises pageNum from 0 to 1
                        // and requests again; setData then appends because pageNum is no longer 0.
                        if (position == videoAdapter.getItemCount() - 1) {
                            pageNum++;
                            requestData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // isVisible is set here because MoveToPosition and playPosition both return immediately
        // while it is false.
        if (previewModel != null) {
            isVisible =true;
            pageNum = previewModel.getPageNum();
            // The passed list does not tell whether it was the last page, so the final item asks
            // for the next one and its answer sets the flag.
            isEnableLoadMore = true;
            flagFrom = previewModel.getFlagFrom();
            videoPosition = previewModel.getPosition();
            expertId = previewModel.getExpertId();
            keyword = previewModel.getKeyword();
            // videoAdapter is still null at this point, so setData builds the adapter around the
            // passed list before the scroll to the start position.
            setData(previewModel.getList());
            MoveToPosition(videoPosition);
        } else {
            requestData();
        }
    }

    private void requestData() {
        // "auslese" calls the choice endpoint and "expert" the expert endpoint; "search" and any
        // other value both call getVideoData.
        if (StringUtils.toString(flagFrom).equals("auslese")) {//精选
            getVideoChoice();
        } else if (StringUtils.toString(flagFrom).equals("expert")) {
            getExpertVideo();
        }else if (StringUtils.toString(flagFrom).equals("search")){
            getVideoData();
        }else {
            getVideoData();
        }
    }


    /**
     * Looks up the holder currently bound at the adapter position. If that item is not laid out,
     * the holder is null and nothing plays. Any exception is printed and swallowed.
     */
    private void playPosition(int position) {
        if (!isVisible)return;
        try {
            RecyclerView.ViewHolder holder = getDataBinding().mRecyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null && holder instanceof ViewHolder) {
                BigCoverVideo thisItemView =  ((ViewHolder) holder).getView(R.id.mCoverVideo);
                thisItemView.startPlayLogic();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 搜索视频
     */
    public void getVideoData() {
        VideoApi.getVideoData(pageNum, keyword)
                .compose(VideoApi.getInstance()
                        .<BaseListResponse<HomeDataEntity>>applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
                            @Override
                            public void onResult(BaseListResponse<HomeDataEntity> results, String... msg) {
                                if (results == null) {
                                    return;
                                }
                                // A null response leaves the load-more flag and the list
                                // unchanged. A failure also steps the page back.
                                isEnableLoadMore = !results.isLastPage();
                                setData(results.getList());
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                                // Undoes the increment made before the request so the next attempt
                                // asks for the same page again, never going below 0.
                                if (pageNum > 0) pageNum--;
                            }
                        }));
    }

    /**
     * 精选视频
     */
    public void getVideoChoice() {
        VideoApi.getVideoChoice(pageNum,"")
                .compose(VideoApi.getInstance()
                        .<BaseListResponse<HomeDataEntity>>applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
                            @Override
                            public void onResult(BaseListResponse<HomeDataEntity> results, String... msg) {
                                if (results == null) {
                                    return;
                                }
                                isEnableLoadMore = !results.isLastPage();
                                setData(results.getList());
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                                // Same step-back as the search request: the failed page is
                                // requested again next time.
                                if (pageNum > 0) pageNum--;
                            }
                        }));
    }

    /**
     * 获取指定博主的视频
     */
    public void getExpertVideo() {
        VideoApi.getExpertVideo(pageNum, expertId)
                .compose(VideoApi.getInstance()
                        .<BaseListResponse<HomeDataEntity>>applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
                            @Override
                            public void onResult(BaseListResponse<HomeDataEntity> results, String... msg) {
                                if (results == null) {
                                    return;
                                }
                                isEnableLoadMore = !results.isLastPage();
                                setData(results.getList());
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                                // Same step-back on failure, floored at page 0.
                                if (pageNum > 0) pageNum--;
                            }
                        }));
    }

    /**
     * The first call creates the adapter around the given list. Later calls replace the data
     * source when pageNum is 0 and append otherwise, then redraw everything. Example: 10 items on
     * page 0 plus 10 from page 1 gives 20.
     */
    private void setData(List<HomeDataEntity> list) {
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter(getActivity(), list);
            getDataBinding().mRecyclerView.setAdapter(videoAdapter);
        } else {
            if (pageNum == 0) {
                videoAdapter.setDataSource(list);
                videoAdapter.notifyDataSetChanged();
            } else {
                videoAdapter.getDataSource().addAll(list);
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resumes the shared player when shown; when hidden, pauses it only if it is playing.
        isVisible = !hidden;
        if (!hidden) {
            GSYVideoManager.onResume();
        } else {
            if (GSYVideoManager.instance().isPlaying()) {
                GSYVideoManager.onPause();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
       // Unlike onHiddenChanged, this pauses the player without first checking whether it is
       // playing.
       isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            GSYVideoManager.onResume();
        } else {
            GSYVideoManager.onPause();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // Playback resumes only while the application's isVideoResume flag is set, but isVisible
        // becomes true either way.
        if (BaseApplication.getInstance().isVideoResume()) {
            GSYVideoManager.onResume();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放所有
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * Scrolls so that pos is shown, then plays it. A pos before the first visible item or after
     * the last uses scrollToPosition. A pos already on screen is scrolled by its child's top
     * offset.
     */
    public  void MoveToPosition(int pos) {
        if (!isVisible)return;
        int firstItem = pagerLayoutManager.findFirstVisibleItemPosition();
        int lastItem = pagerLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (pos <= firstItem ){
            //当要置顶的项在当前显示的第一个项的前面时
            getDataBinding().mRecyclerView.scrollToPosition(pos);
        }else if ( pos <= lastItem ){
            //当要置顶的项已经在屏幕上显示时
            int top = getDataBinding().mRecyclerView.getChildAt(pos - firstItem).getTop();
            // Example: with items 3 to 4 visible and pos 4, child index 1 is used and the list
            // scrolls by that child's top.
            getDataBinding().mRecyclerView.scrollBy(0, top);
        }else{
            //当要置顶的项在当前显示的最后一项的后面时
            getDataBinding().mRecyclerView.scrollToPosition(pos);
        }

        // The item is played 100 ms after the scroll request. If its holder is still not found
        // then, playPosition does nothing.
        new Handler().postDelayed(() -> playPosition(pos), 100);
    }


}
