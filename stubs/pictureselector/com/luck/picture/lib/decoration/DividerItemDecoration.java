package com.luck.picture.lib.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the divider decoration that the app imports from PictureSelector's decoration
 * package, which the served 2.7.3 lacks: the RecyclerView library's divider does that work.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public void setDivider(Drawable divider) {
        setDrawable(divider);
    }
}
