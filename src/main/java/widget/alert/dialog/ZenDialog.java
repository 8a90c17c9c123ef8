/*
 * Builds the end-and-report dialog entirely in code as a white card with a close row, a title, a
 * message, a progress indicator and a row of two equal buttons. The constructor lays out the views
 * and then applies the starting type. Later, setDialogType and openReport switch between the
 * waiting state and the button state by toggling visibility. Button clicks hand the dialog to the
 * stored listener and leave it open, so the listener decides whether to dismiss it.
 */
package widget.alert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The meditation's end-and-report dialog: a title, a message and either two buttons (choice or
 * failure) or a progress indicator while the report is prepared. The buttons only call their
 * listeners; the close mark dismisses the dialog.
 */
public class ZenDialog extends Dialog {

    /**
     * Waiting for the report: progress shown, no buttons.
     */
    public static final int TYPE_WAITING = 0;

    /**
     * Something failed: the buttons offer what to do, the title is shown in red.
     */
    public static final int TYPE_FAILED = 1;

    /**
     * A choice between the two buttons.
     */
    public static final int TYPE_CHOICE = 2;

    private final TextView closeView;
    private final TextView titleView;
    private final TextView contentView;
    private final ProgressBar progressBar;
    private final LinearLayout buttonLayout;
    private final TextView passiveButton;
    private final TextView positiveButton;
    /**
     * The listeners are read at click time, so one set after the dialog is shown still applies,
     * and a null listener makes its button do nothing.
     */
    private ButtonListener positiveListener;
    private ButtonListener passiveListener;

    public ZenDialog(Context context, int type) {
        super(context);
        // This must come before setContentView, because Android refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(20);
        root.setPadding(padding, dp(8), padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        root.setBackground(background);

        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        closeView.setOnClickListener(v -> dismiss());
        // A full-width frame that holds the mark at its end edge keeps the mark in the top corner
        // while the other rows stay centred.
        FrameLayout closeRow = new FrameLayout(context);
        closeRow.addView(closeView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        root.addView(closeRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, dp(12), 0, dp(12));
        root.addView(contentView);

        progressBar = new ProgressBar(context);
        root.addView(progressBar);

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        passiveButton = button(context, Color.GRAY);
        passiveButton.setOnClickListener(v -> {
            if (passiveListener != null) passiveListener.onClick(this);
        });
        positiveButton = button(context, Color.parseColor("#0BF0FF"));
        positiveButton.setOnClickListener(v -> {
            if (positiveListener != null) positiveListener.onClick(this);
        });
        // Zero width with weight 1 on each button splits the row in half, and at a density of 2,
        // dp(44) makes each button 88 px tall.
        buttonLayout.addView(passiveButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        buttonLayout.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(buttonLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // A GradientDrawable with no colour draws nothing, so it replaces the window's default
        // background and only the root's rounded white card shows.
        getWindow().setBackgroundDrawable(new GradientDrawable());
        // This runs last because it sets the visibility of the progress bar and the button row and
        // the title colour, so those views must already exist; it also overrides the black set
        // earlier when the type is TYPE_FAILED.
        setDialogType(type);
    }

    @Override
    public void setTitle(CharSequence title) {
        // FEATURE_NO_TITLE hides the window title, so the title goes into the dialog's own text
        // view and super is not called.
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setPassiveText(String text) {
        passiveButton.setText(text);
    }

    public void setPositiveListener(ButtonListener listener) {
        positiveListener = listener;
    }

    public void setPassiveListener(ButtonListener listener) {
        passiveListener = listener;
    }

    public void setCloseVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the close row's height, so hiding the mark does not
        // shift the title up.
        closeView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * TYPE_WAITING, TYPE_FAILED or TYPE_CHOICE.
     */
    public void setDialogType(int type) {
        boolean waiting = type == TYPE_WAITING;
        // Only TYPE_WAITING shows the progress bar; any other value, unknown ones included, shows
        // the buttons, and only TYPE_FAILED turns the title red, so TYPE_CHOICE gives buttons and
        // a black title.
        progressBar.setVisibility(waiting ? View.VISIBLE : View.GONE);
        buttonLayout.setVisibility(waiting ? View.GONE : View.VISIBLE);
        titleView.setTextColor(type == TYPE_FAILED ? Color.RED : Color.BLACK);
    }

    /**
     * The user asked for the report: the dialog stays open and waits while it is prepared.
     */
    public void openReport() {
        // This also hides the buttons and resets the title to black, and the dialog stays open.
        setDialogType(TYPE_WAITING);
    }

    private TextView button(Context context, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        return view;
    }

    private int dp(float value) {
        // Converts density-independent pixels through the display metrics and truncates, so 12 dp
        // at density 1.5 gives 18 px and 20 dp at density 2 gives 40 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    public interface ButtonListener {
        void onClick(ZenDialog zenDialog);
    }
}
