/*
 * Opens the knowledge school and picks its first category and that category's second item. It
 * checks that the item's page is loaded as HTML whose image points at the server's files folder.
 * Because no script runs, the test fetches the object registered as the page's jsApi interface and
 * calls its toast method directly, then waits for the toast's text.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.melranix.cicada.activity.KnowledgeSchoolActivity;
import com.melranix.cicada.activity.KnowledgeSchoolItemOneActivity;
import com.melranix.cicada.activity.ZenKnowledgeExplainActivity;
import com.melranix.cicada.xpfweb.H5JsApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.config.AppConfig;

/**
 * An in-app web page (AppH5WebView) opened from the screen that links to it; Robolectric runs no
 * script, so the page's calls of its JS api are made here.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    @Test
    public void aSchoolItemOpensAsAWebPageThatCallsItsJsApi() {
        KnowledgeSchoolActivity school = KnowledgeSchoolTest.openSchool("13800000061");
        MenuTest.tapItem(school.binding.rvKnowledgeSchoolQuestion, 0); // 大脑测量
        KnowledgeSchoolItemOneActivity category = Phone.start(MenuTest.next(school));
        // Waits for both items, so position 1 exists before its title is read and tapped.
        Phone.waitFor(() -> category.adapter.getData().size() == 2);
        assertEquals("脑电指标怎么看", MenuTest.text(category.binding.rvKnowledgeSchoolQuestion, 1, R.id.tv_rv_zen_knowledge_question_title));
        MenuTest.tapItem(category.binding.rvKnowledgeSchoolQuestion, 1);
        ZenKnowledgeExplainActivity item = Phone.start(MenuTest.next(category));
        // The web view is waited for because the item screen sets its field only after its content
        // arrives.
        Phone.waitFor(() -> item.webView != null);
        ShadowWebView page = shadowOf(item.webView);
        // Compares the whole image tag, including the width style and the absolute server address.
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("<img style='max-width: 100%;' src=\""
                + AppConfig.getServerSetting() + "files/knowledge112.png\">"));

        ((H5JsApi) page.getJavascriptInterface("jsApi")).showToast("已收藏");
        Phone.waitFor(() -> ShadowToast.getLatestToast() != null // the utils' toast shows its text in its own view
                && "已收藏".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
    }
}
