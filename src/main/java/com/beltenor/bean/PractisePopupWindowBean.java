/*
 * Selectable popup option with display text, an int value, a clicked flag and a string parameter.
 * getTextValue builds the label from text and value.
 */
package com.beltenor.bean;

public class PractisePopupWindowBean {
    private String text;//文字
    private int value;//值
    private boolean isClicked;//是否被选中
    private String ignored;//参数

    public PractisePopupWindowBean(String text, int value, boolean isClicked, String ignored) {
        this.text = text;
        this.value = value;
        this.isClicked = isClicked;
        this.ignored = ignored;
    }

    public String getIgnored() {
        return ignored;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    /**
     * Adds the value in parentheses only when it is positive. Text "All" with value 3 gives
     * "All(3)", while a value of 0 or below returns "All" unchanged.
     */
    public String getTextValue() {
        if(getValue() > 0){
            return getText()+"("+getValue()+ ")";
        }else{
            return getText();
        }
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setIgnored(String ignored) {
        this.ignored = ignored;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
