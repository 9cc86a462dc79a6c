/* Stand-in for the Tencent QQ open SDK (not served by any registry): only the members this app calls,
   written from its callers. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
