package com.star.baselibrary.interf;

/**
 * Marker: screens that implement it are registered on EventBus by their base class.
 */
public interface IEventBus {
}
