/*
 * Shows an expert's profile: it reads a user id from the fragment arguments, requests the expert's
 * info in initData, and on success fills three label views, for the tax list, the Tmt list and the
 * research field list, plus the intro text. All three label groups get the same grey text, white
 * fill, grey border and radius 3. Failures and null results leave the views as laid out.
 */
package com.ralnetra.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.SccExpertInfo;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.widget.LabelsView;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.databinding.FragExpertBinding;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;

/**
 * @Desc 财税专家简介
 */
public class ExpertInfoFrag extends BaseFragment<FragExpertBinding, BaseViewModel> {
    /**
     * Read from the "userId" argument; stays null when no arguments were given and is then sent as
     * is.
     */
    private String userId;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_expert;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if(getArguments()!=null){
            userId=getArguments().getString("userId");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The request runs in initData, after initParam has read userId.
        getExpertInfo();
    }

    public void getExpertInfo(){
        CommonApi.getExpertInfo(userId).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<SccExpertInfo>() {
            @Override
            public void onResult(SccExpertInfo result, String... res) {
                // A null result leaves every view unchanged.
                if(result==null){
                    return;
                }
                // Each label's text and look come from this provider, which sets its text, colors
                // and corner radius per position.
                getDataBinding().mTaxLabelsView.setLabels(result.getSkilledTaxList(), new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        // Reads the same list that was passed to setLabels at the same position,
                        // so the result equals data.
                        return result.getSkilledTaxList().get(position);
                    }

                    @Override
                    public int getLabelTextColor(int position, String data) {
                        // The text color is parsed from a hex string for each label, while the
                        // fill and border colors are handed back as strings.
                        return Color.parseColor("#999999");
                    }

                    @Override
                    public String getLabelBackgroundColor(TextView label, int position, String data) {
                        return "#ffffff";
                    }

                    @Override
                    public String getLabelStrokeColor(TextView label, int position, String data) {
                        return "#999999";
                    }

                    @Override
                    public int getRadius(TextView label, int position, String data) {
                        // Same radius for every label; its unit is decided by LabelsView.
                        return 3;
                    }
                });
                // Same provider styling as the tax labels, applied to the Tmt list.
                getDataBinding().mIndustryLabels.setLabels(result.getSkilledTmtList(), new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return result.getSkilledTmtList().get(position);
                    }

                    @Override
                    public int getLabelTextColor(int position, String data) {
                        return Color.parseColor("#999999");
                    }

                    @Override
                    public String getLabelBackgroundColor(TextView label, int position, String data) {
                        return "#ffffff";
                    }

                    @Override
                    public String getLabelStrokeColor(TextView label, int position, String data) {
                        return "#999999";
                    }

                    @Override
                    public int getRadius(TextView label, int position, String data) {
                        return 3;
                    }
                });

                // Same styling again, applied to the research field list.
                getDataBinding().mFieldLabels.setLabels(result.getResearchFieldList(), new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return result.getResearchFieldList().get(position);
                    }

                    @Override
                    public int getLabelTextColor(int position, String data) {
                        return Color.parseColor("#999999");
                    }

                    @Override
                    public String getLabelBackgroundColor(TextView label, int position, String data) {
                        return "#ffffff";
                    }

                    @Override
                    public String getLabelStrokeColor(TextView label, int position, String data) {
                        return "#999999";
                    }

                    @Override
                    public int getRadius(TextView label, int position, String data) {
                        return 3;
                    }
                });
                // The intro is set last, after all three label groups.
                getDataBinding().descTv.setText(result.getIntro());
            }

            // Errors are not shown; the screen keeps its layout defaults.
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }));
    }
}
