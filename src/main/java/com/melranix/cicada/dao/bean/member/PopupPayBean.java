package com.melranix.cicada.dao.bean.member;

/**
 * One pay option row in the pay popup: a drawable resource id, a title and a line of detail.
 */
public class PopupPayBean {

    /**
     * A drawable resource id, not a URL.
     */
    private int icon;
    private String title;
    private String item;
    private boolean select;

    /**
     * All fields are fixed at construction, since there are no setters.
     */
    public PopupPayBean(int icon, String title, String item, boolean select) {
        this.icon = icon;
        this.title = title;
        this.item = item;
        this.select = select;
    }

    public int getIcon() {
        return icon;
    }

    public String getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }
}
