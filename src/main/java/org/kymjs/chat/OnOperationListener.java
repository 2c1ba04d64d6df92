/*
 * Callbacks the chat input box uses to hand user actions to its host screen, which decides how to
 * send text or react to emoji and function titles.
 */
package org.kymjs.chat;

import org.kymjs.chat.bean.Emojicon;
import org.kymjs.chat.bean.Faceicon;

public interface OnOperationListener {
    /**
     * 发送消息
     * @param content 消息内容
     */
    void send(String content);

    /**
     * 选择表情
     */
    void selectedEmoji(Emojicon emojicon);

    /**
     * 选择功能
     */
    void selectedFunction(String  title);

    /**
     * 选择表情后操作
     */
    void selectedFace(Faceicon content);

    /**
     * item删除
     */
    void selectedBackSpace(Emojicon emojicon);
}
