/*
 * Base fragment that binds a data-binding layout to a ViewModel and turns the ViewModel's UI
 * events into navigation and LoadSir status pages. onCreate calls initParam, and onCreateView
 * inflates the layout id from initContentView. onViewCreated then creates and binds the ViewModel,
 * observes its UI events, and runs initData (which registers LoadSir when getLoadSirView returns a
 * view). After that it runs initViewObservable and finally registers the ViewModel on the bus.
 * onDestroyView removes the bus registrations and unbinds the layout.
 */
package com.ralnetra.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.binding.IBaseView;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.loadsir.ViewStatus;
import com.sfrog.zcj.loadsir.callback.Callback;
import com.sfrog.zcj.loadsir.callback.EmptyCallback;
import com.sfrog.zcj.loadsir.callback.LoadingCallback;
import com.sfrog.zcj.loadsir.core.LoadService;
import com.sfrog.zcj.loadsir.core.LoadSir;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Fragment 基类，与 BaseActivity 相同的 binding / ViewModel / LoadSir 流程
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment implements IBaseView {
    /**
     * Stays null until setLoadSir runs. Every status method checks it, so a fragment without a
     * LoadSir view ignores status changes.
     */
    private LoadService mLoadService;
    protected V viewDataBinding;
    protected VM viewModel;
    /**
     * Binding variable id from initVariableId, kept so refreshLayout can set the ViewModel on the
     * binding again.
     */
    private int viewModelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding exists from here on, before initData runs.
        viewDataBinding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because the event observers, initData and registerRxBus all use
        // viewModel, which is null before this call.
        initViewDataBinding();
        registorUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
        // Bus registration comes last, after the subclass setup in initData and
        // initViewObservable.
        viewModel.registerRxBus();
    }

    private void initViewDataBinding() {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            // Takes the second type argument (VM) of the direct superclass. For example, class A
            // extends BaseFragment<FooBinding, FooViewModel> gives FooViewModel. A subclass of A
            // has the non-generic A as its superclass, so it falls back to BaseViewModel.
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // ViewModelProvider scopes the ViewModel to this fragment, so the same fragment gets
            // the same instance after a configuration change.
            viewModel = (VM) createViewModel(modelClass);
        }
        viewDataBinding.setVariable(viewModelId, viewModel);
        viewDataBinding.executePendingBindings();
        // Binding LiveData follows the view's lifecycle, so updates stop once the view is
        // destroyed, even while the fragment itself lives on.
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The ViewModel observes the fragment's lifecycle, not the view's.
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view that is destroyed before onViewCreated set these fields.
        if (viewModel != null) {
            Messenger.getDefault().unregister(viewModel);
            viewModel.removeRxBus();
        }
        if (viewDataBinding != null) {
            viewDataBinding.unbind();
        }
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     */
    public abstract int initVariableId();

    /**
     * The default returns null, which makes initViewDataBinding work out the ViewModel class from
     * the generic superclass.
     */
    public VM initViewModel() {
        return null;
    }

    public View getLoadSirView() {
        return null;
    }

    @Override
    public void initParam() {
    }

    /**
     * Subclasses that override initData should call super, or LoadSir is never registered.
     */
    @Override
    public void initData() {
        if (getLoadSirView() != null) {
            setLoadSir(getLoadSirView());
        }
    }

    @Override
    public void initViewObservable() {
    }

    /**
     * A null or empty list shows the empty page; a list with at least one element shows the
     * content.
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
        // Registering wraps the given view in LoadSir's container. The reload listener forwards
        // clicks on a status page to onRetryBtnClick.
        mLoadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                onRetryBtnClick();
            }
        });
    }

    public void onRetryBtnClick() {
    }

    //刷新布局
    public void refreshLayout() {
        // Sets the same ViewModel on the binding again. It does nothing before initViewDataBinding
        // has run.
        if (viewModel != null) {
            viewDataBinding.setVariable(viewModelId, viewModel);
        }
    }

    protected void registorUIChangeLiveDataCallBack() {
        // Every observer uses the view lifecycle owner, so it is removed with the view and added
        // again when the view is recreated.
        viewModel.getUC().getStartActivityEvent().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // The map keys come from BaseViewModel.ParameterField. A null bundle starts the
                // activity without extras.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });
        // A finish request goes through the activity's back handling rather than calling finish(),
        // exactly like the back-pressed event below.
        viewModel.getUC().getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
        viewModel.getUC().getOnBackPressedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
        viewModel.getUC().getViewStatusEvent().observe(getViewLifecycleOwner(), new Observer<ViewStatus>() {
            @Override
            public void onChanged(ViewStatus viewStatus) {
                // EMPTY and LOADING show their callbacks, and every other status, including
                // SHOW_CONTENT, shows the content. Statuses are ignored while no LoadSir is
                // registered.
                if (viewStatus instanceof ViewStatus && mLoadService != null) {
                    switch (viewStatus) {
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

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public V getDataBinding() {
        return viewDataBinding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public <T extends ViewModel> T createViewModel(Class<T> cls) {
        // Needs an attached activity, because requireActivity throws otherwise.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(cls);
    }

    /**
     * showDialog and dismissDialog only set the status event. The loading page appears through the
     * status observer, and only when LoadSir is registered.
     */
    public void showDialog() {
        viewModel.getUC().getViewStatusEvent().setValue(ViewStatus.LOADING);
    }

    public void dismissDialog() {
        viewModel.getUC().getViewStatusEvent().setValue(ViewStatus.SHOW_CONTENT);
    }
}
