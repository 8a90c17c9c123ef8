/*
 * Shows a definition popup anchored to a tapped row whose item is a physiological parameter. Each
 * tap builds a new attach popup through the XPopup builder and fills its text when the popup is
 * created. It then schedules a delayed dismissal on a shared handler, and keeps the last popup
 * shown so that timer can close it.
 */
package app.report.adapter2;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.melranix.cicada.report.ParaphraseAttachPopup;
import com.melranix.cicada.report.PhysiologicalParameterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import app.core.TraceLogger;

/**
 * 点击显示释义
 */
public class ParaphraseClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public BasePopupView popupView;
    public Handler handler = new Handler();

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int index) {
        // Assumes the adapter's data holds PhysiologicalParameterBean items; any other type fails
        // this cast.
        final PhysiologicalParameterBean bean = (PhysiologicalParameterBean)adapter.getData().get(index);
        // A null hint opens nothing, while an empty hint still opens the popup with placeholder
        // text.
        if(bean.getHint()==null){
            return;
        }
        // Clears messages with code 0 on the shared handler before a new timer is scheduled for
        // this popup.
        handler.removeMessages(0);
        final ParaphraseAttachPopup popup = new ParaphraseAttachPopup(v.getContext());
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(v.getContext());
        builder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
            @Override
            public void onCreated(BasePopupView createdView) {
                super.onCreated(createdView);

                String definition = bean.getHint();
                TraceLogger.log("definition:" + definition);
                if(TextUtils.isEmpty(definition)) popup.setContentText("暂未定义");
                else popup.setContentText(definition);

                // 15 秒后自动关闭弹窗
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the timer fires, so it acts on the most recently
                        // shown popup rather than necessarily the one that scheduled it.
                        if(popupView.isShow()){
                            popupView.dismiss();
                        }
                    }
                },15*1000);
            }
        });
        builder.atView(v);
        builder.asCustom(popup);
        popup.show();

        popupView = popup;
    }
}
