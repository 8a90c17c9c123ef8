/*
 * Binds the inflated layout to typed fields. inflate creates the view tree, and bind looks up each
 * required child by id, stopping at the first one absent. Nine children are checked, but only the
 * two title bars, the version text and the two privacy texts are kept as fields. The logo, the
 * info row, the name text and the introduction text must still exist, or binding fails.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AboutZenBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TitleBarLayoutBinding checkVersionItem;
    public final ItemTitleBarBinding titleBar;
    public final TextView tvAppVersionNum;
    public final TextView tvPrivacy;
    public final TextView tvPrivacy1;

    /**
     * Takes every looked-up view so the parameter order matches bind, but stores only five of them
     * besides the root. The image, the row, and the first and third text views are dropped.
     */
    public AboutZenBinding(RelativeLayout relativeLayout, TitleBarLayoutBinding checkVersionItemBinding, RoundedImageView roundedImageView, LinearLayout linearLayout, ItemTitleBarBinding titleBarBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = relativeLayout;
        this.checkVersionItem = checkVersionItemBinding;
        this.titleBar = titleBarBinding;
        this.tvAppVersionNum = textView2;
        this.tvPrivacy = textView4;
        this.tvPrivacy1 = textView5;
    }

    /**
     * Returns the same view that bind received, cast to RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add the returned root itself.
     */
    public static AboutZenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false, so the parent supplies layout params without the
     * view being attached. z then attaches it through addView. When z is true, viewGroup must be
     * non-null, or addView throws a NullPointerException.
     */
    public static AboutZenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_about_zen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i2 always holds the id currently being sought. When a lookup returns null, the nested ifs
     * fall through and the exception names the first missing view. For example, if ivLogo is
     * absent, i2 is R.id.ivLogo at the throw.
     */
    public static AboutZenBinding bind(View view) {
        int i2 = R.id.checkNewVersion;
        View findViewById = view.findViewById(R.id.checkNewVersion);
        if (findViewById != null) {
            // Each included layout is wrapped by its own binding's bind, which receives the child
            // view found here.
            TitleBarLayoutBinding bind = TitleBarLayoutBinding.bind(findViewById);
            i2 = R.id.ivLogo;
            RoundedImageView roundedImageView = view.findViewById(R.id.ivLogo);
            if (roundedImageView != null) {
                i2 = R.id.llAppInfo;
                LinearLayout linearLayout = view.findViewById(R.id.llAppInfo);
                if (linearLayout != null) {
                    i2 = R.id.title_bar;
                    View findViewById2 = view.findViewById(R.id.title_bar);
                    if (findViewById2 != null) {
                        ItemTitleBarBinding bind2 = ItemTitleBarBinding.bind(findViewById2);
                        i2 = R.id.tvAppName;
                        TextView textView = view.findViewById(R.id.tvAppName);
                        if (textView != null) {
                            i2 = R.id.tvAppVersionNum;
                            TextView textView2 = view.findViewById(R.id.tvAppVersionNum);
                            if (textView2 != null) {
                                i2 = R.id.tvIntroduction;
                                TextView textView3 = view.findViewById(R.id.tvIntroduction);
                                if (textView3 != null) {
                                    i2 = R.id.tvPrivacy;
                                    TextView textView4 = view.findViewById(R.id.tvPrivacy);
                                    if (textView4 != null) {
                                        i2 = R.id.tvPrivacy1;
                                        TextView textView5 = view.findViewById(R.id.tvPrivacy1);
                                        if (textView5 != null) {
                                            // The root cast throws a ClassCastException if the
                                            // layout's root is not a RelativeLayout, but only
                                            // after all nine lookups succeed.
                                            return new AboutZenBinding((RelativeLayout) view, bind, roundedImageView, linearLayout, bind2, textView, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
