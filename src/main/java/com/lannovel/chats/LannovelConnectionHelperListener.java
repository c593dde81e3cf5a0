/*
 * Extends Smack's ConnectionListener with the helper's own callbacks for connection creation,
 * aborting and repeated authentication failure.
 */
package com.lannovel.chats;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public interface LannovelConnectionHelperListener extends ConnectionListener {
	void aborted(Exception e);
	void created(XMPPConnection conn);
	void authenticationFailed();
}
