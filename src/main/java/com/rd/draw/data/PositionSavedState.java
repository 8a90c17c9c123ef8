/*
 * Carries an indicator position and an x/y pair through Android view state saving, on top of
 * whatever state the superclass parcels.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {
    public int position;
    public int x;
    public int y;
    /**
     * Android uses this creator to rebuild the state from a parcel when the view's state is
     * restored.
     */
    public static final Parcelable.Creator<PositionSavedState> CREATOR =
            new Parcelable.Creator<PositionSavedState>() {
                @Override
                public PositionSavedState createFromParcel(Parcel in) {
                    return new PositionSavedState(in);
                }

                @Override
                public PositionSavedState[] newArray(int size) {
                    return new PositionSavedState[size];
                }
            };

    /**
     * Wraps the superclass state when saving; the three ints stay 0 until set.
     */
    public PositionSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public PositionSavedState(Parcel in) {
        super(in); // 调用父类含参数的构造函数
        position = in.readInt();//注意：写接口和读接口顺序是一样的
        // x then y, matching writeToParcel; reordering either side swaps the values on restore.
        x = in.readInt();
        y = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);// 调用父类的方法，父类的变量在父类中序列化
        out.writeInt(position);// 写自己的序列化变量
        out.writeInt(x);
        out.writeInt(y);
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }
}
