/*
 * Draws the bitmaps used as map markers: a filled circle, a filled circle with centered text, and
 * a station sign made of a rounded rectangle with a time label and a narrow pillar under its
 * middle. Each builder allocates its own bitmap, paints it through a Canvas and returns it. Text
 * is measured first and cut by 10% per step until it fits a share of the width. The sign is
 * assembled by drawing the rectangle bitmap and the pillar bitmap onto a third canvas.
 */
package top.welvanex.pinpintongqin._comm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.graphics.createBitmap

// 在地图绘制文字的字体是固定大小的，占位（或文字超出占位）时，需要缩放字体大小以适应占位
private fun adjustTextSizeNative(
    paint: Paint,
    text: String,
    maxWidth: Float,
) {
    // 创建一个副本用于测量，避免修改原始画笔
    val measurePaint = Paint(paint)
    // Only the final size is written back to paint. From 40px the steps are 40, 36, 32.4, 29.16
    // and so on; the 10px check runs before each cut, so the smallest result is just under 10
    // (about 9.15 from 40). Empty text measures 0 and keeps its size.
    var textSize = paint.textSize
    // 迭代缩小字体直到文字宽度小于最大宽度
    while (measurePaint.measureText(text) > maxWidth && textSize > 10f) { // 设置最小字体（如10px）防止无限循环
        textSize *= 0.9f // 每次缩小10%
        measurePaint.textSize = textSize
    }
    paint.textSize = textSize
}

// 动态调整文字大小以适应圆形
private fun adjustTextSizeToFitCircle(paint: Paint, text: String, diameter: Int) {
    // The limit is 60% of the diameter, so the default 50px circle allows 30px of text; the shrink
    // rule and floor match adjustTextSizeNative.
    val maxTextWidth = diameter * 0.6f // 文字宽度占直径的60%
    val measurePaint = Paint(paint)
    var textSize = paint.textSize
    
    // 迭代缩小字体直到文字宽度小于最大宽度
    while (measurePaint.measureText(text) > maxTextWidth && textSize > 10f) {
        textSize *= 0.9f // 每次缩小10%
        measurePaint.textSize = textSize
    }
    paint.textSize = textSize
}

fun createCircleBitmap(radius: Int = 15, color: Int = Color.BLUE): Bitmap {
    // The square's side is twice the radius (30x30 with the default 15), and the circle touches
    // all four edges.
    val bitmap = createBitmap(radius * 2, radius * 2)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
        this.color = color
        isAntiAlias = true
    }
    // 绘制圆形
    canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)
    return bitmap
}

fun createCircleTextBitmap(
    text: String,
    diameter: Int = 50,
    textColor: Int = Color.WHITE,
    bgColor: Int = ToolKit.passStartMyColor
): Bitmap {
    val bitmap = createBitmap(diameter, diameter)
    val canvas = Canvas(bitmap)

    // 绘制圆形背景
    val bgPaint = Paint().apply {
        color = bgColor
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    val radius = diameter / 2f
    canvas.drawCircle(radius, radius, radius, bgPaint)

    // 绘制文本（需先校验文本非空）
    if (text.isNotEmpty()) {
        // Reached only for non-empty text; an empty string leaves just the filled disc.
        val textPaint = Paint().apply {
            color = textColor
            textSize = 40f // 基础字体（后续根据圆形直径动态调整）
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            isAntiAlias = true
        }

        // 动态调整文字大小（适配圆形直径）
        adjustTextSizeToFitCircle(textPaint, text, diameter)

        // 计算文本垂直居中位置
        val textOffset = -(textPaint.ascent() + textPaint.descent()) / 2

        // 绘制文字（确保在圆形内部）
        canvas.drawText(
            text,
            radius,
            radius + textOffset,
            textPaint
        )
    }
    return bitmap
}

/**
 * 【私有工具函数】创建带底部圆角的圆柱 Bitmap
 */
private fun createPillarBitmap(
    width: Int,
    height: Int,
    color: Int,
    cornerRadiusPx: Float = 12f
): Bitmap {
    val bitmap = createBitmap(width, height)
    val canvas = Canvas(bitmap)

    // 构建底部圆角路径
    val path = Path()
    // Radii are x,y pairs in clockwise order from the top-left corner, so only the two bottom
    // corners are rounded and the flat top meets the rectangle above.
    path.addRoundRect(
        RectF(0f, 0f, width.toFloat(), height.toFloat()),
        floatArrayOf(
            0f, 0f,  // 左上圆角（不圆角，保持直角）
            0f, 0f,  // 右上圆角（不圆角，保持直角）
            cornerRadiusPx, cornerRadiusPx,  // 右下圆角
            cornerRadiusPx, cornerRadiusPx   // 左下圆角
        ),
        Path.Direction.CW
    )

    // 填充圆柱
    val pillarPaint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    canvas.drawPath(path, pillarPaint)

    return bitmap
}

/**
 * 创建 “顶部矩形 + 底部短圆柱” 的完整图像（纵向排列）
 * @param timeText 矩形中显示的时间文字
 * @param width 总宽度（矩形和圆柱共用，保证对齐）
 * @param height 总高度（矩形占70%，圆柱占30%）
 * @param pillarWidth 圆柱宽度（底部细窄）
 * @param cornerRadiusPx 圆角半径（转换为 px）
 * @param pColor 矩形和圆柱的颜色
 * @return 完整的 “矩形+圆柱” Bitmap
 */
fun createStationSignBitmap(
    timeText: String,
    width: Int = 100,
    height: Int = 70,
    pillarWidth: Int = 6,
    cornerRadiusPx: Float,
    pColor: Int
): Bitmap {
    // 1. 分别生成矩形和圆柱的独立 Bitmap
    val recBitmap = createTimerBitmapNative(timeText, width,(height*0.7f).toInt(),cornerRadiusPx,pColor)
    // The rectangle gets 70% and the pillar 30% of the height, each truncated to Int: the default
    // 70 gives 49 + 21 = 70, but 71 also gives 49 + 21, leaving the last row transparent. The
    // pillar keeps createPillarBitmap's default 12px corner, since cornerRadiusPx only reaches the
    // rectangle.
    val pillarBitmap = createPillarBitmap(pillarWidth,(height*0.3f).toInt(),pColor)

    // 2. 计算最终 Bitmap尺寸：宽度=矩形总宽度，高度 = 矩形高度 + 圆柱高度
    val bitmap = createBitmap(width, height)

    // 4. 创建完整 Bitmap（Canvas 用于绘制矩形和圆柱）
    val fullCanvas = Canvas(bitmap)

    // 5. 绘制矩形（在 Canvas 顶部，坐标 (0,0)）
    fullCanvas.drawBitmap(recBitmap, 0f, 0f, null)

    // 6. 绘制圆柱（在 Canvas 底部，水平居中，紧贴矩形位置）
    // 水平居中计算：(总宽度 - 圆柱宽度) / 2
    val pillarOffsetX = (width - pillarWidth) / 2f
    // 垂直位置：紧贴矩形底部（矩形高度）
    val pillarOffsetY = recBitmap.height.toFloat()

    // With the defaults the pillar's x is (100 - 6) / 2 = 47 and its top is the rectangle height,
    // 49, so the two touch.
    fullCanvas.drawBitmap(
        pillarBitmap,
        pillarOffsetX,
        pillarOffsetY,
        null
    )

    return bitmap
}

// 创建矩形Bitmap带圆角
fun createTimerBitmapNative(
    timeText: String,
    width: Int,
    height: Int,
    cornerRadiusPx: Float,
    pColor: Int
): Bitmap {
    val bitmap = createBitmap(width, height)
    val canvas = Canvas(bitmap)

    // 绘制背景（圆角矩形）
    val rectPaint = Paint().apply {
        color = pColor
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    canvas.drawRoundRect(
        0f, 0f,
        width.toFloat(),
        height.toFloat(),
        cornerRadiusPx, cornerRadiusPx,
        rectPaint
    )

    // 绘制文字
    val textPaint = Paint().apply {
        color = Color.WHITE
        textSize = 40f // 初始字体（实际会被adjustTextSizeNative修改）
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        isAntiAlias = true
    }

    // 动态调整文字大小（原生方式）
    adjustTextSizeNative(textPaint, timeText, width * 0.7f)

    // Ascent is negative and descent positive, so with ascent -30 and descent 8 the offset is 11
    // and the baseline sits 11px below center, centering the glyph box. Text may use 70% of the
    // width, 70px at width 100.
    val textOffset = -(textPaint.ascent() + textPaint.descent()) / 2
    canvas.drawText(
        timeText,
        width / 2f,
        height / 2f + textOffset,
        textPaint
    )

    return bitmap
}

/**
 * 将 dp 转换为 px
 */
fun Float.dpToPx(context: Context): Float {
    // Scales by screen density, so 12dp becomes 36px at density 3.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )
}
