/*
 * The user module, served as one shared instance, which answers through the facade registered for
 * its type.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.facade.IFacade;

/**
 * 用户模块
 */
public class TPFUser extends TPFAbsModule<IFacade> {
    private static final TPFUser INSTANCE = new TPFUser();

    private TPFUser() {
    }

    public static TPFUser getInstance() {
        return INSTANCE;
    }

    /**
     * TPFUserTest registers its facade under this same type before calling init().
     */
    @Override
    protected int getType() {
        return TPFFacade.TYPE_USER;
    }
}
