/*
 * Marker interface that adds no members to BaseModel.
 */
package com.cylenex.employeemanager.module.repository.contract;

import com.cylenex.yasinframe.mvpframe.base.BaseModel;

public interface RepositoryBaseView extends BaseModel {
}
