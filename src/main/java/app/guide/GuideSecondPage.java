/*
 * Describes one guide step for the guide library. Fixed placement values come from the Component
 * getters, and getView inflates the step layout and wires its skip and next buttons to
 * caller-supplied handlers.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;

import com.binioter.guideview.Component;
import app.callback.OnViewCallback;
import app.callback.OnViewClickListener;

/**
 * Guide page with skip and next buttons; getXOffset() returns 100 here where the final page uses 0.
 */
public class GuideSecondPage implements Component {
    public OnViewClickListener nextHandler;
    public OnViewCallback skipHandler;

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
        return 100;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    public void setSkipHandler(OnViewCallback skipHandler) {
        this.skipHandler = skipHandler;
    }

    public void setNextHandler(OnViewClickListener nextHandler) {
        this.nextHandler = nextHandler;
    }

    /**
     * Delegates to skipHandler at click time. setSkipHandler must have run by then, or the click
     * throws NullPointerException; the next button follows the same rule for its handler.
     */
    private void onSkipClicked(View v) {
        skipHandler.onResult(v);
    }

    private void onNextClicked(View v) {
        nextHandler.onClick(v);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // A fresh view is inflated on every call, and the cast requires the layout's root element
        // to be a LinearLayout.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_guide_second, null);
        TextView skipButton = view.findViewById(R.id.tvSkip);
        TextView nextButton = view.findViewById(R.id.tvNext);
        skipButton.setOnClickListener(this::onSkipClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        return view;
    }


}
