/* Stand-in for the JPush Android SDK (not served by any registry): only the members this app calls,
   written from its callers. The service an app subclasses so the push core can bind to it; the
   stand-in has no push core, so it does nothing and does not bind. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
