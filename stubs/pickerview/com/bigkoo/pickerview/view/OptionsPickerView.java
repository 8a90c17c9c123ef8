// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel option picker: a dialog listing the items (by toString); confirming calls the
 * listener with the index of the checked item.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    /**
     * The colour is kept but never drawn, because this stub's list dialog has no divider, unlike
     * the library's wheel.
     */
    private final int dividerColor;
    private final List<T> items = new ArrayList<>();
    private int selected;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int dividerColor) {
        this.context = context;
        this.listener = listener;
        this.dividerColor = dividerColor;
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        if (optionsItems != null) {
            items.addAll(optionsItems);
        }
        selected = 0;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, selected, (d, which) -> selected = which)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null && !items.isEmpty()) {
                        listener.onOptionsSelect(selected, 0, 0, null);
                    }
                })
                .create();
        dialog.show();
    }
}
