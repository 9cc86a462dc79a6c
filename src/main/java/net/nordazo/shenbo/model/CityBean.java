/*
 * City entry for an alphabetical index list. getTarget hands name to the base class, which derives
 * the pinyin used for sorting and the letter tags.
 */
package net.nordazo.shenbo.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A city of Home/area. The index bar sorts and groups the cities by the pinyin of name.
 */
public class CityBean extends BaseIndexPinyinBean {

    private String name;
    /**
     * code is text here, unlike the int code in AreaInfo.
     */
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getTarget() {
        return name;
    }
}
