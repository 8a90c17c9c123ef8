/*
 * Builds the closing step of the guide. The guide library takes its constant placement values and
 * calls getView, which inflates the step layout and routes the single next button to the handler
 * set through setNextHandler.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;

import com.binioter.guideview.Component;
import app.callback.OnViewClickListener;

/**
 * Guide page whose anchor, offsets, fit position and inflated layout are read through Component; this
 * page offers only a next action, no skip.
 */
public class GuideFinalPage implements Component {
    public OnViewClickListener nextHandler;

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Each call inflates a fresh view and binds a new listener. The cast only succeeds if the
        // layout's root element is a LinearLayout.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_guide_five, null);

        TextView nextButton = view.findViewById(R.id.tvNext);
        nextButton.setOnClickListener(this::onNextClicked);
        return view;
    }

    public void setNextHandler(OnViewClickListener nextHandler) {
        this.nextHandler = nextHandler;
    }

    /**
     * The handler is read at click time, so it must be set before the first tap or a
     * NullPointerException follows.
     */
    private void onNextClicked(View v) {
        nextHandler.onClick(v);
    }
}
