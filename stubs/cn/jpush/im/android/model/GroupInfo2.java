// Stand-in for the JMessage SDK's group under the name cn.jpush.im.android.model.GroupInfo2 (the SDK is
// not served): what its callers read; cn.jpush.im.android.entity.InternalGroupInfo holds the data.
package cn.jpush.im.android.model;

import cn.jpush.im.android.api.model.GroupInfo;

import java.util.Set;

public abstract class GroupInfo2 extends GroupInfo {
    /** the ids of the group's members */
    public abstract Set<Long> getMemberIds();
}
