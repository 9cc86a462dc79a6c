/*
 * Chat message model that doubles as a multi-type list entry. The adapter picks the row layout
 * from getItemType, so it needs a layout registered for each type value that can arrive, 1 and 2.
 */
package net.nordazo.shenbo.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One chat message. type 1 is the member's own message and 2 the other side's; it is also the row
 * type of the chat list.
 */
public class ChatInfo implements MultiItemEntity {

    private int type;
    private String info;
    private String add_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Returns type unchanged, so the row layout follows who sent the message.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
