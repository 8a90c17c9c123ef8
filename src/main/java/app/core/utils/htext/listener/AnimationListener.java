package app.core.utils.htext.listener;

import com.ixravia.zenlibrary.utils.htextveiw.htext.HTextView;

/**
 * Told when an animated text view has finished animating to its new text.
 */
public interface AnimationListener {

    /**
     * From ScaleEffect this also comes when new text cancels a running animation.
     */
    void onAnimationEnd(HTextView hTextView);
}
