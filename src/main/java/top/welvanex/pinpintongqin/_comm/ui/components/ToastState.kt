/*
 * Lists a toast's three states: hidden, shown at its default position, or being dragged.
 */
package top.welvanex.pinpintongqin._comm.ui.components

enum class ToastState {
    HIDDEN,        // 完全隐藏
    VISIBLE,       // 默认显示位置
    USER_DRAGGING  // 用户正在拖动
}
