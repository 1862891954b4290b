package top.welvanex.pinpintongqin._profile

/**
 * Function object used as the logout confirm callback; each invoke calls logOut once.
 */
internal class ProfileScreenLogoutAction(private val receiver: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        receiver.logOut()
    }
}
