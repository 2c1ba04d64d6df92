/*
 * A callback that receives one value of type T through call.
 */
package com.sfrog.zcj.base.binding.command;

/**
 * 带一个参数的回调
 */
public interface BindingConsumer<T> {
    void call(T t);
}
