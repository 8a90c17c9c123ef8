/*
 * Wraps the view tree of the activity_lib_brightness_control layout in one object whose public
 * final fields point at its chart, media player view, list, custom wave view and text labels.
 * Callers either use inflate, which builds the tree from that layout and passes its root to bind,
 * or call bind on a tree they already hold. bind searches for each id in a fixed order and throws
 * a NullPointerException naming the first one it cannot find, so a binding returned by bind has no
 * null fields. Fields are set once in the constructor, and getRoot returns the outer
 * RelativeLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravia.zenlibrary.utils.htextveiw.scale.ScaleTextView;
import com.ixravia.zenlibrary.wave.ZenSurfaceWaveView;
import com.ixravia.zenlibrary.widget.zbt.NoTouchEventRecyclerView;
import com.melranix.cicada.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.exoplayer2.ui.PlayerView;

public final class BrightnessControlBinding implements ViewBinding {
    @NonNull
    public final NoTouchEventRecyclerView rvArea;
    /**
     * Root of the tree. bind fills it by casting the very view it was handed, and getRoot returns
     * this same instance.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Filled from the view whose id is lc_sli, not from an id matching the field name.
     */
    @NonNull
    public final LineChart slcChart;
    @NonNull
    public final LinearLayout llLc;
    @NonNull
    public final RelativeLayout llWave;
    @NonNull
    public final PlayerView pvPlayer;
    @NonNull
    public final ScaleTextView stvGuide;
    @NonNull
    public final TextView tvControl;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPathHint;
    @NonNull
    public final TextView tvSli;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTrend;
    @NonNull
    public final TextView tvWave;
    @NonNull
    public final View vShade;

    /**
     * Filled from the id zv_wave. The constructor receives it as zenSurfaceWaveView.
     */
    @NonNull
    public final ZenSurfaceWaveView vWave;
    @NonNull
    public final ImageView ivEeg;
    @NonNull
    public final ImageView ivLeft;


    public BrightnessControlBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView ivEeg,
                                     @NonNull ImageView ivLeft, @NonNull LineChart slcChart, @NonNull LinearLayout llLc, @NonNull LinearLayout llStatus,
                                     @NonNull RelativeLayout llWave, @NonNull PlayerView pvPlayer, @NonNull NoTouchEventRecyclerView rvArea,
                                     @NonNull ScaleTextView stvGuide, @NonNull TextView tvControl, @NonNull TextView tvNext, @NonNull TextView tvPathHint, @NonNull TextView tvSli,
                                     @NonNull TextView tvStatus, @NonNull TextView tvTrend, @NonNull TextView tvWave, @NonNull View vShade,
                                     @NonNull ZenSurfaceWaveView zenSurfaceWaveView) {
        this.rootView = relativeLayout;
        this.ivEeg = ivEeg;
        this.ivLeft = ivLeft;
        this.slcChart = slcChart;
        this.llLc = llLc;
        this.llWave = llWave;
        this.pvPlayer = pvPlayer;
        this.rvArea = rvArea;
        this.stvGuide = stvGuide;
        this.tvControl = tvControl;
        this.tvNext = tvNext;
        this.tvPathHint = tvPathHint;
        this.tvSli = tvSli;
        this.tvStatus = tvStatus;
        this.tvTrend = tvTrend;
        this.tvWave = tvWave;
        this.vShade = vShade;
        this.vWave = zenSurfaceWaveView;
    }

    /**
     * Each lookup sits inside the success branch of the one before, so the first missing view ends
     * the search and no later id is tried. The id is written to i before each findViewById, which
     * lets the single throw at the end name the missing view. For example, if iv_eeg and iv_left
     * are found but lc_sli is not, i still holds R.id.lc_sli when control drops out of the nest,
     * and the message ends with that id's resource name.
     */
    @NonNull
    public static BrightnessControlBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int i = R.id.iv_eeg;
        // findViewById is generic, so if the view with this id is not an ImageView, the assignment
        // throws ClassCastException here rather than reaching the NullPointerException below. The
        // same holds for the other lookups whose type is narrower than View.
        ImageView iv_eeg = view.findViewById(R.id.iv_eeg);
        if (iv_eeg != null) {
        i = R.id.iv_left;
        ImageView iv_left = view.findViewById(R.id.iv_left);
        if (iv_left != null) {
            i = R.id.lc_sli;
            LineChart slcChart = view.findViewById(R.id.lc_sli);
            if (slcChart != null) {
                i = R.id.ll_lc;
                LinearLayout ll_lc = view.findViewById(R.id.ll_lc);
                if (ll_lc != null) {
                    i = R.id.ll_status;
                    LinearLayout ll_status = view.findViewById(R.id.ll_status);
                    if (ll_status != null) {
                        i = R.id.ll_wave;
                        RelativeLayout ll_wave = view.findViewById(R.id.ll_wave);
                        if (ll_wave != null) {
                            i = R.id.pv_player;
                            PlayerView pv_player = view.findViewById(R.id.pv_player);
                            if (pv_player != null) {
                                i = R.id.rv_area;
                                NoTouchEventRecyclerView rv_area = view.findViewById(R.id.rv_area);
                                if (rv_area != null) {
                                    i = R.id.stv_guide;
                                    ScaleTextView stv_guide = view.findViewById(R.id.stv_guide);
                                    if (stv_guide != null) {
                                        i = R.id.tv_control;
                                        TextView tv_control = view.findViewById(R.id.tv_control);
                                        if (tv_control != null) {
                                            i = R.id.tv_next;
                                            TextView tv_next = view.findViewById(R.id.tv_next);
                                            if (tv_next != null) {
                                                i = R.id.tv_path_hint;
                                                TextView tv_path_hint = view.findViewById(R.id.tv_path_hint);
                                                if (tv_path_hint != null) {
                                                    i = R.id.tv_sli;
                                                    TextView tv_sli = view.findViewById(R.id.tv_sli);
                                                    if (tv_sli != null) {
                                                        i = R.id.tv_status;
                                                        TextView tv_status = view.findViewById(R.id.tv_status);
                                                        if (tv_status != null) {
                                                            i = R.id.tv_trend;
                                                            TextView tv_trend = view.findViewById(R.id.tv_trend);
                                                            if (tv_trend != null) {
                                                                i = R.id.tv_wave;
                                                                TextView tv_wave = view.findViewById(R.id.tv_wave);
                                                                if (tv_wave != null) {
                                                                    i = R.id.v_shade;
                                                                    View v_shade = view.findViewById(R.id.v_shade);
                                                                    if (v_shade != null) {
                                                                        i = R.id.zv_wave;
                                                                        ZenSurfaceWaveView zv_wave = view.findViewById(R.id.zv_wave);
                                                                        if (zv_wave != null) {
                                                                            // Reached only after every lookup succeeded. The
                                                                            // passed view itself must be a RelativeLayout, or
                                                                            // this cast throws ClassCastException.
                                                                            RelativeLayout rlRootView = (RelativeLayout) view;
                                                                            // Arguments are matched to the constructor's
                                                                            // parameters by position. Many share a type, such as
                                                                            // the TextViews, so swapping two would still compile
                                                                            // and would point fields at the wrong widgets.
                                                                            return new BrightnessControlBinding(rlRootView,
                                                                                    iv_eeg,
                                                                                    iv_left,
                                                                                    slcChart,
                                                                                    ll_lc,
                                                                                    ll_status,
                                                                                    ll_wave,
                                                                                    pv_player,
                                                                                    rv_area,
                                                                                    stv_guide,
                                                                                    tv_control,
                                                                                    tv_next,
                                                                                    tv_path_hint,
                                                                                    tv_sli,
                                                                                    tv_status,
                                                                                    tv_trend,
                                                                                    tv_wave,
                                                                                    v_shade,
                                                                                    zv_wave);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        }
        // Reached only when a lookup returned null. getResourceName turns the id left in i into
        // its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static BrightnessControlBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when z is true, then adds the view by hand; with true,
     * the inflater would return the parent and bind would run on the wrong view. A non-null
     * viewGroup still lets the inflater build layout parameters for the root. When z is true,
     * viewGroup must not be null, or addView throws NullPointerException.
     */
    @NonNull
    public static BrightnessControlBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_lib_brightness_control, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The binding's root is the freshly inflated view whether or not it was attached.
        return bind(inflate);
    }

    /**
     * Returns the same RelativeLayout instance on every call: either the view given to bind or the
     * one inflate created.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
