/*
 * Draws eight square plate cells in one row and keeps a cursor, currentIndex, that setText moves
 * forward and delete moves back. onMeasure rebuilds the LicensePlateItem list from items on each
 * pass, so text written through setText survives relayout. The eighth cell starts disabled and is
 * enabled by a tap handled in onTouchEvent. onDraw paints every cell, and paints the focused one
 * last.
 */
package com.melvitia.smartyc.gz.widget.licenseplate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lijieandroid.corelib.number.dpToPx

/**
 * 车牌输入视图
 */
class LicensePlateEntryView : View {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Index of the focused cell, from 0 to 7; the host layout reads it after each key to choose a
     * keyboard.
     */
    var currentIndex = 0
    private val itemList = ArrayList<LicensePlateItem>()
    /**
     * Text per cell, used to refill itemList on every onMeasure pass.
     */
    val items = mutableListOf<String?>(null, null, null, null, null, null, null, null, null)
    private var spaceWidth = dpToPx(8f) //中间间隔

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example with a 368 px width and an 8 dp gap of 16 px: 352 px remain and each cell is 44
        // px. Cells 0 and 1 start at 0 and 44, cell 2 starts at 104 after the gap, and cell 7 ends
        // at 368; the height is set to 44.
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec) - spaceWidth //去掉间隔的剩余宽度
        val itemWidth = width / 8f //每张卡片的宽度
        itemList.clear()
        for (i in 0..7) {
            val rect = RectF()
            rect.top = 0f
            rect.bottom = itemWidth
            if (i < 2) {
                rect.left = i * itemWidth
            } else {
                rect.left = i * itemWidth + spaceWidth
            }
            rect.right = rect.left + itemWidth
            val licensePlateItem = LicensePlateItem(rect)
            // Only the eighth cell starts disabled.
            licensePlateItem.isEnable = i != 7
            licensePlateItem.text = items.get(i)
            itemList.add(licensePlateItem)
        }
        //设置高度 = 宽度 ，正方形
        val measuredWidth = itemWidth * 8 + spaceWidth
        setMeasuredDimension(measuredWidth.toInt(), itemWidth.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //先绘制不是焦点的，再绘制焦点的，防止焦点矩形被其他矩形覆盖
        itemList.forEachIndexed { index, item ->
            if (index != currentIndex) {
                item.draw(canvas, false)
            }
        }
        itemList.forEachIndexed { index, item ->
            if (index == currentIndex) {
                item.draw(canvas, true)
            }
        }
    }

    /**
     * 设置按键输入
     */
    fun setText(s: String) {
        itemList.get(currentIndex).text = s
        items[currentIndex] = s
        invalidate()
        // At index 6 with cell 7 still disabled, the cursor steps to 7 and straight back, so the
        // next key overwrites cell 6; at index 7 the cursor stays put.
        if (currentIndex != 7) {
            currentIndex = currentIndex + 1
            if (itemList.get(currentIndex).isEnable.not()) {
                currentIndex = currentIndex - 1
            }
        }
    }

    fun clear() {
        items.forEachIndexed { index, _ ->
            items[index] = null
        }
    }

    /**
     * 点击删除按键
     */
    fun delete() {
        // Example: with cells 0 to 2 filled and the cursor on empty cell 3, one delete clears cell
        // 2's drawn text and moves the cursor to 2.
        if (TextUtils.isEmpty(itemList[currentIndex].text)) {
            if (currentIndex - 1 >= 0) {
                //如果当前位为空，则删除前面一个
                itemList[currentIndex - 1].text = null
            }
        }
        itemList[currentIndex].text = null
        items[currentIndex] = null
        invalidate()
        if (currentIndex != 0) {
            currentIndex--
        }
    }

    /**
     * 获取字符串
     */
    fun getText(): String {
        // Empty cells are skipped, so gaps do not appear in the result.
        val builder = StringBuilder()
        itemList.forEach {
            if (it.text != null) {
                builder.append(it.text)
            }
        }
        return builder.toString()
    }

    /**
     * 最后一位启用条件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val item = itemList[7]
            if (item.isEnable) {
                return super.onTouchEvent(event)
            }
            // Once the release point passes these checks, the eighth cell becomes enabled; if the
            // cursor sits on a filled cell 6, it also advances to cell 7.
            if (event.x > item.rect.left && event.x > item.rect.top) {
                item.isEnable = true
                if (currentIndex == 6 && !itemList[currentIndex].text.isNullOrEmpty()) {
                    currentIndex++
                }
                invalidate()
            }
        }
        return super.onTouchEvent(event)
    }
}
