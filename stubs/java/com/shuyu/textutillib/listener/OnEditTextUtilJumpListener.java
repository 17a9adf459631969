// Stand-in for the textutillib rich-text library's OnEditTextUtilJumpListener (not served): told when "@" or "#" is typed into a RichEditText, so the caller can open its picker.
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
