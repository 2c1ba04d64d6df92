/*
 * Shows search history strings as tags in a flow layout. Tapping one opens the video result screen
 * with a bundle holding flagFrom "search" and the tapped keyword.
 */
package com.ralnetra.common.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralnetra.common.R;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.common.widget.flow.FlowAdapter;

public class SearchHistoryAdapter extends FlowAdapter<String> {

    @Override
    public View getView(ViewGroup parent, String historyEntity, int position) {
        // Inflating with a null root ignores the layout_ params of the item's root view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, null);
    }

    @Override
    public void initView(View view, String historyEntity, int position) {
        AppCompatTextView itemTv = view.findViewById(R.id.item_tv);
        itemTv.setText(historyEntity);
        // The tap builds a new Bundle each time and carries the tag text itself as the keyword.
        itemTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("flagFrom","search");
            bundle.putString("keyword",historyEntity);
            TaxJumpUtils.toVideoResultAct(bundle);
        });
    }
}
