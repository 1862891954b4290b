/*
 * Describes one service: its name and class are fixed at construction, while the implementation
 * and attribute map stay null until assigned.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.service.ProtocolService;

import java.util.HashMap;

// 服务描述
public final class ServiceDescriptor {
    // 服务名称
    public final String name;

    // 服务class
    public final Class type;

    // 服务对象 服务实现
    public ProtocolService service;

    // 服务特征
    public HashMap attributes;

    public ServiceDescriptor(String name, Class type) {
        this.name = name;
        this.type = type;
    }
}
