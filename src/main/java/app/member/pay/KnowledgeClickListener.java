/*
 * Opens the knowledge explanation screen from the credits popup's info row. It first saves a fixed
 * index entry under a preferences key, then starts the activity with the callback's context.
 */
package app.member.pay;

import android.content.Intent;
import android.view.View;

import com.melranix.cicada.activity.ZenKnowledgeExplainActivity;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;

import app.listener.SafeClickListener;
import app.navigation.ActivityStarter;
import app.storage.prefs.SpUtils;

public class KnowledgeClickListener extends SafeClickListener {
    public final CreditsPopupCallback callback;

    public KnowledgeClickListener(CreditsPopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSafeClick(View v) {
        // 设置知识库位置信息并跳转到解释页面
        KnowledgeSchoolIndexBean knowledgeSchoolIndexBean = new KnowledgeSchoolIndexBean();
        knowledgeSchoolIndexBean.setId(43);
        knowledgeSchoolIndexBean.setIs_end(0);
        knowledgeSchoolIndexBean.setType(0);
        // The entry is written before the start call, so the value is already in preferences when
        // the activity is launched.
        SpUtils.put("KNOWLEAGE_ITEM_INFO", knowledgeSchoolIndexBean);
        ActivityStarter.startActivity(new Intent(callback.context, ZenKnowledgeExplainActivity.class));
    }
}
