/*
 * Holds one red packet's data and moves it between Android components as a Parcelable. Identity
 * rests on red_id alone: equals and hashCode both use only that field. Two instances with the same
 * red_id therefore count as one in a HashSet or a list lookup, even when isOpen, the amounts or
 * other fields differ. The Parcel constructor and writeToParcel must keep the same field order for
 * the round trip to work.
 */
package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Description:红包信息
 */
public class RedPacketInfo implements Parcelable {

    private String type;
    private String red_id;
    private String desc;
    private int share_amount;
    private int share_result_amount;
    private String command;
    /**
     * isOpen is local state, false until set, and travels in the parcel as one byte.
     */
    private boolean isOpen = false;
    private int command_score;
    private int update;

    /**
     * Reads in writeToParcel's order: three strings, two ints, command, the isOpen byte, then
     * command_score and update; a mismatch would shift every later field.
     */
    protected RedPacketInfo(Parcel in) {
        type = in.readString();
        red_id = in.readString();
        desc = in.readString();
        share_amount = in.readInt();
        share_result_amount = in.readInt();
        command = in.readString();
        isOpen = in.readByte() != 0;
        command_score = in.readInt();
        update = in.readInt();
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRed_id() {
        return red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getShare_amount() {
        return share_amount;
    }

    public void setShare_amount(int share_amount) {
        this.share_amount = share_amount;
    }

    public int getShare_result_amount() {
        return share_result_amount;
    }

    public void setShare_result_amount(int share_result_amount) {
        this.share_result_amount = share_result_amount;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getCommand_score() {
        return command_score;
    }

    public void setCommand_score(int command_score) {
        this.command_score = command_score;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(red_id);
        dest.writeString(desc);
        dest.writeInt(share_amount);
        dest.writeInt(share_result_amount);
        dest.writeString(command);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeInt(command_score);
        dest.writeInt(update);
    }

    // 红包以 red_id 判等
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        RedPacketInfo other = (RedPacketInfo) obj;
        // TextUtils.equals treats two null red_id values as equal, so instances without an id all
        // match one another.
        return TextUtils.equals(red_id, other.red_id);
    }

    @Override
    public int hashCode() {
        // A null red_id hashes to 0, which keeps hashCode consistent with equals treating null ids
        // as equal; any change to equals needs a matching change here.
        return red_id == null ? 0 : red_id.hashCode();
    }
}
