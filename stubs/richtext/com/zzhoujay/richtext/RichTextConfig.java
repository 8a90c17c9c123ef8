// Stand-in for the RichText library (com.zzhoujay.richtext): only the members this app calls.
package com.zzhoujay.richtext;

import android.widget.TextView;

/**
 * The settings of one rendering: the source text, whether image sizes are fixed automatically and
 * the image size, and the tag it is bound to.
 */
public final class RichTextConfig {
    final String source;
    final boolean autoFix;
    final int width;
    final int height;

    RichTextConfig(RichTextConfigBuild build) {
        this.source = build.source;
        this.autoFix = build.autoFix;
        this.width = build.width;
        this.height = build.height;
    }

    public static final class RichTextConfigBuild {
        final String source;
        boolean autoFix = true;
        int width = Integer.MIN_VALUE;
        int height = Integer.MIN_VALUE;
        Object tag;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Renders the text into the view and returns the rendering. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            if (tag != null) {
                RichText.bind(tag, richText);
            }
            richText.render();
            return richText;
        }
    }
}
