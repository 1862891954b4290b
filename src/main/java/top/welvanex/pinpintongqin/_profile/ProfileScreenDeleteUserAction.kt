/*
 * A function object that calls deleteUser on its view model each time it is invoked.
 */
package top.welvanex.pinpintongqin._profile

internal class ProfileScreenDeleteUserAction(private val receiver: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        receiver.deleteUser()
    }
}
