/*
 * Empty-data state using the layout_sfrog_empty layout; clicks trigger a reload.
 */
package com.sfrog.zcj.loadsir.callback;

import com.sfrog.zcj.base.R;

/** 空数据页，点击重新加载 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_sfrog_empty;
    }
}
