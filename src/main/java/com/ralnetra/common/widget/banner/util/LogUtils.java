package com.ralnetra.common.widget.banner.util;

/**
 * 日志工具，沿用 youth Banner 2.2.2 的 LogUtils（d / e / i / v / w）
 */
public class LogUtils extends com.youth.banner.util.LogUtils {
}
