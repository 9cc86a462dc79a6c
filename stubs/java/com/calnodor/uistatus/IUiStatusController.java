/* Stand-in for the UiStatus library (com.calnodor.uistatus, not served by any registry): only the members this app calls,
   written from its callers. */
package com.calnodor.uistatus;

/** What a retry listener gets to change the status with. */
public interface IUiStatusController {
    /** 1 loading, 2 network error, 4 empty, 6 content; statuses from 7 up are widgets over the content. */
    void changeUiStatus(int uiStatus);

    int getCurrentUiStatus();
}
