/*
 * Shows one VIP tier from the VipEquityModel passed in its arguments as a grid of prices and two
 * grids of rights, and takes the user from a chosen price to a payment order. initParam fills
 * model, currentVipName and userInfo, which initData and the confirm listener then read. Picking a
 * price, or the recommended price preselected in initData, stores it in checkedEntity and updates
 * the total. On confirm, the stored user level is compared with the tier code to show an upgrade
 * dialog, go straight to the order, or refuse. The dialog gets this fragment as its callback, so
 * confirmCallback builds the order from checkedEntity.
 */
package com.ralnetra.mine.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.PayDialog;
import com.ralnetra.common.entity.PriceEntity;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.entity.VipEquityModel;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.VipEquityAdapter;
import com.ralnetra.mine.adapter.VipPriceAdapter;
import com.ralnetra.mine.databinding.FragVipDBinding;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.ScreenUtils;

public class VipFragment extends BaseFragment<FragVipDBinding, BaseViewModel> implements VipPriceAdapter.OnVipPriceItemClickListener, PayDialog.onPayDialogCallBack {

    /**
     * The argument keys "currentVipName" and "model" must match the keys initParam reads back, or
     * both fields stay null.
     */
    public static VipFragment newInstance(@NonNull VipEquityModel model, @NonNull String name) {
        Bundle bundle = new Bundle();
        bundle.putString("currentVipName", name);
        bundle.putParcelable("model", model);
        VipFragment vipFragment = new VipFragment();
        vipFragment.setArguments(bundle);
        return vipFragment;
    }

    private VipPriceAdapter priceAdapter;
    private VipEquityAdapter baseEquityAdapter;
    private VipEquityAdapter valueAddedEquityAdapter;
    /**
     * Null until a price is tapped or a recommended one is preselected; the confirm listener stops
     * on null, and confirmCallback reads its id, real price and name.
     */
    public PriceEntity checkedEntity;
    private VipEquityModel model;
    /**
     * Built once on first use and then reused, so the names and expiry text it was given at
     * creation are kept for later shows.
     */
    private PayDialog payDialog;
    private String currentVipName;
    /**
     * Read from SaveUtils under "userInfo"; its VIP level decides between upgrade, renewal and
     * refusal on confirm.
     */
    public UserInfo userInfo;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return R.layout.frag_vip_d;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // 确认
        getDataBinding().nextTv.setOnClickListener(v -> {

            // 如果选购 会员 的时候需要勾选会员协议

            if (getDataBinding().privacyTipTv.getVisibility() == View.VISIBLE) {
                // The agreement box only blocks confirm while it is visible; initData hides it for
                // the level_1 tier.
                if (!getDataBinding().privacyTipTv.isChecked()) {
                    ToastUtils.show("请阅读并同意 "+"会员协议 ");
                    return;
                }
            }

            // v is the confirm button itself; a hidden button (level_1 tier) does nothing even if
            // a click arrives.
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }


            if (checkedEntity == null) {
                ToastUtils.show("请先选择会员");
                return;
            }

            //用户当前的等级 小于 选择的等级，就显示升级的弹窗

            if(userInfo.getVipLevel().compareToIgnoreCase(model.getVipCode())<0 ){//升级弹窗
                // compareToIgnoreCase ranks the codes as strings. For example, a user at "level_1"
                // choosing "level_2" gives a negative result, so the upgrade dialog is shown
                // instead of ordering directly.
                showTipDialog();
                return;
            }else if(userInfo.getVipLevel().compareToIgnoreCase(model.getVipCode())==0 ){//相同会员续费

                //续费
                confirmCallback();
                // Equal codes mean a renewal of the current tier, which goes to the order without
                // the dialog.
                return;
            }else{//当前会员高于所选会员，不能购买
                // The user's code ranks above the chosen tier, so only a toast is shown and no
                // order is made.
                ToastUtils.show("您当前会员未到期， 不能购买"+model.getVipName());
                return;
            }

        });

    }

    @Override
    public void initParam() {
        super.initParam();
        // Without arguments, model stays null and initData stops after setting up the agreement
        // text.
        if (getArguments() != null) {
            currentVipName = getArguments().getString("currentVipName");
            model = getArguments().getParcelable("model");
        }

        // Falls back to an empty UserInfo so that later reads never meet a null userInfo object.
        userInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        if(userInfo==null){
            userInfo = new UserInfo();
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Prices use three columns and both rights lists use two; each decoration is given the
        // same span count as the grid it spaces.
        getDataBinding().priceRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        getDataBinding().baseRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getDataBinding().appreciationRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 8.0F), false);
        GridSpacingItemDecoration itemDecoration2 = new GridSpacingItemDecoration(2, ScreenUtils.dip2px(getContext(), 20.0F), false);
        getDataBinding().priceRv.addItemDecoration(itemDecoration);
        getDataBinding().baseRv.addItemDecoration(itemDecoration2);
        getDataBinding().appreciationRv.addItemDecoration(itemDecoration2);

        // The plain text span toggles the checkbox, so tapping the words acts like tapping the
        // box. The bracketed title span opens the agreement through vipRule.
        SpannableStringBuilder spannableString = new StringSpanUtils()
                .append("我已阅读并同意").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (getDataBinding().privacyTipTv.isChecked()) {
                            getDataBinding().privacyTipTv.setChecked(false);
                        } else {
                            getDataBinding().privacyTipTv.setChecked(true);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Keeps the plain part grey with no underline, instead of the default link
                        // styling.
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.grey_99));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }).
                        append("《会员协议》").setForegroundColor(ContextCompat.getColor(getContext(), R.color.main_blue)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        vipRule();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.main_blue));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }).create();
        // A transparent highlight stops a tapped span from leaving a coloured background.
        getDataBinding().privacyTipTv.setHighlightColor(ContextCompat.getColor(getContext(), R.color.translucent));
        getDataBinding().privacyTipTv.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it neither span
        // reacts.
        getDataBinding().privacyTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        // With no model the three grids get no adapters and the button visibility stays as laid
        // out.
        if (model == null) return;
        if (model.getVipCode().equals("level_1")) {
            getDataBinding().privacyTipTv.setVisibility(View.GONE);//level_1 隐藏协议和确认按钮
            getDataBinding().nextTv.setVisibility(View.GONE);
        } else {
            getDataBinding().privacyTipTv.setVisibility(View.VISIBLE);
            getDataBinding().nextTv.setVisibility(View.VISIBLE);
        }


        // A null or empty price list hides the price grid, and checkedEntity is left unset.
        if (model.getVipPriceVOList() == null || model.getVipPriceVOList().isEmpty()) {
            getDataBinding().priceRv.setVisibility(View.GONE);
        } else {
            getDataBinding().priceRv.setVisibility(View.VISIBLE);
            //初始化价格列表
            int checkedIndex = -1;
            // Every entry marked "Y" goes through itemClickListener, so if several are marked the
            // last one wins. For example, if entries 0 and 2 are marked, checkedIndex ends at 2
            // and the total shows entry 2. It stays -1 if none is marked.
            for (int i = 0; i < model.getVipPriceVOList().size(); i++) {
                PriceEntity entity = model.getVipPriceVOList().get(i);
                if (entity.getIsRecommend().equals("Y")) {
                    itemClickListener(model.getVipPriceVOList().get(i), i);
                    checkedIndex = i;
                }
            }
            if (checkedIndex >= 0) {
                // Only the winning entry is set checked here; the flags of the other entries are
                // left as they were.
                model.getVipPriceVOList().get(checkedIndex).setChecked(true);
            }
            // The first run creates the adapter and hooks this fragment as its click listener;
            // later runs reuse it with the new checked position and list.
            if (priceAdapter == null) {
                priceAdapter = new VipPriceAdapter(getContext(), model.getVipPriceVOList(), checkedIndex);
                priceAdapter.setListener(this);
                getDataBinding().priceRv.setAdapter(priceAdapter);
            } else {
                priceAdapter.setCheckedPosition(checkedIndex);
                priceAdapter.setDataSource(model.getVipPriceVOList());
                priceAdapter.notifyDataSetChanged();
            }
        }


        //初始化权益列表
        if (baseEquityAdapter == null) {
            // The base rights fill baseRv, using the same create-once, then refresh pattern as the
            // price adapter.
            baseEquityAdapter = new VipEquityAdapter(getContext(), model.getVipBaseRightsList());
            getDataBinding().baseRv.setAdapter(baseEquityAdapter);
        } else {
            baseEquityAdapter.setDataSource(model.getVipBaseRightsList());
            baseEquityAdapter.notifyDataSetChanged();
        }

        //增值权益
        if (valueAddedEquityAdapter == null) {
            // The advanced rights go to appreciationRv in the same way.
            valueAddedEquityAdapter = new VipEquityAdapter(getContext(), model.getVipAdvancedRightsList());
            getDataBinding().appreciationRv.setAdapter(valueAddedEquityAdapter);
        } else {
            valueAddedEquityAdapter.setDataSource(model.getVipAdvancedRightsList());
            valueAddedEquityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the agreement content under the key "app_vip_TCP" on every tap and opens it in a web
     * page titled with the agreement name. A null result or an error leaves the screen unchanged.
     */
    public void vipRule() {
        CommonApi.getAboutSetting("app_vip_TCP")
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<String>() {
                    @Override
                    public void onResult(String result, String... msg) {
                        if(result==null){return;}
                        TaxJumpUtils.toWeb("","", "会员协议", " ","", result);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                }));
    }


    @Override
    public void itemClickListener(PriceEntity entity, int pos) {

        // Storing the entity here is what confirm and confirmCallback later read. The total is
        // then built as a 14-size label, an 18-size red currency sign and the real price at 25 in
        // red.
        checkedEntity = entity;
        //读取entity里面的值
        SpannableStringBuilder builder = new StringSpanUtils()
                .append("合计 ").setFontSize(14, true)
                .append("￥").setFontSize(18, true).setForegroundColor(
                        ContextCompat.getColor(getContext(), R.color.main_red))
                .append(entity.getRealPrice()).setFontSize(25, true).setForegroundColor(
                        ContextCompat.getColor(getContext(), R.color.main_red)).create();
        getDataBinding().priceTv.setText(builder);

    }

    public void showTipDialog() {
        // Created lazily with the current tier name, the chosen tier name and the user's expiry
        // text, and given this fragment as its callback.
        if (payDialog == null) {
            payDialog = new PayDialog(getContext(), currentVipName, model.getVipName(),userInfo.getVipExpireTimeStr());
            payDialog.setCallBack(this);
        }
        // Skips show when the dialog is already up, so repeated taps don't stack it.
        if (!payDialog.isShowing()) {
            payDialog.show();
        }
    }

    @Override
    public void confirmCallback() {

        // The order is built entirely from checkedEntity, as a "VIP" order with the price id, the
        // real price as amount, and the price name. The confirm listener only gets here after
        // checking that checkedEntity is not null.
        Bundle bundle = new Bundle();
        bundle.putString("orderType", "VIP");
        bundle.putString("vipPriceId", checkedEntity.getVipPriceId());
        bundle.putString("amount", checkedEntity.getRealPrice());
        bundle.putString("name", checkedEntity.getVipPriceName());
        TaxJumpUtils.toPayOrderAct(bundle);
    }
}
