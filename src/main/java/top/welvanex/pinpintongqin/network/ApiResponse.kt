/*
 * Gson-parsed reply envelope; a missing message or data field is null.
 */
package top.welvanex.pinpintongqin.network

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: T?
)
