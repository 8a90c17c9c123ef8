/*
 * Replaces each TabLayout tab's click handling with a listener that reports the tab index. It
 * reaches each tab's internal view by reflection on the private "view" field, stores the index as
 * the view's tag, and reads the tag back on click.
 */
package adapter;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    public static void bindTabClick(TabLayout tabLayout, TabClickListener listener) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // A null tab or view stops binding for all later tabs, not just the current one.
            if (tab == null) return;
            Class<?> c = tab.getClass();
            try {
                // 通过反射取 Tab 内部的 view 字段
                Field field = c.getDeclaredField("view");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                if (view == null) return;
                view.setBackground(null);
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) view.getTag();
                        if (listener != null) {
                            listener.onTabClick(pos);
                        }
                    }
                });
            } catch (Exception e) {
                // A reflection failure is only logged; that tab keeps its default click handling
                // and the loop moves on to the next tab.
                e.printStackTrace();
            }

        }
    }

    public interface TabClickListener {
        void onTabClick(int position);
    }
}
