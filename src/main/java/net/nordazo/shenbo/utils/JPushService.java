/*
 * Empty subclass of JCommonService; all behavior comes from the push SDK's base class.
 */
package net.nordazo.shenbo.utils;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
