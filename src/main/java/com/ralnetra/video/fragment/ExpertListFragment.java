/*
 * Loads and shows a list of experts in a vertical list with dividers. The list is filtered by a
 * taxonomy id taken from the "checkedData" argument, plus a research field and a skilled tmt id
 * that arrive through "ExpertFilter" messages. Each message, pull to refresh or the first initData
 * runs getExpert with the current filter values. The result then goes through setData into a
 * single adapter that is created once and refilled after that. Load more is switched off, so every
 * request replaces the whole list.
 */
package com.ralnetra.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralnetra.common.entity.ExpertFilter;
import com.ralnetra.common.entity.SccExpertInfo;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.adapter.SpecialistAdapter;
import com.ralnetra.video.api.VideoApi;
import com.ralnetra.video.databinding.FragSpecialistBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.widget.LinearLayoutManager;

import java.util.List;

/**
 * <p>Description: 专家</p>
 *
 */
public class ExpertListFragment extends BaseFragment<FragSpecialistBinding, BaseViewModel> implements OnRefreshListener {

    /**
     * Read from the "fromFlag" argument and defaults to "" when missing; the value "advisory"
     * removes the top padding in initData.
     */
    public String fromFlag ;
    private SpecialistAdapter mAdapter;

    private String researchField;//所属学科
    /**
     * Set only from checkedData in initData; filter messages change the other two ids but never
     * this one, so it stays fixed for the fragment's life.
     */
    private String skilledTaxId;
    private String skilledTmtId;

    /**
     * The bundle is empty here, so fromFlag becomes "" and checkedData stays null unless the
     * caller adds those keys before the fragment initialises.
     */
    public static ExpertListFragment newInstance() {
        //这里使用Bundle绑定参数，可以防止内存重启后，参数丢失的问题
        Bundle args = new Bundle();
        ExpertListFragment fragment = new ExpertListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private SccTypeTable checkedData;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_specialist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().mSmartRefreshLayout.setOnRefreshListener(this);

        // A null message is ignored and the previous filter values stay in force; otherwise both
        // values are overwritten, even with nulls, before the list is requested again.
        Messenger.getDefault().register(this, "ExpertFilter", ExpertFilter.class, filter -> {
            if (filter == null) return;
            researchField = filter.getResearchField();
            skilledTmtId = filter.getSkilledTmt();

            getExpert();
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {


            fromFlag = getArguments().getString("fromFlag","");
            checkedData = getArguments().getParcelable("checkedData");

        }
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on initParam having already read checkedData from the arguments; if it is null,
        // skilledTaxId stays null and the request goes out without it.
        if (checkedData != null) {
            skilledTaxId = checkedData.getId();
        }
        // The expert request has no page number, so only pull to refresh is offered.
        getDataBinding().mSmartRefreshLayout.setEnableLoadMore(false);
        getDataBinding().mSmartRefreshLayout.setEnableRefresh(true);
        // Any fromFlag other than "advisory", including the default "", leaves 80dp of top padding
        // above the list.
        if (StringUtils.toString(fromFlag).equals("advisory")){
            getDataBinding().rootView.setPadding(0,0,0,0);
        }else{
            getDataBinding().rootView.setPadding(0,ScreenUtils.dip2px(getActivity(),80f),0,0);
        }

        getDataBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //添加下划线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_1_bg));
        getDataBinding().mRecyclerView.addItemDecoration(itemDecoration);

        getExpert();
    }

    /**
     * Both success and error stop the refresh spinner; on error the list keeps whatever it showed
     * before.
     */
    public void getExpert() {
        VideoApi.getExpert(skilledTaxId, researchField, skilledTmtId)
                .compose(VideoApi.getInstance().applySchedulers(this, new BaseObserver<List<SccExpertInfo>>() {
                    @Override
                    public void onResult(List<SccExpertInfo> data, String... args) {
                        finishLoad();
                        setData(data);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        finishLoad();
                    }
                }));
    }



    /**
     * The first result creates the adapter and attaches it to the list; later results swap in the
     * new list and redraw all rows.
     */
    public void setData(List<SccExpertInfo> list) {
        if (mAdapter == null) {
            mAdapter = new SpecialistAdapter(getActivity(), list);
            getDataBinding().mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setDataSource(list);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getExpert();
    }

    /**
     * Closes the load-more state as well, although load more is disabled here.
     */
    private void finishLoad() {
        viewDataBinding.mSmartRefreshLayout.finishRefresh();
        viewDataBinding.mSmartRefreshLayout.finishLoadMore();
    }
}
