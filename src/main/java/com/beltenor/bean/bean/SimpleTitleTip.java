/*
 * Holds a tip text and an integer id behind the Tip interface; equality and hashing both use the
 * text and id together, so two instances with the same values match in hash-based collections.
 */
package com.beltenor.bean.bean;

import java.util.Objects;

public class SimpleTitleTip implements Tip {
    private String tip;
    private int id;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SimpleTitleTip) {
            SimpleTitleTip tip = (SimpleTitleTip) obj;
            return Objects.equals(this.tip, tip.tip) && id == tip.id;
        }
        // Any argument that is not a SimpleTitleTip falls through to Object identity, which is
        // false here.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tip, id);
    }

    @Override
    public int getId() {
        return id;
    }

    public String getTip() {
        return tip;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        return "tip:" + tip;
    }
}
