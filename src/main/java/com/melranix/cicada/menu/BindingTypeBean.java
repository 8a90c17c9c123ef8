/*
 * A serializable row describing one binding type: its name, an activity list, a binding-state
 * text, an optional hint, and a bound flag. The no-argument constructor leaves every string null
 * and the flag false, so such instances are filled through setters.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;

public class BindingTypeBean implements Serializable {

    private String typeName;//类型名

    private String activityList;//活动列表

    private String bindingState;//绑定状态

    /**
     * Null for types that have no hint, so check it before displaying.
     */
    private String bindingHint;//绑定状态或操作提示，有的有有的木有

    private boolean isBinding;//是否绑定

    public BindingTypeBean(){

    }

    public BindingTypeBean(String typeName,String activityList,String bindingState,String bindingHint,boolean isBinding){
        this.typeName=typeName;
        this.activityList=activityList;
        this.bindingState=bindingState;
        this.bindingHint=bindingHint;
        this.isBinding=isBinding;
    }

    public String getActivityList() {
        return activityList;
    }

    public String getBindingHint() {
        return bindingHint;
    }

    public String getBindingState() {
        return bindingState;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isBinding() {
        return isBinding;
    }

    public void setActivityList(String activityList) {
        this.activityList = activityList;
    }

    /**
     * Named setBinding to pair with the isBinding() getter in bean style.
     */
    public void setBinding(boolean binding) {
        isBinding = binding;
    }

    public void setBindingHint(String bindingHint) {
        this.bindingHint = bindingHint;
    }

    public void setBindingState(String bindingState) {
        this.bindingState = bindingState;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
