/*
 * Logs a user into the IM session, registers two listeners on the IMManager singleton, joins a
 * group, then sends a chat message and a notice, and checks that both listeners see the same user
 * events in order. Room copies the game room by passing each new message back into
 * IMManager.handleMessage, so decoding the element and sender profile into onUserEnter calls is
 * covered too. Idling the looper after each step runs the callbacks posted to the main thread.
 */
package com.peltavan.pcg.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peltavan.pcg.bean.IMUserBean;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.user.UserManager;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {
    /** Handles messages the way the game room does: each one is handed back to IMManager. */
    private static class Room implements IMManager.OnIMListener {
        final List<String> seen = new ArrayList<>();
        int joinCode = -1;

        @Override
        public void onJoinGroup(int code, String msg) {
            joinCode = code;
        }

        @Override
        public void onNewMessage(int code, TIMMessage msg) {
            // With two rooms every message is handed back twice, and the assertions still require
            // each room to record it only once.
            IMManager.getInstance().handleMessage(msg.getElement(0), msg.getSenderProfile());
        }

        @Override
        public void onUserEnter(int type, IMUserBean user, String msg) {
            // Records type, identifier, nickname, head picture and message joined by |; the test
            // expects type 2 after joining, 5 for the sent message and 6 for the notice.
            seen.add(type + "|" + user.getIdentifier() + "|" + user.getNickname() + "|" + user.getHeadPic() + "|" + msg);
        }

        @Override
        public void onGroupDelete() {
        }
    }

    private final Room first = new Room();
    private final Room second = new Room();

    @Before
    public void login() {
        UserInfo info = new UserInfo();
        info.setIdentifier("u1");
        info.setName("Ann");
        info.setIconurl("http://pic/ann.png");
        UserManager.getInstance().setUserInfo(info);
        ImSessionHelper.login("u1", "sig", null);
        IMManager.getInstance().addListener(first);
        IMManager.getInstance().addListener(second);
    }

    @After
    public void logout() {
        IMManager.getInstance().removeListener(first);
        IMManager.getInstance().removeListener(second);
        // IMManager is a singleton kept across tests, so listeners are removed and the session is
        // logged out, with the looper idled, before the next test.
        ImSessionHelper.logout(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joiningAnnouncesTheUserAndCommentsReachEveryRoomOnce() {
        IMManager.getInstance().joinGroup("room-7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, first.joinCode);
        assertEquals("[2|u1|Ann|http://pic/ann.png|]", first.seen.toString());

        IMManager.getInstance().sendMessage("hello");
        IMManager.getInstance().sendNotice("Ann caught one!");
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        expected.add("2|u1|Ann|http://pic/ann.png|");
        expected.add("5|u1|Ann|http://pic/ann.png|hello");
        expected.add("6|u1|Ann|http://pic/ann.png|Ann caught one!");
        assertEquals(expected, first.seen);
        assertEquals(expected, second.seen);
    }
}
