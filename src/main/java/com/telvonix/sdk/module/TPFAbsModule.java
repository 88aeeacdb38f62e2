/*
 * Generic base for modules that fetch a facade of a subclass-chosen type from TPFFacade in init()
 * and answer method-support queries through it.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.facade.IFacade;

/**
 * 基类
 */
abstract class TPFAbsModule<T extends IFacade> {
    public static final String TAG = TPFAbsModule.class.getSimpleName();

    T mFacade;

    protected abstract int getType();

    /**
     * 初始化
     */
    public void init() {
        mFacade = (T) TPFFacade.getInstance().initFacade(getType());
    }

    /**
     * 检查渠道是否支持方法
     *
     * @param strFieldName 方法名
     *
     * @return boolean
     */
    public boolean isSupportMethod(String strFieldName) {
        // check() runs first, so while mFacade is null (for example, before init()) this returns
        // false instead of throwing.
        return check() && mFacade.isSupportMethod(strFieldName);
    }

    /**
     * 检查模块是否实现通道
     *
     * @return boolean
     */
    private boolean check() {
        return mFacade != null;
    }
}
