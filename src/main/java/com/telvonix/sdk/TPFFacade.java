package com.telvonix.sdk;

import android.util.SparseArray;

import com.telvonix.sdk.facade.IFacade;

/**
 * Holds the facade that the channel registers for each module type.
 */
public class TPFFacade {
    public static final int TYPE_USER = 1;

    private static final TPFFacade INSTANCE = new TPFFacade();

    private final SparseArray<IFacade> mFacades = new SparseArray<>();

    private TPFFacade() {
    }

    public static TPFFacade getInstance() {
        return INSTANCE;
    }

    /**
     * 注册渠道实现
     */
    public void registerFacade(int type, IFacade facade) {
        mFacades.put(type, facade);
    }

    /**
     * The facade registered for the type, or null when there is none.
     */
    public IFacade initFacade(int type) {
        return mFacades.get(type);
    }
}
