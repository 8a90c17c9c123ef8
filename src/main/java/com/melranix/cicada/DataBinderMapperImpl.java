/*
 * Maps this app's data-binding layouts to their generated binding classes and points to the mapper
 * instances of two libraries. A layout id is first turned into a small case number through
 * layoutIdToType. The view's tag must then match the expected "layout/<name>_0" string before the
 * matching binding is built.
 */
package com.melranix.cicada;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.ActivityScanBinding;
import app.ui.binding2.RecordListBinding;
import app.ui.binding2.TitleBarBindingImpl;
import app.ui.binding2.TitleItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are case numbers 1 to 4. SparseIntArray.get returns
     * 0 for an id that was never put, so the "> 0" checks below treat 0 as a layout this mapper
     * does not handle.
     */
    public static final SparseIntArray layoutIdToType = new SparseIntArray(4);

    static {
        layoutIdToType.put(R.layout.item_title_bar, 1);
        layoutIdToType.put(R.layout.item_title_bar2, 2);
        layoutIdToType.put(R.layout.view_bg_audio, 3);
        layoutIdToType.put(R.layout.view_scan_background_music, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.item_title_bar gives 1, and a view tagged
        // "layout/item_title_bar_0" then gets a TitleBarBindingImpl. An unknown id gives 0 and
        // falls through to return null.
        int localizedLayoutId = layoutIdToType.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                    throw new RuntimeException("view must have a tag");
            } else {
            switch(localizedLayoutId) {
            case  1:{
                // Only the "_0" tag is accepted. A known layout whose tag differs throws
                // IllegalArgumentException instead of returning null.
                if ("layout/item_title_bar_0".equals(tag)) {
                    return new TitleBarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_title_bar is invalid. Received: " + tag);
            }
            case  2:{
                if ("layout/item_title_bar2_0".equals(tag)) {
                    return new TitleItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_title_bar2 is invalid. Received: " + tag);
            }
            case  3:{
                if ("layout/view_bg_audio_0".equals(tag)) {
                    return new RecordListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_bg_audio is invalid. Received: " + tag);
            }
            case  4:{
                if ("layout/view_scan_background_music_0".equals(tag)) {
                    return new ActivityScanBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_scan_background_music is invalid. Received: " + tag);
            }
            }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        {
            int localizedLayoutId = layoutIdToType.get(layoutId);
            if(localizedLayoutId > 0) {
                final Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    // This switch has no cases, so a known layout with a non-null tag returns null
                    // here. A null tag still throws.
                    switch(localizedLayoutId) {
                    }
                }
            }
        }
        return null;
    }
}
