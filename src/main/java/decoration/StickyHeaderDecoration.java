/*
 * Keeps a pinned copy of the current section header drawn over the top of a RecyclerView that uses
 * a LinearLayoutManager, and paints gaps between consecutive items of the group type. On each
 * onDrawOver, ensureHeaderHeight measures a header once, updateHeaderOffset works out how far an
 * approaching header pushes the pinned one up, and findHeaderPosition walks back from the first
 * visible item to the nearest header. That header is bound into a new ViewHolder, rendered to a
 * Bitmap and drawn at headerOffset; the bitmap is cached with currentHeaderPosition and only
 * rebuilt when the pinned header changes.
 */
package decoration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public int headerType;
    public int groupType;

    /**
     * Height of an unbound header holder, 0 until ensureHeaderHeight succeeds.
     */
    public int headerHeight;
    public Bitmap headerBitmap = null;

    /**
     * Zero or negative: how many pixels the pinned header is shifted up, recomputed by
     * updateHeaderOffset every frame.
     */
    public int headerOffset;

    /**
     * Adapter position the cached bitmap was rendered from; -1 means no bitmap yet.
     */
    public int currentHeaderPosition = -1;

    public int dividerHeight;
    public Drawable background;

    /**
     * 初始化
     *
     * @param headerType   用来标识header的type值
     * @param groupType    用来标识每个group的type值
     * @param dividerHeight 每个组之间分割线的高度
     * @param background   分割线的颜色
     */
    public StickyHeaderDecoration(int headerType, int groupType, int dividerHeight, int background) {
        this.headerType = headerType;
        this.groupType = groupType;
        this.dividerHeight = dividerHeight;
        this.background = new ColorDrawable(background);
    }

    /**
     * 因为在 onDraw() 方法中，不能再 ViewHolder 中插入 View，
     * 未避免创建那么的 ViewHolder，更好的方式就是把布局的 View 生成图片（Bitmap），
     * 然后 `canvas.drawBitmap()`，最后在 onDrawOver() 中加载到每组的上面就可以了。
     */
    public static Bitmap createBitmapFromView(@NonNull View view) {
        // The bitmap takes the view's measured size, so the view must be measured first, as
        // measureAndLayout does, and a zero measured size fails here.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 获取 item 的 `outRect`，类似于 padding 之类的属性，这里只有每组间的间距
     * 主要是为了让每组间有一个间隔，要不然会连在一起
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        //框定范围是第一到倒数第二
        if (position < parent.getAdapter().getItemCount() - 1) {
            //当前 item 是 groupType, 并且后一个也是 groupType 时，设置分割线的间距
            if (parent.getAdapter().getItemViewType(position) == groupType && parent.getAdapter().getItemViewType(position + 1) == groupType) {
                // Example with types group, group, header: the first item gets a bottom gap of
                // dividerHeight and the second none, because a header follows it.
                outRect.set(0, 0, 0, dividerHeight);
                return;
            }
        }
        // Every other case, including the last item, gets no offset.
        outRect.set(0, 0, 0, 0);
    }

    //按照顺序调用ItemDecoration的onDraw方法，最后调用ItemView的onDraw方法。
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A height of zero or less skips painting entirely.
        if (dividerHeight > 0) {
            drawDividers(canvas, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        //确保已获取头部高度
        ensureHeaderHeight(parent);
        //获取 header 和 当前最靠近屏幕顶部的 child 的距离（HeaderOffset）
        if (updateHeaderOffset(parent)) {
            // The pinned header is the nearest header at or above the first visible item; with
            // none above it nothing is drawn.
            int headerPos = findHeaderPosition(parent, ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition(), headerType);
            if (headerPos == -1)
                return;

            if (currentHeaderPosition != headerPos || headerBitmap == null) {
                //header 位置变化或还没有 Bitmap 时，
                //根据 header 的 position 和 type，
                //创建一个 ViewHolder，把他生成 Bitmap 保存起来，
                //调用`canvas.drawBitmap()`把它加载到每个组的最上面
                RecyclerView.ViewHolder headerHolder = parent.getAdapter().onCreateViewHolder(parent, headerType);
                // The holder is built off-screen from the adapter, bound to the header's position,
                // measured against the list and rendered to a bitmap, so the pinned header is
                // never attached as a real child.
                parent.getAdapter().onBindViewHolder(headerHolder, headerPos, null);
                measureAndLayout(parent, headerHolder.itemView);
                headerBitmap = createBitmapFromView(headerHolder.itemView);
                currentHeaderPosition = headerPos;
            }

            // Drawn at x 0 without the list's left padding; onDrawOver paints after the item
            // views, so the bitmap covers whatever items lie beneath it.
            canvas.drawBitmap(headerBitmap, 0, headerOffset, null);
        }
    }

    public final void drawDividers(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + 0;
        final int right = parent.getWidth() - parent.getPaddingRight() - 0;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            final int adapterPosition = parent.getChildViewHolder(child).getAdapterPosition();
            final int viewType = parent.getAdapter().getItemViewType(adapterPosition);
            if (viewType == groupType) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int transitionY = params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                // The strip starts below the child's bottom margin, follows its vertical
                // translation and is dividerHeight tall, filling the gap getItemOffsets reserves.
                final int top = child.getBottom() + transitionY;
                final int bottom = top + dividerHeight;
                background.setBounds(left, top, right, bottom);
                background.draw(c);
            }
        }
    }

    /**
     * Walks backward from position to 0; a start outside the adapter's range, such as NO_POSITION,
     * returns -1 at once.
     */
    public final int findHeaderPosition(RecyclerView parent, int position, int headerType) {
        for (int pos = position; pos >= 0 && pos < parent.getAdapter().getItemCount(); pos--) {
            int type = parent.getAdapter().getItemViewType(pos);
            if (type == headerType) {
                return pos;
            }
        }
        return -1;
    }

    /**
     * 先创建一个 ViewHolder，获取 header 高度，用于计算 header 的偏移
     */
    public final void ensureHeaderHeight(RecyclerView parent) {
        // Runs on every frame until a positive height is found, and only when an adapter with
        // items is attached; the holder is never bound, so the height is that of the layout as
        // created.
        if (headerHeight <= 0 && parent.getAdapter() != null && parent.getAdapter().getItemCount() > 0) {
            RecyclerView.ViewHolder holder = parent.getAdapter().onCreateViewHolder(parent, headerType);
            measureAndLayout(parent, holder.itemView);
            headerHeight = holder.itemView.getMeasuredHeight();
        }
    }

    public final boolean updateHeaderOffset(RecyclerView parent) {
        // With no completely visible item, or a group item first, the header sits at offset 0.
        // Otherwise, when that item's top lies below the list's top, the offset is distance -
        // headerHeight capped at 0: height 60 and distance 40 give -20, sliding the pinned header
        // 20 px up, while distance 100 gives 0. A distance of 0 or less returns false and nothing
        // is drawn that frame.
        final int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (pos == RecyclerView.NO_POSITION) {
            headerOffset = 0;
            return true;
        }
        int type = parent.getAdapter().getItemViewType(pos);
        if (type == groupType) {
            headerOffset = 0;
            return true;
        }
        int[] viewLocationArr = new int[2];
        int[] recyLocation = new int[2];
        parent.findViewHolderForAdapterPosition(pos).itemView.getLocationInWindow(viewLocationArr);
        parent.getLocationInWindow(recyLocation);
        int distance = viewLocationArr[1] - recyLocation[1];
        if (distance > 0) {
            headerOffset = Math.min(distance - headerHeight, 0);
            return true;
        }
        return false;
    }

    public final void measureAndLayout(RecyclerView parent, View view) {
        // Views created without layout params get WRAP_CONTENT both ways so getChildMeasureSpec
        // has values to read.
        if (view.getLayoutParams() == null)
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width is bounded by the list's width and height left unspecified, both minus the list's
        // padding through getChildMeasureSpec, so a wrap-content header is at most as wide as the
        // list content and as tall as it needs.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        // Laid out at its measured size, matching the bitmap size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

}
