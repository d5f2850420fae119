package com.cylenex.yasinframe.mvpframe.base;

/**
 * P层执行逻辑的数据载体
 */

public interface BaseModel {
}
