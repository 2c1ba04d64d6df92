/*
 * Holds the observable state of a shared toolbar layout, so bound views redraw when a setter
 * changes a field. The constructor fills in defaults: back icon, title size 18, right text size
 * 14, text colors from R.color.main_black and background from R.color.white. The right side shows
 * either text or an icon: making one visible sets the other to GONE, and both start hidden. Clicks
 * on either right element post true to the same rightClick event, while the back button calls the
 * view model's onBackPressed.
 */
package com.ralnetra.common;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sfrog.zcj.base.binding.BaseModel;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.binding.command.BindingAction;
import com.sfrog.zcj.base.binding.command.BindingCommand;
import com.sfrog.zcj.base.bus.event.SingleLiveEvent;

/**
 * toolbar公共的viewModel
 */
public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    /* ================================================================ */
    /* ------------------属性样式------------------ */
    /* ================================================================ */
    //文本
    public ObservableField<String> titleText = new ObservableField<>("税查查");
    /**
     * Default label, not shown until setRightText or setRightTextVisible makes the right text
     * visible.
     */
    public ObservableField<String> rightText = new ObservableField<>("更多");
    //右上角icon与返回icon
    public ObservableInt rightIcon;
    public ObservableInt backIcon;
    //字体颜色
    public ObservableInt rightTextColor ;
    public ObservableInt titleTextColor;
    //字体大小
    public ObservableInt titleTextSize;
    public ObservableInt rightTextSize;
    /* ================================================================ */
    /* ------------------点击事件------------------ */
    /* ================================================================ */
    public SingleLiveEvent<Boolean> rightClick = new SingleLiveEvent<>();
    /* ================ */
    /* ------控件显示隐藏------ */
    /* ================ */
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.GONE);
    /**
     * Starting visibility: neither right element shows, while the back icon and the divider line
     * do.
     */
    public ObservableInt rightIconVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt leftIconVisibleObservable = new ObservableInt(View.VISIBLE);
    public ObservableInt lineVisibleObservable = new ObservableInt(View.VISIBLE);
    //背景颜色
    public ObservableInt backgroundColor;
    /* ============ */
    /* ------点击事件------ */
    /* ============ */
    public BindingCommand backOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            onBackPressed();
        }
    });

    /**
     * Both right-side commands post the same value, so an observer of rightClick cannot tell which
     * element was tapped.
     */
    public BindingCommand rightTextOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            rightClick.setValue(true);
        }
    });

    public BindingCommand rightIconOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            rightClick.setValue(true);
        }
    });

    public ToolbarViewModel(@NonNull Application application) {
        // Passes a null model to the base view model.
        this(application,null);
    }

    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
        backIcon = new ObservableInt(R.mipmap.back_b);
        titleTextSize = new ObservableInt(18);
        rightTextSize = new ObservableInt(14);
        // Created empty and set below once the colors are resolved from the application's
        // resources.
        rightTextColor = new ObservableInt();
        titleTextColor = new ObservableInt();
        // Stays 0 until setRightIcon supplies a drawable id.
        rightIcon = new ObservableInt();
        rightTextColor.set(ContextCompat.getColor(application, R.color.main_black));
        titleTextColor.set(ContextCompat.getColor(application, R.color.main_black));
        backgroundColor = new ObservableInt();
        backgroundColor.set(ContextCompat.getColor(application, R.color.white));
    }

    /* ================================================================ */
    /* ------------------对外方法------------------ */
    /* ================================================================ */


    /**
     * 设置标题文字
     *
     * @param titleText
     */
    public void setTitleText(String titleText) {
        this.titleText.set(titleText);
    }

    /**
     * 背景颜色
     *
     * @param backgroundColor
     */
    public void setBackgroundColor(int backgroundColor) {
        // Takes a color resource id and resolves it here, unlike setTitleTextColor and
        // setRightTextColor, which store the value passed in directly as a color.
        this.backgroundColor.set(ContextCompat.getColor(getApplication(), backgroundColor));
    }

    /**
     * 右侧文本,设置后显示右侧文本并隐藏右侧图片
     *
     * @param rightText
     */
    public void setRightText(String rightText) {
        // Showing the text forces the icon to GONE before the label is set.
        rightTextVisibleObservable.set(View.VISIBLE);
        rightIconVisibleObservable.set(View.GONE);
        this.rightText.set(rightText);
    }

    /**
     * 右侧文本大小
     *
     * @param rightTextSize
     */
    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize.set(rightTextSize);
    }


    /**
     * 标题文字大小
     *
     * @param titleTextSize
     */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize.set(titleTextSize);
    }

    /**
     * 标题文字颜色
     *
     * @param titleTextColor
     */
    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor.set(titleTextColor);
    }

    /**
     * 右侧文字颜色
     *
     * @param rightTextColor
     */
    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor.set(rightTextColor);
    }

    /**
     * 设置右侧按钮图片，右侧按钮图片默认不显示
     *
     * @param rightIconId
     */
    public void setRightIcon(int rightIconId) {
        // Goes through setRightIconVisible so the right text is hidden before the icon id is
        // stored.
        setRightIconVisible(View.VISIBLE);
        this.rightIcon.set(rightIconId);
    }

    /**
     * 左侧Icon
     * @param backIconId
     */
    public void setLeftIcon(int backIconId){
        this.backIcon.set(backIconId);
    }
    /**
     * 右侧文本按钮是否显示
     *
     * @param visible
     */
    public void setRightTextVisible(int visible) {
        rightTextVisibleObservable.set(visible);
        // Only showing the text affects the icon; passing GONE or INVISIBLE hides the text but
        // leaves the icon's visibility as it was.
        if(visible==View.VISIBLE){
            rightIconVisibleObservable.set(View.GONE);
        }
    }


    /**
     * 右侧图片按钮默认不显示
     *
     * @param visible
     */
    public void setRightIconVisible(int visible) {
        rightIconVisibleObservable.set(visible);
        // Mirror of setRightTextVisible: showing the icon hides the text, and hiding the icon
        // leaves the text alone.
        if (visible==View.VISIBLE){
            rightTextVisibleObservable.set(View.GONE);
        }
    }

    /**
     * 左侧返回键是否显示
     *
     * @param visible
     */
    public void setLeftIconVisible(int visible) {
        // Takes a View visibility constant for the back icon, independent of the right side.
        leftIconVisibleObservable.set(visible);
    }

    /**
     * 分隔线是否显示
     * @param visible
     */
    public void setLineVisible(int visible){
        // Takes a View visibility constant for the divider line.
        lineVisibleObservable.set(visible);
    }

}
