// Stand-in for the PageIndicatorView library (com.rd): only the members this app calls.
package com.rd.animation.data.value;

import com.rd.animation.data.Value;

/**
 * The frame values of the drop animation: the dot's x (width), y (height) and radius.
 */
public class DropValue implements Value {
    private int width;
    private int height;
    private int radius;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
