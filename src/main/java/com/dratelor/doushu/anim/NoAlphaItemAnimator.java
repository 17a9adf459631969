package com.dratelor.doushu.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator without the cross-fade of changed items, so a refreshed item does not flash.
 * Adds, removes and moves animate as usual.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
