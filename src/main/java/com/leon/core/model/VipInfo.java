/*
 * Holds a membership flag and a time string; the flag is false and the time null until set.
 */
package com.leon.core.model;

public class VipInfo {


    private boolean isMember;
    private String time;

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
