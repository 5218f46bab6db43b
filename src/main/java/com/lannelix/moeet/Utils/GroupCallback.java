/*
 * Receives the single group bean that EMGroupUtils resolves.
 */
package com.lannelix.moeet.Utils;

import com.lannelix.moeet.Bean.GroupBean;

/*群回调*/
public interface GroupCallback {
    void setGroupBean(GroupBean user);
}
