/*
 * Node of a nested area tree read from JSON. Each level's items are the children of the level
 * above, and getPickerViewText lets a pickerview wheel label the node without a custom adapter.
 */
package net.nordazo.shenbo.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * An area of app/area: province, city or county, each with its children. The picker shows the name.
 */
public class AreaInfo implements IPickerViewData {

    /**
     * code is an int here, unlike the String code in CityBean.
     */
    private int code;
    private String name;
    private List<AreaInfo> children;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gson leaves this null when the JSON has no children key, so code that walks the tree must
     * check it.
     */
    public List<AreaInfo> getChildren() {
        return children;
    }

    public void setChildren(List<AreaInfo> children) {
        this.children = children;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
