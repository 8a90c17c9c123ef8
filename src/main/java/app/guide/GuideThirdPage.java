/*
 * Supplies a guide step to the guide library. Placement comes from constant getters, and getView
 * inflates the step layout and forwards skip and next taps to caller-set handlers.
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
 * Guide page with skip and next buttons; getXOffset() returns 130 and getAnchor() returns 2 for this page.
 */
public class GuideThirdPage implements Component {
    public OnViewClickListener nextHandler;
    public OnViewCallback skipHandler;


    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 130;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Each call inflates a new view, so the listeners bind to that instance only. The cast
        // requires the layout's root element to be a LinearLayout.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_guide_third, null);
        TextView skipButton = view.findViewById(R.id.tvSkip);
        TextView nextButton = view.findViewById(R.id.tvNext);
        skipButton.setOnClickListener(this::onSkipClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        return view;
    }

    public void setSkipHandler(OnViewCallback skipHandler) {
        this.skipHandler = skipHandler;
    }

    public void setNextHandler(OnViewClickListener nextHandler) {
        this.nextHandler = nextHandler;
    }

    /**
     * Handler fields are read at click time, so a setter may run after getView. It must still
     * precede the first tap, or a NullPointerException follows.
     */
    private void onSkipClicked(View v) {
        skipHandler.onResult(v);
    }

    private void onNextClicked(View v) {
        nextHandler.onClick(v);
    }

}
