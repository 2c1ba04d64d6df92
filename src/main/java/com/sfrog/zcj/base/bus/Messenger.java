/*
 * Token-based message bus. Registrations are kept in one list guarded by the instance lock, and
 * send or sendNoMsg copy that list and call matching callbacks on the caller's thread, outside the
 * lock. A recipient that is a LifecycleOwner gets an observer that removes all its registrations
 * on ON_DESTROY. Recipients are compared by identity, and tokens by equals, with null matching
 * only null.
 */
package com.sfrog.zcj.base.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sfrog.zcj.base.binding.command.BindingAction;
import com.sfrog.zcj.base.binding.command.BindingConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 token 投递消息的总线，在调用线程同步投递。
 * send(msg, token) 只投给该 token 下类型匹配的接收者(msg 为 null 时也投递，值为 null)；
 * sendNoMsg(token) 只投给该 token 下的无参接收者。
 * 接收者是 LifecycleOwner(Activity/Fragment) 时，销毁后自动注销。
 */
public class Messenger {
    private static final Messenger INSTANCE = new Messenger();
    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return INSTANCE;
    }

    public void register(Object recipient, Object token, BindingAction action) {
        add(new Registration(recipient, token, null, action, null));
    }

    public <T> void register(Object recipient, Object token, Class<T> tClass, BindingConsumer<T> action) {
        add(new Registration(recipient, token, tClass, null, action));
    }

    public void sendNoMsg(Object token) {
        for (Registration r : snapshot()) {
            // isRegistered rechecks each entry at delivery time, so an entry that an earlier
            // callback in this loop unregistered is skipped.
            if (r.action != null && equal(r.token, token) && isRegistered(r)) {
                r.action.call();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void send(Object message, Object token) {
        for (Registration r : snapshot()) {
            // A null message reaches every typed consumer on the token, because the isInstance
            // check is skipped. Otherwise a String message reaches a String or Object consumer but
            // not an Integer one.
            if (r.consumer != null && equal(r.token, token) && (message == null || r.type.isInstance(message)) && isRegistered(r)) {
                ((BindingConsumer<Object>) r.consumer).call(message);
            }
        }
    }

    /** 注销该接收者的全部注册 */
    public synchronized void unregister(Object recipient) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).recipient == recipient) registrations.remove(i);
        }
    }

    private void add(final Registration r) {
        synchronized (this) {
            // 同一接收者对同一 token、同一类型重复注册时替换旧的
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration o = registrations.get(i);
                if (o.recipient == r.recipient && equal(o.token, r.token) && o.type == r.type) registrations.remove(i);
            }
            registrations.add(r);
        }
        // The observer is added outside the lock, and a new one is added on every register call.
        // Each removes itself and unregisters all of the recipient's entries, so later ones find
        // nothing left.
        if (r.recipient instanceof LifecycleOwner) {
            ((LifecycleOwner) r.recipient).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        unregister(source);
                    }
                }
            });
        }
    }

    private synchronized boolean isRegistered(Registration r) {
        // Registration overrides no equals, so contains matches only the very object placed in the
        // list.
        return registrations.contains(r);
    }

    private synchronized List<Registration> snapshot() {
        return new ArrayList<>(registrations);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static final class Registration {
        final Object recipient;
        final Object token;
        final Class<?> type;
        final BindingAction action;
        final BindingConsumer<?> consumer;

        Registration(Object recipient, Object token, Class<?> type, BindingAction action, BindingConsumer<?> consumer) {
            this.recipient = recipient;
            this.token = token;
            this.type = type;
            this.action = action;
            this.consumer = consumer;
        }
    }
}
