/*
 * Shows one page-by-page list of advisory log entries for the service type passed to newInstance,
 * optionally narrowed to a start and end time. pageNum, startTime and endTime are shared state:
 * onLoadMore advances the page, onRefresh and setFilterData reset it to 1, and each then calls
 * request. request picks the expert or the user endpoint from the cached user's type. Both
 * endpoints report through setData, which replaces the adapter's list for page 1, appends for
 * later pages, and turns load-more off once the server marks the last page. A FilterEvent for the
 * same service type feeds setFilterData.
 */
package com.ralnetra.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.entity.AdvisoryLogEntity;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.entity.event.FilterEvent;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.AdvisoryAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.FragAdvisoryBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.widget.LinearLayoutManager;

/**
 * @Desc 咨询记录
 */
public class AdvisoryLogFrag extends BaseFragment<FragAdvisoryBinding, ToolbarViewModel> implements OnRefreshLoadMoreListener {
    /**
     * Page to request next. It starts at 1, and the error handlers step it back when a later page
     * fails so the same page is asked for again.
     */
    private int pageNum=1;
    /**
     * Key from the "lastServiceType" argument; it selects the user endpoint's records and decides
     * which FilterEvent messages this fragment accepts.
     */
    private String lastServiceType;
    private AdvisoryAdapter mAdapter;
    /**
     * Optional bounds sent with every request; null means no date filter, which is the state after
     * onRefresh.
     */
    private String endTime;
    private String startTime;
    private UserInfo userInfo;
    /**
     * The type travels in the argument bundle so initParam can read it back when the fragment is
     * created.
     */
    public static AdvisoryLogFrag newInstance(String lastServiceType) {
        Bundle bundle = new Bundle();
        bundle.putString("lastServiceType", lastServiceType);
        AdvisoryLogFrag advisoryLogFrag = new AdvisoryLogFrag();
        advisoryLogFrag.setArguments(bundle);
        return advisoryLogFrag;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public View getLoadSirView() {
        // The status view for empty and loading states is tied to the list itself, and setData
        // feeds it through setLoadSirStatus.
        return getDataBinding().advisoryRv;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Events are matched on the "FilterEvent" token; a null event or one for another service
        // type is dropped, so only the matching list reloads.
        Messenger.getDefault().register(this, "FilterEvent", FilterEvent.class, event -> {
            if (event == null || !event.getLastServiceType().equals(lastServiceType)) {
                return;
            }
            setFilterData(event.getStartTime(), event.getEndTime());
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if(getArguments()!=null){
            lastServiceType=getArguments().getString("lastServiceType");
        }
        // Falling back to a blank UserInfo keeps userInfo non-null for the type checks in request
        // and setData.
        userInfo=SaveUtils.getObj("userInfo",UserInfo.class);
        if(userInfo==null){
            userInfo=new UserInfo();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_advisory;
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().advisoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load uses page 1 and no date filter.
        request();
    }

    private void request(){
        if(userInfo==null){
            return;
        }
        // Type "1" takes the expert endpoint, which is sent only the page and dates; any other
        // type also sends lastServiceType to the user endpoint.
        if(userInfo.getType().equals("1")){
            getExpertOrder();
        }else{
            getUserOrder();
        }
    }

    public void getUserOrder() {
        MineApi.getUserOrder(lastServiceType, pageNum,startTime,endTime)
                .compose(MineApi.getInstance()
                        .applySchedulers(this, new BaseObserver<BaseListResponse<AdvisoryLogEntity>>() {
                            @Override
                            public void onResult(BaseListResponse<AdvisoryLogEntity> result, String... extras) {
                                // The same callback serves both pull-to-refresh and load-more, so
                                // both indicators are closed whichever one started the request.
                                getDataBinding().mSmartRefreshLayout.finishRefresh();
                                getDataBinding().mSmartRefreshLayout.finishLoadMore();
                                if(result==null){
                                    result=new BaseListResponse<>();
                                }
                                setData(result);
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                getDataBinding().mSmartRefreshLayout.finishRefresh();
                                getDataBinding().mSmartRefreshLayout.finishLoadMore();
                                // A failed later page undoes onLoadMore's increment and keeps the
                                // list as it is; for example, if page 3 fails pageNum returns to
                                // 2, so the next load-more asks for 3 again.
                                if(pageNum>1){
                                    pageNum--;
                                    return;
                                }
                                // A failed first page goes through setData with an empty response,
                                // which clears the list.
                                setData(null);
                            }
                        }));
    }

    public void getExpertOrder() {
        // Same callback flow as getUserOrder; only the request differs.
        MineApi.getExpertOrder(pageNum,startTime,endTime)
                .compose(MineApi.getInstance()
                        .applySchedulers(this, new BaseObserver<BaseListResponse<AdvisoryLogEntity>>() {
                            @Override
                            public void onResult(BaseListResponse<AdvisoryLogEntity> result, String... extras) {
                                getDataBinding().mSmartRefreshLayout.finishRefresh();
                                getDataBinding().mSmartRefreshLayout.finishLoadMore();
                                if(result==null){
                                    result=new BaseListResponse<>();
                                }
                                setData(result);
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                getDataBinding().mSmartRefreshLayout.finishRefresh();
                                getDataBinding().mSmartRefreshLayout.finishLoadMore();
                                if(pageNum>1){
                                    pageNum--;
                                    return;
                                }
                                setData(null);
                            }
                        }));
    }

    /**
     * A null response is handled as an empty one.
     */
    public void setData(BaseListResponse<AdvisoryLogEntity> data){
        if(data==null){
            data=new BaseListResponse<>();
        }
        // The last-page flag both disables load-more and shows the no-more-data footer; any other
        // page turns both back on.
        if(data.isLastPage()){
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(false);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
        }else{
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(true);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
        }
        if(mAdapter==null){
            // The adapter is built once, on the first response, with a flag saying whether the
            // user is of type "1".
            mAdapter=new AdvisoryAdapter(getContext(),data.getList(),userInfo.getType().equals("1"));
            viewDataBinding.advisoryRv.setAdapter(mAdapter);
        }else{
            // Page 1 replaces the list and later pages append; for example, after onRefresh
            // pageNum is 1 so the fresh rows replace the old ones, while a load-more to page 2
            // adds its rows after them.
            if(data.isFirstPage()||pageNum==1){
                mAdapter.setDataSource(data.getList());
                mAdapter.notifyDataSetChanged();
            }else{
                mAdapter.getDataSource().addAll(data.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
        // The adapter's whole list, not just this page, decides the status view.
        setLoadSirStatus(mAdapter==null?null:mAdapter.getDataSource());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, so a failure can roll it back in handlerError.
        pageNum++;
        request();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum=1;
        // The filter dates hold for its pages; a refresh goes unfiltered again.
        startTime=null;
        endTime=null;
        request();
    }
    /**
     * Sets the dates and restarts at page 1, so the response replaces the list instead of
     * appending to it.
     */
    public void setFilterData(String startTime,String endTime){
        this.startTime=startTime;
        this.endTime=endTime;
        pageNum=1;
        request();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Each time the fragment becomes visible the list reloads from page 1 without a
            // filter; the RefreshLayout argument is not read, so null is passed.
            onRefresh(null);
        }
    }
}
