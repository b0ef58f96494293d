/*
 * Copies each tag's name and id into a new SimpleTitleTip and returns them in the same order as a
 * fresh list; an empty tag list yields an empty list.
 */
package com.beltenor.view.easytagdragview;

import com.beltenor.bean.UsersTagBean;
import com.beltenor.bean.bean.SimpleTitleTip;
import com.beltenor.bean.bean.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the user's tags into tips for the drag view.
 */
public class TipDataModel {


    public static List<Tip> getDragTips(List<UsersTagBean.Data.Tag> tagList) {

        List<Tip> usages = new ArrayList<>();

        for (int i = 0; i < tagList.size(); i++) {

            String usageTitle = tagList.get(i).tagName;

            int id = tagList.get(i).id;

            // Only the name and id carry over; no other tag field is copied.
            SimpleTitleTip tip = new SimpleTitleTip();
            tip.setTip(usageTitle);
            tip.setId(id);
            usages.add(tip);
        }

        return usages;
    }


}
