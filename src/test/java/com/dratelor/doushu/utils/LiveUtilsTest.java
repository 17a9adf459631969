package com.dratelor.doushu.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LiveUtilsTest {

    @Test
    public void levelIconsFollowTheLevelAndStopAtTheLastIcon() {
        assertEquals(MipmapRes.LevelImg[0], LiveUtils.getLevelRes("0"));
        assertEquals(MipmapRes.LevelImg[0], LiveUtils.getLevelRes("1"));
        assertEquals(MipmapRes.LevelImg[9], LiveUtils.getLevelRes("10"));
        int last = MipmapRes.LevelImg.length - 1;
        assertEquals(MipmapRes.LevelImg[last], LiveUtils.getLevelRes(String.valueOf(last + 1)));
        assertEquals(MipmapRes.LevelImg[last], LiveUtils.getLevelRes("80"));
        assertEquals(MipmapRes.LevelImg[last], LiveUtils.getLevelRes("200"));
        assertEquals(MipmapRes.liveAnchorLevelImg[4], LiveUtils.getLiveLevelRes("5"));
        assertEquals(MipmapRes.liveAnchorLevelImg[MipmapRes.liveAnchorLevelImg.length - 1], LiveUtils.getLiveLevelRes("81"));
    }

    @Test
    public void levelBandsPickTheSameBandForIconAndBackground() {
        String[] levels = {"1", "6", "7", "10", "11", "26", "27", "50", "51", "0"};
        int[] bands = {0, 0, 1, 1, 2, 4, 5, 7, 8, 8};
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i], MipmapRes.LevelResId[bands[i]], LiveUtils.getLevelResId(levels[i]));
            assertEquals(levels[i], MipmapRes.LevelBgResId[bands[i]], LiveUtils.getLevelBgResId(levels[i]));
        }
    }

    @Test
    public void nobilityAndRoleIconsClampToTheirLastEntry() {
        assertEquals(MipmapRes.nobilityResId[0], LiveUtils.getNobilityLevelRes("0"));
        assertEquals(MipmapRes.nobilityResId[2], LiveUtils.getNobilityLevelRes("3"));
        assertEquals(MipmapRes.nobilityResId[6], LiveUtils.getNobilityLevelRes("9"));
        assertEquals(MipmapRes.roleBgResId[7], LiveUtils.getRoleBgRes(8));
        assertEquals(MipmapRes.roleBgResId[7], LiveUtils.getRoleBgRes(12));
        assertEquals(MipmapRes.roleResId[0], LiveUtils.getRoleRes(0));
        assertEquals(MipmapRes.roleResId[6], LiveUtils.getRoleRes(9));
    }
}
