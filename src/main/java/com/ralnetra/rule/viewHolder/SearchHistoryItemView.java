/*
 * A search-history list item. It inflates item_rule_search_history and passes each
 * BaseCustomViewModel straight to the binding's viewModel variable, so the layout does all the
 * display. Its root-click handler is empty, so a tap on the item runs no code in this class.
 */
package com.ralnetra.rule.viewHolder;

import android.content.Context;
import android.view.View;

import com.ralnetra.rule.R;
import com.ralnetra.rule.databinding.ItemRuleSearchHistoryBinding;
import com.sfrog.zcj.base.customview.BaseCustomView;
import com.sfrog.zcj.base.customview.BaseCustomViewModel;

public class SearchHistoryItemView extends BaseCustomView<ItemRuleSearchHistoryBinding,BaseCustomViewModel> {

    public SearchHistoryItemView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_rule_search_history;
    }

    @Override
    public void setDataToView(BaseCustomViewModel baseCustomViewModel) {
        getDataBinding().setViewModel(baseCustomViewModel);
    }

    @Override
    public void onRootClick(View itemView) {
    }
}
