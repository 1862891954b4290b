/*
 * Renders the notification components directly with fixed Notification values and no activity or
 * backend. It checks PassStatusLabel's wording per status and side, NotificationStore's body and
 * buttons per type and status, and ReapplyJoinTripDialog's price input. Callbacks append strings
 * to lists, so the order of the clicks can be compared in one assertion.
 */
package top.welvanex.pinpintongqin._notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin._notification.retrofit.Notification
import top.welvanex.pinpintongqin._notification.ui.components.NotificationStore
import top.welvanex.pinpintongqin._notification.ui.components.ReapplyJoinTripDialog
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme
import unnamed.PassStatusLabel

/** The notice rules: status wording per side, the buttons each status offers, the re-apply price check. */
@RunWith(RobolectricTestRunner::class)
class NotificationRulesTest {
    /**
     * Hosts whatever setContent puts in each test.
     */
    @get:Rule val rule = createComposeRule()

    /**
     * Only type, status, sender and id vary. The id defaults to "type-status-sender", and the
     * title "title <id>" lets one notice be found by text. isExpend = true draws each body open
     * without a click.
     */
    private fun notice(type: String, status: Int, sender: String, id: String = "$type-$status-$sender") = Notification(
        "2030-01-01", id, type, sender, null, "title $id", "1@30元", "1", status, null, "2030-01-01", "东单", "08:00",
        "国贸", "08:50", "2030-01-01 07:00:00", "2030-01-01 07:00:00", "t1", "0-1", "2030-01-01", "08:00", "东单",
        "08:50", "国贸", "京A12345", isExpend = true)

    @Test fun statusLabelsDependOnTheSideAndButtonsOnTheStatus() {
        // senderUserId "0": the passenger's own copy; another id: the driver's copy from that passenger
        val labels = listOf(0 to "0", 0 to "7", 1 to "7", 20 to "0", 20 to "7", 21 to "0", 21 to "7", 3 to "7", 4 to "0", 5 to "0")
        val actions = mutableListOf<String>()
        rule.setContent {
            PinPinTongQinTheme(darkTheme = false) {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // All labels are drawn first, above the four stores, in one scrolling column.
                    labels.forEach { (status, sender) -> PassStatusLabel(notice("01", status, sender)) }
                    // Three passenger copies with status 0, 20 and 1, then a driver copy of type
                    // "51" with status 0.
                    listOf(notice("01", 0, "0"), notice("01", 20, "0"), notice("01", 1, "0"), notice("51", 0, "7")).forEach { n ->
                        NotificationStore(n, onDismiss = {}, onCancelApply = { actions += "cancel ${n.status}" },
                            onAbandon = { actions += "abandon ${n.status}" }, onReapply = { actions += "reapply ${n.status}" },
                            onGoView = {}, onAccept = { actions += "accept" }, onRefuse = { actions += "refuse '$it'" })
                    }
                }
            }
        }
        // onFirst because a wording may be drawn more than once.
        listOf("申请中", "待同意", "已同意", "被婉拒", "已婉拒", "被拒绝", "已拒绝", "已取消", "已放弃", "已重新申请").forEach {
            rule.onAllNodesWithText(it).onFirst().assertExists()
        }
        // Scrolling first brings each button on screen; clicks run in this order, so actions must
        // follow it.
        listOf("取消申请", "放弃", "重新申请", "同意", "婉拒", "拒绝").forEach { rule.onNodeWithText(it).performScrollTo().performClick() }
        // status 1 offers nothing; the driver's two refusals differ by the reason they send
        assertEquals(listOf("cancel 0", "abandon 20", "reapply 20", "accept", "refuse '得加钱'", "refuse ''"), actions)
    }

    @Test fun eachNoticeTypeShowsItsBodyAndUnknownTypesNothing() {
        // Nine types, each drawn with status 1 and sender "7"; "77" is expected to draw nothing.
        val types = listOf("99", "02", "03", "04", "05", "52", "53", "54", "77")
        rule.setContent {
            PinPinTongQinTheme(darkTheme = false) {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // Seven no-op callbacks in the store's parameter order.
                    types.forEach { NotificationStore(notice(it, 1, "7"), {}, {}, {}, {}, {}, {}, {}) }
                }
            }
        }
        // the advertisement is its text; trips show their stations; the driver's own cancel shows seats and total
        rule.onAllNodesWithText("1@30元").assertCountEquals(1)
        // Nine types less the one shown only as its text and the unknown "77" leaves seven with
        // stations.
        rule.onAllNodesWithText("国贸").assertCountEquals(7)
        rule.onAllNodesWithText("总价 30元").assertCountEquals(1)
        // Three types show the seat count.
        rule.onAllNodesWithText("预定座位 1").assertCountEquals(3)
        rule.onNodeWithText("去查看").assertExists()
        // Nothing of the unknown type is drawn, not even its title.
        rule.onAllNodesWithText("title 77-1-7").assertCountEquals(0)
    }

    @Test fun reapplyNeedsAPriceAndKeepsOnlyDigits() {
        val offers = mutableListOf<Int>()
        val warnings = mutableListOf<String>()
        rule.setContent {
            PinPinTongQinTheme(darkTheme = false) {
                // An empty preOfferPrice leaves the field blank, so the first confirm has no
                // price.
                ReapplyJoinTripDialog(onConfirm = { offers += it }, onCancel = {}, showWarnMsg = { warnings += it }, preOfferPrice = "")
            }
        }
        // With no price, this confirm only warns and sends no offer.
        rule.onNodeWithText("确定").performClick()
        // The letter is dropped from "4a5", leaving "45".
        rule.onNode(hasSetTextAction()).performTextReplacement("4a5")
        rule.onNodeWithText("确定").performClick()
        assertEquals(listOf("意愿价格不能空"), warnings)
        // Only the second confirm sends an offer, parsed as 45.
        assertEquals(listOf(45), offers)
    }
}
