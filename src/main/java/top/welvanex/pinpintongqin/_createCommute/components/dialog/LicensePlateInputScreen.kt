package top.welvanex.pinpintongqin._createCommute.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** 省份简称 */
private val provinces = listOf(
    "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣",
    "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"
)

/** 车牌字母与数字（不含 I、O） */
private val alphanumerics = listOf(
    "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
    "A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
    "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V",
    "W", "X", "Y", "Z"
)

/** 车牌最多 8 位（新能源车牌） */
private const val MAX_PLATE_LENGTH = 8

/**
 * 车牌输入：车牌显示 + 省份键盘（车牌为空时）或字母数字键盘。
 * Picking a province starts the plate with it; every other key appends, up to 8 characters.
 */
@Composable
fun LicensePlateInputScreen(licensePlate: String, onValueChange: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LicensePlateDisplay(licensePlate) {
            onValueChange(licensePlate.dropLast(1))
        }
        if (licensePlate.isEmpty()) {
            ProvinceKeyboard { province -> onValueChange(province) }
        } else {
            AlphanumericKeyboard { key ->
                if (licensePlate.length < MAX_PLATE_LENGTH) {
                    onValueChange(licensePlate + key)
                }
            }
        }
    }
}

/**
 * 车牌显示：8 个格子，第 8 格为新能源位；右侧删除键删掉最后一位。
 */
@Composable
private fun LicensePlateDisplay(licensePlate: String, onDeleteClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until MAX_PLATE_LENGTH) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .border(
                        1.dp,
                        if (i == licensePlate.length) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.outline,
                        MaterialTheme.shapes.small
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = licensePlate.getOrNull(i)?.toString() ?: if (i == MAX_PLATE_LENGTH - 1) "新" else "",
                    color = if (i < licensePlate.length) MaterialTheme.colorScheme.onSurface
                    else MaterialTheme.colorScheme.outline,
                    fontFamily = FontFamily.Monospace,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        IconButton(onClick = onDeleteClick, modifier = Modifier.size(40.dp)) {
            Icon(Icons.AutoMirrored.Rounded.Backspace, contentDescription = "删除")
        }
    }
}

@Composable
private fun ProvinceKeyboard(onProvinceSelected: (String) -> Unit) {
    KeyRows(keys = provinces, onKeyPressed = onProvinceSelected)
}

@Composable
private fun AlphanumericKeyboard(onKeyPressed: (String) -> Unit) {
    KeyRows(keys = alphanumerics, onKeyPressed = onKeyPressed)
}

/** 每行 8 个键 */
@Composable
private fun KeyRows(keys: List<String>, onKeyPressed: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        keys.chunked(8).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                row.forEach { key ->
                    KeyboardKey(key, Modifier.weight(1f)) { onKeyPressed(key) }
                }
                // 末行补位，保持键宽一致
                repeat(8 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun KeyboardKey(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .height(36.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerHighest, MaterialTheme.shapes.small)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
