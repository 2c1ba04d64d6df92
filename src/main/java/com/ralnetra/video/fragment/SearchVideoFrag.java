/*
 * Shows a two-column grid of videos with pull-to-refresh and load-more, fetching pages from an
 * endpoint chosen by flagFrom. The choices are expert, collect and search, and any other value
 * gets the choice feed. Refresh sets pageNum to 0 and load-more increments it before requestData.
 * Each response stops both indicators, sets isEnableLoadMore, and goes through setData, which sets
 * the layout's load-more state and replaces or appends the adapter's items. Two Messenger messages
 * drive it: "searchVideoDetail" opens the detail screen through preview, and "searchVideoKey"
 * restarts the search at page 0.
 */
package com.ralnetra.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.PreviewVideoModel;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.adapter.SearchVideoAdapter;
import com.ralnetra.video.api.VideoApi;
import com.ralnetra.video.databinding.FragSearchVideoBinding;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public class SearchVideoFrag extends BaseFragment<FragSearchVideoBinding, BaseViewModel> implements OnRefreshLoadMoreListener {
    private int pageNum;
    /**
     * Mirrors the items given to the adapter. It is rebuilt on a first page and extended on later
     * ones.
     */
    private List<HomeDataEntity> entities = new ArrayList<>();
    private SearchVideoAdapter expertVideoAdapter;
    private String flagFrom;
    private String expertId;
    /**
     * Starts true so a load-more before any response is allowed. A null response turns it off.
     */
    private boolean isEnableLoadMore = true;
    private String keyword;

    /**
     * Only flagFrom is stored, so "userId" and "keyword" stay null unless the caller adds them to
     * the arguments.
     */
    public static SearchVideoFrag newInstance(String flagFrom) {
        Bundle args = new Bundle();
        args.putString("flagFrom", flagFrom);
        SearchVideoFrag fragment = new SearchVideoFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.frag_search_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            flagFrom = getArguments().getString("flagFrom");
            // The expert id is read from the "userId" argument key.
            expertId = getArguments().getString("userId");
            keyword = getArguments().getString("keyword");
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Messages are filtered by source, so among instances with different flagFrom values only
        // the matching one opens the detail.
        Messenger.getDefault().register(this, "searchVideoDetail", PreviewVideoModel.class, model -> {
            if (model == null) return;
            if (!model.getFlagFrom().equals(flagFrom)) return;
            preview(model.getPosition());
        });

        // Resetting pageNum makes setData replace the list. This handler calls getVideoData
        // whatever the source is.
        Messenger.getDefault().register(this, "searchVideoKey", String.class, newKeyword -> {
            this.keyword = newKeyword;
            pageNum = 0;
            getVideoData();
        });
    }

    /**
     * Passes the current page number, source, keyword and loaded list so the detail screen can
     * jump to position and keep paging from there.
     */
    private void preview(int position) {
        Bundle bundle = new Bundle();
        PreviewVideoModel model = new PreviewVideoModel();
        model.setPosition(position);
        // The page number travels with the list. The detail screen increments it before its next
        // request and so continues from the following page.
        model.setPageNum(pageNum);
        model.setFlagFrom(flagFrom);
        model.setExpertId(expertId);
        model.setKeyword(keyword);
        if (expertVideoAdapter != null) {
            // With no adapter yet, the model's list is left unset.
            model.setList(expertVideoAdapter.getDataSources());
        }
        bundle.putSerializable("previewVideo", model);
        TaxJumpUtils.toVideoDetailAct(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        //网格布局管理者
        getDataBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int spanCount = 2;//spanCount表示Item的spanSize总数之和
        // The 5 dp spacing is converted to pixels for the current screen.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spanCount, ScreenUtils.dip2px(getActivity(), 5), false);
        getDataBinding().mRecyclerView.addItemDecoration(decoration);
        requestData();
    }

    private void requestData() {
        // The else branch covers every other value, including an unset source.
        if (StringUtils.toString(flagFrom).equals("expert")) {
            getExpertVideo();
        } else if (StringUtils.toString(flagFrom).equals("collect")) {
            getMyCollectVideo();
        } else if (StringUtils.toString(flagFrom).equals("search")) {
            getVideoData();
        } else {//精选
            getVideoChoice();
        }
    }


    /**
     * 获取我收藏的视频
     */
    public void getMyCollectVideo() {
        VideoApi.getMyCollectVideo(pageNum )
                .compose(VideoApi.getInstance()
                        .<BaseListResponse<HomeDataEntity>>applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
                            @Override
                            public void onResult(BaseListResponse<HomeDataEntity> results, String... msg) {
                                // Both indicators are closed first. A null response also disables
                                // further paging.
                                finishLoad();
                                if (results == null) {
                                    isEnableLoadMore = false;
                                    return;
                                }
                                isEnableLoadMore = !results.isLastPage();
                                setData(results);
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                                // Rolls back the increment made by onLoadMore, floored at 0, so
                                // the failed page is requested again.
                                if (pageNum > 0) pageNum--;
                                finishLoad();
                            }
                        }));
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
                                finishLoad();
                                if (results == null) {
                                    isEnableLoadMore = false;
                                    return;
                                }
                                isEnableLoadMore = !results.isLastPage();
                                setData(results);
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                                // Same rollback as the collect request, then both indicators stop.
                                if (pageNum > 0) pageNum--;
                                finishLoad();
                            }
                        }));
    }

    /**
     * Both indicators are finished because the callers do not track whether refresh or load-more
     * started the request.
     */
    private void finishLoad() {
        getDataBinding().mSmartRefreshLayout.finishRefresh();
        getDataBinding().mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * 精选视频
     */
    public void getVideoChoice() {
        VideoApi.getVideoChoice(pageNum, "")
                .compose(VideoApi.getInstance()
                        .<BaseListResponse<HomeDataEntity>>applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
                            @Override
                            public void onResult(BaseListResponse<HomeDataEntity> results, String... msg) {
                                // Same handling as the other endpoints: stop the indicators, then
                                // read the last-page flag.
                                finishLoad();
                                if (results == null) {
                                    isEnableLoadMore = false;
                                    return;
                                }
                                isEnableLoadMore = !results.isLastPage();
                                setData(results);
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                                // Rolls back the page on failure, floored at 0.
                                if (pageNum > 0) pageNum--;
                                finishLoad();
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
                                // Stops both indicators before checking for a null response.
                                finishLoad();
                                if (results == null) {
                                    isEnableLoadMore = false;
                                    return;
                                }
                                isEnableLoadMore = !results.isLastPage();
                                setData(results);
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                                // Rolls back the page on failure, floored at 0.
                                if (pageNum > 0) pageNum--;
                                finishLoad();
                            }
                        }));
    }

    /**
     * 设置数据
     */
    public void setData(BaseListResponse<HomeDataEntity> results) {
        if (results == null) return;
        // On the last page, load-more is switched off and the no-more-data state is shown;
        // otherwise both are reset.
        if (results.isLastPage()) {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(false);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
        } else {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(true);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
        }
        // The first response creates the adapter around the response list itself, and entities
        // gets a separate copy.
        if (expertVideoAdapter == null) {
            entities = new ArrayList<>();
            entities.addAll(results.getList());
            expertVideoAdapter = new SearchVideoAdapter(results.getList(), flagFrom);
            getDataBinding().mRecyclerView.setAdapter(expertVideoAdapter);
        } else {
            // The list is replaced when either the response marks a first page or pageNum is 0.
            // Example: page 0 with 10 items, then a load-more page with 10 more, gives 20 items.
            if (results.isFirstPage() || pageNum == 0) {
                entities = new ArrayList<>();
                entities.addAll(results.getList());
                expertVideoAdapter.setDataSources(results.getList());
                expertVideoAdapter.notifyDataSetChanged();
            } else {
                entities.addAll(results.getList());
                expertVideoAdapter.getDataSources().addAll(results.getList());
                expertVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // While paging is disabled, only the load-more indicator is closed; pageNum is unchanged
        // and no request is sent.
        if (isEnableLoadMore) {
            pageNum++;
            requestData();
        } else {
            getDataBinding().mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always requests page 0, so setData replaces the current list.
        pageNum = 0;
        requestData();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player when the fragment pauses; nothing here resumes it.
        GSYVideoManager.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放所有
        GSYVideoManager.releaseAllVideos();
    }
}
