package top.welvanex.pinpintongqin._createCommute.components.drag

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 停靠站列表拖拽排序（列表级状态）：记录被拖动的条目和它跟随手指的偏移。
 * Crossing half of a neighbour's height calls onMove(from, to) with list indexes; the offset is
 * then reduced by that neighbour's height, so the row stays under the finger.
 */
class ReorderListState(
    val listState: LazyListState,
    private val onMove: (Int, Int) -> Unit,
) {
    var draggingKey by mutableStateOf<Any?>(null)
        private set
    var draggingOffset by mutableFloatStateOf(0f)
        private set

    fun offsetOf(key: Any): Float = if (key == draggingKey) draggingOffset else 0f

    fun onDragStart(key: Any) {
        draggingKey = key
        draggingOffset = 0f
    }

    fun onDrag(dy: Float) {
        val key = draggingKey ?: return
        draggingOffset += dy
        val items = listState.layoutInfo.visibleItemsInfo
        val current = items.firstOrNull { it.key == key } ?: return
        val next = items.firstOrNull { it.index == current.index + 1 }
        val prev = items.firstOrNull { it.index == current.index - 1 }
        if (draggingOffset > 0 && next != null && draggingOffset > next.size / 2f) {
            onMove(current.index, next.index)
            draggingOffset -= next.size
        } else if (draggingOffset < 0 && prev != null && -draggingOffset > prev.size / 2f) {
            onMove(current.index, prev.index)
            draggingOffset += prev.size
        }
    }

    fun onDragEnd() {
        draggingKey = null
        draggingOffset = 0f
    }
}

@Composable
fun rememberReorderListState(listState: LazyListState, onMove: (Int, Int) -> Unit): ReorderListState {
    val currentOnMove by rememberUpdatedState(onMove)
    return remember(listState) { ReorderListState(listState) { from, to -> currentOnMove(from, to) } }
}

/**
 * 一行的拖拽把手状态：所属列表与该行的 key。
 */
class DragState(val reorderListState: ReorderListState, val key: Any)

/**
 * 把手上的拖拽手势：按下拖动即开始排序，松开或取消结束。
 */
suspend fun PointerInputScope.dragGesture(dragState: DragState) {
    val reorder = dragState.reorderListState
    detectDragGestures(
        onDragStart = { reorder.onDragStart(dragState.key) },
        onDragEnd = { reorder.onDragEnd() },
        onDragCancel = { reorder.onDragEnd() },
        onDrag = { change, dragAmount ->
            change.consume()
            reorder.onDrag(dragAmount.y)
        }
    )
}
