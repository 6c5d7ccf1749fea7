/*
 * Static and mutable; the tests expect "9" after channel type 9 is set.
 */
package org.cocos2dx.javascript;

public class FJConstants {
    // 渠道类型，QuickSdk.init 写入
    public static String PLAT_CODE = "";
}
