/*
 * Snaps a RecyclerView with a LinearLayoutManager so the settled item lines up with the start,
 * end, top or bottom edge chosen at construction. SnapHelper calls findSnapView to pick the item
 * and calculateDistanceToFinalSnap to get the scroll offset; both use lazily created
 * OrientationHelpers and the isRtl flag that attachToRecyclerView sets. The distance methods swap
 * start and end under RTL, with forceRtl stopping the swap from recursing. When a listener is
 * given, a scroll listener reports the fully visible item at the gravity edge whenever scrolling
 * goes idle.
 */
package app.snap;

import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * An implementation of {@link LinearSnapHelper} that forces a LEFT (start) or RIGHT (end)
 * snap for horizontal scrolling RecyclerView and a TOP or BOTTOM snap for vertical
 * scrolling RecyclerView.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * One of Gravity.START, END, TOP or BOTTOM, checked in the constructor; it selects both the
     * axis helper and which edge is aligned.
     */
    public int gravity;
    /**
     * Set in attachToRecyclerView only for START or END gravity. It stays false for TOP and BOTTOM, and below API 17,
     * where layout direction is unavailable.
     */
    public boolean isRtl;
    public boolean scrolled;
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Nullable
    public SnapPositionListener snapListener;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                scrolled = false;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && snapListener != null) {
                int position = getSnapPosition(recyclerView);
                if (position != RecyclerView.NO_POSITION) {
                    snapListener.onSnapPositionChanged(position);
                }

                scrolled = false;
            }
        }
    };

    /**
     * Constructor
     *
     * @param gravity  The gravity value, must be Gravity.START, Gravity.END, Gravity.TOP or Gravity.BOTTOM
     * @param listener The snap position change listener, will be invoked each time a snap position change
     * @throws IllegalArgumentException When the gravity is not valid
     */
    public GravitySnapHelper(int gravity, @Nullable SnapPositionListener listener) {
        // Gravity.START and END are relative constants distinct from LEFT and RIGHT, so passing
        // Gravity.LEFT or RIGHT throws here.
        if (gravity != Gravity.START
                && gravity != Gravity.END
                && gravity != Gravity.BOTTOM
                && gravity != Gravity.TOP) {

            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP "
                    + "constants");
        }

        this.gravity = gravity;
        this.snapListener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        if (recyclerView != null) {
            if (gravity == Gravity.START || gravity == Gravity.END) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                    isRtl = false;
                else {
                    isRtl = recyclerView.getContext()
                            .getResources()
                            .getConfiguration()
                            .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                }
            }

            // The scroll listener is added only here, so setting snapListener after this call has
            // no effect unless attachToRecyclerView runs again.
            if (snapListener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }

        // A null RecyclerView skips the setup above and goes straight to super, which wires in the
        // fling and scroll handling that later calls findSnapView and
        // calculateDistanceToFinalSnap.
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 is the horizontal offset and index 1 the vertical; an axis the layout manager
        // cannot scroll stays 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                // distanceToEnd measures from the view's start edge, so START moves the view's
                // start to the padded start: decorated start 120 and start padding 16 give out[0]
                // = 104. Any other gravity on this axis, TOP and BOTTOM included, takes the
                // end-based branch.
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // A non-linear layout manager yields null, which leaves SnapHelper with nothing to snap
        // to.
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                return findStartView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                return findEndView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                return findStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                return findEndView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }

        return null;
    }

    /**
     * Gives the gap from the view's end to the padded end, e.g. decorated end 980 and
     * end-after-padding 1000 give -20, a scroll back by 20. Under RTL it hands off to
     * distanceToEnd with forceRtl true, which takes the plain branch there, so the two methods
     * call each other at most once.
     */
    public final int distanceToStart(View targetView, OrientationHelper helper, boolean forceRtl) {
        if (isRtl && !forceRtl) {
            return distanceToEnd(targetView, helper, true);
        } else {
            return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
    }

    /**
     * Mirror of distanceToStart: the plain branch measures from the view's start to the padded
     * start, and RTL hands off once to distanceToStart.
     */
    public final int distanceToEnd(View targetView, OrientationHelper helper, boolean forceRtl) {
        if (isRtl && !forceRtl) {
            return distanceToStart(targetView, helper, true);
        } else {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
    }

    @Nullable
    public final View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int lastChild = linearLayoutManager.findLastVisibleItemPosition();
        if (lastChild == -1) {
            return null;
        }

        View lastChildView = layoutManager.findViewByPosition(lastChild);

        float visibleWidthOfLastView;
        // How much of the last visible item shows: in LTR the space from its start to the far
        // edge, in RTL its end coordinate.
        if (isRtl) {
            visibleWidthOfLastView = (helper.getDecoratedEnd(lastChildView));
        } else {
            visibleWidthOfLastView = (helper.getTotalSpace() - helper.getDecoratedStart(lastChildView));
        }

        float lastChildWidth = helper.getDecoratedMeasurement(lastChildView);

        // When position 0 is fully visible the list is at its beginning, so END snapping returns
        // null and leaves it there.
        boolean isLastItemEnd = (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);

        // Example with total space 1000 and width 300: a start at 800 shows 200, more than half,
        // so this view snaps; a start at 900 shows 100, so the item before it, lastChild - 1,
        // snaps instead.
        if (visibleWidthOfLastView > (lastChildWidth / 2) && !isLastItemEnd) {
            return lastChildView;
        } else if (isLastItemEnd) {
            return null;
        } else {
            return layoutManager.findViewByPosition(lastChild - 1);
        }
    }

    @Nullable
    public final View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstChild == -1) {
            return null;
        }

        View firstChildView = layoutManager.findViewByPosition(firstChild);

        float visibleWidthOfFirstView;
        // Mirror of the end case: in LTR the visible part is the first item's end coordinate, in
        // RTL the space from its start to the far edge.
        if (isRtl) {
            visibleWidthOfFirstView = (helper.getTotalSpace() - helper.getDecoratedStart(firstChildView));
        } else {
            visibleWidthOfFirstView = (helper.getDecoratedEnd(firstChildView));
        }

        float firstChildWidth = helper.getDecoratedMeasurement(firstChildView);
        // True when the last item is fully visible, meaning the list is scrolled to its end; START
        // snapping then returns null instead of pulling the end back.
        boolean isLastItemEnd = (linearLayoutManager.findLastCompletelyVisibleItemPosition()
                == layoutManager.getItemCount() - 1);

        // Example with width 300: an end at 200 shows more than half, so this view snaps; an end
        // at 100 passes the snap to firstChild + 1.
        if (visibleWidthOfFirstView > (firstChildWidth / 2) && !isLastItemEnd) {
            return firstChildView;
        } else if (isLastItemEnd) {
            return null;
        } else {
            return layoutManager.findViewByPosition(firstChild + 1);
        }
    }

    private OrientationHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        // Created on first use and kept, so later calls reuse the helper built for the first
        // layout manager passed in.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(
            RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    public final int getSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }

        // START and TOP report the first fully visible position, END and BOTTOM the last;
        // NO_POSITION comes back for non-linear managers or when no item is fully visible.
        if (gravity == Gravity.START || gravity == Gravity.TOP) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    /**
     * SnapPositionListener interface
     */
    public interface SnapPositionListener {
        /**
         * Will be invoked when a snap position change
         *
         * @param position The current snap position
         */
        void onSnapPositionChanged(int position);
    }
}
