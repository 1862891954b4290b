/*
 * Wraps the main view model's license-plate save as a (String) -> Unit function object.
 */
package top.welvanex.pinpintongqin

/**
 * 保存车牌号
 */
internal class SaveLicensePlateReference(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(plate: String) = viewModel.saveLicensePlate(plate)
}
