// Stand-in for the Hyphenate chat SDK's options for a new group.
package com.hyphenate.chat;

public class EMGroupOptions {
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
}
