/*
 * Video search entry screen: it lists stored search history, requests ten hot keywords from the
 * server for a three-column grid, and on the keyboard's search action opens the result screen with
 * the typed keyword. History is reloaded on every onResume, so keywords that the result screen
 * saves appear on return. The delete icon clears stored history and empties the list.
 */
package com.ralnetra.video.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.adapter.SearchHistoryAdapter;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.HotKeyEntity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.adapter.VideoSearchKeyAdapter;
import com.ralnetra.video.databinding.ActVideoSearchBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频搜索
 */
public class VideoSearchActivity extends BaseActivity<ActVideoSearchBinding, BaseViewModel> {

    private SearchHistoryAdapter historyAdapter;

    private VideoSearchKeyAdapter keyAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_video_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().cancelTv.setOnClickListener(v -> finish());
        // Storage is cleared first and then the adapter, so the next onResume reload does not
        // bring the entries back.
        getDataBinding().deleteIv.setOnClickListener(v -> {
            SaveUtils.removeAllVideoHistory();
            if (historyAdapter != null) {
                historyAdapter.setNewData(new ArrayList<>());
                historyAdapter.notifyDataChanged();
            }
        });
        getDataBinding().searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = getDataBinding().searchEt.getText().toString();
                // An empty query only shows a toast; returning false reports the action as
                // unhandled and launches nothing.
                if (StringUtils.isEmpty(key)) {
                    ToastUtils.show("请输入搜索内容");
                    return false;
                }
                APKUtil.hintKeyBoard(VideoSearchActivity.this);
                // The result screen reads "keyword", saves it to history and passes the whole
                // bundle, including "flagFrom", to its fragment.
                Bundle bundle = new Bundle();
                bundle.putString("keyword", key);
                bundle.putString("flagFrom", "search");
                TaxJumpUtils.toVideoResultAct(bundle);
                return true;
            }
            return false;
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is created on the first resume and refreshed on later ones, e.g. after
        // returning from a search that added a keyword.
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter();
            historyAdapter.setNewData(SaveUtils.getVideoHistory());
            getDataBinding().mTBFoldLayout.setAdapter(historyAdapter);
        } else {
            historyAdapter.setNewData(SaveUtils.getVideoHistory());
            historyAdapter.notifyDataChanged();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // With three columns, ten hot keys fill four rows: 3, 3, 3 and 1.
        getDataBinding().keywordRv.setLayoutManager(new GridLayoutManager(this, 3));
        homeHotSearchKey();
    }

    public void homeHotSearchKey() {
        CommonApi.hotSearchKey(10)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<HotKeyEntity>>() {
                    @Override
                    public void onResult(List<HotKeyEntity> list, String... msg) {
                        // A null list keeps whatever keys are already shown; the adapter is built
                        // once and reused on later calls.
                        if (list == null) {
                            return;
                        }
                        if (keyAdapter == null) {
                            keyAdapter = new VideoSearchKeyAdapter(list);
                            getDataBinding().keywordRv.setAdapter(keyAdapter);
                        } else {
                            keyAdapter.setDataSources(list);
                            keyAdapter.notifyDataSetChanged();
                        }
                    }

                    // Failures are ignored: no toast appears, and the keyword grid keeps its
                    // previous contents or stays empty.
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                    }
                }));
    }
}
