// Stand-in for the PageIndicatorView library (com.rd): only the members this app calls.
package com.rd.animation.data;

/**
 * The values an indicator animation hands to its listener on each frame.
 */
public interface Value {
}
