/*
 * Shows one paged list of home feed entries for the list kind in position, loading pages through
 * HomeApi.homeData into a HomeContentAdapter. initParam reads the argument, initViewObservable
 * makes this fragment the refresh and load-more listener, and initData sets up the RecyclerView
 * and fetches the first page. pageNum is shared by all calls: onRefresh resets it to 0, onLoadMore
 * raises it before fetching, and a failed request lowers it again.
 */
package com.ralnetra.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.home.BR;
import com.ralnetra.home.R;
import com.ralnetra.home.adapter.HomeContentAdapter;
import com.ralnetra.home.api.HomeApi;
import com.ralnetra.home.databinding.FragContentBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.widget.LinearLayoutManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 首页 推荐/最热/最新 列表；position 即 HomeApi.homeData 的 type（0 推荐，1 最热，2 最新）
 */
public class HomeContentFragment extends BaseFragment<FragContentBinding, BaseViewModel> implements OnRefreshLoadMoreListener {
    /**
     * Built on the first successful response and reused afterwards; it holds every page loaded so
     * far.
     */
    private HomeContentAdapter mAdapter;
    private int position;
    /**
     * Zero-based index of the page last requested, passed to homeData as its first argument.
     */
    private int pageNum = 0;

    /**
     * Stores the tab index in the arguments Bundle under "position", which initParam reads back.
     */
    public static HomeContentFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        HomeContentFragment fragment = new HomeContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public View getLoadSirView() {
        return getDataBinding().mRecyclerView;
    }

    @Override
    public void initParam() {
        super.initParam();
        // With no arguments set, position keeps its default of 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_1_bg));
        getDataBinding().mRecyclerView.addItemDecoration(itemDecoration);
        homeData();
    }

    public void homeData() {
        // Both callbacks call finishLoad first, so the refresh or load-more indicator stops on
        // success and on error alike.
        HomeApi.homeData(pageNum, position, "").compose(HomeApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
            @Override
            public void onResult(BaseListResponse<HomeDataEntity> response, String... msg) {
                finishLoad();
                // A null response leaves the list and pageNum untouched.
                if (response == null) {
                    return;
                }
                setData(response);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                finishLoad();
                // Undoes onLoadMore's increment: if page 2 fails, pageNum drops back to 1 and the
                // next load-more asks for page 2 again. The guard keeps a failed refresh at 0
                // instead of -1.
                if (pageNum > 0) {
                    pageNum--;
                }
            }
        }));
    }

    private void setData(BaseListResponse<HomeDataEntity> response) {
        // Load-more is switched back on for every non-last page, so a refresh after reaching the
        // end allows loading more again.
        if (response.isLastPage()) {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(false);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
        } else {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(true);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
        }
        if (mAdapter == null) {
            mAdapter = new HomeContentAdapter(response.getList());
            getDataBinding().mRecyclerView.setAdapter(mAdapter);
        } else if (response.isFirstPage() || pageNum == 0) {
            mAdapter.setDataSources(response.getList());
            mAdapter.notifyDataSetChanged();
        } else {
            // Later pages are added to the list returned by getDataSources, and the whole list is
            // redrawn.
            mAdapter.getDataSources().addAll(response.getList());
            mAdapter.notifyDataSetChanged();
        }
        // Receives the full accumulated list, not only this page's items.
        setLoadSirStatus(mAdapter.getDataSources());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so homeData sends the next page's index.
        pageNum++;
        homeData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 0;
        homeData();
    }

    private void finishLoad() {
        // Both are finished because the callbacks do not know whether a refresh or a load-more
        // started the request.
        getDataBinding().mSmartRefreshLayout.finishRefresh();
        getDataBinding().mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * 切到别的分页时暂停列表里的视频
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case is handled; becoming visible again does not resume playback here.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }
}
