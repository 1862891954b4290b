/*
 * Builds the SDKFactory for one biz id. Subclasses implement build, while innerBuild picks the
 * factory class, creates it with the biz id and initializes it with the context and options.
 * options must be called before innerBuild, because innerBuild reads bizOptions first.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.util.Log;

import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKFactory;
import com.tencent.gaya.framework.tools.ReflectTool;

public abstract class FactoryBuilder {

    private static final String BIZ_FACTORY_PACKAGE_PREFIX = "com.tencent.gaya.biz.";

    final int bizId;
    BizOptions bizOptions;

    public FactoryBuilder(int bizId) {
        this.bizId = bizId;
    }

    public abstract SDKFactory build(Context context);

    public SDKFactory innerBuild(Context context) {
        // A factory class given under BIZ_FACTORY overrides the name lookup below.
        Class<? extends SDKFactory> factoryCls = bizOptions.getValue(BizOptions.Attribute.BIZ_FACTORY, Class.class);
        // 如果Option中不包含工厂类，则按照默认方式解析
        if (factoryCls == null) {
            String bizIfcName;
            // Only ids 1, 2 and 6 have a factory name. For example, id 2 looks up
            // com.tencent.gaya.biz.NaviFactory, while any other nonzero id looks up the bare
            // package prefix.
            switch (bizId) {
                default:
                    bizIfcName = "";
                    break;
                case 1:
                    bizIfcName = "MapFactory";
                    break;
                case 2:
                    bizIfcName = "NaviFactory";
                    break;
                case 6:
                    bizIfcName = "SearchFactory";
                    break;
            }
            // 为bizId为0时，没有宿主工厂类，直接返回一个空实现
            Class<?> bizIfcCls;
            if (bizId == 0) {
                bizIfcCls = EmptySDKFactory.class;
            } else {
                bizIfcCls = ReflectTool.findClass(
                        BIZ_FACTORY_PACKAGE_PREFIX + bizIfcName,
                        SDKFactory.class,
                        getClass().getClassLoader()
                );
            }
            // When the lookup yields null, the empty factory is used after a warning, so building
            // still returns a factory.
            if (bizIfcCls == null) {
                Log.w("SDK.FWK", "Not found class: " + bizIfcName);
                bizIfcCls = EmptySDKFactory.class;
            }
            @SuppressWarnings("unchecked")
            Class<? extends SDKFactory> implCls = (Class<? extends SDKFactory>) bizIfcCls;
            factoryCls = implCls;
        }
        // newInstance receives bizId along with the class; initialization with the context and
        // options follows.
        SDKFactory factory = (SDKFactory) ReflectTool.newInstance(factoryCls, bizId);

        factory.doInitialize(context, bizOptions);
        return factory;
    }

    public FactoryBuilder options(BizOptions options) {
        this.bizOptions = options;
        return this;
    }



}
