/*
 * Shows a paged three-column grid of videos whose source is picked by flagFrom: an expert's
 * videos, the user's collected videos, keyword search results, or the featured feed. Pull to
 * refresh resets pageNum to 0 and load more increments it; requestData then calls the matching
 * request method. Each request's callback records whether more pages exist, rolls pageNum back on
 * error and passes the page to setData. setData either builds the adapter, replaces its list or
 * appends to it. "previewVideoDetail" messages tagged with the same flagFrom open the detail
 * screen with the current list, page and tapped position.
 */
package com.ralnetra.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.PreviewVideoModel;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.adapter.VideoFeaturedAdapter;
import com.ralnetra.video.api.VideoApi;
import com.ralnetra.video.databinding.FragFeaturedBinding;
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

import java.util.ArrayList;
import java.util.List;

public class FeaturedVideoFrag extends BaseFragment<FragFeaturedBinding, BaseViewModel> implements OnRefreshLoadMoreListener {

    /**
     * flagFrom picks the request, the padding and which preview messages apply; expertId and
     * keyword come from the "userId" and "keyword" arguments.
     */
    private String flagFrom, expertId,keyword;
    /**
     * Starts true so the first load more is allowed; each response then sets it from the page's
     * last-page flag, and a null response sets it false.
     */
    private boolean isEnableLoadMore = true;
    private VideoFeaturedAdapter featuredAdapter;
    /**
     * Starts at 0; onRefresh sets it to 0, onLoadMore raises it by one, and a failed request
     * lowers it again.
     */
    private int pageNum;

    public FeaturedVideoFrag() {
    }

    /**
     * 这里使用Bundle绑定参数，可以防止内存重启后，参数丢失的问题
     */
    public static FeaturedVideoFrag newInstance(String flagFrom) {
        Bundle args = new Bundle();
        args.putString("flagFrom", flagFrom);
        FeaturedVideoFrag fragment = new FeaturedVideoFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_featured;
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
            expertId = getArguments().getString("userId");
            keyword = getArguments().getString("keyword");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Several grids can be live at once, so each one reacts only to messages whose flagFrom
        // equals its own.
        Messenger.getDefault().register(this, "previewVideoDetail", PreviewVideoModel.class, preview -> {

            if (preview == null) return;
            if (!preview.getFlagFrom().equals(flagFrom)) return; //过滤其他界面的操作消息
            preview(preview.getPosition());
        });
    }

    /**
     * Passes the adapter's current list together with pageNum, so the detail screen gets the
     * loaded rows and the last requested page.
     */
    private void preview(int position) {
        Bundle bundle = new Bundle();
        PreviewVideoModel previewVideo = new PreviewVideoModel();
        previewVideo.setPosition(position);
        previewVideo.setPageNum(pageNum);
        previewVideo.setFlagFrom(flagFrom);
        previewVideo.setExpertId(expertId);
        if (featuredAdapter != null)
            previewVideo.setList(featuredAdapter.getDataSources());
        bundle.putSerializable("previewVideo", previewVideo);
        TaxJumpUtils.toVideoDetailAct(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 3f), false);
        getDataBinding().mRecyclerView.addItemDecoration(itemDecoration);
        // Expert and search grids get no top padding; every other flagFrom, including null, gets
        // 80dp.
        if(!StringUtils.toString(flagFrom).equals("expert") && !StringUtils.toString(flagFrom).equals("search")){
            getDataBinding().mRecyclerView.setPadding(0,ScreenUtils.dip2px(getActivity(),80f),0,0);
        }
        requestData();
    }

    /**
     * Anything other than "expert", "collect" or "search", including a null flagFrom, falls
     * through to the featured feed.
     */
    private void requestData() {

        if (StringUtils.toString(flagFrom).equals("expert")) {
            getExpertVideo();
        } else if (StringUtils.toString(flagFrom).equals("collect")){
            getMyCollectVideo();
        }else if (StringUtils.toString(flagFrom).equals("search")){
            getVideoData();
        }else{
            getVideoChoice();
        }
    }



    public void getMyCollectVideo(){
        VideoApi.getMyCollectVideo(pageNum)
                .compose(VideoApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {


                    @Override
                    public void onResult(BaseListResponse<HomeDataEntity> data, String... args) {
                        finishLoad();
                        // A null response disables further paging but leaves the grid as it was.
                        if (data==null){
                            isEnableLoadMore = false;
                            return;
                        }
                        isEnableLoadMore = !data.isLastPage();
                        setData(data);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        // Undoes the increment from onLoadMore so the same page is asked for
                        // again; for example, if page 2 fails, pageNum goes back to 1 and the next
                        // load more requests 2 again. At 0 it stays 0.
                        if (pageNum > 0) {
                            pageNum--;
                        }
                        finishLoad();
                    }
                }));
    }
    public void getVideoData(){
        // Same callback flow as the collect request, with the keyword from the arguments added.
        VideoApi.getVideoData(pageNum,keyword)
                .compose(VideoApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {


                    @Override
                    public void onResult(BaseListResponse<HomeDataEntity> data, String... args) {
                        finishLoad();
                        if (data==null){
                            isEnableLoadMore = false;
                            return;
                        }
                        isEnableLoadMore = !data.isLastPage();
                        setData(data);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        if (pageNum > 0) {
                            pageNum--;
                        }
                        finishLoad();
                    }
                }));
    }

    private void finishLoad(){
        getDataBinding().mSmartRefreshLayout.finishRefresh();
        getDataBinding().mSmartRefreshLayout.finishLoadMore();
    }

    public void getVideoChoice() {
        // Same flow, with an empty string as the second request argument.
        VideoApi.getVideoChoice(pageNum,"")
                .compose(VideoApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {


                    @Override
                    public void onResult(BaseListResponse<HomeDataEntity> data, String... args) {
                        finishLoad();
                        if (data==null){
                            isEnableLoadMore = false;
                            return;
                        }
                        isEnableLoadMore = !data.isLastPage();
                        setData(data);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        if (pageNum > 0) {
                            pageNum--;
                        }
                        finishLoad();
                    }
                }));
    }

    public void getExpertVideo() {
        // Same flow, with the expert id from the "userId" argument.
        VideoApi.getExpertVideo(pageNum, expertId)
                .compose(VideoApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {


                    @Override
                    public void onResult(BaseListResponse<HomeDataEntity> data, String... args) {

                        finishLoad();
                        if (data==null){
                            isEnableLoadMore = false;
                            return;
                        }
                        isEnableLoadMore = !data.isLastPage();

                        setData(data);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        if (pageNum > 0) {
                            pageNum--;
                        }
                        finishLoad();
                    }
                }));
    }

    /**
     * Keeps a copy of every row shown: it is rebuilt on the first page and extended on later
     * pages, alongside the adapter's own list.
     */
    private List<HomeDataEntity> entities = new ArrayList<>();

    public void setData(BaseListResponse<HomeDataEntity> data) {

        if (data==null){
            return;
        }
        // Keeps the refresh layout's load-more state and no-more-data footer in step with the
        // page's last-page flag.
        if (data.isLastPage()) {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(false);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
        } else {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(true);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
        }

        // On the first result the adapter receives the response list itself, while entities gets a
        // separate copy.
        if (featuredAdapter == null) {
            entities = new ArrayList<>();
            entities.addAll(data.getList());

            featuredAdapter = new VideoFeaturedAdapter(data.getList(), flagFrom);
            viewDataBinding.mRecyclerView.setAdapter(featuredAdapter);
        } else {
            // A first page, or pageNum 0 after a refresh, replaces the rows; any other page is
            // appended to the adapter's existing list, so page 1 after page 0 shows both pages.
            if (data.isFirstPage() || pageNum == 0) {
                entities = new ArrayList<>();
                entities.addAll(data.getList());
                featuredAdapter.setDataSources(data.getList());
                featuredAdapter.notifyDataSetChanged();
            } else {
                entities.addAll(data.getList());
                featuredAdapter.getDataSources().addAll(data.getList());
                featuredAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When the last page has already arrived, the request is skipped and the load-more spinner
        // is closed right away so it does not keep spinning.
        if (isEnableLoadMore) {
            pageNum++;
            requestData();
        } else {
            getDataBinding().mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes setData replace the rows instead of appending the reloaded first
        // page.
        pageNum = 0;
        requestData();
    }


}
