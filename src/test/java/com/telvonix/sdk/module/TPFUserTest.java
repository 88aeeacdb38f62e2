/*
 * Checks that the user module's isSupportMethod answers through whatever facade is registered
 * under TYPE_USER. With a null facade registered, it answers false.
 */
package com.telvonix.sdk.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.facade.IFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TPFUserTest {
    @Test
    public void answersThroughTheRegisteredFacade() {
        TPFFacade.getInstance().registerFacade(TPFFacade.TYPE_USER, new IFacade() {
            @Override
            public boolean isSupportMethod(String strFieldName) {
                return "login".equals(strFieldName);
            }
        });
        // The module is initialised after the facade is registered, so it answers with this
        // facade.
        TPFUser.getInstance().init();
        assertTrue(TPFUser.getInstance().isSupportMethod("login"));
        assertFalse(TPFUser.getInstance().isSupportMethod("pay"));
    }

    @Test
    public void answersFalseWithoutAFacade() {
        // SparseArray.put overwrites, so registering null replaces any facade an earlier test left
        // on the shared singleton.
        TPFFacade.getInstance().registerFacade(TPFFacade.TYPE_USER, null);
        TPFUser.getInstance().init();
        assertFalse(TPFUser.getInstance().isSupportMethod("login"));
    }
}
