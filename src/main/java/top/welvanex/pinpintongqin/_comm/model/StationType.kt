/*
 * Tags a station as the start, the end, or neither.
 */
package top.welvanex.pinpintongqin._comm.model

enum class StationType {
    START,
    END,
    NONE
}
