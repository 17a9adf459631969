/*
 * Reports, per message id and gift entity, either a playable resource path or a missing-resource
 * string.
 */
package com.dratelor.doushu.listener;

import com.dratelor.doushu.entity.response.bean.SendGiftBean;

public interface GiftSwitchPlayAnimListener {
    void onComplete(int msgId, String resourcePlayPath, SendGiftBean entity);

    void onMissingResource(int msgId, String missingResourcesIssued, SendGiftBean entity);
}
