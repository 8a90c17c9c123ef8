/*
 * Wraps the inflated layout in typed fields for a list, a title bar and a text view. inflate
 * builds the tree, and bind resolves the three children by id in order. It throws a
 * NullPointerException naming the first child that is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class CreditsMarketBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvCreditsMarket;
    public final ItemTitleBarBinding titleBar;
    public final TextView tvForRecord;

    public CreditsMarketBinding(LinearLayout linearLayout, RecyclerView recyclerView, ItemTitleBarBinding titleBarBinding, TextView textView) {
        this.rootView = linearLayout;
        this.rvCreditsMarket = recyclerView;
        this.titleBar = titleBarBinding;
        this.tvForRecord = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, leaving attachment to the caller.
     */
    public static CreditsMarketBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true, since addView is called on it.
     */
    public static CreditsMarketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_credits_market, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i2 tracks the id being sought, so the thrown message names the view that was not found.
     */
    public static CreditsMarketBinding bind(View view) {
        int i2 = R.id.rv_credits_market;
        RecyclerView recyclerView = view.findViewById(R.id.rv_credits_market);
        if (recyclerView != null) {
            i2 = R.id.title_bar;
            View findViewById = view.findViewById(R.id.title_bar);
            if (findViewById != null) {
                ItemTitleBarBinding bind = ItemTitleBarBinding.bind(findViewById);
                // The last id is held in i3 and copied into i2 only on the failure path. For
                // example, when the list and title bar exist but the text is absent, i2 becomes
                // R.id.tv_for_record before the throw.
                int i3 = R.id.tv_for_record;
                TextView textView = view.findViewById(R.id.tv_for_record);
                if (textView != null) {
                    // Casting the root throws a ClassCastException when it is not a LinearLayout.
                    return new CreditsMarketBinding((LinearLayout) view, recyclerView, bind, textView);
                }
                i2 = i3;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
