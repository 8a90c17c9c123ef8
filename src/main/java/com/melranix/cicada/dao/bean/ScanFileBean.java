/*
 * File entry for a scan whose list field can hold child entries of the same type, forming a tree;
 * selection starts at NONE.
 */
package com.melranix.cicada.dao.bean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

//扫描文件的信息bean
public class ScanFileBean implements Serializable {


    public enum SelectModle {

        SINGLE,             //单选状态
        ALL,                //全选状态
        NONE,               //默认状态
    }

    public SelectModle selectModle = SelectModle.NONE;

    public ArrayList<ScanFileBean> list;

    public File file;
}
