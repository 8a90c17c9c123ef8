// Stand-in for the PageIndicatorView library (com.rd): only the members this app calls.
package com.rd.animation.controller;

import com.rd.animation.data.Value;

/**
 * Holds the listener that indicator animations report their frame values to.
 */
public class ValueController {

    public interface UpdateListener {
        void onValueUpdated(Value value);
    }
}
