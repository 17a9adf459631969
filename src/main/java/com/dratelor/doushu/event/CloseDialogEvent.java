package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The user closed a server-message dialog.
 */
public class CloseDialogEvent extends BaseEvent {
}
