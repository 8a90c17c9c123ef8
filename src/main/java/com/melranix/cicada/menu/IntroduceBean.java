/*
 * Serializable content for an introduction screen: title, introduction text, rules text, and the
 * Activity class to open next. It stores the class rather than an Intent, so the caller builds the
 * Intent when moving on.
 */
package com.melranix.cicada.menu;

import android.app.Activity;

import java.io.Serializable;

public class IntroduceBean implements Serializable {

    private String title;

    private String introduce;

    private String rule;

    /**
     * Class is itself Serializable, so this field survives when the bean is passed between screens
     * as a Serializable extra.
     */
    private Class<? extends Activity> nextActivity;//跳转的Activity

    public IntroduceBean(String title,String introduce,String rule,Class<? extends Activity> nextActivity){
        this.title=title;
        this.introduce=introduce;
        this.rule=rule;
        this.nextActivity=nextActivity;
    }

    public String getIntroduce() {
        return introduce;
    }

    public Class<? extends Activity> getNextActivity() {
        return nextActivity;
    }

    public String getRule() {
        return rule;
    }

    public String getTitle() {
        return title;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setNextActivity(Class<? extends Activity> nextActivity) {
        this.nextActivity = nextActivity;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
