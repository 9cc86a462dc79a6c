/* Stand-in for mcxtzhang's SuspensionIndexBar library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * An index item whose tag comes from the pinyin of getTarget(); IndexBar.setmSourceDatas fills the pinyin
 * (upper case, no spaces, e.g. "BEIJING") and the tag.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** The text the index is made from, e.g. a city name. */
    public abstract String getTarget();
}
