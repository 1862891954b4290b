package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute

/**
 * 通过行程获取可加入路线
 * */
class FindEnPassByTripContent(
    private val thisColumn: ColumnScope,
    private val enPassRouteList: State<List<EnPassRoute>>,
    private val scrollState: LazyListState,
    private val divPassRouteByTripViewModel: DivPassRouteByTripViewModel,
    private val isLoadingMore: State<Boolean>,
    private val noMoreData: State<Boolean>,
    private val isLoadingMoreError: State<Boolean>,
    private val mainViewModel: MainViewModel,
    private val inviteButtonEnable: State<Boolean>,
) : @Composable () -> Unit {

    /** 创建 内容    可加入路线 */
    @Composable
    override fun invoke() {
        // 显示可加入路线
        thisColumn.AnimatedVisibility(
            modifier = Modifier.padding(top = 0.dp, bottom = 0.dp),
            visible = enPassRouteList.value.isNotEmpty(),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(animationSpec = tween(300), targetOffsetY = { it })
        ) {
            // Composed only while enPassRouteList is non-empty. When the list empties, this
            // content stays visible for the 300 ms exit, sliding down by its full height before it
            // leaves composition. The other State objects are passed down unread, so their values
            // are read, and recomposition is triggered, inside the child.
            FindEnPassByTripInviteContent(
                scrollState, enPassRouteList,
                divPassRouteByTripViewModel,
                isLoadingMore, noMoreData, isLoadingMoreError, mainViewModel,
                inviteButtonEnable
            )
        }
    }
}
