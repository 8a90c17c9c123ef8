/*
 * Shows a row of filter headers. Tapping one opens an XPopup dropdown anchored under it, and the
 * row's position picks its options: gender, age or address names from the cached dictionary, or a
 * plain search popup for position 2. The tapped row's text and arrow views are kept in shared
 * fields, so the popup callbacks can tint them while the popup is open and write the chosen value
 * back. Each non-empty choice goes to the listener set by setFilterListener, which must be set
 * before the user picks anything.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.challenge.SearchPopupView;
import com.melranix.cicada.dao.bean.challenge.SearchSelectPopupView;
import com.melranix.cicada.dao.bean.dict.DictAGEBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.dict.DictDZBean;
import com.melranix.cicada.dao.bean.dict.DictSexBean;
import com.melranix.cicada.menu.ChallengeFilterBean;
import com.melranix.cicada.menu.ChallengeFiltratePopBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.storage.prefs.SpUtils;
import com.lxj.xpopup.interfaces.SimpleCallback;

import app.callback.OnIntStringsCallback;

import java.util.ArrayList;
import java.util.List;

public class ChallengeFilterAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ChallengeFilterBean, BaseViewHolder> {

    public Context context;
    /**
     * Reloaded from SpUtils under DICT_ALL on every tap. Cases 0, 1 and 3, and the address lookup
     * in bindSearchSelectPopup, need it to be non-null.
     */
    public DictBean dictCache; // 字典对象
    public OnIntStringsCallback filterListener;
    /**
     * filterText and filterIcon point at the most recently tapped row. The choice handlers write
     * to filterText through this field, not through their parameter.
     */
    public TextView filterText;
    public ImageView filterIcon;

    public ChallengeFilterAdapter(Context context, int layoutResId, List<ChallengeFilterBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ChallengeFilterBean item) {
        helper.setText(R.id.tv_challenge_filter, item.getTitle());


        LinearLayout filter = helper.findView(R.id.ll_challenge_filter);
        // The click handler captures this holder, so the position used is the row's layout
        // position at tap time.
        filter.setOnClickListener(v->showFilterPopup(helper, v));
    }

    private void showFilterPopup(BaseViewHolder helper, View v) {
        ArrayList<ChallengeFiltratePopBean> list = new ArrayList<>();
        dictCache = SpUtils.get("DICT_ALL", null);
        // Layout position picks the filter type: 0 gender, 1 age, 2 search popup, 3 address. Any
        // other row returns without opening anything.
        int position = helper.getLayoutPosition();

        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
        PartShadowPopupView popupView;
        switch (position) {
            case 0:
                filterText = (TextView) helper.findView(R.id.tv_challenge_filter);
                filterIcon = (ImageView) helper.findView(R.id.iv_challenge_filter);
                list.clear();
                ArrayList<DictSexBean> gender = dictCache.getDictgender();
                for (int i = 0; i < gender.size(); i++) {
                    list.add(new ChallengeFiltratePopBean(gender.get(i).getGender_description()));
                }
                popupView = new SearchSelectPopupView(context, list,position);
                bindSearchSelectPopup(builder, (SearchSelectPopupView) popupView, filterText, filterIcon);
                break;

            case 1:
                filterText = (TextView) helper.findView(R.id.tv_challenge_filter);
                filterIcon = (ImageView) helper.findView(R.id.iv_challenge_filter);
                list.clear();
                ArrayList<DictAGEBean> age = dictCache.getDictage();
                for (int i = 0; i < age.size(); i++) {
                    list.add(new ChallengeFiltratePopBean(age.get(i).getAge_description()));
                }
                popupView = new SearchSelectPopupView(context, list,position);
                bindSearchSelectPopup(builder, (SearchSelectPopupView) popupView, filterText, filterIcon);
                break;

            case 2:
                filterText = (TextView) helper.findView(R.id.tv_challenge_filter);
                filterIcon = (ImageView) helper.findView(R.id.iv_challenge_filter);
                // This case passes the still-empty list, so the SearchPopupView gets no dictionary
                // options.
                popupView = new SearchPopupView(context, list,position);
                bindSearchPopup(builder, (SearchPopupView) popupView, filterText, filterIcon);
                break;

            case 3:
                filterText = (TextView) helper.findView(R.id.tv_challenge_filter);
                filterIcon = (ImageView) helper.findView(R.id.iv_challenge_filter);
                list.clear();
                ArrayList<DictDZBean> address = dictCache.getDictaddress();
                for (int i = 0; i < address.size(); i++) {
                    list.add(new ChallengeFiltratePopBean(address.get(i).getDz_mc()));
                }
                popupView = new SearchSelectPopupView(context, list,position);
                bindSearchSelectPopup(builder, (SearchSelectPopupView) popupView, filterText, filterIcon);
                break;

                default:
                    return;
        }
        // The anchor and the callback must be set on the builder before asCustom, which copies the
        // builder's settings onto the popup view.
        builder.atView(v);
        builder.asCustom(popupView);
        popupView.show();
    }

    /**
     * Registers the created, show and dismiss callbacks on the builder. The choice listener is
     * attached in onCreated, once the popup view exists. Showing turns the header blue with an up
     * arrow, and dismissing restores grey with a down arrow.
     */
    public final void bindSearchPopup(com.lxj.xpopup.XPopup.Builder builder, SearchPopupView popupView, TextView filterText, ImageView filterIcon) {
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView1) {
                super.onCreated(popupView1);
                popupView.setOnCheckBoxListener((position, key, value) -> onCheckBoxChanged(position, key, value));
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                //更改提示的字体颜色
                filterText.setTextColor(Color.parseColor("#339EFE"));
                //更改提示的上下箭头图标
                filterIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.bg_pullup));
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                //更改提示的字体颜色
                filterText.setTextColor(Color.parseColor("#666666"));
                //更改提示的上下箭头图标
                filterIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.bg_pulldown));
            }

            private void onCheckBoxChanged(int position, String key, String value) {
                app.core.TraceLogger.log(value);
                // Empty values are logged, but they neither change the header nor reach
                // filterListener.
                if (!TextUtils.isEmpty(value)) {
                    ChallengeFilterAdapter.this.filterText.setText(value);
                    filterListener.onResult(position, key, value);
                }
            }
        });
    }

    /**
     * Same wiring as bindSearchPopup, except that for position 3 the chosen value is an index into
     * the address dictionary.
     */
    public final void bindSearchSelectPopup(com.lxj.xpopup.XPopup.Builder builder, SearchSelectPopupView popupView, TextView filterText, ImageView filterIcon) {
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView2) {
                super.onCreated(popupView2);
                popupView.setOnCheckBoxListener((position, key, value) -> onCheckBoxChanged(position, key, value));
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                //更改提示的字体颜色
                filterText.setTextColor(Color.parseColor("#339EFE"));
                //更改提示的上下箭头图标
                filterIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.bg_pullup));
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                //更改提示的字体颜色
                filterText.setTextColor(Color.parseColor("#666666"));
                //更改提示的上下箭头图标
                filterIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.bg_pulldown));
            }

            private void onCheckBoxChanged(int position, String key, String value) {
                app.core.TraceLogger.log(value);
                if (!TextUtils.isEmpty(value)) {
                    // For address the value is parsed as an index: "2" shows the name of
                    // getDictaddress().get(2), while the listener still receives the raw "2".
                    if (position == 3) {
                        ChallengeFilterAdapter.this.filterText.setText(dictCache.getDictaddress().get(Integer.parseInt(value)).getDz_mc());
                    } else {
                        ChallengeFilterAdapter.this.filterText.setText(value);
                    }
                    filterListener.onResult(position, key, value);
                }
            }
        });
    }

    public void setFilterListener(OnIntStringsCallback listener) {
        filterListener = listener;
    }

}
