package org.kymjs.chat.bean;

/**
 * 表情图片 (custom face) passed to OnOperationListener.selectedFace; the app reads nothing from it.
 */
public class Faceicon {
}
