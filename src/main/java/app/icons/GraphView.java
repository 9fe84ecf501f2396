/*
 * Each setter stores its value and calls invalidate, so onDraw repaints with the latest state.
 * setValues keeps one series array per layer but a single min and max, so the last call sets the y
 * range for the graph. onDraw reads only the values and style of layer 0, and uses FILL when no
 * style was set for it.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Area graph. Layer 0's series are drawn in their colours, each stacked on the ones before it,
 * x scaled over xMax and y over [min, max], with vertical grid lines between the x segments.
 */
public class GraphView extends View {

    public enum ValueMode {
        ADD
    }

    private final Map<Integer, float[][]> values = new HashMap<Integer, float[][]>();
    private final Map<Integer, Paint.Style> styles = new HashMap<Integer, Paint.Style>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[0];
    private int xMax;
    private float min;
    private float max;
    private int numberSegmentsX = 1;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setXMax(int xMax) {
        this.xMax = xMax;
        invalidate();
    }

    public void setStyle(int layer, Paint.Style style) {
        styles.put(layer, style);
        invalidate();
    }

    public void setValues(int layer, float[][] series, float min, float max, ValueMode mode) {
        values.put(layer, series);
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setNumberSegmentsX(int numberSegmentsX) {
        this.numberSegmentsX = numberSegmentsX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        // Grid lines go only at the inner segment borders: 4 segments on a 400 px width give lines
        // at 100, 200 and 300.
        for (int i = 1; i < numberSegmentsX; i++) {
            float x = width * i / (float) numberSegmentsX;
            canvas.drawLine(x, 0, x, height, paint);
        }

        float[][] series = values.get(0);
        // Without layer 0 values, a positive xMax, or max above min, only the grid is drawn; the
        // last check also keeps y from dividing by zero.
        if (series == null || xMax <= 0 || max <= min) {
            return;
        }
        Paint.Style style = styles.get(0);
        paint.setStyle(style != null ? style : Paint.Style.FILL);
        // base holds the running stacked total of each column, so each series is drawn on top of
        // the ones before it.
        float[] base = new float[xMax];
        for (int s = 0; s < series.length; s++) {
            Path path = new Path();
            // A series longer than xMax is cut off, and a shorter one spans only its own columns.
            int points = Math.min(xMax, series[s].length);
            for (int i = 0; i < points; i++) {
                // Points sit at column centres: column 0 of 10 on a 500 px width is at x 25.
                float x = width * (i + 0.5f) / xMax;
                float y = y(base[i] + series[s][i], height);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // The path returns right to left along the previous stack top, then base grows by this
            // series, so the closed shape is the band between the two.
            for (int i = points - 1; i >= 0; i--) {
                path.lineTo(width * (i + 0.5f) / xMax, y(base[i], height));
                base[i] += series[s][i];
            }
            path.close();
            paint.setColor(colors.length > s ? colors[s] : Color.GRAY);
            canvas.drawPath(path, paint);
        }
    }

    private float y(float value, int height) {
        // Min maps to the bottom and max to the top: with min 0, max 100 and height 200, a value
        // of 25 gives 150.
        return height - height * (value - min) / (max - min);
    }
}
