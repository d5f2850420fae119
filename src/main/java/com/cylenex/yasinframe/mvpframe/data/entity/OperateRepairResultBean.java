/*
 * Answer with no result of its own; only the inherited status and msg tell the outcome.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class OperateRepairResultBean extends MvpDataResponse {
}
