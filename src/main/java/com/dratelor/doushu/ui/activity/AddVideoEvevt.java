/*
 * Event with no fields of its own beyond BaseEvent; subscribers tell it apart only by its type.
 */
package com.dratelor.doushu.ui.activity;

import com.star.baselibrary.base.BaseEvent;

public class AddVideoEvevt extends BaseEvent {
}
