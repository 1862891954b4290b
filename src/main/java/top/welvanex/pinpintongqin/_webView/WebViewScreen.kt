/*
 * Shows a web page full screen in an Android WebView, with a progress bar, an error message and a
 * floating back button drawn over it. The composable keeps two remembered states, the loading flag
 * and the error text, and passes them to the WebView's client. The client's page callbacks write
 * those states, and Compose redraws the overlays from them. The factory builds the WebView once,
 * and the update lambda runs on recomposition. Loading starts true and is only ever set to false.
 */
package top.welvanex.pinpintongqin._webView

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewScreen(
    // 要加载的网页地址
    url: String,
    // 点击返回按钮时调用
    onFinish: () -> Unit
) {
    // Starts true so the bar shows before the first callback arrives; since nothing sets it back
    // to true, later navigations inside the page show no bar.
    val loadingState = remember { mutableStateOf(true) }
    // Null means no error; any non-null text shows the error column in the centre.
    val errorState = remember { mutableStateOf<String?>(null) }

    // 加载URL
    AndroidView(
        factory = createWebView(viewError = errorState, isLoading = loadingState),
        modifier = Modifier.fillMaxSize(),
        update = loadUrlIfChanged(url)
    )

    DisposableEffect(Unit) {
        onDispose {
            // 清理逻辑（如果需要）
        }
    }

    // 界面
    Box(modifier = Modifier.fillMaxSize()) {
        // 加载指示器
        if (loadingState.value) {
            // No progress value is passed, so the bar is indeterminate and only shows that a load
            // is in progress.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                color = MaterialTheme.colorScheme.primary
            )
        }

        // 错误提示
        errorState.value?.let { error ->
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "加载失败",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.titleMedium
                )
                // Shows the WebView's own error description, centred under the title.
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.padding(16.dp),
                    textAlign = TextAlign.Center
                )
            }
        }

        // 返回按钮
        IconButton(
            onClick = onFinish, modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()  // 适配刘海屏/状态栏
                .padding(start = 16.dp, top = 2.dp)
                .size(40.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f),
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant
            )
        ) {
            // The 24dp icon sits inside the 40dp button from the modifier above.
            Icon(
                imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "返回",
                modifier = Modifier.size(24.dp) // 明确图标尺寸
            )
        }
    }
}

/**
 * Returns a factory lambda rather than a WebView, so AndroidView can call it with its own Context;
 * the two captured states are what the client writes from its callbacks.
 */
private fun createWebView(viewError: MutableState<String?>, isLoading: MutableState<Boolean>): (Context) -> WebView = { context ->
    WebView(context).apply {
        settings.apply {
            // DOM storage lets pages that use localStorage work, and LOAD_DEFAULT follows the
            // usual HTTP cache rules.
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportZoom(true)
            // Built-in zoom with hidden display controls gives pinch zoom without on-screen zoom
            // buttons.
            builtInZoomControls = true
            displayZoomControls = false
        }

        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A new load clears any earlier error message.
                viewError.value = null
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A finished load hides the progress bar.
                isLoading.value = false
            }

            // A null request counts as the main frame, because only an explicit false is filtered
            // out. A failed subresource still clears loading, which hides the bar even while the
            // page keeps loading.
            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a failed main page sets the message. With a null error, the previous message
                // is kept, but loading still stops.
                if (request?.isForMainFrame != false) error?.let { viewError.value = it.description.toString() }
                isLoading.value = false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false // 允许WebView处理所有URL加载
            }
        }
    }
}

/**
 * Runs on each recomposition. On the first run, webView.url is still null, so the page loads. If
 * the page has redirected, its url no longer matches, so a later recomposition reloads the
 * requested address.
 */
private fun loadUrlIfChanged(url: String) = { webView: WebView ->
    if (webView.url != url) {
        webView.loadUrl(url)
    }
}
