package com.dratelor.doushu.event;

import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.base.BaseEvent;
import java.util.ArrayList;

/**
 * Users picked for @-mentions, sent back to the comment dialog with its tag.
 */
public class DialogEvent extends BaseEvent {
    private ArrayList<UserModel> nameList;
    private String tag;

    public DialogEvent(ArrayList<UserModel> nameList, String tag) {
        this.nameList = nameList;
        this.tag = tag;
    }

    public ArrayList<UserModel> getNameList() {
        return nameList;
    }

    public String getTag() {
        return tag;
    }
}
