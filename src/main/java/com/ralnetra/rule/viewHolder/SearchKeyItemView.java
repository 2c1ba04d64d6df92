/*
 * A hot-keyword list item. It binds a HotKeyEntity into item_search_key through the binding's
 * viewModel variable. A tap sends that entity's keyword string through Messenger under the token
 * "showSearchKey", so any receiver registered for that token gets the tapped keyword.
 */
package com.ralnetra.rule.viewHolder;

import android.content.Context;
import android.view.View;

import com.ralnetra.common.entity.HotKeyEntity;
import com.ralnetra.rule.R;
import com.ralnetra.rule.databinding.ItemSearchKeyBinding;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.customview.BaseCustomView;

public class SearchKeyItemView extends BaseCustomView<ItemSearchKeyBinding,HotKeyEntity> {

    public SearchKeyItemView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_search_key;
    }

    @Override
    public void setDataToView(HotKeyEntity baseCustomViewModel) {
        getDataBinding().setViewModel(baseCustomViewModel);
    }

    @Override
    public void onRootClick(View itemView) {
        // Sends only the keyword string, not the whole entity.
        Messenger.getDefault().send(getViewModel().getKeyword(), "showSearchKey");
    }
}
