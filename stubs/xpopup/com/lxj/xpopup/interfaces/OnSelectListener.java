// Stand-in for the XPopup library (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Told which row of a list popup was picked: its position and its text. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
