/*
 * A logging facade whose methods all have empty bodies and whose LOG_ENABLE is false, so every
 * call does nothing.
 */
package net.nordazo.shenbo.utils;

public class Logger
{
    public static final boolean LOG_ENABLE = false;

    public static void d(String tag, String msg)
    {
    }

    public static void i(String tag, String msg)
    {
    }

    public static void v(String tag, String msg)
    {
    }

    public static void e(String msg)
    {
    }

    public static void w(String tag, String msg)
    {
    }
}
