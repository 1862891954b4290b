/*
 * Renders a map address search bar: each edit of the typed query asks the autocomplete view model
 * for matching addresses, and its collected suggestion list is shown in a dropdown below the bar.
 * The query and the field's focus flag live in remembered state here, while the suggestions and
 * any error message are owned by the view model. Choosing a suggestion drops focus, empties the
 * query and the suggestions, then passes the chosen position to the caller. Optional back and
 * locate buttons sit at either end of the bar, and view model messages are shown as long toasts.
 */
package top.welvanex.pinpintongqin._createCommute.components.map

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.model.AutoComAddress
import top.welvanex.pinpintongqin._comm.ui.components.icon.SingleLocateIcon
import top.welvanex.pinpintongqin._comm.ui.viewmodel.AutoComAddressViewModel

/**
 * 地址搜索栏(含搜索建议)
 */
@Composable
fun AddressAutoCompleteSearchBox(
    modifier: Modifier = Modifier,
    showBackIcon: Boolean = true,
    onArrowBackIconClick: () -> Unit,
    mainViewModel: MainViewModel,
    onLocationSuccess: (LatLng) -> Unit,
    showLocateIcon: Boolean = true,
    placeholder: String = "输入位置关键字快速移动地图",
    autoComAddressViewModel: AutoComAddressViewModel = viewModel(),
    onAutoComAddressClick: (LatLng) -> Unit
) {
    // The same context serves two uses: building toasts and being handed to the suggestion lookup.
    val context = LocalContext.current

    // 搜索框焦点
    val isSearchFocused = remember { mutableStateOf(false) }

    // 用于控制键盘的LocalFocusManager
    val focusManager = LocalFocusManager.current

    // 用来控制焦点的焦点请求者实例
    val focusRequester = remember { FocusRequester() }

    // 观察 autoComAddresses 的变化，确保类型是 StateFlow
    val autoComAddresses by autoComAddressViewModel.autoComAddresses.collectAsState() // 默认是列表数据

    // 输入框状态
    val searchQueryState = remember { mutableStateOf("") } // 默认的输入值

    // 监听 toastMsg，并在值变化时弹出 Toast
    val toastMsg = autoComAddressViewModel.toastMsg
    // Keyed on the toastMsg value read during this composition, so the effect restarts only when a
    // recomposition sees a different string than the previous run.
    LaunchedEffect(toastMsg) {// 触发器
        // An empty message means there is nothing to show, so the restart caused by the reset
        // below does nothing.
        if (toastMsg.isNotEmpty()) {
            Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show()
            // Resetting also changes the effect key, so a later message with the same text as the
            // last one (for example "A", then "", then "A" again) still counts as a change and is
            // shown.
            autoComAddressViewModel.toastMsg = "" // Toast 展示过后，重置消息，防止重复显示
        }
    }

    // 监听查询文本的变化，这里使用了协程的方式
    LaunchedEffect(searchQueryState.value) {
        // Because the effect is keyed on the query text, each keystroke cancels the previous
        // effect coroutine and starts a new one. Clearing the query after a selection also changes
        // the key, so this call also runs with an empty query.
        autoComAddressViewModel.getAutoComAddress(searchQueryState.value, context)
    }

    // 选中搜索建议后的处理
    val onAutoComAddressSelected = { address: AutoComAddress ->
        // 取消当前焦点
        focusRequester.freeFocus()
        // 释放当前焦点并隐藏键盘
        focusManager.clearFocus()
        // 清空搜索关键字
        searchQueryState.value = ""
        // 清空搜索建议框中的数据
        autoComAddressViewModel.clearAutoComAddresses()
        // 回调选定的位置
        onAutoComAddressClick(address.position)
    }

    // The bar comes first and the suggestion dropdown second, so suggestions appear directly
    // beneath the input row.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 搜索栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    MaterialTheme.colorScheme.surfaceContainerLowest,
                    MaterialTheme.shapes.medium
                )
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.outline,
                    MaterialTheme.shapes.medium
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 返回按钮
            if (showBackIcon) {
                // The back button and its divider are shown or hidden together by showBackIcon.
                IconButton(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(40.dp),
                    onClick = { onArrowBackIconClick() },
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.primary,
                    ),
                    content = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                )
                // 分割线
                VerticalDivider(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxHeight(),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }

            // 输入框
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .clickable {
                        // 手动请求焦点
                        focusRequester.requestFocus()
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                // 默认  placeholder
                if (searchQueryState.value.isEmpty() && !isSearchFocused.value) {
                    // The placeholder is drawn in the same Box, underneath the text field. It
                    // appears only while the query is empty and the field is unfocused, so simply
                    // focusing an empty field hides it.
                    Text(
                        text = placeholder,
                        modifier = Modifier
                            .alpha(0.8f),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodySmall.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }

                // The decorationBox only draws the inner text, because the placeholder is handled
                // outside the field. onFocusChanged keeps isSearchFocused in sync, and that flag
                // drives both the placeholder and the dropdown. The focusRequester attached here
                // is the one the surrounding Box's click handler uses, so a tap anywhere in the
                // Box, not just on the text, focuses the field.
                BasicTextField(
                    value = searchQueryState.value,
                    onValueChange = { newQuery ->
                        searchQueryState.value = newQuery
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            isSearchFocused.value = focusState.isFocused
                        },
                    textStyle = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold
                    ),
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )

            }

            // 分割线
            if (showLocateIcon) {
                // The divider and the locate button are shown together only when showLocateIcon is
                // set. A location result from the button is passed straight to onLocationSuccess
                // and does not touch the query or the suggestions.
                VerticalDivider(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxHeight(),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outlineVariant
                )

                // 定位按钮
                SingleLocateIcon(
                    modifier = Modifier.padding(end = 8.dp),
                    mainViewModel = mainViewModel,
                    onSuccess = onLocationSuccess,
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.primary
                )
            }


        }

        // 搜索建议框
        val showSuggestDropdown: Boolean =
            isSearchFocused.value && autoComAddresses.isNotEmpty()
        // The dropdown is always composed, and only its visible flag changes. For example, a
        // focused field with three suggestions makes it visible. After a selection, clearFocus
        // turns isSearchFocused false and the list is cleared, so it hides. An unfocused field
        // with suggestions still loaded also keeps it hidden.
        AddressSuggestDropdown(
            modifier = Modifier,
            visible = showSuggestDropdown,
            autoComAddresses = autoComAddresses,
            onAutoComAddressSelected = onAutoComAddressSelected
        )
    }
}
