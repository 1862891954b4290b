/*
 * Names the two kinds of location-permission dialog: a normal request, or one shown after a
 * permanent refusal.
 */
package top.welvanex.pinpintongqin._comm.model

enum class RequestLocationPermissionDialogType {
    NORMAL, REFUSE_FOREVER
}
