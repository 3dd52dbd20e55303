/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), whose native libraries cannot load on
 * the JVM: only the members that the app calls. It carries messages through the IM channel of the
 * server stand-in (stubs/server/routes_services.py: im/login, im/poll, im/send, im/delete, im/revoke).
 */
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.Map;

/** Group events; the IM channel here carries one-to-one messages only, so none is ever raised. */
public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {}

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {}

    public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {}

    public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {}

    public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> changeInfoList) {}

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {}

    public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {}

    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {}

    public void onQuitFromGroup(String groupID) {}

    public void onApplicationProcessed(String groupID, V2TIMGroupMemberInfo opUser, boolean isAgreeJoin, String opReason) {}

    public void onReceiveRESTCustomData(String groupID, byte[] customData) {}

    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {}
}
