/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class TaskListBean {
}
