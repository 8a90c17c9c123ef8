package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;

import d.e.a.b_2;
import app.callback.OnViewCallback;
import app.callback.OnViewClickListener;

/**
 * Guide page with skip and next buttons; b() returns 130 and a() returns 2 for this page.
 */
public class GuideThirdPage implements b_2 {
    public OnViewClickListener nextHandler;
    public OnViewCallback skipHandler;


    @Override
    public int a() {
        return 2;
    }

    @Override
    public int c() {
        return 10;
    }

    @Override
    public int e() {
        return 48;
    }

    @Override
    public int b() {
        return 130;
    }

    @Override
    public View d(LayoutInflater inflater) {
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

    private void onSkipClicked(View v) {
        // Both handlers must be set before the buttons can be tapped, or the click throws a
        // NullPointerException.
        skipHandler.onResult(v);
    }

    private void onNextClicked(View v) {
        nextHandler.onClick(v);
    }

}
