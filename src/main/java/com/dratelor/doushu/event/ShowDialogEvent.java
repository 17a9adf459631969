package com.dratelor.doushu.event;

import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.base.BaseEvent;
import java.util.ArrayList;

/**
 * Users picked for @-mentions, sent back to the comment list dialog.
 */
public class ShowDialogEvent extends BaseEvent {
    private ArrayList<UserModel> nameList;

    public ShowDialogEvent(ArrayList<UserModel> nameList) {
        this.nameList = nameList;
    }

    public ArrayList<UserModel> getNameList() {
        return nameList;
    }
}
