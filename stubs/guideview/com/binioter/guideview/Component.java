// Stand-in for the GuideView library (com.binioter.guideview): only the members this app calls.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown on the guide overlay, placed beside the highlighted target: getAnchor says on which
 * side of it, getFitPosition how it lines up along that side, and the offsets (dp) move it further.
 */
public interface Component {
    int FIT_START = MaskView.PARENT_START;
    int FIT_END = MaskView.PARENT_END;
    int FIT_CENTER = MaskView.PARENT_CENTER;
    int ANCHOR_LEFT = MaskView.ANCHOR_LEFT;
    int ANCHOR_RIGHT = MaskView.ANCHOR_RIGHT;
    int ANCHOR_BOTTOM = MaskView.ANCHOR_BOTTOM;
    int ANCHOR_TOP = MaskView.ANCHOR_TOP;
    int ANCHOR_OVER = MaskView.ANCHOR_OVER;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
