/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.kongzue.dialog.util;

public class InputInfo {
    private int MAX_LENGTH = -1;
    private boolean multipleLines;

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    /** Longest text the input accepts; -1 (the default) means no limit. */
    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public boolean isMultipleLines() {
        return multipleLines;
    }

    public InputInfo setMultipleLines(boolean multipleLines) {
        this.multipleLines = multipleLines;
        return this;
    }
}
