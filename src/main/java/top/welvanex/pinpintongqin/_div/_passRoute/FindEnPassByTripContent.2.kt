package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.GroupAdd
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.button.CustomFloatingButton
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMore
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreNoMoreData
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute
import top.welvanex.pinpintongqin._div._passRoute.ui.components.EnPassRouteItem

/**
 * Animated content of the trip-keyed passenger route list: the route list with
 * its load-more footer and the invite passenger button.
 */
class FindEnPassByTripContent(
    private val scrollState: LazyListState,
    private val enPassRouteList: State<List<EnPassRoute>>,
    private val model: DivPassRouteByTripViewModel,
    private val isLoadingMore: State<Boolean>,
    private val noMoreData: State<Boolean>,
    private val isLoadingMoreError: State<Boolean>,
    private val mainViewModel: MainViewModel,
    private val inviteButtonEnable: State<Boolean>,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = scrollState
            ) {
                // Keys must be unique, and a duplicate routeId makes LazyColumn throw. Keying by
                // routeId keeps each row's state and the scroll position tied to its route when
                // the list changes.
                items(
                    items = enPassRouteList.value,
                    key = { route -> route.routeId },
                ) { item ->
                    EnPassRouteItem(
                        item = item,
                        onItemClick = { model.onClickRoute(item) },
                        onItemAction = { model.inviteComradePassenger(it) },
                    )
                    // A divider follows every row, including the last one.
                    MyItemDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }

                // The footer appears only under a non-empty list, so an empty result shows no
                // footer. At most one footer row is added: loading wins over no-more-data, which
                // wins over error. When all three flags are false, no footer is shown.
                if (enPassRouteList.value.isNotEmpty()) {
                    if (isLoadingMore.value) {
                        item { LoadingMore() }
                    } else if (noMoreData.value) {
                        item {
                            LoadingMoreNoMoreData()
                        }
                    } else if (isLoadingMoreError.value) {
                        item {
                            // The error flag is cleared before loadMoreData, so the retry row does
                            // not stay on screen while the new load runs.
                            LoadingMoreError(
                                modifier = Modifier.fillMaxWidth(),
                                onClickRetry = {
                                    model.updIsLoadingMoreError(false)
                                    model.loadMoreData()
                                }
                            )
                        }
                    }
                }
            }

            // This is declared after the list inside the Box, so it draws over the list at the
            // bottom end.
            CustomFloatingButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
                    .height(40.dp),
                icon = Icons.Rounded.GroupAdd,
                text = "邀请乘客",
                onClick = {
                    model.invitePassenger {
                        // Both updates run only inside the callback passed to invitePassenger, not
                        // directly on click.
                        mainViewModel.unReadNoticeCntAddOne()
                        mainViewModel.setNotificationNeedRefresh(true)
                    }
                },
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                enable = inviteButtonEnable.value
            )
        }
    }
}
