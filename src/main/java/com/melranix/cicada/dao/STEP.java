package com.melranix.cicada.dao;

//自定义枚举类
public enum STEP {
    /**
     * Declared in flow order, so ordinal() and values() follow the guide, open device, check
     * signal, start sequence.
     */
    GUIDE,//引导页
    OPEN_DEVICE,//开启设备
    CHECK_WAVE,//信号检测
    START,//开始采集
}
