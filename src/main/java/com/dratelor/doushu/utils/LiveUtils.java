/*
 * Maps live-room level, role and sex values to drawable resource ids. Level strings are parsed
 * with StringUtils.toInt and then used in one of two ways: as a one-based index into a MipmapRes
 * array, or matched against level ranges. Values above the known range fall back to the array's
 * last entry or to a fixed index, so large inputs still get an id. getDrawResourceID instead finds
 * a mipmap by its name at run time.
 */
package com.dratelor.doushu.utils;

import android.content.Context;

import com.dratelor.doushu.R;

/**
 * 直播间装饰资源获取
 */
public class LiveUtils {

    /**
     * 直播间粉丝等级
     * @param level
     * @return
     */
    public static int getLevelRes(String level){
        // Level 0 and level 1 both map to index 0, and level n maps to n-1. Levels past the
        // last icon all take the last entry.
        int levelNum = StringUtils.getInsatance().toInt(level);
        if(levelNum<=MipmapRes.LevelImg.length){
            int index = levelNum==0?0:levelNum-1;
            return MipmapRes.LevelImg[index];
        }
        return MipmapRes.LevelImg[MipmapRes.LevelImg.length-1];
    }

    /**
     * 直播间主播等级
     * @param level
     * @return
     */
    public static int getLiveLevelRes(String level){
        int levelNum = StringUtils.getInsatance().toInt(level);
        // Anchor level icons follow the same rule as getLevelRes. If liveAnchorLevelImg held 20
        // entries, level 20 would use index 19 and level 21 or higher would use the last entry.
        if(levelNum<=MipmapRes.liveAnchorLevelImg.length){
            int index = levelNum==0?0:levelNum-1;
            return MipmapRes.liveAnchorLevelImg[index];
        }
        return MipmapRes.liveAnchorLevelImg[MipmapRes.liveAnchorLevelImg.length-1];
    }

    /**
     * 贵族图标
     * @param level
     * @return
     */
    public static int getNobilityLevelRes(String level){
        int levelNum = StringUtils.getInsatance().toInt(level);
        // The bound 8 is fixed and does not follow the array length. Levels 1 to 7 use indexes 0
        // to 6, level 0 also uses index 0, and 8 or above reuse index 6, so nobilityResId must
        // hold at least 7 entries.
        if(levelNum<8){
            int index = levelNum==0?0:levelNum-1;
            return MipmapRes.nobilityResId[index];
        }
        return MipmapRes.nobilityResId[6];
    }

    /**
     * 直播间角色背景
     * @param roleType
     * @return
     */
    public static int getRoleBgRes(int roleType){
        // Role types 1 to 8 map to indexes 0 to 7 and type 0 shares index 0. Type 9 or higher
        // falls back to index 7, so roleBgResId needs at least 8 entries.
        if(roleType<9){
            int index = roleType==0?0:roleType-1;
            return MipmapRes.roleBgResId[index];
        }
        return MipmapRes.roleBgResId[7];
    }

    /**
     * 直播间角色标识
     * @param roleType
     * @return
     */
    public static int getRoleRes(int roleType){
        // Role types 1 to 7 map to indexes 0 to 6 and 8 or higher reuse index 6, so roleResId
        // needs at least 7 entries, one fewer than the background array.
        if(roleType<8){
            int index = roleType==0?0:roleType-1;
            return MipmapRes.roleResId[index];
        }
        return MipmapRes.roleResId[6];
    }

    /**
     * 直播间性别
     * @param sex
     * @return
     */
    public static int getSexRes(String sex){

         // 1 男 0 未知 其他 女
        if(StringUtils.getInsatance().toInt(sex)==1){
            return R.mipmap.male;
        }else if (StringUtils.getInsatance().toInt(sex)==0){
            return R.mipmap.unkown;
        }else{
            return R.mipmap.female;
        }
    }


    /**
     * 通过图片名字找到图片Id
     * @param context
     * @param name
     * @return
     */
    public static int getDrawResourceID(Context context,String name){
        // getIdentifier looks the name up as a mipmap in the app's own package and returns 0 when
        // no such resource exists.
        return context.getResources().getIdentifier(name,"mipmap",context.getPackageName());
    }

    /**
     * @描述：获取用户等级
     */
    public static int getLevelResId(String lvl){

        int levelNum = StringUtils.getInsatance().toInt(lvl);

        // There are nine tiers of uneven width: 1-6, 7-10, 11-15, 16-20, 21-26, 27-33, 34-40,
        // 41-50, and everything else. Level 0 and levels above 50 both get LevelResId[8]. For
        // example, level 30 falls in 27-33 and gives index 5.
        if (levelNum >= 1 && levelNum <= 6) {
            return MipmapRes.LevelResId[0];
        }else if (levelNum >= 7 && levelNum <= 10) {
            return MipmapRes.LevelResId[1];
        }else if(levelNum >= 11 && levelNum <= 15) {
            return MipmapRes.LevelResId[2];
        }else if(levelNum >= 16 && levelNum <= 20) {
            return MipmapRes.LevelResId[3];
        }else if(levelNum >= 21 && levelNum <= 26) {
            return MipmapRes.LevelResId[4];
        }else if(levelNum >= 27 && levelNum <= 33) {
            return MipmapRes.LevelResId[5];
        }else if(levelNum >= 34 && levelNum <= 40) {
            return MipmapRes.LevelResId[6];
        }else if(levelNum >= 41 && levelNum <= 50) {
            return MipmapRes.LevelResId[7];
        }else{
            return MipmapRes.LevelResId[8];
        }
    }


    /**
     * @描述：获取用户等级背景
     */
    public static int getLevelBgResId(String lvl){
        int levelNum = StringUtils.getInsatance().toInt(lvl);
        // The tier bounds match getLevelResId, so a level's icon and its background share an
        // index. Change both methods together to keep them paired.
        if (levelNum >= 1 && levelNum <= 6) {
            return MipmapRes.LevelBgResId[0];
        }else if (levelNum >= 7 && levelNum <= 10) {
            return MipmapRes.LevelBgResId[1];
        }else if(levelNum >= 11 && levelNum <= 15) {
            return MipmapRes.LevelBgResId[2];
        }else if(levelNum >= 16 && levelNum <= 20) {
            return MipmapRes.LevelBgResId[3];
        }else if(levelNum >= 21 && levelNum <= 26) {
            return MipmapRes.LevelBgResId[4];
        }else if(levelNum >= 27 && levelNum <= 33) {
            return MipmapRes.LevelBgResId[5];
        }else if(levelNum >= 34 && levelNum <= 40) {
            return MipmapRes.LevelBgResId[6];
        }else if(levelNum >= 41 && levelNum <= 50) {
            return MipmapRes.LevelBgResId[7];
        }else{
            return MipmapRes.LevelBgResId[8];
        }
    }


    /**
     * @描述：主播等级
     */
    public static int getLiveLevelResId(String lvl){
        int levelNum = StringUtils.getInsatance().toInt(lvl);

        // Fifteen anchor tiers, each five levels wide except 51-57 and 58-65. Level 0 and anything
        // above 75 land in the else branch at index 14. For example, level 60 gives index 11.
        if (levelNum >= 1 && levelNum <= 5) {
            return MipmapRes.liveAnchorLevelResId[0];
        }else if (levelNum >= 6 && levelNum <= 10) {
            return MipmapRes.liveAnchorLevelResId[1];
        }else if (levelNum >= 11 && levelNum <= 15) {
            return MipmapRes.liveAnchorLevelResId[2];
        }else if (levelNum >= 16 && levelNum <= 20) {
            return MipmapRes.liveAnchorLevelResId[3];
        }else if (levelNum >= 21 && levelNum <= 25) {
            return MipmapRes.liveAnchorLevelResId[4];
        }else if (levelNum >= 26 && levelNum <= 30) {
            return MipmapRes.liveAnchorLevelResId[5];
        }else if (levelNum >= 31 && levelNum <= 35) {
            return MipmapRes.liveAnchorLevelResId[6];
        }else if (levelNum >= 36 && levelNum <= 40) {
            return MipmapRes.liveAnchorLevelResId[7];
        }else if (levelNum >= 41 && levelNum <= 45) {
            return MipmapRes.liveAnchorLevelResId[8];
        }else if (levelNum >= 46 && levelNum <= 50) {
            return MipmapRes.liveAnchorLevelResId[9];
        }else if (levelNum >= 51 && levelNum <= 57) {
            return MipmapRes.liveAnchorLevelResId[10];
        }else if (levelNum >= 58 && levelNum <= 65) {
            return MipmapRes.liveAnchorLevelResId[11];
        }else if (levelNum >= 66 && levelNum <= 70) {
            return MipmapRes.liveAnchorLevelResId[12];
        }else if (levelNum >= 71 && levelNum <= 75) {
            return MipmapRes.liveAnchorLevelResId[13];
        }else{
            return MipmapRes.liveAnchorLevelResId[14];
        }
    }


    /**
     *主播等级背景
     */
    public static int getLiveLevelBgResId(String lvl){
        int levelNum = StringUtils.getInsatance().toInt(lvl);

        // The bounds match getLiveLevelResId, so each anchor icon pairs with the background at the
        // same index.
        if (levelNum >= 1 && levelNum <= 5) {
            return MipmapRes.liveAnchorBgLevelResId[0];
        }else if (levelNum >= 6 && levelNum <= 10) {
            return MipmapRes.liveAnchorBgLevelResId[1];
        }else if (levelNum >= 11 && levelNum <= 15) {
            return MipmapRes.liveAnchorBgLevelResId[2];
        }else if (levelNum >= 16 && levelNum <= 20) {
            return MipmapRes.liveAnchorBgLevelResId[3];
        }else if (levelNum >= 21 && levelNum <= 25) {
            return MipmapRes.liveAnchorBgLevelResId[4];
        }else if (levelNum >= 26 && levelNum <= 30) {
            return MipmapRes.liveAnchorBgLevelResId[5];
        }else if (levelNum >= 31 && levelNum <= 35) {
            return MipmapRes.liveAnchorBgLevelResId[6];
        }else if (levelNum >= 36 && levelNum <= 40) {
            return MipmapRes.liveAnchorBgLevelResId[7];
        }else if (levelNum >= 41 && levelNum <= 45) {
            return MipmapRes.liveAnchorBgLevelResId[8];
        }else if (levelNum >= 46 && levelNum <= 50) {
            return MipmapRes.liveAnchorBgLevelResId[9];
        }else if (levelNum >= 51 && levelNum <= 57) {
            return MipmapRes.liveAnchorBgLevelResId[10];
        }else if (levelNum >= 58 && levelNum <= 65) {
            return MipmapRes.liveAnchorBgLevelResId[11];
        }else if (levelNum >= 66 && levelNum <= 70) {
            return MipmapRes.liveAnchorBgLevelResId[12];
        }else if (levelNum >= 71 && levelNum <= 75) {
            return MipmapRes.liveAnchorBgLevelResId[13];
        }else{
            return MipmapRes.liveAnchorBgLevelResId[14];
        }
    }
}
