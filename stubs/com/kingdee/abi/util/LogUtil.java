// Stand-in for the analytics common library's log helper; writes to java.util.logging.
package com.kingdee.abi.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtil {
    public static void error(String message, Throwable throwable) {
        Logger.getLogger("abi").log(Level.SEVERE, message, throwable);
    }
}
