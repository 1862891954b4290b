/*
 * Keeps one MapView across calls and passes resume, pause and destroy events to it from the
 * Lifecycle that last called getMapView. getMapView builds the view on first use or after a
 * destroy, moves the single shared observer onto the new lifecycle and returns the cached view.
 * The observer sends events to handleLifecycleEvent, which releases the view only when the owning
 * activity is finishing, so an activity that is simply recreated gets the same view back.
 */
package top.welvanex.pinpintongqin

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.tencentmap.mapsdk.maps.MapView
import java.util.UUID

/**
 * 生命周期感知的MapView管理器
 * 
 * 这个类提供了一个单例MapView实例，并根据Activity生命周期自动管理MapView状态。
 */
object LifecycleAwareMapViewManager {
    // 单例MapView实例
    private var cachedMapView: MapView? = null
    
    // 实例标识（随机UUID的前8位）
    private var instanceId: String = UUID.randomUUID().toString().substring(0, 8)
    
    // 绑定的生命周期
    private var boundLifecycle: Lifecycle? = null
    
    // 定义生命周期观察者
    private val observer = MapViewLifecycleObserver()
    
    /**
     * 获取或创建MapView实例，并根据提供的生命周期管理其状态
     * 
     * @param context 应用上下文
     * @param lifecycle 要绑定的生命周期对象
     * @return 管理后的MapView实例
     */
    fun getMapView(context: Context, lifecycle: Lifecycle): MapView {
        // 如果没有缓存的实例，创建新实例
        val currentMapView = cachedMapView
        // A null cache means either first use or that an earlier finishing destroy cleared it, so
        // a new view is built.
        if (currentMapView == null) {
            
            // 保留MapView的applicationContext避免上下文泄漏
            cachedMapView = MapView(context.applicationContext)

        }
        
        // 清除之前绑定的生命周期（如果有）
        boundLifecycle?.removeObserver(observer)
        
        // 绑定新的生命周期
        lifecycle.addObserver(observer)
        // Only one lifecycle is bound at a time, because the earlier one was detached above, so
        // events from an older screen no longer reach the view.
        boundLifecycle = lifecycle
        
        // Never null here, because the branch above fills the cache whenever it is empty.
        return cachedMapView!!
    }
    
    /**
     * 生命周期观察者，处理MapView的onResume、onPause和onDestroy事件
     */
    private class MapViewLifecycleObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            handleLifecycleEvent(source, event)
        }
    }
    
    /**
     * 处理生命周期事件的具体实现
     * 当ON_DESTROY被触发时，只有在确认Activity真正要被销毁时才处理MapView
     */
    private fun handleLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        // Resume and pause work for any LifecycleOwner, while only the destroy branch needs the
        // owner to be an activity.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                cachedMapView?.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                cachedMapView?.onPause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // 获取源Activity的引用（如果是ComponentActivity）
                val activity = source as? ComponentActivity
                
                // isFinishing表示Activity真的要被销毁，而不仅仅是重建
                val isFinishing = activity?.isFinishing ?: false
                
                // An owner that is not a ComponentActivity gives false here, so its destroy never
                // releases the view.
                if (isFinishing) {
                    // 只在真正销毁时调用MapView.onDestroy()
                    cachedMapView?.onDestroy()
                    
                    // Destroy后不能再使用这个MapView实例，置空以便下次重新创建
                    cachedMapView = null
                    
                    // 清除生命周期绑定
                    boundLifecycle = null
                }
            }
            else -> {
                // 忽略其他生命周期事件
            }
        }
    }
}
