/*
 * Bottom sheet for picking a group in a left list and a time slot from that group's children in a
 * two-column grid. Tapping a group rebuilds the grid from its children. Confirm joins the left
 * adapter's checked value and the right adapter's checked time into one string for the callback.
 * Confirm does nothing until setEntities has run with a non-empty list, because save returns early
 * while either adapter is missing.
 */
package com.ralnetra.common.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.R;
import com.ralnetra.common.adapter.LeftAdapter;
import com.ralnetra.common.adapter.RightAdapter;
import com.ralnetra.common.entity.ChildTimeEntity;
import com.ralnetra.common.entity.GroupTimeEntity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.dialog.BottomDialog;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RangTimeDialog extends BottomDialog implements LeftAdapter.OnLeftItemClickListener, RightAdapter.OnRightItemClickListener{


    private RecyclerView parentRv;
    private RecyclerView childRv;
    private View confirmTv;
    private View closeIv;

    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private List<GroupTimeEntity> entities;

    private OnTimeCallback callback;


    public RangTimeDialog(Context contexrt, OnTimeCallback callback) {
        super(contexrt);
        this.callback = callback;

        setContentView(R.layout.dialog_rang_time);

        parentRv = findViewById(R.id.parentRv);
        childRv = findViewById(R.id.childRv);
        confirmTv = findViewById(R.id.confirmTv);
        closeIv = findViewById(R.id.closeIv);

        closeIv.setOnClickListener(view -> dismiss());
        confirmTv.setOnClickListener(view -> save());

        parentRv.setLayoutManager(new LinearLayoutManager(contexrt));
        childRv.setLayoutManager(new GridLayoutManager(contexrt,2));
        // Adds a ten dp gap between grid items, converted to pixels for this screen.
        childRv.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(contexrt,10),false));

    }

    public void setEntities(List<GroupTimeEntity> list) {
        this.entities = list;

        if(entities != null && !entities.isEmpty()) {
            // Pre-checks the first group so the grid shown matches it; a null or empty list leaves
            // both lists as they were.
            entities.get(0).setChecked(true);
        }
        setGroupData();
    }


    private void setGroupData() {
        if (entities != null && !entities.isEmpty()) {
            if (leftAdapter == null) {
                leftAdapter = new LeftAdapter(mContext, entities);
                leftAdapter.setListener(this);
                parentRv.setAdapter(leftAdapter);
            } else {
                leftAdapter.setDataSource(entities);
                leftAdapter.notifyDataSetChanged();
            }
            // Always starts the grid on the first group's children, whichever group was checked
            // before.
            setChildData(entities.get(0).getChildren());
        }
    }

    private void setChildData(List<ChildTimeEntity> children) {
        // A null child list becomes an empty grid. A new adapter is built on every call, so a time
        // checked under another group is dropped and save only sees a choice made in the current
        // grid.
        if (children == null) children = new ArrayList<>();
        rightAdapter = new RightAdapter(mContext, children);
        rightAdapter.setListener(this);
        childRv.setAdapter(rightAdapter);
    }

    @Override
    public void leftItemClickListener(String code, int position) {
        // position indexes entities directly; the code argument is not used.
        setChildData(entities.get(position).getChildren());
    }

    @Override
    public void rightItemClickListener(String time) {

    }

    private void save() {

        // Both adapters exist only after setEntities received a non-empty list; before that,
        // confirm silently does nothing.
        if(leftAdapter == null || rightAdapter == null) return;

        String chooseDate = leftAdapter.getCheckedData();
        String startTime = rightAdapter.getCheckedTime();

        if(StringUtils.isEmpty(chooseDate) || StringUtils.isEmpty(startTime)) {
            ToastUtils.show("请选择时间");
            return ;
        }

        if(callback != null) {
            // With checked date D and time T, the callback receives "D T". Without a callback, the
            // sheet stays open.
            callback.timeBack(chooseDate + " " + startTime);
            dismiss();
        }
    }

    public interface OnTimeCallback {
        void timeBack(String time);
    }
}
