package com.dratelor.doushu.entity.response;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

/**
 * A news row of the sectioned news lists: 1 single picture, 2 three pictures, 3 empty or error placeholder.
 */
public class LiveNewLeadSection extends SectionMultiEntity<LiveNewLeadResponse> {
    private int itemType;
    private LiveNewLeadResponse liveNewLeadResponse;

    public LiveNewLeadSection(int itemType, LiveNewLeadResponse liveNewLeadResponse) {
        super(liveNewLeadResponse);
        this.itemType = itemType;
        this.liveNewLeadResponse = liveNewLeadResponse;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LiveNewLeadResponse getLiveNewLeadResponse() {
        return liveNewLeadResponse;
    }
}
