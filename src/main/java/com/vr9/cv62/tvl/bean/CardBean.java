package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A saved card: one row of its table.
 */
public class CardBean extends LitePalSupport {

    /**
     * Creation time in milliseconds; rows are deleted by it.
     */
    private String nameId;
    /**
     * LitePal maps each private field to a column, so renaming a field renames its column.
     */
    private String uid;
    private String name;
    private String addTime;
    private int type;

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
