/*
 * Callback that receives a selected tab's view and its position.
 */
package com.ralnetra.common.callBack;

import android.view.View;

public interface OnTabCheckListener {
    void onTabSelected(View v, int position);
}
