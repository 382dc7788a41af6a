/*
 * Drives GiveAwayPresenter2 directly with a recording view and no activity: it posts a gift,
 * cancels it, then cancels it again. The waits key on loadingEnded reaching 1, 2 and 3, taking
 * each dismissLoading as the end of one request. Both give and cancel errors go into one list, so
 * the last check sees every error of the run in order.
 */
package com.peltavan.pcg.ui.my.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltavan.pcg.Waits;
import com.peltavan.pcg.ui.my.bean.GivenBean;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;
import com.peltavan.pcg.ui.my.bean.GivenVo;
import com.peltavan.pcg.ui.my.contract.GiveAwayMvp;

import com.peltavan.pcg.server.Backend;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.user.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sends a gift and cancels it through the backend, as the give screens do after a failed share. */
@RunWith(RobolectricTestRunner.class)
public class GiveAwayPresenter2Test {
    /**
     * Records each callback; the fields are read from the test thread through Waits.
     */
    private static class GiveView implements GiveAwayMvp.GiveAwayView {
        GivenBean given;
        final List<String> errors = new ArrayList<>();
        boolean cancelled;
        int loadingEnded;

        @Override
        public void showGiveAwaySuccess(GivenBean givenBean) {
            given = givenBean;
        }

        @Override
        public void onGiveFailed(String msg) {
            errors.add(msg);
        }

        @Override
        public void showCancelSuccess() {
            cancelled = true;
        }

        @Override
        public void showCancelError(String msg) {
            errors.add(msg);
        }

        @Override
        public void dismissLoading() {
            loadingEnded++;
        }
    }

    @Test
    public void postsAGiftAndCancelsIt() {
        Backend backend = BackendServer.backend();
        backend.reset();
        UserManager.getInstance().setUserInfo(backend.loggedIn("13800000002"));
        // The backend returns the prize's id as a number; the request carries it as a string.
        String prizeId = String.valueOf(backend.addPrize("1"));
        GiveView view = new GiveView();
        GiveAwayPresenter2 presenter = new GiveAwayPresenter2();
        presenter.attachView(view);

        presenter.postGiveAway(new GivenVo(Collections.singletonList(prizeId)));
        Waits.until(() -> view.loadingEnded == 1);
        // The errors list is the message, so a failed post shows the backend's reason.
        assertTrue(view.errors.toString(), view.given != null);
        assertTrue(view.given.getGivenUrl(), view.given.getGivenUrl().contains(view.given.getGivenCode()));

        // The cancel is addressed with the id and code the post returned.
        presenter.cancelGiveAway(new GivenCancelVo(view.given.getId(), view.given.getGivenCode()));
        Waits.until(() -> view.loadingEnded == 2);
        assertTrue(view.cancelled);
        assertTrue(view.errors.toString(), view.errors.isEmpty());

        // a cancelled gift can't be cancelled again: the backend's message reaches the view
        presenter.cancelGiveAway(new GivenCancelVo(view.given.getId(), view.given.getGivenCode()));
        Waits.until(() -> view.loadingEnded == 3);
        // Exactly one error has been recorded in the whole run, the backend's own message, printed
        // by List.toString in brackets.
        assertEquals("[礼物已被领取或已取消]", view.errors.toString());
    }
}
