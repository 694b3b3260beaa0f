/*
 * LitePal table row for a stored card. Saving and queries come from LitePalSupport, and getNameId
 * returns the hex card id.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 一张门禁卡：nameId 是卡号（标签 id 的十六进制），name 是列表中显示的名字。
 */
public class CardBean extends LitePalSupport {
    public String nameId;
    public String name;

    public String getNameId() {
        return nameId;
    }
}
