/*
 * A callback with no argument and no result, invoked through call.
 */
package com.sfrog.zcj.base.binding.command;

/**
 * 无参回调
 */
public interface BindingAction {
    void call();
}
