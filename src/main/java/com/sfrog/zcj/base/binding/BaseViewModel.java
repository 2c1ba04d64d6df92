/*
 * Base AndroidViewModel that carries an optional model and a weakly held RxLifecycle provider. It
 * tells its view what to do through UIChangeLiveData, a lazily built group of SingleLiveEvent
 * holders for starting an activity, finishing, going back and showing a page status. Views observe
 * these events from getUC, and methods such as onBackPressed fire them.
 */
package com.sfrog.zcj.base.binding;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import com.sfrog.zcj.base.bus.event.SingleLiveEvent;
import com.sfrog.zcj.loadsir.ViewStatus;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * ViewModel 基类，通过 UIChangeLiveData 通知界面跳转、关闭和页面状态
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    protected M model;
    private UIChangeLiveData uc;
    /**
     * A weak reference, so the view model does not keep the injected provider alive.
     */
    private WeakReference<LifecycleProvider> lifecycle;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** 注入 RxLifecycle 生命周期 */
    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    public UIChangeLiveData getUC() {
        // Built on first use; after that the view and the view model share this one instance for
        // the rest of the view model's life.
        if (uc == null) uc = new UIChangeLiveData();
        return uc;
    }

    /** 返回上一层 */
    public void onBackPressed() {
        getUC().getOnBackPressedEvent().call();
    }

    public void registerRxBus() {
    }

    public void removeRxBus() {
    }

    public final class UIChangeLiveData {
        private SingleLiveEvent<Map<String, Object>> startActivityEvent;
        private SingleLiveEvent<Void> finishEvent;
        private SingleLiveEvent<Void> onBackPressedEvent;
        private SingleLiveEvent<ViewStatus> viewStatusEvent;

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            // Each getter creates its event once and stores it back, so every later call returns
            // the same object.
            return startActivityEvent = create(startActivityEvent);
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent = create(finishEvent);
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent = create(onBackPressedEvent);
        }

        public SingleLiveEvent<ViewStatus> getViewStatusEvent() {
            return viewStatusEvent = create(viewStatusEvent);
        }

        private <T> SingleLiveEvent<T> create(SingleLiveEvent<T> liveData) {
            return liveData == null ? new SingleLiveEvent<>() : liveData;
        }
    }

    /**
     * Two string constants whose values equal their names.
     */
    public static final class ParameterField {
        public static String CLASS = "CLASS";
        public static String BUNDLE = "BUNDLE";
    }
}
