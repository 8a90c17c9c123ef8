/*
 * Lists shielded players with their name and time. Tapping a row's icon stores that player's uid
 * in preferences and opens a cancel popup next to the icon. The popup's result is then forwarded
 * to the callback set by the host.
 */
package app.gambling;

import android.view.View;
import android.widget.ImageView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.challenge.ShieldPlayerCancelPopupView;
import com.melranix.cicada.dao.bean.gambling.ShieldPlayerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.ybq.android.spinkit.SpinKitView;

import app.callback.OnBoolCallback;
import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class ShieldPlayerAdapter extends BaseQuickAdapter<ShieldPlayerBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Spinner supplied by the host and passed into every cancel popup this adapter creates.
     */
    public SpinKitView loadingView;
    public OnBoolCallback callback;

    public ShieldPlayerAdapter(int layoutResId, List<ShieldPlayerBean> data, SpinKitView loadingView) {
        super(layoutResId, data);
        this.loadingView = loadingView;
    }

    @Override
    public void convert(BaseViewHolder helper, ShieldPlayerBean item) {
        helper.setText(R.id.tv_rv_shield_player, item.getPb_name());
        helper.setText(R.id.tv_rv_shield_time, item.getCreate_time());
        ImageView iv_pop_view = helper.findView(R.id.iv_rv_shield_player);
        // The listener captures this bind's item, so a recycled view is re-pointed at its new item
        // on each bind.
        iv_pop_view.setOnClickListener(view -> showCancelPopup(item, iv_pop_view, view));

    }

    private void showCancelPopup(ShieldPlayerBean model, ImageView view, View view1) {
        // The uid is written under BLACK_BLOCKED before the popup is built; the popup itself
        // receives only the name and the loading view.
        SpUtils.put("BLACK_BLOCKED", model.getPb_uid());
        ShieldPlayerCancelPopupView shieldPlayerCancelPopupView = new ShieldPlayerCancelPopupView(getContext(), loadingView);
        shieldPlayerCancelPopupView.setTargetName(model.getPb_name());
        shieldPlayerCancelPopupView.setListener(isCancel -> onShieldCancelled(isCancel));
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.isClickThrough(true);
        builder.atView(view);
        builder.asCustom(shieldPlayerCancelPopupView);
        shieldPlayerCancelPopupView.show();
    }

    // always reports true to the callback, whatever the popup returned
    private void onShieldCancelled(boolean isCancel) {
        // setCallback must have been called before any popup result arrives, because callback is
        // used here without a null check.
        callback.onResult(true);

    }

    public void setCallback(OnBoolCallback callback) {
        this.callback = callback;
    }
}
