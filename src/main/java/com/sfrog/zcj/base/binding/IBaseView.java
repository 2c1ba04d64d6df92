/*
 * Three setup steps a screen implements: read its parameters, load its data and attach its
 * observers.
 */
package com.sfrog.zcj.base.binding;

public interface IBaseView {
    /** 初始化界面传递参数 */
    void initParam();

    /** 初始化数据 */
    void initData();

    /** 初始化界面观察者的监听 */
    void initViewObservable();
}
