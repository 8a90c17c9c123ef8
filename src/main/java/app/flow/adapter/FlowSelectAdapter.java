/*
 * Base class for adapters that supply item views to a FlowLayout and track selection per position.
 * items is the data source, and selectedMap maps each index to a selected flag; the map is rebuilt
 * as all false whenever the list is set. Subclasses build views in createView and may allow
 * selection by overriding isSelectable, and notifySelectionChanged forwards to the optional
 * listener.
 */
package app.flow.adapter;

import android.view.View;

import com.melranix.cicada.flowLayout.FlowLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class FlowSelectAdapter<T> {
    public List<T> items; // 数据源
    @Deprecated
    public HashSet<Integer> selectedPositions = new HashSet<>();
    public SelectionListener listener; // 选择监听器

    /**
     * Keyed by position from 0 to size minus 1; the constructor needs a non-null list because
     * initSelection calls items.size().
     */
    public Map<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();

    public interface SelectionListener {
        void onSelectionChanged(); // 定义一个方法来通知选择状态的变化
    }

    // 构造方法，接受一个列表作为参数
    public FlowSelectAdapter(List<T> items) {
        this.items = items;
        initSelection();
    }

    /**
     * Sets positions 0 to size minus 1 to false but removes no keys, which is why setItems clears
     * the map first.
     */
    public final void initSelection() {
        // 初始化selectedMap，标记所有项目为未选中
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    // 设置数据源
    public void setItems(List<T> items) {
        // Swaps the list and rebuilds selectedMap so every new position starts as false.
        this.items = items;
        selectedMap.clear();
        if (items != null) {
            initSelection();
        }
    };

    // 判断某个位置的项目是否可以被选中
    public boolean isSelectable(int position, T item) {
        // Because the default is false, no item can be selected until a subclass overrides this.
        return false; // 默认返回false，子类可重写
    };

    // 返回数据源的大小
    public int getCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    };

    // 根据索引获取项目
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    };

    // 当项目被选中时调用
    public void onSelected(int position, View view) {
        String message = "onSelected " + position;
    };

    // 当项目被取消选中时调用
    public void onUnselected(int position, View view) {
        String message = "unSelected " + position;
    };

    // 获取已选中的位置集合
    @Deprecated
    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    // 创建自定义视图，需要在子类中实现
    public abstract View createView(FlowLayout parent, int position, T item);

    // 设置选择监听器
    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    // 通知选择状态的变化
    public void notifySelectionChanged() {
        // Does nothing when no listener has been set.
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }
};
