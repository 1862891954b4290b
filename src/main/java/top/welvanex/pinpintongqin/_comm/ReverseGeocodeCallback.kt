/*
 * Declares the two outcomes of a reverse geocode: a parsed result or an error message.
 */
package top.welvanex.pinpintongqin._comm

interface ReverseGeocodeCallback {
    fun onSuccess(result: ReverseGeocodeResult)
    fun onFailure(error: String)
}
