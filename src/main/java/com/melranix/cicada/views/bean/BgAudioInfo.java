/*
 * Serializable holder for one background audio track's details and file path, whose isExist flag
 * stays true until initExist checks the path.
 */
package com.melranix.cicada.views.bean;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

public class BgAudioInfo implements Serializable {
    public boolean isSelect; //是否选中
    public String title; //标题
    public String singer; //歌手
    public long duration;
    public int id;

    public String path;
    public boolean isExist = true;

    /**
     * A null or empty path counts as missing; otherwise the flag shows whether the file exists at
     * the moment of the call.
     */
    public void initExist(){
        if(TextUtils.isEmpty(path)){
            isExist = false;
        }else{
            isExist = new File(path).exists();
        }
    }
}
