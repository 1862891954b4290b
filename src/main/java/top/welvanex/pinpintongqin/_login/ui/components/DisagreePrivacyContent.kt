/*
 * Shows an introduction to the commuter carpool app as several short paragraphs, followed by a
 * full-width button. The composable keeps no state, and the button's only effect is to call the
 * goAgreePrivacy lambda supplied by the caller.
 */
package top.welvanex.pinpintongqin._login.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin.ui.theme.myDimens

@Composable
fun DisagreePrivacyContent(
	goAgreePrivacy: () -> Unit
) {
	// The column and the button are emitted side by side into the caller's scope, so the caller's
	// layout decides where the button goes; inside a Column it lands below the text.
	Column (
		modifier = Modifier
			.fillMaxWidth()
			.padding(top = 0.dp),
		verticalArrangement = Arrangement.spacedBy(16.dp),
		horizontalAlignment = Alignment.Start
	){
		// All five paragraphs use bodySmall, and spacedBy(16.dp) puts that gap only between them,
		// not before the first or after the last.
		Text(text = "拼拼通勤APP是示例运营方所经营的通勤拼车服务平台。",
			style = MaterialTheme.typography.bodySmall)
		Text(text = "APP用户分为车主和乘客两种，用户只需录入自己的通勤路线，系统就会自动匹配顺路车主/乘客。",
			style = MaterialTheme.typography.bodySmall)
		Text(text = "车主录入通勤路线后需要开启系统托管，APP会在工作日自动为您创建通勤行程。" +
			"您可以主动去邀请顺路乘客，也可以完全交给APP去自动邀请。",
			style = MaterialTheme.typography.bodySmall)
		Text(text = "乘客录入通勤路线后，可以主动去发现顺路车主，也可以等待APP为您发现顺路车主。" +
			"如果您临时改变出行路线，也可以用附近查找功能去尝试发现顺路车主",
			style = MaterialTheme.typography.bodySmall)
		Text(text = "APP成功匹配顺路车主/乘客需要一定的用户基础，有时需要您耐心等待，" +
			"您的耐心是我们成长的基石，感谢您的使用。",
			style = MaterialTheme.typography.bodySmall)
	}
	// Height comes from the theme's myDimens.customHeight, and the 30.dp top padding separates the
	// button from the text above it.
	Button(
		onClick = goAgreePrivacy,
		modifier = Modifier
			.fillMaxWidth()
			.padding(top = 30.dp)
			.height(MaterialTheme.myDimens.customHeight),
		shape = MaterialTheme.shapes.medium,
		colors = ButtonDefaults.textButtonColors(
			containerColor = MaterialTheme.colorScheme.primaryContainer,
			contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
		)
	) {
		Text(text = "不同意隐私政策")
	}
}
