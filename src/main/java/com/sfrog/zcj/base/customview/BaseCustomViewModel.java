package com.sfrog.zcj.base.customview;

import java.io.Serializable;

/**
 * BaseCustomView 绑定的数据基类
 */
public class BaseCustomViewModel implements Serializable {
}
