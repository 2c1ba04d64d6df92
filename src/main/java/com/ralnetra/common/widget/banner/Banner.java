/*
 * Type-fixing subclass of the youth Banner. The adapter type must be this package's BannerAdapter,
 * and all three constructors pass straight through to the library.
 */
package com.ralnetra.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.widget.banner.adapter.BannerAdapter;

/**
 * 轮播图，基于 youth Banner 2.2.2（io.github.youth5201314:banner）
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends com.youth.banner.Banner<T, BA> {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
