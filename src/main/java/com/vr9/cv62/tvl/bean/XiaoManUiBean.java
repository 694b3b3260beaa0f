/*
 * Holds one shared instance created when the class loads. Its material list stays null until code
 * outside this class assigns it.
 */
package com.vr9.cv62.tvl.bean;

import com.bx.xmsdk.bean.MaterialBean;

import java.util.List;

/**
 * 小满广告素材的持有者，常用页的图片广告从这里取素材。
 */
public class XiaoManUiBean {
    public static final XiaoManUiBean instance = new XiaoManUiBean();
    public List<MaterialBean> materialBeans;

    public static XiaoManUiBean getInstance() {
        return instance;
    }

    public List<MaterialBean> getMaterialBeans() {
        return materialBeans;
    }
}
