package lib.widget.core.view.adapter.group.bean;

import app.listener.PinyinUtils;

/**
 * Base of a row listed under the A-Z index. getTarget gives the text the row is indexed by; the
 * index letter is the first letter of its pinyin, or "#" when there is none.
 */
public abstract class IndexTargetBean {
    /** Index letter worked out from getTarget; kept out of JSON and serialized copies. */
    private transient String indexTag;

    public abstract String getTarget();

    public String getIndexTag() {
        // The letter is worked out once and cached. If the target text changes, the old letter
        // stays until setIndexTag(null) clears it.
        if (indexTag == null) {
            indexTag = PinyinUtils.getIndexLetter(getTarget());
        }
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }
}
