package com.sfrog.zcj.base.binding;

/**
 * Model 层基类
 */
public class BaseModel {
}
