/*
 * Passes SoftKeyBoardListener's show and hide callbacks on to every SoftKeyboardStateListener
 * added through addSoftKeyboardStateListener. The constructor attaches to the root view once.
 * Listeners added later still get events because each callback reads the shared list when it
 * fires.
 */
package org.kymjs.chat;

import android.view.View;

import com.ralnetra.common.utils.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘状态监听, the chat keyboard's form of {@link SoftKeyBoardListener}.
 */
public class SoftKeyboardStateHelper {
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();

    public SoftKeyboardStateHelper(View activityRootView) {
        new SoftKeyBoardListener(activityRootView).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Iterating a copy lets a listener add another listener during the callback
                // without a ConcurrentModificationException; the added one first hears the next
                // event.
                for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) {
                    l.onSoftKeyboardOpened(height);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // The hide height is dropped; onSoftKeyboardClosed takes no argument.
                for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) {
                    l.onSoftKeyboardClosed();
                }
            }
        });
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
