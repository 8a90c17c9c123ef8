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
public class ParaphraseClickListener implements d.i.a.a.a.d.d_2 {

    public BasePopupView popupView;
    public Handler handler = new Handler();

    @Override
    public void a(BaseQuickAdapter<?, ?> adapter, View v, int index) {
        final PhysiologicalParameterBean bean = (PhysiologicalParameterBean)adapter.getData().get(index);
        // A null hint shows no popup. An empty hint still opens one and shows the "not defined"
        // placeholder text.
        if(bean.getHint()==null){
            return;
        }
        // Cancelling queued messages makes sure a pending close timer does not act on the new
        // popup.
        handler.removeMessages(0);
        final ParaphraseAttachPopup popup = new ParaphraseAttachPopup(v.getContext());
        d.w.b.a_2.a_3 builder = new d.w.b.a_2.a_3(v.getContext());
        builder.u(new d.w.b.e.h_2() {
            @Override
            public void a(BasePopupView createdView) {
                super.a(createdView);

                String definition = bean.getHint();
                TraceLogger.log("definition:" + definition);
                if(TextUtils.isEmpty(definition)) popup.setContentText("暂未定义");
                else popup.setContentText(definition);

                // 15 秒后自动关闭弹窗
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // popupView is assigned at the end of this method, before this delayed
                        // task can run, so the check applies to the latest popup.
                        if(popupView.A()){
                            popupView.o();
                        }
                    }
                },15*1000);
            }
        });
        builder.i(v);
        builder.h(popup);
        popup.I();

        popupView = popup;
    }
}
