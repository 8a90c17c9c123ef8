/*
 * Shows a bottom popup that lists the choices for one user-profile field and reports the one the
 * user taps. The constructor records type. onCreate then uses type to pick the title and fill
 * items, either with fixed values or from a dictionary kept in SpUtils, and binds them through
 * UserInfoPopAdapter. A tap restyles the tapped row, passes its content and id to the
 * OnItemSelectedListener if one is set, and dismisses the popup.
 */
package com.melranix.cicada.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.user.UserInfoPopBean;
import com.lxj.xpopup.core.BottomPopupView;

import app.ui.measure.UserInfoPopAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

public class ConfigUserInfoBottomPopup extends BottomPopupView {
    /**
     * These fields are public but stay null until onCreate fills them. itemLayout and itemTextView
     * stay null until the first tap.
     */
    public Context context;
    public RecyclerView recyclerView;
    public OnItemSelectedListener itemListener;
    public int type;
    public DictBean dictBean;
    public ArrayList<UserInfoPopBean> items;
    public RelativeLayout itemLayout;
    public TextView itemTextView;
    public TextView titleView;

    public interface OnItemSelectedListener {
        void onItemSelected(String content, String id);
    }

    /**
     * type must be set here because onCreate() reads it once to choose the title and the items.
     */
    public ConfigUserInfoBottomPopup(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_bottom_popup_configuserinfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_userinfo);
        titleView = findViewById(R.id.tv_user_rv_title);
        // The dictionary is read under the key DICT_ALL. Only types 2 to 5 use it, and they read
        // its lists without a null check, so it must be stored before such a popup is created.
        dictBean = SpUtils.get("DICT_ALL", null);
        items = new ArrayList<>();
        items.clear();
        // Type 1 gives a fixed two-item list (男, 女). Types 2 to 5 each copy one dictionary list in
        // its stored order. Any other type leaves items empty and the title as the layout sets it.
        switch (type) {
            case 1:
                titleView.setText("性别");
                items.add(new UserInfoPopBean("男"));
                items.add(new UserInfoPopBean("女"));
                break;
            case 2:
                titleView.setText("职务");
                for (int i = 0; i < dictBean.getDictposition().size(); i++) {
                    items.add(new UserInfoPopBean(dictBean.getDictposition().get(i).getZw_mc()));
                }
                break;
            case 3:
                titleView.setText("所属机构");
                for (int i = 0; i < dictBean.getDictorganization().size(); i++) {
                    // Only this case passes a second value to UserInfoPopBean. The other cases use
                    // the one-argument constructor, so the listener gets whatever id that
                    // constructor leaves.
                    items.add(new UserInfoPopBean(dictBean.getDictorganization().get(i).getJg_mc(), dictBean.getDictorganization().get(i).getJg_bm()));
                }
                break;
            case 4:
                titleView.setText("常住地址");
                for (int i = 0; i < dictBean.getDictaddress().size(); i++) {
                    items.add(new UserInfoPopBean(dictBean.getDictaddress().get(i).getDz_mc()));
                }
                break;
            case 5:
                titleView.setText("所属行业");
                for (int i = 0; i < dictBean.getDictindustry().size(); i++) {
                    items.add(new UserInfoPopBean(dictBean.getDictindustry().get(i).getHy_mc()));
                }
                break;
        }

        // The adapter is declared final so the click handler below can read its data by position.
        final UserInfoPopAdapter adapter = new UserInfoPopAdapter(R.layout.item_bottom_popup_configuserinfo_item, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // Styles the tapped row with blue bold text and a light background, keeping its
                // views in itemLayout and itemTextView. The popup closes right after.
                itemLayout = view.findViewById(R.id.rl_userinfo_item);
                itemTextView = view.findViewById(R.id.tv_userinfo);
                itemTextView.setTextColor(Color.parseColor("#44A9FE"));
                itemTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemLayout.setBackgroundColor(Color.parseColor("#F7FAFF"));
                // With no listener set, a tap still restyles the row and closes the popup, but the
                // choice is reported nowhere. Call setItemListener before the popup is shown.
                if (itemListener != null) {
                    UserInfoPopBean bean = adapter.getData().get(position);
                    itemListener.onItemSelected(bean.getContent(), bean.getId());
                }
                dismiss();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public void setItemListener(OnItemSelectedListener listener) {
        this.itemListener = listener;
    }
}
