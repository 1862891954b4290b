/*
 * Defines two top-level composable lambdas that each show the same small semibold back label, for
 * use as the row-scoped content slot of a button.
 */
package top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val backButtonContent1: @Composable RowScope.() -> Unit = {
    Text("返回", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
}

/**
 * Same content as backButtonContent1; as a top-level val, each lambda is built once, not on every
 * recomposition.
 */
internal val backButtonContent2: @Composable RowScope.() -> Unit = {
    Text("返回", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
}
