/*
 * Turns a tap on a menu list item into an introduction popup anchored at the tapped view.
 * onItemChildClick maps the position to a KnowledgeSchoolIndexBean and to an entry of the
 * activity's introduceList, and it sets PopupShowListener as the popup's callback. A tap inside
 * the popup saves the bean, opens the entry's next activity and dismisses the popup. If there is
 * no tap, the callback's delayed task closes it. The delayed task and the tap listener both
 * dismiss whatever popup the shared popup field holds when they run.
 */
package com.melranix.cicada.activity;

import android.os.Handler;
import android.view.View;

import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.menu.IntroduceBean;
import com.lxj.xpopup.core.BasePopupView;

import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class ItemClickHandler implements OnItemChildClickListener {

    public final MenuActivity activity;
    public BasePopupView popup;
    public Handler handler;

    public ItemClickHandler(MenuActivity activity) {
        this.activity = activity;
        this.handler = new Handler();
    }

    public class PopupShowListener extends SimpleCallback {

        @Override
        public void onCreated(BasePopupView popupView) {
            super.onCreated(popupView);
            // Dismiss the popup automatically after 15 seconds
            handler.postDelayed(new DelayedDismissTask(), 15000L);
        }

        /**
         * It reads the popup field when it runs, not when it is posted, so it acts on the popup
         * shown most recently. The isShow check skips a popup that a tap has already closed.
         */
        public class DelayedDismissTask implements Runnable {

            @Override
            public void run() {
                if (popup.isShow()) {
                    popup.dismiss();
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Posted Runnables are queued as messages with what 0. This call therefore drops any
        // dismiss task still pending from an earlier popup before a new popup is built.
        handler.removeMessages(0);
        KnowledgeSchoolIndexBean bean = new KnowledgeSchoolIndexBean();

        // Each position maps to fixed bean values. For example, position 2 gives id 20, is_end 1
        // and type 1. Any position above 5 leaves the bean at its defaults.
        switch (position) {
            case 0:
                bean.setId(8);
                bean.setType(0);
                break;
            case 1:
            case 2:
                bean.setId(20);
                bean.setIs_end(1);
                bean.setType(1);
                break;
            case 3:
                bean.setId(21);
                bean.setIs_end(1);
                bean.setType(1);
                break;
            case 4:
            case 5:
                bean.setId(12);
                bean.setType(0);
                break;
        }

        // This uses the next list entry in two cases: position 1 when appType is none of the four
        // listed types, and position 3 when appType is TYPE_301 or TYPE_SAFETY. For example,
        // position 3 with TYPE_301 reads index 4. In these cases appType must be non-null, and the
        // list must hold more than position + 1 entries.
        IntroduceBean introduceBean = (position == 1 &&
                (!activity.appType.equals("TYPE_ZEN") &&
                        !activity.appType.equals("TYPE_TAIWAN") &&
                        !activity.appType.equals("TYPE_301") &&
                        !activity.appType.equals("TYPE_SAFETY"))) ||
                (position == 3 && (activity.appType.equals("TYPE_301")
                || activity.appType.equals("TYPE_SAFETY")))
                ? activity.introduceList.get(position + 1)
                : activity.introduceList.get(position);

        IntroducePopup introducePopup = new IntroducePopup(view.getContext(), introduceBean);
        introducePopup.setItemViewClickListener(clickView -> {
            SpUtils.put("KNOWLEAGE_ITEM_INFO", bean);
            // The target activity is taken from the introduce entry shown.
            activity.openActivityForResult(introduceBean.getNextActivity(), 1);
            popup.dismiss();
        });

        XPopup.Builder builder = new XPopup.Builder(view.getContext());
        builder.setPopupCallback(new PopupShowListener());
        builder.atView(view);
        builder.asCustom(introducePopup);
        introducePopup.show();
        // Assigned after show() is called; the show callback and the dismiss task read popup only
        // later.
        popup = introducePopup;
    }
}
