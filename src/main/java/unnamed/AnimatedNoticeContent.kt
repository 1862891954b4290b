/*
 * Stacks caller-supplied notice content in a full-width, start-aligned column with 16 dp between
 * children, and the AnimatedVisibilityScope receiver means it can only be called from an
 * animated-visibility content block.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.AnimatedNoticeContent(content: @Composable() ColumnScope.() -> Unit){
    // The content lambda gets this Column as its ColumnScope.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ){content()}
}
