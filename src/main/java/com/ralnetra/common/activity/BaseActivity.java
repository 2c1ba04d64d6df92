/*
 * Base activity that builds the data binding and ViewModel and opens each subclass in a fixed
 * order in onCreate: EventBus and status bar setup, initParam, binding and ViewModel, the
 * ViewModel's UI-event observers, initData, initViewObservable, then the ViewModel's RxBus.
 * Subclasses give the layout and binding variable id and hook in by overriding the empty steps.
 * The ViewModel's UI events start activities, go back, and switch the LoadSir state of the view
 * from getLoadSirView. onDestroy unregisters what onCreate registered.
 */
package com.ralnetra.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.sfrog.zcj.base.R;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.binding.IBaseView;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.loadsir.ViewStatus;
import com.sfrog.zcj.loadsir.callback.Callback;
import com.sfrog.zcj.loadsir.callback.EmptyCallback;
import com.sfrog.zcj.loadsir.callback.LoadingCallback;
import com.sfrog.zcj.loadsir.core.LoadService;
import com.sfrog.zcj.loadsir.core.LoadSir;
import com.sfrog.zcj.util.APKUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类
 * Base Activity
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity implements IBaseView {
    public ImmersionBar mImmersionBar;
    /**
     * Stays null unless getLoadSirView returns a view, and every LoadSir state change is skipped
     * while it is null.
     */
    private   LoadService      mLoadService;
    protected V viewDataBinding;
    protected VM    viewModel;
    /**
     * Binding variable id from initVariableId, kept so refreshLayout can bind the ViewModel again.
     */
    private   int   viewModelId;
    //是否可以实现沉浸式，默认为true
    public boolean isEnableImmersionBar() {
        return true;
    }

    //状态栏字体是否为深色，默认为true
    public boolean isBarDarkFont() {
        return true;
    }

    public boolean isFitsSystemWindows() {
        return true;
    }

    public boolean keyboardEnable() {
        return false;
    }


    /**
     * Returning a view here makes initData wrap it in LoadSir; the default null leaves the page
     * without load states.
     */
    public View getLoadSirView(){
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on register when a class has no @Subscribe method, which is why the
        // empty onMessageEvent is declared.
        EventBus.getDefault().register(this);//注册eventbus

        if (isEnableImmersionBar()) {
            // The ImmersionBar is created only once; the overridable flags and getStatusBarColor
            // choose how it is set up.
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this);
            }
        mImmersionBar.statusBarDarkFont(isBarDarkFont());
        mImmersionBar.statusBarColor(getStatusBarColor());
        mImmersionBar.fitsSystemWindows(isFitsSystemWindows());
        mImmersionBar.keyboardEnable(keyboardEnable());
        mImmersionBar.init();
        }

        // The order matters: the binding and viewModel must exist before the observers are
        // registered and before initData and initViewObservable, which call getDataBinding and
        // getViewModel.
        initParam();
        initViewDataBinding(savedInstanceState);
        //解析LiveData 回调注册
        registorUIChangeLiveDataCallBack();

        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        //注册RxBus
        viewModel.registerRxBus();
    }

    @Override
    public void initData() {
        // Subclasses that override initData must call super, or the LoadSir view is never
        // registered.
        if (getLoadSirView() != null) {
            setLoadSir(getLoadSirView());
        }
    }


    /**
     * A null or empty list shows the empty state; any element shows the content.
     */
    protected void setLoadSirStatus(List list) {
        if (list != null && !list.isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
    }

    protected void showContent() {
        if (mLoadService != null)
            mLoadService.showSuccess();
    }

    public void showEmpty() {
        if (mLoadService != null)
            mLoadService.showCallback(EmptyCallback.class);
    }

    public void setLoadSir(Object view) {
        // The reload tap goes to onRetryBtnClick, which does nothing unless overridden.
        mLoadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                onRetryBtnClick();
            }
        });
    }

    public void onRetryBtnClick() {

    }

    public int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 初始化根布局
     *
     * @param savedInstanceState
     * @return 布局layout的id
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    public VM initViewModel() {
        // Returning null here makes initViewDataBinding create the ViewModel from the generic
        // type.
        return null;
    }

    //EventBus事件接收处理消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }




    /**
     * 初始化界面传递参数
     */
    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    /**
     * 初始化ViewDataBinding
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        // Inflates the layout and sets it as the content view in one call.
        viewDataBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            // Reads the second type argument of the direct generic superclass; for example
            // AdvancedSearchAct extends BaseActivity<ActAdvancedSearchBinding, ToolbarViewModel>,
            // so ToolbarViewModel is created.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            viewModel = (VM) createViewModel(modelClass);
        }
        //关联ViewModel
        viewDataBinding.setVariable(viewModelId, viewModel);
        //支持LiveData绑定xml，数据改变，UI自动会更新
        viewDataBinding.executePendingBindings();
        // Without a lifecycle owner, LiveData used in the layout's bindings would not update the
        // views.
        viewDataBinding.setLifecycleOwner(this);
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
        //注入RxLifecycle生命周期
        viewModel.injectLifecycleProvider(this);
    }

    //刷新布局
    public void refreshLayout() {
        // Binds the same viewModel again under the saved variable id.
        if (viewModel != null) {
            viewDataBinding.setVariable(viewModelId, viewModel);
        }
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    protected void registorUIChangeLiveDataCallBack() {
        //跳入新页面
        viewModel.getUC().getStartActivityEvent().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // The ViewModel sends the target class and an optional Bundle in one map.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });
        //关闭界面
        viewModel.getUC().getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Both the finish event and the back event go through onBackPressed, so both hide
                // the keyboard first.
                onBackPressed();
            }
        });
        //关闭上一层
        viewModel.getUC().getOnBackPressedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                onBackPressed();
            }
        });

        //LoadSir页面状态切换
        viewModel.getUC().getViewStatusEvent().observe(this, new Observer<ViewStatus>() {
            @Override
            public void onChanged(ViewStatus viewStatus) {
                // The instanceof test also filters out a null status, which the switch would fail
                // on.
                if (viewStatus instanceof ViewStatus && mLoadService != null) {
                    switch (viewStatus) {
                        case SHOW_CONTENT:
                            mLoadService.showSuccess();
                            break;
                        case EMPTY:
                            mLoadService.showCallback(EmptyCallback.class);
                            break;
                        case LOADING:
                            mLoadService.showCallback(LoadingCallback.class);
                            break;
                        default:
                            mLoadService.showSuccess();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 获取ViewDataBinding
     */
    public V getDataBinding() {
        return viewDataBinding;
    }

    /**
     * 获取ViewModel
     */
    public VM getViewModel() {
        return viewModel;
    }

    //获取Activity级别的ViewModel
    public <T extends ViewModel> T createViewModel(Class<T> cls) {
        // The provider is scoped to this activity, so the same ViewModel instance is returned
        // across configuration changes.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(cls);
    }

    public void showDialog() {
        // showDialog and dismissDialog only post to the view status event, so they show the
        // LoadSir loading and content states rather than a dialog, and do nothing without a
        // LoadSir view.
        viewModel.getUC().getViewStatusEvent().setValue(ViewStatus.LOADING);
    }

    public void dismissDialog() {
        viewModel.getUC().getViewStatusEvent().setValue(ViewStatus.SHOW_CONTENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister here pairs with a register in onCreate: EventBus with register(this),
        // and removeRxBus with registerRxBus.
        EventBus.getDefault().unregister(this);//解除注册eventbus
        Messenger.getDefault().unregister(viewModel);
        if (viewModel != null) {
            viewModel.removeRxBus();
        }

        if (viewDataBinding != null) {
            viewDataBinding.unbind();
        }

    }

    @Override
    public void finish() {
        //隐藏软键盘
        APKUtil.hintKeyBoard(this);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the default back handling closes or pops the page.
        APKUtil.hintKeyBoard(this);
        super.onBackPressed();
    }
}
