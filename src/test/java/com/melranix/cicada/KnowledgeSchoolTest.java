/*
 * Tests the knowledge school, opened from the menu's tile, through its screens. One test searches
 * for a term, opens the first result with its read count and hot items, and sends feedback from
 * the school's title bar. The other test checks that an empty search and empty feedback are
 * refused. Each next screen is the intent the previous one started, which Phone.start then runs.
 * openSchool() is package-private and static, so other tests in the package can use it too.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melranix.cicada.activity.KnowledgeSchoolActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.ZenKnowledgeExplainActivity;
import com.melranix.cicada.activity.ZenKnowledgeFeedbackActivity;
import com.melranix.cicada.activity.ZenKnowledgeQuestionActivity;
import com.melranix.cicada.activity.ZenKnowledgeSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The knowledge school from the menu's tile: search, an item found, feedback. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeSchoolTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** Logs in and opens the knowledge school from the menu's tile. */
    static KnowledgeSchoolActivity openSchool(String phone) {
        MenuActivity menu = MenuTest.login(phone);
        Phone.tap(menu.binding.giv);
        KnowledgeSchoolActivity school = Phone.start(MenuTest.next(menu));
        // Three categories must have loaded before the school can be used.
        Phone.waitFor(() -> school.adapter.getItemCount() == 3); // the school's categories
        return school;
    }

    @Test
    public void searchOpensTheItemFoundAndFeedbackIsSent() {
        KnowledgeSchoolActivity school = openSchool("13800000060");
        Phone.tap(school.binding.llKnowledgeSchoolSearch);
        ZenKnowledgeSearchActivity search = Phone.start(MenuTest.next(school));
        // The term has to be typed before the search row is tapped, since the tap reads the field.
        search.binding.etZenKnowledgeSearch.setText("冥想");
        Phone.tap(search.binding.llZenKnowledgeSearch);
        ZenKnowledgeQuestionActivity found = Phone.start(MenuTest.next(search));
        // The search for the term returns two items, and the first one's title is checked next.
        Phone.waitFor(() -> found.adapter.getData().size() == 2);
        assertEquals("冥想的呼吸方法", MenuTest.text(found.binding.ivRvZenKnowledgeQuestion, 0, R.id.tv_rv_zen_knowledge_question_title));
        MenuTest.tapItem(found.binding.ivRvZenKnowledgeQuestion, 0);
        ZenKnowledgeExplainActivity item = Phone.start(MenuTest.next(found));
        Phone.waitFor(() -> item.binding.tvZenKnowledgeExplainTitle1.getText().toString().equals("冥想的呼吸方法"));
        // The read label is followed by a tab and then the count, which must be 1 here.
        assertEquals("阅读\t1", item.binding.tvZenKnowledgeExplainRead.getText().toString());
        Phone.waitFor(() -> item.adapter.getData().size() == 3); // the hot items under it

        // The school activity object stays alive under the other screens, so its title bar's right
        // icon can still be tapped to open feedback.
        Phone.tap(school.binding.llTitleBar.rightIcon);
        ZenKnowledgeFeedbackActivity feedback = Phone.start(MenuTest.next(school));
        feedback.binding.feedbackEdit.setText("希望多一些睡眠的文章");
        Phone.tap(feedback.binding.tvFeedbackSubmit);
        LoginTest.waitForToast("感谢您的反馈");
        // After the thank-you toast, the feedback screen closes itself.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptySearchOrFeedbackShowsTheScreensCheck() {
        KnowledgeSchoolActivity school = openSchool("13800000060");
        Phone.tap(school.binding.llKnowledgeSchoolSearch);
        ZenKnowledgeSearchActivity search = Phone.start(MenuTest.next(school));
        Phone.tap(search.binding.llZenKnowledgeSearch);
        // An empty search starts no screen at all.
        assertNull(shadowOf(search).getNextStartedActivity());

        Phone.tap(search.binding.tvZenKnowledgeSearchMore);
        ZenKnowledgeFeedbackActivity feedback = Phone.start(MenuTest.next(search));
        Phone.tap(feedback.binding.tvFeedbackSubmit);
        // Empty feedback gets only the screen's own prompt toast; the test does not check that the
        // form closes.
        LoginTest.waitForToast("请输入您的意见或建议");
    }
}
