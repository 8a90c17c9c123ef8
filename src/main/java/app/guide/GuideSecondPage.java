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
 * Guide page with skip and next buttons; b() returns 100 here where the final page uses 0.
 */
public class GuideSecondPage implements b_2 {
    public OnViewClickListener nextHandler;
    public OnViewCallback skipHandler;

    @Override
    public int a() {
        return 4;
    }

    @Override
    public int c() {
        return 10;
    }

    @Override
    public int b() {
        return 100;
    }

    @Override
    public int e() {
        return 48;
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

    @Override
    public View d(LayoutInflater inflater) {
        // Inflated without a parent, so layout params from the XML root are not applied until the
        // caller attaches it.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_guide_second, null);
        TextView skipButton = view.findViewById(R.id.tvSkip);
        TextView nextButton = view.findViewById(R.id.tvNext);
        skipButton.setOnClickListener(this::onSkipClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        return view;
    }


}
