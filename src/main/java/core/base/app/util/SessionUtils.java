package core.base.app.util;

import app.storage.prefs.SpUtils;

/**
 * The game session the challenge screen hands to the game screen through the preferences.
 */
public class SessionUtils {

    /**
     * Forgets the previous game's index list and start time before a new game starts, so the game
     * screen does not read them when the start reply saves none.
     */
    public static void reset() {
        // Both keys are cleared together, so a new game never pairs one game's index list with
        // another game's start time.
        SpUtils.remove("GAME_LIST_BEAN_LIST");
        SpUtils.remove("CREATE_DATETIME");
    }
}
