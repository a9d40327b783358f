// Stand-in for DiscreteScrollView's com.yarolegovich.discretescrollview.transform.Pivot (not
// served here): sets a view's pivot on one axis, to its centre, its end or a fixed pixel offset.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;

    private static final int PIVOT_CENTER = -1;
    private static final int PIVOT_MAX = -2;

    private final int axis;
    private final int pivotPoint;

    public Pivot(int axis, int pivotPoint) {
        if (axis != AXIS_X && axis != AXIS_Y) {
            throw new IllegalArgumentException("You should pass either Pivot.AXIS_X or Pivot.AXIS_Y");
        }
        this.axis = axis;
        this.pivotPoint = pivotPoint;
    }

    public void setOn(View view) {
        if (axis == AXIS_X) {
            switch (pivotPoint) {
                case PIVOT_CENTER:
                    view.setPivotX(view.getWidth() * 0.5f);
                    break;
                case PIVOT_MAX:
                    view.setPivotX(view.getWidth());
                    break;
                default:
                    view.setPivotX(pivotPoint);
                    break;
            }
            return;
        }
        switch (pivotPoint) {
            case PIVOT_CENTER:
                view.setPivotY(view.getHeight() * 0.5f);
                break;
            case PIVOT_MAX:
                view.setPivotY(view.getHeight());
                break;
            default:
                view.setPivotY(pivotPoint);
                break;
        }
    }

    public int getAxis() {
        return axis;
    }
}
