package com.lannelix.moeet.Weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lannelix.moeet.R;

/*
 * 自动换行的TagsView
 **/
public class AutoLinefeedLayout extends ViewGroup {

    /**
     * 横向间隔
     */
    private int horizontalSpacing;
    /**
     * 纵向间隔
     */
    private int verticalSpacing;

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 获取自定义属性
     */
    public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoLinefeedLayout);
            horizontalSpacing = array.getDimensionPixelOffset(0, 0);
            verticalSpacing = array.getDimensionPixelOffset(1, 0);
            array.recycle();

            horizontalSpacing = horizontalSpacing >= 0 ? horizontalSpacing : 0;
            verticalSpacing = verticalSpacing >= 0 ? verticalSpacing : 0;
        }
    }

    /**
     * Children are measured with this layout's own specs, so no single child is measured wider
     * than the parent size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置子View的宽高
        int parenWidth = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
        }
        //计算内容的宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //widthMode != EXACTLY
        int finalWidth = widthMeasureSpec;
        // When the width is not EXACTLY, it becomes the one-row width of all children, capped at
        // the parent size.
        if (widthMode != MeasureSpec.EXACTLY) {
            finalWidth = MeasureSpec.makeMeasureSpec(measureMaxWidth(parenWidth), widthMode);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //heightMode != EXACTLY
        int finalHeight = heightMeasureSpec;
        if (heightMode != MeasureSpec.EXACTLY) {
            // The height is derived from the spec size, not from finalWidth, so the wrapping here
            // assumes the full parent width.
            finalHeight = MeasureSpec.makeMeasureSpec(measureHeight(parenWidth), MeasureSpec.EXACTLY);
        }
        super.onMeasure(finalWidth, finalHeight);
    }

    /**
     * 确定内容的宽度
     * offset = paddingLeft + child_offset + ... + child_offset + paddingRight
     * child_offset = child_width + horizontalSpacing
     * * 父窗口条件:
     * 1.offset >= parentWidth
     * 2.所有子窗口绘制完毕
     */
    private int measureMaxWidth(int parentWidth) {
        int offset = getPaddingLeft() + getPaddingRight();
        int index = 0;
        while (index < getChildCount()) {
            View child = getChildAt(index);
            // Spacing goes only between children, never before the first one.
            if (index > 0) {
                offset += horizontalSpacing;
            }
            offset += child.getMeasuredWidth();
            if (offset >= parentWidth) {
                return parentWidth;
            }
            index++;
        }
        return offset;
    }

    /**
     * 计算内容的高度
     * line_height = max(line_height, child_height)
     * height = line_height + 前面所有行的行高
     */
    private int measureHeight(int parentWidth) {
        //每行可容纳的宽度
        int availableLineWidth = parentWidth - getPaddingLeft() - getPaddingRight();
        int childCount = 0;
        //整个容器的高度
        int height = getPaddingTop() + getPaddingBottom();
        //当前可容纳宽度
        int lineWidth = availableLineWidth;
        //每一行的行高
        int lineHeight = 0;
        //每一行的索引
        int index = 0;
        // This wrapping rule must match layoutChildren exactly, or the measured height will not
        // fit the laid-out rows.
        while (childCount < getChildCount()) {
            View child = getChildAt(childCount);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //计算出的childWidth now_width
            int now_width = childWidth + (index == 0 ? 0 : horizontalSpacing);
            //单个child宽度超过可容纳宽度 需要换行
            if (lineWidth < now_width) {
                //可容纳宽度重置
                lineWidth = availableLineWidth;
                //增加上一行的行高
                height += lineHeight;
                //不是第一行 增加纵向间隔
                if (childCount > 0) {
                    // If the very first child triggers a wrap, lineHeight is still 0 and no
                    // spacing is added, so no extra height appears.
                    height += verticalSpacing;
                }
                lineHeight = 0;
                index = 0;//重新从第一个child开始排列
            }
            //增加每一行的行高
            lineHeight = Math.max(childHeight, lineHeight);
            //计算出的childWidth now_width
            lineWidth -= index == 0 ? childWidth : (childWidth + horizontalSpacing);
            //处理下一个
            childCount++;
            // The first child after a wrap counts as index 0, so no horizontal spacing is charged
            // before it.
            index++;
        }
        //最后一行的高度
        return height + lineHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }
    /**
     * 为每个子View指定左上角坐标
     */
    private void layoutChildren() {
        int left, top;
        //每行可容纳的宽度
        int availableLineWidth;
        //每一行的索引
        int index = 0;
        //每一行的行高
        int lineHeight = 0;
        //当前可容纳宽度
        int lineWidth;
        //子View数量
        int childCount = getChildCount();
        left = getPaddingLeft();
        top = getPaddingTop();
        // Rows are laid out against the measured width, while measureHeight used the spec width.
        availableLineWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        lineWidth = availableLineWidth;
        int childCount1 = 0;
        while (childCount1 < childCount) {
            View child = getChildAt(childCount1);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //计算出的childWidth now_width
            int now_width = childWidth + (index == 0 ? 0 : horizontalSpacing);
            //单个child宽度超过可容纳宽度 需要换行
            if (lineWidth < now_width) {
                top += lineHeight;
                //不是第一行 增加纵向间隔
                if (childCount1 > 0) {
                    top += verticalSpacing;
                }

                left = getPaddingLeft();
                //可容纳宽度重置
                lineWidth = availableLineWidth;
                //行高重置
                lineHeight = 0;
                index = 0;//重新从第一个child开始排列
            }
            int childLeft;
            int childRight;
            //第一个child的宽度不需要减去间隔
            //计算换行后的childWidth now_width
            now_width = index == 0 ? childWidth : childWidth + horizontalSpacing;
            //增加每一行的行高
            lineHeight = Math.max(lineHeight, childHeight);
            //计算一行可容纳宽度
            lineWidth -= now_width;
            // For any child after the first, childLeft skips the horizontal spacing, so the gap
            // sits to the left of the child.
            childLeft = left + now_width - childWidth;
            childRight = left + now_width;
            //对齐child的左上角
            child.layout(childLeft, top, childRight, top + childHeight);
            left += now_width;
            //处理下一个
            childCount1++;
            index++;
        }
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * Unlike the XML attribute, this value is not clamped to 0. It takes effect on the next
     * measure and layout.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }
}
