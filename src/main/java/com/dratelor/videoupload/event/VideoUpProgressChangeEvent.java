package com.dratelor.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Upload progress changed.
 */
public class VideoUpProgressChangeEvent extends BaseEvent {
}
