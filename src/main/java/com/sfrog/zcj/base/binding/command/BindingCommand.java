/*
 * Wraps a BindingAction so a view event can run it; execute does nothing when the action is null.
 */
package com.sfrog.zcj.base.binding.command;

/**
 * 绑定到 View 事件的命令
 */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) execute.call();
    }
}
