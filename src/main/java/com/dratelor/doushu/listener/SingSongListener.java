/*
 * Callback that hands one MusicRespone item to the implementer.
 */
package com.dratelor.doushu.listener;

import com.dratelor.doushu.entity.response.MusicRespone;

public interface SingSongListener {
    void onSingSongItem(MusicRespone musicRespone);
}
