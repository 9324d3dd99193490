/*
 * Draws a timeline beside each row of a RecyclerView whose adapter is a MyAdapter. getItemOffsets
 * reserves a left and top margin on every child. onDraw paints into that margin a dot bitmap, a
 * vertical line above and below the dot, and the row's start time and date, which it reads from
 * the adapter's LessonInfoData list. The paints, offsets and bitmap are set once in the
 * constructor and read on every draw pass.
 */
package cn.com.beltalor.beltalor.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.LessonInfoData;

import java.util.List;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Paint circlePaint;

    public Paint timePaint;

    public Paint datePaint;

    public int leftOffset;

    public int topOffset;

    public int circleRadius;

    public Bitmap dotBitmap;

    public DividerItemDecoration(Context context) {
        circlePaint = new Paint();
        circlePaint.setColor(Color.RED);

        timePaint = new Paint();
        timePaint.setColor(context.getResources().getColor(R.color.colorPrimary));
        timePaint.setTextSize(30);

        datePaint = new Paint();
        datePaint.setColor(context.getResources().getColor(R.color.colorPrimary));

        // Offsets are in pixels; onDraw places the line one third of leftOffset left of each child
        // and the text five sixths left of it, so changing leftOffset moves both.
        leftOffset = 200;
        topOffset = 50;
        circleRadius = 10;
        dotBitmap = BitmapFactory.decodeResource(context.getResources(), 2131689618);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only left and top are reserved while right and bottom stay 0, so each row is pushed 200
        // px right and 50 px down.
        outRect.set(leftOffset, topOffset, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        // The adapter must be a MyAdapter, and each child's adapter position indexes directly into
        // this list.
        List<LessonInfoData> dataList = ((MyAdapter) parent.getAdapter()).getData();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // With leftOffset 200, x is the child's left minus 66 (integer division). y is the
            // centre of the span from the top gap to the child's bottom: for top 50 and height
            // 100, y = 50 - 50 + 150 / 2 = 75.
            float x = child.getLeft() - leftOffset / 3;
            float y = child.getTop() - topOffset + (topOffset + child.getHeight()) / 2;
            //画圆点
            c.drawBitmap(dotBitmap, x - circleRadius, y - circleRadius, circlePaint);
            //画上部分竖线
            c.drawLine(x, child.getTop() - topOffset, x, y - circleRadius, circlePaint);
            //画下部分竖线
            c.drawLine(x, y + circleRadius, x, child.getBottom(), circlePaint);
            // A child can have no adapter position, for example while it is animating out. Its dot
            // and lines are still drawn, but its text is skipped, so the list is never indexed
            // with -1.
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            //画左边的文字
            float textx = child.getLeft() - leftOffset * 5 / 6;
            c.drawText(dataList.get(position).getStartTime(), textx, y - circleRadius, timePaint);
            c.drawText(dataList.get(position).getDate(), textx + 5, y - circleRadius + 20, datePaint);

        }

    }
}
